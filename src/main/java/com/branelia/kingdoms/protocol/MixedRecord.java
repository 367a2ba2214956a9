/*
 * Holds two optional strings and two optional integers for protostuff, with the class acting as
 * its own schema. The wire numbering does not follow declaration order: title is 10, count is 20,
 * total is 30 and note is 40. mergeFrom and writeTo both use that mapping, and writeTo emits only
 * non-null fields. The class offers only chainable setters, so values can be put in directly but
 * read out only by deserializing.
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

public final class MixedRecord implements Message, Schema, Externalizable {

  static final MixedRecord schema = new MixedRecord();

  /**
   * Field declaration order differs from the wire numbering, so check mergeFrom and writeTo, not
   * this list, when adding fields.
   */
  private Integer count;
  private String title;
  private Integer total;
  private String note;

  public MixedRecord() {}

  public final Schema cachedSchema() {
    return schema;
  }

  public final String getFieldName(final int number) {
    return Integer.toString(number);
  }

  public final int getFieldNumber(final String name) {
    return Integer.parseInt(name);
  }

  /**
   * Each setter returns this, so a record can be built as new
   * MixedRecord().setTitle(t).setCount(3).
   */
  public final MixedRecord setCount(final Integer count) {
    this.count = count;
    return this;
  }

  public final MixedRecord setTitle(final String title) {
    this.title = title;
    return this;
  }

  public final MixedRecord setTotal(final Integer total) {
    this.total = total;
    return this;
  }

  public final MixedRecord setNote(final String note) {
    this.note = note;
    return this;
  }

  public final Object newMessage() {
    return new MixedRecord();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final MixedRecord msg = (MixedRecord)message;
    // Stops when readFieldNumber returns 0; unknown numbers go to the handler, and a repeated
    // field keeps its last value.
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          msg.title = input.readString();
          break;
        case 20:
          msg.count = Integer.valueOf(input.readUInt32());
          break;
        case 30:
          msg.total = Integer.valueOf(input.readUInt32());
          break;
        case 40:
          msg.note = input.readString();
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final MixedRecord msg = (MixedRecord)message;
    // Fields are written in ascending number order, each only when set; a record with only count
    // set produces just field 20.
    if (msg.title != null)
      output.writeString(10, msg.title, false);

    if (msg.count != null)
      output.writeUInt32(20, msg.count.intValue(), false);

    if (msg.total != null)
      output.writeUInt32(30, msg.total.intValue(), false);

    if (msg.note != null)
      output.writeString(40, msg.note, false);
  }

  public final Class typeClass() {
    return MixedRecord.class;
  }

  /**
   * Java serialization writes the same fields as writeTo, length-delimited in graph form.
   */
  public final void writeExternal(final ObjectOutput out)
    throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public final void readExternal(final ObjectInput in)
    throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public final String messageFullName() {
    return MixedRecord.class.getName();
  }

  public final String messageName() {
    return MixedRecord.class.getSimpleName();
  }
}
