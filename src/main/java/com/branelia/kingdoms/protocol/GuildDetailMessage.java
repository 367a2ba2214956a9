/*
 * Carries two optional nested records, a GuildInfo under field 10 and a GuildExtra under field 20,
 * and serves as its own protostuff schema, so one class both holds the data and reads and writes
 * it. getSchema and cachedSchema both hand out the shared SCHEMA instance. mergeFrom and writeTo
 * act on the instance passed in as message. readExternal and writeExternal route Java
 * serialization through those same two methods using length-delimited graph encoding.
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

public final class GuildDetailMessage
  implements Message, Schema, Externalizable
{
  /**
   * Single shared instance returned as the schema for every GuildDetailMessage.
   */
  static final GuildDetailMessage SCHEMA = new GuildDetailMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private GuildInfo info;
  private GuildExtra extra;

  public final GuildDetailMessage setInfo(GuildInfo info)
  {
    this.info = info;
    return this;
  }

  public final GuildInfo getInfo()
  {
    // A null info yields a fresh empty GuildInfo that is not stored, so changes made to it are
    // lost; use setInfo to attach one.
    return null == info ? new GuildInfo() : info;
  }

  public final Schema cachedSchema()
  {
    return SCHEMA;
  }

  public final String getFieldName(int number)
  {
    // Field names are just the decimal field numbers, so 10 maps to "10" and getFieldNumber
    // reverses it; a non-numeric name makes parseInt throw NumberFormatException.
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
    GuildDetailMessage m = (GuildDetailMessage)message;
    // readFieldNumber returns 0 at the end of the message, which ends the loop; every other number
    // is dispatched to its field.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // Merges into an existing info instead of replacing it, so a repeated field 10 combines
          // both occurrences; when info is null, protostuff builds a new GuildInfo.
          m.info = input.mergeObject(m.info, GuildInfo.getSchema());
          break;
        case 20:
          m.extra = input.mergeObject(m.extra, GuildExtra.getSchema());
          break;
        default:
          // Numbers this schema does not know are handed back to the input to skip, so they do not
          // fail the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildDetailMessage m = (GuildDetailMessage)message;
    // Null fields are left off the wire entirely; false marks the field as not repeated.
    if (null != m.info) {
      output.writeObject(10, m.info, GuildInfo.getSchema(), false);
    }
    if (null != m.extra)
      output.writeObject(20, m.extra, GuildExtra.getSchema(), false);
  }

  public final String messageFullName()
  {
    return GuildDetailMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildDetailMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildDetailMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildDetailMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Reads one length-delimited, graph-encoded message from the stream into this instance, with
    // this class acting as the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
