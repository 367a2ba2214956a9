/*
 * Wraps a single optional GuildState under field 10 and is its own protostuff schema through the
 * shared SCHEMA instance. mergeFrom decodes into the message argument and writeTo encodes from it.
 * readExternal and writeExternal pass Java serialization through both with length-delimited graph
 * encoding.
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

public final class GuildStateMessage
  implements Message, Schema, Externalizable
{
  static final GuildStateMessage SCHEMA = new GuildStateMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private GuildState state;

  public final GuildState getState()
  {
    // When state is null, a fresh empty GuildState is returned but not stored, so changes to it
    // are lost.
    return null == state ? new GuildState() : state;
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
    return Integer.parseInt(name);
  }

  public final boolean isInitialized(Object message)
  {
    return true;
  }

  public final void mergeFrom(Input input, Object message)
    throws IOException
  {
    GuildStateMessage m = (GuildStateMessage)message;
    // Fields are read until readFieldNumber returns 0, the end-of-message marker.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // Merges into the existing state instead of replacing it; with null state, protostuff
          // creates one.
          m.state = input.mergeObject(m.state, GuildState.getSchema());
          break;
        default:
          // Any number other than 10 is skipped through the input.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildStateMessage m = (GuildStateMessage)message;
    // A null state is left out entirely; false marks field 10 as non-repeated.
    if (null != m.state)
      output.writeObject(10, m.state, GuildState.getSchema(), false);
  }

  public final String messageFullName()
  {
    return GuildStateMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildStateMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildStateMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildStateMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Reads a delimited message into this instance, merging with any state it already holds.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
