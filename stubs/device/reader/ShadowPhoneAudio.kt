/*
 * Stand-in for the phone's audio output hardware, which Robolectric leaves without a native output
 * sample rate: AudioTrack reports 44.1 kHz; everything else is Robolectric's ShadowAudioTrack.
 */
package device.reader

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack

@Implements(AudioTrack::class)
class ShadowPhoneAudio : ShadowAudioTrack() {
    companion object {
        @JvmStatic
        @Implementation
        fun native_get_output_sample_rate(@Suppress("UNUSED_PARAMETER") streamType: Int): Int = 44100
    }
}
