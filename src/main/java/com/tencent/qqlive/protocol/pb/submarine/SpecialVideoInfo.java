/*
 * Pairs a SpecialVideoType with a special_id string in one immutable protobuf message; either
 * field may be null when unset. ADAPTER decodes bytes into a Builder and builds the message from
 * it, and encodes it back field by field followed by any unknown bytes. A type number with no
 * matching SpecialVideoType constant is not lost: decode keeps it as an unknown field, so it is
 * written out again.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SpecialVideoInfo extends Message<SpecialVideoInfo, SpecialVideoInfo.Builder> {
  public static final ProtoAdapter<SpecialVideoInfo> ADAPTER = new ProtoAdapter_SpecialVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply this default, so an absent type stays null rather than
   * becoming SPECIAL_VIDEO_TYPE_UNKNOWN.
   */
  public static final SpecialVideoType DEFAULT_TYPE = SpecialVideoType.SPECIAL_VIDEO_TYPE_UNKNOWN;

  public static final String DEFAULT_SPECIAL_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SpecialVideoType#ADAPTER"
  )
  public final SpecialVideoType type;

  /**
   * 根据type取值的不同，代表不同的值，主要是视频id、cid、lid。
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String special_id;

  public SpecialVideoInfo(SpecialVideoType type, String special_id) {
    this(type, special_id, ByteString.EMPTY);
  }

  public SpecialVideoInfo(SpecialVideoType type, String special_id, ByteString unknownFields) {
    // The fields are stored as passed, null included; the superclass holds the adapter and the
    // unknown bytes.
    super(ADAPTER, unknownFields);
    this.type = type;
    this.special_id = special_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.special_id = special_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpecialVideoInfo)) return false;
    SpecialVideoInfo o = (SpecialVideoInfo) other;
    // Unknown bytes count toward equality, so a message holding an unmatched type number differs
    // from one without it, even when type and special_id match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(special_id, o.special_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field after the first call, with 0 marking it
    // as not yet computed; null fields contribute 0 before each multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (special_id != null ? special_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (special_id != null) builder.append(", special_id=").append(special_id);
    // Drops the leading ", ": type VID with id "a" prints as
    // SpecialVideoInfo{type=SPECIAL_VIDEO_TYPE_VID, special_id=a}, and an empty message prints as
    // SpecialVideoInfo{}.
    return builder.replace(0, 2, "SpecialVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SpecialVideoInfo, Builder> {
    public SpecialVideoType type;

    /**
     * 根据type取值的不同，代表不同的值，主要是视频id、cid、lid。
     */
    public String special_id;

    public Builder() {
    }

    public Builder type(SpecialVideoType type) {
      this.type = type;
      return this;
    }

    public Builder special_id(String special_id) {
      this.special_id = special_id;
      return this;
    }

    @Override
    public SpecialVideoInfo build() {
      return new SpecialVideoInfo(type, special_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SpecialVideoInfo extends ProtoAdapter<SpecialVideoInfo> {
    public ProtoAdapter_SpecialVideoInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SpecialVideoInfo.class);
    }

    @Override
    public int encodedSize(SpecialVideoInfo value) {
      // The size must match what encode writes: the tagged varint for type when it is set, the
      // tagged length-prefixed string for special_id when it is set, and the raw unknown bytes.
      return (value.type != null ? SpecialVideoType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.special_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.special_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpecialVideoInfo value) throws IOException {
      if (value.type != null) SpecialVideoType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.special_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.special_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpecialVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number outside SpecialVideoType throws here. Catching it stores the number as an
            // unknown varint under tag 1, so with 7 on the wire, type stays null and 7 is written
            // again on encode.
            try {
              builder.type(SpecialVideoType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.special_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read raw by their wire type and kept as unknown fields.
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
    public SpecialVideoInfo redact(SpecialVideoInfo value) {
      // Removes only the unknown fields, including an unmatched type number saved by decode; type
      // and special_id are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
