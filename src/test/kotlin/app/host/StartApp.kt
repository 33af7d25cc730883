/*
 * Starts the partner and authentication servers with the configured environment's addresses and
 * credentials, builds MainActivity through its whole lifecycle, lets the main looper run, then
 * prints the visible texts and renders the window into a PNG; the servers are stopped last.
 */
package app.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.Environment
import com.brilelor.feature.main.view.MainActivity
import java.io.File
import net.jalravo.partner.JalravoPartnerServer
import net.sumup.server.SumupServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): launches MainActivity in its host, prints the texts the screen
 * shows and writes a screenshot to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
class StartApp {

    @Test
    fun start() {
        val partner = JalravoPartnerServer(Environment.instance.environment.urls.jalravo).start()
        val provider = Environment.instance.environment.let { SumupServer(it.urls.sumupAuthentication, it.clientId, it.credentials.clientSecret).start() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty idles of 100 ms move the main looper clock two seconds, running tasks posted or
        // due in that time.
        repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val root = activity.window.decorView
        println("Screen texts:")
        texts(root).forEach { println("  $it") }
        // Measured and laid out at the qualifier's 800x1280, so the tree's bounds match the bitmap
        // it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 800, 1280)
        val bitmap = Bitmap.createBitmap(800, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must exist, else opening the stream throws; an existing file is
        // overwritten.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        partner.stop()
        provider.stop()
    }

    /**
     * Walks depth-first in child order; a view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
