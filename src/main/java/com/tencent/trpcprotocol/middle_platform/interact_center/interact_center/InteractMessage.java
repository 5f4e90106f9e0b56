/*
 * Holds one interaction record as an immutable protobuf message: a basic parameter block, source
 * and target identifiers, an old and a new integer action, an extension string and an operation
 * type, with Wire handling serialization. Instances come from the constructors or from Builder,
 * and newBuilder() copies every field back out so a changed copy can be built.
 * ProtoAdapter_InteractMessage writes each non-null field under tags 1 to 7, then the raw
 * unknown-field bytes. Its decode reads tags in any order into a Builder. equals and hashCode
 * cover the seven fields plus the unknown fields, while toString shows only the seven fields.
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

public final class InteractMessage extends Message<InteractMessage, InteractMessage.Builder> {
  public static final ProtoAdapter<InteractMessage> ADAPTER = new ProtoAdapter_InteractMessage();

  private static final long serialVersionUID = 0L;

  /**
   * None of the constructors, the builder or the decoder applies these defaults, so an absent
   * field stays null rather than taking this value.
   */
  public static final Integer DEFAULT_OLD_ACTION = 0;

  public static final Integer DEFAULT_NEW_ACTION = 0;

  public static final String DEFAULT_EXT = "";

  public static final OpType DEFAULT_OP = OpType.UNUSED_OP;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo target;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer old_action;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer new_action;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  @WireField(
      tag = 7,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.OpType#ADAPTER"
  )
  public final OpType op;

  public InteractMessage(BasicParameter basic, IDInfo source, IDInfo target, Integer old_action,
      Integer new_action, String ext, OpType op) {
    // Passes an empty unknown-field set, so a message built this way compares equal to a decoded
    // one only if the decoded one also had no unrecognised tags.
    this(basic, source, target, old_action, new_action, ext, op, ByteString.EMPTY);
  }

  public InteractMessage(BasicParameter basic, IDInfo source, IDInfo target, Integer old_action,
      Integer new_action, String ext, OpType op, ByteString unknownFields) {
    // The superclass keeps the adapter and unknown fields, which encode, equals and hashCode read
    // later.
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.target = target;
    this.old_action = old_action;
    this.new_action = new_action;
    this.ext = ext;
    this.op = op;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.basic = basic;
    builder.source = source;
    builder.target = target;
    builder.old_action = old_action;
    builder.new_action = new_action;
    builder.ext = ext;
    builder.op = op;
    // Copying unknown fields means newBuilder().build() keeps tags that are not declared here, so
    // they are written again on re-encoding.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InteractMessage)) return false;
    InteractMessage o = (InteractMessage) other;
    // Internal.equals treats two nulls as equal, so a field absent from both messages matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && Internal.equals(target, o.target)
        && Internal.equals(old_action, o.old_action)
        && Internal.equals(new_action, o.new_action)
        && Internal.equals(ext, o.ext)
        && Internal.equals(op, o.op);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a message whose
    // hash really is 0 recomputes on every call. The cache is valid because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null adding 0. For example, an
      // empty unknown-field set and all fields null leave the result at 0.
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (old_action != null ? old_action.hashCode() : 0);
      result = result * 37 + (new_action != null ? new_action.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      result = result * 37 + (op != null ? op.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", and the final line swaps the first two characters
    // for "InteractMessage{". For example, only ext="x" gives ", ext=x" and then
    // "InteractMessage{ext=x}". With nothing set, replace clamps to the empty buffer and yields
    // "InteractMessage{}".
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (target != null) builder.append(", target=").append(target);
    if (old_action != null) builder.append(", old_action=").append(old_action);
    if (new_action != null) builder.append(", new_action=").append(new_action);
    if (ext != null) builder.append(", ext=").append(ext);
    if (op != null) builder.append(", op=").append(op);
    return builder.replace(0, 2, "InteractMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InteractMessage, Builder> {
    public BasicParameter basic;

    public IDInfo source;

    public IDInfo target;

    public Integer old_action;

    public Integer new_action;

    public String ext;

    public OpType op;

    public Builder() {
    }

    /**
     * Setters accept null, which marks the field as absent, and return this for chaining.
     */
    public Builder basic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public Builder source(IDInfo source) {
      this.source = source;
      return this;
    }

    public Builder target(IDInfo target) {
      this.target = target;
      return this;
    }

    public Builder old_action(Integer old_action) {
      this.old_action = old_action;
      return this;
    }

    public Builder new_action(Integer new_action) {
      this.new_action = new_action;
      return this;
    }

    public Builder ext(String ext) {
      this.ext = ext;
      return this;
    }

    public Builder op(OpType op) {
      this.op = op;
      return this;
    }

    @Override
    public InteractMessage build() {
      // buildUnknownFields collects the fields added through addUnknownField during decoding or
      // copied in by newBuilder.
      return new InteractMessage(basic, source, target, old_action, new_action, ext, op, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_InteractMessage extends ProtoAdapter<InteractMessage> {
    public ProtoAdapter_InteractMessage() {
      // LENGTH_DELIMITED because a message nested inside another is written as a length-prefixed
      // byte run.
      super(FieldEncoding.LENGTH_DELIMITED, InteractMessage.class);
    }

    @Override
    public int encodedSize(InteractMessage value) {
      // Must equal exactly what encode writes, using the same null checks, tags and trailing
      // unknown bytes. A mismatch would give a wrong length prefix when this message is nested.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(3, value.target) : 0)
          + (value.old_action != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.old_action) : 0)
          + (value.new_action != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.new_action) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ext) : 0)
          + (value.op != null ? OpType.ADAPTER.encodedSizeWithTag(7, value.op) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InteractMessage value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 3, value.target);
      if (value.old_action != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.old_action);
      if (value.new_action != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.new_action);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ext);
      if (value.op != null) OpType.ADAPTER.encodeWithTag(writer, 7, value.op);
      // Unknown fields are appended verbatim after the known ones, so data from unrecognised tags
      // survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InteractMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which checks that the
      // reader finished exactly at this message's end.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the later value replaces
      // the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.basic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.source(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.target(IDInfo.ADAPTER.decode(reader)); break;
          case 4: builder.old_action(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.new_action(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.op(OpType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no OpType constant, such as 9, leaves op null but is kept as a
              // VARINT unknown field under tag 7, so re-encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // An unrecognised tag is read raw according to its wire encoding and stored, rather
            // than dropped.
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
    public InteractMessage redact(InteractMessage value) {
      // Redaction recurses into the three nested messages and discards unknown fields; the scalar,
      // string and enum fields are left unchanged.
      Builder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
