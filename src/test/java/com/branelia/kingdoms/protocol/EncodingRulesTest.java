/*
 * Round-trips protostuff messages through ProtobufIOUtil to pin down how the protocol classes read
 * and write fields. Unsigned values come back as negative Java numbers, null fields are not
 * written, and a field read twice keeps its last value. Repeated fields keep their order, one
 * entry each. Where a message is passed as both message and schema, it serves as its own schema.
 */
package com.branelia.kingdoms.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtobufIOUtil;

import org.junit.Test;

public class EncodingRulesTest {

    private static byte[] write(Object message, com.dyuproject.protostuff.Schema schema) {
        // Each call gets a fresh 256-byte LinkedBuffer, so no buffer is shared between writes.
        return ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate(256));
    }

    @Test
    public void unsignedValuesReadBackNegative() {
        // field 10 as uint64 2^63, field 20 as uint32 4294967295
        byte[] wire = {80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80,
                (byte) 0x80, (byte) 0x80, (byte) 0x80, 1, (byte) 160, 1, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, (byte) 0xff, 0x0f};
        CounterRecord record = new CounterRecord();
        ProtobufIOUtil.mergeFrom(wire, record, record);
        // 2^63 read into a signed long is Long.MIN_VALUE, and 4294967295 read into a signed int is
        // -1.
        assertEquals(Long.MIN_VALUE, record.getAmount().longValue());
        assertEquals(-1, record.getLevel().intValue());
        // Writing -1 as the level gives the same bytes that were read for 4294967295, so the sign
        // does not change the wire form.
        byte[] again = write(new CounterRecord().setLevel(-1), record);
        assertArrayEquals(new byte[] {(byte) 160, 1, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x0f}, again);
    }

    @Test
    public void nullFieldsStayOffTheWireAndARepeatedFieldOverwrites() {
        Size size = new Size().setHeight(7);
        byte[] wire = write(size, Size.getSchema());
        assertArrayEquals(new byte[] {(byte) 160, 1, 7}, wire);
        // A null height writes zero bytes.
        assertEquals(0, write(new Size().setHeight(null), Size.getSchema()).length);

        Size read = new Size();
        ProtobufIOUtil.mergeFrom(new byte[] {(byte) 160, 1, 7, (byte) 160, 1, 9}, read, Size.getSchema());
        // The second value for the field replaces the first; depth, never on the wire, reads back
        // as 0, not null.
        assertEquals(9, read.getHeight().intValue());
        assertEquals(0, read.getDepth().intValue());
    }

    @Test
    public void repeatedIdsAndCodesReadBackAsTheyAreWritten() throws Exception {
        // field 10 three times: 1, 300 (two bytes), 2, each value its own entry as writeTo writes it
        byte[] wire = {80, 1, 80, (byte) 0xac, 2, 80, 2};
        IdList ids = new IdList();
        ProtobufIOUtil.mergeFrom(wire, ids, ids);
        assertEquals(java.util.Arrays.asList(1L, 300L, 2L), ids.getValues());
        // Writing gives the same bytes back, each id with its own tag.
        assertArrayEquals(wire, write(ids, ids));
        // Java serialization reads from a stream
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(ids);
        }
        // The values also survive Java serialization, since the copy's list compares equal.
        Object copy = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(ids.getValues(), ((IdList) copy).getValues());

        // an event's codes 5 and 7, then its count (field 20): field 80 twice
        byte[] event = {(byte) 0x80, 5, 5, (byte) 0x80, 5, 7, (byte) 160, 1, 3};
        ActivityInfo info = new ActivityInfo();
        ProtobufIOUtil.mergeFrom(event, info, ActivityInfo.getSchema());
        // getFirstCode gives the first of the two codes read.
        assertEquals(5, info.getFirstCode().intValue());
        assertEquals(3, info.getCount().intValue());
        // The count is written ahead of the codes, so the bytes come back in a different order
        // from those read.
        assertArrayEquals(new byte[] {(byte) 160, 1, 3, (byte) 0x80, 5, 5, (byte) 0x80, 5, 7}, write(info, ActivityInfo.getSchema()));
    }
}
