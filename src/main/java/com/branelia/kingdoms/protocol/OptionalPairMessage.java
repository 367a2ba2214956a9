/*
 * Pairs an optional OptionalPrimaryData, as field 10, with an optional OptionalSecondaryData, as
 * field 20, and serializes both as nested protostuff messages through the class acting as its own
 * schema. writeTo emits each part only when it is present. mergeFrom merges a repeated field into
 * the existing object rather than starting a new one. Callers can test for the primary part with
 * hasPrimary, because getPrimary substitutes an empty object when it is absent.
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

public final class OptionalPairMessage implements Message, Schema, Externalizable {

  static final OptionalPairMessage schema = new OptionalPairMessage();

  private OptionalPrimaryData primary;
  /**
   * No method in this class reads or sets secondary; it is filled only by mergeFrom and written by
   * writeTo.
   */
  private OptionalSecondaryData secondary;

  public OptionalPairMessage() {}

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
    return OptionalPairMessage.class.getName();
  }

  public final String messageName() {
    return OptionalPairMessage.class.getSimpleName();
  }

  public final Class typeClass() {
    return OptionalPairMessage.class;
  }

  /**
   * Lets callers tell an absent primary from the empty one that getPrimary returns in that case.
   */
  public final boolean hasPrimary() {
    return this.primary != null;
  }

  public final OptionalPrimaryData getPrimary() {
    // The substitute object is not stored, so changes made to it are neither kept nor written.
    return this.primary == null ? new OptionalPrimaryData() : this.primary;
  }

  public final Object newMessage() {
    return new OptionalPairMessage();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final OptionalPairMessage msg = (OptionalPairMessage)message;
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // Passing the current value means two field-10 occurrences combine into one
          // OptionalPrimaryData.
          msg.primary = input.mergeObject(msg.primary, OptionalPrimaryData.getSchema());
          break;
        case 20:
          msg.secondary = input.mergeObject(msg.secondary, OptionalSecondaryData.getSchema());
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final OptionalPairMessage msg = (OptionalPairMessage)message;
    // Absent parts are skipped, so a message with only secondary set writes just field 20.
    if (msg.primary != null)
      output.writeObject(10, msg.primary, OptionalPrimaryData.getSchema(), false);

    if (msg.secondary != null)
      output.writeObject(20, msg.secondary, OptionalSecondaryData.getSchema(), false);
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
