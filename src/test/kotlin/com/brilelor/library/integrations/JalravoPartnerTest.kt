/*
 * Exercises prep-stage updates and order sync against a local partner server, started for each
 * test on the environment's partner URL, and the partner orders kept in Firestore under the
 * signed-in user. The properties build the API repository, the stage use case and the Firestore
 * repository through their factory objects. Before each test the server starts, each emission from
 * the use case's results is counted, and "shop-1" is signed in; after each test all of this is
 * undone and Firestore is cleared. Suspend calls run through onMain, and stage updates wait on the
 * result counter, both by pumping the main looper.
 */
package com.brilelor.library.integrations

import app.di.providers.CoroutineScopeFactory
import app.di.providers.FirebaseModule
import app.di.providers.OkHttpBuilderFactory
import app.jalravo.network.JalravoApiFactory
import app.jalravo.network.JalravoApiProvider
import app.settings.Environment
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.exception.NotSignedInException
import com.brilelor.library.integrations.datasource.firestore.IntegrationsFirestoreFactory
import com.brilelor.library.integrations.datasource.network.authentication.JalravoKeyInterceptorFactory
import com.brilelor.library.integrations.model.OrderJalravoDto
import com.brilelor.library.integrations.repository.IntegrationsFirestoreRepositoryFactory
import com.brilelor.library.integrations.repository.JalravoApiRepositoryFactory
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCase
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCase.Argument.Stage
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCaseFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.jalravo.partner.JalravoPartnerServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.ZonedDateTime

/**
 * The delivery partner's API (the stand-in server on the environment's partner URL) and its
 * orders in Firestore, reached through the committed factories as the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
class JalravoPartnerTest {

    private val partner = JalravoPartnerServer(Environment.instance.environment.urls.jalravo, lifetimeMillis = 60_000)
    private val firebaseModule = FirebaseModule()
    private val firestore = FirebaseFirestore.getInstance()
    private val apiRepository = JalravoApiRepositoryFactory.create(
        JalravoApiFactory.create(JalravoApiProvider(), OkHttpBuilderFactory.create(firebaseModule), JalravoKeyInterceptorFactory.create())
    )
    private val stageUseCase = UpdateJalravoOrderStageUseCaseFactory.create(CoroutineScopeFactory.create(firebaseModule), apiRepository).get()
    private val firestoreRepository = IntegrationsFirestoreRepositoryFactory.create(
        IntegrationsFirestoreFactory.create(Provider { firestore }, Provider { AuthManager(FirebaseAuth.getInstance()) })
    ).get()
    private val scope = MainScope()
    /**
     * Read and compared by updateStages to know when each update has produced a result.
     */
    private var stageResults = 0

    @Before
    fun start() {
        partner.start()
        stageUseCase.results().observeForever { stageResults++ }
        // The user id matches the users/shop-1 document paths written and read in the tests.
        FirebaseAuth.getInstance().signIn(FirebaseUser("shop-1"))
    }

    @After
    fun stop() {
        scope.cancel()
        partner.stop()
        FirebaseAuth.getInstance().signOut()
        firestore.clear()
    }

    @Test
    fun eachPrepStageIsPostedUnderItsName() {
        // The order must be known to the partner for its stage posts to be recorded.
        partner.placeOrder("gb:1")

        updateStages("gb:1", Stage.IN_KITCHEN, Stage.READY_FOR_COLLECTION, Stage.COLLECTED)

        // Stages arrive in call order, under their snake-case names.
        assertEquals(listOf("in_kitchen", "ready_for_collection", "collected"), partner.prepStages().map { it.value })
        assertEquals(setOf("gb:1"), partner.prepStages().map { it.orderId }.toSet())
        // Each parse throws if occurredAt is not a zoned date-time string, which fails the test.
        partner.prepStages().forEach { ZonedDateTime.parse(it.occurredAt) }
    }

    @Test
    fun aStageUpdateEndsWhetherThePartnerRefusesItOrCannotBeReached() {
        // The partner does not know the order: it answers 404, and the update still ends.
        updateStages("gb:unknown", Stage.IN_KITCHEN)
        // With the server stopped, the following update has nowhere to go, so the partner records
        // no stage for either order.
        partner.stop()
        partner.placeOrder("gb:2")
        // The partner cannot be reached: the failure is logged, and the update still ends.
        updateStages("gb:2", Stage.COLLECTED)

        assertEquals(emptyList<JalravoPartnerServer.Update>(), partner.prepStages())
    }

    @Test
    fun aPartnerOrderWaitsInFirestoreUntilTakenAndAcknowledged() {
        // gb:0 already carries an acknowledgement time, so only gb:1 is listed as waiting.
        firestore.setFromServer("users/shop-1/jalravo/gb:1", partnerOrder("gb:1"))
        firestore.setFromServer("users/shop-1/jalravo/gb:0", partnerOrder("gb:0").copy(restaurant_acknowledged_at = "2024-03-05T18:00Z"))
        partner.placeOrder("gb:1")

        assertEquals(listOf("gb:1"), onMain { firestoreRepository.loadJalravoOrders() }.map { it.order.id })
        firestoreRepository.acknowledgeJalravoOrder("gb:1")
        // Returns the HTTP response, whose code the test checks for 204.
        val response = onMain { apiRepository.get().sync("gb:1") }

        assertEquals(emptyList<OrderJalravoDto>(), onMain { firestoreRepository.loadJalravoOrders() })
        val stored = firestore.collection("users/shop-1/jalravo").document("gb:1").get().result
        assertTrue(stored.getString("restaurant_acknowledged_at")!!.isNotEmpty())
        assertEquals(204, response.code())
        assertEquals(listOf("gb:1" to "succeeded"), partner.syncStatuses().map { it.orderId to it.value })

        // Once signed out, loading fails, and onMain rethrows that failure on the test thread.
        FirebaseAuth.getInstance().signOut()
        assertTrue(runCatching { onMain { firestoreRepository.loadJalravoOrders() } }.exceptionOrNull() is NotSignedInException)
    }

    private fun partnerOrder(id: String) = OrderJalravoDto(event = "new_order", order = OrderJalravoDto.Order(id = id, display_id = id))

    /**
     * Sends one stage at a time and waits for one new result before the next, so the stages are
     * posted in the order given.
     */
    private fun updateStages(orderId: String, vararg stages: Stage) {
        stages.forEach { stage ->
            val before = stageResults
            stageUseCase.execute(scope, UpdateJalravoOrderStageUseCase.Argument(orderId, stage))
            awaitMain { stageResults > before }
        }
    }

    /**
     * Launches the block on MainScope and keeps its success or failure as a Result; a null outcome
     * means it is still running. getOrThrow rethrows any failure to the caller.
     */
    private fun <T> onMain(block: suspend () -> T): T {
        var outcome: Result<T>? = null
        scope.launch { outcome = runCatching { block() } }
        awaitMain { outcome != null }
        return outcome!!.getOrThrow()
    }

    /** Runs the main looper until [done], for at most 10 seconds. */
    private fun awaitMain(done: () -> Boolean) {
        // On timeout, check throws IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
