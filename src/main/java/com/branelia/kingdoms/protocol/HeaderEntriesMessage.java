/*
 * Holds an optional Coordinate header and a list of Resource entries, doubling as its own
 * protostuff schema. Reading walks tagged fields in mergeFrom until the end marker, with the
 * header under tag 10 and each entry in its own tag 20 record; writing in writeTo mirrors that
 * order and omits anything null. Externalizable support funnels Java serialization into the same
 * read and write path.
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

public final class HeaderEntriesMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    /**
     * Single shared instance that callers receive as the schema for this message type.
     */
    static final HeaderEntriesMessage INSTANCE = new HeaderEntriesMessage();

    
    private Coordinate header;
    private List entries;

    public HeaderEntriesMessage() {
        
    }
    
    // getters

    public final List getEntries() {
        // Through this getter an absent list and an empty one look the same; the default list
        // returned for the absent case is not kept.
        return this.entries==null ? new ArrayList() : this.entries;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new HeaderEntriesMessage();
    }

    public final Class typeClass() {
        return HeaderEntriesMessage.class;
    }

    public final String messageName() {
        return HeaderEntriesMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return HeaderEntriesMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        HeaderEntriesMessage message = (HeaderEntriesMessage)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    // If a header already exists, its fields are merged with the incoming ones
                    // instead of being replaced wholesale.
                    message.header = input.mergeObject(message.header, Coordinate.getSchema());
                    break;
                case 20:
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Each tag 20 adds exactly one new Resource built from a null start, so three
                    // records yield a three-element list.
                    message.entries.add(input.mergeObject(null, Resource.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        HeaderEntriesMessage message = (HeaderEntriesMessage)owner;
        
        if(message.header != null)
            output.writeObject(10, message.header, Coordinate.getSchema(), false);
        if(message.entries != null) {
            for(Iterator iter = message.entries.iterator(); iter.hasNext();) {
                Object value = iter.next();
                // Null elements are skipped on write, so they do not survive a round trip.
                if(value != null)
                    output.writeObject(20, value, Resource.getSchema(), true);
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
