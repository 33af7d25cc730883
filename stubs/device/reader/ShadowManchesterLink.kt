/*
 * Stand-in for the native audio library behind NativeManchesterWrapper (libNativeManchesterWrapper,
 * not on this machine) and for the audio jack up to the reader: a Robolectric shadow that gives the
 * class's native methods a body. With a shadow Robolectric instruments the class, so its
 * System.loadLibrary is skipped. Frames move whole instead of as Manchester-coded samples:
 * sendData queues a frame; the next block of output samples carries it to CardReaderStandIn
 * (onSent), and the next recorded block brings the reader's answer back (onReceived). With OpenSL
 * the library plays and records by itself, so a frame goes out and its answer comes back at once.
 * Apply it with @Config(shadows = [ShadowManchesterLink::class, ShadowPhoneAudio::class]).
 */
package device.reader

import de.lanrivel.sumup.pinplus.manchesterlib.NativeManchesterWrapper
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(NativeManchesterWrapper::class)
class ShadowManchesterLink {

    private val outgoing = ConcurrentLinkedQueue<ByteArray>()
    private val answers = ConcurrentLinkedQueue<ByteArray>()

    @Volatile private var openSlRunning = false

    @Implementation
    fun openSLIsRunning(): Boolean = openSlRunning

    @Implementation
    fun openSLOpen(sampleRate: Int, period: Int, audioSource: Int): Long = 1L

    @Implementation
    fun openSLStart(): Int {
        openSlRunning = true
        return 0
    }

    @Implementation
    fun openSLStop() {
        openSlRunning = false
    }

    @Implementation
    fun openSLClose() = Unit

    @Implementation
    fun sendData(data: ByteArray, dividedRate: Float, rate: Float) {
        outgoing.add(data)
        if (openSlRunning) {
            playOut()
            recordIn()
        }
    }

    /** One block of output samples: silence on the wire, and the next queued frame reaches the reader. */
    @Implementation
    fun getOutputSamples(samplesCount: Int, buffer: ShortArray) {
        Arrays.fill(buffer, 0, samplesCount, 0.toShort())
        playOut()
        Thread.sleep(2)
    }

    @Implementation
    fun addSamples(samples: ShortArray) = recordIn()

    private fun playOut() {
        val frame = outgoing.poll() ?: return
        CardReaderStandIn.answer(frame)?.let { answers.add(it) }
        callback("nativeOnSent", ClassParameter.from(Int::class.javaPrimitiveType, frame.size))
    }

    private fun recordIn() {
        val answer = answers.poll() ?: return
        callback("nativeOnReceived", ClassParameter.from(Int::class.javaPrimitiveType, answer.size),
            ClassParameter.from(ByteArray::class.java, answer))
    }

    private fun callback(name: String, vararg args: ClassParameter<*>) {
        ReflectionHelpers.callStaticMethod<Any>(NativeManchesterWrapper::class.java, name, *args)
    }
}
