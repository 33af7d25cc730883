package com.fenvevo.merchant.cardreader;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderError;
import com.fenvevo.readerlib.model.ReaderResponse;
import com.fenvevo.readerlib.model.ReaderType;

import device.cardreader.CardReaderDevice;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;

/**
 * The card reader in use: finds it, tells what it is, and reads the card it holds. A reader that
 * is missing or has no card is reported on the bus as a {@link CardReaderErrorEvent}.
 */
public class ReaderLibManager
{
	/** Asks the reader for the card's data (tag DF30, empty). */
	private static final byte[] READ_CARD_FRAME = {(byte) 0xDF, 0x30, 0x00};

	private CardReaderDevice mDevice;
	private CardReaderDeviceInfo mConnectedReader;
	private ReaderLink mLink;

	public interface CardReadListener
	{
		void onCardRead(ReaderResponse cardData);
	}

	/** Forgets the reader in use; the next wake looks for one again. */
	public void forgetDevice()
	{
		mDevice = null;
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

	/** Finds the attached reader, unless one is in use already. */
	public void wakePinPlusDevice()
	{
		if (mDevice == null)
		{
			mDevice = CardReaderDevice.find();
		}
	}

	/** The reader in use, or null when none was found. */
	public CardReaderDeviceInfo getDeviceInfo()
	{
		if (mConnectedReader != null)
		{
			return mConnectedReader;
		}
		if (mDevice == null)
		{
			return null;
		}
		return new CardReaderDeviceInfo(mDevice.serialNumber, mDevice.firmwareVersion, mDevice.firmwareVersionCode,
			mDevice.name, mDevice.baseFirmwareVersionCode, mDevice.batteryLevel, ConnectionMode.CABLE,
			ReaderType.PINPLUS_AIR);
	}

	/** Reads the card off the reader and hands its data to the listener. */
	public void readCard(CardReadListener listener)
	{
		if (mLink != null)
		{
			try
			{
				listener.onCardRead(new ReaderResponse(mLink.exchange(READ_CARD_FRAME)));
			}
			catch (IOException e)
			{
				forgetDevice();
				CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NOT_CONNECTED, false,
					Collections.singletonList(new ReaderResponse(ReaderError.NOT_CONNECTED))));
			}
			return;
		}
		wakePinPlusDevice();
		if (mDevice == null)
		{
			CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NOT_CONNECTED, false, null));
			return;
		}
		byte[] card = mDevice.readCard();
		if (card == null)
		{
			CoreState.getBus().post(new CardReaderErrorEvent(ReaderError.NO_CARD, true, null));
			return;
		}
		listener.onCardRead(new ReaderResponse(card));
	}
}
