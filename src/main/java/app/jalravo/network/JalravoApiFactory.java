/*
 * Provides JalravoApi by handing an OkHttpClient.Builder and a JalravoKeyInterceptor from their
 * providers to the module's createJalravoApi. The constructor and create only hold references. get
 * resolves both providers and delegates to the static provideJalravoApi, which callers that
 * already hold both arguments can also call directly.
 */
package app.jalravo.network;

import app.integrations.api.JalravoApi;

import com.brilelor.library.integrations.datasource.network.authentication.JalravoKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for JalravoApi. It pairs the shared builder of type OkHttpClient.Builder with the
 * JalravoKeyInterceptor.
 */
public final class JalravoApiFactory implements Factory<JalravoApi> {
    /**
     * Module object whose createJalravoApi does the actual construction.
     */
    private final JalravoApiProvider module;

    /**
     * Supplies the OkHttpClient.Builder that is passed on to createJalravoApi.
     */
    private final Provider<OkHttpClient.Builder> retrofitBuilderProvider;

    private final Provider<JalravoKeyInterceptor> interceptorProvider;

    public JalravoApiFactory(JalravoApiProvider module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider,
        Provider<JalravoKeyInterceptor> interceptorProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public JalravoApi get() {
        // Providers are resolved on each get(), so every call builds a new JalravoApi.
        return provideJalravoApi(module, retrofitBuilderProvider.get(), interceptorProvider.get());
    }

    public static JalravoApiFactory create(JalravoApiProvider module,
        Provider<OkHttpClient.Builder> retrofitBuilderProvider,
        Provider<JalravoKeyInterceptor> interceptorProvider) {
        return new JalravoApiFactory(module, retrofitBuilderProvider, interceptorProvider);
    }

    public static JalravoApi provideJalravoApi(JalravoApiProvider instance,
        OkHttpClient.Builder builder, JalravoKeyInterceptor interceptor) {
        // A null from createJalravoApi raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(
            instance.createJalravoApi(builder, interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
