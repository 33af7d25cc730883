/*
 * Declares a Dagger Android injector for InsightsFragment, plus a nested factory type that creates
 * such injectors.
 */
package app.insights.di;

import com.brilelor.feature.insights.view.InsightsFragment;

import dagger.android.AndroidInjector;

public interface InsightsFragmentSubcomponent extends AndroidInjector<InsightsFragment> {

    interface InsightsFragmentSubcomponentBuilder
        extends
            AndroidInjector.Factory<InsightsFragment> {

    }
}
