/*
 * Dagger injector for App, obtained from the nested Factory's create(App).
 */
package app.di;

import com.brilelor.app.view.App;

import dagger.android.AndroidInjector;

public interface AppInjector extends AndroidInjector<App> {

    interface Factory {
        AppInjector create(App app);
    }
}
