/*
 * Connects a card reader over one of three transports and asks it who it is. The answer to a
 * get-info frame is parsed into a CardReaderDeviceInfo, and connected() stores it and hands it to
 * ReaderLibManager (with a link over the Bluetooth socket, if any) before telling the Listener.
 * Blocking Bluetooth work yields a Runnable that sets the socket fields where it runs. USB results
 * arrive as bus events and audio answers through the Manchester callback, each gated by a flag or
 * a time limit. Firmware loading needs the Bluetooth socket and steps through blocks on the main
 * Handler.
 */
package com.fenvevo.merchant.controllers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.cardreader.ReaderLibManager;
import com.fenvevo.merchant.events.AirUsbConnectionEvent;
import com.fenvevo.merchant.events.AirUsbConnectionFailedEvent;
import com.fenvevo.merchant.events.FirmwareFileLoadUpdateEvent;
import com.fenvevo.merchant.helpers.PinPlusReaderHelper;
import com.fenvevo.merchant.managers.PreferencesManager;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;
import com.fenvevo.readerlib.pinplus.model.PinPlusParseErrorException;
import com.fenvevo.readerlib.utils.tlv.ConstructedObject;
import com.fenvevo.readerlib.utils.tlv.Parser;
import com.fenvevo.readerlib.utils.tlv.PrimitiveObject;
import com.fenvevo.readerlib.utils.tlv.TlvBERHelper;
import com.fenvevo.readerlib.utils.tlv.TlvObj;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.Vector;

import de.lanrivel.sumup.pinplus.manchesterlib.ManchesterCallback;
import de.lanrivel.sumup.pinplus.manchesterlib.NativeManchesterWrapper;

/**
 * Connects the reader for the setup screens, over Bluetooth, USB (Air) or the audio jack (GMX),
 * asks it who it is, and loads new firmware onto it. Frames are BER-TLV: the reader answers
 * with E1 { DF01 serial, DF02 firmware version, DF03 firmware number, DF04 battery level }.
 * Results come back on the main thread; a connected reader becomes ReaderLibManager's.
 */
public class CardReaderSetupController
{
	/**
	 * USB reasons map one to one from the discovery event; any other discovery reason becomes
	 * USB_PERMISSION_DENIED.
	 */
	public enum Failure
	{
		BLUETOOTH,
		NO_AUDIO_CABLE,
		NO_AUDIO_ANSWER,
		NO_USB_DEVICE,
		NO_AIR_USB_DEVICE,
		USB_PERMISSION_DENIED
	}

	public interface Listener
	{
		void onReaderConnected(CardReaderDeviceInfo info);

		void onReaderConnectionFailed(Failure failure);

		void onFirmwareUpdateFailed();
	}

	/** Serial port profile, the readers' Bluetooth service. */
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int TAG_GET_INFO = 0xDF10;
	private static final int TAG_FIRMWARE_BLOCK = 0xDF20;
	private static final int TAG_FIRMWARE_DONE = 0xDF21;
	/** The firmware this SDK carries; a reader below it is updated during setup. */
	public static final int LATEST_FIRMWARE_VERSION = 10163;
	/**
	 * Ten blocks with a 300 ms pause after each: an update waits ten pauses, about 3 s, before the
	 * done frame.
	 */
	private static final int FIRMWARE_BLOCKS = 10;
	private static final long FIRMWARE_BLOCK_MS = 300;
	private static final long AUDIO_ANSWER_TIMEOUT_MS = 3000;

	private final Context mContext;
	private final Listener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Written only by the Runnable openBluetooth returns and by closeSocket; non-null means a
	 * Bluetooth reader is connected.
	 */
	private BluetoothSocket mSocket;
	private String mReaderName;
	private String mReaderAddress;
	private ReaderType mReaderType;
	private boolean mUpdateCancelled;
	/**
	 * True only between connectUsb and the first USB result event, so each attempt reports once
	 * and stray events are ignored.
	 */
	private boolean mWaitingForUsb;
	/**
	 * Set once the socket is wrapped into ReaderLibManager's link; release() then leaves it open
	 * and connected() only refreshes the info.
	 */
	private boolean mLinkHandedOver;

