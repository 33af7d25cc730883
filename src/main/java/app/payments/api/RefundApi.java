package app.payments.api;

import com.brilelor.library.payments.datasource.network.api.SumupApiService;
import com.brilelor.library.payments.datasource.network.model.RefundRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * Suspend endpoint. transactionCode fills the path segment, and the Unit response means only the
 * status matters to callers. It is the app's SumupApiService.
 */
public interface RefundApi extends SumupApiService {
    @Override
    @POST("me/refund/{transactionCode}")
    Object refund(@Path("transactionCode") String transactionCode,
                  @Body RefundRequest request,
                  Continuation<? super Response<Unit>> callback);
}
