/*
 * Wraps a single optional Integer for protostuff, with one object serving both as the message and,
 * through its static instance, as the schema. The value travels as unsigned 32-bit field 10, is
 * written only when it is non-null, and is read back by mergeFrom, which sends any other number to
 * the unknown-field handler. writeExternal and readExternal let Java serialization carry it as a
 * delimited graph.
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

public final class IntegerValue implements Message, Schema, Externalizable {

  /**
   * Singleton handed out by cachedSchema; the data lives in separate instances created with
   * newMessage or the constructor.
   */
  static final IntegerValue schema = new IntegerValue();

  private Integer value;

  public IntegerValue() {}

  public final Schema cachedSchema() {
    return schema;
  }

  public final String getFieldName(final int number) {
    // The number-to-name mapping is plain decimal text, for example 10 to "10"; a name that is not
    // a number makes getFieldNumber throw.
    return Integer.toString(number);
  }

  public final int getFieldNumber(final String name) {
    return Integer.parseInt(name);
  }

  public final String messageFullName() {
    return IntegerValue.class.getName();
  }

  public final String messageName() {
    return IntegerValue.class.getSimpleName();
  }

  public final Class typeClass() {
    return IntegerValue.class;
  }

  /**
   * Returns this so the value can be set inline, as in new IntegerValue().setValue(5).
   */
  public final IntegerValue setValue(final Integer value) {
    this.value = value;
    return this;
  }

  public final Object newMessage() {
    return new IntegerValue();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final IntegerValue msg = (IntegerValue)message;
    // Reading continues until readFieldNumber signals the end with 0; a repeated field 10 leaves
    // only the last value.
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
    final IntegerValue msg = (IntegerValue)message;
    // An unset value is omitted from the output rather than written as zero.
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
