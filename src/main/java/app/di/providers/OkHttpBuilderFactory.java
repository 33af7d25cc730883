/*
 * Dagger factory returning an OkHttpClient.Builder from FirebaseModule.provideHttpClientBuilder,
 * with get leading to the static provider that turns a null result into an exception.
 */
package app.di.providers;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final FirebaseModule module;

    public OkHttpBuilderFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideOkHttpBuilder(module);
    }

    public static OkHttpBuilderFactory create(FirebaseModule module) {
        return new OkHttpBuilderFactory(module);
    }

    /**
     * Yields a builder rather than a finished client, so callers can add settings before calling
     * build.
     */
    public static OkHttpClient.Builder provideOkHttpBuilder(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideHttpClientBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
