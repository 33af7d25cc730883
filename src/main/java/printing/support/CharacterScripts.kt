/*
 * Sorts single characters by Unicode block to count Arabic and CJK ideographs in a string, and
 * maps Arabic-Indic digits to ASCII digits. The ticket wrapping code uses the Chinese count to
 * weight line width and the Arabic check to mirror lines.
 */
package printing.support

import java.lang.Character.UnicodeBlock

/**
 * Heurísticas Unicode y escritura.
 */
fun String.arabicCharacterCount(): Int {
    var cont = 0
    for (char in this) {
        if (isArabicCharacter(char)) cont++
    }
    return cont
}

fun String.chineseCharacterCount(): Int {
    var cont = 0
    for (char in this) {
        if (isChineseCharacter(char)) cont++
    }
    return cont
}

fun String.containsArabic(): Boolean = arabicCharacterCount() > 0

fun isArabicCharacter(c: Char): Boolean {
    // The block lookup works on one UTF-16 char at a time, so each half of a surrogate pair falls
    // in a surrogate block and never counts as Arabic.
    val block = UnicodeBlock.of(c)
    return UnicodeBlock.ARABIC == block ||
            UnicodeBlock.ARABIC_SUPPLEMENT == block ||
            UnicodeBlock.ARABIC_PRESENTATION_FORMS_A == block ||
            UnicodeBlock.ARABIC_PRESENTATION_FORMS_B == block
}

fun isChineseCharacter(c: Char): Boolean {
    // Only these three blocks count. Ideographs outside the Basic Multilingual Plane arrive as
    // surrogate halves and are not counted, so they get single width.
    val block = UnicodeBlock.of(c)
    return UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS == block ||
            UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS == block ||
            UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A == block
}

/**
 * Convierte un dígito arábigo-índico en su dígito occidental; el resto queda igual.
 */
fun toWesternDigit(c: Char): Char {
    return when (c) {
        '\u0660' -> '0'
        '\u0661' -> '1'
        '\u0662' -> '2'
        '\u0663' -> '3'
        '\u0664' -> '4'
        '\u0665' -> '5'
        '\u0666' -> '6'
        '\u0667' -> '7'
        '\u0668' -> '8'
        '\u0669' -> '9'
        else -> c
    }
}
