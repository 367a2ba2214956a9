package com.branelia.kingdoms.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.dyuproject.protostuff.ByteArrayInput;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtobufIOUtil;

import org.junit.Test;

public class EncodingRulesTest {

    private static byte[] write(Object message, com.dyuproject.protostuff.Schema schema) {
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
        assertEquals(Long.MIN_VALUE, record.getAmount().longValue());
        assertEquals(-1, record.getLevel().intValue());
        byte[] again = write(new CounterRecord().setLevel(-1), record);
        assertArrayEquals(new byte[] {(byte) 160, 1, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x0f}, again);
    }

    @Test
    public void nullFieldsStayOffTheWireAndARepeatedFieldOverwrites() {
        Size size = new Size().setHeight(7);
        byte[] wire = write(size, Size.getSchema());
        assertArrayEquals(new byte[] {(byte) 160, 1, 7}, wire);
        assertEquals(0, write(new Size().setHeight(null), Size.getSchema()).length);

        Size read = new Size();
        ProtobufIOUtil.mergeFrom(new byte[] {(byte) 160, 1, 7, (byte) 160, 1, 9}, read, Size.getSchema());
        assertEquals(9, read.getHeight().intValue());
        assertEquals(0, read.getDepth().intValue());
    }

    @Test
    public void packedIdsAreReadUpToTheirLength() throws Exception {
        // field 10 packed twice: the varints 1, 300, 2, then 5; the second run appends
        byte[] wire = {82, 4, 1, (byte) 0xac, 2, 2, 82, 1, 5};
        IdList ids = new IdList();
        ids.mergeFrom(new ByteArrayInput(wire, 0, wire.length, false), ids);
        assertEquals(java.util.Arrays.asList(1L, 300L, 2L, 5L), ids.getValues());
    }
}
