package com.fenvevo.merchant

import android.app.Activity
import android.content.Intent
import app.settings.Environment
import com.fenvevo.merchant.api.LoadSumUpPaymentsActivity
import com.fenvevo.merchant.ui.Activities.LoginActivity
import com.fenvevo.provider.CheckoutRpcHandler
import com.fenvevo.provider.CheckoutRpcServer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The SDK's checkout against the provider's stand-in server (on the environment's address, path
 * sdk/), which accepts the access token "token-1" and records the card payments it takes.
 */
class CheckoutTestHost {
    val cardPayments = mutableListOf<CheckoutRpcHandler.Transaction>()
    val handler = CheckoutRpcHandler("MC-1", "http://127.0.0.1/pay/", { it == "token-1" }, { cardPayments += it })
    private val server = CheckoutRpcServer("${Environment.instance.environment.urls.baseUrl}sdk/", handler).start()

    fun stop() = server.stop()

    /** Logs the SDK in as the app does (loginToSumup's extras). */
    fun login(token: String = "token-1"): ActivityController<LoginActivity> = Robolectric.buildActivity(
        LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("isAffiliate", true).putExtra("affiliate-key", "affiliate-1").putExtra("access-token", token),
    ).setup()

    /** Starts the checkout with the extras the app's launchCheckout puts. */
    fun checkout(total: BigDecimal = BigDecimal("12.50")): LoadSumUpPaymentsActivity = Robolectric.buildActivity(
        LoadSumUpPaymentsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoadSumUpPaymentsActivity::class.java)
            .putExtra("total", total).putExtra("currency", "EUR").putExtra("foreign-tx-id", "order-1-abc")
            .putExtra("skip-screen-success", true).putExtra("title", "Table 4"),
    ).setup().get()

    /** Runs the main looper (its clock advancing) until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    fun awaitResult(activity: Activity) = await("the checkout's result") { activity.isFinishing }
}
