package de.lanrivel.sumup.pinplus.manchesterlib;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audio-jack Manchester transport: either the AudioTrack path of the base class or native OpenSL,
 * chosen by a static flag.
 */
public final class NativeManchesterWrapper extends ManchesterAudioBase implements ManchesterCallback {


    private static final String LOG_TAG = NativeManchesterWrapper.class.getSimpleName();

    /**
     * Both executors are single-threaded, so sends run one at a time in submit order, and
     * callbacks are delivered in order off the native thread.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static final ExecutorService callbackExecutorService = Executors.newSingleThreadExecutor();

    private static volatile NativeManchesterWrapper sInstance;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Minimum AudioTrack buffer size in bytes, and the same size in shorts
     */
    private static int sTrackBufferBytesCount, sDataBufferShortsCount;

    /**
     * Sample rate used for sending and receiving
     */
    private static int sSampleRate;
    /**
     * Static, so the choice is shared by every user of the singleton.
     */
    private static boolean sUseOpenSL = false;

    /**
     * Default sample rate divider
     */
    private volatile int mSampleRateDivider = 8;

    private boolean hasDelegate;
    private ManchesterCallback delegate;

    static {
        // The native methods fail with UnsatisfiedLinkError if this library is missing.
        System.loadLibrary("NativeManchesterWrapper");
    }

    private native boolean openSLIsRunning();

    private native long openSLOpen(final int aSampleRate, final int aPeriod, final int aAudioSource);

    private native int openSLStart();

    private native void openSLStop();

    private native void openSLClose();

    private native void addSamples(short[] aToAddSamplesBuffer);

    private native void getOutputSamples(int aSamplesCount, short[] aNewSamplesBuffer);

    private native void sendData(byte[] aData, float aDividedRate, float aRate);

    /**
     * Called from native code. It reads sInstance at run time, so it needs getInstance to have run
     * first.
     */
    private static void nativeOnReceived(final int size, final byte[] buff) {
        callbackExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (NativeManchesterWrapper.sInstance.hasDelegate) {
                    NativeManchesterWrapper.sInstance.delegate.onReceived(size, buff);
                }
            }
        });
    }

    private static void nativeOnSent(final int size) {
        callbackExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (NativeManchesterWrapper.sInstance.hasDelegate) {
                    NativeManchesterWrapper.sInstance.delegate.onSent(size);
                }
            }
        });
    }

    private NativeManchesterWrapper(final int aDataBufferSize, final int aDataBufferSizeLimit) throws IOException {
        super(aDataBufferSize, aDataBufferSizeLimit);

    }

    public synchronized int getSampleRateDivider() {
        return mSampleRateDivider;
    }

    /**
     * @param size count of received bytes
     * @param buff buffer, containing received bytes
     */
    @Override
    public void onReceived(int size, byte[] buff) {
        Log.d(LOG_TAG, "onReceived");
    }

    /**
     * @param size count of sent bytes
     */
    @Override
    public void onSent(int size) {
        Log.d(LOG_TAG, "onSent");
    }

    /**
     * Ignores its arguments and uses the base class inBuf and outBuf; output samples are fetched
     * before input samples are added.
     */
    @Override
    protected int process(short[] aInputBuffer, short[] aOutputBuffer) {

        getOutputSamples(bufSizeShorts, outBuf);
        addSamples(inBuf);
        return 0;
    }

    /**
     * Use this to stop the audio subsystem and free all allocated resources.
     */
    @Override
    public synchronized void release() {
        // Frees only the path in use, so the flag must not change between start and release.
        if (!sUseOpenSL) {
            super.release();
            return;
        }
        openSLStop();
        openSLClose();
    }

    /**
     * The data to send to the PINplus reader
     *
     * @param pData the bytes to be sent to the PINplus reader
     */
    public void send(final byte[] pData) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Rate and divider are read when the task runs, not when send is called, so a
                // later change can affect sends that are already queued.
                sendData(pData, sSampleRate / (float) mSampleRateDivider, sSampleRate);
            }
        });
    }

    /**
     * The delegate to get notified when receiving or sending data.
     *
     * @param d a delegate
     */
    public synchronized void setDelegate(final ManchesterCallback d) {
        this.delegate = d;
        this.hasDelegate = d != null;
    }

    /**
     * With setSampleRateDivider() one can tune the send/receive speed.
     * Defaults to 8, min is 4, max is 20.
     *
     * @param v a number between 4 and 20
     */
    public synchronized void setSampleRateDivider(final int v) throws IllegalArgumentException {
        if (v < 4) {
            throw new IllegalArgumentException("Divider to small ( >= 4)");
        }
        if (v > 20) {
            throw new IllegalArgumentException("Divider to large ( <= 20)");
        }
        mSampleRateDivider = v;
        Log.v(LOG_TAG, "Set devider: " + this.mSampleRateDivider);
    }

    /**
     * Lazy singleton under a class lock; the buffer size is half the minimum stereo 16-bit
     * AudioTrack buffer in bytes.
     */
    public static synchronized NativeManchesterWrapper getInstance() throws IOException {
        if (sInstance != null) {
            return sInstance;
        }
        sSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
        int channelConfiguration = AudioFormat.CHANNEL_OUT_STEREO;
        sTrackBufferBytesCount = AudioTrack.getMinBufferSize(sSampleRate, channelConfiguration, ENCODING);
        sDataBufferShortsCount = (sTrackBufferBytesCount / 2); // 2 bytes per short
        // The ctor takes a buffer size and its limit; the sample rate used to be passed as the size.
        sInstance = new NativeManchesterWrapper(sDataBufferShortsCount, sDataBufferShortsCount);
        return sInstance;
    }

    /**
     * Refuses to switch while the current path is active, returning false, so start and release
     * stay paired with one path.
     */
    public synchronized boolean setUseOpenSL(final boolean pUse) {
        if (sUseOpenSL && openSLIsRunning()) {
            return false;
        }
        if (!sUseOpenSL && track != null) {
            return false;
        }
        sUseOpenSL = pUse;
        return true;
    }

    @Override
    public synchronized void start(final Context ctx) throws IOException {
        AudioSettings a = AudioSettings.getInstance(ctx);
        // Replaces the native output rate set in getInstance with the rate from AudioSettings.
        sSampleRate = a.getSampleRate();
        if (!sUseOpenSL) {
            super.start(ctx);
            return;
        }
        // The native side gets 1 for voice-recognition input and 0 for any other source.
        openSLOpen(sSampleRate, a.getPeriod(), mAudioSource == MediaRecorder.AudioSource.VOICE_RECOGNITION ? 1 : 0);
        openSLStart();
    }

    public boolean usesOpenSL() {
        return sUseOpenSL;
    }
}
