/*
 * Combines an optional PrimaryData, as field 10, and an optional SecondaryData, as field 20, into
 * one protostuff message, with the class acting as its own schema. writeTo emits each part as a
 * nested message only when it is non-null. mergeFrom merges repeated occurrences into the existing
 * part. Java serialization wraps the same layout in delimited graph form.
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

public final class PairMessage implements Message, Schema, Externalizable {

  static final PairMessage schema = new PairMessage();

  /**
   * Both parts stay null until read; secondary has no accessor here and only passes through
   * mergeFrom and writeTo.
   */
  private PrimaryData primary;
  private SecondaryData secondary;

  public PairMessage() {}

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
    return PairMessage.class.getName();
  }

  public final String messageName() {
    return PairMessage.class.getSimpleName();
  }

  public final Class typeClass() {
    return PairMessage.class;
  }

  /**
   * An absent primary yields a new, unstored PrimaryData, so callers cannot see absence and edits
   * to it are lost.
   */
  public final PrimaryData getPrimary() {
    return this.primary == null ? new PrimaryData() : this.primary;
  }

  public final Object newMessage() {
    return new PairMessage();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final PairMessage msg = (PairMessage)message;
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // Merging into the current value makes a second field 10 add to the first rather than
          // replace it.
          msg.primary = input.mergeObject(msg.primary, PrimaryData.getSchema());
          break;
        case 20:
          msg.secondary = input.mergeObject(msg.secondary, SecondaryData.getSchema());
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final PairMessage msg = (PairMessage)message;
    // A missing part is simply omitted from the output instead of being written empty.
    if (msg.primary != null)
      output.writeObject(10, msg.primary, PrimaryData.getSchema(), false);

    if (msg.secondary != null)
      output.writeObject(20, msg.secondary, SecondaryData.getSchema(), false);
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
