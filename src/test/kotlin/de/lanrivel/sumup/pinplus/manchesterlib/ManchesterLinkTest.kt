package de.lanrivel.sumup.pinplus.manchesterlib

import com.fenvevo.readerlib.utils.tlv.ConstructedObject
import com.fenvevo.readerlib.utils.tlv.Parser
import com.fenvevo.readerlib.utils.tlv.PrimitiveObject
import device.reader.CardReaderStandIn
import device.reader.ShadowManchesterLink
import device.reader.ShadowPhoneAudio
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowManchesterLink::class, ShadowPhoneAudio::class])
class ManchesterLinkTest {

    @Test
    fun aFrameSentOverTheAudioJackReachesTheReaderAndItsAnswerComesBack() {
        CardReaderStandIn.reset()
        val sent = CountDownLatch(1)
        val received = CountDownLatch(1)
        var sentSize = 0
        var answer = ByteArray(0)
        val link = NativeManchesterWrapper.getInstance()
        link.setDelegate(object : ManchesterCallback {
            override fun onSent(pSizeSent: Int) {
                sentSize = pSizeSent
                sent.countDown()
            }

            override fun onReceived(pSizeReceived: Int, pData: ByteArray) {
                // Keeps exactly pSizeReceived bytes of pData.
                answer = pData.copyOf(pSizeReceived)
                received.countDown()
            }
        })
        link.setSampleRateDivider(10)
        link.start(RuntimeEnvironment.getApplication())
        try {
            link.send(byteArrayOf(0xDF.toByte(), 0x10, 0x00))

            assertTrue(sent.await(5, TimeUnit.SECONDS))
            assertTrue(received.await(5, TimeUnit.SECONDS))
        } finally {
            // In finally, so the link is released even when an await fails.
            link.release()
        }
        assertEquals(3, sentSize)
        assertEquals(1, CardReaderStandIn.framesReceived)
        val info = Parser.parse(answer)[0] as ConstructedObject
        // The first top-level object must be constructed; DF01's bytes are decoded with the
        // default charset.
        assertEquals(CardReaderStandIn.serialNumber, String((Parser.findTagInVector(info.children, 0xDF01) as PrimitiveObject).value))
    }
}
