package com.fenvevo.merchant

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.merchant.Models.TransactionInfo
import com.fenvevo.merchant.api.SumUpAPI
import com.fenvevo.provider.CheckoutRpcHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.Subscribe
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.fenvevo.merchant.events.CompleteTransactionEvent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's jobs as the app uses them: login with the app's token (P5), a card payment through
 * the checkout screen, the stand-in reader and server (P1), and a payment by link sent by SMS.
 */
@RunWith(RobolectricTestRunner::class)
class CardCheckoutTest {
    private val host = CheckoutTestHost()

    @After
    fun stop() = host.stop()

    @Test
    fun loginGivesTheSdkTheAppsToken() {
        val login = host.login().get()

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, shadowOf(login).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertTrue(SumUpAPI.isLoggedIn())
    }

    @Test
    fun cardPaymentReturnsTheTransactionInfo() {
        host.login()
        val checkout = host.checkout()
        val card = checkout.findViewById<Button>(R.id.checkout_action_button)
        host.await("the checkout screens") { card.isEnabled }

        card.performClick()
        host.awaitResult(checkout)

        val result = shadowOf(checkout).resultIntent
        val paid = host.handler.transactions().single()
        val info = result.getParcelableExtra<TransactionInfo>(SumUpAPI.Response.TX_INFO)!!
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, result.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertEquals(paid.code, result.getStringExtra(SumUpAPI.Response.TX_CODE))
        assertEquals(paid.code, info.transactionCode)
        assertEquals("1111", info.card.last4Digits)
        assertEquals("VISA", info.card.type)
        assertEquals("EUR", info.currency)
        assertEquals("order-1-abc", paid.foreignTransactionId)
        assertEquals(listOf(paid), host.cardPayments)
    }

    @Test
    fun paymentByLinkEndsWhenTheCustomerPays() {
        host.login()
        val checkout = host.checkout()
        val byLink = checkout.findViewById<Button>(R.id.mobile_payment_toggle)
        host.await("the checkout screens") { byLink.isShown }

        byLink.performClick()
        host.await("the payment link") { host.handler.transactions().any { it.status == CheckoutRpcHandler.CUSTOMER_ENTRY_PENDING } }
        val code = host.handler.transactions().single().code
        val options = checkout.findViewById<RecyclerView>(R.id.mobile_payment_options)
        // The options are listed once the app has the checkout's reply, which may come after the server keeps it.
        host.await("the payment options") {
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 480, 800)
            options.findViewHolderForAdapterPosition(1) != null
        }
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // SMS
        val phoneDialog = ShadowDialog.getLatestDialog() as AlertDialog
        firstEditText(phoneDialog.window!!.decorView)!!.setText("+4915112345678")
        phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.await("the link sent by SMS") { host.handler.messagesSent() == listOf("link $code to +4915112345678") }
        val status = checkout.findViewById<TextView>(R.id.status_text)
        host.await("the SMS shown as sent") { status.text.contains(checkout.getString(R.string.sumup_mobile_payments_sms_sent)) }
        val completions = CompletionCounter().also { CoreState.getBus().register(it) }
        host.handler.payByLink(code)
        host.awaitResult(checkout)
        repeat(4) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
        }
        CoreState.getBus().unregister(completions)

        assertEquals("the final status ends the polling", 1, completions.count)

        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertEquals(host.handler.transactions().single().code, shadowOf(checkout).resultIntent.getStringExtra(SumUpAPI.Response.TX_CODE))
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    class CompletionCounter {
        var count = 0

        @Subscribe
        fun onComplete(event: CompleteTransactionEvent) {
            count++
        }
    }
}
