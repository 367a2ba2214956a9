/*
 * Serializes a list of unit entries as a protostuff message that is also its own schema. writeTo
 * writes each non-null entry as repeated field 10, and mergeFrom appends one freshly merged entry
 * for each field-10 occurrence. Java serialization passes through the same methods using
 * length-delimited graph IO. The entries list stays null until a read creates it, and getEntries
 * substitutes an unstored empty list while it is null.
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

public final class UnitList
    implements Externalizable, Message, Schema
{

    /**
     * Shared instance returned by cachedSchema; schema calls operate on the owner argument, not on
     * this instance's entries.
     */
    static final UnitList SCHEMA = new UnitList();

    private List entries;

    public List getEntries()
    {
        // Additions reach the message only when entries is already non-null. An empty list writes
        // nothing and therefore reads back as null.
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
        return UnitList.class.getName();
    }

    @Override
    public String messageName()
    {
        return UnitList.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return UnitList.class;
    }

    @Override
    public Object newMessage()
    {
        return new UnitList();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        // The field name "10" maps to 10; names that are not decimal numbers throw
        // NumberFormatException.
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
        UnitList message = (UnitList)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // 0 from readFieldNumber means the message has ended, so the merge returns.
                case 0: // '\0'
                    return;

                case 10: // '\n'
                    if(message.entries == null)
                        message.entries = new ArrayList();
                    // Each occurrence merges into a new element built from null and appends it, so
                    // entries build up in wire order.
                    message.entries.add(input.mergeObject(null, UnitInfo.getSchema()));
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
        UnitList message = (UnitList)owner;
        if(message.entries != null)
        {
            // Unchecked cast: an element of another type added through getEntries raises
            // ClassCastException here.
            for(UnitInfo entry : (List<UnitInfo>)message.entries)
            {
                // Null elements are skipped, so [a, null, b] writes two entries and reads back
                // with two; true marks field 10 as repeated.
                if(entry != null)
                    output.writeObject(10, entry, UnitInfo.getSchema(), true);
            }

        }
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Both directions use this object as message and schema, keeping the Java-serialized form
        // in the same field layout as protostuff.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
