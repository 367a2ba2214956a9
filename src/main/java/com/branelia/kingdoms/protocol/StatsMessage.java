/*
 * Holds a timestamp and three integer stats, level, score and cost, as optional values, and acts
 * as its own protostuff schema. mergeFrom reads tag 10 as an unsigned 64-bit value and tags 20, 30
 * and 50 as unsigned 32-bit values, returning when the input signals the end; writeTo emits each
 * non-null value under the same tag. Tag 40 has no case, so on read it falls to the unknown-field
 * path. SummaryTimerMessage nests this class through its schema().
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

public final class StatsMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final StatsMessage INSTANCE = new StatsMessage();

    
    private Long timestamp;
    private Integer level;
    private Integer score;
    private Integer cost;

    public StatsMessage() {
        
    }
    
    // getters

    public final Long getTimestamp() {
        // The int 0 is widened to a long and boxed, so an unset timestamp comes back as 0L.
        return this.timestamp==null ? 0 : this.timestamp;
    }
    
    public final Integer getLevel() {
        return this.level==null ? 0 : this.level;
    }
    
    public final Integer getScore() {
        return this.score==null ? 0 : this.score;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new StatsMessage();
    }

    public final Class typeClass() {
        return StatsMessage.class;
    }

    public final String messageName() {
        return StatsMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return StatsMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        // Always true: a message with none of the four values set is still accepted.
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        StatsMessage message = (StatsMessage)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    // Example: a stream with tags 20 and 50 sets level and cost and leaves
                    // timestamp and score unchanged, so on a fresh object getTimestamp and
                    // getScore still report 0.
                    message.timestamp = input.readUInt64();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.score = input.readUInt32();
                    break;
                case 50:
                    message.cost = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        StatsMessage message = (StatsMessage)owner;
        
        if(message.timestamp != null)
            output.writeUInt64(10, message.timestamp, false);
        if(message.level != null)
            output.writeUInt32(20, message.level, false);
        if(message.score != null)
            output.writeUInt32(30, message.score, false);
        // Cost is written under 50, matching the read side; changing one tag without the other
        // would drop the value.
        if(message.cost != null)
            output.writeUInt32(50, message.cost, false);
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
