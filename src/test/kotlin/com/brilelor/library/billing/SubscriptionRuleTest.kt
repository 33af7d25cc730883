/*
 * Checks how one subscription fetch resolves into BillingState for each combination of store
 * contents and server verification reply. Each test first seeds BillingClient.Store and may
 * register a "verifySubscription" reply on the shared FirebaseFunctions instance. fetch() then
 * builds the data source, repository, use case and view model through their providers, dispatches
 * FetchAction and pumps the main looper until the sync state leaves SYNCING. The store is cleared
 * before and after every test, and the reply is reset to an empty map afterwards, so one test's
 * reply can't reach the next.
 */
package com.brilelor.library.billing

import app.base.state.SyncStatus
import app.billing.client.BillingClientProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brilelor.base.core.view.model.Subscription.SubscriptionState
import com.brilelor.feature.onboarding.view.hasSubscription
import com.brilelor.library.billing.datasource.network.BillingDataSourceProvider
import com.brilelor.library.billing.datasource.network.PurchasesListener
import com.brilelor.library.billing.repository.BillingRepositoryProvider
import com.brilelor.library.billing.usecase.FetchSubscriptionUseCaseProvider
import com.brilelor.library.billing.viewmodel.BillingAction
import com.brilelor.library.billing.viewmodel.BillingState
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.billing.viewmodel.BillingViewModelFactoryProvider
import com.google.firebase.functions.FirebaseFunctions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The subscription rule as the app joins it: FetchSubscriptionUseCase over the billing and
 * Functions stand-ins, reduced by BillingViewModel; onboarding goes on only when
 * BillingState.hasSubscription() holds.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRuleTest {

    /**
     * The same instance is handed to the data source in fetch(), so whatever is registered on it
     * here is what the fetch calls.
     */
    private val functions = FirebaseFunctions.getInstance()
    /**
     * Captured once, so the reply's currentTimeMillis and its expiry both come from one instant;
     * expiry is now plus or minus one day.
     */
    private val now = System.currentTimeMillis()
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun emptyStore() = BillingClient.Store.clear()

    @After
    fun resetStandIns() {
        BillingClient.Store.clear()
        // Registering under the same name replaces the previous reply with an empty one.
        functions.register("verifySubscription") { emptyMap<String, Any?>() }
    }

    @Test
    fun storeWithoutThePlanIsAnErrorWithoutAccess() {
        val state = fetch()
        assertEquals(SyncStatus.ERROR, state.subscriptionSyncState)
        assertFalse(state.hasSubscription())
    }

    @Test
    fun purchaseTheServerDoesNotKnowIsNotFound() {
        offerPlan()
        bought()
        val state = fetch()
        assertEquals(SyncStatus.SYNCED, state.subscriptionSyncState)
        assertNotNull(state.skuDetails)
        assertNull(state.subscription)
        assertFalse(state.hasSubscription())
    }

    @Test
    fun pendingPaymentGivesNoAccess() {
        offerPlan()
        bought()
        // A paymentState of 0 with an expiry a day ahead yields PENDING, which still gives no
        // access.
        serverAnswers(paymentState = 0, expiresIn = day)
        val state = fetch()
        assertEquals(SubscriptionState.PENDING, state.subscription?.state)
        assertFalse(state.hasSubscription())
    }

    @Test
    fun paidAndNotExpiredGivesAccess() {
        offerPlan()
        bought()
        serverAnswers(paymentState = 1, expiresIn = day)
        val state = fetch()
        assertEquals(SubscriptionState.PAID, state.subscription?.state)
        assertTrue(state.hasSubscription())
    }

    @Test
    fun expiredIsNotFound() {
        offerPlan()
        bought()
        // A negative offset moves the expiry into the past, for example now = 1,000,000,000 gives
        // expiry 913,600,000. The fetch still ends SYNCED, but with no subscription.
        serverAnswers(paymentState = 1, expiresIn = -day)
        val state = fetch()
        assertEquals(SyncStatus.SYNCED, state.subscriptionSyncState)
        assertNull(state.subscription)
        assertFalse(state.hasSubscription())
    }

    /**
     * The product id here matches the id of the purchase added by bought().
     */
    private fun offerPlan() = BillingClient.Store.addProduct(
        SkuDetails("""{"productId":"orderun_sku_1","type":"subs","price":"£9.99","title":"Plan"}""")
    )

    private fun bought() = BillingClient.Store.addPurchase(Purchase("orderun_sku_1", "token-1"))

    /**
     * expiryTimeMillis is sent as a decimal string, while currentTimeMillis stays a number.
     */
    private fun serverAnswers(paymentState: Int, expiresIn: Long) = functions.register("verifySubscription") {
        mapOf(
            "orderId" to "GPA.1",
            "autoRenewing" to true,
            "acknowledgementState" to 0,
            "paymentState" to paymentState,
            "currentTimeMillis" to now,
            "expiryTimeMillis" to (now + expiresIn).toString(),
        )
    }

    /** A fresh view model from the committed providers, fetched once until it settles. */
    private fun fetch(): BillingState {
        // A new client and PurchasesListener are built for each fetch, so nothing carries over
        // from an earlier view model.
        val client = BillingClientProvider().newBillingClient(RuntimeEnvironment.getApplication(), PurchasesListener())
        // Each layer gets the one below through a Provider lambda, with the use case running on
        // Dispatchers.IO; get() yields the factory that creates the view model.
        val viewModel = BillingViewModelFactoryProvider.create(
            FetchSubscriptionUseCaseProvider.create(
                Provider { Dispatchers.IO },
                BillingRepositoryProvider.create(BillingDataSourceProvider.create(Provider { client }, Provider { functions })),
            )
        ).get().create(BillingViewModel::class.java)
        // Results reach the state only while it is observed, as on screen.
        viewModel.state.observeForever { }
        viewModel.dispatch(BillingAction.FetchAction)
        // After five seconds the loop gives up and returns the state as it is, so a stuck fetch
        // fails on its assertions instead of hanging.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.currentState.subscriptionSyncState == SyncStatus.SYNCING && System.currentTimeMillis() < deadline) {
            // Runs the queued main-thread work, then sleeps briefly so the IO-dispatcher work can
            // move on between passes.
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return viewModel.currentState
    }
}
