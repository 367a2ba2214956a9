/*
 * Holds a list of GuildHistoryEntry records under field 20, plus an optional Coordinate header
 * under field 10 and an unsigned count under field 30. The class doubles as its own protostuff
 * schema via the shared SCHEMA instance. Decoding runs through mergeFrom and encoding through
 * writeTo, both on the message argument. Java serialization reaches them through readExternal and
 * writeExternal with length-delimited graph encoding. The count is a separate field and is never
 * derived from the list here.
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

public final class GuildHistoryMessage
  implements Message, Schema, Externalizable
{
  static final GuildHistoryMessage SCHEMA = new GuildHistoryMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private Coordinate header;
  private List<GuildHistoryEntry> entries;
  private Integer count;

  public final List<GuildHistoryEntry> getEntries()
  {
    // Returns a new, unstored empty list when entries is null, so additions to it are not kept in
    // the message.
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
    GuildHistoryMessage m = (GuildHistoryMessage)message;
    // A field number of 0 marks the end of the message and returns; any other number is handled,
    // then the next is read.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // A repeated header field merges into the Coordinate already held instead of discarding
          // it.
          m.header = input.mergeObject(m.header, Coordinate.getSchema());
          break;
        case 20:
          // entries stays null until the first field 20 arrives, which keeps an entry-less message
          // distinguishable from one with an empty list.
          if (null == m.entries)
            m.entries = new ArrayList();
          // Every field-20 occurrence decodes into a brand-new GuildHistoryEntry, since the first
          // argument is null, and is appended in the order read.
          m.entries.add(input.mergeObject(null, GuildHistoryEntry.getSchema()));
          break;
        case 30:
          // The unsigned wire value lands in a signed int, so 3000000000 reads back as
          // -1294967296; the last field 30 wins.
          m.count = Integer.valueOf(input.readUInt32());
          break;
        default:
          // Unrecognised numbers are skipped by the input instead of aborting the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  public final void writeTo(Output output, Object message)
    throws IOException
  {
    GuildHistoryMessage m = (GuildHistoryMessage)message;
    if (null != m.header)
      output.writeObject(10, m.header, Coordinate.getSchema(), false);
    if (null != m.entries)
      for (GuildHistoryEntry entry : m.entries) {
        // Null list elements are dropped on write; the true flag tells protostuff field 20 is
        // repeated.
        if (null != entry)
          output.writeObject(20, entry, GuildHistoryEntry.getSchema(), true);
      }
    // Omitted when null; otherwise sent unsigned, so a negative count is written as its large
    // unsigned equivalent.
    if (null != m.count)
      output.writeUInt32(30, m.count.intValue(), false);
  }

  public final String messageFullName()
  {
    return GuildHistoryMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildHistoryMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildHistoryMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildHistoryMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Decodes into this instance, so previously held entries survive and new ones follow them.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
