package com.brilelor.base.core.view.custom.fastscroll

import com.futuremind.recyclerviewfastscroll.j.d
import com.futuremind.recyclerviewfastscroll.j.e_2

/**
 * Every show and hide call does nothing, so the view keeps its current visibility; the manager is
 * accepted but never used.
 */
class NoOpVisibilityAnimator(visibilityManager: e_2) : d {
    override fun c() = a()
    override fun b() = d()
    override fun a() {

    }

    override fun d() {

    }
}
