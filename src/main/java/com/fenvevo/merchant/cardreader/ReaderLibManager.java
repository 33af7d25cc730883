package com.fenvevo.merchant.cardreader;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderError;
import com.fenvevo.readerlib.model.ReaderResponse;
import com.fenvevo.readerlib.model.ReaderType;

import device.cardreader.CardReaderDevice;

/**
 * The card reader in use: finds it, tells what it is, and reads the card it holds. A reader that
 * is missing or has no card is reported on the bus as a {@link CardReaderErrorEvent}.
 */
public class ReaderLibManager
{
	private CardReaderDevice mDevice;
	private CardReaderDeviceInfo mConnectedReader;

	public interface CardReadListener
	{
		void onCardRead(ReaderResponse cardData);
	}

	/** Forgets the reader in use; the next wake looks for one again. */
	public void forgetDevice()
	{
		mDevice = null;
		mConnectedReader = null;
	}

	/** The reader the setup screens connected; it is the one in use from now on. */
	public void setConnectedReader(CardReaderDeviceInfo info)
	{
		mConnectedReader = info;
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
