/*
 * Holds one counting condition as an immutable protobuf message: a nested IDInfo source at tag 1,
 * an int32 action at tag 2 and an int32 target type at tag 3. Callers create it with the
 * constructors or the Builder. The nested adapter, exposed as ADAPTER, turns it into protobuf
 * bytes and back; decode fills a Builder tag by tag and then builds. A null field means "not set"
 * and is left off the wire. Tags the adapter does not know are kept as unknown-field bytes: encode
 * writes them back after the known fields, equals and hashCode count them, and redact drops them.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CountTargetCondition extends Message<CountTargetCondition, CountTargetCondition.Builder> {
  public static final ProtoAdapter<CountTargetCondition> ADAPTER = new ProtoAdapter_CountTargetCondition();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not put this in place of a null action, so a caller reading an unset
   * action as 0 must apply it itself.
   */
  public static final Integer DEFAULT_ACTION = 0;

  public static final Integer DEFAULT_TARGET_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * Encoded as a protobuf int32 varint, so a negative action takes 10 bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer target_type;

  public CountTargetCondition(IDInfo source, Integer action, Integer target_type) {
    this(source, action, target_type, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of unrecognised tags and goes to the superclass, so they
   * survive a decode and re-encode round trip.
   */
  public CountTargetCondition(IDInfo source, Integer action, Integer target_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source = source;
    this.action = action;
    this.target_type = target_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.source = source;
    builder.action = action;
    builder.target_type = target_type;
    // Carrying the unknown fields over means that toBuilder-style edits followed by build() keep
    // any data this class cannot interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CountTargetCondition)) return false;
    CountTargetCondition o = (CountTargetCondition) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(source, o.source)
        && Internal.equals(action, o.action)
        && Internal.equals(target_type, o.target_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". Each
    // field is folded in with a factor of 37, in tag order, and a null field counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (target_type != null ? target_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (source != null) builder.append(", source=").append(source);
    if (action != null) builder.append(", action=").append(action);
    if (target_type != null) builder.append(", target_type=").append(target_type);
    // Each present field is appended with a leading ", ", and replace swaps the first two
    // characters for the class prefix. With only action=3 set this gives
    // "CountTargetCondition{action=3}". With nothing set the builder is empty and the result is
    // "CountTargetCondition{}".
    return builder.replace(0, 2, "CountTargetCondition{").append('}').toString();
  }

  /**
   * A mutable, unvalidated staging area. The setters return this for chaining, and build() accepts
   * any field left null.
   */
  public static final class Builder extends Message.Builder<CountTargetCondition, Builder> {
    public IDInfo source;

    public Integer action;

    public Integer target_type;

    public Builder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public Builder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public Builder setTargetType(Integer target_type) {
      this.target_type = target_type;
      return this;
    }

    @Override
    public CountTargetCondition build() {
      return new CountTargetCondition(source, action, target_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CountTargetCondition extends ProtoAdapter<CountTargetCondition> {
    public ProtoAdapter_CountTargetCondition() {
      super(FieldEncoding.LENGTH_DELIMITED, CountTargetCondition.class);
    }

    @Override
    public int encodedSize(CountTargetCondition value) {
      // Must agree byte for byte with encode, because a parent message uses this size as the
      // length prefix. For example, action=1 alone costs one tag byte (field 2, varint type) plus
      // one value byte, which is 2.
      return (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(1, value.source) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.action) : 0)
          + (value.target_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.target_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CountTargetCondition value) throws IOException {
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 1, value.source);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.action);
      if (value.target_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target_type);
      // Unknown fields go last, after the known tags in order 1, 2, 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CountTargetCondition decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds inside the stream. endMessage must be given the same
      // token once the loop has run out of tags.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one in the
          // builder.
          case 1: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setTargetType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For a tag with no case, read its wire type, consume the raw value with the matching
            // adapter, and record it so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CountTargetCondition redact(CountTargetCondition value) {
      // Starts from a copy of the message, redacts the nested source through its own adapter and
      // removes the unknown bytes; action and target_type pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
