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
import com.fenvevo.merchant.api.LoadSumUpPaymentsActivity
import com.fenvevo.merchant.api.SumUpAPI
import com.fenvevo.merchant.api.SumUpPayment
import device.reader.CardReaderStandIn
import device.reader.ShadowReaderDevice
import java.math.BigDecimal
import org.robolectric.annotation.Config
import com.fenvevo.provider.CheckoutRpcHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The SDK's jobs as the app and its callers use them: a card payment through the checkout screen,
 * the stand-in reader and server, with the receipt asked for, the merchant it keeps, and a
 * checkout that fails early; a success screen left by back; a checkout cancelled while it waits
 * for the card or for the server's answer, one whose cancel is answered late, one destroyed late,
 * and one turned; and a payment by link sent by SMS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReaderDevice::class])
class CardCheckoutTest {
    /**
     * A new host for each test, stopped after each.
     */
    private val host = CheckoutTestHost()

    @After
    fun stop() = host.stop()

    @Test
    fun cardPaymentKeepsTheMerchantSendsTheReceiptAskedForAndAnEarlyFailureCarriesNoTransaction() {
        // This first payment is there so that the merchant is loaded, and it must still be kept
        // afterwards.
        val first = host.checkout()
        host.payByCard(first)
        host.awaitResult(first)
        val merchant = SumUpAPI.getCurrentMerchant()!!
        assertEquals("M-1" to SumUpPayment.Currency.GBP, merchant.merchantCode to merchant.currency)

        // The email and the foreign id given here must come back in the server's transaction and
        // in the messages sent.
        val checkout = host.checkout(SumUpPayment(BigDecimal("12.50"), SumUpPayment.Currency.EUR, "Table 4", "order-1-abc",
            null, "guest@example.com", null, true, null))
        host.payByCard(checkout)
        host.awaitResult(checkout)

        val result = shadowOf(checkout).resultIntent
        val paid = host.handler.transactions().last()
        val info = result.getParcelableExtra<TransactionInfo>(SumUpAPI.Response.TX_INFO)!!
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, result.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertEquals(paid.code, result.getStringExtra(SumUpAPI.Response.TX_CODE))
        assertEquals(listOf(paid.code, "1111", "VISA", "EUR"), listOf(info.transactionCode, info.card.last4Digits, info.card.type, info.currency))
        assertEquals("order-1-abc", paid.foreignTransactionId)
        assertNotNull("registered for refund", host.server.transaction(paid.code))
        assertEquals(listOf("receipt ${paid.code} to guest@example.com"), host.handler.messagesSent())
        assertTrue(result.getBooleanExtra(SumUpAPI.Response.RECEIPT_SENT, false))

        // An amount of 0.00 fails with ERROR_INVALID_PARAM before any transaction, so the result
        // has no code and no info.
        val nothing = host.checkout(SumUpPayment(BigDecimal("0.00"), SumUpPayment.Currency.EUR, null, null, null, null, null, true, null))
        val failed = shadowOf(nothing).resultIntent
        assertEquals(SumUpAPI.Response.ResultCode.ERROR_INVALID_PARAM, failed.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertFalse(failed.hasExtra(SumUpAPI.Response.TX_CODE) || failed.hasExtra(SumUpAPI.Response.TX_INFO))
    }

    /** Back on the success screen of a checkout that shows it leaves the payment successful, and cancels nothing. */
    @Test
    fun backOnTheSuccessScreenKeepsThePaymentSuccessful() {
        val first = host.checkout()
        host.payByCard(first)
        host.awaitResult(first)
        val checkout = host.checkout(SumUpPayment(BigDecimal("6.50"), SumUpPayment.Currency.GBP, null, null, null, null, null, false, null))
        host.payByCard(checkout)
        val status = checkout.findViewById<TextView>(R.id.tv_status)
        host.await("the success screen") { status.text == checkout.getString(R.string.sumup_payment_successful) }

        checkout.onBackPressed()
        host.awaitResult(checkout)
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        // Two successful transactions and no cancel: back did not become a cancel on the server.
        assertEquals(listOf(CheckoutRpcHandler.SUCCESSFUL, CheckoutRpcHandler.SUCCESSFUL), host.handler.transactions().map { it.status })
    }

    /**
     * [next] pays by card ([afterTap] run once Pay by card is tapped): the server holds the [earlier]
     * checkout (cancelled) and [next]'s payment, whose code [next] hands back.
     */
    private fun assertPaysAfterTheCancelled(next: LoadSumUpPaymentsActivity, earlier: Int = CheckoutRpcHandler.CANCELLED, afterTap: () -> Unit = {}) {
        host.payByCard(next)
        afterTap()
        host.awaitResult(next)
        val result = shadowOf(next).resultIntent
        // Only two transactions exist, so the cancelled checkout opened nothing extra, and its
        // status comes first.
        assertEquals(listOf(earlier, CheckoutRpcHandler.SUCCESSFUL), host.handler.transactions().map { it.status })
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, result.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertEquals(host.handler.transactions().last().code, result.getStringExtra(SumUpAPI.Response.TX_CODE))
    }

    /** A checkout whose Cancel is tapped while it waits for the card (the slot empty), once it has ended; a card is then inserted. */
    private fun cancelWhileItWaitsForTheCard(): LoadSumUpPaymentsActivity {
        // The slot is emptied so the read waits. The card goes in only after the cancel, so a read
        // that survived would take it.
        CardReaderStandIn.removeCard()
        val cancelled = host.checkout()
        host.payByCard(cancelled)
        val status = cancelled.findViewById<TextView>(R.id.tv_status)
        host.await("the card asked for") { status.text == cancelled.getString(R.string.sumup_insert_card) }
        cancelled.findViewById<Button>(R.id.cancel_button).performClick()
        host.await("the cancelled checkout's result") { cancelled.isFinishing }
        CardReaderStandIn.insertCard("4111111111111111", "281231", "VISA")
        return cancelled
    }

    @Test
    fun aCheckoutCancelledWhileItWaitsForTheCardStopsItsReadAndTheNextCheckoutPays() {
        val cancelled = cancelWhileItWaitsForTheCard()
        host.awaitResult(cancelled)

        val next = host.checkout()
        // Moving 31 s of looper time makes a read still left running end now, where it could end
        // the next checkout.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS) // past the cancelled read's time limit
        assertPaysAfterTheCancelled(next)
    }

    @Test
    fun aCheckoutCancelledBeforeTheServerAnswersIsCancelledThereChargesNothingAndEndsNoOtherCheckout() {
        val cancelled = host.checkout()
        host.payByCard(cancelled)
        cancelled.findViewById<Button>(R.id.cancel_button).performClick() // the server's answer comes on the main looper, not yet run
        host.awaitResult(cancelled)

        val next = host.checkout()
        // The cancelled checkout is settled on the server before the next one pays, so the status
        // list compares in a fixed order.
        host.await("the cancelled checkout's answer") { host.handler.transactions().any { it.status != CheckoutRpcHandler.PENDING } }
        assertPaysAfterTheCancelled(next)
    }

    @Test
    fun aCheckoutTurnedBeforeTheServerAnswersIsChargedOnceAndNoReadOutlivesIt() {
        val turned = host.checkout()
        host.payByCard(turned)
        host.turn(turned) // the server's answer comes on the main looper, not yet run
        host.awaitResult(turned)
        assertEquals(SumUpAPI.Response.ResultCode.SUCCESSFUL, shadowOf(turned).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))

        val next = host.checkout()
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS) // past a read's time limit
        assertPaysAfterTheCancelled(next, earlier = CheckoutRpcHandler.SUCCESSFUL)
    }

    @Test
    fun aCancelsLateAnswerEndsOnlyTheScreenThatSentIt() {
        val paid = host.checkout()
        host.payByCard(paid)
        host.await("the card charged") { host.handler.transactions().singleOrNull()?.status == CheckoutRpcHandler.SUCCESSFUL }
        // While the handler's lock is held the server cannot answer the cancel, so paid ends and
        // next opens before that answer arrives.
        val next = synchronized(host.handler) { // the server answers the cancel once the next checkout is open
            paid.findViewById<Button>(R.id.cancel_button).performClick()
            host.awaitResult(paid)
            host.checkout()
        }
        // The checkout that was already charged still returns its transaction code despite the
        // cancel.
        assertEquals(host.handler.transactions().first().code, shadowOf(paid).resultIntent.getStringExtra(SumUpAPI.Response.TX_CODE))
        assertPaysAfterTheCancelled(next, earlier = CheckoutRpcHandler.SUCCESSFUL)
    }

    @Test
    fun aCancelledCheckoutDestroyedLateLeavesTheNextCheckoutsRead() {
        val cancelled = cancelWhileItWaitsForTheCard() // its screen is not destroyed yet

        assertPaysAfterTheCancelled(host.checkout()) { host.awaitResult(cancelled) } // Android destroys the cancelled screen only now
    }

    @Test
    fun paymentByLinkEndsWhenTheCustomerPays() {
        val checkout = host.checkout()
        val byLink = checkout.findViewById<Button>(R.id.mobile_payment_toggle)
        // The button is tapped only once shown, since the screens load after the checkout opens.
        host.await("the checkout screens") { byLink.isShown }

        byLink.performClick()
        host.await("the payment link") { host.handler.transactions().any { it.status == CheckoutRpcHandler.CUSTOMER_ENTRY_PENDING } }
        val code = host.handler.transactions().single().code
        val options = checkout.findViewById<RecyclerView>(R.id.mobile_payment_options)
        // The options are listed once the app has the checkout's reply, which may come after the server keeps it.
        host.await("the payment options") {
            // Measured and laid out by hand so the list binds its rows. Position 1 exists only
            // once the options have arrived.
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 480, 800)
            options.findViewHolderForAdapterPosition(1) != null
        }
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // SMS
        // Tapped while the link is still loading, the phone dialog shows once the checkout is created.
        fun phoneDialogs() = ShadowDialog.getShownDialogs().filter { it is AlertDialog && firstEditText(it.window!!.decorView) != null }
        host.await("the phone dialog") { phoneDialogs().isNotEmpty() }
        // The newest one is used in case the dialog was shown more than once.
        val phoneDialog = phoneDialogs().last() as AlertDialog
        firstEditText(phoneDialog.window!!.decorView)!!.setText("+4915112345678")
        phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.await("the link sent by SMS") { host.handler.messagesSent() == listOf("link $code to +4915112345678") }
        val status = checkout.findViewById<TextView>(R.id.status_text)
        host.await("the SMS shown as sent") { status.text.contains(checkout.getString(R.string.sumup_mobile_payments_sms_sent)) }
        // Registered before the customer pays, so every CompleteTransactionEvent from here on is
        // counted.
        val completions = CompletionCounter().also { CoreState.getBus().register(it) }
        host.handler.payByLink(code)
        host.awaitResult(checkout)
        // Four rounds of 3 s of looper time plus real sleeps give the polling room to post a
        // second completion. The count must stay 1.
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

    /**
     * Depth first, returning the first EditText found, or null.
     */
    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Registered on the event bus, which calls onComplete once for each completion.
     */
    class CompletionCounter {
        var count = 0

        @Subscribe
        fun onComplete(event: CompleteTransactionEvent) {
            count++
        }
    }
}
