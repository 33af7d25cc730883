package com.brilelor.base.core.view.adapter

import com.google.android.material.chip.Chip

// chip to string
object ChipTextMapper : (Chip) -> String by { c -> c.text.toString() }
