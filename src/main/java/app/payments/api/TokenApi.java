/*
 * Declares two Retrofit form-encoded POSTs to the relative path token, both returning a
 * TokenResponse. One trades an authorization code and the other a refresh token, and the caller
 * supplies grant_type and the client credentials on each call.
 */
package app.payments.api;

import com.brilelor.library.payments.datasource.network.model.TokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenApi {

    /**
     * The suspend result is TokenResponse rather than Response, so a non-2xx reply surfaces as an
     * exception instead of a value.
     */
    @FormUrlEncoded
    @POST("token")
    Object exchangeCode(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("code") String code,
            Continuation<? super TokenResponse> callback);

    @FormUrlEncoded
    @POST("token")
    Object refreshToken(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("refresh_token") String refreshToken,
            Continuation<? super TokenResponse> callback);
}
