package com.fenvevo.readerlib.utils.tlv;

import com.fenvevo.readerlib.pinplus.model.PinPlusParseErrorException;

import java.util.Arrays;

/**
 * Methods to serialize / deserialize BER-TLV fields containing tags and
 * lengths.
 *
 */
public class TlvBERHelper {

    /**
     * Get tag bytes at the start of the given array.
     * @return tag bytes
     */
    public static byte[] getTag(final byte[] data) {
        return getTag(data, 0);
    }

    /**
     * Low five tag bits all set (0x1F) mark a multi-byte tag: following bytes continue while bit 8
     * is set. For example 9F 02 gives 2 bytes.
     */
    public static int getTagLength(byte[] data, int offset) throws PinPlusParseErrorException {
        if (data == null)
            throw new IllegalArgumentException("null");
        int length = 0;
        try {
            if ((data[offset] & 0x1F) == 0x1F) {
                do {
                    length++;
                } while ((data[offset + length] & 0x80) != 0);
                length++;
            } else {
                length++;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Running off the array inside a tag becomes a parse error instead of an unchecked
            // exception.
            throw new PinPlusParseErrorException(e.getMessage());
        }
        return length;
    }

    public static byte[] getLengthField(byte[] binary) {
            return Arrays.copyOfRange(binary, 0, getLengthFieldLen(binary));
    }

    /**
     * Get length byte(s).
     */
    public static byte[] getLengthField(byte[] binary, int offset) {
        byte[] lengthField;
        // The copy runs to the array end, so a long-form field touching the last byte stays
        // whole.
        if (offset < binary.length - 1)
            lengthField = getLengthField(Arrays.copyOfRange(binary, offset,
                    binary.length));
        else
            lengthField = new byte[]{binary[offset]};
        return lengthField;
    }

    /**
     * Get length value at specified offset within given array.
     *
     * @param data   that contains length values at offset
     * @param offset at which to look for length bytes
     * @return length value
     */
    public static int getLength(byte[] data, int offset) {
        byte[] lengthBytes = getLengthField(data, offset);
        int len = 0;
        if (lengthBytes.length == 1) {
            // Byte is signed, so a single length byte of 0x81 or more gives a negative value here.
            len = lengthBytes[0];
        } else {
            // Long form: the low nibble counts the following big-endian length bytes. For example
            // 82 01 2C gives 0x012C = 300.
            final int lSize = lengthBytes[0] & 0x0F;
            for (int i = 0; i < lSize; i++) {
                len <<= 8;
                // Precedence makes this & (0x7F + 128), that is & 0xFF, which yields the unsigned
                // byte value.
                len += lengthBytes[i + 1] < 0 ? lengthBytes[i + 1] & 0x7F + 128
                        : lengthBytes[i + 1];
            }
        }
        return len;
    }

    public static int getLengthFieldLen(final byte[] binary) {
        return getLengthFieldLen(binary, 0);
    }

    /**
     * Length of the Length-Field in bytes at specified offset value within
     * given array.
     *
     * @param data   that contains length byte(s) at offset
     * @param offset at which to look for length byte(s)
     * @return length-field length
     */
    public static int getLengthFieldLen(final byte[] data, int offset) {
        int r = 1;
        // Bit 8 set means long form: one byte plus the count in the low nibble.
        if ((data[offset] & 0x80) != 0) {
            r += data[offset] & 0x0F;
        }
        return r;
    }

    public static int getTagLength(byte[] binary) {
        return getTagLength(binary, 0);
    }

    /**
     * Constructed or primitive. Test for bit b6?
     *
     * @return true for constructed
     */
    public static boolean isConstructed(byte tagBits) {
        // Bit 6 (0x20) of the first tag byte marks a constructed object.
        return (tagBits & 0x20) == 32;
    }

    /**
     * Get tag bytes at specified offset within given array.
     *
     * @return tag bytes
     */
    public static byte[] getTag(byte[] data, int offset) throws PinPlusParseErrorException {
        return Arrays.copyOfRange(data, offset, offset + getTagLength(data, offset));
    }

    public static int getLength(byte[] binary) {
        return getLength(binary, 0);
    }

    /**
     * Under 128 gives one byte; otherwise 0x80 or'd with the byte count, then big-endian bytes.
     * For example 300 gives 82 01 2C.
     */
    public static byte[] serializeLength(int aLength) {
        byte[] rc;
        int lsiz = getSerializedLengthLen(aLength);
        if (1 == lsiz) {
            rc = new byte[1];
            rc[0] = (byte) aLength;
        } else {
            int l = lsiz - 1;
            rc = new byte[lsiz];
            // mark long notation, place size
            rc[0] = (byte) ((l & 0x0F) | 0x80);
            // serialize value
            for (int i = 0; i < l; i++) {
                rc[lsiz - 1 - i] = (byte) (aLength & 0xFF);
                aLength >>= 8;
            }
        }
        return rc;
    }

    /**
     * Number of bytes needed for the serialized length field.
     */
    public static int getSerializedLengthLen(int aLength) {
        // Negative lengths also take this branch and come out as a single truncated byte.
        if (aLength < 128) {
            return 1;
        } else {
            int ret = 0;
            int remaining = aLength;
            while (remaining != 0) {
                ret++;
                remaining >>= 8;
            }
            // Capped at 15 so the count fits the four-bit nibble that getLengthFieldLen reads
            // back.
            if (ret > 15) {
                throw new IllegalArgumentException("len " + aLength
                        + "to big for BER TLV!");
            }
            return ret + 1;
        }
    }
}
