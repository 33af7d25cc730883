package com.brilelor.feature.coordinator.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.onboarding.view.OnboardingFragment
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import javax.inject.Inject

/**
 * First destination of the app: once the stored settings are loaded, it starts onboarding with
 * the pages this device still needs (sign-in when signed out, the subscription check always,
 * the settings page when no settings exist).
 */
class CoordinatorFragment : BaseFragment() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = app.res.LayoutIds.fragment_coordinator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null state or null doesSettingsExist means settings are still loading, so nothing
        // happens until they arrive.
        settingsViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val settingsExist = state?.doesSettingsExist ?: return@Observer
            // Without this check, a later state emission after leaving this screen would navigate
            // again. Navigation rejects an action not defined from the current destination.
            if (findNavController().currentDestination?.id == app.resources3.ResourceIds.CoordinatorFragment) {
                findNavController().navigate(
                    app.resources3.ResourceIds.CoordinatorFragment_to_OnboardingNavigationGraph,
                    OnboardingFragment.createArguments(
                        showSignInSetup = authManager.currentUserId() == null,
                        showSubscriptionSetup = true,
                        showSettingsSetup = !settingsExist,
                    ),
                )
            }
        })
        // Requested after the observer is registered, so the loaded state reaches it.
        settingsViewModel.dispatch(SettingsAction.Load)
    }
}
