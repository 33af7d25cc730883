/*
 * Provides a SoundPool by calling the module's createSoundPool on every get, with no other inputs.
 * The constructor and create only keep the module, and provideSoundPool turns a null result into a
 * NullPointerException.
 */
package app.media.sound;

import android.media.SoundPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundPoolFactory implements Factory<SoundPool> {
    private final SoundPoolProvider module;

    public SoundPoolFactory(SoundPoolProvider module) {
        this.module = module;
    }

    @Override
    public SoundPool get() {
        return provideSoundPool(module);
    }

    public static SoundPoolFactory create(SoundPoolProvider module) {
        return new SoundPoolFactory(module);
    }

    public static SoundPool provideSoundPool(SoundPoolProvider instance) {
        return Preconditions.checkNotNull(instance.createSoundPool(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
