package com.brilelor.library.order.view

import android.app.Application
import android.media.SoundPool
import app.resources2.SoundResources
import javax.inject.Inject

/**
 * Plays the chime that announces a new order. The sound is loaded once, when the player is made,
 * so it is ready by the time an order arrives.
 */
class OrderSoundPlayer @Inject constructor(
    application: Application,
    private val soundPool: SoundPool,
) {

    /**
     * SoundPool loads in the background and returns an id at once. A play() before loading
     * finishes makes no sound.
     */
    private val chime = soundPool.load(application, SoundResources.chime, 1)

    /**
     * Plays the chime once, at full volume.
     */
    fun play() {
        // The arguments are left and right volume 1, priority 1, loop 0 (no repeat) and rate 1
        // (normal speed).
        soundPool.play(chime, 1f, 1f, 1, 0, 1f)
    }
}
