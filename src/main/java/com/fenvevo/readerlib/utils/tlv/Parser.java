package com.fenvevo.readerlib.utils.tlv;

import com.fenvevo.readerlib.pinplus.model.PinPlusParseErrorException;

import java.util.Arrays;
import java.util.Vector;

/**
 * Parses BER-TLV byte data into vectors of TlvObj, recursing into constructed tags so each becomes
 * a tree of primitive and constructed objects.
 */
public class Parser {

    /**
     * Not read anywhere in this class, so it puts no cap on parsed lengths.
     */
    private static final int MAX_LENGTH_VALUE = 10000;

    /**
     * Instance factory for the inner ObjInVector; the static finders build a throwaway Parser
     * because a non-static inner class needs an enclosing instance.
     */
    protected ObjInVector objInVector (TlvObj aObj, int aPos){
        return new ObjInVector (aObj, aPos);
    }

    /**
     * Pairs a found object with its index in the vector it came from.
     */
    public class ObjInVector {
        TlvObj mObj = null;
        int mPos = -1;
        ObjInVector ( TlvObj aObj, int aPos){
            mObj = aObj;
            mPos = aPos;
        }
        public TlvObj getObj() {
            return mObj;
        }
        public int getPos() {
            return mPos;
        }
    }

    public static ObjInVector findTagAndPosInVector(Vector<TlvObj> v, int tag) {
        return findTagAndPosInVector(v, tag, 0);
    }

    public static TlvObj findTagInVector(Vector<TlvObj> v, int tag) {
        return findTagInVector(v, tag, 0);
    }

    public static int findTagPositionInVector(Vector<TlvObj> v, int tag) {
        return findTagPositionInVector(v, tag, 0);
    }

    /**
     * Find object with tag {@code tag} in Vector of {@link TlvObj}.
     *
     * @param fromIndex position to start search from
     * @return located object together with its position, or null if no object found
     */
    public static ObjInVector findTagAndPosInVector(Vector<TlvObj> v, int tag, int fromIndex) {
        int pos = findTagPositionInVector(v, tag, fromIndex);
        if (pos >= 0)
            return new Parser().objInVector(v.elementAt(pos), pos);
        return null;
    }

    public static TlvObj findTagInVector(Vector<TlvObj> v, int tag, int fromIndex) {
        int pos = findTagPositionInVector(v, tag, fromIndex);
        if (pos >= 0)
            return v.elementAt(pos);
        return null;
    }

    /**
     * Linear scan from fromIndex; returns the first match or -1. A negative fromIndex makes
     * elementAt throw.
     */
    public static int findTagPositionInVector(Vector<TlvObj> v, int tag,
                                              int fromIndex) {
        for (int i = fromIndex; i < v.size(); i++)
            if (v.elementAt(i).getTagAsInteger() == tag)
                return i;
        return -1;
    }

    /**
     * Fill vector with TlvObj objects, found in binary-coded object string
     *
     * @param aStartPos position to start parsing at
     * @return Index to first succeeding data not visited during parsing
     */
    static int fillVector(Vector<TlvObj> v, byte[] binary, int aStartPos)
            throws PinPlusParseErrorException {
        int runner = aStartPos;

        // 1. single Tlv is in binary[aStartPos]
        // 2. get tag from BER tlv
        byte[] tag = TlvBERHelper.getTag(binary, runner);
        runner += tag.length;

        // 3. get value length
        final int lengthOrig = TlvBERHelper.getLength(binary, runner);

        // Short-form length bytes are read as signed, so 0x80 to 0xFF in a single byte give a
        // negative length that is rejected here.
        if (lengthOrig < 0) {
            throw new PinPlusParseErrorException("Length value invalid");
        }

        // jump directly behind length-field
        runner += TlvBERHelper.getLengthFieldLen(binary, runner);

        // Checked after the length field is skipped, so the value must fit in the remaining bytes;
        // without this, copyOfRange would pad with zeros.
        if (lengthOrig > binary.length - runner) {
            throw new PinPlusParseErrorException("Length value too high");
        }

        // 5. create bytearray and copy (not omitting) bytes from source-stream
        byte[] value = null;
        // A zero length leaves value null, so a primitive gets a null value and a constructed
        // object gets a null child list instead of an empty one.
        if (lengthOrig > 0) {
            value = Arrays.copyOfRange(binary, runner, runner + lengthOrig);
        }

        TlvObj t;

        // 6. construct new TlvObj
        if (TlvBERHelper.isConstructed(tag[0])) {

            Vector<TlvObj> innerlist = null;

            // 7. found one and is constructed: enum. subobjects
            if (value != null) {
                innerlist = new Vector<TlvObj>();
                // Each inner call returns the next offset inside value; the loop ends once the
                // children consume exactly value.length bytes.
                for (int i = 0; i < value.length; ) // 7.1 parse inner
                    // structure
                    i = fillVector(innerlist, value, i);
            }

            t = new ConstructedObject(tag, innerlist);
        } else {
            t = new PrimitiveObject(tag, value);
        }

        // 8. store new tag
        v.add(t);

        // 9. set runner behind this object
        runner += lengthOrig;

        // 10. return runner
        return runner;

    }

    public static Vector<TlvObj> parse(byte[] aData) throws PinPlusParseErrorException {
        return parse(aData, 0);
    }

    public static Vector<TlvObj> parse(byte[] aData, int aStart)
            throws PinPlusParseErrorException {
        // aStart equal to aData.length passes this check, and the three-argument parse then gets
        // length 0 and returns an empty vector.
        if (aData == null || aData.length == 0 || aStart > aData.length)
            throw new PinPlusParseErrorException("no input!");
        return parse(aData, aStart, aData.length-aStart);
    }

    public static Vector<TlvObj> parse(byte[] aData, int aStart, int aLength)
            throws PinPlusParseErrorException {
        // Negative aStart or aLength are not rejected here.
        if (aData == null || aData.length == 0 || aStart > aData.length || (aStart + aLength) > aData.length )
            throw new PinPlusParseErrorException("no input!");
        Vector<TlvObj> v = new Vector<TlvObj>();
        int pos = aStart;
        // A TLV whose value runs past aStart + aLength is still parsed up to the array end, so pos
        // may finish beyond the requested range.
        while (pos < aStart + aLength)
            pos = fillVector(v, aData, pos);
        return v;


    }

}
