package app.payments.api;

import com.brilelor.library.payments.datasource.network.model.TokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.z.c;
import retrofit2.z.e_2;
import retrofit2.z.m_2;

/**
 * Both methods post to the same "token" endpoint and differ only in the last field, so grantType
 * has to match the field that is sent.
 */
public interface TokenApi {

    /**
     * Declared result is TokenResponse rather than Response, so a non-2xx reply surfaces as an
     * exception from the suspend call.
     */
    @e_2
    @m_2("token")
    Object exchangeCode(
            @c("grant_type") String grantType,
            @c("client_id") String clientId,
            @c("client_secret") String clientSecret,
            @c("code") String code,
            Continuation<? super TokenResponse> callback);

    @e_2
    @m_2("token")
    Object refreshToken(
            @c("grant_type") String grantType,
            @c("client_id") String clientId,
            @c("client_secret") String clientSecret,
            @c("refresh_token") String refreshToken,
            Continuation<? super TokenResponse> callback);
}
