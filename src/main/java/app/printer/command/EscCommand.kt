/*
 * Maps four text styles to escape bytes; Ascii shares Latin's sequence, Unicode shares Cjk's.
 */
package app.printer.command

sealed class EscCommand(val bytes: ByteArray) {
    object Ascii : EscCommand(EscCodes.latinTextStyle())
    object Unicode : EscCommand(EscCodes.cjkTextStyle())
    object Latin : EscCommand(EscCodes.latinTextStyle())
    object Cjk : EscCommand(EscCodes.cjkTextStyle())
}
