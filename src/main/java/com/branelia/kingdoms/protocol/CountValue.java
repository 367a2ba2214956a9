/*
 * Wraps one optional Integer as a protostuff message that is also its own schema: the static
 * singleton serves as the Schema, while ordinary instances hold the data. writeTo emits the value
 * as unsigned 32-bit field 10 only when it is set. mergeFrom reads it back from that field and
 * hands any other field number to the input's unknown-field handler. Java serialization runs
 * through the same schema in delimited graph form.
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

public final class CountValue implements Message, Schema, Externalizable {

  /**
   * Shared instance returned by cachedSchema, so every caller asking a CountValue for its schema
   * gets this one object.
   */
  static final CountValue schema = new CountValue();

  private Integer value;

  public CountValue() {}

  public final Schema cachedSchema() {
    return schema;
  }

  public final String getFieldName(final int number) {
    // Field names are just the decimal field numbers, so 10 maps to "10"; getFieldNumber parses
    // them back and throws NumberFormatException for any non-numeric name.
    return Integer.toString(number);
  }

  public final int getFieldNumber(final String name) {
    return Integer.parseInt(name);
  }

  public final String messageFullName() {
    return CountValue.class.getName();
  }

  public final String messageName() {
    return CountValue.class.getSimpleName();
  }

  public final Class typeClass() {
    return CountValue.class;
  }

  public final CountValue setValue(final Integer value) {
    this.value = value;
    return this;
  }

  public final Object newMessage() {
    return new CountValue();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final CountValue msg = (CountValue)message;
    // readFieldNumber returns 0 at the end of the message, which ends the loop; if field 10
    // appears twice, the later value overwrites the earlier.
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          msg.value = Integer.valueOf(input.readUInt32());
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final CountValue msg = (CountValue)message;
    // A null value writes nothing, so the field is absent and a reader starting from a fresh
    // instance keeps its value null.
    if (msg.value != null)
      output.writeUInt32(10, msg.value.intValue(), false);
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
