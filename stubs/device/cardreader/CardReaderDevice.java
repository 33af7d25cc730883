/*
 * Stand-in for the card reader, a device that cannot be attached here: one reader on a cable,
 * with a chip card inserted. Asked for the card, it answers what a reader reads off a chip, as
 * BER-TLV: the card number (5A), expiry (5F24), the scheme's label (50) and the entry mode (9F39,
 * 05 = chip). A test can insert another card, take the card out or unplug the reader.
 */
package device.cardreader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class CardReaderDevice
{
	private static CardReaderDevice sAttached = new CardReaderDevice();

	public final String serialNumber = "PPA-0000-0001";
	public final String firmwareVersion = "1.0.42";
	public final int firmwareVersionCode = 42;
	public final String name = "PIN+ Air";
	public final int baseFirmwareVersionCode = 7;
	public final int batteryLevel = 80;

	private String mCardNumber = "4111111111111111";
	private String mExpiry = "281231";
	private String mScheme = "VISA";

	/** The reader plugged into the device, or null. */
	public static CardReaderDevice find()
	{
		return sAttached;
	}

	public static void plugIn()
	{
		sAttached = new CardReaderDevice();
	}

	public static void unplug()
	{
		sAttached = null;
	}

	public void insertCard(String cardNumber, String expiryYyMmDd, String scheme)
	{
		mCardNumber = cardNumber;
		mExpiry = expiryYyMmDd;
		mScheme = scheme;
	}

	public void removeCard()
	{
		mCardNumber = null;
	}

	/** The inserted card's data, or null when no card is in the reader. */
	public byte[] readCard()
	{
		if (mCardNumber == null)
		{
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		tlv(out, new byte[] {0x5A}, bcd(mCardNumber));
		tlv(out, new byte[] {0x5F, 0x24}, bcd(mExpiry));
		tlv(out, new byte[] {0x50}, mScheme.getBytes(StandardCharsets.US_ASCII));
		tlv(out, new byte[] {(byte) 0x9F, 0x39}, new byte[] {0x05});
		return out.toByteArray();
	}

	private static void tlv(ByteArrayOutputStream out, byte[] tag, byte[] value)
	{
		out.write(tag, 0, tag.length);
		out.write(value.length);
		out.write(value, 0, value.length);
	}

	private static byte[] bcd(String digits)
	{
		String even = digits.length() % 2 == 0 ? digits : digits + "F";
		byte[] bytes = new byte[even.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) Integer.parseInt(even.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
