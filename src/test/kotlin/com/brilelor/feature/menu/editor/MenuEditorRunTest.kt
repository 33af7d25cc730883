package com.brilelor.feature.menu.editor

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.state.LoadStatus
import app.base.state.SyncStatus
import app.res.ids.ViewIds
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment
import com.brilelor.feature.menu.editor.view.EditorFragment
import com.brilelor.feature.menu.editor.view.EditorItemFragment
import com.brilelor.feature.menu.editor.view.EditorMenuFragment
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment
import com.brilelor.feature.menu.editor.view.EditorOptionFragment
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.feature.order.list.view.SettingsBottomSheetDialog
import com.brilelor.feature.order.select.view.MenuItemFragment
import com.brilelor.feature.order.select.view.OrderSelectTabFragment
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.menu.MenuTestHost
import com.brilelor.library.menu.toTree
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.google.firebase.firestore.FirebaseFirestore
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * From the start (signed in, paid by this test's own call), the order board's sheet opens the
 * menu editor; a menu built there is what the app then loads from its database, also after
 * another device's copy of it comes in through the cloud. Its fields keep what is typed into each,
 * and the order screens list its entries as the editor does, the menu's fast scroll naming the
 * category reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1280dp")
class MenuEditorRunTest {

    private val host = MenuTestHost { OrderScreens.startPaid() }

    @After
    fun tearDown() {
        host.database.close()
        OrderScreens.reset()
    }

    private fun button(id: Int): Button = host.view(id)

    private fun back() {
        OrderScreens.navController(host.activity).popBackStack()
    }

    /**
     * Fills the fields of the screen shown, saves with [save] and waits for the stored menu, and
     * the app's once uploaded, to hold [stored] (a person takes that long before the next tap).
     */
    private fun save(save: Int, vararg fields: Pair<String, String>, stored: (Menu2) -> Boolean) {
        fields.forEach { (hint, text) -> host.field(hint).setText(text) }
        host.waitUntil { button(save).isEnabled }
        button(save).performClick()
        host.waitUntil { host.storedMenu()?.let(stored) == true && stored(host.activity.menuViewModel.currentState.menu) }
    }

    private fun open(row: String, screen: Class<*>) {
        host.row(row).performClick()
        host.waitUntil { screen.isInstance(host.screen()) }
    }

    /** The menu without ids and times: what a person sees of it, in its stored order. */
    private fun content(menu: Menu2) = menu.categories.map { category ->
        listOf(category.name, category.orderPosition, category.items.map { item ->
            listOf(item.name, item.price, item.options.map { option ->
                // Option items saved without a position (and copies, under new random ids) keep no set order.
                listOf(option.name, option.minChoices, option.maxChoices, option.items.sortedBy { it.name }.map { listOf(it.name, it.price) })
            })
        })
    }

    /** The order's menu tab [menu] shows [texts]; Latte's and Mocha's (the copy's) line screens show Milk with Oat and Soy. */
    private fun assertOrderMenu(menu: Fragment, texts: List<String>) {
        assertEquals(texts, OrderScreens.rows(menu).flatMap(OrderScreens::texts))
        listOf("Latte", "Mocha").forEach { item ->
            OrderScreens.rows(menu).first { item in OrderScreens.texts(it) }.performClick()
            host.waitUntil { host.screen() is MenuItemFragment && OrderScreens.rows(host.screen()).size > 1 }
            val line = OrderScreens.rows(host.screen()).flatMap(OrderScreens::texts)
            assertEquals(listOf("Milk", "Choose up to 1", "Oat (+£0.40)", "Soy (+£0.30)"), line.take(2) + line.drop(2).sorted())
            back()
            host.waitUntil { host.screen() is OrderSelectTabFragment }
        }
    }

    private fun openEditor() {
        OrderScreens.navController(host.activity).navigate(app.res2.ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        fun sheetRows() = OrderScreens.navHost(host.activity).childFragmentManager.fragments.filterIsInstance<SettingsBottomSheetDialog>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(app.res2.ViewIds.order_list_settings_recycler_view)
        host.waitUntil { sheetRows()?.childCount == 4 }
        sheetRows()!!.getChildAt(2).performClick()
        // The editor stores the (empty) menu its categories belong to, before a person gets to add one.
        host.waitUntil { host.screen() is EditorMenuFragment && host.storedMenu() != null }
        // The app's menu is watched, as the order screens watch it, so each save's upload reaches it.
        host.activity.menuViewModel.state.observe(host.activity) {}
    }

    /** Types [fields] key by key, each into the field under its hint once tapped, as a person would. */
    private fun type(vararg fields: Pair<String, String>) = fields.forEach { (hint, text) ->
        host.field(hint).requestFocus()
        text.forEach { key ->
            OrderScreens.views(host.screen().requireView()).filterIsInstance<EditText>().single { it.isFocused }.append("$key")
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /** The entries of [menu] (categories, items, options, option items) by name, each with its stored position. */
    private fun entries(menu: Menu2): Map<String, Pair<Any, Int?>> = menu.categories.flatMap { category ->
        listOf(category.name to (category to category.orderPosition)) + category.items.flatMap { item ->
            listOf(item.name to (item to item.orderPosition)) + item.options.flatMap { option ->
                listOf(option.name to (option to option.orderPosition)) + option.items.map { it.name to (it to it.orderPosition) }
            }
        }
    }.toMap()

    /** Taps [row] ("Add category", "Add item", ...) and saves the new entry as [name]. */
    private fun add(row: String, name: String) {
        val (screen, save) = mapOf(
            "Add category" to (EditorCategoryFragment::class.java to ViewIds.editor_category_save_button),
            "Add item" to (EditorItemFragment::class.java to ViewIds.editor_item_save_button),
            "Add option" to (EditorOptionFragment::class.java to ViewIds.editor_option_save_button),
            "Add option item" to (EditorOptionItemFragment::class.java to ViewIds.editor_option_item_save_button),
        ).getValue(row)
        open(row, screen)
        // A new entry's id starts with the second it is saved in, and entries without a position are
        // listed by id: a person adds one entry a second at most, so they are listed as added.
        while (System.currentTimeMillis() / 1000 == lastAdded) Thread.sleep(10)
        save(save, "Name" to name) { menu -> name in entries(menu) }
        lastAdded = System.currentTimeMillis() / 1000
    }

    /** The second the last entry was added in. */
    private var lastAdded = 0L

    /** Goes back through [screens] in turn. */
    private fun up(vararg screens: Class<*>) = screens.forEach { screen ->
        back()
        host.waitUntil { screen.isInstance(host.screen()) }
    }

    /** Drags [name] to the top of the shown list, once the screen has reloaded it, and saves the order. */
    private fun drag(save: Int, name: String) {
        host.row(name)
        val before = host.rowTexts()
        (host.screen() as EditorFragment).onDragFinished(0, entries(host.storedMenu()!!).getValue(name).first)
        // The list shows the new order once the move is taken (a person saves after seeing it).
        host.waitUntil { host.rowTexts() != before }
        save(save) { menu -> entries(menu).getValue(name).second == 0 }
    }

    @Test
    fun eachEditorFieldShowsAndSavesOnlyWhatWasTypedIntoIt() {
        openEditor()
        add("Add category", "Drinks")
        open("Add item", EditorItemFragment::class.java)
        type("Name" to "Lemonade", "Description" to "Fresh lemons", "Price" to "2.75")
        val fields = listOf("Name", "Description", "Price", "Stock (empty for no limit)")
        assertEquals(listOf("Lemonade", "Fresh lemons", "2.75", ""), fields.map { host.field(it).text.toString() })
        save(ViewIds.editor_item_save_button) { menu -> menu.categories[0].items.any { it.name == "Lemonade" } }
        assertEquals(listOf("Fresh lemons", BigDecimal("2.75"), -1), host.storedMenu()!!.categories[0].items[0].let { listOf(it.description, it.price, it.stock) })
        add("Add option", "Milk")
        open("Add option item", EditorOptionItemFragment::class.java)
        type("Name" to "Whole", "Extra price" to "0.25")
        assertEquals(listOf("Whole", "0.25"), listOf("Name", "Extra price").map { host.field(it).text.toString() })
        save(ViewIds.editor_option_item_save_button) { menu -> menu.categories[0].items[0].options[0].items.isNotEmpty() }
        assertEquals(BigDecimal("0.25"), host.storedMenu()!!.categories[0].items[0].options[0].items[0].price)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun anItemsFieldsShowItsOwnValuesAfterItsLongListJumpsToTheEndAndBack() {
        openEditor()
        open("Add category", EditorCategoryFragment::class.java)
        save(ViewIds.editor_category_save_button, "Name" to "Drinks") { menu -> menu.categories.isNotEmpty() }
        open("Add item", EditorItemFragment::class.java)
        save(ViewIds.editor_item_save_button, "Name" to "Tap water", "Description" to "Still, free") { menu -> menu.categories[0].items.isNotEmpty() }
        (1..12).forEach { count ->
            open("Add option", EditorOptionFragment::class.java)
            save(ViewIds.editor_option_save_button, "Name" to "Option $count") { menu -> menu.categories[0].items[0].options.size == count }
            up(EditorItemFragment::class.java)
        }
        // The list, as tall as the phone's screen, jumps to its last row and back: each field is bound again in another's view.
        val list = OrderScreens.views(host.screen().requireView()).filterIsInstance<RecyclerView>().single()
        listOf(list.adapter!!.itemCount - 1, 0).forEach { position ->
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 360, 640)
        }
        val fields = listOf("Name", "Description", "Price", "Stock (empty for no limit)")
        assertEquals(listOf("Tap water", "Still, free", "0", ""), fields.map { host.field(it).text.toString() })
        save(ViewIds.editor_item_save_button, "Price" to "1.50") { menu -> menu.categories[0].items[0].price == BigDecimal("1.50") }
    }

    @Test
    fun entriesAddedAfterAReorderComeLastOnTheOrderScreensWhoseFastScrollNamesTheCategory() {
        val (option, item, category, menu) = listOf(EditorOptionFragment::class.java, EditorItemFragment::class.java, EditorCategoryFragment::class.java, EditorMenuFragment::class.java)
        // At each level two entries, the second dragged first and saved, then a new one.
        openEditor()
        add("Add category", "Hot Drinks")
        add("Add item", "Latte")
        add("Add option", "Milk")
        listOf("Oat", "Soy").forEach { add("Add option item", it); up(option) }
        drag(ViewIds.editor_option_save_button, "Soy")
        add("Add option item", "Whole")
        up(option, item)
        add("Add option", "Size")
        up(item)
        drag(ViewIds.editor_item_save_button, "Size")
        add("Add option", "Syrup")
        up(item, category)
        add("Add item", "Tea")
        up(category)
        drag(ViewIds.editor_category_save_button, "Tea")
        add("Add item", "Mocha")
        up(category, menu)
        add("Add category", "Bakery")
        add("Add item", "Scone")
        up(category, menu)
        drag(ViewIds.editor_menu_save_button, "Bakery")
        add("Add category", "Specials")
        add("Add item", "Flapjack")
        up(category, menu, OrdersTabFragment::class.java)

        val orderMenu = OrderScreens.openOrderMenu(host.activity)
        fun names() = OrderScreens.rows(orderMenu).flatMap(OrderScreens::texts).filter { !it.startsWith("£") }
        host.waitUntil { "Flapjack" in names() }
        assertEquals(listOf("Bakery", "Scone", "Hot Drinks", "Tea", "Latte", "Mocha", "Specials", "Flapjack"), names())
        // The fast scroll's handle, held and moved down the list, shows the category of the row it reaches.
        val scroller = orderMenu.requireView().findViewById<ViewGroup>(ViewIds.menu_fastscroll)
        val (bubble, handle) = scroller.getChildAt(0) as TextView to scroller.getChildAt(1)
        assertEquals(View.VISIBLE, handle.visibility)
        val top = IntArray(2).also(scroller::getLocationOnScreen)[1]
        val bubbleTexts = listOf(0f, 0.45f, 0.99f).mapIndexed { index, share ->
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (index == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 0f, top + share * scroller.height, 0))
            host.waitUntil { bubble.visibility == View.VISIBLE }
            bubble.text.toString()
        }
        assertEquals(listOf("Bakery", "Hot Drinks", "Specials"), bubbleTexts)

        OrderScreens.rows(orderMenu).first { "Latte" in OrderScreens.texts(it) }.performClick()
        host.waitUntil { host.screen() is MenuItemFragment && OrderScreens.rows(host.screen()).size > 1 }
        val line = OrderScreens.rows(host.screen()).flatMap(OrderScreens::texts).filter { it != "Choose up to 1" }
        assertEquals(listOf("Size", "Milk", "Soy", "Oat", "Whole", "Syrup"), line)
    }

    @Test
    fun aMenuBuiltInTheEditorIsWhatTheAppLoadsAlsoAfterASyncFromAnotherDevice() {
        val activity = host.activity
        openEditor()

        // Drinks: Latte with Milk (Oat, Soy), and Mocha, which takes a copy of Latte's Milk.
        open("Add category", EditorCategoryFragment::class.java)
        save(ViewIds.editor_category_save_button, "Name" to "Drinks") { menu -> menu.categories.any { it.name == "Drinks" } }
        open("Add item", EditorItemFragment::class.java)
        save(ViewIds.editor_item_save_button, "Name" to "Latte", "Price" to "3.00") { menu -> menu.categories[0].items.any { it.name == "Latte" } }
        open("Add option", EditorOptionFragment::class.java)
        save(ViewIds.editor_option_save_button, "Name" to "Milk") { menu -> menu.categories[0].items[0].options.isNotEmpty() }
        open("Add option item", EditorOptionItemFragment::class.java)
        save(ViewIds.editor_option_item_save_button, "Name" to "Oat", "Extra price" to "0.40") { menu -> menu.categories[0].items[0].options[0].items.size == 1 }
        back()
        open("Add option item", EditorOptionItemFragment::class.java)
        save(ViewIds.editor_option_item_save_button, "Name" to "Soy", "Extra price" to "0.30") { menu -> menu.categories[0].items[0].options[0].items.size == 2 }
        back()
        host.waitUntil { host.screen() is EditorOptionFragment }
        back()
        host.waitUntil { host.screen() is EditorItemFragment }
        back()
        host.waitUntil { host.screen() is EditorCategoryFragment }
        open("Add item", EditorItemFragment::class.java)
        save(ViewIds.editor_item_save_button, "Name" to "Mocha", "Price" to "3.50") { menu -> menu.categories[0].items.size == 2 }
        open("Copy options from other items", EditorOptionCopyFragment::class.java)
        host.withText(host.rowTexts().single { it.startsWith("Milk: ") }).performClick()
        host.waitUntil { button(ViewIds.editor_option_copy_button).isEnabled }
        button(ViewIds.editor_option_copy_button).performClick()
        host.waitUntil { host.screen() is EditorItemFragment && host.storedMenu()!!.categories[0].items[1].options.size == 1 }
        back()
        host.waitUntil { host.screen() is EditorCategoryFragment }
        back()
        host.waitUntil { host.screen() is EditorMenuFragment }

        // Snacks: Crisps and Cookie; Cookie is then deleted.
        open("Add category", EditorCategoryFragment::class.java)
        save(ViewIds.editor_category_save_button, "Name" to "Snacks") { menu -> menu.categories.size == 2 }
        open("Add item", EditorItemFragment::class.java)
        save(ViewIds.editor_item_save_button, "Name" to "Crisps", "Price" to "1.00") { menu -> menu.categories[1].items.size == 1 }
        back()
        host.waitUntil { host.screen() is EditorCategoryFragment }
        open("Add item", EditorItemFragment::class.java)
        save(ViewIds.editor_item_save_button, "Name" to "Cookie", "Price" to "1.50") { menu -> menu.categories[1].items.size == 2 }
        back()
        host.waitUntil { host.screen() is EditorCategoryFragment }
        open("Cookie", EditorItemFragment::class.java)
        // Deleted once the item's screen has loaded, as a person sees it: the other items' options to copy are listed.
        host.row("Copy options from other items")
        button(ViewIds.editor_item_delete_button).performClick()
        host.waitUntil { host.storedMenu()!!.categories[1].items.size == 1 }
        host.waitUntil { host.screen() is EditorCategoryFragment }
        back()
        host.waitUntil { host.screen() is EditorMenuFragment }

        // Snacks first.
        host.row("Snacks")
        (host.screen() as EditorMenuFragment).onDragFinished(0, host.storedMenu()!!.categories[1])
        host.waitUntil { button(ViewIds.editor_menu_save_button).isEnabled }
        button(ViewIds.editor_menu_save_button).performClick()
        host.waitUntil { host.storedMenu()!!.categories[0].name == "Snacks" }

        val oat = listOf("Oat", BigDecimal("0.40"))
        val soy = listOf("Soy", BigDecimal("0.30"))
        val milk = listOf("Milk", 0, 1, listOf(oat, soy))
        val expected = listOf(
            listOf("Snacks", 0, listOf(listOf("Crisps", BigDecimal("1.00"), emptyList<Any>()))),
            listOf("Drinks", 1, listOf(listOf("Latte", BigDecimal("3.00"), listOf(milk)), listOf("Mocha", BigDecimal("3.50"), listOf(milk)))),
        )
        val menuViewModel = activity.menuViewModel
        menuViewModel.dispatch(MenuEvent.Load)
        // Later loads keep DONE while they run: the loaded menu is waited for.
        host.waitUntil { menuViewModel.currentState.firstLoadingState == LoadStatus.DONE && content(menuViewModel.currentState.menu) == expected }
        back()
        host.waitUntil { host.screen() is OrdersTabFragment }
        val orderMenu = OrderScreens.openOrderMenu(activity)
        // The order-creation menu shows it, also after the sync below.
        val menuTexts = listOf("Snacks", "Crisps", "£1.00", "Drinks", "Latte", "£3.00", "Mocha", "£3.50")
        assertOrderMenu(orderMenu, menuTexts)

        // Another device sends the same menu, newer: the app takes it over its own.
        val uid = OrderScreens.USER_ID
        val id = menuViewModel.currentState.menu.id
        host.waitUntil { FirebaseFirestore.getInstance().collection("users").document(uid).collection("menus").document("$id").get().result.exists() }
        val cloud = FirebaseFirestore.getInstance().collection("users").document(uid).collection("menus").document("$id")
            .get().result.toObject(MenuEntity.MenuWithCategories::class.java)!!.toMenu()
        val sent = cloud.copy(lastModified = cloud.lastModified.plusMinutes(5))
        FirebaseFirestore.getInstance().setFromServer("users/$uid/menus/$id", sent.toTree())
        FirebaseFirestore.getInstance().setFromServer("users/$uid/changes/menus", Change("other-device", sent.lastModified.toString()))
        host.waitUntil { menuViewModel.currentState.syncState == SyncStatus.SYNCED && menuViewModel.currentState.menu.lastModified.isEqual(sent.lastModified) }
        assertOrderMenu(orderMenu, menuTexts)
        menuViewModel.dispatch(MenuEvent.Load)
        host.waitUntil { host.storedMenu()!!.lastModified.isEqual(sent.lastModified) }
        assertEquals(expected, content(host.storedMenu()!!))
        assertEquals(expected, content(menuViewModel.currentState.menu))
    }
}
