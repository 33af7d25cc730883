/*
 * Runs the app's single screen frame for as long as the activity lives. In onCreate it lays out
 * the view, starts listening for network changes and for billing state, tracks resumed fragments
 * and starts the realtime watcher; onDestroy undoes the network listener and the watcher. The
 * offline banner follows AppState.networkState, which this activity both writes (from the network
 * callback) and reads. The subscribe banner and its button follow the billing view model's state.
 * onNewIntent handles the payment provider's redirect by moving the orders tab to the
 * authorization screen.
 */
package com.brilelor.feature.main.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.base.state.SyncStatus
import app.resources3.ResourceIds
import app.settings.AppState
import app.sumup.checkout.sumupAuthorizationCode
import app.ui.extensions.openPlayStoreSubscriptions
import com.android.billingclient.api.BillingClient
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseActivity
import com.brilelor.base.core.view.model.isPending
import com.brilelor.feature.main.datasource.FirestoreRealtimeWatcher
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.payments.viewmodel.PaymentsViewModel
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.brilelor.library.tracking.viewmodel.TrackingAction
import com.brilelor.library.tracking.viewmodel.TrackingViewModel
import javax.inject.Inject
import library.tracking.model.OnboardingView

/**
 * The app's single activity: hosts the navigation graphs, starting at CoordinatorFragment; shows
 * when the device is offline and when there is no paid subscription, and reports the screens
 * shown.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var billingClient: BillingClient

    /**
     * Its state decides whether the subscribe message and its button show.
     */
    @Inject
    lateinit var billingViewModel: BillingViewModel

    @Inject
    lateinit var ordersViewModel: OrdersViewModel

    @Inject
    lateinit var integrationsViewModel: IntegrationsViewModel

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * Receives each onboarding screen that ScreenTracker sees resumed.
     */
    @Inject
    lateinit var trackingViewModel: TrackingViewModel

    @Inject
    lateinit var menuViewModel: MenuViewModel

    @Inject
    lateinit var paymentsViewModel: PaymentsViewModel

    @Inject
    lateinit var printerViewModel: PrinterViewModel

    /**
     * Started in onCreate and stopped in onDestroy, so it watches only while this activity exists.
     */
    @Inject
    lateinit var realtimeWatcher: FirestoreRealtimeWatcher

    /** Posts each change of the connection to AppState.networkState. */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks can arrive off the main thread, so the value is posted rather than
        // set.
        override fun onAvailable(network: Network) = AppState.instance.networkState.postValue(true)

        // Losing one network need not mean offline, since another may still be active, so the
        // active network is checked again rather than posting false.
        override fun onLost(network: Network) = AppState.instance.networkState.postValue(isActiveNetworkConnected())
    }

    /** Whether the network in use (another may remain when one is lost) is connected. */
    private fun isActiveNetworkConnected() =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first, because the observers below look up its views.
        setContentView(app.resources3.LayoutResources.activity_main)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeds the state with the current connection so the offline message is right before any
        // callback arrives.
        AppState.instance.networkState.postValue(isActiveNetworkConnected())
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        // Only a known false shows the message; a null value (not yet known) hides it like true
        // does.
        AppState.instance.networkState.observe(this, Observer { online ->
            findViewById<View>(ResourceIds.main_activity_offline_message).visibility =
                if (online == false) View.VISIBLE else View.GONE
        })
        // Hidden until the subscription has synced, so an unfinished check never asks the user to
        // subscribe.
        billingViewModel.state.observe(this, Observer { state ->
            val checked = state?.subscriptionSyncState == SyncStatus.SYNCED
            val subscription = state?.subscription
            // Example: synced with no subscription, or with a pending one, shows both views; still
            // syncing, or a null state, hides them.
            val visibility = if (checked && (subscription == null || subscription.state.isPending())) View.VISIBLE else View.GONE
            findViewById<View>(ResourceIds.main_activity_subscribe_message).visibility = visibility
            findViewById<View>(ResourceIds.main_activity_subscribe_cta_button).visibility = visibility
        })
        findViewById<View>(ResourceIds.main_activity_subscribe_cta_button).setOnClickListener {
            openPlayStoreSubscriptions(AppState.instance.planType)
        }
        // Recursive, so fragments nested inside the navigation host are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(ScreenTracker(), true)
        printerViewModel.init(this)
        realtimeWatcher.watch()
    }

    /**
     * The callback is unregistered here because it was registered in onCreate; each onCreate
     * registers it again.
     */
    override fun onDestroy() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        realtimeWatcher.stop()
        super.onDestroy()
    }

    /**
     * The payment provider's authorization page redirects here with its code: the board opens the
     * screen that connects the account with it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one, so later reads of the activity's intent see the
        // redirect.
        setIntent(intent)
        // Any other new intent leaves the screen as it is.
        if (sumupAuthorizationCode() == null) return
        val navController = findNavController(ResourceIds.nav_host)
        // Clears what sits above the orders tab, keeping the tab itself, so the action defined
        // from it can be taken.
        navController.popBackStack(ResourceIds.OrdersTabFragment, false)
        navController.navigate(ResourceIds.OrdersTabFragment_to_SumupAuthorizationFragment)
    }

    /**
     * Each resume is reported, so going back to a screen reports it again; only fragments that are
     * OnboardingView count.
     */
    private inner class ScreenTracker : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            if (fragment is OnboardingView) trackingViewModel.dispatch(TrackingAction.SetCurrentScreen(fragment))
        }
    }
}
