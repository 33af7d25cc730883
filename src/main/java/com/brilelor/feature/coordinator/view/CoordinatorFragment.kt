package com.brilelor.feature.coordinator.view

import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseFragment
import javax.inject.Inject

/**
 * First destination of the app: decides where the user starts.
 */
class CoordinatorFragment : BaseFragment() {

    @Inject
    lateinit var authManager: AuthManager

    override val layoutResourceId = app.res.LayoutIds.fragment_coordinator
}
