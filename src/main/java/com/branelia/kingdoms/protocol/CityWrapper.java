/*
 * Holds one optional nested payload. mergeFrom reads field 10 by merging into any payload already
 * present, and writeTo emits that payload only when it is non-null. Java serialization delegates
 * to the same schema through length-delimited graph IO, using this object as both message and
 * schema.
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
public final class CityWrapper
    implements Externalizable, Message, Schema
{

    /**
     * Shared instance returned by cachedSchema; its schema methods act on the owner argument, not
     * on its own payload.
     */
    static final CityWrapper SCHEMA = new CityWrapper();

    private ResourceChanges payload;

    public ResourceChanges getPayload()
    {
        // A null payload yields a new ResourceChanges that is not stored, so changes made to it are lost.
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
        return CityWrapper.class.getName();
    }

    @Override
    public String messageName()
    {
        return CityWrapper.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return CityWrapper.class;
    }

    @Override
    public Object newMessage()
    {
        return new CityWrapper();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        // Field names are the decimal field numbers, so 10 maps to "10" and back.
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        // Names that are not decimal integers throw NumberFormatException.
        return Integer.parseInt(fieldName);
    }

    @Override
    public boolean isInitialized(Object owner)
    {
        // There are no required fields, so even a message with no payload counts as initialized.
        return true;
    }

    @Override
    public void mergeFrom(Input input, Object owner) throws IOException
    {
        CityWrapper message = (CityWrapper)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0: // '\0'
                    // Field number 0 signals the end of the message and ends the loop.
                    return;

                case 10: // '\n'
                    // Passing the current payload makes a second field-10 occurrence merge into
                    // the first instead of replacing it. On the first occurrence payload is null,
                    // so a fresh instance is created.
                    message.payload = input.mergeObject(message.payload, ResourceChanges.getSchema());
                    break;

                default:
                    // Any other field number goes to handleUnknownField, and reading continues
                    // with the next field.
                    input.handleUnknownField(number, this);
                    break;
            }
        }

    }

    @Override
    public void writeTo(Output output, Object owner) throws IOException
    {
        CityWrapper message = (CityWrapper)owner;
        // false marks field 10 as singular. With a null payload nothing is written, so the message
        // reads back with payload still null.
        if(message.payload != null)
            output.writeObject(10, message.payload, ResourceChanges.getSchema(), false);
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Both directions pass this object as message and schema, so the Java-serialized bytes
        // match the protostuff layout.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
