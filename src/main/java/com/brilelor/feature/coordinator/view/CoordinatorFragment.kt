package com.brilelor.feature.coordinator.view

import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import javax.inject.Inject

/**
 * First destination of the app: decides where the user starts.
 */
class CoordinatorFragment : BaseFragment() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override val layoutResourceId = app.res.LayoutIds.fragment_coordinator
}
