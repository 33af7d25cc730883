package com.brilelor.base.core.view.adapter

import android.view.View

/**
 * View holder shared by the items of the adapters, built around the given [containerView].
 */
open class ItemViewHolder(containerView: View): com.xwray.groupie.GroupieViewHolder(containerView)
