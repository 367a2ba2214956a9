/*
 * Wraps one optional nested payload. mergeFrom reads each field-10 occurrence by merging it into
 * the payload already held, while writeTo writes the payload only when one is set. For Java
 * serialization, writeExternal and readExternal run the same schema through length-delimited graph
 * IO, with this object as both message and schema.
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
 * Carries a single ResourceChanges under field 10 and serves as its own schema.
 */
public final class ResourceWrapper
    implements Externalizable, Message, Schema
{

    /**
     * Shared schema instance returned by cachedSchema; its schema methods work on the owner passed
     * in rather than on its own payload.
     */
    static final ResourceWrapper SCHEMA = new ResourceWrapper();

    private ResourceChanges payload;

    public ResourceChanges getPayload()
    {
        // A null payload yields a new ResourceChanges that is not stored, so edits to it do not reach
        // this message.
        return payload == null ? new ResourceChanges() : payload;
    }

    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }

    @Override
    public String messageFullName()
    {
        return ResourceWrapper.class.getName();
    }

    @Override
    public String messageName()
    {
        return ResourceWrapper.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return ResourceWrapper.class;
    }

    @Override
    public Object newMessage()
    {
        return new ResourceWrapper();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        // Each field is named by its decimal number, for example 10 becomes "10".
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        // Reverses getFieldName: "10" gives 10, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(fieldName);
    }

    @Override
    public boolean isInitialized(Object owner)
    {
        // With no required fields, every instance counts as initialized, including one whose
        // payload is null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, Object owner) throws IOException
    {
        ResourceWrapper message = (ResourceWrapper)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0: // '\0'
                    // readFieldNumber returns 0 when the message ends, which returns from the
                    // loop.
                    return;

                case 10: // '\n'
                    // The existing payload is passed in, so repeated field-10 data merges into one
                    // instance. The first time, payload is null and a new instance is created.
                    message.payload = input.mergeObject(message.payload, ResourceChanges.getSchema());
                    break;

                default:
                    // Unrecognized field numbers are passed to handleUnknownField, after which the
                    // loop reads the next field.
                    input.handleUnknownField(number, this);
                    break;
            }
        }

    }

    @Override
    public void writeTo(Output output, Object owner) throws IOException
    {
        ResourceWrapper message = (ResourceWrapper)owner;
        // Field 10 is written as singular (false). A null payload writes no bytes, so reading back
        // leaves payload null.
        if(message.payload != null)
            output.writeObject(10, message.payload, ResourceChanges.getSchema(), false);
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // This object serves as message and schema for both writing and reading, so the
        // Java-serialized form carries the protostuff field layout.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
