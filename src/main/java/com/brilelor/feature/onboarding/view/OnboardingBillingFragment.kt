package com.brilelor.feature.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.state.SyncStatus
import app.base.state.isSyncing
import app.feature.onboarding.R
import app.resources5.DimenResources
import app.resources5.DrawableResources
import app.resources5.ResourceIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brilelor.base.core.view.adapter.ButtonItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.SignInSyncItem
import com.brilelor.base.core.view.adapter.SyncItem
import com.brilelor.base.core.view.adapter.TextItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.isPending
import com.brilelor.library.billing.datasource.network.PurchasesListener
import com.brilelor.library.billing.viewmodel.BillingAction
import com.brilelor.library.billing.viewmodel.BillingState
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * The subscription rule: onboarding goes on only once a subscription was found whose payment is
 * not pending.
 */
fun BillingState.hasSubscription(): Boolean = subscription?.state?.isPending() == false

/**
 * Subscription page: checks the store for the plan's subscription each time it is shown, offers
 * the plan with a subscribe button while there is none, and moves on once [hasSubscription]
 * holds. A store error shows a retry; there is no way past the page without a subscription.
 */
class OnboardingBillingFragment(
    @LayoutRes
    override val layoutResourceId: Int = R.layout.fragment_onboarding_list,
) : BaseFragment() {

    /**
     * Starts the store's purchase screen. Its result only says whether that screen could open;
     * what the buyer did arrives later through [purchasesListener].
     */
    @Inject
    lateinit var billingClient: BillingClient

    @Inject
    lateinit var billingViewModel: BillingViewModel

    /** The app's one listener of the billing client; the page takes its purchase updates. */
    @Inject
    lateinit var purchasesListener: PurchasesListener

    /** Set by the injector with the others; the page itself reads only the billing state. */
    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * Valid only while this page is a child of OnboardingFragment; the cast throws otherwise. It
     * is lazy because the parent is not known when the fragment is built.
     */
    private val parent: OnboardingFragment by lazy { parentFragment as OnboardingFragment }
    private val adapter = GroupAdapter<ItemViewHolder>()

    /** The store could not start or finish the last purchase; cleared when the page is shown. */
    private var purchaseFailed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item animations are off, so the checking, error and plan rows replace each other at once
        // on each state change.
        view.findViewById<RecyclerView>(ResourceIds.onboarding_list_recycler_view).run {
            adapter = this@OnboardingBillingFragment.adapter
            itemAnimator = null
        }
        // Registered again for each new view. An update can still arrive after the view is gone,
        // which is why onPurchaseFailed checks for a view.
        purchasesListener.setListener(PurchaseUpdates())
        billingViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each show, so a failure notice from an earlier visit does not stay on screen.
        purchaseFailed = false
        fetch()
    }

    private fun fetch() {
        // A check already running is left alone, so repeated resumes or retry taps never start a
        // second one.
        if (!billingViewModel.currentState.subscriptionSyncState.isSyncing()) {
            billingViewModel.dispatch(BillingAction.FetchAction)
        }
    }

    private fun render(state: BillingState) {
        if (state.hasSubscription()) {
            // Ignored by the pager while another page is shown; the next fetch comes back here.
            parent.next(this)
            return
        }
        val details = state.skuDetails
        // Rows by state: an error shows retry; a finished check with plan details shows the plan;
        // anything else, including a finished check without details, shows the checking row.
        adapter.update(
            when {
                state.subscriptionSyncState == SyncStatus.ERROR -> listOf(syncItem(SyncStatus.ERROR))
                state.subscriptionSyncState == SyncStatus.SYNCED && details != null -> planRows(details, state)
                else -> listOf(syncItem(SyncStatus.SYNCING))
            }
        )
    }

    private fun syncItem(syncState: SyncStatus) = SyncItem(
        syncState = syncState,
        syncTitle = getString(R.string.onboarding_billing_checking_title),
        syncSubtitle = getString(R.string.onboarding_billing_checking_subtitle),
        errorTitle = getString(R.string.onboarding_billing_error_title),
        errorSubtitle = getString(R.string.onboarding_billing_error_subtitle),
        errorPrimaryActionText = getString(R.string.onboarding_billing_try_again),
        errorPrimaryActionClick = { fetch() },
    )

    /**
     * The plan with its price; a pending payment replaces the subscribe button with a notice and
     * a new check.
     */
    private fun planRows(details: SkuDetails, state: BillingState): List<Group> {
        // Reached only when [hasSubscription] is false. A subscription here is therefore pending
        // or has no state.
        val pending = state.subscription != null
        val plan = SignInSyncItem(
            title = details.title,
            subtitle = getString(R.string.onboarding_billing_plan_subtitle, details.price, details.description),
            promoImage = DrawableResources.ic_orderun_pos_icon,
            actionText = if (pending) null else getString(R.string.onboarding_billing_subscribe),
            space = DimenResources.space_small,
        ).apply { setActionListener { subscribe(details) } }
        // Rows that do not apply are dropped. The failure notice can sit under either the
        // subscribe button or the pending notice.
        return listOfNotNull(
            plan,
            if (pending) TextItem(getString(R.string.onboarding_billing_pending)) else null,
            if (pending) ButtonItem(getString(R.string.onboarding_billing_check_again), onClick = { fetch() }) else null,
            if (purchaseFailed) TextItem(getString(R.string.onboarding_billing_purchase_failed)) else null,
        )
    }

    private fun subscribe(details: SkuDetails) {
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        // Needs the page attached to an activity.
        val result = billingClient.launchBillingFlow(requireActivity(), params)
        // This covers only a store screen that failed to open. Later purchase failures come
        // through [PurchaseUpdates].
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchaseFailed()
    }

    private fun onPurchaseFailed() {
        purchaseFailed = true
        // The notice is shown at once from the current state, without waiting for a new one.
        // Without a view only the flag is set, and the next onResume clears it.
        if (view != null) render(billingViewModel.currentState)
    }

    /**
     * A bought plan goes to the check like any other; only the check lets the page move on.
     */
    private inner class PurchaseUpdates : PurchasesListener.Listener {
        override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
            when (result.responseCode) {
                // Only the first purchase is processed. An OK result with no purchases changes
                // nothing.
                BillingClient.BillingResponseCode.OK -> purchases.firstOrNull()?.let {
                    billingViewModel.dispatch(BillingAction.ProcessSubscriptionPurchase(it))
                }
                // A cancel is not a failure and shows no notice.
                BillingClient.BillingResponseCode.USER_CANCELED -> Unit
                else -> onPurchaseFailed()
            }
        }
    }
}
