package app.format

import app.settings.AppState
import org.threeten.bp.ZonedDateTime
import java.util.Random
import java.util.concurrent.atomic.AtomicLong

/** The last id [generateId] handed out. */
private val lastId = AtomicLong()

/**
 * A new id for [time] in the form of [toId]: one that would not be above the last id handed out is
 * the last one plus one, so no id is handed out twice in a run and ids still sort by when they were
 * made.
 */
fun generateId(time: ZonedDateTime = AppState.instance.now): Long = time.toId().let { id -> lastId.updateAndGet { last -> maxOf(id, last + 1) } }

/**
 * Builds an 18-digit number from the date, time, two nano digits and a random 0 to 98, so two
 * built for the same instant can be equal (generateId hands out each only once).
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
