package com.fenvevo.readerlib.utils.tlv;

/**
 * One parsed BER-TLV object: its tag bytes and, in the subclasses, a value or child objects.
 */
public abstract class TlvObj {

    protected final byte[] mTag;

    protected TlvObj(byte[] aTag) {
        mTag = aTag;
    }

    public byte[] getTag() {
        return mTag;
    }

    /**
     * The tag bytes read big-endian, e.g. 9F 02 gives 0x9F02.
     */
    public int getTagAsInteger() {
        int tag = 0;
        for (byte b : mTag) {
            // Masking with 0xFF stops a byte such as 0x9F sign-extending to 0xFFFFFF9F. Only the
            // last four tag bytes fit in the int.
            tag = (tag << 8) | (b & 0xFF);
        }
        return tag;
    }
}
