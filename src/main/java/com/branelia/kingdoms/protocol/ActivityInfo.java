/*
 * Holds one activity record and serializes it with protostuff, with the class acting as both the
 * message and its own schema through the shared INSTANCE. mergeFrom reads tagged fields until
 * field number 0 ends the message, and writeTo emits only fields that are non-null. The
 * Externalizable methods route Java serialization through that same pair. The nested detail is
 * handled by ItemList's schema, and codes is a repeated field written as one value per tag 80.
 * Getters turn unset scalars into 0, so only hasDetail and hasCodes can tell an unset field from a
 * set one.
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

public final class ActivityInfo implements Message, Schema, Externalizable
{
    public static Schema getSchema() {return INSTANCE;}
    /**
     * Used as the schema for every ActivityInfo; mergeFrom and writeTo act on the object passed
     * in, not on this instance's fields.
     */
    static final ActivityInfo INSTANCE = new ActivityInfo();
    private Long id;
    private Integer count;
    private Integer flag;
    private Long startTime;
    private Long endTime;
    private Integer minLevel;
    private Integer maxLevel;
    private ItemList detail;
    /**
     * Raw list of Integer codes with no setter, built only by mergeFrom, which creates it on the
     * first tag 80, so a non-null list has at least one element.
     */
    private List codes;
    public ActivityInfo() {

    }
    public  final ActivityInfo setDetail(ItemList detail) {
        this.detail = detail;
        return this;
    }
    /**
     * Like the other scalar getters, reports an unset field as 0, so an id that was never read and
     * an id of 0 look the same.
     */
    public  final Long getId() {
        return id==null ? 0 : id;
    }
    public  final Integer getCount() {
        return count==null ? 0 : count;
    }
    public  final Integer getFlag() {
        return flag==null ? 0 : flag;
    }
    public  final Long getStartTime() {
        return startTime==null ? 0 : startTime;
    }
    public  final Long getEndTime() {
        return endTime==null ? 0 : endTime;
    }
    public  final Integer getMinLevel() {
        return minLevel==null ? 0 : minLevel;
    }
    public  final Integer getMaxLevel() {
        return maxLevel==null ? 0 : maxLevel;
    }
    public  final boolean hasDetail() {
        return detail!=null;
    }
    public  final ItemList getDetail() {
        // The empty ItemList returned for an unset detail is not stored, so changes to it are
        // lost; attach one with setDetail instead.
        return detail==null ? new ItemList() : detail;
    }
    public  final boolean hasCodes() {
        return codes!=null;
    }
    /**
     * Reads element 0 only; since codes exists only after mergeFrom has added a value, a non-null
     * list always has an element 0 here.
     */
    public  final Integer getFirstCode() {
        // Returns null when no codes were set.
        return codes==null ? null : (Integer)codes.get(0);
    }
    // java serialization
    public void readExternal(ObjectInput in) throws IOException {
        // Reads a length-delimited message from the stream and merges it into this object through
        // mergeFrom, so fields already set stay unless the stream carries them again.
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
        return new ActivityInfo();
    }
    public String messageName() {
        return ActivityInfo.class.getSimpleName();
    }
    public String messageFullName() {
        return ActivityInfo.class.getName();
    }
    public Class typeClass() {
        return ActivityInfo.class;
    }
    public void mergeFrom(Input input, Object object) throws IOException {
        ActivityInfo message = (ActivityInfo) object;
        // Loops until readFieldNumber yields 0, the end of the message; fields may arrive in any
        // order, and a scalar tag seen twice keeps the later value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 10:
                    message.id = input.readUInt64();
                    break;
                case 20:
                    message.count = input.readUInt32();
                    break;
                case 30:
                    message.flag = input.readUInt32();
                    break;
                case 40:
                    message.startTime = input.readUInt64();
                    break;
                case 50:
                    message.endTime = input.readUInt64();
                    break;
                case 55:
                    message.minLevel = input.readUInt32();
                    break;
                case 58:
                    message.maxLevel = input.readUInt32();
                    break;
                case 60:
                    // Merges into the existing detail when one is present instead of starting a
                    // new ItemList.
                    message.detail = input.mergeObject(message.detail, ItemList.getSchema());
                    break;
                case 80:
                    if(message.codes == null)
                        message.codes = new ArrayList();
                    // Each field 80 holds one code, as writeTo writes them.
                    message.codes.add(input.readUInt32());
                    break;
                default:
                    // Unknown tags go to the input's handler instead of ending the loop.
                    input.handleUnknownField(number, this);
            }
        }
    }
    public void writeTo(Output output, Object object) throws IOException {
        ActivityInfo message = (ActivityInfo) object;
        // Each scalar is written only when set, so a fresh ActivityInfo writes no fields and reads
        // back with every scalar getter returning 0.
        if(message.id != null)
            output.writeUInt64(10, message.id, false);
        if(message.count != null)
            output.writeUInt32(20, message.count, false);
        if(message.flag != null)
            output.writeUInt32(30, message.flag, false);
        if(message.startTime != null)
            output.writeUInt64(40, message.startTime, false);
        if(message.endTime != null)
            output.writeUInt64(50, message.endTime, false);
        if(message.minLevel != null)
            output.writeUInt32(55, message.minLevel, false);
        if(message.maxLevel != null)
            output.writeUInt32(58, message.maxLevel, false);
        if(message.detail != null)
             output.writeObject(60, message.detail, ItemList.getSchema(), false);
        if(message.codes != null) {
            Iterator iter = message.codes.iterator();
            // Null entries are skipped: codes [3, null, 7] write two tag-80 values, which read
            // back as [3, 7], so getFirstCode gives 3. The final true marks the field as repeated.
            for(Object o; iter.hasNext(); )
            	if((o=iter.next()) != null)
                    output.writeUInt32(80, (Integer)o, true);
        }
    }
    public String getFieldName(int number) {
        // Field names are just the decimal tag numbers, so getFieldNumber("20") gives 20 and a
        // non-numeric name throws NumberFormatException.
        return Integer.toString(number);
    }
    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }
    public boolean isInitialized(Object message) {
        // No field is required, so any message, even an empty one, counts as complete.
        return true;
    }
}
