/*
 * Wraps a single optional GuildRequestDetail under field 10 and is its own protostuff schema,
 * exposed through the shared SCHEMA instance. mergeFrom fills the detail from an Input and writeTo
 * emits it when present. readExternal and writeExternal connect Java serialization to those two
 * methods through length-delimited graph encoding.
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

public final class GuildRequestMessage
  implements Message, Schema, Externalizable
{
  static final GuildRequestMessage SCHEMA = new GuildRequestMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private GuildRequestDetail detail;

  public final GuildRequestDetail getDetail()
  {
    // Returns a fresh empty GuildRequestDetail when none is set, without storing it, so changes to
    // that default are discarded.
    return null == detail ? new GuildRequestDetail() : detail;
  }

  public final Schema cachedSchema()
  {
    return SCHEMA;
  }

  public final String getFieldName(int number)
  {
    // Names are simply the field numbers as text, so field 10 is named "10".
    return Integer.toString(number);
  }

  public final int getFieldNumber(String name)
  {
    return Integer.parseInt(name);
  }

  public final boolean isInitialized(Object message)
  {
    return true;
  }

  public final void mergeFrom(Input input, Object message)
    throws IOException
  {
    GuildRequestMessage m = (GuildRequestMessage)message;
    // A 0 from readFieldNumber signals the end of input and returns.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // An existing detail is merged into rather than replaced; when it is null, protostuff
          // creates a new GuildRequestDetail.
          m.detail = input.mergeObject(m.detail, GuildRequestDetail.getSchema());
          break;
        default:
          // Fields other than 10 are skipped instead of raising an error.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildRequestMessage m = (GuildRequestMessage)message;
    // A null detail is omitted, and false marks field 10 as a single, non-repeated value.
    if (null != m.detail)
      output.writeObject(10, m.detail, GuildRequestDetail.getSchema(), false);
  }

  public final String messageFullName()
  {
    return GuildRequestMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildRequestMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildRequestMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildRequestMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Decodes a length-delimited message from the stream into this instance, using this class as
    // the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
