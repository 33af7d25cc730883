package com.brilelor.base.core.view.adapter

import android.view.View

/**
 * View holder of a row that can be dragged; ItemDragCallback drops rows only onto these.
 */
open class DragViewHolder(containerView: View) : ItemViewHolder(containerView)
