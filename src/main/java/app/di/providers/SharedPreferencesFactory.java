/*
 * Dagger factory for SharedPreferences: get fetches the Application from its provider at call time
 * and passes it to FirebaseModule.provideSharedPreferences through the static provider method,
 * which turns a null result into a NullPointerException.
 */
package app.di.providers;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * Resolved on each get rather than in the constructor, so the Application need not exist when
     * the factory is built.
     */
    private final Provider<Application> applicationProvider;

    private final FirebaseModule module;

    public SharedPreferencesFactory(FirebaseModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }

    public static SharedPreferencesFactory create(FirebaseModule module,
            Provider<Application> applicationProvider) {
        return new SharedPreferencesFactory(module, applicationProvider);
    }

    /**
     * Each call reaches the module anew; nothing here keeps the preferences object, so any
     * single-instance rule comes from the component.
     */
    public static SharedPreferences provideSharedPreferences(FirebaseModule instance,
            Application application) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
