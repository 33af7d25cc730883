package app.payments.di;

import app.payments.api.TokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import k.x;

/**
 * Unlike RefundApiFactory, no interceptor is passed; the module builds TokenApi from the x.a
 * builder alone.
 */
public final class TokenApiFactory implements Factory<TokenApi> {
    private final SumupServiceFactory module;

    private final Provider<x.a> retrofitBuilderProvider;

    public TokenApiFactory(SumupServiceFactory module,
        Provider<x.a> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    @Override
    public TokenApi get() {
        return provideTokenApi(module, retrofitBuilderProvider.get());
    }

    public static TokenApiFactory create(SumupServiceFactory module,
        Provider<x.a> retrofitBuilderProvider) {
        return new TokenApiFactory(module, retrofitBuilderProvider);
    }

    /**
     * Delegates to createAuthenticationApi and rejects a null result with NullPointerException.
     */
    public static TokenApi provideTokenApi(SumupServiceFactory instance, x.a builder) {
        return Preconditions.checkNotNull(
            instance.createAuthenticationApi(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
