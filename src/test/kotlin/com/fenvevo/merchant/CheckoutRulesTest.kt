package com.fenvevo.merchant

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenvevo.merchant.Models.OrderModel
import com.fenvevo.merchant.Models.TransactionStatus
import com.fenvevo.merchant.Network.rpcActions.rpcActionCheckout
import com.fenvevo.merchant.Network.rpcEvents.rpcEventCheckout
import com.fenvevo.merchant.Network.rpcEvents.rpcEventGetTransactionStatus
import com.fenvevo.merchant.api.SumUpAPI
import com.fenvevo.merchant.serverdriven.model.Params
import com.fenvevo.provider.CheckoutRpcHandler
import com.fenvevo.readerlib.model.CardReaderDeviceInfo
import com.fenvevo.readerlib.model.ConnectionMode
import com.fenvevo.readerlib.model.ReaderType
import com.brilelor.feature.payments.PaymentsTestHost
import com.fenvevo.readerlib.model.ReaderError
import device.reader.CardReaderStandIn
import device.reader.ShadowReaderDevice
import org.robolectric.annotation.Config
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The rules the checkout rests on: what a request carries, how the server's statuses map, and
 * the checkout flow's branches (location off, server error, no card in the reader).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReaderDevice::class])
class CheckoutRulesTest {
    /** How far the provider's clock runs ahead of this machine's. */
    private var serverAhead = 0L
    /**
     * The lambda reads serverAhead each time the server asks for the time, so a later assignment
     * to serverAhead shifts every server call made after it.
     */
    private val host = CheckoutTestHost(PaymentsTestHost.server { System.currentTimeMillis() + serverAhead })
    /**
     * This is the application's LocationManager; its Robolectric shadow lets tests set the last
     * known fix and whether location is enabled.
     */
    private val locationManager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

    @After
    fun stop() = host.stop()

    @Test
    fun requestCarriesTheLocationAndTheReader() {
        // A fix time of 0 is the epoch, which is why the request's time_stamp below is expected to
        // be 1970-01-01T00:00:00Z.
        shadowOf(locationManager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; accuracy = 20f; time = 0 })
        CoreState.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/sdk/")
        OrderModel.Instance().setOrder(BigDecimal("3.20"), null, "EUR", "Table 1", "order-2", null, null)
        val reader = CardReaderDeviceInfo("S-1", "1.2", 12, "Air", 3, 0, ConnectionMode.CABLE, ReaderType.PINPLUS_AIR)

        // Only the params built by the action are checked; nothing is sent for this test.
        val params = rpcActionCheckout(reader, Params(), OrderModel.Instance()).params

