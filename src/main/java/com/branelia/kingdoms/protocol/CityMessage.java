/*
 * Wraps one CityData in a hand-written protostuff schema in which the class is its own Message and
 * Schema, with one static instance serving both roles. writeTo emits the data as field 10 only
 * when it is present. mergeFrom loops over the fields until it reads number 0, merges tag 10 and
 * passes any other tag to the input's unknown-field handling. Java serialization goes through
 * GraphIOUtil in its length-delimited form and uses this same schema.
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

/**
 * Protostuff message that is also its own schema. The single static instance reads and writes
 * every instance's city data, which is on tag 10.
 */
public final class CityMessage implements Message, Schema, Externalizable {

  /**
   * The schema role keeps no per-message state, so this one instance can serve every message.
   */
  static final CityMessage schema = new CityMessage();

  private CityData data;

  public CityMessage() {}

  public static Schema getSchema() {
    return schema;
  }

  public final Schema cachedSchema() {
    return schema;
  }

  /**
   * Field names are just the decimal tag numbers, so "10" maps to 10. A non-numeric name makes
   * parseInt throw.
   */
  public final String getFieldName(final int number) {
    return Integer.toString(number);
  }

  public final int getFieldNumber(final String name) {
    return Integer.parseInt(name);
  }

  public final String messageFullName() {
    return CityMessage.class.getName();
  }

  public final String messageName() {
    return CityMessage.class.getSimpleName();
  }

  public final Class typeClass() {
    return CityMessage.class;
  }

  /**
   * If no data was set or read, this returns a fresh empty object that is not stored, so edits to
   * it are lost.
   */
  public final CityData getData() {
    return this.data == null ? new CityData() : this.data;
  }

  public final Object newMessage() {
    return new CityMessage();
  }

  /**
   * Nothing is required, so any message counts as complete, even one with no data.
   */
  public final boolean isInitialized(final Object message) {
    return true;
  }

  public final void mergeFrom(final Input input, final Object message)
    throws IOException {
    final CityMessage msg = (CityMessage)message;
    // readFieldNumber yields 0 at the end of the input, and that stops the loop.
    for (int fieldNumber; (fieldNumber = input.readFieldNumber(this)) != 0;) {
      switch (fieldNumber) {
        case 0:
          return;
        case 10:
          // A repeated tag 10 merges into the existing data instead of replacing it.
          msg.data = input.mergeObject(msg.data, CityData.getSchema());
          break;
        default:
          input.handleUnknownField(fieldNumber, this);
      }
    }
  }

  public final void writeTo(final Output output, final Object message)
    throws IOException {
    final CityMessage msg = (CityMessage)message;
    // Null data writes nothing, so an empty message serializes to zero fields. The false flag
    // marks field 10 as not repeated.
    if (msg.data != null)
      output.writeObject(10, msg.data, CityData.getSchema(), false);
  }

  public final void writeExternal(final ObjectOutput out)
    throws IOException {
    // The graph form records shared references, so an object that appears twice inside the data is
    // written once and restored as one object.
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public final void readExternal(final ObjectInput in)
    throws IOException {
    // Merges into this instance, so data that is already present is combined with the incoming
    // data instead of replaced by it.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }
}
