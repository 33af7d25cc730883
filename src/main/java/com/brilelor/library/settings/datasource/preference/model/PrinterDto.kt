package com.brilelor.library.settings.datasource.preference.model

import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.squareup.moshi.JsonClass

/**
 * The paired printers as stored in preferences: one JSON object keyed by MAC address. Moshi
 * reads and writes it through [PrinterDtoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class PrinterDto(val printers: Map<String, Printer> = emptyMap())
