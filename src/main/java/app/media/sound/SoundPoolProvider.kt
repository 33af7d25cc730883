package app.media.sound

import android.media.SoundPool

/**
 * Sound pool provider
 */
internal class SoundPoolProvider {

    /**
     * Create new sound pool instance
     */
    fun createSoundPool(): SoundPool =
        SoundPool
            .Builder()
            .setMaxStreams(1)
            .build()
}
