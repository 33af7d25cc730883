package com.brilelor.feature.order.list.view.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Job

/**
 * A text view that holds the ticker updating it, so a row bound again can cancel the ticker of
 * the order it showed before.
 */
class TickingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs) {

    /**
     * The view never cancels or clears this itself; the code that binds the row owns its lifetime.
     */
    var job: Job? = null
}
