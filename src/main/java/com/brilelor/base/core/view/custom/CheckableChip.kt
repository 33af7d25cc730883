/*
 * Chip whose checked-change listener can be detached and put back. Every non-null listener set on
 * it is remembered, so dispatchClearCheckedListener followed by dispatchCheckedListener restores
 * it. Checked state changed in between reaches no listener.
 */
package com.brilelor.base.core.view.custom

import android.content.Context
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

class CheckableChip(context: Context) : Chip(context) {

    // Last non-null listener, kept so it can be restored after being cleared.
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun dispatchCheckedListener() {
        setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun dispatchClearCheckedListener() {
        setOnCheckedChangeListener(null)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Setting null detaches the listener but leaves the remembered one in place for
        // dispatchCheckedListener.
        if (listener != null) {
            onCheckedChangeListener = listener
        }

        super.setOnCheckedChangeListener(listener)
    }
}
