package com.brilelor.library.printer.usecase

import android.graphics.Paint
import app.printer.status.PrintResult
import app.printer.status.PrintSource
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.usecase.resource.PrintBitmaps
import com.brilelor.library.printer.usecase.resource.PrintFonts
import com.brilelor.library.printer.usecase.resource.PrintStrings
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import printing.support.toBitmap

/**
 * Prints a test page on one printer: the logo, the shop's name, the printer's own settings, a
 * ruler as long as a line may be, and a paragraph as text (wrapped at that length) and as an
 * image. Its status goes out as a Result.
 */
class PrintTestUseCase @Inject constructor(
    private val basePrintUseCase: BasePrintUseCase,
    private val settingsRepository: SettingsRepository,
    private val printFonts: PrintFonts,
    @Suppress("UNUSED_PARAMETER") printStrings: PrintStrings,
    private val printBitmaps: PrintBitmaps
) : BaseUseCase<PrintTestUseCase.Result, PrintTestUseCase.Params>() {

    data class Params(val printer: Settings.PrintSettings.Printer)

    data class Result(val status: PrintResult)

    override suspend fun onExecute(argument: Params) =
        basePrintUseCase.print(PrintSource.Manual(argument.printer), { setResult(Result(it)) }) { printer ->
            alignCenter()
            printImage(printBitmaps.logo(printer, Paint.Align.CENTER))
            settingsRepository.settings.printSettings.businessName?.takeIf { it.isNotBlank() }?.let {
                // The same size as TITLE_SIZE on the order receipt, so the name looks as it will
                // there.
                printImage(it.toBitmap(printer, printFonts.bold, 36f, Paint.Align.CENTER))
            }
            printText(TITLE)
            feedLines(2)
            alignLeft()
            // The printer's own settings, one per line, as the receipt will be laid out with them.
            listOf(
                printer.name,
                printer.macAddress,
                "Speed: ${printer.speed.value}",
                "Characters per line: ${printer.maxCharactersPerLine}",
                "Dots per line: ${printer.maxDotsPerLine}",
            ).forEach {
                printText(it)
                feedLines()
            }
            // For 12 characters per line this prints "123456789012". A line that wraps before the
            // last digit shows the setting is too high.
            printText(ruler(printer.maxCharactersPerLine))
            feedLines()
            // The printer wraps this text by its own character count. The bitmap below wraps by
            // dots, so the two can be compared.
            printText(SAMPLE)
            feedLines()
            printImage(printBitmaps.divider(printer))
            // 26f is SECTION_SIZE on the order receipt.
            printImage(SAMPLE.toBitmap(printer, printFonts.regular, 26f, Paint.Align.LEFT))
            feedLines(2)
            if (printer.beepAfterPrint) beep()
            cutPaper()
        }

    /** The digits 1 to 0 repeated to [length] characters, so the last one shows where lines end. */
    private fun ruler(length: Int) = (1..length).joinToString("") { (it % 10).toString() }

    private companion object {
        const val TITLE = "Printer test"
        const val SAMPLE = "The quick brown fox jumps over the lazy dog while the receipt wraps at the end of each line."
    }
}
