/*
 * Extension helpers on threetenbp ZonedDateTime that measure gaps against AppState.now, format
 * values in the default locale and parse ISO strings or epoch millis. The helpers that compare
 * against the present read AppState.now, which adds the app's clock correction, so they follow the
 * corrected clock and not the raw device time.
 */
package app.format

import app.settings.AppState
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit

/**
 * The result is positive when the receiver is in the past; with now at 1000 s and the receiver at
 * 940 s it gives 60.
 */
fun ZonedDateTime.getTimeDifferenceInSeconds(): Long = AppState.now.toEpochSecond() - this.toEpochSecond()

/**
 * toNanos throws ArithmeticException if the gap is too large to fit a Long of nanoseconds, roughly
 * 292 years.
 */
fun ZonedDateTime.nanosBetween(timestamp: ZonedDateTime): Long = Duration.between(this, timestamp).toNanos()

fun ZonedDateTime.daysBetween(timestamp: ZonedDateTime): Int {
    // Compares calendar dates only and ignores the time of day, so 23:59 and 00:01 on the next day
    // count as 1.
    return ChronoUnit.DAYS.between(this.toLocalDate(), timestamp.toLocalDate()).toInt()
}

fun ZonedDateTime.toDateTimeRelativeToToday(): String {
    // The result is the receiver's date minus today's, so yesterday gives -1; future dates and all
    // older dates fall to the full short date-time. The "Yesterday" prefix is a fixed English
    // string.
    return when (AppState.now.daysBetween(this)) {
        0 -> this.toLocalizedTime()
        -1 -> "Yesterday " + this.toLocalizedTime()
        else -> this.toLocalizedDateTime()
    }
}

fun ZonedDateTime.toLocalizedDateTime(): String {
    val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    return this.format(formatter)
}

fun ZonedDateTime.toLocalizedDateWithDay(): String {
    // The day, month and year order is fixed whatever the locale; only the weekday abbreviation
    // from E is localized.
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy - E")
        .withLocale(Locale.getDefault())

    return this.format(formatter)
}

fun ZonedDateTime.toLocalizedDate(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    return this.format(formatter)
}

fun ZonedDateTime.toLocalizedTime(): String {
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    return this.format(formatter)
}

fun String.toZonedDateTime(): ZonedDateTime {
    // Expects ISO zoned format and throws DateTimeParseException on other input.
    return ZonedDateTime.parse(this)
}

fun fromEpochMillisSystemZone(epochMillis: Long): ZonedDateTime {
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
}

fun Long.fromEpochMillisUtc(): ZonedDateTime {
    // Unlike fromEpochMillisSystemZone, the result is pinned to UTC and not to the device zone.
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
}
