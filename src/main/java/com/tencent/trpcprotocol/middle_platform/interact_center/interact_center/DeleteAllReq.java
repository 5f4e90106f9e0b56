/*
 * Holds an immutable protobuf message with three optional fields: a BasicParameter under tag 1, an
 * IDInfo under tag 2 and an int32 under tag 3, each null when absent. Callers fill a Builder and
 * build freezes those values together with any unknown fields, while newBuilder goes the other way
 * so a message can be edited into a new one. ProtoAdapter_DeleteAllReq sizes, writes and reads the
 * wire form, skipping null fields and keeping unrecognised tags as unknown fields so they survive
 * re-encoding.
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

public final class DeleteAllReq extends Message<DeleteAllReq, DeleteAllReq.Builder> {
  public static final ProtoAdapter<DeleteAllReq> ADAPTER = new ProtoAdapter_DeleteAllReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ACTION = 0;

  /**
   * Nested message under tag 1; null means it was never set or did not appear in decoded input.
   */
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

  /**
   * Boxed so that absent (null) differs from an explicit 0; a value of 0 that was set is still
   * encoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  public DeleteAllReq(BasicParameter basic, IDInfo source, Integer action) {
    this(basic, source, action, ByteString.EMPTY);
  }

  /**
   * Unknown fields go to the Message base so encode can write them back after the known fields.
   */
  public DeleteAllReq(BasicParameter basic, IDInfo source, Integer action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.basic = basic;
    builder.source = source;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteAllReq)) return false;
    DeleteAllReq o = (DeleteAllReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    // The base class field caches the hash and 0 means not yet computed, so a message whose hash
    // really is 0 is recomputed on every call; caching works because every field is final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds in one field with multiplier 37 and 0 for null; with unknown-field hash h,
      // basic and source null and action 5 this gives h*50653 + 5.
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (action != null) builder.append(", action=").append(action);
    // Each present field starts with ", ", so swapping the first two characters for the prefix
    // yields e.g. DeleteAllReq{action=5}; with nothing set the empty buffer becomes
    // DeleteAllReq{}.
    return builder.replace(0, 2, "DeleteAllReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteAllReq, Builder> {
    public BasicParameter basic;

    public IDInfo source;

    public Integer action;

    public Builder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public Builder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public Builder setAction(Integer action) {
      this.action = action;
      return this;
    }

    @Override
    public DeleteAllReq build() {
      return new DeleteAllReq(basic, source, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DeleteAllReq extends ProtoAdapter<DeleteAllReq> {
    public ProtoAdapter_DeleteAllReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteAllReq.class);
    }

    @Override
    public int encodedSize(DeleteAllReq value) {
      // Must match encode byte for byte: a null field adds nothing, a set one adds its tag plus
      // value size, then the retained unknown bytes.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteAllReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.action);
      // Unknown fields are appended after all known ones, so re-encoding a decoded message can
      // place them in a different order than the input had.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteAllReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message's bounds, and the token ties beginMessage to
      // endMessage so nested reads stop at the right place.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier value, so the last occurrence of each of tags 1 to
          // 3 wins.
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeleteAllReq redact(DeleteAllReq value) {
      // newBuilder copies the fields into a new builder, so the original message is not changed;
      // nested messages are redacted by their own adapters, action is kept as is, and unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
