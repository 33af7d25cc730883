/*
 * Declares a Dagger Android injector for InsightsTabFragment, plus a nested factory type that
 * creates such injectors.
 */
package app.insights.di;

import com.brilelor.feature.insights.view.InsightsTabFragment;

import dagger.android.AndroidInjector;

public interface InsightsTabFragmentSubcomponent extends AndroidInjector<InsightsTabFragment> {

    interface InsightsTabFragmentSubcomponentBuilder
        extends
            AndroidInjector.Factory<InsightsTabFragment> {

    }
}
