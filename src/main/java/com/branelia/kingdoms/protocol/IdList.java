/*
 * Holds a repeated list of 64-bit ids at field 10 and acts as its own protostuff schema. writeTo
 * writes each non-null value as a separate unsigned varint field, and mergeFrom appends one Long
 * for each field 10 it reads. Java serialization reuses the same pair via GraphIOUtil.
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

public final class IdList implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo act on the object passed in, not on this
     * instance's values.
     */
    static final IdList schema = new IdList();

    private List<Long> values;

    public IdList()
    {

    }

    // getters

    // values

    public List<Long> getValues()
    {
        // When no list exists, this returns a new unstored list, so additions to it are lost. An
        // existing list is returned live.
        return values == null ? new ArrayList<Long>() : values;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Values read here are appended after any this instance already holds.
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
        return new IdList();
    }

    public Class typeClass()
    {
        return IdList.class;
    }

    public String messageName()
    {
        return IdList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return IdList.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        IdList message = (IdList) object;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // 0 marks the end of the message.
                case 0:
                    return;
                case 10:
                {
                    if(message.values == null)
                        message.values = new ArrayList<Long>();

                    // Each field 10 holds one value, as writeTo writes them.
                    message.values.add(input.readUInt64());

                    break;
                }
                default:
                {
                    // Unknown numbers are skipped by the input, and reading continues.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        IdList message = (IdList) object;
        if(message.values != null)
        {
            for(Long value : message.values)
            {
                // Nulls are left out, so [5, null, 7] reads back as [5, 7]. writeUInt64 treats the
                // long as unsigned: -1 goes out as the largest unsigned 64-bit value, and
                // readUInt64 returns -1 again.
                if(value != null)
                    output.writeUInt64(10, value, true);
            }
        }
    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text. A non-numeric name makes getFieldNumber throw
        // NumberFormatException.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
