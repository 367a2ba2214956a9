/*
 * Holds a list of GuildEventEntry records under field 20, an optional Coordinate header under
 * field 10 and an unsigned count under field 30. It acts as its own protostuff schema through the
 * shared SCHEMA instance. mergeFrom and writeTo work on the message argument, and readExternal and
 * writeExternal send Java serialization through them using length-delimited graph encoding. The
 * count travels independently of the list, and nothing here compares it with the list's size.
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

public final class GuildEventMessage
  implements Message, Schema, Externalizable
{
  static final GuildEventMessage SCHEMA = new GuildEventMessage();

  public static Schema getSchema()
  {
    return SCHEMA;
  }

  private Coordinate header;
  private List<GuildEventEntry> entries;
  private Integer count;

  public final List<GuildEventEntry> getEntries()
  {
    // A null list yields a new empty ArrayList that is not stored, so adding to it does not change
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
    GuildEventMessage m = (GuildEventMessage)message;
    // Loops until readFieldNumber reports 0 for the end of the message.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 10:
          // The header merges into any existing Coordinate, so a second field 10 updates it
          // instead of replacing it.
          m.header = input.mergeObject(m.header, Coordinate.getSchema());
          break;
        case 20:
          // The list is created lazily on the first entry, so a message with no field 20 keeps
          // entries null.
          if (null == m.entries)
            m.entries = new ArrayList();
          // Each field-20 occurrence becomes a fresh entry, because mergeObject with null builds a
          // new instance, and entries are appended in wire order; merging the same bytes twice
          // appends them twice.
          m.entries.add(input.mergeObject(null, GuildEventEntry.getSchema()));
          break;
        case 30:
          // Stored as a signed Integer, so an unsigned wire value above 2147483647 reads back
          // negative; a later field 30 overwrites an earlier one.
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
    GuildEventMessage m = (GuildEventMessage)message;
    if (null != m.header)
      output.writeObject(10, m.header, Coordinate.getSchema(), false);
    if (null != m.entries)
      for (GuildEventEntry entry : m.entries) {
        // Null elements are skipped, so [a, null, b] is written as two entries and reads back as
        // [a, b]; true marks field 20 as repeated.
        if (null != entry)
          output.writeObject(20, entry, GuildEventEntry.getSchema(), true);
      }
    // Written as unsigned 32-bit, so a count of -1 goes out as 4294967295.
    if (null != m.count)
      output.writeUInt32(30, m.count.intValue(), false);
  }

  public final String messageFullName()
  {
    return GuildEventMessage.class.getName();
  }

  public final String messageName()
  {
    return GuildEventMessage.class.getSimpleName();
  }

  public final Class typeClass()
  {
    return GuildEventMessage.class;
  }

  public final Object newMessage()
  {
    return new GuildEventMessage();
  }

  public final void readExternal(ObjectInput in)
    throws IOException
  {
    // Merges into this instance, so entries already present are kept and the decoded ones are
    // appended after them.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final void writeExternal(ObjectOutput out)
    throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }
}
