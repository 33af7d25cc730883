/*
 * Supplies the Application for dependency injection by passing the App from its provider to the
 * module and then returning that same App once it passes a null check; the module's return value
 * is discarded. get fetches an App from the provider on each call and delegates to the static
 * provideApplication, which callers can also use directly with a module and App of their own.
 */
package app.inject.provider;

import android.app.Application;

import com.brilelor.app.view.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;
    private final Provider<App> appProvider;

    public ApplicationFactory(ApplicationModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static ApplicationFactory create(ApplicationModule module, Provider<App> appProvider) {
        return new ApplicationFactory(module, appProvider);
    }

    public static Application provideApplication(ApplicationModule module, App app) {
        // the module hands back the instance it is given, so the app itself is checked and returned
        module.provideApplication(app);
        // Dagger's checkNotNull throws NullPointerException with this message when the App is
        // null, so get never hands out null.
        Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }

    @Override
    public Application get() {
        return provideApplication(module, appProvider.get());
    }
}
