/*
 * Creates one process-wide holder of the output sample rate and period on first request, reading
 * the audio manager's reported properties once; a property that is missing or not a number falls
 * back to a default.
 */
package de.lanrivel.sumup.pinplus.manchesterlib;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * The phone's native output sample rate and period (frames per buffer), read once.
 */
public final class AudioSettings {

    private static final int DEFAULT_PERIOD = 256;

    /**
     * Written only inside the synchronized getInstance, so concurrent first calls still build a
     * single instance.
     */
    private static AudioSettings sInstance;

    private final int mSampleRate;
    private final int mPeriod;

    private AudioSettings(final Context ctx) {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // The property is a decimal string, e.g. "48000" gives 48000; null or unparsable text
        // gives the music stream's native rate instead.
        mSampleRate = parse(am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE),
                AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC));
        mPeriod = parse(am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER), DEFAULT_PERIOD);
    }

    public static synchronized AudioSettings getInstance(final Context ctx) {
        if (sInstance == null) {
            sInstance = new AudioSettings(ctx.getApplicationContext());
        }
        return sInstance;
    }

    private static int parse(final String value, final int fallback) {
        try {
            return value != null ? Integer.parseInt(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getPeriod() {
        return mPeriod;
    }
}
