package com.fenvevo.readerlib.utils.tlv;

/**
 * A BER-TLV object holding raw value bytes (null for a zero length).
 */
public class PrimitiveObject extends TlvObj {

    private final byte[] mValue;

    public PrimitiveObject(byte[] aTag, byte[] aValue) {
        super(aTag);
        mValue = aValue;
    }

    /**
     * A zero-length value gives null, not an empty array, so check before reading.
     */
    public byte[] getValue() {
        return mValue;
    }
}
