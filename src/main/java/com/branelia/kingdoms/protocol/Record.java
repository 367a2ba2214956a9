/*
 * Groups four optional sub-messages and acts as its own protostuff schema: a ResourceChanges at
 * 10, a CityMessage at 20, a Detail at 30 and a GuildDetailMessage at 40. Each getter returns the
 * stored part, or a fresh unstored default when it is absent. writeTo emits only the parts that
 * are set, and mergeFrom merges each field it meets into the matching part. Java serialization
 * reuses writeTo and mergeFrom through GraphIOUtil.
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

public final class Record implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo act on their object argument, not on this
     * instance's fields.
     */
    static final Record schema = new Record();

    private ResourceChanges base;
    private CityMessage extra;
    private Detail detail;
    private GuildDetailMessage state;

    public Record()
    {

    }

    // getters

    // base

    public ResourceChanges getBase()
    {
        // An absent base gives a new empty ResourceChanges that is not kept. With no has methods,
        // empty and missing look alike. The other three getters follow the same rule.
        return base == null ? new ResourceChanges() : base;
    }

    // extra

    public CityMessage getExtra()
    {
        return extra == null ? new CityMessage() : extra;
    }

    // detail

    public Detail getDetail()
    {
        return detail == null ? new Detail() : detail;
    }

    // state

    public GuildDetailMessage getState()
    {
        return state == null ? new GuildDetailMessage() : state;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance merges each incoming part into the one already held.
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
        return new Record();
    }

    public Class typeClass()
    {
        return Record.class;
    }

    public String messageName()
    {
        return Record.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Record.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so a Record with all four parts unset is still valid and writes no
        // fields.
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Record message = (Record) object;
        // Reads until readFieldNumber returns 0, the end marker.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // A repeated field 10 merges into the existing base rather than replacing it.
                    // Cases 20, 30 and 40 behave the same way.
                    message.base = input.mergeObject(message.base, ResourceChanges.getSchema());

                    break;
                }
                case 20:
                {
                    message.extra = input.mergeObject(message.extra, CityMessage.getSchema());

                    break;
                }
                case 30:
                {
                    message.detail = input.mergeObject(message.detail, Detail.getSchema());

                    break;
                }
                case 40:
                {
                    message.state = input.mergeObject(message.state, GuildDetailMessage.getSchema());

                    break;
                }
                default:
                {
                    // Unknown numbers are handed to the input to skip, and the loop continues.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Record message = (Record) object;
        // Unset parts are skipped. A Record with only detail set writes just field 30, and after
        // reading it, getBase, getExtra and getState return fresh defaults.
        if(message.base != null)
             output.writeObject(10, message.base, ResourceChanges.getSchema(), false);


        if(message.extra != null)
             output.writeObject(20, message.extra, CityMessage.getSchema(), false);


        if(message.detail != null)
             output.writeObject(30, message.detail, Detail.getSchema(), false);


        if(message.state != null)
             output.writeObject(40, message.state, GuildDetailMessage.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text, so field 40 is "40". A non-numeric name makes parseInt
        // throw NumberFormatException.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
