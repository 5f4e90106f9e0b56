/*
 * Holds an immutable protobuf message with two optional fields, an icon source type and an icon
 * URL string, encoded and decoded through the Wire library. The nested Builder collects field
 * values and unknown fields, and build() turns them into a message, while newBuilder() copies a
 * message back into a builder. The nested adapter writes only non-null fields under tags 1 and 2
 * and then appends the unknown fields. On decode it keeps unrecognized tags and unrecognized enum
 * numbers as unknown fields, so they survive a re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveOperationIcon extends Message<LiveOperationIcon, LiveOperationIcon.Builder> {
  public static final ProtoAdapter<LiveOperationIcon> ADAPTER = new ProtoAdapter_LiveOperationIcon();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder applies these defaults, so an unset icon_type stays
   * null and readers must substitute the default themselves.
   */
  public static final IconSourceType DEFAULT_ICON_TYPE = IconSourceType.ICON_UNSPECIFIED;

  public static final String DEFAULT_ICON_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveOperationIcon$IconSourceType#ADAPTER"
  )
  public final IconSourceType icon_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_url;

  public LiveOperationIcon(IconSourceType icon_type, String icon_url) {
    this(icon_type, icon_url, ByteString.EMPTY);
  }

  public LiveOperationIcon(IconSourceType icon_type, String icon_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.icon_type = icon_type;
    this.icon_url = icon_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.icon_type = icon_type;
    builder.icon_url = icon_url;
    // Copies the unknown fields too, so a message rebuilt from this builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveOperationIcon)) return false;
    LiveOperationIcon o = (LiveOperationIcon) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognized data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(icon_type, o.icon_type)
        && Internal.equals(icon_url, o.icon_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that happens to equal 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (icon_type != null ? icon_type.hashCode() : 0);
      result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (icon_type != null) builder.append(", icon_type=").append(icon_type);
    if (icon_url != null) builder.append(", icon_url=").append(icon_url);
    // Each part starts with ", ", so replacing the first two characters swaps that leading
    // separator for the class prefix; for example, only icon_url=x gives
    // LiveOperationIcon{icon_url=x}. When both fields are null the builder is empty, replace just
    // inserts the prefix, and the result is LiveOperationIcon{}.
    return builder.replace(0, 2, "LiveOperationIcon{").append('}').toString();
  }

  public enum IconSourceType implements WireEnum {
    ICON_UNSPECIFIED(0),

    ICON_IMAGE(1),

    ICON_LOTTIE(2);

    public static final ProtoAdapter<IconSourceType> ADAPTER = ProtoAdapter.newEnumAdapter(IconSourceType.class);

    private final int value;

    IconSourceType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number outside 0 to 2 yields null instead of throwing.
     */
    public static IconSourceType fromValue(int value) {
      switch (value) {
        case 0: return ICON_UNSPECIFIED;
        case 1: return ICON_IMAGE;
        case 2: return ICON_LOTTIE;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LiveOperationIcon, Builder> {
    public IconSourceType icon_type;

    public String icon_url;

    public Builder() {
    }

    public Builder icon_type(IconSourceType icon_type) {
      this.icon_type = icon_type;
      return this;
    }

    public Builder icon_url(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    @Override
    public LiveOperationIcon build() {
      // buildUnknownFields returns whatever was gathered through addUnknownFields or
      // addUnknownField.
      return new LiveOperationIcon(icon_type, icon_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveOperationIcon extends ProtoAdapter<LiveOperationIcon> {
    public ProtoAdapter_LiveOperationIcon() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveOperationIcon.class);
    }

    @Override
    public int encodedSize(LiveOperationIcon value) {
      // A null field adds 0 bytes and unknown fields add their raw length, which matches exactly
      // what encode writes.
      return (value.icon_type != null ? IconSourceType.ADAPTER.encodedSizeWithTag(1, value.icon_type) : 0)
          + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveOperationIcon value) throws IOException {
      if (value.icon_type != null) IconSourceType.ADAPTER.encodeWithTag(writer, 1, value.icon_type);
      if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
      // Writes the raw unknown-field bytes after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveOperationIcon decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds, and nextTag returns -1 once they are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.icon_type(IconSourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant, such as 5, is stored as a varint unknown field
              // under tag 1 instead of failing the decode, and icon_type stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and stored, so it round-trips unchanged.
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
    public LiveOperationIcon redact(LiveOperationIcon value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed, because neither known field is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
