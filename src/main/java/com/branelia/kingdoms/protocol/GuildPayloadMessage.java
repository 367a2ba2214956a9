/*
 * Wraps a single optional GuildPayload under field 10 and acts as its own protostuff schema
 * through the shared SCHEMA instance. Decoding runs through mergeFrom and encoding through
 * writeTo, both on the message argument. Java serialization reaches them through readExternal and
 * writeExternal, which use length-delimited graph encoding on this instance.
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

public final class GuildPayloadMessage
  implements Message, Schema, Externalizable
{
  static final GuildPayloadMessage SCHEMA = new GuildPayloadMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private GuildPayload payload;

  public final GuildPayload getPayload()
  {
    // A null payload yields a new empty GuildPayload that is not stored, so edits to it do not
    // reach the message.
    return null == payload ? new GuildPayload() : payload;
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
    // Inverse of getFieldName: "10" gives 10, while a non-numeric name throws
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
    GuildPayloadMessage m = (GuildPayloadMessage)message;
    // Reads field numbers until 0, which marks the end of the message.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // Merges into any payload already held, so several field-10 occurrences combine into one
          // GuildPayload.
          m.payload = input.mergeObject(m.payload, GuildPayload.getSchema());
          break;
        default:
          // Unknown field numbers are skipped by the input so they do not stop decoding.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildPayloadMessage m = (GuildPayloadMessage)message;
    // With a null payload nothing is written, producing an empty message that decodes back to a
    // null payload.
    if (null != m.payload)
      output.writeObject(10, m.payload, GuildPayload.getSchema(), false);
  }

  public final String messageFullName()
  {
    return GuildPayloadMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildPayloadMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildPayloadMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildPayloadMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Merges the decoded payload into any payload this instance already holds, instead of clearing
    // it first.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
