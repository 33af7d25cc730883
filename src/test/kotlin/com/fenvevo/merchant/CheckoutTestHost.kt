package com.fenvevo.merchant

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import app.res2.ViewIds as BoardIds
import app.resources.layout.ViewIds
import app.settings.AppState
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.payments.PaymentsTestHost
import com.brilelor.feature.payments.view.PaymentFragment
import com.fenvevo.merchant.api.LoadSumUpPaymentsActivity
import com.fenvevo.merchant.api.SumUpAPI
import com.fenvevo.merchant.api.SumUpPayment
import com.fenvevo.merchant.ui.Activities.LoginActivity
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity
import com.fenvevo.merchant.ui.Activities.SetupScreens
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectionSuccessFragment
import device.reader.CardReaderStandIn
import java.util.concurrent.TimeUnit
import net.sumup.server.SumupServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The SDK's checkout as the app starts it: the payment screen of an order of one burger (£6.50)
 * from MainActivity's board, the card account connected at the provider's stand-in server (which
 * serves the SDK's checkout under sdk/, takes the tokens it issued and registers each card payment
 * for refund), and the stand-in reader paired over Bluetooth, which the first card payment sets
 * up through the reader setup screens. Tests apply ShadowReaderDevice.
 */
class CheckoutTestHost(val server: SumupServer = PaymentsTestHost.server()) {
    val handler get() = server.checkout
    lateinit var main: MainActivity
        private set
    lateinit var payment: PaymentFragment
        private set
    private lateinit var request: Intent
    private val checkouts = mutableListOf<ActivityController<LoadSumUpPaymentsActivity>>()

    fun stop() {
        checkouts.filterNot { it.get().isDestroyed }.forEach { it.destroy() }
        server.stop()
        CardReaderStandIn.reset()
        OrderScreens.reset()
        AppState.sumupTokenSettings = null
    }

    /** Connects the account and opens the order's payment screen from the board. */
    fun openPayment() {
        OrderScreens.signIn()
        val order = OrderScreens.order(2, OrderStatus.COLLECT, quantity = 1)
        OrderScreens.store(order)
        PaymentsTestHost.connect()
        CardReaderStandIn.pairOverBluetooth()
        main = OrderScreens.openBoard()
        OrderScreens.navController(main).navigate(BoardIds.OrdersTabFragment_to_PaymentsNavigationGraph,
            bundleOf("arg_order" to order, "arg_order_updated" to order))
        OrderScreens.waitUntil { OrderScreens.screen(main) is PaymentFragment }
        payment = OrderScreens.screen(main) as PaymentFragment
    }

    /** Taps the payment screen's card button: the app logs the SDK in when it is not, then starts the checkout. */
    fun checkout(): LoadSumUpPaymentsActivity {
        if (!::payment.isInitialized) openPayment()
        payment.requireView().findViewById<View>(ViewIds.payment_button_card).performClick()
        var started = shadowOf(main).nextStartedActivityForResult
        if (started.intent.component!!.className == LoginActivity::class.java.name) {
            val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
            shadowOf(main).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
            started = shadowOf(main).nextStartedActivityForResult
        }
        return start(started.intent)
    }

    /** The checkout an app starts with the SDK's SumUpAPI.checkout. */
    fun checkout(payment: SumUpPayment): LoadSumUpPaymentsActivity {
        SumUpAPI.checkout(main, payment, 9)
        return start(shadowOf(main).nextStartedActivityForResult.intent)
    }

    private fun start(intent: Intent): LoadSumUpPaymentsActivity {
        request = intent
        return Robolectric.buildActivity(LoadSumUpPaymentsActivity::class.java, intent).setup().also { checkouts += it }.get()
    }

    /**
     * Taps the checkout's card button; with no reader connected the checkout opens the setup, which
     * connects the paired reader (and updates its firmware when behind). Answers whether the setup
     * was opened.
     */
    fun payByCard(checkout: LoadSumUpPaymentsActivity): Boolean {
        val card = checkout.findViewById<Button>(R.id.checkout_action_button)
        await("the checkout screens") { card.isEnabled }
        SetupScreens.haveLocation()
        card.performClick()
        val setup = shadowOf(checkout).nextStartedActivityForResult ?: return false
        val reader = Robolectric.buildActivity(PinPlusSetupActivity::class.java, setup.intent).setup().get()
        SetupScreens.click(reader, "Next")
        await("the reader's setup") { SetupScreens.screen(reader) is PinPlusConnectionSuccessFragment }
        SetupScreens.click(reader, "Next")
        shadowOf(checkout).receiveResult(setup.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        return true
    }

    /** Turns the phone to landscape with the checkout on screen, as Android hands the change to it. */
    fun turn(checkout: Activity) {
        RuntimeEnvironment.setQualifiers("+land")
        checkouts.single { it.get() === checkout }.configurationChange()
    }

    /** Hands the checkout's result to the app. */
    fun returnResult(checkout: Activity) =
        shadowOf(main).receiveResult(request, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)

    /** Runs the main looper (its clock advancing) until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Waits until the checkout has finished, then destroys it as Android does. */
    fun awaitResult(activity: Activity) {
        await("the checkout's result") { activity.isFinishing }
        checkouts.filter { it.get() === activity }.forEach { it.destroy() }
    }
}
