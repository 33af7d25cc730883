/*
 * Stand-in for the fast-scroll library's viewprovider.DefaultBubbleBehavior, which no registry
 * here serves: the bubble shows while the handle is held.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider

/** Shows the bubble when the handle is grabbed and hides it when released. */
class DefaultBubbleBehavior(private val animationManager: VisibilityAnimationManager) : ViewBehavior {
    override fun onHandleGrabbed() = animationManager.show()

    override fun onHandleReleased() = animationManager.hide()

    override fun onScrollStarted() = Unit

    override fun onScrollFinished() = Unit
}
