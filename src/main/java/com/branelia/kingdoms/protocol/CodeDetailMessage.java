/*
 * Carries an optional numeric code and an optional nested ItemList, and acts as both the data
 * holder and its own protostuff schema. mergeFrom reads tagged fields until the end marker, and
 * writeTo emits only the fields that are set. Java serialization goes through the same two methods
 * via GraphIOUtil, so every path uses one field layout with tags 10 and 20.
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

public final class CodeDetailMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final CodeDetailMessage INSTANCE = new CodeDetailMessage();

    
    private Integer code;
    private ItemList detail;

    public CodeDetailMessage() {
        
    }
    
    // getters

    public final Integer getCode() {
        // A missing code and an explicit 0 both read back as 0 here, though only the explicit 0 is
        // written on the wire.
        return this.code==null ? 0 : this.code;
    }
    
    public final boolean hasDetail() {
        return detail!=null;
    }
    
    public final ItemList getDetail() {
        // When no detail is held, each call returns a fresh ItemList that is not stored, so
        // changes to it are lost; hasDetail tells the two cases apart.
        return this.detail==null ? new ItemList() : this.detail;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new CodeDetailMessage();
    }

    public final Class typeClass() {
        return CodeDetailMessage.class;
    }

    public final String messageName() {
        return CodeDetailMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return CodeDetailMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        CodeDetailMessage message = (CodeDetailMessage)owner;
        // readFieldNumber yields 0 once the message ends, which is the loop's normal exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.code = input.readUInt32();
                    break;
                case 20:
                    // If a detail is already held, mergeObject merges into it, so a repeated tag
                    // 20 combines into one ItemList rather than replacing it.
                    message.detail = input.mergeObject(message.detail, ItemList.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        CodeDetailMessage message = (CodeDetailMessage)owner;
        
        if(message.code != null)
            output.writeUInt32(10, message.code, false);
        if(message.detail != null)
            output.writeObject(20, message.detail, ItemList.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


}
