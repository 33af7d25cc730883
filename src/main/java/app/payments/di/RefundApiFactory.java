/*
 * Resolves an OkHttpClient.Builder and an AuthenticationInterceptor on each get and passes them
 * through provideRefundApi to the module, so createPaymentsApi runs once per get. provideRefundApi
 * is static and can be called directly with arguments that are already resolved. The constructor
 * and create only store references.
 */
package app.payments.di;

import app.payments.api.RefundApi;

import com.brilelor.library.payments.datasource.network.authentication.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds RefundApi through the module's createPaymentsApi, with the AuthenticationInterceptor
 * attached to the OkHttpClient.Builder builder.
 */
public final class RefundApiFactory implements Factory<RefundApi> {
    /**
     * Same module type that TokenApiFactory uses for createAuthenticationApi.
     */
    private final SumupServiceFactory module;

    private final Provider<OkHttpClient.Builder> retrofitBuilderProvider;

    private final Provider<AuthenticationInterceptor> interceptorProvider;

    public RefundApiFactory(SumupServiceFactory module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider,
        Provider<AuthenticationInterceptor> interceptorProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public RefundApi get() {
        // The providers are read here rather than in the constructor, so building the factory does
        // not construct its dependencies.
        return provideRefundApi(module, retrofitBuilderProvider.get(), interceptorProvider.get());
    }

    public static RefundApiFactory create(SumupServiceFactory module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider,
        Provider<AuthenticationInterceptor> interceptorProvider) {
        return new RefundApiFactory(module, retrofitBuilderProvider, interceptorProvider);
    }

    public static RefundApi provideRefundApi(SumupServiceFactory instance,
        OkHttpClient.Builder builder, AuthenticationInterceptor interceptor) {
        // createPaymentsApi must return non-null. Otherwise this throws a NullPointerException
        // with the given message.
        return Preconditions.checkNotNull(
            instance.createPaymentsApi(builder, interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
