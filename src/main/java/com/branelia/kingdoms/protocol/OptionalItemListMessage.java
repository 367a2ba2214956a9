/*
 * Carries an optional Coordinate head and a list of OptionalListItem entries for protostuff, with
 * the class as its own schema. Unlike a plain getter, hasItems reports whether any list exists.
 * The head is nested field 10, and each list element is one occurrence of repeated field 20.
 * Reading appends a fresh element per occurrence, and writing emits each non-null element in
 * order. getItems falls back to an unstored empty list, so absence is visible only through
 * hasItems.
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

public final class OptionalItemListMessage implements Message, Schema, Externalizable {

  static final OptionalItemListMessage schema = new OptionalItemListMessage();

  private Coordinate head;
  /**
   * Null until a field 20 is read; after that, the same list is returned by getItems.
   */
  private List<com.branelia.kingdoms.protocol.OptionalListItem> items;

  public OptionalItemListMessage() {}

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
    return OptionalItemListMessage.class.getName();
  }

  public final String messageName() {
    return OptionalItemListMessage.class.getSimpleName();
  }

  public final Class typeClass() {
    return OptionalItemListMessage.class;
  }

  /**
   * After reading, true means at least one field 20 occurred, because the list is created just
   * before its first element is added.
   */
  public final boolean hasItems() {
    return this.items != null;
  }

  public final List<com.branelia.kingdoms.protocol.OptionalListItem> getItems() {
    // The fallback list is new on each call and not stored, so adding to it changes neither
    // hasItems nor what writeTo emits.
    return this.items == null ? new ArrayList<com.branelia.kingdoms.protocol.OptionalListItem>() : this.items;
  }

  public final Object newMessage() {
    return new OptionalItemListMessage();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final OptionalItemListMessage msg = (OptionalItemListMessage)message;
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // A second field 10 merges into the existing head rather than replacing it.
          msg.head = input.mergeObject(msg.head, Coordinate.getSchema());
          break;
        case 20:
          if (msg.items == null)
            msg.items = new ArrayList<com.branelia.kingdoms.protocol.OptionalListItem>();
          // Merging into null creates a separate OptionalListItem per occurrence, keeping
          // duplicates.
          msg.items.add(input.mergeObject(null, com.branelia.kingdoms.protocol.OptionalListItem.getSchema()));
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final OptionalItemListMessage msg = (OptionalItemListMessage)message;
    if (msg.head != null)
      output.writeObject(10, msg.head, Coordinate.getSchema(), false);

    if (msg.items != null)
    {
      for (com.branelia.kingdoms.protocol.OptionalListItem item : msg.items)
      {
        // Null elements are dropped on write; the true flag writes field 20 as repeated.
        if (item != null)
          output.writeObject(20, item, com.branelia.kingdoms.protocol.OptionalListItem.getSchema(), true);
      }
    }
  }

  /**
   * The same field layout is used for Java serialization, wrapped as a delimited graph.
   */
  public final void writeExternal(final ObjectOutput out)
    throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public final void readExternal(final ObjectInput in)
    throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }
}
