/*
 * Pairs an optional ResourceChanges at field 10 with an optional CityMessage at field 20 and acts
 * as its own protostuff schema. writeTo emits only the parts that are set, and mergeFrom reads
 * tagged fields until the end marker, merging each into any existing part. Java serialization
 * reuses both through GraphIOUtil.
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

public final class Reference implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo work on the object argument, not on this
     * instance's fields.
     */
    static final Reference schema = new Reference();

    private ResourceChanges first;
    private CityMessage second;

    public Reference()
    {

    }

    // getters

    // first

    public ResourceChanges getFirst()
    {
        // When first is absent, this returns a new empty ResourceChanges that is not stored, so edits to
        // it are lost.
        return first == null ? new ResourceChanges() : first;
    }

    // second

    public CityMessage getSecond()
    {
        // As with getFirst, an absent second yields a new CityMessage that is not stored. No has
        // method tells absence from emptiness.
        return second == null ? new CityMessage() : second;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance merges incoming parts into any already present.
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
        return new Reference();
    }

    public Class typeClass()
    {
        return Reference.class;
    }

    public String messageName()
    {
        return Reference.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Reference.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so an empty Reference is valid and writes no fields.
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Reference message = (Reference) object;
        // Loops until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // Passing the current first makes a repeated field 10 merge into it rather
                    // than replace it.
                    message.first = input.mergeObject(message.first, ResourceChanges.getSchema());

                    break;
                }
                case 20:
                {
                    message.second = input.mergeObject(message.second, CityMessage.getSchema());

                    break;
                }
                default:
                {
                    // Unknown numbers are handed to the input to skip.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Reference message = (Reference) object;
        // Fields are written in number order, 10 then 20, and only when non-null.
        if(message.first != null)
             output.writeObject(10, message.first, ResourceChanges.getSchema(), false);


        if(message.second != null)
             output.writeObject(20, message.second, CityMessage.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text. getFieldNumber throws NumberFormatException for a name
        // that is not a number.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
