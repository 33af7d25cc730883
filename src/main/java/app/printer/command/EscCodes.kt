package app.printer.command

import java.nio.charset.Charset

/**
 * The ESC/POS byte sequences the receipt builder, the text encoder and the raster images send.
 * Each call returns a fresh array, so a caller may change it without touching the next one.
 */
object EscCodes {
    /**
     * Control bytes the sequences below are built from; each function returns a new array.
     */
    private const val ESC: Byte = 0x1B
    private const val FS: Byte = 0x1C
    private const val GS: Byte = 0x1D
    private const val LF: Byte = 0x0A

    /** ESC @: clears the print buffer and restores the power-on modes. */
    fun resetPrinter() = byteArrayOf(ESC, 0x40)

    /** ESC 2 (default line spacing), ESC ! 0 (plain font) and ESC M 0 (font A). */
    fun initialSetup() = byteArrayOf(ESC, 0x32, ESC, 0x21, 0x00, ESC, 0x4D, 0x00)

    /** ESC a 1. */
    fun alignCenter() = byteArrayOf(ESC, 0x61, 0x01)

    /** ESC a 0. */
    fun alignLeft() = byteArrayOf(ESC, 0x61, 0x00)

    /**
     * LF: prints the buffered line and moves to the next one.
     */
    fun lineFeed() = byteArrayOf(LF)

    /** ESC d 4: feeds four lines so the last text clears the cutter. */
    fun cutFeed() = byteArrayOf(ESC, 0x64, 0x04)

    /** GS V 1: partial cut. */
    fun cutPaper() = byteArrayOf(GS, 0x56, 0x01)

    /** ESC ! 0: single-byte text in font A. */
    fun latinTextStyle() = byteArrayOf(ESC, 0x21, 0x00)

    /** FS ! 0: double-byte text in its plain style. */
    fun cjkTextStyle() = byteArrayOf(FS, 0x21, 0x00)

    /** ESC t 16: code page WPC1252. */
    fun defaultCodePage() = byteArrayOf(ESC, 0x74, 0x10)

    /** ESC t 22: code page PC864 (Arabic). */
    fun arabicCodePage() = byteArrayOf(ESC, 0x74, 0x16)

    /**
     * Text sent after defaultCodePage() must be encoded with this, so its bytes match the glyphs
     * of the code page the printer was switched to.
     */
    fun defaultCharset(): Charset = Charset.forName("windows-1252")

    /**
     * Pairs with arabicCodePage(); text encoded in any other charset prints the wrong glyphs.
     */
    fun arabicCharset(): Charset = Charset.forName("IBM864")

    /**
     * Encodes text sent between chineseModeOn() and chineseModeOff(); GBK uses two bytes per
     * Chinese character and one per ASCII character.
     */
    fun chineseCharset(): Charset = Charset.forName("GBK")

    /** FS &: double-byte (Chinese) character mode on. */
    fun chineseModeOn() = byteArrayOf(FS, 0x26)

    /** FS .: double-byte character mode off. */
    fun chineseModeOff() = byteArrayOf(FS, 0x2E)

    /** GS v 0 0 xL xH yL yH: a raster band [byteWidth] bytes wide and [rows] rows high follows. */
    fun rasterBitImageHeader(byteWidth: Int, rows: Int) = byteArrayOf(
        GS, 0x76, 0x30, 0x00,
        (byteWidth and 0xFF).toByte(), (byteWidth shr 8 and 0xFF).toByte(),
        (rows and 0xFF).toByte(), (rows shr 8 and 0xFF).toByte()
    )

    /** ESC J 0: prints the band without extra feed. */
    fun rasterBandEnd() = byteArrayOf(ESC, 0x4A, 0x00)

    /** ESC 2: line spacing back to default after the band. */
    fun rasterBandTrailer() = byteArrayOf(ESC, 0x32)

    /** ESC p 0 25 250: a pulse on drawer pin 2, 50 ms on and 500 ms off. */
    fun openCashDrawer() = byteArrayOf(ESC, 0x70, 0x00, 0x19, 0xFA.toByte())

    /** ESC B 3 2: three beeps of 200 ms. */
    fun beep() = byteArrayOf(ESC, 0x42, 0x03, 0x02)
}
