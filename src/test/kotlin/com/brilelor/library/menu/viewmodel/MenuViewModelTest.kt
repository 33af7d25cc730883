/*
 * Drives the activity's MenuViewModel by dispatching MenuEvents and polling its current state
 * through MenuTestHost.waitUntil. Each test seeds the menu in the host's database or in Firestore.
 * It then compares the resulting state with the stored menu, the Firestore documents and
 * SyncPreferences. Because JUnit builds a new instance for every test, each test gets a fresh
 * host, and so starts signed out with an empty cloud store.
 */
package com.brilelor.library.menu.viewmodel

import app.base.state.LoadStatus
import app.base.state.SyncStatus
import app.settings.AppState
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.menu.MenuTestHost
import com.brilelor.library.menu.toTree
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * The activity's shared menu as onboarding and the realtime watcher drive it: Load, Clear (sync
 * from the cloud) and Dismiss (upload).
 */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {

    /**
     * Created with the test instance; its database handle is closed in close() after each test.
     */
    private val host = MenuTestHost()
    /**
     * Read through the activity each time instead of being kept in a field.
     */
    private val menuViewModel get() = host.activity.menuViewModel

    @Before
    fun observe() {
        // As the onboarding sync page does: results reach the state while it is observed.
        menuViewModel.state.observe(host.activity) {}
    }

    /**
     * A fixed lastModified, so the sync tests can compare timestamps with a known value.
     */
    private val time = ZonedDateTime.of(2024, 3, 5, 12, 0, 0, 0, ZoneOffset.UTC)
    private val latte = Menu2.Item(id = 11, categoryId = 1, name = "Latte", description = "", price = BigDecimal("3.20"),
        stock = -1, orderPosition = 0, labels = emptyList(), options = emptyList())
    /**
     * Categories are listed with orderPosition 1 before 0, so a load ordered by position returns
     * them reversed. The assertions below expect Drinks first, then Cakes.
     */
    private val menu = Menu2(7, time, listOf(
        Menu2.Category(2, 7, "Cakes", 1, emptyList()),
        Menu2.Category(1, 7, "Drinks", 0, listOf(latte)),
    ))

    @After
    fun close() = host.database.close()

    @Test
    fun loadGivesTheStoredMenuInItsOrder() {
        host.store(menu)

        menuViewModel.dispatch(MenuEvent.Load)
        host.waitUntil { menuViewModel.currentState.firstLoadingState == LoadStatus.DONE }

        assertEquals(menu.copy(categories = menu.categories.reversed()), menuViewModel.currentState.menu)
    }

    @Test
    fun syncReplacesTheLocalMenuWithTheCloudCopy() {
        // Stored under the same menu id 7 as the cloud copy, but with a single different category.
        // After the sync, the local menu must equal the cloud tree, not a merge of the two.
        host.store(menu.copy(categories = listOf(Menu2.Category(1, 7, "Old drinks", 0, emptyList()))))
        signIn()
        // One day newer than the stored menu; this value is expected to become the last sync time.
        val cloudMenu = menu.copy(lastModified = time.plusDays(1))
        FirebaseFirestore.getInstance().setFromServer("users/$UID/menus/7", cloudMenu.toTree())

        menuViewModel.dispatch(MenuEvent.Clear)
        host.waitUntil { menuViewModel.currentState.syncState == SyncStatus.SYNCED }

        val expected = cloudMenu.copy(categories = cloudMenu.categories.reversed())
        assertEquals(expected, menuViewModel.currentState.menu)
        assertEquals(expected, host.storedMenu())
        assertEquals(cloudMenu.lastModified, syncPreferences().lastSyncTime)
    }

    @Test
    fun syncWhileSignedOutEndsInError() {
        // The host signed out when it was built, so the sync starts without a user.
        menuViewModel.dispatch(MenuEvent.Clear)

        host.waitUntil { menuViewModel.currentState.syncState == SyncStatus.ERROR }
    }

    @Test
    fun dismissUploadsTheStoredMenuWithANewTimestamp() {
        host.store(menu)
        signIn()

        menuViewModel.dispatch(MenuEvent.Dismiss)
        // The test's menu also has id 7, so this waits for the state to show a menu with that id.
        host.waitUntil { menuViewModel.currentState.menu.id == 7L }

        val uploaded = FirebaseFirestore.getInstance().collection("users").document(UID).collection("menus").document("7")
            .get().result.toObject(MenuEntity.MenuWithCategories::class.java)!!.toMenu()
        // The uploaded copy carries a newer timestamp than the stored menu, not the stored one.
        assertTrue(uploaded.lastModified.isAfter(time))
        assertEquals(uploaded, menuViewModel.currentState.menu)
        assertEquals(uploaded.lastModified, syncPreferences().lastSyncTime)
        // The changes document is polled for, not read at once, before it is compared.
        host.waitUntil { changeOfMenus() != null }
        // The change record carries this client's id and the uploaded timestamp as a string.
        assertEquals(Change(AppState.instance.clientId(), uploaded.lastModified.toString()), changeOfMenus())
    }

    private fun signIn() = FirebaseAuth.getInstance().signIn(FirebaseUser(UID))

    private fun changeOfMenus() = FirebaseFirestore.getInstance().collection("users").document(UID).collection("changes")
        .document("menus").get().result.toObject(Change::class.java)

    /**
     * A new SyncPreferences over the shared-preferences file with this name, built after the
     * dispatch so it reads whatever was written there.
     */
    private fun syncPreferences() =
        SyncPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("com.brilelor.base.core", 0))

    private companion object {
        const val UID = "user-1"
    }
}
