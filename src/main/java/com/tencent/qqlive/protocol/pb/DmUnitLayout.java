/*
 * Wire protobuf message holding three optional values: an image size enum, a float ratio and a
 * boolean flag. Instances are built through the Builder or decoded by ProtoAdapter_DmUnitLayout,
 * which fills a Builder tag by tag and keeps unrecognized tags as unknown fields. Each field is
 * null when unset. Any set value is written, even false or 0.0f.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DmUnitLayout extends Message<DmUnitLayout, DmUnitLayout.Builder> {
  public static final ProtoAdapter<DmUnitLayout> ADAPTER = new ProtoAdapter_DmUnitLayout();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build() or the constructor. An unset image_size stays null
   * and is not written, even though X18 is wire 0.
   */
  public static final DmImageSize DEFAULT_IMAGE_SIZE = DmImageSize.X18;

  public static final Float DEFAULT_IMAGE_RATIO = 0.0f;

  public static final Boolean DEFAULT_USER_NAME_SPACE = false;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DmImageSize#ADAPTER"
  )
  public final DmImageSize image_size;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float image_ratio;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_name_space;

  public DmUnitLayout(DmImageSize image_size, Float image_ratio, Boolean user_name_space) {
    this(image_size, image_ratio, user_name_space, ByteString.EMPTY);
  }

  /**
   * The three field types are immutable, so storing the given references directly is enough.
   */
  public DmUnitLayout(DmImageSize image_size, Float image_ratio, Boolean user_name_space,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_size = image_size;
    this.image_ratio = image_ratio;
    this.user_name_space = user_name_space;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_size = image_size;
    builder.image_ratio = image_ratio;
    builder.user_name_space = user_name_space;
    // Carries unknown fields into the Builder so a rebuilt message writes them back.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DmUnitLayout)) return false;
    DmUnitLayout o = (DmUnitLayout) other;
    // Field comparison goes through equals, so image_ratio follows Float.equals: NaN equals NaN,
    // and 0.0f differs from -0.0f. Unknown fields also have to match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_size, o.image_size)
        && Internal.equals(image_ratio, o.image_ratio)
        && Internal.equals(user_name_space, o.user_name_space);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field. A computed value of 0 cannot be told apart from "not
    // computed", so it is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_size != null ? image_size.hashCode() : 0);
      result = result * 37 + (image_ratio != null ? image_ratio.hashCode() : 0);
      result = result * 37 + (user_name_space != null ? user_name_space.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_size != null) builder.append(", image_size=").append(image_size);
    if (image_ratio != null) builder.append(", image_ratio=").append(image_ratio);
    if (user_name_space != null) builder.append(", user_name_space=").append(user_name_space);
    // Strips the leading ", " of the first part. With no field set, the result is
    // "DmUnitLayout{}".
    return builder.replace(0, 2, "DmUnitLayout{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DmUnitLayout, Builder> {
    public DmImageSize image_size;

    public Float image_ratio;

    public Boolean user_name_space;

    /**
     * All three fields start as null, meaning absent on the wire.
     */
    public Builder() {
    }

    public Builder image_size(DmImageSize image_size) {
      this.image_size = image_size;
      return this;
    }

    public Builder image_ratio(Float image_ratio) {
      this.image_ratio = image_ratio;
      return this;
    }

    public Builder user_name_space(Boolean user_name_space) {
      this.user_name_space = user_name_space;
      return this;
    }

    @Override
    public DmUnitLayout build() {
      // Passes unknown fields gathered during decode or from newBuilder through to the message.
      return new DmUnitLayout(image_size, image_ratio, user_name_space, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DmUnitLayout extends ProtoAdapter<DmUnitLayout> {
    public ProtoAdapter_DmUnitLayout() {
      super(FieldEncoding.LENGTH_DELIMITED, DmUnitLayout.class);
    }

    @Override
    public int encodedSize(DmUnitLayout value) {
      // A float always takes 4 bytes plus a 1-byte key, and a bool takes 1 byte plus a key. For
      // example, image_size X24 (2 bytes), a ratio (5 bytes) and user_name_space false (2 bytes)
      // total 9 bytes plus any unknown fields.
      return (value.image_size != null ? DmImageSize.ADAPTER.encodedSizeWithTag(1, value.image_size) : 0)
          + (value.image_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.image_ratio) : 0)
          + (value.user_name_space != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.user_name_space) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DmUnitLayout value) throws IOException {
      // Writes in tag order from 1 to 3 and appends unknown bytes last, matching what encodedSize
      // counts.
      if (value.image_size != null) DmImageSize.ADAPTER.encodeWithTag(writer, 1, value.image_size);
      if (value.image_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.image_ratio);
      if (value.user_name_space != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.user_name_space);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DmUnitLayout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.image_size(DmImageSize.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized enum number is kept as a varint unknown field under tag 1, and
              // image_size stays null, so decoding does not fail.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.image_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.user_name_space(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read raw by their wire encoding and saved for
            // re-encoding.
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
    public DmUnitLayout redact(DmUnitLayout value) {
      Builder builder = value.newBuilder();
      // There are no nested messages to redact, so only unknown fields are cleared and all three
      // values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
