/*
 * Holds nine optional unsigned 32-bit counters under tags 10 through 90 in steps of 10, and acts
 * as its own protostuff schema. mergeFrom assigns each tag to its counter until the input's end
 * marker, and writeTo emits the counters in ascending tag order, skipping any that are null.
 * readExternal and writeExternal wrap the same logic in a length-delimited Java serialization
 * form, so an object stream and a protostuff stream carry the same fields.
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

public final class CounterBundle implements Message, Schema, Externalizable {

    public static Schema schema() {
        return INSTANCE;
    }

    static final CounterBundle INSTANCE = new CounterBundle();

    
    /**
     * Each counter stays null until a read sets it; null means absent and is never written.
     */
    private Integer firstCount;
    private Integer secondCount;
    private Integer thirdCount;
    private Integer fourthCount;
    private Integer fifthCount;
    private Integer sixthCount;
    private Integer seventhCount;
    private Integer eighthCount;
    private Integer ninthCount;

    public CounterBundle() {
        
    }
    
    // getters

    public final Integer getFirstCount() {
        // Absent counters read as 0 through these getters.
        return this.firstCount==null ? 0 : this.firstCount;
    }
    
    public final Integer getSecondCount() {
        return this.secondCount==null ? 0 : this.secondCount;
    }
    
    public final Integer getThirdCount() {
        return this.thirdCount==null ? 0 : this.thirdCount;
    }
    
    public final Integer getSixthCount() {
        return this.sixthCount==null ? 0 : this.sixthCount;
    }
    
    // cached schema

    public final Schema cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage() {
        return new CounterBundle();
    }

    public final Class typeClass() {
        return CounterBundle.class;
    }

    public final String messageName() {
        return CounterBundle.class.getSimpleName();
    }

    public final String messageFullName() {
        return CounterBundle.class.getName();
    }

    /**
     * No field is required, so any combination of present counters counts as a complete message.
     */
    public final boolean isInitialized(Object message) {
        return true;
    }

    public final void mergeFrom(Input input, Object owner) throws IOException {
        CounterBundle message = (CounterBundle)owner;
        // Example: input carrying tag 30 then tag 90 sets thirdCount and ninthCount, then
        // readFieldNumber returns 0 and the method returns, leaving the other seven counters as
        // they were.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) { 
            switch(number) {
                case 0:
                    return;
                case 10:
                    // A repeated tag overwrites the earlier value; counters are not summed.
                    message.firstCount = input.readUInt32();
                    break;
                case 20:
                    message.secondCount = input.readUInt32();
                    break;
                case 30:
                    message.thirdCount = input.readUInt32();
                    break;
                case 40:
                    message.fourthCount = input.readUInt32();
                    break;
                case 50:
                    message.fifthCount = input.readUInt32();
                    break;
                case 60:
                    message.sixthCount = input.readUInt32();
                    break;
                case 70:
                    message.seventhCount = input.readUInt32();
                    break;
                case 80:
                    message.eighthCount = input.readUInt32();
                    break;
                case 90:
                    message.ninthCount = input.readUInt32();
                    break;
                default:
                    // A tag outside the nine cases, such as 15, goes to handleUnknownField and is
                    // skipped rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object owner) throws IOException {
        CounterBundle message = (CounterBundle)owner;
        
        // The false argument marks each write as a single value, not a repeated one.
        if(message.firstCount != null)
            output.writeUInt32(10, message.firstCount, false);
        if(message.secondCount != null)
            output.writeUInt32(20, message.secondCount, false);
        if(message.thirdCount != null)
            output.writeUInt32(30, message.thirdCount, false);
        if(message.fourthCount != null)
            output.writeUInt32(40, message.fourthCount, false);
        if(message.fifthCount != null)
            output.writeUInt32(50, message.fifthCount, false);
        if(message.sixthCount != null)
            output.writeUInt32(60, message.sixthCount, false);
        if(message.seventhCount != null)
            output.writeUInt32(70, message.seventhCount, false);
        if(message.eighthCount != null)
            output.writeUInt32(80, message.eighthCount, false);
        if(message.ninthCount != null)
            output.writeUInt32(90, message.ninthCount, false);
    }

    /**
     * Field names are just the decimal tag numbers, so tag 40 maps to "40" and back.
     */
    public final String getFieldName(int number) {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name) {
        // A name that is not a number makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(name);
    }

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException {
        // The object merges into itself as both message and schema, so counters already set and
        // absent from the stream are kept.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


}
