/*
 * Starts MainActivity for menu tests and opens a second Room handle so a test can put menus in and
 * read them back. The constructor clears the Firestore instance and signs out before calling
 * start, so the activity always begins with no user and an empty cloud store. Screen helpers find
 * the NavHostFragment on each call and read its primary fragment. They search that fragment's
 * views for the first RecyclerView, lay it out at a fixed size, and then look through the rows'
 * views. waitUntil idles the main looper between checks, which the row lookups and the tests use
 * to wait for background work.
 */
package com.brilelor.library.menu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.toCategoryEntity
import com.brilelor.library.database.datasource.database.mapping.toItemEntity
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.datasource.database.mapping.toMenuEntity
import com.brilelor.library.database.datasource.database.mapping.toOptionEntity
import com.brilelor.library.database.datasource.database.mapping.toOptionItemEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * MainActivity started through the app graph (by [start], after signing out and emptying the
 * cloud), and a second handle on the app's database file to put menus in and read them back.
 */
class MenuTestHost(start: () -> MainActivity = { Robolectric.buildActivity(MainActivity::class.java).setup().get() }) {

    // Kotlin runs init blocks and property initializers in declaration order, so this clearing
    // happens before activity is built below.
    init {
        FirebaseFirestore.getInstance().clear()
        FirebaseAuth.getInstance().signOut()
    }

    val activity: MainActivity = start()

    // allowMainThreadQueries keeps Room from rejecting calls made from the test's main thread,
    // where store and storedMenu block.
    val database: Database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "database")
        .allowMainThreadQueries()
        .build()

    // Looked up again on every access rather than cached, so it follows whatever fragment the
    // activity's manager holds at the time.
    private val navHost
        get() = activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host) as NavHostFragment

    fun store(menu: Menu2) = runBlocking { database.menuDao().saveMenuWithCategoriesTree(menu.toTree()) }

    // Null when the DAO finds no stored menu.
    fun storedMenu(): Menu2? = runBlocking { database.menuDao().getMenuWithCategories()?.toMenu() }

    /**
     * Runs the main looper (and lets the database threads work) until [condition] holds.
     */
    fun waitUntil(condition: () -> Boolean) {
        // A 10-second deadline; check throws IllegalStateException with the message below once it
        // passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            // Each pass idles the main looper, then sleeps 5 ms so work on other threads can post
            // its results.
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // One more idle after the condition holds, so work posted by the last change runs before
        // the caller continues.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Opens the menu editor's graph on its first screen, then on [destination] with [arguments].
     */
    fun openEditor(destination: Int? = null, arguments: Bundle? = null): Fragment {
        // Setting the graph shows its start destination; navigating afterwards puts the optional
        // destination on top of it.
        navHost.navController.setGraph(app.R.xml.menu_editor_navigation_graph)
        destination?.let { navHost.navController.navigate(it, arguments) }
        // Lets the fragment transactions run, so that screen() returns the fragment that is now
        // shown.
        ShadowLooper.idleMainLooper()
        return screen()
    }

    // Throws if the child manager has no primary navigation fragment.
    fun screen(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    /** The list row showing [text], once it is shown. */
    fun row(text: String): View {
        // Set inside the condition lambda so the row found on the last poll is the one returned;
        // each poll lays the list out again.
        var found: View? = null
        waitUntil {
            found = rows().firstOrNull { row -> texts(row).contains(text) }
            found != null
        }
        return found!!
    }

    // Each row's texts in row order, flattened into one list.
    fun rowTexts(): List<String> = rows().flatMap(::texts)

    /** The field of the list whose hint is [hint]. */
    fun field(hint: String): EditText =
        rows().flatMap(::descendants).filterIsInstance<TextInputLayout>().first { it.hint == hint }.editText!!

    /** The view of the list showing [text] (a chip, a check box). */
    fun withText(text: String): TextView =
        rows().flatMap(::descendants).filterIsInstance<TextView>().first { it !is EditText && it.text.toString() == text }

    // Searches only the current screen's view, and throws if the id is not found there.
    fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    private fun rows(): List<View> {
        // The first RecyclerView in a depth-first search. The search does not look inside a
        // RecyclerView it finds, so a nested list is never picked over its parent.
        val list = recyclerViewIn(screen().requireView())!!
        // Measures and lays out the list at 800 × 4000 px so it attaches rows without a real
        // layout pass. Only rows that fit inside those 4000 px are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 4000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    // Only the view's own visibility is checked, not its parents'. Field contents are skipped
    // because EditText is a TextView.
    private fun texts(view: View): List<String> = descendants(view)
        .filter { it is TextView && it !is EditText && it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        .map { (it as TextView).text.toString() }

    // Lists the view itself and then its descendants in pre-order.
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    private fun recyclerViewIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerViewIn(view.getChildAt(it)) }
        else -> null
    }
}

/** The menu as the entity tree the DAO and the cloud store. */
fun Menu2.toTree() = MenuEntity.MenuWithCategories(
    toMenuEntity(),
    categories.map { category ->
        MenuEntity.CategoryWithItems(category.toCategoryEntity(), category.items.map { item ->
            MenuEntity.ItemWithOptions(item.toItemEntity(), item.options.map { option ->
                MenuEntity.OptionWithOptionItems(option.toOptionEntity(), option.items.map { it.toOptionItemEntity() })
            })
        })
    }
)
