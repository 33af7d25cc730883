package com.fenvevo.readerlib.utils.tlv;

import java.util.Vector;

/**
 * A BER-TLV object whose value is a list of nested objects (null for a zero length).
 */
public class ConstructedObject extends TlvObj {

    /**
     * This may be null rather than empty, so check it before iterating the children.
     */
    private final Vector<TlvObj> mChildren;

    public ConstructedObject(byte[] aTag, Vector<TlvObj> aChildren) {
        super(aTag);
        mChildren = aChildren;
    }

    public Vector<TlvObj> getChildren() {
        return mChildren;
    }
}
