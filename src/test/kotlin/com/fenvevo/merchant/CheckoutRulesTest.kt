package com.fenvevo.merchant

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.widget.Button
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
import device.cardreader.CardReaderDevice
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
 * the checkout flow's branches (location off, server error, cancel).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRulesTest {
    private val host = CheckoutTestHost()
    private val locationManager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

    @After
    fun stop() {
        host.stop()
        CardReaderDevice.plugIn()
    }

    @Test
    fun requestCarriesTheLocationAndTheReader() {
        host.login()
        shadowOf(locationManager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; accuracy = 20f; time = 0 })
        CoreState.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/sdk/")
        OrderModel.Instance().setOrder(BigDecimal("3.20"), null, "EUR", "Table 1", "order-2", null, null)
        val reader = CardReaderDeviceInfo("S-1", "1.2", 12, "Air", 3, 0, ConnectionMode.CABLE, ReaderType.PINPLUS_AIR)

        val params = rpcActionCheckout(reader, Params(), OrderModel.Instance()).params

        val location = params.getJSONObject("location")
        assertEquals(52.52, location.getDouble("lat"), 1e-9)
        assertEquals(13.40, location.getDouble("lon"), 1e-9)
        assertEquals("1970-01-01T00:00:00Z", location.getString("time_stamp"))
        val readerInfo = params.getJSONObject("reader")
        assertEquals("usb", readerInfo.getString("connection_type"))
        assertEquals("S-1", readerInfo.getString("serial_number"))
        assertEquals(12, readerInfo.getInt("firmware_vsn_int"))
        assertFalse("a battery level of 0 is not sent", readerInfo.has("battery_level"))
        assertEquals("3.20", params.get("amount").toString())
    }

    @Test
    fun negativeIdsAreRemovedFromTheRequest() {
        host.login()
        OrderModel.Instance().setOrder(BigDecimal.ONE, null, "EUR", null, null, null, null)
        val action = rpcActionCheckout(Params(), OrderModel.Instance(), null)
        val request = JSONObject("""{"id":-1,"method":"checkout","params":{"id":-7,"item":{"id":3},"name":"x"}}""")

        val cleaned = action.removeNegativeIds(request)

        assertFalse(cleaned.has("id"))
        assertFalse(cleaned.getJSONObject("params").has("id"))
        assertEquals(3, cleaned.getJSONObject("params").getJSONObject("item").getInt("id"))
        assertEquals("x", cleaned.getJSONObject("params").getString("name"))
    }

    @Test
    fun serverStatusesMapToTransactionStatuses() {
        fun status(result: String) = rpcEventGetTransactionStatus(JSONObject("""{"result":$result}""")).transactionStatus

        assertEquals(TransactionStatus.SUCCESSFUL, status("""{"status":1}"""))
        assertEquals(TransactionStatus.CUSTOMER_ENTRY_PENDING, status("""{"status":"4"}"""))
        assertEquals(TransactionStatus.UNKNOWN, status("{}"))
        assertEquals(TransactionStatus.UNKNOWN, status("""{"status":99}"""))
        assertTrue(TransactionStatus.isTransactionPending(TransactionStatus.PENDING))
        assertFalse(TransactionStatus.isTransactionPending(TransactionStatus.CANCELLED))
        assertTrue(rpcEventCheckout.checkTransactionStatus(1))
        assertFalse(rpcEventCheckout.checkTransactionStatus(0))
    }

    @Test
    fun locationOffAsksForItAndTheAppGetsGeolocationRequired() {
        host.login()
        shadowOf(locationManager).setLocationEnabled(false)
        val checkout = host.checkout()
        host.await("the location dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE) != null }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.awaitResult(checkout)

        assertEquals(SumUpAPI.Response.ResultCode.ERROR_GEOLOCATION_REQUIRED,
            shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertTrue(host.handler.transactions().isEmpty())
    }

    @Test
    fun serverErrorFailsTheCheckoutWithItsReason() {
        host.login(token = "expired-token")
        val checkout = host.checkout()
        host.awaitResult(checkout)

        val result = shadowOf(checkout).resultIntent
        assertEquals(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, result.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertEquals("Invalid access token", result.getStringExtra(SumUpAPI.Response.MESSAGE))
    }

    @Test
    fun readerWithoutCardCancelsTheOpenCheckout() {
        host.login()
        CardReaderDevice.find().removeCard()
        val checkout = host.checkout()
        val card = checkout.findViewById<Button>(R.id.checkout_action_button)
        host.await("the checkout screens") { card.isEnabled }

        card.performClick()
        host.awaitResult(checkout)

        assertEquals(CheckoutRpcHandler.CANCELLED, host.handler.transactions().single().status)
        assertEquals(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED,
            shadowOf(checkout).resultIntent.getIntExtra(SumUpAPI.Response.RESULT_CODE, 0))
        assertTrue(host.cardPayments.isEmpty())
    }
}
