/*
 * Runs a full-duplex audio loop for a subclass: start() opens a stereo 16-bit player and recorder
 * at the native sample rate and starts one thread that reads a block into inBuf, hands both
 * buffers to process() and plays the block back from outBuf. release() stops the loop, waits for
 * the thread and frees both audio objects. start() returns at once while a player exists, so
 * restarting needs release() first; both methods lock the instance.
 */
package de.lanrivel.sumup.pinplus.manchesterlib;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Audio-jack transport over AudioTrack and AudioRecord: one thread records a block of
 * bufSizeShorts samples into inBuf, lets process() fill outBuf, and plays it.
 */
public abstract class ManchesterAudioBase {

    protected final int bufSizeShorts;
    protected final short[] inBuf;
    protected final short[] outBuf;
    protected AudioTrack track;
    protected int mAudioSource = MediaRecorder.AudioSource.MIC;

    private AudioRecord mRecord;
    private volatile boolean mRunning;
    private Thread mThread;

    protected ManchesterAudioBase(final int aDataBufferSize, final int aDataBufferSizeLimit) throws IOException {
        // E.g. a block of 300 with a limit of 256, or a block of 0, fails before any allocation;
        // the buffers take the limit's size, so a valid block always fits.
        if (aDataBufferSize <= 0 || aDataBufferSize > aDataBufferSizeLimit) {
            throw new IOException("Audio block of " + aDataBufferSize + " samples exceeds the buffer of " + aDataBufferSizeLimit);
        }
        bufSizeShorts = aDataBufferSize;
        inBuf = new short[aDataBufferSizeLimit];
        outBuf = new short[aDataBufferSizeLimit];
    }

    protected abstract int process(short[] aInputBuffer, short[] aOutputBuffer);

    public synchronized void start(final Context ctx) throws IOException {
        if (track != null) {
            return;
        }
        int rate = AudioSettings.getInstance(ctx).getSampleRate();
        // Buffer sizes are in bytes, two per 16-bit sample, so a 256-sample block asks for 512.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufSizeShorts * 2, AudioTrack.MODE_STREAM);
        mRecord = new AudioRecord(mAudioSource, rate, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufSizeShorts * 2);
        if (track.getState() != AudioTrack.STATE_INITIALIZED || mRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // Frees whichever object was made and clears track, so a later start() can try again.
            release();
            throw new IOException("Audio jack not available");
        }
        track.play();
        mRecord.startRecording();
        // Volatile and set before the thread starts, so the loop runs at once and sees release()
        // clear it from another thread.
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mRunning) {
                    mRecord.read(inBuf, 0, bufSizeShorts);
                    process(inBuf, outBuf);
                    track.write(outBuf, 0, bufSizeShorts);
                }
            }
        }, "ManchesterAudio");
        mThread.start();
    }

    public synchronized void release() {
        mRunning = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        if (mRecord != null) {
            mRecord.release();
            mRecord = null;
        }
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
