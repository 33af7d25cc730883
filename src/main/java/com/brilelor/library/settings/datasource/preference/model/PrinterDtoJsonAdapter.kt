/*
 * Reads and writes the stored printers by hand. The outer object holds a "printers" object whose
 * keys are MAC addresses and whose values are printer objects. readPrinter assigns each field it
 * finds, and toJson writes every field, so output written here carries all values rather than
 * relying on defaults.
 */
package com.brilelor.library.settings.datasource.preference.model

import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [PrinterDto] (found by its name through @JsonClass): each printer is an
 * object of its fields, enums by name; a field missing from the JSON keeps its default.
 */
class PrinterDtoJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<PrinterDto>() {

    override fun fromJson(reader: JsonReader): PrinterDto {
        // LinkedHashMap keeps the JSON key order, so printers come back in the order they were
        // written; a repeated MAC key keeps its last printer.
        val printers = LinkedHashMap<String, Printer>()
        reader.beginObject()
        while (reader.hasNext()) {
            // Other top-level keys are skipped, and JSON with no "printers" key yields an empty
            // map.
            if (reader.nextName() != "printers") {
                reader.skipValue()
                continue
            }
            reader.beginObject()
            while (reader.hasNext()) {
                // The key, not the printer's macAddress field, indexes the map, so the two are not
                // checked against each other.
                val macAddress = reader.nextName()
                printers[macAddress] = readPrinter(reader)
            }
            reader.endObject()
        }
        reader.endObject()
        return PrinterDto(printers)
    }

    private fun readPrinter(reader: JsonReader): Printer {
        // Fields are assigned onto a mutable Printer built with no arguments.
        val printer = Printer()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> printer.name = reader.nextString()
                "macAddress" -> printer.macAddress = reader.nextString()
                "speed" -> printer.speed = Printer.PaperWidth.valueOf(reader.nextString())
                "maxCharactersPerLine" -> printer.maxCharactersPerLine = reader.nextInt()
                "maxDotsPerLine" -> printer.maxDotsPerLine = reader.nextInt()
                "copiesToPrintOnPayment" -> printer.copiesToPrintOnPayment = reader.nextInt()
                "copiesToPrintOnMake" -> printer.copiesToPrintOnMake = reader.nextInt()
                "printOnMakeOrderFromSyncedDevices" -> printer.printOnMakeOrderFromSyncedDevices = reader.nextBoolean()
                "beepAfterPrint" -> printer.beepAfterPrint = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return printer
    }

    override fun toJson(writer: JsonWriter, value: PrinterDto?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("printers").beginObject()
        // Writes in the map's own iteration order, with all nine fields for every printer.
        value.printers.forEach { (macAddress, printer) ->
            writer.name(macAddress).beginObject()
                .name("name").value(printer.name)
                .name("macAddress").value(printer.macAddress)
                .name("speed").value(printer.speed.name)
                .name("maxCharactersPerLine").value(printer.maxCharactersPerLine)
                .name("maxDotsPerLine").value(printer.maxDotsPerLine)
                .name("copiesToPrintOnPayment").value(printer.copiesToPrintOnPayment)
                .name("copiesToPrintOnMake").value(printer.copiesToPrintOnMake)
                .name("printOnMakeOrderFromSyncedDevices").value(printer.printOnMakeOrderFromSyncedDevices)
                .name("beepAfterPrint").value(printer.beepAfterPrint)
                .endObject()
        }
        // Closes the inner "printers" object, then the outer one.
        writer.endObject().endObject()
    }
}
