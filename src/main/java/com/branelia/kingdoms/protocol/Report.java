/*
 * Holds a repeated list of unsigned 32-bit ids at field 10, an optional ResourceChanges at 20 and
 * four optional unsigned 32-bit numbers at 50 to 80, and acts as its own protostuff schema.
 * Scalars are kept as nullable Integer so that absence can be told from zero; has methods exist
 * for count, flags and level but not for code. writeTo skips null values, and mergeFrom assigns or
 * appends each field it reads. Java serialization reuses both through GraphIOUtil.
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

public final class Report implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance. mergeFrom and writeTo act on the object passed in, not on this
     * instance's fields.
     */
    static final Report schema = new Report();

    private List<Integer> ids;
    private ResourceChanges info;
    /**
     * Null means the value was never set or read, and writeTo then omits field 50. count, flags
     * and level follow the same rule.
     */
    private Integer code;
    private Integer count;
    private Integer flags;
    private Integer level;

    public Report()
    {

    }

    // getters

    // ids

    public List<Integer> getIds()
    {
        // With no list, this returns a new unstored list, so additions to it are lost. An existing
        // list comes back live.
        return ids == null ? new ArrayList<Integer>() : ids;
    }

    // info

    public ResourceChanges getInfo()
    {
        return info == null ? new ResourceChanges() : info;
    }

    // code

    public Integer getCode()
    {
        // With no hasCode, a missing code and an explicit 0 both read as 0 here.
        return code == null ? 0 : code;
    }

    // count

    public boolean hasCount() 
    {
        return count != null;
    }

    public Integer getCount()
    {
        return count == null ? 0 : count;
    }

    // flags

    public boolean hasFlags() 
    {
        return flags != null;
    }

    public Integer getFlags()
    {
        return flags == null ? 0 : flags;
    }

    // level

    public boolean hasLevel() 
    {
        return level != null;
    }

    public Integer getLevel()
    {
        return level == null ? 0 : level;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reading into this instance appends ids to any already held, while scalars are
        // overwritten and info is merged.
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
        return new Report();
    }

    public Class typeClass()
    {
        return Report.class;
    }

    public String messageName()
    {
        return Report.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Report.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object object) throws IOException
    {
        Report message = (Report) object;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                {
                    if(message.ids == null)
                        message.ids = new ArrayList<Integer>();

                    // Each field 10 carries one id, and the list grows in stream order.
                    message.ids.add(input.readUInt32());

                    break;
                }
                case 20:
                {
                    message.info = input.mergeObject(message.info, ResourceChanges.getSchema());

                    break;
                }
                case 50:
                {
                    // A scalar field that appears twice is overwritten, so the last value read
                    // wins. Fields 60 to 80 behave the same way.
                    message.code = input.readUInt32();

                    break;
                }
                case 60:
                {
                    message.count = input.readUInt32();

                    break;
                }
                case 70:
                {
                    message.flags = input.readUInt32();

                    break;
                }
                case 80:
                {
                    message.level = input.readUInt32();

                    break;
                }
                default:
                {
                    // Unknown numbers, such as 30 or 40, are handed to the input to skip.
                    input.handleUnknownField(number, this);
                }
            }
        }
    }


    public void writeTo(Output output, Object object) throws IOException
    {
        Report message = (Report) object;
        if(message.ids != null)
        {
            for(Integer id : message.ids)
            {
                // Null ids are dropped, so [3, null, 4] is written as two fields and reads back as
                // [3, 4].
                if(id != null)
                    output.writeUInt32(10, id, true);
            }
        }

        if(message.info != null)
             output.writeObject(20, message.info, ResourceChanges.getSchema(), false);


        // writeUInt32 encodes the int as unsigned: -1 goes out as 4294967295, and readUInt32
        // returns -1 again.
        if(message.code != null)
             output.writeUInt32(50, message.code, false);


        if(message.count != null)
             output.writeUInt32(60, message.count, false);


        if(message.flags != null)
             output.writeUInt32(70, message.flags, false);


        if(message.level != null)
             output.writeUInt32(80, message.level, false);

    }

    public String getFieldName(int number)
    {
        // Names are the numbers as text, so field 80 is "80". A non-numeric name makes parseInt
        // throw NumberFormatException.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
