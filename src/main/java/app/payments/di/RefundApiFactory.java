package app.payments.di;

import app.payments.api.RefundApi;

import com.brilelor.library.payments.datasource.network.authentication.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import k.x;

/**
 * Builds RefundApi through the module's createPaymentsApi, with the AuthenticationInterceptor
 * attached to the x.a builder.
 */
public final class RefundApiFactory implements Factory<RefundApi> {
    private final SumupServiceFactory module;

    private final Provider<x.a> retrofitBuilderProvider;

    private final Provider<AuthenticationInterceptor> interceptorProvider;

    public RefundApiFactory(SumupServiceFactory module,
        Provider<x.a> retrofitBuilderProvider,
        Provider<AuthenticationInterceptor> interceptorProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public RefundApi get() {
        // Providers are resolved on every call, so no RefundApi instance is shared by this
        // factory.
        return provideRefundApi(module, retrofitBuilderProvider.get(), interceptorProvider.get());
    }

    public static RefundApiFactory create(SumupServiceFactory module,
        Provider<x.a> retrofitBuilderProvider,
        Provider<AuthenticationInterceptor> interceptorProvider) {
        return new RefundApiFactory(module, retrofitBuilderProvider, interceptorProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null.
     */
    public static RefundApi provideRefundApi(SumupServiceFactory instance,
        x.a builder, AuthenticationInterceptor interceptor) {
        return Preconditions.checkNotNull(
            instance.createPaymentsApi(builder, interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
