/*
 * Holds a list of GuildLogEntry records under field 20, an optional Coordinate header under field
 * 10 and an unsigned count under field 30, and is its own protostuff schema through the shared
 * SCHEMA instance. mergeFrom reads fields until the end marker and writeTo emits only the non-null
 * ones, both acting on the message argument. readExternal and writeExternal bridge Java
 * serialization to those methods with length-delimited graph encoding. Nothing here ties the count
 * to the number of entries.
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

public final class GuildLogMessage
  implements Message, Schema, Externalizable
{
  static final GuildLogMessage SCHEMA = new GuildLogMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private Coordinate header;
  private List<GuildLogEntry> entries;
  private Integer count;

  public final List<GuildLogEntry> getEntries()
  {
    // When entries is null, the result is a throwaway empty list, so anything added to it is lost.
    return null == entries ? new ArrayList() : entries;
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
    GuildLogMessage m = (GuildLogMessage)message;
    // readFieldNumber yields 0 once the message is exhausted, which is the only exit from this
    // loop.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // Merges into the existing header, so fields from several field-10 occurrences combine.
          m.header = input.mergeObject(m.header, Coordinate.getSchema());
          break;
        case 20:
          // The list is allocated only when the first entry appears.
          if (null == m.entries)
            m.entries = new ArrayList();
          // Each field 20 produces a new GuildLogEntry, since mergeObject is given null, and
          // appends it, so duplicates on the wire become duplicate list elements.
          m.entries.add(input.mergeObject(null, GuildLogEntry.getSchema()));
          break;
        case 30:
          // readUInt32 returns an int, so unsigned values of 2147483648 and above come back
          // negative; a later occurrence replaces an earlier one.
          m.count = Integer.valueOf(input.readUInt32());
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildLogMessage m = (GuildLogMessage)message;
    if (null != m.header)
      output.writeObject(10, m.header, Coordinate.getSchema(), false);
    if (null != m.entries)
      for (GuildLogEntry entry : m.entries) {
        // A null element is not written, so the decoded list can be shorter than the one sent;
        // true marks field 20 as repeated.
        if (null != entry)
          output.writeObject(20, entry, GuildLogEntry.getSchema(), true);
      }
    // Skipped when null; otherwise written unsigned, so -1 is sent as 4294967295.
    if (null != m.count)
      output.writeUInt32(30, m.count.intValue(), false);
  }

  public final String messageFullName()
  {
    return GuildLogMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildLogMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildLogMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildLogMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Merging into this instance appends decoded entries to any that were already present.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
