/*
 * Turns a string into printer bytes. A code-page command comes first, chosen by whether the text
 * contains Arabic, and then each character follows in order. Runs of Chinese characters are
 * wrapped in Chinese mode on and off and encoded in the Chinese charset. Other characters use the
 * chosen charset, and Arabic ones are passed through toWesternDigit first.
 */
package app.printer.command

import printing.support.containsArabic
import printing.support.isArabicCharacter
import printing.support.isChineseCharacter
import printing.support.toWesternDigit
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class TextEncoder {
    
    fun encode(text: String): ByteArray {
        val outputStream = ByteArrayOutputStream()
        
        val escCmd: ByteArray
        val charset: Charset
        
        if (text.containsArabic()) {
            escCmd = EscCodes.arabicCodePage()
            charset = EscCodes.arabicCharset()
        } else {
            escCmd = EscCodes.defaultCodePage()
            charset = EscCodes.defaultCharset()
        }
        
        outputStream.write(escCmd)
        
        // Only the previous character is kept, which is enough to find where a Chinese run starts
        // and ends.
        var previousChar: Char? = null
        var index = 0
        
        for (char in text) {
            // A run of Chinese characters starts here
            val isFirstCharacter = (previousChar == null || !isChineseCharacter(previousChar)) && isChineseCharacter(char)
            val isLastCharacter = (index == text.lastIndex)
            // A run of Chinese characters ended with the previous character
            val isPreviousNonChinese = previousChar != null && isChineseCharacter(previousChar) && !isChineseCharacter(char)
            
            if (isFirstCharacter) {
                outputStream.write(EscCodes.chineseModeOn())
            }
            
            if (isChineseCharacter(char)) {
                val bytes = char.toString().toByteArray(charset = EscCodes.chineseCharset())
                outputStream.write(bytes)
            }
            
            // Off is written before the bytes of the current non-Chinese character, or after a
            // final Chinese one. Example: "A中文B" writes A, on, 中, 文, off, B.
            if (isPreviousNonChinese || isChineseCharacter(char) && isLastCharacter) {
                outputStream.write(EscCodes.chineseModeOff())
            }
            
            if (!isChineseCharacter(char)) {
                if (isArabicCharacter(char)) {
                    val bytes = toWesternDigit(char).toString().toByteArray(charset)
                    outputStream.write(bytes)
                } else {
                    val bytes = char.toString().toByteArray(charset)
                    outputStream.write(bytes)
                }
            }
            
            previousChar = char
            index++
        }
        
        // Empty text yields just the code-page command.
        return outputStream.toByteArray()
    }
}
