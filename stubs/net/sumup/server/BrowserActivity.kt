/*
 * Stand-in for the web browser (none runs here): it opens a page on the payment provider's
 * stand-in server and, when the page redirects to an address outside the web (the app's
 * authorization redirect), hands that address to the app as the browser would.
 */
package net.sumup.server

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class BrowserActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var location: String? = null
        thread {
            val connection = URL(intent.dataString).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            if (connection.responseCode / 100 == 3) location = connection.getHeaderField("Location")
            connection.disconnect()
        }.join()
        // Unlike a browser, this hands on web redirects too.
        location?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        finish()
    }
}
