/*
 * Pairs an optional ResourceChanges at field 10 with an optional CityMessage at field 20 and acts
 * as its own protostuff schema. writeTo writes each part only when it is set. mergeFrom reads
 * tagged fields until the end marker and merges each into any existing value. Java serialization
 * runs through the same two methods via GraphIOUtil.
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

public final class Link implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo use their object argument, not this instance's
     * fields.
     */
    static final Link schema = new Link();

    private ResourceChanges primary;
    private CityMessage secondary;

    public Link()
    {

    }

    // getters

    // primary

    public ResourceChanges getPrimary()
    {
        // When primary is absent, this returns a new empty ResourceChanges that is not stored, so changes
        // to it are lost.
        return primary == null ? new ResourceChanges() : primary;
    }

    // secondary

    public CityMessage getSecondary()
    {
        // When secondary is absent, this returns a new CityMessage. Since nothing reports
        // absence, empty and missing look the same to callers.
        return secondary == null ? new CityMessage() : secondary;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance merges incoming parts into any primary or secondary already
        // present.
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
        return new Link();
    }

    public Class typeClass()
    {
        return Link.class;
    }

    public String messageName()
    {
        return Link.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Link.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so a Link with neither part set is still valid and writes nothing.
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Link message = (Link) object;
        // Loops until readFieldNumber returns 0, the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // Passing the current value lets a repeated field 10 merge into one object
                    // instead of replacing it.
                    message.primary = input.mergeObject(message.primary, ResourceChanges.getSchema());

                    break;
                }
                case 20:
                {
                    message.secondary = input.mergeObject(message.secondary, CityMessage.getSchema());

                    break;
                }
                default:
                {
                    // Numbers other than 10 and 20 are handed to the input to skip.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Link message = (Link) object;
        // Fields go out in number order, 10 then 20. mergeFrom accepts them in any order.
        if(message.primary != null)
             output.writeObject(10, message.primary, ResourceChanges.getSchema(), false);


        if(message.secondary != null)
             output.writeObject(20, message.secondary, CityMessage.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Field names are the numbers as text. getFieldNumber throws NumberFormatException for a
        // non-numeric name.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
