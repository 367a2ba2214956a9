/*
 * Holds a record of one long amount, four integers and a label, serialized with protostuff by the
 * class acting as its own schema. mergeFrom maps field numbers 10 through 60, in steps of ten,
 * onto the fields. writeTo emits them in that same order, but only those that are non-null, so
 * unset fields never reach the wire. Getters substitute 0 or an empty string for unset fields
 * without storing anything, and setters return this for chaining. Java serialization reuses the
 * same schema in delimited graph form.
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

public final class CounterRecord implements Message, Schema, Externalizable {

  static final CounterRecord schema = new CounterRecord();

  /**
   * Every field stays null until it is set or read, which is how writeTo tells a missing field
   * from a zero.
   */
  private Long amount;
  private Integer level;
  private Integer rank;
  private Integer score;
  /**
   * Only mergeFrom and writeTo touch this field, so it survives a read followed by a rewrite, but
   * this class offers no getter or setter for it.
   */
  private Integer extra;
  private String label;

  public CounterRecord() {}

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
    return CounterRecord.class.getName();
  }

  public final String messageName() {
    return CounterRecord.class.getSimpleName();
  }

  public final Class typeClass() {
    return CounterRecord.class;
  }

  public final Long getAmount() {
    // An unset amount yields 0 as a Long; the default is not stored, so the field stays null and
    // is still left out by writeTo.
    return this.amount == null ? 0 : this.amount;
  }

  public final Integer getLevel() {
    return this.level == null ? 0 : this.level;
  }

  public final CounterRecord setLevel(final Integer level) {
    this.level = level;
    return this;
  }

  public final Integer getRank() {
    return this.rank == null ? 0 : this.rank;
  }

  public final CounterRecord setRank(final Integer rank) {
    this.rank = rank;
    return this;
  }

  public final Integer getScore() {
    return this.score == null ? 0 : this.score;
  }

  public final CounterRecord setScore(final Integer score) {
    this.score = score;
    return this;
  }

  public final String getLabel() {
    // Returns "" for a missing label, so callers cannot tell an absent label from an empty one
    // through this getter.
    return this.label == null ? "" : this.label;
  }

  public final CounterRecord setLabel(final String label) {
    this.label = label;
    return this;
  }

  public final Object newMessage() {
    return new CounterRecord();
  }

  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final CounterRecord msg = (CounterRecord)message;
    // The loop stops when readFieldNumber returns 0; a field that appears twice keeps its last
    // value.
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // Field 10 is read as unsigned 64-bit to match writeUInt64 below; numbers 20 to 50 are
          // unsigned 32-bit, and 60 is a string.
          msg.amount = Long.valueOf(input.readUInt64());
          break;
        case 20:
          msg.level = Integer.valueOf(input.readUInt32());
          break;
        case 30:
          msg.rank = Integer.valueOf(input.readUInt32());
          break;
        case 40:
          msg.score = Integer.valueOf(input.readUInt32());
          break;
        case 50:
          msg.extra = Integer.valueOf(input.readUInt32());
          break;
        case 60:
          msg.label = input.readString();
          break;
        default:
          // Unrecognized field numbers go to the input's handler instead of being rejected here.
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final CounterRecord msg = (CounterRecord)message;
    // The false flag writes each field as a single, non-repeated value.
    if (msg.amount != null)
      output.writeUInt64(10, msg.amount.longValue(), false);

    if (msg.level != null)
      output.writeUInt32(20, msg.level.intValue(), false);

    if (msg.rank != null)
      output.writeUInt32(30, msg.rank.intValue(), false);

    if (msg.score != null)
      output.writeUInt32(40, msg.score.intValue(), false);

    if (msg.extra != null)
      output.writeUInt32(50, msg.extra.intValue(), false);

    if (msg.label != null)
      output.writeString(60, msg.label, false);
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
