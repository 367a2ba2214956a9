/*
 * Carries an optional total and a list of Size items, with chaining setters for building it and
 * null-safe getters for reading it. The class is also its own protostuff schema: writeTo emits the
 * total under tag 10 and each item under tag 20, and mergeFrom reverses that until readFieldNumber
 * reports the end. readExternal and writeExternal send Java serialization through the same schema
 * in delimited form.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemListResponse implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final ItemListResponse INSTANCE = new ItemListResponse();

    
    private Integer total;
    private List items;

    public ItemListResponse() {
        
    }
    
    // setters

    public final ItemListResponse setTotal(Integer total) {
        // Storing null clears the total so writeTo omits tag 10; each setter returns this so calls
        // can be chained.
        this.total = total;
        return this;
    }
    
    public final ItemListResponse setItems(List items) {
        // The given list object is kept as is, so later changes to it show up in the next write.
        this.items = items;
        return this;
    }
    
    // getters

    public final Integer getTotal() {
        // Reports 0 for an unset total, which hides whether the sender wrote 0 or nothing.
        return this.total==null ? 0 : this.total;
    }
    
    public final List getItems() {
        return this.items==null ? new ArrayList() : this.items;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new ItemListResponse();
    }

    public final Class typeClass() {
        return ItemListResponse.class;
    }

    public final String messageName() {
        return ItemListResponse.class.getSimpleName();
    }

    public final String messageFullName() {
        return ItemListResponse.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        ItemListResponse message = (ItemListResponse)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.total = input.readUInt32();
                    break;
                case 20:
                    // If a list was supplied through setItems, incoming items are appended to that
                    // same list object, so it must support add.
                    if(message.items == null)
                        message.items = new ArrayList();
                    message.items.add(input.mergeObject(null, Size.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        ItemListResponse message = (ItemListResponse)owner;
        
        if(message.total != null)
            output.writeUInt32(10, message.total, false);
        if(message.items != null) {
            for(Iterator iter = message.items.iterator(); iter.hasNext();) {
                Object value = iter.next();
                // Example: items [s1, null, s2] with total 5 write tag 10 once and tag 20 twice.
                if(value != null)
                    output.writeObject(20, value, Size.getSchema(), true);
            }
        }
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
