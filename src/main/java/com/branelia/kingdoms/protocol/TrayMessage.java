/*
 * Carries one tray entry (a level, a name, posX, a time and a nested MessageContent) and serves as
 * its own protostuff schema. writeTo writes each non-null field under numbers 10, 20, 40, 50 and
 * 60, and the nested detail is encoded with MessageContent's schema. mergeFrom reads the same
 * numbers until it meets field 0. readExternal and writeExternal wrap that encoding in a
 * length-delimited frame for Java serialization. Getters turn missing values into 0, the empty
 * string or a new empty MessageContent; they never return null.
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
 * Acts as both the message and its own protostuff schema; the shared INSTANCE serves only as the
 * schema and is never filled with data.
 */
public final class TrayMessage implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        // Hands out the shared INSTANCE, the same object cachedSchema returns; callers must not
        // fill it with data.
        return INSTANCE;
    }

    static final TrayMessage INSTANCE = new TrayMessage();

    /**
     * Wrapper types let null mean "not sent"; writeTo relies on this to skip fields.
     */
    private Integer level;

    private String name;

    private Integer posX;

    private Integer time;

    private MessageContent detail;

    public TrayMessage()
    {
        
    }

    public final Integer getLevel()
    {
        // An absent level and a level of 0 read the same here; only writeTo sees the difference,
        // because it skips null fields.
        return level==null ? 0 : level;
    }

    public final String getName()
    {
        // An unset name reads as the empty string.
        return name==null ? "" : name;
    }

    public final Integer getTime()
    {
        return time==null ? 0 : time;
    }

    public final MessageContent getDetail()
    {
        // When detail is absent this returns a fresh object on each call, so changes made to it
        // are not kept.
        return detail==null ? new MessageContent() : detail;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Fields present in the stream overwrite the current values of this object; fields absent
        // from it keep whatever this object already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public Object newMessage()
    {
        // The decoder fills this fresh instance, so INSTANCE stays empty.
        return new TrayMessage();
    }

    public String messageName()
    {
        return TrayMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TrayMessage.class.getName();
    }

    public Class typeClass()
    {
        return TrayMessage.class;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        TrayMessage message = (TrayMessage) object;
        // Field number 0 marks the end of the message. Unknown numbers go to handleUnknownField,
        // so a sender may add fields without breaking this reader.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // readUInt32 yields a Java int, so a wire value of 3000000000 arrives as
                    // -1294967296.
                    message.level = input.readUInt32();
                    break;
                case 20:
                    // A repeated field 20 replaces the earlier name.
                    message.name = input.readString();
                    break;
                case 40:
                    // posX shares the decoding path of level, so the same signed-int range
                    // applies.
                    message.posX = input.readUInt32();
                    break;
                case 50:
                    message.time = input.readUInt32();
                    break;
                case 60:
                    // Merges into an existing detail rather than replacing it, so a second field
                    // 60 combines with the first.
                    message.detail = input.mergeObject(message.detail, MessageContent.getSchema());
                    break;
                default:
                    // Skips the unknown field's value, and the loop then goes on with the next
                    // field number.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        TrayMessage message = (TrayMessage) object;
        // These field numbers must match the cases in mergeFrom; renumbering one breaks decoding
        // of data already encoded.
        if(message.level!=null)
            output.writeUInt32(10, message.level, false);

        if(message.name!=null)
            output.writeString(20, message.name, false);

        if(message.posX!=null)
            output.writeUInt32(40, message.posX, false);

        if(message.time!=null)
            output.writeUInt32(50, message.time, false);

        if(message.detail!=null)
             output.writeObject(60, message.detail, MessageContent.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Field names are the numbers as text, e.g. 60 becomes "60".
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message)
    {
        // No field is required, so an empty message is still valid.
        return true;
    }
}
