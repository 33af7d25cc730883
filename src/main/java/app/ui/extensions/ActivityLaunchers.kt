/*
 * Builds implicit intents to compose an email, open a URL and dial a number, and starts each from
 * the receiving Activity. startActivity is called directly, so a launcher throws
 * ActivityNotFoundException when no installed app handles its intent.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.launchEmail(email: String, subject: String, body: String) =
    startActivity(
        Intent(Intent.ACTION_SENDTO).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            data = Uri.fromParts("mailto", email, null)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
    )

fun Activity.launchUrl(url: String) =
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // Assigning flags replaces any flags already set, unlike the addFlags calls in the
            // other two launchers.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    )

fun Activity.launchPhone(phone: String) {
    startActivity(
        Intent(Intent.ACTION_DIAL).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            data = Uri.fromParts("tel", phone, null)
        }
    )
}
