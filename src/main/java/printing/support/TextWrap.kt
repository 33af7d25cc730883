/*
 * Lays out label-and-value text for tickets with a fixed number of columns. indent puts a value
 * after a label. When the value does not fit, splitToWidth breaks it into words no wider than the
 * free space, wrapWords packs them into lines, and joinWrappedSentences prefixes the label and
 * pads the continuation lines. Width counts each Chinese ideograph as two columns. Text that
 * contains Arabic is mirrored, so the label ends up on the right. toSentences is indent with an
 * empty label.
 */
package printing.support

/**
 * Envoltura de texto para tickets.
 */
fun spaces(n: Int): String {
    // Zero or negative n gives an empty string, because the loop does not run.
    var str = ""
    for (count in 0 until n) {
        str += " "
    }
    return str
}

private fun joinWrappedSentences(
    preFormatting: String,
    text: String,
    sentences: List<String>,
    postFormatting: String
): String {
    // Continuation lines get padding as wide as the label plus the separator, so they line up
    // under the first value line. This padding counts characters, not double-width ones.
    val spaces = spaces(preFormatting.length + postFormatting.length)
    // For Arabic the first line reads value, separator, label, and the padding trails each later
    // line instead of leading it.
    return if ((preFormatting + text).containsArabic()) {
        sentences.mapIndexed { index, txt ->
            if (index != 0) txt + spaces else txt + postFormatting + preFormatting
        }.joinToString(separator = "\n")
    } else {
        sentences.mapIndexed { index, txt ->
            if (index != 0) spaces + txt
            else preFormatting + postFormatting + txt
        }.joinToString(separator = "\n")
    }
}

// Los caracteres chinos cuentan doble al medir el ancho de una línea.
private fun wrapWords(words: List<String>, columns: Int): List<String> {
    val sentences = mutableListOf<String>()
    var sentence = ""
    // Example at width 5 with words aa, bb, cc: aa gives width 2, then aa bb gives 2+1+2=5, which
    // fits. For the last word cc, 5+1+2=8 overflows, so the lines are "aa bb" and "cc". An empty
    // word list yields no lines.
    words.forEachIndexed { index, word ->
        val s = if (index == 0) "" else " "
        when {
            // On overflow the last word cannot join the current line, so both are flushed at once
            // and nothing is left pending.
            index == words.lastIndex &&
                    sentence.length + sentence.chineseCharacterCount() + s.length + word.length +
                    word.chineseCharacterCount() > columns -> {
                sentences.add(sentence)
                sentences.add(word)
                sentence = ""
            }
            sentence.length + sentence.chineseCharacterCount() + s.length + word.length +
                    word.chineseCharacterCount() > columns -> {
                sentences.add(sentence)
                sentence = word
            }
            index != words.lastIndex -> sentence += "$s$word"
            else -> {
                sentences.add(sentence + "$s$word")
                sentence = ""
            }
        }
    }
    return sentences
}

fun String.indent(
    indented: String,
    columns: Int,
    spaceReplace: Char? = null,
    preFormatting: Int = 0,
    postFormatting: Int = 0
): String {
    val pre = spaces(preFormatting)
    val post = spaces(postFormatting)
    // The separator is pre, then the replacement char, then post. Without a replacement char it is
    // just the padding. For Arabic its parts are reversed to match the mirrored line.
    val separator = when {
        spaceReplace == null -> "$pre$post"
        (this + indented).containsArabic() -> "$post$spaceReplace$pre"
        else -> "$pre$spaceReplace$post"
    }

    // This is the free width per line. Example: 32 columns, the label "Total" (5) and the
    // separator " - " (3) leave 32 - 5 - 3 = 24. Each Chinese character in the label takes one
    // more column.
    val chunksLen = columns - length - separator.length - chineseCharacterCount()

    return when {
        chunksLen > 0 -> {
            val words = splitToWidth(indented, chunksLen)
            val sentences = wrapWords(words, chunksLen)
            joinWrappedSentences(this, indented, sentences, separator)
        }
        (this + indented).containsArabic() -> indented + separator + this
        else -> this + separator + indented
    }
}

// Parte el texto en palabras y corta las que superan el ancho dado.
private fun splitToWidth(text: String, columns: Int): List<String> {
    var inText = text
    val words = mutableListOf<String>()

    // Runs of spaces produce empty words. These are kept, so wrapWords still puts a space for each
    // one.
    val txt = inText.split(' ')

    for (word in txt) {
        inText = word
        // Long words are cut into pieces that fit the width: "abcdefghij" at width 4 becomes
        // "abcd", "efgh", "ij".
        while (inText.length + inText.chineseCharacterCount() > columns) {
            // The cut starts as wide as possible and shrinks until its weighted width fits. It
            // never drops below 1, so every pass consumes at least one character and the loop
            // ends.
            var cut = columns.coerceAtMost(inText.length)
            while (cut > 1 && inText.substring(0, cut).let { it.length + it.chineseCharacterCount() } > columns) {
                cut--
            }
            words.add(inText.substring(0, cut))
            inText = inText.substring(cut, inText.length)
        }
        words.add(inText)
    }

    return words
}

/**
 * With an empty label and no separator, the value wraps at the full column count and continuation
 * lines get no padding.
 */
fun String.toSentences(columns: Int): String = "".indent(this, columns)
