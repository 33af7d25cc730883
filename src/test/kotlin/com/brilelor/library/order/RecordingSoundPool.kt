package com.brilelor.library.order

import android.content.Context
import android.media.SoundPool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

/**
 * Robolectric's SoundPool shadow that also keeps every pool that loads a sound, so a test can ask
 * whether a sound was played without holding the pool.
 */
@Implements(SoundPool::class)
class RecordingSoundPool : ShadowSoundPool() {

    /**
     * Pools are recorded at load, not at play, so each pool is known before it first plays;
     * playCount then reads the plays that pool recorded.
     */
    @Implementation
    override fun load(context: Context, resId: Int, priority: Int): Int {
        pools += this
        return super.load(context, resId, priority)
    }

    companion object {
        val pools = mutableListOf<RecordingSoundPool>()

        /** How often [resId] was played by any pool. */
        fun playCount(resId: Int) = pools.sumOf { it.getResourcePlaybacks(resId).size }
    }
}
