/*
 * Assembles a receipt as one byte stream through chained calls, each appending escape sequences
 * and returning the same builder, and toBytes reads out everything written so far. Construction
 * writes the reset and setup sequences first. printText chooses a style prefix from the text and
 * its optional command, then writes the text wrapped to the printer's characters per line.
 */
package app.printer.command

import android.graphics.Bitmap
import com.brilelor.base.core.view.model.Settings
import printing.support.containsArabic
import printing.support.toPrintableByteArray
import printing.support.toSentences
import java.io.ByteArrayOutputStream

class ReceiptBuilder(
    private val printer: Settings.PrintSettings.Printer,
    private val outputStream: ByteArrayOutputStream = ByteArrayOutputStream(),
    private val encoder: TextEncoder = TextEncoder()
) {
    init {
        initialize()
    }
    
    private fun initialize() {
        outputStream.plus(EscCodes.resetPrinter())
        outputStream.plus(EscCodes.initialSetup())
    }
    
    fun alignCenter(): ReceiptBuilder {
        outputStream.plus(EscCodes.alignCenter())
        return this
    }
    
    fun alignLeft(): ReceiptBuilder {
        outputStream.plus(EscCodes.alignLeft())
        return this
    }
    
    fun printImage(bitmap: Bitmap): ReceiptBuilder {
        // Reset and setup are written both before and after the bitmap, so the image and whatever
        // follows it each start from that sequence.
        initialize()
        outputStream.plus(bitmap.toPrintableByteArray())
        initialize()
        return this
    }
    
    fun feedLines(lines: Int = 1): ReceiptBuilder {
        // Zero or negative counts write nothing.
        repeat(lines) {
            outputStream.plus(EscCodes.lineFeed())
        }
        return this
    }
    
    fun cutPaper(): ReceiptBuilder {
        outputStream.plus(EscCodes.cutFeed())
        outputStream.plus(EscCodes.cutPaper())
        return this
    }
    
    fun openCashDrawer(): ReceiptBuilder {
        outputStream.plus(EscCodes.openCashDrawer())
        return this
    }

    fun beep(): ReceiptBuilder {
        outputStream.plus(EscCodes.beep())
        return this
    }

    fun printText(text: String, command: EscCommand? = null): ReceiptBuilder {
        val textCommand = command.resolveStyle(text)
        val formattedText = text.toSentences(printer.maxCharactersPerLine)
        outputStream.plus(textCommand.bytes)
        outputStream.plus(formattedText)
        return this
    }
    
    fun toBytes(): ByteArray = outputStream.toByteArray()
    
    /**
     * For text, the bytes come from the shared TextEncoder, which puts its own code-page command
     * in front.
     */
    private fun ByteArrayOutputStream.plus(text: String) {
        val encoded = encoder.encode(text)
        plus(encoded)
    }
    
    /**
     * For Arabic text, null or Ascii becomes Cjk and Unicode becomes Latin, while other commands
     * are kept. For other text, only null is changed, and it becomes Latin. Example: Arabic text
     * with no command gets the Cjk bytes.
     */
    private fun EscCommand?.resolveStyle(text: String): EscCommand {
        var command = this
        if (text.containsArabic()) {
            if (command == null) {
                command = EscCommand.Cjk
            } else if (command === EscCommand.Ascii) {
                command = EscCommand.Cjk
            } else if (command === EscCommand.Unicode) {
                command = EscCommand.Latin
            }
        } else if (command == null) {
            command = EscCommand.Latin
        }
        return command
    }
    
    private fun ByteArrayOutputStream.plus(bytes: ByteArray) {
        write(bytes)
    }
}
