/*
 * Holds one message made of an optional ResourceChanges at field 10, an optional CityMessage at
 * field 30 and a repeated list of Item at field 40, and acts as its own protostuff schema. writeTo
 * writes only the fields that are set. mergeFrom reads tagged fields until the end marker. The
 * Externalizable methods send Java serialization through the same two methods by way of
 * GraphIOUtil.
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

public final class Batch implements Message, Schema, Externalizable
{

    /**
     * Shared instance returned by cachedSchema and used as the schema for every Batch. mergeFrom
     * and writeTo work on the object passed to them, not on this instance's own fields.
     */
    static final Batch schema = new Batch();

    private ResourceChanges head;
    private CityMessage body;
    private List<Item> items;

    public Batch()
    {

    }

    // getters

    // head

    public ResourceChanges getHead()
    {
        // When head is absent, this returns a new empty ResourceChanges that is not stored, so edits to
        // it are lost.
        return head == null ? new ResourceChanges() : head;
    }

    // body

    public boolean hasBody() 
    {
        return body != null;
    }

    /**
     * Like getHead, this returns an unstored empty CityMessage when body is absent. Use hasBody to
     * tell an absent body from an empty one.
     */
    public CityMessage getBody()
    {
        return body == null ? new CityMessage() : body;
    }

    // items

    public Item getItem(int index)
    {
        // With no list, any index gives null. Otherwise List.get applies, so an index outside 0 to
        // size-1 throws IndexOutOfBoundsException.
        return items == null ? null : items.get(index);
    }

    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public boolean hasItems()
    {
        return items != null;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads into this instance, so items read are appended after any already held, and head
        // and body are merged rather than replaced.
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
        return new Batch();
    }

    public Class typeClass()
    {
        return Batch.class;
    }

    public String messageName()
    {
        return Batch.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Batch.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Batch message = (Batch) object;
        // Keeps reading field numbers until readFieldNumber returns 0, which marks the end of this
        // message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    // Passing the current head means a second field 10 merges into the same object
                    // instead of replacing it.
                    message.head = input.mergeObject(message.head, ResourceChanges.getSchema());

                    break;
                }
                case 30:
                {
                    message.body = input.mergeObject(message.body, CityMessage.getSchema());

                    break;
                }
                case 40:
                {
                    if(message.items == null)
                        message.items = new ArrayList<Item>();

                    // A null target makes each field 40 become a new Item, appended in stream
                    // order.
                    message.items.add(input.mergeObject(null, Item.getSchema()));

                    break;
                }
                default:
                {
                    // Unknown numbers, including 20, which this message does not read, are handed
                    // to the input to skip. The loop then reads on.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Batch message = (Batch) object;
        if(message.head != null)
             output.writeObject(10, message.head, ResourceChanges.getSchema(), false);


        if(message.body != null)
             output.writeObject(30, message.body, CityMessage.getSchema(), false);


        if(message.items != null)
        {
             // Null elements are skipped, so a list [a, null, b] is written as two fields and
             // reads back with getItemCount equal to 2.
             for(Item item : message.items)
             {
                 if(item != null)
                     output.writeObject(40, item, Item.getSchema(), true);
             }

        }
    }

    public String getFieldName(int number)
    {
        // Field names are the numbers as text: field 30 is named "30" and getFieldNumber("30")
        // gives 30. A non-numeric name makes parseInt throw NumberFormatException.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
