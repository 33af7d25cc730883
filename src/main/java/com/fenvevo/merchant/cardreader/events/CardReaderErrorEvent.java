package com.fenvevo.merchant.cardreader.events;

import androidx.annotation.Nullable;

import com.fenvevo.readerlib.model.ReaderError;
import com.fenvevo.readerlib.model.ReaderResponse;

import java.util.List;

/**
 * @see ReaderError
 */
@SuppressWarnings("unused")
public class CardReaderErrorEvent extends CardReaderEvent
{

    protected final boolean      mConnected;
    protected final ReaderError  mReaderError;
    private final List<ReaderResponse> mReaderResponses;

    /**
     * data may be null and is kept as given, so getReaderResponses can return null.
     */
    public CardReaderErrorEvent(ReaderError error, boolean connected, @Nullable List<ReaderResponse> data)
    {
        mConnected = connected;
        mReaderError = error;

        if (data != null)
        {
            // The built string is discarded; this line has no effect on the event.
            new StringBuilder("CardReaderErrorEvent: data.size(): ").append(data.size());
        }

        mReaderResponses = data;
    }

    /**
     * Returns {@code true} if the reader has been connected.
     *
     * @return True if the reader has been connected, false if it was disconnected
     */
    public boolean getConnected()
    {
        return mConnected;
    }

    /**
     * Returns the {@link ReaderError}
     */
    public ReaderError getReaderError()
    {
        return mReaderError;
    }

    public List<ReaderResponse> getReaderResponses() {
        return mReaderResponses;
    }

    /**
     * The reader responses are left out of the string form.
     */
    @Override
    public String toString() {
        return "CardReaderErrorEvent{" +
            "mConnected=" + mConnected +
            ", mReaderError=" + mReaderError +
            '}';
    }
}
