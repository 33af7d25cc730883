/*
 * Helpers for the setup tests that start the setup activity through Robolectric, find the fragment
 * it shows, click buttons by their text and read its status line. Every lookup first idles the
 * main looper, so work posted by the previous step has run before the screen is inspected.
 * haveLocation gives the location service an enabled GPS provider and a fixed position before a
 * setup starts.
 */
package com.fenvevo.merchant.ui.Activities

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvevo.readerlib.model.ConnectionMode
import com.fenvevo.readerlib.model.ReaderType
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the reader setup tests share: the screen shown, its texts and buttons, a location fix. */
object SetupScreens {

    /** The setup started for a reader type and mode, as a caller of the SDK starts it. */
    fun start(readerType: ReaderType, mode: ConnectionMode?): PinPlusSetupActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PinPlusSetupActivity::class.java)
            .putExtra(PinPlusSetupActivity.EXTRA_READER_TYPE, readerType)
        // The mode extra is put only when given, so a null mode leaves the extra absent rather
        // than null.
        if (mode != null) intent.putExtra(PinPlusSetupActivity.EXTRA_CONNECTION_MODE, mode)
        // setup() runs create, start, postCreate and resume and makes the activity visible, so its
        // first screen is attached on return.
        return Robolectric.buildActivity(PinPlusSetupActivity::class.java, intent).setup().get()
    }

    fun screen(activity: PinPlusSetupActivity): Fragment {
        ShadowLooper.idleMainLooper()
        // The setup's screen sits in android.R.id.content; with no fragment there the !! throws.
        return activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
    }

    fun click(activity: PinPlusSetupActivity, text: String) {
        // Depth-first in child order; a view that is not VISIBLE excludes its whole subtree, and
        // text must match exactly, so "Next" does not match "Next step".
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // With no visible match the !! throws; idling after the click runs what the click posted.
        find(screen(activity).requireView())!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun statusText(activity: PinPlusSetupActivity): String =
        screen(activity).requireView().findViewById<TextView>(app.resources.ViewIds.tv_status).text.toString()

    /** Runs the main thread until the setup shows a screen of [type]; fails after five seconds. */
    fun waitForScreen(activity: PinPlusSetupActivity, type: Class<out Fragment>) {
        // Wall-clock time, not Robolectric's: each pass idles the main looper through screen(),
        // then sleeps 10 ms so work on other threads can finish.
        val end = System.currentTimeMillis() + 5_000
        while (!type.isInstance(screen(activity))) {
            if (System.currentTimeMillis() > end) fail("no ${type.simpleName}, showing ${screen(activity)}")
            Thread.sleep(10)
        }
    }

    val locations get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun fix(provider: String) = Location(provider).apply {
        latitude = 51.5; longitude = -0.1; accuracy = 10f; time = System.currentTimeMillis()
    }

    fun haveLocation() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER))
    }
}
