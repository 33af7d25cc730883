/*
 * Dagger factory for FirebaseAuth that depends on FirebaseAnalytics: get first resolves analytics
 * from its provider, so asking for auth also obtains analytics, then passes it to
 * FirebaseModule.provideAuth through the static provider, which throws on a null result.
 */
package app.di.providers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAuthFactory implements Factory<FirebaseAuth> {
    /**
     * Queried on every get, so each auth request receives whatever analytics instance that
     * provider returns at that moment.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    private final FirebaseModule module;

    public FirebaseAuthFactory(FirebaseModule module,
            Provider<FirebaseAnalytics> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public FirebaseAuth get() {
        return provideFirebaseAuth(module, analyticsProvider.get());
    }

    public static FirebaseAuthFactory create(FirebaseModule module,
            Provider<FirebaseAnalytics> analyticsProvider) {
        return new FirebaseAuthFactory(module, analyticsProvider);
    }

    public static FirebaseAuth provideFirebaseAuth(FirebaseModule instance,
            FirebaseAnalytics analytics) {
        return Preconditions.checkNotNull(instance.provideAuth(analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
