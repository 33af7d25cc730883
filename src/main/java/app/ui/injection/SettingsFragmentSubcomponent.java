/*
 * Declares a dagger-android injector for SettingsFragment. Its Builder extends
 * AndroidInjector.Factory, whose create takes the fragment instance.
 */
package app.ui.injection;

import com.brilelor.feature.settings.view.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {  /** * The factory that generates this subcomponent. */
    interface Builder extends AndroidInjector.Factory<SettingsFragment> {
    }
}
