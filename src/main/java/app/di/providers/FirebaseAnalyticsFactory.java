/*
 * Dagger factory for FirebaseAnalytics: get pulls the Application from its provider at call time,
 * then hands it to FirebaseModule.provideAnalytics through the static provider method, which turns
 * a null result into a NullPointerException.
 */
package app.di.providers;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    /**
     * Resolved on each get rather than in the constructor, so the Application need not exist when
     * the factory is built.
     */
    private final Provider<Application> applicationProvider;

    private final FirebaseModule module;

    public FirebaseAnalyticsFactory(FirebaseModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module, applicationProvider.get());
    }

    public static FirebaseAnalyticsFactory create(FirebaseModule module,
            Provider<Application> applicationProvider) {
        return new FirebaseAnalyticsFactory(module, applicationProvider);
    }

    /**
     * Each call reaches the module anew; nothing here keeps the instance, so any single-instance
     * rule comes from the component.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule instance,
            Application application) {
        return Preconditions.checkNotNull(instance.provideAnalytics(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
