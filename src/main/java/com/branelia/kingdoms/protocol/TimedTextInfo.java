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
    static final TimedTextInfo INSTANCE = new TimedTextInfo();
    private Integer type;
    private Integer subType;
    private Integer quality;
    private String text;
    public TimedTextInfo() {

    }
    public  final Integer getType() {
        return type==null ? 0 : type;
    }
    public  final Integer getSubType() {
        return subType==null ? 0 : subType;
    }
    public  final Integer getQuality() {
        return quality==null ? 0 : quality;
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
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    // message method
    public Schema cachedSchema() {
        return INSTANCE;
    }
    // schema methods
    public Object newMessage() {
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
                    message.type = input.readUInt32();
                    break;
                case 20:
                    message.subType = input.readUInt32();
                    break;
                case 30:
                    message.quality = input.readUInt32();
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
    public void writeTo(Output output, Object object) throws IOException {
        TimedTextInfo message = (TimedTextInfo) object;
        // Null fields are left out, so only explicitly set values travel; the getters supply
        // defaults on the receiving side.
        if(message.type != null)
            output.writeUInt32(10, message.type, false);
        if(message.subType != null)
            output.writeUInt32(20, message.subType, false);
        if(message.quality != null)
            output.writeUInt32(30, message.quality, false);
        if(message.text != null)
            output.writeString(40, message.text, false);
    }
    public String getFieldName(int number) {
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        return true;
    }
}
