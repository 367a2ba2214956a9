/*
 * Wraps a StatsMessage summary and a Timer as two optional nested messages, and serves as its own
 * protostuff schema. mergeFrom decodes tag 10 through StatsMessage's shared schema and tag 20
 * through Timer's schema, merging into any object already held; writeTo encodes each one that is
 * present. Java serialization uses the same schema through GraphIOUtil's delimited form.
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

public final class SummaryTimerMessage implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final SummaryTimerMessage INSTANCE = new SummaryTimerMessage();

    
    private StatsMessage summary;
    private Timer timer;

    public SummaryTimerMessage() {
        
    }
    
    // getters

    public final StatsMessage getSummary() {
        // A fresh StatsMessage is returned for a missing summary, so its getters report 0 but the
        // object is not attached to this message.
        return this.summary==null ? new StatsMessage() : this.summary;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new SummaryTimerMessage();
    }

    public final Class typeClass() {
        return SummaryTimerMessage.class;
    }

    public final String messageName() {
        return SummaryTimerMessage.class.getSimpleName();
    }

    public final String messageFullName() {
        return SummaryTimerMessage.class.getName();
    }

    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        SummaryTimerMessage message = (SummaryTimerMessage)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    // With no summary yet, mergeObject builds one through the schema's newMessage;
                    // otherwise the incoming fields update the existing StatsMessage.
                    message.summary = input.mergeObject(message.summary, StatsMessage.schema());
                    break;
                case 20:
                    message.timer = input.mergeObject(message.timer, Timer.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        SummaryTimerMessage message = (SummaryTimerMessage)owner;
        
        // Both nested writes pass false because each field holds one message, not a list.
        if(message.summary != null)
            output.writeObject(10, message.summary, StatsMessage.schema(), false);
        if(message.timer != null)
            output.writeObject(20, message.timer, Timer.getSchema(), false);
    }

    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException {
        // Delimited reading expects a length prefix ahead of the message body, as writeExternal
        // produces.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


}
