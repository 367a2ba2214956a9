/*
 * Carries a repeated list of ItemEntry messages, serialized with protostuff by the class itself
 * acting as message and schema via INSTANCE. Each tag 10 in the input is decoded as a fresh
 * ItemEntry and appended, and writeTo writes each non-null element under that same tag, so their
 * order is kept. ActivityInfo nests this type as its detail.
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

public final class ItemList implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    static final ItemList INSTANCE = new ItemList();
    private List items;
    public ItemList() {

    }
    public  final ItemList setItems(List items) {
        // Keeps the caller's list itself, so later changes to that list show up in what writeTo
        // sends, and a later mergeFrom appends to it.
        this.items = items;
        return this;
    }
    public  final boolean hasItems() {
        return items!=null;
    }
    public  final List getItems() {
        // A missing list comes back as a new empty ArrayList that isn't stored; hasItems is the
        // way to tell unset from set.
        return items==null ? new ArrayList() : items;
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
        return new ItemList();
    }
    public String messageName() {
        return ItemList.class.getSimpleName();
    }
    public String messageFullName() {
        return ItemList.class.getName();
    }
    public Class typeClass() {
        return ItemList.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        ItemList message = (ItemList) object;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    if(message.items == null)
                        message.items = new ArrayList();
                    // Passing null makes the schema build a new ItemEntry for every tag 10; the
                    // list itself is created on the first entry.
                    message.items.add(input.mergeObject(null, ItemEntry.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    public void writeTo(Output output, Object object) throws IOException {
        ItemList message = (ItemList) object;
        if(message.items != null) {
            Iterator iter = message.items.iterator();
            // With items [a, null, b], two tag-10 entries are written and a reader gets back [a,
            // b]; true marks the field as repeated.
            for(Object o; iter.hasNext(); )
            	if((o=iter.next()) != null)
                    output.writeObject(10, o, ItemEntry.getSchema(), true);
        }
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
