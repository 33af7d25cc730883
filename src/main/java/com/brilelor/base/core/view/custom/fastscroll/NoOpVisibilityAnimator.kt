/*
 * A ViewBehavior whose callbacks all end in empty bodies, so the handle stays as shown; scroll
 * start and handle release just delegate to them.
 */
package com.brilelor.base.core.view.custom.fastscroll

import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager

class NoOpVisibilityAnimator(visibilityManager: VisibilityAnimationManager) : ViewBehavior {
    override fun onScrollStarted() = onHandleGrabbed()
    override fun onHandleReleased() = onScrollFinished()
    override fun onHandleGrabbed() {

    }

    override fun onScrollFinished() {

    }
}
