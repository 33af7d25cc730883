package com.brilelor.base.core.view.adapter

import com.google.android.material.chip.Chip

// checks is chip checked
object CheckedChipPredicate : (Chip) -> Boolean by { c -> c.isChecked }
