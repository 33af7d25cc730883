package com.brilelor.base.core.view.adapter

import android.view.View
import com.google.android.material.chip.Chip

// Casts view to chip object
object ChipCaster : (View) -> Chip by { c -> c as Chip }
