/*
 * Checks the rules behind card refunds, access token refresh, the authorization redirect and the
 * config cloud function, using an in-process provider server and an in-memory Room database. The
 * server's clock is the test's `now` field, so a test can age the tokens it issued by moving that
 * field forward. Refund tests first store an order with one card transaction through
 * storeCardPayment and connect the account. They then run RefundPaymentUseCase through refund and
 * read the stored transaction back with storedTransaction, so each assertion sees what the use
 * case wrote. Since AppState's token settings and the screens' sign-in outlive one test, tearDown
 * clears them after stopping the server and closing the database.
 */
package com.brilelor.feature.payments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import app.base.state.SyncStatus
import app.settings.AppState
import app.sumup.checkout.sumupAuthorizationCode
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.payments.datasource.function.PaymentsFunctions
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.brilelor.library.payments.usecase.RefundPaymentUseCase
import com.brilelor.library.payments.viewmodel.PaymentsAction
import com.google.firebase.functions.FirebaseFunctions
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import net.sumup.server.SumupServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The rules payments rest on: refund limits against the provider, the access token's refresh,
 * and the redirect's and the cloud function's answers.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {

    /** The provider's clock, moved on by the tests. */
    private var now = System.currentTimeMillis()
    /**
     * The lambda reads `now` on every call, so a later change to the field reaches the server
     * without rebuilding it.
     */
    private val server: SumupServer = PaymentsTestHost.server { now }
    private lateinit var database: Database
    private lateinit var orders: OrdersDatabaseRepository

    @Before
    fun setUp() {
        OrderScreens.signIn()
        // allowMainThreadQueries lets the helpers' runBlocking calls query Room on the test
        // thread; each setUp builds a new, empty in-memory database.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).allowMainThreadQueries().build()
        // Both refund and storedTransaction go through this repository, so refunds written by the
        // use case are what the assertions read.
        orders = PaymentsTestHost.orders(database)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
        OrderScreens.reset()
        // Clears the connected account so that a later test starts without tokens.
        AppState.sumupTokenSettings = null
    }

    @Test
    fun refundsGoUpToWhatIsLeftOfTheTransactionAtTheProvider() {
        // The provider knows TX-5 with 5.00 GBP paid and nothing refunded.
        val (order, card) = storeCardPayment("TX-5", "5.00")
        PaymentsTestHost.connect()

        assertTrue(refund(order, card, "3.00") is RefundPaymentUseCase.Result.Success)
        // The later refunds are given the stored copy, which carries the 3.00 already refunded;
        // the earlier `card` object still shows none.
        val refunded = storedTransaction()
        // 5.00 - 3.00 leaves 2.00, so 2.01 is one penny over and comes back as an Error holding
        // the transaction unchanged.
        assertEquals(RefundPaymentUseCase.Result.Error(refunded), refund(order, refunded, "2.01"))
        // Exactly what is left, 2.00, is accepted, bringing the refunded total to 5.00.
        assertTrue(refund(order, refunded, "2.00") is RefundPaymentUseCase.Result.Success)

        // compareTo is used because BigDecimal.equals also compares scale, and 5.00 would not
        // equal 5.
        assertEquals(0, server.transaction("TX-5")!!.refunded.compareTo(BigDecimal(5)))
        assertEquals(0, storedTransaction().refunded.compareTo(BigDecimal(5)))
    }

    @Test
    fun refundOfATransactionTheProviderDoesNotKnowFailsAndChangesNothing() {
        // With register = false the provider has no TX-UNKNOWN, while the database still holds the
        // order and its transaction.
        val (order, card) = storeCardPayment("TX-UNKNOWN", "5.00", register = false)
        PaymentsTestHost.connect()

        assertEquals(RefundPaymentUseCase.Result.Error(card), refund(order, card, "1.00"))
        // A signum of zero means the stored refunded amount is still 0 after the failed call.
        assertEquals(0, storedTransaction().refunded.signum())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnA401AndTheRefundGoesThrough() {
        val (order, card) = storeCardPayment("TX-6", "6.00")
        PaymentsTestHost.connect()
        // The copy keeps the tokens issued by connect, for comparison once the refresh has
        // replaced AppState's settings.
        val stale = AppState.sumupTokenSettings!!.copy()
        // 2 × 60 × 60 × 1000 = 7,200,000 ms moves the provider clock two hours ahead, past the
        // access token's validity, as the next line asserts.
        now += 2 * 60 * 60 * 1000L
        assertFalse(server.isValid(stale.accessToken))

        // The refund succeeds here only if the use case, rejected with a 401, refreshes the token
        // and retries.
        assertTrue(refund(order, card, "1.00") is RefundPaymentUseCase.Result.Success)

        assertEquals(0, server.transaction("TX-6")!!.refunded.compareTo(BigDecimal.ONE))
        // A different refresh token shows the refresh replaced the stored pair rather than reusing
        // the old one.
        assertNotEquals(stale.refreshToken, AppState.sumupTokenSettings!!.refreshToken)
        assertTrue(server.isValid(AppState.sumupTokenSettings!!.accessToken))
    }

    @Test
    fun paymentsViewModelRefreshesTheAccessTokenWithTheStoredRefreshToken() {
        // setup() takes the activity through create, start and resume, building its view models.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Results reach the state only while it is observed, as on screen.
        activity.settingsViewModel.state.observeForever { }
        activity.paymentsViewModel.state.observeForever { }
        PaymentsTestHost.connect()
        // The app syncs its settings once it sees the new token stored; the refresh comes after
        // that sync, as a user's would, since one that overlaps it briefly shows the older token.
        waitUntil { activity.settingsViewModel.currentState.settingsSyncState == SyncStatus.SYNCED }
        // Snapshot of the tokens after the settings sync, which RefreshAccessToken should replace.
        val before = AppState.sumupTokenSettings!!.copy()

        activity.paymentsViewModel.dispatch(PaymentsAction.RefreshAccessToken)

        waitUntil { activity.paymentsViewModel.currentState.accessTokenSyncState == SyncStatus.SYNCED }
        // The server stops accepting the old access token once it has issued a new one.
        assertFalse(server.isValid(before.accessToken))
        assertTrue(server.isValid(AppState.sumupTokenSettings!!.accessToken))
        // An unknown authorization code moves the same state from SYNCED to ERROR.
        activity.paymentsViewModel.dispatch(PaymentsAction.ProcessAuthorization("a code the server never handed out"))
        waitUntil { activity.paymentsViewModel.currentState.accessTokenSyncState == SyncStatus.ERROR }
    }

    @Test
    fun authorizationCodeIsTheRedirectsCodeParameterAlone() {
        // The launch use case starts a browser intent; its `state` query parameter is read back so
        // the redirect below carries the same value.
        runBlocking { LaunchSumupAuthorizationUseCase(RuntimeEnvironment.getApplication()).onExecute() }
        val state = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!.getQueryParameter("state")
        // The redirect carries both code and state; only the code's value is expected back.
        val redirect = Uri.parse("com.brilelor.app://sumup/authorization?code=abc-123&state=$state")
        val activity = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, redirect)).get()
        assertEquals("abc-123", activity.sumupAuthorizationCode())
    }

    @Test
    fun clientSecretAnswerThatIsNotAMapFailsTheCallInsteadOfLeavingItWaiting() {
        val functions = FirebaseFunctions.getInstance()
        // The function is made to answer with a String where a map is expected.
        functions.register("sumupConfig") { "not a map" }
        try {
            val outcome = runBlocking {
                // runCatching turns a thrown exception into a failed Result, so the test can
                // inspect it instead of aborting.
                val call = async { runCatching { PaymentsFunctions(functions).fetchSumupConfig() } }
                // The main looper is idled every 10 ms so callbacks posted to the main thread run;
                // if the call never completes, withTimeoutOrNull gives null after 5 s and the `!!`
                // below fails the test.
                withTimeoutOrNull(5_000) { while (!call.isCompleted) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); kotlinx.coroutines.delay(10) }; call.await() }
            }
            // The String answer surfaces as a ClassCastException rather than a call left waiting.
            assertTrue(outcome!!.exceptionOrNull() is ClassCastException)
        } finally {
            // Restores a map answer with the environment's client secret, so that a later caller
            // of sumupConfig gets a usable config.
            functions.register("sumupConfig") { mapOf("client_secret" to app.settings.Environment.instance.credentials.clientSecret) }
        }
    }

    /** An order paid by card at the provider (registered with it unless [register] is false), stored. */
    private fun storeCardPayment(code: String, amount: String, register: Boolean = true): Pair<Order, Order.Transaction> {
        // The provider registers the code with the same amount and currency as the stored
        // transaction.
        if (register) server.registerTransaction(code, BigDecimal(amount), "GBP")
        // Id 7 and order 7 are the ones storedTransaction loads back.
        val card = Order.Transaction(7, AppState.now, null, Currency.getInstance("GBP"), PaymentType.CARD, BigDecimal(amount),
            cardInfo = Order.Transaction.CardInfo(transactionCode = code))
        // The order carries only this transaction, which keeps storedTransaction's single() valid.
        val order = order(7, OrderStatus.DONE).copy(transactions = setOf(card))
        runBlocking { database.ordersDao().insertOrderWithDetails(order.toEntity()) }
        return order to card
    }

    /**
     * single() throws unless order 7 holds exactly one transaction.
     */
    private fun storedTransaction() = runBlocking { orders.loadOrder(7) }!!.toOrder().transactions.single()

    private fun refund(order: Order, transaction: Order.Transaction, amount: String) =
        PaymentsTestHost.run(PaymentsTestHost.refunds(orders), RefundPaymentUseCase.Argument(order, transaction, BigDecimal(amount)))
}
