/*
 * Carries an optional Coordinate head and a list of ListItem entries, serialized by protostuff
 * with the class acting as its own schema. The head is nested message field 10. Each list element
 * is a separate occurrence of field 20, so reading appends one new ListItem per occurrence, and
 * writing emits one entry per non-null element in list order. getItems never returns null, so
 * callers can iterate without checking.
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

public final class ItemListMessage implements Message, Schema, Externalizable {

  static final ItemListMessage schema = new ItemListMessage();

  private Coordinate head;
  /**
   * Stays null until the first field 20 is read; once it exists, getItems hands out this same
   * list.
   */
  private List<com.branelia.kingdoms.protocol.ListItem> items;

  public ItemListMessage() {}

  public static Schema getSchema() {
    return schema;
  }

  public final Schema cachedSchema() {
    return schema;
  }

  public final String getFieldName(final int number) {
    return Integer.toString(number);
  }

  public final int getFieldNumber(final String name) {
    return Integer.parseInt(name);
  }

  public final String messageFullName() {
    return ItemListMessage.class.getName();
  }

  public final String messageName() {
    return ItemListMessage.class.getSimpleName();
  }

  public final Class typeClass() {
    return ItemListMessage.class;
  }

  public final List<com.branelia.kingdoms.protocol.ListItem> getItems() {
    // When no list exists, the new empty list is not kept, so items added to it are lost and never
    // written.
    return this.items == null ? new ArrayList<com.branelia.kingdoms.protocol.ListItem>() : this.items;
  }

  public final Object newMessage() {
    return new ItemListMessage();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final ItemListMessage msg = (ItemListMessage)message;
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // Passing the current head merges a repeated field 10 into the same Coordinate instead
          // of replacing it.
          msg.head = input.mergeObject(msg.head, Coordinate.getSchema());
          break;
        case 20:
          if (msg.items == null)
            msg.items = new ArrayList<com.branelia.kingdoms.protocol.ListItem>();
          // Each occurrence is merged into null, so it becomes a new element; duplicate entries
          // are kept side by side.
          msg.items.add(input.mergeObject(null, com.branelia.kingdoms.protocol.ListItem.getSchema()));
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final ItemListMessage msg = (ItemListMessage)message;
    if (msg.head != null)
      output.writeObject(10, msg.head, Coordinate.getSchema(), false);

    if (msg.items != null)
    {
      // The true flag marks field 20 as repeated, one occurrence per element.
      for (com.branelia.kingdoms.protocol.ListItem item : msg.items)
      {
        // Null elements are skipped, so a list [a, null, b] reads back as [a, b].
        if (item != null)
          output.writeObject(20, item, com.branelia.kingdoms.protocol.ListItem.getSchema(), true);
      }
    }
  }

  public final void writeExternal(final ObjectOutput out)
    throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public final void readExternal(final ObjectInput in)
    throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }
}
