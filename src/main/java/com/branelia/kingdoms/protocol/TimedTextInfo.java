/*
 * Holds an optional lifetime, start time, count and text, and acts as its own protostuff schema,
 * so one class both carries the values and encodes them. writeTo emits fields 10, 20, 30 and 40
 * only for the fields that are set. mergeFrom reads them back until field number 0, so a round
 * trip keeps unset fields null while the getters report 0 or the empty string. Java serialization
 * goes through the same two methods in GraphIOUtil's length-delimited form. The static INSTANCE is
 * the shared schema handed out by getSchema and cachedSchema.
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

/**
 * Self-schema message with three numeric fields and one text field, all optional.
 */
public final class TimedTextInfo implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    /**
     * Only used as the schema object; its own fields stay null, so reading it through the getters
     * gives only defaults.
     */
    static final TimedTextInfo INSTANCE = new TimedTextInfo();
    private Integer lifetime;
    private Integer startTime;
    private Integer count;
    private String text;
    public TimedTextInfo() {

    }
    /**
     * Returns 0 when the field was never set or decoded, the same as a value of 0 that was sent.
     */
    public  final Integer getLifetime() {
        return lifetime==null ? 0 : lifetime;
    }
    public  final Integer getStartTime() {
        return startTime==null ? 0 : startTime;
    }
    public  final Integer getCount() {
        return count==null ? 0 : count;
    }
    public  final String getText() {
        // Unset text reads as the empty string, so it cannot be told apart from text sent empty.
        return text==null ? "" : text;
    }
    // java serialization
    public void readExternal(ObjectInput in) throws IOException {
        // Java serialization carries the length-delimited bytes written by GraphIOUtil, not the
        // Java fields themselves.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes a length prefix before the body, which is what lets readExternal's
        // mergeDelimitedFrom know where this message ends in the object stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    // message method
    public Schema cachedSchema() {
        return INSTANCE;
    }
    // schema methods
    public Object newMessage() {
        // Each call makes a fresh empty message for the decoder to fill; INSTANCE is never handed
        // out to be filled.
        return new TimedTextInfo();
    }
    public String messageName() {
        return TimedTextInfo.class.getSimpleName();
    }
    public String messageFullName() {
        return TimedTextInfo.class.getName();
    }
    public Class typeClass() {
        return TimedTextInfo.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        TimedTextInfo message = (TimedTextInfo) object;
        // The loop ends at field number 0; field numbers 10 to 40 must stay in step with writeTo.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    // readUInt32 returns a Java int, so a wire value above 2147483647 comes back
                    // negative.
                    message.lifetime = input.readUInt32();
                    break;
                case 20:
                    message.startTime = input.readUInt32();
                    break;
                case 30:
                    message.count = input.readUInt32();
                    break;
                case 40:
                    // A later field 40 overwrites the earlier text rather than appending to it.
                    message.text = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    /**
     * Works on any TimedTextInfo passed in, not on this; INSTANCE writes other messages' fields.
     */
    public void writeTo(Output output, Object object) throws IOException {
        TimedTextInfo message = (TimedTextInfo) object;
        // Null fields are left out, so only explicitly set values travel; the getters supply
        // defaults on the receiving side.
        if(message.lifetime != null)
            output.writeUInt32(10, message.lifetime, false);
        if(message.startTime != null)
            output.writeUInt32(20, message.startTime, false);
        if(message.count != null)
            output.writeUInt32(30, message.count, false);
        if(message.text != null)
            output.writeString(40, message.text, false);
    }
    public String getFieldName(int number) {
        // Field names are just the decimal field numbers, e.g. 40 becomes "40", and getFieldNumber
        // reverses this.
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        // A name that is not a decimal number makes parseInt throw NumberFormatException.
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        // No field is required, so every message, even an empty one, counts as complete.
        return true;
    }
}
