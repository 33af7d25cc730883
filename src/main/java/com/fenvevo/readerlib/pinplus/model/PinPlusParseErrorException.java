package com.fenvevo.readerlib.pinplus.model;

/**
 * Reader data that cannot be parsed. Unchecked: TlvBERHelper calls the throwing overloads
 * without declaring it.
 */
public class PinPlusParseErrorException extends RuntimeException {

    public PinPlusParseErrorException(String message) {
        super(message);
    }
}
