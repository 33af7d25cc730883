/*
 * Obtains an OkHttpClient.Builder on each get and passes it through the static provideTokenApi to
 * the module's createAuthenticationApi, which yields TokenApi. The constructor and create only
 * store the module and provider.
 */
package app.payments.di;

import app.payments.api.TokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Unlike RefundApiFactory, no interceptor is passed; the module builds TokenApi from the OkHttpClient.Builder
 * builder alone.
 */
public final class TokenApiFactory implements Factory<TokenApi> {
    private final SumupServiceFactory module;

    private final Provider<OkHttpClient.Builder> retrofitBuilderProvider;

    public TokenApiFactory(SumupServiceFactory module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    @Override
    public TokenApi get() {
        // Each get does one provider lookup and one createAuthenticationApi call.
        return provideTokenApi(module, retrofitBuilderProvider.get());
    }

    public static TokenApiFactory create(SumupServiceFactory module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider) {
        return new TokenApiFactory(module, retrofitBuilderProvider);
    }

    public static TokenApi provideTokenApi(SumupServiceFactory instance, OkHttpClient.Builder builder) {
        // A null TokenApi from the module becomes a NullPointerException here.
        return Preconditions.checkNotNull(
            instance.createAuthenticationApi(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
