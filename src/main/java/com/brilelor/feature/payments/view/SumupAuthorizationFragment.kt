/*
 * Reads the authorization code from the activity that opened the app and hands it to
 * PaymentsViewModel as ProcessAuthorization. It then renders PaymentsState's accessTokenSyncState
 * into a one-row Groupie list. The view model does the exchange; this screen only starts it and
 * follows its state.
 */
package com.brilelor.feature.payments.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.state.SyncStatus
import app.resources.layout.LayoutResources
import app.resources.layout.ViewIds
import app.sumup.checkout.sumupAuthorizationCode
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.SyncItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.library.payments.viewmodel.PaymentsAction
import com.brilelor.library.payments.viewmodel.PaymentsState
import com.brilelor.library.payments.viewmodel.PaymentsViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * Connects the card-payments account: shown when the provider's authorization page redirects to
 * the app, it exchanges the code the redirect carries for the account's tokens and shows how that
 * goes; on an error the account can be connected again.
 */
class SumupAuthorizationFragment : BaseFragment() {

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    @Inject
    lateinit var viewModel: PaymentsViewModel

    override val layoutResourceId = LayoutResources.fragment_sumup_authorization

    private val adapter = GroupAdapter<ItemViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.sumup_authorization_recycler_view).adapter = adapter
        // Only on a fresh start: after a configuration change savedInstanceState is set, so the
        // same code is not sent again. With no code in the activity nothing is sent.
        if (savedInstanceState == null) {
            requireActivity().sumupAuthorizationCode()?.let { viewModel.dispatch(PaymentsAction.ProcessAuthorization(it)) }
        }
        viewModel.state.observe(viewLifecycleOwner, Observer(::render))
    }

    /**
     * SYNCED shows a single header. Any other status goes to SyncItem with the syncing and error
     * texts, and its error action starts the authorization over with LaunchAuthorization.
     */
    private fun render(state: PaymentsState) = adapter.update(listOf(
        if (state.accessTokenSyncState == SyncStatus.SYNCED) {
            HeaderItem(getString(R.string.sumup_authorization_synced))
        } else {
            SyncItem(state.accessTokenSyncState, getString(R.string.sumup_authorization_syncing), "",
                getString(R.string.sumup_authorization_error), getString(R.string.sumup_authorization_error_subtitle),
                getString(R.string.sumup_authorization_connect), errorPrimaryActionClick = { viewModel.dispatch(PaymentsAction.LaunchAuthorization) })
        }
    ))
}
