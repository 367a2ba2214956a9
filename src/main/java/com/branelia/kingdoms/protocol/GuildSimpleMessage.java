/*
 * Wraps a single optional GuildDetail under field 10 and acts as its own protostuff schema via the
 * shared SCHEMA instance. Reading goes through mergeFrom and writing through writeTo, each acting
 * on the message it is given. readExternal and writeExternal route Java serialization through them
 * using length-delimited graph encoding.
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

public final class GuildSimpleMessage
  implements Message, Schema, Externalizable
{
  static final GuildSimpleMessage SCHEMA = new GuildSimpleMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private GuildDetail detail;

  public final GuildDetail getDetail()
  {
    // A null detail gives back a new, unstored empty GuildDetail, so modifying it leaves this
    // message unchanged.
    return null == detail ? new GuildDetail() : detail;
  }

  public final Schema cachedSchema()
  {
    return SCHEMA;
  }

  public final String getFieldName(int number)
  {
    return Integer.toString(number);
  }

  public final int getFieldNumber(String name)
  {
    // Parses the decimal name back to a field number; a name such as "detail" throws
    // NumberFormatException.
    return Integer.parseInt(name);
  }

  public final boolean isInitialized(Object message)
  {
    return true;
  }

  public final void mergeFrom(Input input, Object message)
    throws IOException
  {
    GuildSimpleMessage m = (GuildSimpleMessage)message;
    // The loop ends only when readFieldNumber returns 0 for the end of the message.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // Merges into the current detail, so repeated field-10 data is combined rather than
          // overwritten.
          m.detail = input.mergeObject(m.detail, GuildDetail.getSchema());
          break;
        default:
          // Unknown numbers are handed back to the input to skip.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildSimpleMessage m = (GuildSimpleMessage)message;
    // Writes nothing when detail is null, so the encoded message is then empty.
    if (null != m.detail)
      output.writeObject(10, m.detail, GuildDetail.getSchema(), false);
  }

  public final String messageFullName()
  {
    return GuildSimpleMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildSimpleMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildSimpleMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildSimpleMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Existing detail content is kept and merged with what is read, since nothing is reset before
    // merging.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
