/*
 * Gets the InsightsViewModel scoped to the given fragment.
 */
package app.insights.di

import androidx.lifecycle.ViewModelProvider
import com.brilelor.feature.insights.view.InsightsTabFragment
import com.brilelor.feature.insights.viewmodel.InsightsViewModel

class InsightsViewModelProvider {

    fun createInsightsViewModel(
        fragment: InsightsTabFragment,
        factory: InsightsViewModel.Factory
    ): InsightsViewModel {
        // ViewModelProvider reuses an instance already stored for the fragment, so the factory
        // builds one only on the first request.
        return ViewModelProvider(fragment, factory)
                .get(InsightsViewModel::class.java)
    }
}
