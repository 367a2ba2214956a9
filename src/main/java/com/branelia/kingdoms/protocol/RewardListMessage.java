/*
 * Bundles an optional Coordinate header, a list of Building records and an optional rank, and
 * implements its own protostuff schema. mergeFrom routes tag 10 to the header, appends one
 * Building per tag 20 and stores tag 30 as the rank; writeTo writes them back in that same tag
 * order, leaving out null values. The Externalizable methods reuse this schema so Java object
 * streams carry identical content.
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

public final class RewardListMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final RewardListMessage INSTANCE = new RewardListMessage();

    
    private Coordinate header;
    /**
     * Raw list whose elements are read and written with Building.getSchema(), so anything placed
     * here must fit that schema.
     */
    private List rewards;
    /**
     * Null until tag 30 is read, and omitted on write while null.
     */
    private Integer rank;

    public RewardListMessage() {
        
    }
    
    // getters

    public final List getRewards() {
        return this.rewards==null ? new ArrayList() : this.rewards;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new RewardListMessage();
    }

    public final Class typeClass() {
        return RewardListMessage.class;
    }

    public final String messageName() {
        return RewardListMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return RewardListMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        RewardListMessage message = (RewardListMessage)owner;
        // Tags may arrive in any order; each case handles its field on its own, so a rank sent
        // before the rewards is read the same way.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.header = input.mergeObject(message.header, Coordinate.getSchema());
                    break;
                case 20:
                    if(message.rewards == null)
                        message.rewards = new ArrayList();
                    // A new Building is started for every tag 20 record, giving one list element
                    // per record.
                    message.rewards.add(input.mergeObject(null, Building.getSchema()));
                    break;
                case 30:
                    message.rank = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        RewardListMessage message = (RewardListMessage)owner;
        
        if(message.header != null)
            output.writeObject(10, message.header, Coordinate.getSchema(), false);
        if(message.rewards != null) {
            for(Iterator iter = message.rewards.iterator(); iter.hasNext();) {
                Object value = iter.next();
                // The true flag marks these writes as elements of a repeated field, unlike the
                // single-value writes for tags 10 and 30.
                if(value != null)
                    output.writeObject(20, value, Building.getSchema(), true);
            }
        }
        // Rank goes last, after every reward, matching its higher tag number.
        if(message.rank != null)
            output.writeUInt32(30, message.rank, false);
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
