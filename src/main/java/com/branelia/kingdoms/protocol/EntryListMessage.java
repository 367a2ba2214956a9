/*
 * Pairs an optional Coordinate header with a list of Reward entries and is its own protostuff
 * schema. mergeFrom fills the header from tag 10 and appends one Reward per tag 20 occurrence, and
 * writeTo emits the header followed by every non-null entry under tag 20. Java serialization
 * reuses the same methods through GraphIOUtil.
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

public final class EntryListMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final EntryListMessage INSTANCE = new EntryListMessage();

    
    private Coordinate header;
    /**
     * Raw list, left null until the first entry is read.
     */
    private List entries;

    public EntryListMessage() {
        
    }
    
    // getters

    public final boolean hasEntries() {
        return entries!=null;
    }
    
    public final List getEntries() {
        // Without a list, a new empty ArrayList is returned on each call and not stored, so adding
        // to it does not change the message.
        return this.entries==null ? new ArrayList() : this.entries;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new EntryListMessage();
    }

    public final Class typeClass() {
        return EntryListMessage.class;
    }

    public final String messageName() {
        return EntryListMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return EntryListMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        EntryListMessage message = (EntryListMessage)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.header = input.mergeObject(message.header, Coordinate.getSchema());
                    break;
                case 20:
                    // Entries accumulate: merging twice into the same object appends the second
                    // batch after the first rather than replacing the list.
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Passing null makes mergeObject build a fresh Reward for every occurrence, so
                    // each tag 20 becomes its own element.
                    message.entries.add(input.mergeObject(null, Reward.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        EntryListMessage message = (EntryListMessage)owner;
        
        if(message.header != null)
            output.writeObject(10, message.header, Coordinate.getSchema(), false);
        if(message.entries != null) {
            // Each element goes out as a separate tag 20 record with the repeated flag set; a list
            // of [a, null, b] writes two records and reads back as two entries.
            for(Iterator iter = message.entries.iterator(); iter.hasNext();) {
                Object value = iter.next();
                if(value != null)
                    output.writeObject(20, value, Reward.getSchema(), true);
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
