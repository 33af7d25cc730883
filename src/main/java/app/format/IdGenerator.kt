package app.format

import app.settings.AppState
import org.threeten.bp.ZonedDateTime
import java.util.Random

fun generateId(): Long = AppState.instance.now.toId()

/**
 * Builds an 18-digit number from the date, time, two nano digits and a random 0 to 98, so two ids
 * in the same instant can still collide.
 */
fun ZonedDateTime.toId(): Long =
    String.format(
        "%04d%02d%02d%02d%02d%02d%02d%02d",
        year,
        month.value,
        dayOfMonth,
        hour,
        minute,
        second,
        nano.toString().takeLast(2).toInt(), // Chooses two digit of nano
        Random().nextInt(99) // Two additional digits for randomization
    ).toLong()
