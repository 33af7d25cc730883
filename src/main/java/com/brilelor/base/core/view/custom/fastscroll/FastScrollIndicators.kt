/*
 * Builds the views and visibility behaviors for a RecyclerView fast scroller from the futuremind
 * library: a rounded text bubble and a pill-shaped indicator inside a padded FrameLayout that
 * serves as the handle. Both views are created once as fields, and the same instances are returned
 * by the provide methods and wrapped by the VisibilityAnimationManagers, so the library's text
 * updates and animations act on the views it laid out. The handle's behavior has empty callbacks,
 * leaving the handle visible, while the bubble uses the library's default behavior with no hide
 * delay. The bubble offset is read from the bubble's current height each time it is asked for.
 */
package com.brilelor.base.core.view.custom.fastscroll

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.resources.AppAttributes
import app.resources.AppDimensions
import app.resources.AppStyles
import app.resources.FontIds
import app.ui.extensions.getColorFromAttribute
import app.ui.extensions.getDimensionPixel
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultBubbleBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager
import java.util.concurrent.TimeUnit

class FastScrollIndicators(
    private val context: Context
) : ScrollerViewProvider() {

    /**
     * Shared by provideHandleBehavior and provideHandleView, so the visibility manager animates
     * the same container the library places as the handle; each provideHandleView call adds one
     * more child view to it.
     */
    private val handleContainer = FrameLayout(context)

    /**
     * One instance serves as the bubble view, as the bubble text view and as the target of the
     * bubble's visibility manager.
     */
    private val bubbleView = TextView(context)

    override fun getContext(): Context {
        return context
    }

    override fun provideBubbleTextView(): TextView? {
        return bubbleView
    }

    override fun provideBubbleView(container: ViewGroup): View {
        bubbleView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val radius = context.getDimensionPixel(AppDimensions.icon_large).toFloat()
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the bottom-right corner is square.
        val shape = RoundRectShape(
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                radius,
                radius
            ), null, null
        )
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = context.getColorFromAttribute(AppAttributes.colorPrimary)
        bubbleView.background = shapeDrawable
        val horizontalPadding = context.getDimensionPixel(AppDimensions.space_xxlarge)
        // Integer division rounds down, so a 25 px horizontal padding gives 12 px at top and
        // bottom.
        val verticalPadding = horizontalPadding / 2
        bubbleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // The text appearance goes first because it sets its own color and typeface, and the two
        // calls after it override those.
        bubbleView.setTextAppearance(AppStyles.Text_Headline3)
        bubbleView.setTextColor(context.getColorFromAttribute(AppAttributes.colorOnPrimary))
        bubbleView.typeface = ResourcesCompat.getFont(context, FontIds.font_family_circular_std_regular)
        // The bubble starts hidden; the visibility manager returned by provideBubbleBehavior() shows it.
        bubbleView.visibility = View.INVISIBLE
        bubbleView.gravity = Gravity.CENTER
        return bubbleView
    }

    override fun provideHandleBehavior(): ViewBehavior {
        // A one-day hide delay keeps the handle on screen.
        val manager = VisibilityAnimationManager.Builder(handleContainer)
            .withHideDelay(TimeUnit.DAYS.toMillis(1).toInt())
            .build()
        return NoOpVisibilityAnimator(manager)
    }

    override fun provideHandleView(container: ViewGroup): View {
        val width = context.getDimensionPixel(AppDimensions.fastscroll_handle_width)
        val height = context.getDimensionPixel(AppDimensions.fastscroll_handle_height)
        handleContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val searchIndicatorView = View(context)
        searchIndicatorView.layoutParams = ViewGroup.MarginLayoutParams(width, height)
        val radius = context.getDimensionPixel(AppDimensions.space_small).toFloat()
        // All eight radii equal space_small, which rounds every corner of the indicator alike.
        val shape = RoundRectShape(
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            ), null, null
        )
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.intrinsicHeight = height
        shapeDrawable.intrinsicWidth = width
        shapeDrawable.paint.color = context.getColorFromAttribute(AppAttributes.colorPrimary)
        searchIndicatorView.background = shapeDrawable
        handleContainer.addView(searchIndicatorView)
        val verticalPadding = context.getDimensionPixel(AppDimensions.space_regular)
        // Here the vertical padding is the base and the horizontal padding is half of it, the
        // reverse of the bubble.
        val horizontalPadding = verticalPadding / 2
        handleContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        return handleContainer
    }

    override fun provideBubbleBehavior(): ViewBehavior {
        val manager = VisibilityAnimationManager.Builder(bubbleView)
            .withHideDelay(0)
            .build()
        return DefaultBubbleBehavior(manager)
    }

    /**
     * Returns the negated measured height, which stays 0 until the bubble has been laid out.
     */
    override fun getBubbleOffset() = -bubbleView.height
}
