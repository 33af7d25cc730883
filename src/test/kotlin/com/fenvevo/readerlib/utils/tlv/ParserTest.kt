/*
 * Tests the BER-TLV Parser on data built with TlvBERHelper's length encoding. The first test nests
 * constructed objects with long-form lengths and finds tags by number in the top-level vector and
 * in each object's children; the second checks the messages of PinPlusParseErrorException for
 * truncated or empty input. Tags are looked up as ints with their bytes joined, so 9F 1E is
 * 0x9F1E.
 */
package com.fenvevo.readerlib.utils.tlv

import com.fenvevo.readerlib.pinplus.model.PinPlusParseErrorException
import java.util.Vector
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ParserTest {

    /**
     * Lets bytes above 0x7F be written as Ints; toByte wraps them, 0x9F becoming -97.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    private fun tlv(tag: ByteArray, value: ByteArray) = tag + TlvBERHelper.serializeLength(value.size) + value

    @Test
    fun parsesNestedConstructedObjectsWithLongFormLengths() {
        val amount = tlv(bytes(0x9F, 0x02), bytes(0, 0, 0, 0, 0x12, 0x50))
        val blob = tlv(bytes(0x5F, 0x20), ByteArray(200) { 'A'.code.toByte() })
        // Sizes: amount is 9 bytes and blob 203 (81 C8 + 200), so 70 holds 212 bytes, written 81
        // D4; E1 then holds 215 + 4 = 219 bytes, written 81 DB.
        val inner = tlv(bytes(0x70), amount + blob)
        val outer = tlv(bytes(0xE1), inner + tlv(bytes(0x5A), bytes(0x41, 0x11)))
        // 300 as a length is written 82 01 2C; 200 as 81 C8.
        assertArrayEquals(bytes(0x82, 0x01, 0x2C), TlvBERHelper.serializeLength(300))
        assertArrayEquals(bytes(0x81, 0xC8), TlvBERHelper.serializeLength(200))

        val top = Parser.parse(outer + tlv(bytes(0x9F, 0x1E), bytes(1)))

        assertEquals(2, top.size)
        val e1 = Parser.findTagInVector(top, 0xE1) as ConstructedObject
        assertEquals(1, Parser.findTagPositionInVector(top, 0x9F1E))
        val seventy = Parser.findTagInVector(e1.children, 0x70) as ConstructedObject
        // Gives the object and its index: 5A follows 70 among E1's children, so pos is 1.
        val pan = Parser.findTagAndPosInVector(e1.children, 0x5A)
        assertEquals(1, pan.pos)
        assertArrayEquals(bytes(0x41, 0x11), (pan.obj as PrimitiveObject).value)
        assertArrayEquals(bytes(0, 0, 0, 0, 0x12, 0x50), (seventy.children[0] as PrimitiveObject).value)
        assertEquals(200, (Parser.findTagInVector(seventy.children, 0x5F20) as PrimitiveObject).value.size)
        // Lookups stay within the vector given: 5A is a child of E1, not of 70.
        assertNull(Parser.findTagInVector(seventy.children, 0x5A))
    }

    @Test
    fun rejectsLengthsPastTheDataTruncatedTagsAndEmptyInput() {
        fun failure(data: ByteArray?): String = try {
            Parser.parse(data)
            "parsed"
        } catch (e: PinPlusParseErrorException) {
            e.message ?: ""
        }

        assertEquals("Length value too high", failure(bytes(0x9F, 0x02, 0x06, 0x00, 0x12)))
        // copyOf(5) leaves E1 04 5A 02 01, so E1 claims 4 bytes where only 3 follow.
        assertEquals("Length value too high", failure(tlv(bytes(0xE1), tlv(bytes(0x5A), bytes(1, 2))).copyOf(5)))
        // A lone 9F is a two-byte tag missing its second byte; only some failure is required, not
        // a message.
        assertTrue(failure(bytes(0x9F)) != "parsed")
        assertEquals("no input!", failure(ByteArray(0)))
        assertEquals("no input!", failure(null))
        // Given 2 as the second argument, the bytes 5A 00 give an empty Vector, not a failure.
        assertEquals(Vector<TlvObj>(), Parser.parse(bytes(0x5A, 0x00), 2))
    }
}
