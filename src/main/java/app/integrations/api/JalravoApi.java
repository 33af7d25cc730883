/*
 * Declares two Retrofit POST calls that push an order's state, each written as a Kotlin suspend
 * function seen from Java. The trailing Continuation receives the result, and the Object return
 * carries either that result or the suspension marker.
 */
package app.integrations.api;

import com.brilelor.library.integrations.datasource.network.model.JalravoStageRequest;
import com.brilelor.library.integrations.datasource.network.model.JalravoSyncRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

/**
 * Jalravo order status endpoints.
 */
public interface JalravoApi {
    /**
     * orderId fills the path segment and request is serialized as the body. Response<Unit> leaves
     * the caller to check the HTTP status.
     */
    @POST("v1/orders/{orderId}/sync_status")
    Object updateSyncStatus(@Path("orderId") String orderId,
                            @Body JalravoSyncRequest request,
                            Continuation<? super Response<Unit>> callback);


    /**
     * Same shape as updateSyncStatus, but it posts a JalravoStageRequest to prep_stage.
     */
    @POST("v1/orders/{orderId}/prep_stage")
    Object updatePrepStage(@Path("orderId") String orderId,
                           @Body JalravoStageRequest request,
                           Continuation<? super Response<Unit>> callback);

}
