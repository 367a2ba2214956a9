/*
 * Acts as both a protostuff schema and its own message: field 10 holds an AccountInfo encoded with
 * AccountInfo's runtime schema. mergeFrom reads field numbers until 0, writeTo emits field 10 only
 * when a payload is present, and Java serialization uses the same schema as delimited graph data.
 * The schema methods work on the owner they are passed, so the one shared SCHEMA instance serves
 * every wrapper.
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

/**
 * Carries a single AccountInfo under field 10 and serves as its own schema.
 */
public final class AccountWrapper
    implements Externalizable, Message, Schema
{

    /**
     * Used only as a schema; cachedSchema hands it out, and its own payload plays no part because
     * the schema methods act on their owner argument.
     */
    static final AccountWrapper SCHEMA = new AccountWrapper();

    /**
     * Set only by mergeFrom, which protostuff input or readExternal reaches.
     */
    private AccountInfo payload;

    public AccountInfo getPayload()
    {
        // A null payload yields a new AccountInfo that is not stored, so edits to it are lost.
        return payload == null ? new AccountInfo() : payload;
    }

    @Override
    public Schema cachedSchema()
    {
        // Every wrapper reports the one shared instance, not itself, as its schema.
        return SCHEMA;
    }

    @Override
    public String messageFullName()
    {
        return AccountWrapper.class.getName();
    }

    @Override
    public String messageName()
    {
        return AccountWrapper.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return AccountWrapper.class;
    }

    @Override
    public Object newMessage()
    {
        // A fresh wrapper with no payload, for protostuff to merge into.
        return new AccountWrapper();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        // Names are the field numbers as text; getFieldNumber throws NumberFormatException on any
        // other name.
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        return Integer.parseInt(fieldName);
    }

    @Override
    public boolean isInitialized(Object owner)
    {
        // No field is required, so any wrapper, even one without a payload, counts as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, Object owner) throws IOException
    {
        // The owner must be an AccountWrapper, or the cast throws ClassCastException.
        AccountWrapper message = (AccountWrapper)owner;
        // The loop has no condition; it ends only through the return on 0 or through an exception
        // from the input.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Field 0 ends the message.
                case 0: // '\0'
                    return;

                case 10: // '\n'
                    // Merges into any existing payload, so a repeated field 10 combines both
                    // encodings.
                    message.payload = input.mergeObject(message.payload, AccountInfo.getSchema());
                    break;

                default:
                    // Unknown fields go back to the input to be dealt with, and the loop continues
                    // with the next field.
                    input.handleUnknownField(number, this);
                    break;
            }
        }

    }

    @Override
    public void writeTo(Output output, Object owner) throws IOException
    {
        AccountWrapper message = (AccountWrapper)owner;
        // A null payload is omitted; false marks the field as single.
        if(message.payload != null)
            output.writeObject(10, message.payload, AccountInfo.getSchema(), false);
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Length-delimited graph encoding for Java serialization.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        // Merges into this object, so a payload that is already present is combined with the one
        // read rather than replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