        val location = params.getJSONObject("location")
        assertEquals(52.52, location.getDouble("lat"), 1e-9)
        assertEquals(13.40, location.getDouble("lon"), 1e-9)
        assertEquals("1970-01-01T00:00:00Z", location.getString("time_stamp"))
        val readerInfo = params.getJSONObject("reader")
        // ConnectionMode.CABLE is expected to be reported to the server as the connection type
        // "usb".
        assertEquals("usb", readerInfo.getString("connection_type"))
        assertEquals("S-1", readerInfo.getString("serial_number"))
        assertEquals(12, readerInfo.getInt("firmware_vsn_int"))
        assertFalse("a battery level of 0 is not sent", readerInfo.has("battery_level"))
        // The amount keeps the scale of BigDecimal("3.20"), so the trailing zero survives into the
        // request.
        assertEquals("3.20", params.get("amount").toString())
    }

    @Test
    fun negativeIdsAreRemovedFromTheRequest() {
        OrderModel.Instance().setOrder(BigDecimal.ONE, null, "EUR", null, null, null, null)
        val action = rpcActionCheckout(Params(), OrderModel.Instance(), null)
        // Negative ids sit at two levels, the top and params, while a positive id sits deeper,
        // under params.item.
        val request = JSONObject("""{"id":-1,"method":"checkout","params":{"id":-7,"item":{"id":3},"name":"x"}}""")

        // The expected result removes each negative id at any depth, keeps the positive nested id
        // 3, and keeps every other key.
        val cleaned = action.removeNegativeIds(request)

        assertFalse(cleaned.has("id"))
        assertFalse(cleaned.getJSONObject("params").has("id"))
        assertEquals(3, cleaned.getJSONObject("params").getJSONObject("item").getInt("id"))
        assertEquals("x", cleaned.getJSONObject("params").getString("name"))
    }

    @Test
    fun serverStatusesMapToTransactionStatuses() {
        // The helper wraps the given result in a {"result": ...} envelope before the event parses
        // it.
        fun status(result: String) = rpcEventGetTransactionStatus(JSONObject("""{"result":$result}""")).transactionStatus

        assertEquals(TransactionStatus.SUCCESSFUL, status("""{"status":1}"""))
        // A status sent as the string "4" maps the same way a number would.
        assertEquals(TransactionStatus.CUSTOMER_ENTRY_PENDING, status("""{"status":"4"}"""))
        assertEquals(TransactionStatus.UNKNOWN, status("{}"))
        // Both a missing status and an unlisted one (99) fall back to UNKNOWN.
        assertEquals(TransactionStatus.UNKNOWN, status("""{"status":99}"""))
        assertTrue(TransactionStatus.isTransactionPending(TransactionStatus.PENDING))
        assertFalse(TransactionStatus.isTransactionPending(TransactionStatus.CANCELLED))
        // Status 1 passes checkTransactionStatus and 0 does not.
        assertTrue(rpcEventCheckout.checkTransactionStatus(1))
        assertFalse(rpcEventCheckout.checkTransactionStatus(0))
    }

    @Test
    fun locationOffAsksForItAndTheAppGetsGeolocationRequired() {
        shadowOf(locationManager).setLocationEnabled(false)
        val checkout = host.checkout()
        // This waits until the latest dialog is an AlertDialog that has a negative button, because
        // the dialog appears only after the looper has run.
        host.await("the location dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE) != null }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // awaitResult also destroys the finished checkout, as Android would.
        host.awaitResult(checkout)

        assertEquals(SumUpAPI.Response.ResultCode.ERROR_GEOLOCATION_REQUIRED,
            shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        // Declining location ends the checkout before any transaction reaches the server.
        assertTrue(host.handler.transactions().isEmpty())
    }

    @Test
    fun serverErrorFailsTheCheckoutWithItsReason() {
        // The payment screen is opened first, while serverAhead is still 0, so the token is issued
        // on the unshifted clock; the shift afterwards makes it expired.
        host.openPayment()
        serverAhead = 2 * 3600_000L // the app's token has expired
        val checkout = host.checkout()
        host.awaitResult(checkout)

        val result = shadowOf(checkout).resultIntent
        assertEquals(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, result.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        // The server's reason is handed to the app unchanged as the result's message.
        assertEquals("Invalid access token", result.getStringExtra(SumUpAPI.Response.MESSAGE))
    }

    @Test
    fun aReadThatBringsNoCardBackInTimeEndsAsNoCardAndCancelsTheOpenCheckout() {
        // With the reader's slot empty, the read cannot bring a card back.
        CardReaderStandIn.removeCard()
        val checkout = host.checkout()

        host.payByCard(checkout) // the read runs off the main thread, which goes on
        // The host's wait advances the main looper in 50 ms steps for up to 15 s of real time,
        // long enough for the read's time limit to pass.
        host.awaitResult(checkout)

        // The status line ends with the name of the NO_CARD reader error.
        assertTrue(checkout.findViewById<TextView>(R.id.tv_status).text.endsWith(ReaderError.NO_CARD.name))
        // The checkout opened at the server is the only transaction, and it is cancelled, not left
        // pending.
        assertEquals(CheckoutRpcHandler.CANCELLED, host.handler.transactions().single().status)
        assertEquals(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED,
            shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
    }
}
