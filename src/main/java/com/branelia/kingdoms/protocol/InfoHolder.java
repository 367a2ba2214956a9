/*
 * Wraps a single nested BaseInfo so it can travel as its own protostuff message, with the class
 * acting as both message and schema through the shared INSTANCE. mergeFrom reads tag 10 into info
 * using BaseInfo's schema and stops at field number 0. writeTo emits tag 10 only when info is set,
 * so an empty holder writes no fields at all.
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

public final class InfoHolder implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    static final InfoHolder INSTANCE = new InfoHolder();
    private BaseInfo info;
    public InfoHolder() {

    }
    public  final BaseInfo getInfo() {
        // An unset info yields a new BaseInfo on each call that is never stored, so edits to it do
        // not reach the holder.
        return info==null ? new BaseInfo() : info;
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
        return new InfoHolder();
    }
    public String messageName() {
        return InfoHolder.class.getSimpleName();
    }
    public String messageFullName() {
        return InfoHolder.class.getName();
    }
    public Class typeClass() {
        return InfoHolder.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        InfoHolder message = (InfoHolder) object;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    // Passing the current info lets a second tag 10 in the same input merge into
                    // the existing object rather than starting a new one.
                    message.info = input.mergeObject(message.info, BaseInfo.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    public void writeTo(Output output, Object object) throws IOException {
        InfoHolder message = (InfoHolder) object;
        if(message.info != null)
             output.writeObject(10, message.info, BaseInfo.getSchema(), false);
    }
    public String getFieldName(int number) {
        // The tag number doubles as the field name; getFieldNumber parses it back.
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        return true;
    }
}
