/*
 * Binds OrderRowItem to one reused view holder inside MainActivity, then reads the card's texts
 * and its timer's text, colour and alpha. bind builds a fresh item over the same holder, the way a
 * recycled row is rebound, and then idles the main looper. tick advances the looper by one timer
 * period, so timer changes are asserted after ticks.
 */
package com.brilelor.feature.order.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.format.toDateTimeRelativeToToday
import app.res2.R
import app.res2.ViewIds
import app.settings.AppState
import app.ui.extensions.getColorFromAttribute
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.list.view.status.OrderRowItem
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The order card, bound as the board binds it, in the app's activity (its theme and settings).
 */
@RunWith(RobolectricTestRunner::class)
class OrderRowItemTest {

    private lateinit var activity: MainActivity
    private lateinit var holder: ItemViewHolder

    private val timestamp get() = holder.itemView.findViewById<TextView>(ViewIds.item_order_row_timestamp)

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Inflated against a FrameLayout for its layout params but not attached; this one holder
        // serves every bind in a test.
        holder = ItemViewHolder(activity.layoutInflater.inflate(R.layout.item_order_row, FrameLayout(activity), false))
    }

    @After
    fun tearDown() = OrderScreens.reset()

    @Test
    fun cardShowsTheOrderWithItsItemsAndALiveTimer() {
        bind(order(1, OrderStatus.MAKE, minutesAgo = 3))

        assertTrue(texts(holder.itemView).containsAll(listOf("Eat in", "Order #1", "2x", "Burger", "Collect")))
        // The unpaid make card hides its price, while the paid done card further down shows
        // £13.00.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(ViewIds.item_order_row_price).visibility)
        assertTrue(timestamp.text.matches(Regex("3m \\d+s")))

        // Moves the app's clock two minutes ahead, so the next tick shows 3 plus 2 minutes.
        AppState.timeDeltaNanos = TimeUnit.MINUTES.toNanos(2)
        tick()
        assertTrue(timestamp.text.matches(Regex("5m \\d+s")))

        bind(order(2, OrderStatus.DONE, minutesAgo = 1, paid = true))
        // The done card shows an item count, its price, and Collect, which on the board labels a
        // done card's previous button.
        assertTrue(texts(holder.itemView).containsAll(listOf("2 items", "£13.00", "Collect")))
    }

    /**
     * The timer's colour runs from positive to negative over the status's target time (make 10
     * minutes, collect 5); past it the timer blinks.
     */
    @Test
    fun timerColourFollowsTheTargetTimeAndBlinksOnceOverdue() {
        val positive = activity.getColorFromAttribute(R.attr.colorPositive)
        val negative = activity.getColorFromAttribute(R.attr.colorNegative)

        // Made a minute in the future, so no time has run yet and the colour is fully positive.
        bind(order(1, OrderStatus.MAKE, minutesAgo = -1))
        assertEquals(positive, timestamp.currentTextColor)

        // Five of make's ten minutes gives a colour between the two ends, and the order is not
        // overdue, so there is no blink.
        bind(order(2, OrderStatus.MAKE, minutesAgo = 5))
        assertNotEquals(positive, timestamp.currentTextColor)
        assertNotEquals(negative, timestamp.currentTextColor)
        tick()
        assertEquals(1f, timestamp.alpha)

        // Six minutes against collect's five gives a fully negative colour, with alpha switching
        // between 0.4 and 1 on each tick.
        bind(order(3, OrderStatus.COLLECT, minutesAgo = 6))
        assertEquals(negative, timestamp.currentTextColor)
        assertEquals(0.4f, timestamp.alpha)
        tick()
        assertEquals(1f, timestamp.alpha)
        tick()
        assertEquals(0.4f, timestamp.alpha)
    }

    /**
     * A recycled row stops the ticker of the order it showed before, also when the new order
     * shows no live timer.
     */
    @Test
    fun reboundRowNoLongerShowsThePreviousOrdersTimer() {
        bind(order(1, OrderStatus.MAKE, minutesAgo = 3))
        // A manual order's timer shows a fixed date-time in colorOnSurface70; after a tick it
        // still reads that, so order 1's ticker no longer writes to it.
        val manual = order(2, OrderStatus.MAKE, minutesAgo = 30, manual = true)
        bind(manual)
        tick()
        assertEquals(manual.timestamps.make!!.toDateTimeRelativeToToday(), timestamp.text.toString())
        assertEquals(activity.getColorFromAttribute(R.attr.colorOnSurface70), timestamp.currentTextColor)

        bind(order(3, OrderStatus.COLLECT, minutesAgo = 3))
        // A created order shows no timer; the collect order's ticker, stopped by this bind, leaves
        // the text empty.
        bind(order(4, OrderStatus.CREATED))
        tick()
        assertEquals("", timestamp.text.toString())
    }

    private fun bind(order: Order) {
        // Bound at position 0; idling lets any work the bind posts run before the asserts.
        OrderRowItem(activity.lifecycleScope, activity.layoutInflater, activity.settingsViewModel, order).bind(holder, 0)
        ShadowLooper.idleMainLooper()
    }

    /** One tick of the card's timer (250 ms). */
    private fun tick() = ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
}
