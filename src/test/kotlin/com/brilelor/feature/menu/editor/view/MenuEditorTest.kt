/*
 * Each test stores the fixed three-category menu built in the fields below, opens one editor
 * screen through MenuTestHost, fills fields or taps buttons, and then polls with host.waitUntil
 * until the database or the screen shows the change. The host's database is read back with
 * storedMenu or with the DAO in storedItem, and it is closed after every test. Tests look up a row
 * the screen should show, such as "Snacks" or "Latte", before acting on it. The last test skips
 * the host and checks only how EditorOptionCopyModule reads options from a bundle that has been
 * through a Parcel.
 */
package com.brilelor.feature.menu.editor.view

import android.os.Bundle
import android.os.Parcel
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.core.os.bundleOf
import app.menu.editor.EditorOptionCopyModule
import app.res.ids.ViewIds
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.toItem
import com.brilelor.library.menu.MenuTestHost
import com.google.android.material.appbar.MaterialToolbar
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * The six menu editor screens, opened in MainActivity through the editor's navigation graph and
 * injected by the app graph, writing to the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class MenuEditorTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own host.
     */
    private val host = MenuTestHost()

    /**
     * A fixed time keeps the stored menu's timestamp the same on every run.
     */
    private val time = ZonedDateTime.of(2024, 3, 5, 12, 0, 0, 0, ZoneOffset.UTC)
    /**
     * Its second argument, 31, ties Oat to the Milk option below, which has id 31.
     */
    private val oat = Menu2.Option.OptionItem(41, 31, "Oat", BigDecimal("0.40"), 0, emptyList())
    private val milk = Menu2.Option(31, 11, "Milk", 0, 1, 0, listOf(oat))
    private val latte = item(11, "Latte", listOf(milk))
    /**
     * Mocha's Milk has Latte's content under new ids (option 32, item 42) and itemId 12, so the
     * copy test can check that equal content is not offered again.
     */
    private val mocha = item(12, "Mocha", listOf(milk.copy(id = 32, itemId = 12, items = listOf(oat.copy(id = 42, optionId = 32)))))
    private val small = Menu2.Option.OptionItem(43, 33, "Small", BigDecimal.ZERO, 0, emptyList())
    /**
     * Size belongs to Tea (itemId 13) and is the only option Latte lacks.
     */
    private val size = Menu2.Option(33, 13, "Size", 1, 1, 0, listOf(small))
    private val tea = item(13, "Tea", listOf(size))
    /**
     * Every fixture item has categoryId 1, which is Drinks, and every category names menu 7.
     */
    private val drinks = Menu2.Category(1, 7, "Drinks", 0, listOf(latte, mocha, tea))
    /**
     * Cakes has id 2, which the new-item test expects as the saved item's categoryId.
     */
    private val cakes = Menu2.Category(2, 7, "Cakes", 1, emptyList())
    private val snacks = Menu2.Category(3, 7, "Snacks", 2, emptyList())
    private val menu = Menu2(7, time, listOf(drinks, cakes, snacks))

    /**
     * Closes the host's database after each test.
     */
    @After
    fun close() = host.database.close()

    @Test
    fun categoriesDraggedIntoOrderAreSavedWithTheirNewPositions() {
        host.store(menu)
        // The cast gives access to onDragFinished, which the test calls in place of a real drag.
        val screen = host.openEditor() as EditorMenuFragment
        host.row("Snacks")

        // A move is dropped by Reset.
        screen.onDragFinished(0, snacks)
        // Save turns on only once a move is pending.
        host.waitUntil { button(ViewIds.editor_menu_save_button).isEnabled }
        // Reset is the toolbar's first menu item, and it is shown while a move is pending.
        val reset = host.view<MaterialToolbar>(ViewIds.editor_menu_toolbar).menu.getItem(0)
        assertTrue(reset.isVisible)
        host.view<MaterialToolbar>(ViewIds.editor_menu_toolbar).menu.performIdentifierAction(reset.itemId, 0)
        host.waitUntil { !button(ViewIds.editor_menu_save_button).isEnabled }

        // Moves add up until saved; each category then takes its index as position.
        screen.onDragFinished(0, snacks)
        // Moving Snacks to index 0 turns Drinks, Cakes, Snacks into Snacks, Drinks, Cakes. The
        // rows also hold the "Categories" header and the trailing "Add category" row.
        host.waitUntil { host.rowTexts() == listOf("Categories", "Snacks", "Drinks", "Cakes", "Add category") }
        // Moving Drinks to index 2 then gives Snacks, Cakes, Drinks.
        screen.onDragFinished(2, drinks)
        host.waitUntil { host.rowTexts() == listOf("Categories", "Snacks", "Cakes", "Drinks", "Add category") }
        button(ViewIds.editor_menu_save_button).performClick()

        host.waitUntil { host.storedMenu()!!.categories.map { it.name } == listOf("Snacks", "Cakes", "Drinks") }
        // Positions are renumbered from 0 in list order rather than kept from the fixture.
        assertEquals(listOf(0, 1, 2), host.storedMenu()!!.categories.map { it.orderPosition })
        // Once everything is saved, nothing is pending, so Save turns off again.
        host.waitUntil { !button(ViewIds.editor_menu_save_button).isEnabled }
    }

    @Test
    fun newCategoryIsSavedAndThenRenamed() {
        host.store(menu)
        host.openEditor()
        host.row("Snacks")
        host.row("Add category").performClick()
        host.waitUntil { host.screen() is EditorCategoryFragment }
        // Save stays off while the name is empty.
        assertFalse(button(ViewIds.editor_category_save_button).isEnabled)

        host.field("Name").setText("Sweets")
        host.waitUntil { button(ViewIds.editor_category_save_button).isEnabled }
        button(ViewIds.editor_category_save_button).performClick()
        host.waitUntil { host.storedMenu()!!.categories.any { it.name == "Sweets" } }
        // Once stored, the category takes items.
        host.row("Add item")

        // This second save happens on the same screen, so it edits the stored Sweets category.
        host.field("Name").setText("Desserts")
        host.waitUntil { button(ViewIds.editor_category_save_button).isEnabled }
        button(ViewIds.editor_category_save_button).performClick()
        host.waitUntil { host.storedMenu()!!.categories.any { it.name == "Desserts" } }
        // There are exactly four names and Sweets is gone, which shows the rename updated the new
        // category in place; it stays last, after the fixture's three.
        assertEquals(listOf("Drinks", "Cakes", "Snacks", "Desserts"), host.storedMenu()!!.categories.map { it.name })
        assertEquals(7L, host.storedMenu()!!.categories.last().menuId)
    }

    @Test
    fun deletingACategoryTakesItsItemsAndTheirOptions() {
        host.store(menu)
        // Opening at the category destination with these arguments skips the menu screen.
        host.openEditor(app.R.id.EditorCategoryFragment, bundleOf("arg_menu" to menu, "arg_menu_category" to drinks))
        host.row("Latte")

        button(ViewIds.editor_category_delete_button).performClick()

        host.waitUntil { host.screen() is EditorMenuFragment }
        assertEquals(listOf("Cakes", "Snacks"), host.storedMenu()!!.categories.map { it.name })
        runBlocking {
            assertNull(host.database.menuDao().getItemWithOptions(latte.id))
            // All three fixture options belong to Drinks items, so an empty list shows they were
            // deleted along with the category.
            assertEquals(emptyList<Any>(), host.database.menuDao().getOptionsWithOptionItems())
        }
    }

    @Test
    fun newItemIsSavedWithItsDetails() {
        host.store(menu)
        // No item argument is given, so the screen creates a new item in Cakes.
        host.openEditor(app.R.id.EditorItemFragment, bundleOf("arg_menu_category" to cakes))

        host.field("Name").setText("Brownie")
        host.field("Description").setText("Chocolate")
        host.field("Price").setText("2.50")
        host.field("Stock (empty for no limit)").setText("5")
        host.withText("Vegan").performClick()
        host.waitUntil { button(ViewIds.editor_item_save_button).isEnabled }
        button(ViewIds.editor_item_save_button).performClick()

        // Index 1 is Cakes, because categories are read back in their stored order.
        host.waitUntil { host.storedMenu()!!.categories[1].items.isNotEmpty() }
        val brownie = host.storedMenu()!!.categories[1].items.single()
        assertEquals(
            listOf("Brownie", "Chocolate", BigDecimal("2.50"), 5, listOf(Menu2.DietaryLabel.VEGAN), 2L),
            listOf(brownie.name, brownie.description, brownie.price, brownie.stock, brownie.labels, brownie.categoryId),
        )
        // The saved item now offers "Add option".
        host.row("Add option")
    }

    @Test
    fun newOptionIsSavedWithItsChoiceLimits() {
        host.store(menu)
        host.openEditor(app.R.id.EditorOptionFragment, bundleOf("arg_menu_item" to tea))

        host.field("Name").setText("Sugar")
        (host.field("Maximum choices") as AutoCompleteTextView).let { it.onItemClickListener.onItemClick(null, it, 2, 0) }
        host.waitUntil { button(ViewIds.editor_option_save_button).isEnabled }
        button(ViewIds.editor_option_save_button).performClick()

        // Tea already had Size, so a second option means Sugar was added.
        host.waitUntil { storedItem(tea.id).options.size == 2 }
        val sugar = storedItem(tea.id).options.single { it.name == "Sugar" }
        assertEquals(listOf<Any>(13L, 0, 3), listOf(sugar.itemId, sugar.minChoices, sugar.maxChoices))
        host.row("Add option item")
    }

    @Test
    fun optionItemIsSavedAndDeleted() {
        host.store(menu)
        // The screen edits Latte's Milk, which holds only Oat.
        host.openEditor(app.R.id.EditorOptionItemFragment, bundleOf("arg_menu_option" to milk))

        host.field("Name").setText("Soy")
        host.field("Extra price").setText("0.30")
        host.waitUntil { button(ViewIds.editor_option_item_save_button).isEnabled }
        button(ViewIds.editor_option_item_save_button).performClick()
        // Oat plus Soy makes two items.
        host.waitUntil { storedItem(latte.id).options.single().items.size == 2 }
        val soy = storedItem(latte.id).options.single().items.single { it.name == "Soy" }
        assertEquals(BigDecimal("0.30"), soy.price)

        // The delete button is shown only after the item has been stored.
        host.waitUntil { button(ViewIds.editor_option_item_delete_button).isShown }
        button(ViewIds.editor_option_item_delete_button).performClick()
        host.waitUntil { host.screen() is EditorMenuFragment }
        // Only the fixture's Oat remains, unchanged.
        assertEquals(listOf(oat), storedItem(latte.id).options.single().items)
    }

    @Test
    fun onlyOptionsTheItemLacksAreOfferedAndCopiedUnderNewIds() {
        host.store(menu)
        // Opening at the item destination with both arguments edits the stored Latte.
        host.openEditor(app.R.id.EditorItemFragment, bundleOf("arg_menu_category" to drinks, "arg_menu_item" to latte))

        // Mocha's Milk has the content of Latte's own, so only Tea's Size is offered.
        host.row("Copy options from other items").performClick()
        host.waitUntil { host.screen() is EditorOptionCopyFragment }
        host.row("Size: Small")
        // Only the header and Tea's Size are listed; Mocha's Milk is left out.
        assertEquals(listOf("Options of other items", "Size: Small"), host.rowTexts())
        host.withText("Size: Small").performClick()
        host.waitUntil { button(ViewIds.editor_option_copy_button).isEnabled }
        button(ViewIds.editor_option_copy_button).performClick()

        host.waitUntil { host.screen() is EditorItemFragment }
        val copy = storedItem(latte.id).options.single { it.name == "Size" }
        // The copy gets a new option id, and the next two lines check that it also has Latte as
        // its item and a new id for its item.
        assertNotEquals(size.id, copy.id)
        assertEquals(size.copy(id = copy.id, itemId = latte.id, items = listOf(small.copy(id = copy.items.single().id, optionId = copy.id))), copy)
        assertNotEquals(small.id, copy.items.single().id)
        // Tea keeps its own Size untouched.
        assertEquals(listOf(size), storedItem(tea.id).options)
        // Latte now has both, so nothing is left to copy.
        host.row("Size")
        host.waitUntil { "Copy options from other items" !in host.rowTexts() }
    }

    @Test
    fun optionsToCopyAreReadFromAParcelledBundle() {
        val parcel = Parcel.obtain()
        // The options are put in as an array, so after the round trip the bundle holds an array
        // rather than a list.
        bundleOf("arg_menu_item" to latte, "arg_menu_options" to arrayOf(milk, size)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val fragment = EditorOptionCopyFragment()
        // Setting the class loader lets the bundle read the Menu2 classes back.
        fragment.arguments = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Menu2::class.java.classLoader }
        parcel.recycle()

        // The module must turn the array back into a list in the original order.
        assertEquals(listOf(milk, size), EditorOptionCopyModule().getOptionsArgument(fragment))
    }

    private fun button(id: Int): Button = host.view(id)

    /**
     * Fails through !! if the item is missing.
     */
    private fun storedItem(id: Long) = runBlocking { host.database.menuDao().getItemWithOptions(id)!!.toItem() }

    /**
     * Every item costs 3.00 and has stock -1; its position equals its id, so Latte is at 11, Mocha
     * at 12 and Tea at 13.
     */
    private fun item(id: Long, name: String, options: List<Menu2.Option>) = Menu2.Item(
        id = id, categoryId = 1, name = name, description = "", price = BigDecimal("3.00"), stock = -1,
        orderPosition = id.toInt(), labels = emptyList(), options = options,
    )
}