	public CardReaderSetupController(Context context, Listener listener)
	{
		mContext = context;
		mListener = listener;
	}

	/**
	 * Finds the paired reader on the main thread via mHandler, then the private overload does the
	 * blocking connect on a new thread; no reader ends as Failure.BLUETOOTH.
	 */
	public void connectBluetooth(ReaderType readerType)
	{
		mReaderType = readerType;
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				connectBluetooth(findPairedReader());
			}
		});
	}

	/** Connects the reader stored when it was set up (its Bluetooth address), at once; none stored, nothing happens. */
	public void reconnectStoredReader()
	{
		// openBluetooth and its result Runnable both run on the caller's thread, so this call
		// blocks until the reader answers or fails; the stored reader is taken as an Air.
		String address = CoreState.Instance().get(PreferencesManager.class).getPinPlusAirBtSmartAddress();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (address != null && adapter != null && adapter.isEnabled())
		{
			mReaderType = ReaderType.PINPLUS_AIR;
			closeSocket();
			openBluetooth(adapter.getRemoteDevice(address)).run();
		}
	}

	/** Connects the reader off the main thread, so the screens go on; the result comes back on the main thread. */
	private void connectBluetooth(final BluetoothDevice reader)
	{
		closeSocket();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The blocking connect and get-info exchange run here on the worker; only the
				// Runnable they yield goes to the main thread.
				mHandler.post(openBluetooth(reader));
			}
		}).start();
	}

	/**
	 * Opens the reader's serial port and asks it who it is, which takes a while; answers what then
	 * runs on the main thread: the reader connected, or the connection failed.
	 */
	private Runnable openBluetooth(final BluetoothDevice reader)
	{
		// Declared outside the try so the catch can close a socket that was created but failed to
		// connect or answer.
		BluetoothSocket socket = null;
		try
		{
			if (reader == null)
			{
				throw new IOException("No reader paired");
			}
			socket = reader.createRfcommSocketToServiceRecord(SERIAL_PORT);
			socket.connect();
			final BluetoothSocket connectedSocket = socket;
			final byte[] answer = exchange(socket, frame(TAG_GET_INFO, new byte[0]));
			return new Runnable()
			{
				@Override
				public void run()
				{
					mSocket = connectedSocket;
					mReaderName = reader.getName();
					mReaderAddress = reader.getAddress();
					try
					{
						connected(readInfo(answer, ConnectionMode.BLUETOOTH_SMART, reader.getName()));
					}
					catch (PinPlusParseErrorException e)
					{
						// mSocket was just set above, so this closes the socket whose answer could
						// not be parsed.
						closeSocket();
						mListener.onReaderConnectionFailed(Failure.BLUETOOTH);
					}
				}
			};
		}
		catch (IOException e)
		{
			if (socket != null)
			{
				try
				{
					socket.close();
				}
				catch (IOException ignored)
				{
				}
			}
			return new Runnable()
			{
				@Override
				public void run()
				{
					mListener.onReaderConnectionFailed(Failure.BLUETOOTH);
				}
			};
		}
	}

	public void connectUsb()
	{
		mReaderType = ReaderType.PINPLUS_AIR;
		// Registers only once; release() removes the registration.
		if (!CoreState.getBus().isRegistered(this))
		{
			CoreState.getBus().register(this);
		}
		mWaitingForUsb = true;
		new AirUsbDiscoveryController().discover();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAirUsbConnection(AirUsbConnectionEvent event)
	{
		if (mWaitingForUsb)
		{
			mWaitingForUsb = false;
			// A USB reader is not asked for its info: it gets the name Air, a battery level of -1
			// and nulls where readInfo would fill fields.
			connected(new CardReaderDeviceInfo(null, null, null, "Air", null, -1, ConnectionMode.CABLE, ReaderType.PINPLUS_AIR));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAirUsbConnectionFailed(AirUsbConnectionFailedEvent event)
	{
		if (!mWaitingForUsb)
		{
			return;
		}
		mWaitingForUsb = false;
		switch (event.getReason())
		{
			case NO_USB_DEVICE:
				mListener.onReaderConnectionFailed(Failure.NO_USB_DEVICE);
				break;
			case NO_AIR_USB_DEVICE:
				mListener.onReaderConnectionFailed(Failure.NO_AIR_USB_DEVICE);
				break;
			default:
				mListener.onReaderConnectionFailed(Failure.USB_PERMISSION_DENIED);
				break;
		}
	}

	@SuppressWarnings("deprecation")
	public void connectAudioJack()
	{
		mReaderType = ReaderType.PINPLUS_GMX;
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// No plug in the jack ends the attempt at once, on the caller's thread, before the audio
		// link starts.
		if (!audio.isWiredHeadsetOn())
		{
			mListener.onReaderConnectionFailed(Failure.NO_AUDIO_CABLE);
			return;
		}
		final Runnable timeout = new Runnable()
		{
			@Override
			public void run()
			{
				releaseAudioJack();
				mListener.onReaderConnectionFailed(Failure.NO_AUDIO_ANSWER);
			}
		};
		try
		{
			final NativeManchesterWrapper link = NativeManchesterWrapper.getInstance();
			link.setDelegate(new ManchesterCallback()
			{
				@Override
				public void onSent(int pSizeSent)
				{
				}

				@Override
				public void onReceived(int pSizeReceived, final byte[] pData)
				{
					// Copies the first pSizeReceived bytes on the callback's thread because
					// parsing happens later on the main thread.
					final byte[] answer = Arrays.copyOf(pData, pSizeReceived);
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// The time limit goes first so an answered request is not also
							// reported as NO_AUDIO_ANSWER.
							mHandler.removeCallbacks(timeout);
							releaseAudioJack();
							try
							{
								connected(readInfo(answer, ConnectionMode.CABLE, null));
							}
							catch (PinPlusParseErrorException e)
							{
								mListener.onReaderConnectionFailed(Failure.NO_AUDIO_ANSWER);
							}
						}
					});
				}
			});
			link.start(mContext);
			link.send(frame(TAG_GET_INFO, new byte[0]));
			// The answer's handling also goes through mHandler, so when this runs on the main
			// thread that handling cannot run before this limit exists.
			mHandler.postDelayed(timeout, AUDIO_ANSWER_TIMEOUT_MS);
		}
		catch (IOException e)
		{
			mListener.onReaderConnectionFailed(Failure.NO_AUDIO_ANSWER);
		}
	}

	private void releaseAudioJack()
	{
		try
		{
			NativeManchesterWrapper link = NativeManchesterWrapper.getInstance();
			link.setDelegate(null);
			link.release();
		}
		catch (IOException ignored)
		{
		}
	}

	/** Connected over Bluetooth, the link firmware is loaded over. */
	public boolean isConnected()
	{
		return mSocket != null;
	}

	/**
	 * False without a Bluetooth socket or a firmware number; 10162 needs the update, 10163 does
	 * not.
	 */
	public boolean needsFirmwareUpdate(CardReaderDeviceInfo info)
	{
		return isConnected() && info.getFirmwareVersionInt() != null
			&& info.getFirmwareVersionInt() < LATEST_FIRMWARE_VERSION;
	}

	/** Loads the firmware block by block, posting the progress on the bus, then reconnects. */
	public void updateFirmware()
	{
		mUpdateCancelled = false;
		// Drops every pending Runnable, including the audio time limit and an earlier update's
		// steps, so only this update's steps run.
		mHandler.removeCallbacksAndMessages(null);
		final long start = System.currentTimeMillis();
		mHandler.post(new Runnable()
		{
			private int mBlock;

			@Override
			public void run()
			{
				if (mUpdateCancelled)
				{
					return;
				}
				try
				{
					if (mSocket == null)
					{
						throw new IOException("Reader not connected");
					}
					if (mBlock < FIRMWARE_BLOCKS)
					{
						// Each block frame carries its index as one byte, 0 through 9.
						exchange(frame(TAG_FIRMWARE_BLOCK, new byte[] {(byte) mBlock}));
						mBlock++;
						long elapsed = System.currentTimeMillis() - start;
						// Percent done and time left from the average per block: block 1 at 400 ms
						// gives 10% and 400 * 9 / 1 = 3600 ms; block 10 gives 100% and 0.
						CoreState.getBus().post(new FirmwareFileLoadUpdateEvent(mBlock * 100 / FIRMWARE_BLOCKS,
							elapsed * (FIRMWARE_BLOCKS - mBlock) / mBlock));
						mHandler.postDelayed(this, FIRMWARE_BLOCK_MS);
						return;
					}
					// The new version as four bytes, high byte first: 10163 is 00 00 27 B3.
					byte[] version = {(byte) (LATEST_FIRMWARE_VERSION >> 24), (byte) (LATEST_FIRMWARE_VERSION >> 16),
						(byte) (LATEST_FIRMWARE_VERSION >> 8), (byte) LATEST_FIRMWARE_VERSION};
					// With the link already handed over, connected() only refreshes
					// ReaderLibManager's info from this answer.
					connected(readInfo(exchange(frame(TAG_FIRMWARE_DONE, version)), ConnectionMode.BLUETOOTH_SMART, mReaderName));
				}
				catch (IOException | PinPlusParseErrorException e)
				{
					closeSocket();
					mListener.onFirmwareUpdateFailed();
				}
			}
		});
	}

	public void cancelFirmwareUpdate()
	{
		mUpdateCancelled = true;
		mHandler.removeCallbacksAndMessages(null);
		// Closes the socket that a link handed to ReaderLibManager also uses.
		closeSocket();
	}

	/** Ends the setup's work; a reader handed to ReaderLibManager stays connected. */
	public void release()
	{
		mHandler.removeCallbacksAndMessages(null);
		if (CoreState.getBus().isRegistered(this))
		{
			CoreState.getBus().unregister(this);
		}
		// A socket wrapped into ReaderLibManager's link stays open so the checkout can keep
		// reading over it.
		if (!mLinkHandedOver)
		{
			closeSocket();
		}
	}

	/**
	 * The reader becomes the one in use and is stored (a GMX's connection mode; one on Bluetooth, its
	 * address and name); one on Bluetooth keeps its link for the checkout.
	 */
	private void connected(CardReaderDeviceInfo info)
	{
		PreferencesManager preferences = CoreState.Instance().get(PreferencesManager.class);
		if (mReaderType == ReaderType.PINPLUS_GMX)
		{
			preferences.setPinPlusGmxConnectionMode(info.getConnectionMode());
		}
		ReaderLibManager.ReaderLink link = null;
		// The stored address is what reconnectStoredReader connects later.
		if (mSocket != null)
		{
			preferences.setPinPlusAirBtSmartAddress(mReaderAddress);
			preferences.setPinPlusBluetoothDeviceName(mReaderType, mReaderName);
			final BluetoothSocket socket = mSocket;
			link = new ReaderLibManager.ReaderLink()
			{
				@Override
				public byte[] exchange(byte[] frame) throws IOException
				{
					return CardReaderSetupController.exchange(socket, frame);
				}

				@Override
				public void close() throws IOException
				{
					socket.close();
				}
			};
		}
		ReaderLibManager readers = CoreState.Instance().get(ReaderLibManager.class);
		if (mLinkHandedOver)
		{
			// Its link, over this same socket, is in use already: a new one would close it with the old.
			readers.setDeviceInfo(info);
		}
		else
		{
			// Only a real link marks the hand-over; a USB or GMX reader passes a null link and
			// leaves the flag false.
			mLinkHandedOver = link != null;
			readers.setConnectedReader(info, link);
		}
		mListener.onReaderConnected(info);
	}

	private BluetoothDevice findPairedReader()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null || !adapter.isEnabled())
		{
			return null;
		}
		// Takes the first bonded device the helper accepts, in the set's iteration order; no
		// adapter, Bluetooth off or no match gives null.
		for (BluetoothDevice device : adapter.getBondedDevices())
		{
			if (PinPlusReaderHelper.isReaderName(device.getName()))
			{
				return device;
			}
		}
		return null;
	}

	private byte[] exchange(byte[] frame) throws IOException
	{
		return exchange(mSocket, frame);
	}

	private static byte[] exchange(BluetoothSocket socket, byte[] frame) throws IOException
	{
		// One write, then one read: the answer is what a single read returns, at most 1024 bytes,
		// trimmed to the count read.
		socket.getOutputStream().write(frame);
		socket.getOutputStream().flush();
		byte[] buffer = new byte[1024];
		int read = socket.getInputStream().read(buffer);
		if (read <= 0)
		{
			throw new IOException("Reader closed the link");
		}
		return Arrays.copyOf(buffer, read);
	}

	private void closeSocket()
	{
		// Cleared even with no socket so a later connection hands its link over afresh.
		mLinkHandedOver = false;
		if (mSocket != null)
		{
			try
			{
				mSocket.close();
			}
			catch (IOException ignored)
			{
			}
			mSocket = null;
		}
	}

	/**
	 * frame(TAG_GET_INFO, empty) gives DF 10 and the BER length 0 as one byte, 00; write(int)
	 * keeps only each value's low eight bits.
	 */
	private static byte[] frame(int tag, byte[] value)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag >> 8);
		out.write(tag & 0xFF);
		byte[] length = TlvBERHelper.serializeLength(value.length);
		out.write(length, 0, length.length);
		out.write(value, 0, value.length);
		return out.toByteArray();
	}

	private CardReaderDeviceInfo readInfo(byte[] answer, ConnectionMode mode, String name)
	{
		// No constructed E1 at the top level, or one without children, raises
		// PinPlusParseErrorException, which is unchecked since readInfo declares nothing.
		TlvObj info = Parser.findTagInVector(Parser.parse(answer), 0xE1);
		if (!(info instanceof ConstructedObject) || ((ConstructedObject) info).getChildren() == null)
		{
			throw new PinPlusParseErrorException("No reader info in the answer");
		}
		Vector<TlvObj> fields = ((ConstructedObject) info).getChildren();
		byte[] number = value(fields, 0xDF03);
		int firmware = 0;
		// DF03 is read big-endian: bytes 27 B3 give 10163.
		for (byte b : number)
		{
			firmware = (firmware << 8) | (b & 0xFF);
		}
		// Serial and version use the platform charset; the battery level is DF04's first byte read
		// unsigned, so FF is 255.
		return new CardReaderDeviceInfo(new String(value(fields, 0xDF01)), new String(value(fields, 0xDF02)), firmware,
			name, null, value(fields, 0xDF04)[0] & 0xFF, mode, mReaderType);
	}

	private static byte[] value(Vector<TlvObj> fields, int tag)
	{
		TlvObj field = Parser.findTagInVector(fields, tag);
		// A missing tag, a constructed one or one without a value raises the parse error naming
		// the tag in hex.
		if (!(field instanceof PrimitiveObject) || ((PrimitiveObject) field).getValue() == null)
		{
			throw new PinPlusParseErrorException("Reader info lacks tag " + Integer.toHexString(tag));
		}
		return ((PrimitiveObject) field).getValue();
	}
}
