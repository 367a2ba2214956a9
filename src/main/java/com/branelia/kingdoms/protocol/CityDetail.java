/*
 * Serializes a city detail message that is also its own schema. It holds an enum type at field 10,
 * an unsigned count at field 20, and six repeated object lists at fields 40, 50, 70, 80, 100 and
 * 110. mergeFrom dispatches on each field number, creating a list on that field's first occurrence
 * and appending a freshly merged element each time. writeTo emits the scalars that are set, then
 * every non-null element, list by list in rising field order. The has methods report whether a
 * list exists, while the get methods hide a null list behind an unstored empty one.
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

public final class CityDetail
    implements Externalizable, Message, Schema
{

    /**
     * Shared instance returned by cachedSchema; schema calls read and write the owner argument,
     * not this instance's fields.
     */
    static final CityDetail SCHEMA = new CityDetail();

    /**
     * Null means absent and is skipped on write; when set, the enum travels as its number member.
     */
    private DataType type;
    /**
     * Boxed so that absence (null) differs from 0; a stored 0 is still written.
     */
    private Integer count;
    private List items;
    private List rewards;
    private List tasks;
    private List gifts;
    private List logs;
    private List notices;

    /**
     * Distinguishes a missing list from an empty one. An empty list writes nothing, however, so it
     * reads back with hasItems false.
     */
    public boolean hasItems()
    {
        return items != null;
    }

    public List getItems()
    {
        // When items is null, the returned list is not stored, so adding to it does not change
        // this message; the other getters behave the same way.
        return items == null ? new ArrayList() : items;
    }

    public boolean hasRewards()
    {
        return rewards != null;
    }

    public List getRewards()
    {
        return rewards == null ? new ArrayList() : rewards;
    }

    public boolean hasTasks()
    {
        return tasks != null;
    }

    public List getTasks()
    {
        return tasks == null ? new ArrayList() : tasks;
    }

    public boolean hasGifts()
    {
        return gifts != null;
    }

    public List getGifts()
    {
        return gifts == null ? new ArrayList() : gifts;
    }

    public boolean hasLogs()
    {
        return logs != null;
    }

    public List getLogs()
    {
        return logs == null ? new ArrayList() : logs;
    }

    public boolean hasNotices()
    {
        return notices != null;
    }

    public List getNotices()
    {
        return notices == null ? new ArrayList() : notices;
    }

    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }

    @Override
    public String messageFullName()
    {
        return CityDetail.class.getName();
    }

    @Override
    public String messageName()
    {
        return CityDetail.class.getSimpleName();
    }

    @Override
    public Class typeClass()
    {
        return CityDetail.class;
    }

    @Override
    public Object newMessage()
    {
        return new CityDetail();
    }

    @Override
    public String getFieldName(int fieldNumber)
    {
        return Integer.toString(fieldNumber);
    }

    @Override
    public int getFieldNumber(String fieldName)
    {
        // Field names are decimal numbers: "40" maps to 40, and a non-numeric name throws
        // NumberFormatException.
        return Integer.parseInt(fieldName);
    }

    @Override
    public boolean isInitialized(Object owner)
    {
        // No field is required, so a message with every field null still passes initialization and
        // can be written.
        return true;
    }

    @Override
    public void mergeFrom(Input input, Object owner) throws IOException
    {
        CityDetail message = (CityDetail)owner;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // readFieldNumber returns 0 once the message is exhausted, which ends the merge.
                case 0: // '\0'
                    return;

                case 10: // '\n'
                    // A second field-10 occurrence overwrites the first, so the last value wins.
                    message.type = com.branelia.kingdoms.protocol.DataType.valueOf(input.readEnum());
                    break;

                case 20: // '\024'
                    // readUInt32 returns the raw 32 bits as an int, which is then boxed. A
                    // repeated field 20 also keeps only the last value.
                    message.count = Integer.valueOf(input.readUInt32());
                    break;

                case 40: // '('
                    // The list is created lazily on the first field-40 occurrence. Elements of one
                    // list may arrive interleaved with other fields and still append in wire
                    // order.
                    if(message.items == null)
                        message.items = new ArrayList();
                    // Passing null makes the schema build a fresh element for each occurrence, so
                    // elements are never merged together.
                    message.items.add(input.mergeObject(null, ItemInfo.getSchema()));
                    break;

                case 50: // '2'
                    if(message.rewards == null)
                        message.rewards = new ArrayList();
                    message.rewards.add(input.mergeObject(null, CounterRecord.getSchema()));
                    break;

                case 70: // 'F'
                    if(message.tasks == null)
                        message.tasks = new ArrayList();
                    message.tasks.add(input.mergeObject(null, TrayMessage.getSchema()));
                    break;

                case 80: // 'P'
                    if(message.gifts == null)
                        message.gifts = new ArrayList();
                    message.gifts.add(input.mergeObject(null, TimedTextInfo.getSchema()));
                    break;

                case 100: // 'd'
                    if(message.logs == null)
                        message.logs = new ArrayList();
                    message.logs.add(input.mergeObject(null, LogEntry.getSchema()));
                    break;

                case 110: // 'n'
                    if(message.notices == null)
                        message.notices = new ArrayList();
                    message.notices.add(input.mergeObject(null, ActivityInfo.getSchema()));
                    break;

                default:
                    // Field numbers outside the cases above go to the input's handleUnknownField,
                    // and the loop continues with the next field.
                    input.handleUnknownField(number, this);
                    break;
            }
        }

    }

    @Override
    public void writeTo(Output output, Object owner) throws IOException
    {
        CityDetail message = (CityDetail)owner;
        // false marks a singular field; the count below is written the same way, and only when
        // set.
        if(message.type != null)
            output.writeEnum(10, message.type.number, false);
        if(message.count != null)
            output.writeUInt32(20, message.count.intValue(), false);
        // Each list loop writes its elements with true for a repeated field and skips nulls. A
        // list holding only nulls writes nothing and reads back as absent.
        if(message.items != null)
        {
            // The cast is unchecked; an element of the wrong type added through a getter throws
            // ClassCastException here.
            for(ItemInfo entry : (List<ItemInfo>)message.items)
            {
                if(entry != null)
                    output.writeObject(40, entry, ItemInfo.getSchema(), true);
            }

        }
        if(message.rewards != null)
        {
            for(CounterRecord entry : (List<CounterRecord>)message.rewards)
            {
                if(entry != null)
                    output.writeObject(50, entry, CounterRecord.getSchema(), true);
            }

        }
        if(message.tasks != null)
        {
            for(TrayMessage entry : (List<TrayMessage>)message.tasks)
            {
                if(entry != null)
                    output.writeObject(70, entry, TrayMessage.getSchema(), true);
            }

        }
        if(message.gifts != null)
        {
            for(TimedTextInfo entry : (List<TimedTextInfo>)message.gifts)
            {
                if(entry != null)
                    output.writeObject(80, entry, TimedTextInfo.getSchema(), true);
            }

        }
        if(message.logs != null)
        {
            for(LogEntry entry : (List<LogEntry>)message.logs)
            {
                if(entry != null)
                    output.writeObject(100, entry, LogEntry.getSchema(), true);
            }

        }
        if(message.notices != null)
        {
            for(ActivityInfo entry : (List<ActivityInfo>)message.notices)
            {
                if(entry != null)
                    output.writeObject(110, entry, ActivityInfo.getSchema(), true);
            }

        }
    }

    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // The same object serves as message and schema, so Java serialization produces the same
        // field layout as protostuff.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public void readExternal(ObjectInput in)
        throws IOException
    {
        // Merges into this instance, so lists that already hold elements keep them and gain the
        // newly read ones.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

}
