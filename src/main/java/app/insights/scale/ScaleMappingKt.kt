/*
 * Converts between Scale values and their localized display names, looking both directions up in
 * the same string resources.
 */
package app.insights.scale

import android.content.Context
import app.insights.R
import app.insights.model.Insight.Period

fun Period.Scale.toName(context: Context): String {
    return when(this) {
        Period.Scale.YEARLY -> context.getString(R.string.insight_scale_yearly)
        Period.Scale.MONTHLY -> context.getString(R.string.insight_scale_monthly)
        Period.Scale.DAILY -> context.getString(R.string.insight_scale_daily)
    }
}

fun String.toScale(context: Context): Period.Scale {
    // A string matching none of the three names, such as one from another locale, falls back to
    // DAILY.
    return when(this) {
        context.getString(R.string.insight_scale_yearly) -> Period.Scale.YEARLY
        context.getString(R.string.insight_scale_monthly) -> Period.Scale.MONTHLY
        context.getString(R.string.insight_scale_daily) -> Period.Scale.DAILY
        else -> Period.Scale.DAILY
    }
}
