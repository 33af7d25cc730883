/*
 * onExecute hands BasePrintUseCase a block that receives the printer being written to. Text lines
 * go out as printer text, while titles, section names, the logo, items, totals and payments are
 * first rendered to bitmaps for that printer. Alignment set by one step stays in force for the
 * steps after it.
 */
package com.brilelor.library.printer.usecase

import android.graphics.Paint
import app.format.toLocalizedDateTime
import app.printer.command.ReceiptBuilder
import app.printer.status.PrintResult
import app.printer.status.PrintSource
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.usecase.resource.PrintBitmaps
import com.brilelor.library.printer.usecase.resource.PrintFonts
import com.brilelor.library.printer.usecase.resource.PrintStrings
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import printing.support.toBitmap

/**
 * Prints an order's receipt on every paired printer the source selects: the shop's header, the
 * order's name and type, its items, totals and payments, then a beep if the printer asks for one
 * and the cut. Each printer's status goes out as a Result.
 */
class PrintOrderUseCase @Inject constructor(
    private val basePrintUseCase: BasePrintUseCase,
    private val settingsRepository: SettingsRepository,
    private val printFonts: PrintFonts,
    private val printStrings: PrintStrings,
    private val printBitmaps: PrintBitmaps
) : BaseUseCase<PrintOrderUseCase.Result, PrintOrderUseCase.Params>() {

    data class Params(val order: Order, val printType: PrintSource)

    data class Result(val status: PrintResult)

    override suspend fun onExecute(argument: Params) =
        basePrintUseCase.print(argument.printType, { setResult(Result(it)) }) { printer ->
            printHeader(printer, settingsRepository.settings.printSettings)
            // The header leaves alignment centred, and the order's title lines rely on that until
            // printOrder switches to left at the first divider.
            printOrder(printer, argument.order)
            // Two feeds follow the last section, then the optional beep, so cutPaper is always the
            // final command.
            feedLines(2)
            if (printer.beepAfterPrint) beep()
            cutPaper()
        }

    /** The logo, then the shop's name, address, phone and VAT number, each when set. */
    private fun ReceiptBuilder.printHeader(printer: Settings.PrintSettings.Printer, settings: Settings.PrintSettings) {
        alignCenter()
        printImage(printBitmaps.logo(printer, Paint.Align.CENTER))
        settings.businessName?.takeIf { it.isNotBlank() }?.let {
            printImage(it.toBitmap(printer, printFonts.bold, TITLE_SIZE, Paint.Align.CENTER))
        }
        // listOfNotNull drops unset fields and the filter drops blank ones, so an address with
        // only a postcode prints one line. The VAT number is tested for blank before formatting,
        // because the filter only sees the formatted text.
        listOfNotNull(
            settings.addressFirstLine,
            settings.addressSecondLine,
            settings.addressPostcode,
            settings.contactNumber,
            settings.vatNumber?.takeIf { it.isNotBlank() }?.let { printStrings.formatVatNumber(it) },
        ).filter { it.isNotBlank() }.forEach { line ->
            printText(line)
            feedLines()
        }
        // One extra feed separates the header block from the order's title.
        feedLines()
    }

    private fun ReceiptBuilder.printOrder(printer: Settings.PrintSettings.Printer, order: Order) {
        printImage(printStrings.getOrderName(order).toBitmap(printer, printFonts.bold, TITLE_SIZE, Paint.Align.CENTER))
        printText(printStrings.getOrderType(order))
        feedLines()
        // Printed only when the text is non-empty. Unlike the notes, whitespace-only text is not
        // filtered here.
        printStrings.getIntegrationTime(order).takeIf { it.isNotEmpty() }?.let {
            printText(it)
            feedLines()
        }
        // An order with no created time simply has no date line.
        order.timestamps.created?.let {
            printText(it.toLocalizedDateTime())
            feedLines()
        }
        order.notes?.takeIf { it.isNotBlank() }?.let {
            printText(it)
            feedLines()
        }
        alignLeft()
        printImage(printBitmaps.divider(printer))
        // The items heading and its closing divider appear only when the basket has items, whereas
        // the totals section below is always printed.
        if (order.basket.items.isNotEmpty()) {
            printImage(printStrings.items.toBitmap(printer, printFonts.bold, SECTION_SIZE, Paint.Align.LEFT))
            order.basket.items.forEach { printImage(printBitmaps.item(printer, it)) }
            printImage(printBitmaps.divider(printer))
        }
        printImage(printStrings.totals.toBitmap(printer, printFonts.bold, SECTION_SIZE, Paint.Align.LEFT))
        printImage(printBitmaps.totals(printer, order))
        // Payments are listed in order of timestampPaid, and the whole section with its divider is
        // left out when the order has none.
        if (order.transactions.isNotEmpty()) {
            printImage(printBitmaps.divider(printer))
            printImage(printStrings.transactions.toBitmap(printer, printFonts.bold, SECTION_SIZE, Paint.Align.LEFT))
            order.transactions.sortedBy { it.timestampPaid }.forEach { printImage(printBitmaps.transaction(printer, it)) }
        }
    }

    private companion object {
        /** Text sizes in printer dots. */
        const val TITLE_SIZE = 36f
        const val SECTION_SIZE = 26f
    }
}
