package app.coordinator.injection;

import com.brilelor.feature.coordinator.view.CoordinatorFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for CoordinatorFragment.
 */
public interface CoordinatorFragmentInjector extends AndroidInjector<CoordinatorFragment> {

    /**
     * The Factory for creating CoordinatorFragmentInjector.
     **/
    interface Factory extends AndroidInjector.Factory<CoordinatorFragment> {
    }
}
