package com.fenvevo.merchant.cardreader;

import android.os.Handler;
import android.os.Looper;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.controllers.CardReaderSetupController;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ReaderError;
import com.fenvevo.readerlib.model.ReaderResponse;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;

/**
 * The card reader in use: the one the setup screens connected (or the one they stored, connected
 * again), what it is, and the card it holds, read over its link off the main thread. A reader that
 * is missing or brings no card back in time is reported on the bus as a {@link CardReaderErrorEvent}.
 */
public class ReaderLibManager
{
	/** Asks the reader for the card's data (tag DF30, empty). */
	private static final byte[] READ_CARD_FRAME = {(byte) 0xDF, 0x30, 0x00};
	/** How long a card read may take; one that brings nothing back by then has no card. */
	private static final long READ_CARD_TIMEOUT_MS = 30000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private CardReaderDeviceInfo mConnectedReader;
	private ReaderLink mLink;
	private Runnable mReadTimeout;
	private CardReadListener mReadListener;

	public interface CardReadListener
	{
		void onCardRead(ReaderResponse cardData);
	}

	/** Forgets the reader in use and closes its link; the next wake connects the stored reader again. */
	public void forgetDevice()
	{
		mConnectedReader = null;
		closeLink();
	}

	/** The link a reader connected by the setup screens takes commands over. */
	public interface ReaderLink extends Closeable
	{
		byte[] exchange(byte[] frame) throws IOException;
	}

	/** The reader the setup screens connected, and its link (or null); it is the one in use from now on. */
	public void setConnectedReader(CardReaderDeviceInfo info, ReaderLink link)
	{
		closeLink();
		mConnectedReader = info;
		mLink = link;
	}

	private void closeLink()
	{
		if (mLink != null)
		{
			try
			{
				mLink.close();
			}
			catch (IOException ignored)
			{
			}
			mLink = null;
		}
	}

	/** Connects the reader the setup stored (its Bluetooth address) again, unless one is in use already. */
	public void wakePinPlusDevice()
	{
		if (mConnectedReader == null)
		{
			CardReaderSetupController setup = new CardReaderSetupController(CoreState.Instance().getContext(),
				new CardReaderSetupController.Listener()
				{
					@Override
					public void onReaderConnected(CardReaderDeviceInfo info)
					{
					}

					@Override
					public void onReaderConnectionFailed(CardReaderSetupController.Failure failure)
					{
					}

					@Override
					public void onFirmwareUpdateFailed()
					{
					}
				});
			setup.reconnectStoredReader();
			setup.release();
		}
	}

	/** The reader in use, or null when none is connected. */
	public CardReaderDeviceInfo getDeviceInfo()
	{
		return mConnectedReader;
	}

	/** The reader in use, read again over the link it already has (after a firmware update); the link stays. */
	public void setDeviceInfo(CardReaderDeviceInfo info)
	{
		mConnectedReader = info;
	}

	/**
	 * Ends the card read under way for the listener, if any (another listener's read goes on): its
	 * time limit goes and its link is closed, which ends its wait unanswered; the next wake connects
	 * the stored reader again.
	 */
	public void cancelReadCard(CardReadListener listener)
	{
		if (mReadTimeout != null && mReadListener == listener)
		{
			mHandler.removeCallbacks(mReadTimeout);
			mReadTimeout = null;
			forgetDevice();
		}
	}

	/**
	 * Reads the card off the reader, off the main thread, and hands its data to the listener on the
	 * main thread; a read that brings nothing back in time ends as NO_CARD, and the link is dropped.
	 */
	public void readCard(final CardReadListener listener)
	{
		final ReaderLink link = mLink;
		if (link == null)
		{
			CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NOT_CONNECTED, false, null));
			return;
		}
		final Runnable timeout = new Runnable()
		{
			@Override
			public void run()
			{
				mReadTimeout = null;
				forgetDevice();
				CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NO_CARD, true, null));
			}
		};
		mReadTimeout = timeout;
		mReadListener = listener;
		mHandler.postDelayed(timeout, READ_CARD_TIMEOUT_MS);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				byte[] answer = null;
				try
				{
					answer = link.exchange(READ_CARD_FRAME);
				}
				catch (IOException ignored)
				{
				}
				final byte[] card = answer;
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (mReadTimeout != timeout)
						{
							return;
						}
						mHandler.removeCallbacks(timeout);
						mReadTimeout = null;
						if (card == null)
						{
							forgetDevice();
							CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NOT_CONNECTED, false,
								Collections.singletonList(new ReaderResponse(ReaderError.NOT_CONNECTED))));
							return;
						}
						listener.onCardRead(new ReaderResponse(card));
					}
				});
			}
		}).start();
	}
}
