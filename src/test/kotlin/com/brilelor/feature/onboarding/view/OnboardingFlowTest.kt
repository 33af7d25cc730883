package com.brilelor.feature.onboarding.view

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brilelor.base.core.view.model.Settings
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * From the app's start, a signed-in device with stored settings and (by this test's own call) a
 * paid subscription passes the subscription check and the sync page and reaches the order board.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    @After
    fun reset() {
        BillingClient.Store.clear()
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.getInstance().clear()
        FirebaseFunctions.getInstance().register("verifySubscription") { emptyMap<String, Any?>() }
    }

    @Test
    fun paidSubscriptionReachesTheOrderBoard() {
        FirebaseAuth.getInstance().signIn(FirebaseUser("flow-user"))
        SettingsPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE))
            .settings = Settings()
        val now = System.currentTimeMillis()
        BillingClient.Store.addProduct(SkuDetails("""{"productId":"orderun_sku_1","type":"subs","price":"£9.99","title":"Plan"}"""))
        BillingClient.Store.addPurchase(Purchase("orderun_sku_1", "token-1"))
        FirebaseFunctions.getInstance().register("verifySubscription") {
            mapOf(
                "orderId" to "GPA.1", "autoRenewing" to true, "acknowledgementState" to 1, "paymentState" to 1,
                "currentTimeMillis" to now, "expiryTimeMillis" to (now + 86_400_000L).toString(),
            )
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host)!!
        val deadline = System.currentTimeMillis() + 15_000
        while (navHost.childFragmentManager.primaryNavigationFragment !is OrdersTabFragment && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is OrdersTabFragment)
    }
}
