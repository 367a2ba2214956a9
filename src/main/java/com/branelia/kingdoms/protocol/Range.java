/*
 * Holds a minimum and a maximum as two optional unsigned 32-bit fields and serializes them with
 * protostuff, with the class serving as its own schema through INSTANCE. mergeFrom reads tags 10
 * and 20 until field number 0, and writeTo writes each bound only when it has been set. The two
 * bounds are not compared with each other, so a minimum above the maximum is kept as read.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Range implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    static final Range INSTANCE = new Range();
    private Integer rangeMin;
    private Integer rangeMax;
    public Range() {

    }
    /**
     * There are no setters, so the bounds come only from mergeFrom; an absent bound reads as 0,
     * the same as an explicit 0.
     */
    public  final Integer getRangeMin() {
        return rangeMin==null ? 0 : rangeMin;
    }
    public  final Integer getRangeMax() {
        return rangeMax==null ? 0 : rangeMax;
    }
    // java serialization
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    // message method
    public Schema cachedSchema() {
        return INSTANCE;
    }
    // schema methods
    public Object newMessage() {
        return new Range();
    }
    public String messageName() {
        return Range.class.getSimpleName();
    }
    public String messageFullName() {
        return Range.class.getName();
    }
    public Class typeClass() {
        return Range.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        Range message = (Range) object;
        // Example: input with only tag 20 = 5 leaves rangeMin null, so getRangeMin gives 0,
        // getRangeMax gives 5, and writing it back emits only tag 20.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.rangeMin = input.readUInt32();
                    break;
                case 20:
                    message.rangeMax = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    public void writeTo(Output output, Object object) throws IOException {
        Range message = (Range) object;
        if(message.rangeMin != null)
            output.writeUInt32(10, message.rangeMin, false);
        if(message.rangeMax != null)
            output.writeUInt32(20, message.rangeMax, false);
    }
    public String getFieldName(int number) {
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        // No bound is required, and min is not checked against max here.
        return true;
    }
}
