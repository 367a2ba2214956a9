/*
 * Describes up to three integer dimensions and serializes them with protostuff, with the class
 * acting as the message and as its own schema via the shared INSTANCE. The setters return this so
 * calls can chain before writeTo, which emits tags 10, 20 and 30 for width, height and depth in
 * that order. mergeFrom reads them back in any order until field number 0.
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
 * Uses the self-schema pattern. Width, height and depth are optional, and a null one is left
 * off the wire entirely.
 */
public final class Size implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    static final Size INSTANCE = new Size();
    private Integer width;
    private Integer height;
    private Integer depth;
    public Size() {

    }
    /**
     * Chained setters: new Size().setWidth(4).setDepth(2) writes tags 10 and 30 only, and a reader
     * then sees getHeight return 0.
     */
    public  final Size setWidth(Integer width) {
        this.width = width;
        return this;
    }
    public  final Size setHeight(Integer height) {
        this.height = height;
        return this;
    }
    public  final Integer getHeight() {
        // An unset height reads as 0; passing null to setHeight clears it, so writeTo drops the
        // field.
        return height==null ? 0 : height;
    }
    public  final Size setDepth(Integer depth) {
        this.depth = depth;
        return this;
    }
    public  final Integer getDepth() {
        return depth==null ? 0 : depth;
    }
    // java serialization
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so a Size read twice keeps a dimension from the first stream
        // unless the second stream carries it as well.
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
        return new Size();
    }
    public String messageName() {
        return Size.class.getSimpleName();
    }
    public String messageFullName() {
        return Size.class.getName();
    }
    public Class typeClass() {
        return Size.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        Size message = (Size) object;
        // A tag seen twice keeps its last value; tags other than 10, 20 and 30 go to
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.width = input.readUInt32();
                    break;
                case 20:
                    message.height = input.readUInt32();
                    break;
                case 30:
                    message.depth = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    public void writeTo(Output output, Object object) throws IOException {
        Size message = (Size) object;
        if(message.width != null)
            output.writeUInt32(10, message.width, false);
        if(message.height != null)
            output.writeUInt32(20, message.height, false);
        if(message.depth != null)
            output.writeUInt32(30, message.depth, false);
    }
    public String getFieldName(int number) {
        // Names are the decimal tags, so getFieldNumber("30") maps back to the tag that depth is
        // written under.
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        return true;
    }
}
