/*
 * Wraps a single repeated list of Entry messages at field 10 and acts as its own protostuff
 * schema. writeTo writes each non-null entry as a repeated field, and mergeFrom appends one new
 * Entry for each field 10 it reads. Java serialization goes through the same pair via GraphIOUtil.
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

public final class EntryList implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo act on their object argument, not on this
     * instance's list.
     */
    static final EntryList schema = new EntryList();

    private List<Entry> entries;

    public EntryList()
    {

    }

    // getters

    // entries

    public List<Entry> getEntries()
    {
        // When no list exists, this returns a new empty list that is not stored, so adding to it
        // changes nothing. Once entries exist, the live list is returned and edits to it get
        // serialized.
        return entries == null ? new ArrayList<Entry>() : entries;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance appends the read entries after any it already holds.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public Object newMessage()
    {
        return new EntryList();
    }

    public Class typeClass()
    {
        return EntryList.class;
    }

    public String messageName()
    {
        return EntryList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return EntryList.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        EntryList message = (EntryList) object;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Field number 0 ends the message.
                case 0:
                    return;
                case 10:
                {
                    if(message.entries == null)
                        message.entries = new ArrayList<Entry>();

                    // A null target makes mergeObject build a fresh Entry for each occurrence.
                    message.entries.add(input.mergeObject(null, Entry.getSchema()));

                    break;
                }
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        EntryList message = (EntryList) object;
        if(message.entries != null)
        {
            for(Entry entry : message.entries)
            {
                // Skipping nulls means a list [e, null] reads back as a single entry.
                if(entry != null)
                    output.writeObject(10, entry, Entry.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text. getFieldNumber throws NumberFormatException for any name
        // that parseInt rejects.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
