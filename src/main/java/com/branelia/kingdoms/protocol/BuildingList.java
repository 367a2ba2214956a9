/*
 * Serializes a list of building entries as a protostuff message that also acts as its own schema.
 * writeTo emits each non-null entry under repeated field 1, and mergeFrom appends one newly merged
 * entry for every field-1 occurrence. Java serialization reuses the same two methods through
 * length-delimited graph IO. The entries list is null until the first read creates it, and
 * getEntries returns an unstored empty list until then.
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
import java.util.List;

public final class BuildingList
    implements Externalizable, Message, Schema
{

    /**
     * Shared instance handed out by cachedSchema; its schema methods work on the owner passed in,
     * not on its own entries.
     */
    static final BuildingList SCHEMA = new BuildingList();

    private List entries;

    public List getEntries()
    {
        // The returned list is live only when entries is non-null. Otherwise additions vanish. An
        // empty list writes no bytes and reads back as null.
        return entries == null ? new ArrayList() : entries;
    }

    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }

    @Override
    public String messageFullName()
    {
        return BuildingList.class.getName();
    }

    @Override
    public String messageName()
    {
        return BuildingList.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return BuildingList.class;
    }

    @Override
    public Object newMessage()
    {
        return new BuildingList();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        // Names are decimal field numbers, so "1" gives 1; any other text makes Integer.parseInt
        // throw NumberFormatException.
        return Integer.parseInt(fieldName);
    }

    @Override
    public boolean isInitialized(Object owner)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, Object owner) throws IOException
    {
        BuildingList message = (BuildingList)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // A field number of 0 marks the end of the message and stops the loop.
                case 0: // '\0'
                    return;

                case 1: // '\001'
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Each field-1 occurrence merges into a fresh element built from null and
                    // appends it, so entries keep their wire order.
                    message.entries.add(input.mergeObject(null, CounterBundle.schema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }

    }

    @Override
    public void writeTo(Output output, Object owner) throws IOException
    {
        BuildingList message = (BuildingList)owner;
        if(message.entries != null)
        {
            // Unchecked cast: an element of another type added through getEntries throws
            // ClassCastException while writing.
            for(CounterBundle entry : (List<CounterBundle>)message.entries)
            {
                // Null elements are dropped, so a list of three with one null reads back with two
                // entries; true marks the field as repeated.
                if(entry != null)
                    output.writeObject(1, entry, CounterBundle.schema(), true);
            }

        }
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // This object is both message and schema here, so the Java-serialized bytes use the same
        // field numbers as the protostuff form.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
