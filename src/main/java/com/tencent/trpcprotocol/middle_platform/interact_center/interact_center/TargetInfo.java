/*
 * Pairs a target ID (tag 1) with a free-form ext string (tag 2) in an immutable Wire protobuf
 * message. The nested builder sets both fields and build() creates the message. The nested adapter
 * writes and reads the protobuf form and keeps unrecognised tags, so a decode followed by an
 * encode preserves them.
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

public final class TargetInfo extends Message<TargetInfo, TargetInfo.TargetInfoBuilder> {
  public static final ProtoAdapter<TargetInfo> ADAPTER = new TargetInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not read by the constructor or the adapter, so a null ext stays null and is left out of the
   * encoding.
   */
  public static final String DEFAULT_EXT = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo target;

  /**
   * 开放信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  public TargetInfo(IDInfo target, String ext) {
    this(target, ext, ByteString.EMPTY);
  }

  /**
   * Either field may be null; the unknown-field bytes are stored with the message and written back
   * by encode.
   */
  public TargetInfo(IDInfo target, String ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.target = target;
    this.ext = ext;
  }

  @Override
  public TargetInfoBuilder newBuilder() {
    TargetInfoBuilder builder = new TargetInfoBuilder();
    builder.target = target;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TargetInfo)) return false;
    TargetInfo o = (TargetInfo) other;
    // Unknown fields take part in equality, and a null field matches only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(target, o.target)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, with each step multiplying by 37
    // and adding the next field's hash, where null counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (target != null) builder.append(", target=").append(target);
    if (ext != null) builder.append(", ext=").append(ext);
    // Replacing the first two characters swaps the leading ", " of the first present field for the
    // class name, giving for example TargetInfo{ext=x}.
    return builder.replace(0, 2, "TargetInfo{").append('}').toString();
  }

  public static final class TargetInfoBuilder extends Message.Builder<TargetInfo, TargetInfoBuilder> {
    public IDInfo target;

    public String ext;

    public TargetInfoBuilder() {
    }

    public TargetInfoBuilder setTarget(IDInfo target) {
      this.target = target;
      return this;
    }

    public TargetInfoBuilder setExt(String ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public TargetInfo build() {
      return new TargetInfo(target, ext, super.buildUnknownFields());
    }
  }

  public static final class TargetInfoAdapter extends ProtoAdapter<TargetInfo> {
    public TargetInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TargetInfo.class);
    }

    @Override
    public int encodedSize(TargetInfo value) {
      // Must match what encode writes, because the total becomes this message's length prefix when
      // nested. Example: ext "ab" costs one tag byte (2<<3|2 = 18), one length byte and two UTF-8
      // bytes, 4 in all.
      return (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(1, value.target) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TargetInfo value) throws IOException {
      if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 1, value.target);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ext);
      // Unknown fields are written last as the raw bytes captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TargetInfo decode(ProtoReader reader) throws IOException {
      TargetInfoBuilder builder = new TargetInfoBuilder();
      long token = reader.beginMessage();
      // Tags may come in any order; a repeated tag keeps its last value, and an unrecognised one
      // is stored as an unknown field under its own wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTarget(IDInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setExt(ProtoAdapter.STRING.decode(reader)); break;
          default: {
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
    public TargetInfo redact(TargetInfo value) {
      TargetInfoBuilder builder = value.newBuilder();
      // Only the nested target goes through redaction; ext is kept as it is and unknown fields are
      // dropped.
      if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
