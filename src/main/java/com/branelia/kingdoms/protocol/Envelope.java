/*
 * Carries one optional ResourceChanges at field 10 and acts as its own protostuff schema. It is
 * reached through cachedSchema by protostuff and through GraphIOUtil by Java serialization.
 * mergeFrom reads tagged fields until the end marker, and writeTo emits the payload only when it
 * is set.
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

public final class Envelope implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo work on the object argument, not on this
     * instance's payload.
     */
    static final Envelope schema = new Envelope();

    private ResourceChanges payload;

    public Envelope()
    {

    }

    // getters

    // payload

    public ResourceChanges getPayload()
    {
        // When no payload is set, this returns a new empty ResourceChanges that is not stored, so changes
        // made to it are lost.
        return payload == null ? new ResourceChanges() : payload;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance means a payload already present is merged with the incoming
        // one, not replaced.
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
        return new Envelope();
    }

    public Class typeClass()
    {
        return Envelope.class;
    }

    public String messageName()
    {
        return Envelope.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Envelope.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so every Envelope counts as initialized, even one with no payload.
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Envelope message = (Envelope) object;
        // Reads field numbers until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // If field 10 appears more than once, later occurrences merge into the payload
                    // built from earlier ones.
                    message.payload = input.mergeObject(message.payload, ResourceChanges.getSchema());

                    break;
                }
                default:
                {
                    // Any other number is handed to the input to skip, so data carrying extra
                    // fields still reads.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Envelope message = (Envelope) object;
        // A null payload writes nothing. After a round trip it is still null, and getPayload gives
        // an empty ResourceChanges.
        if(message.payload != null)
             output.writeObject(10, message.payload, ResourceChanges.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text, so field 10 is "10". getFieldNumber throws
        // NumberFormatException for a name that is not a number.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
