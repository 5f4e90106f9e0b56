/*
 * Describes a user property with a type enum, two 64-bit counters and a nested Any payload, and
 * turns it into protobuf wire bytes through the nested adapter. Values are immutable: newBuilder
 * copies every field plus unknown bytes into a Builder, and its build creates a fresh instance.
 * decode fills the Builder from tags 1 to 4, while encode writes non-null fields in tag order
 * followed by unknown bytes, and encodedSize must sum those same parts. redact recurses into the
 * Any payload and drops unknown fields.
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

public final class LiveUserProperty extends Message<LiveUserProperty, LiveUserProperty.Builder> {
  public static final ProtoAdapter<LiveUserProperty> ADAPTER = new ProtoAdapter_LiveUserProperty();

  private static final long serialVersionUID = 0L;

  public static final LiveUserPropertyType DEFAULT_TYPE = LiveUserPropertyType.LIVE_USER_PROPERTY_TYPE_UNSPECIFIED;

  /**
   * Like the other DEFAULT_ constants, this is never put in by the constructor or Builder; an
   * unset remain_count stays null and writes nothing, while an explicit 0 is still written under
   * tag 2 and compares unequal to null.
   */
  public static final Long DEFAULT_REMAIN_COUNT = 0L;

  public static final Long DEFAULT_EXPIRED_DATE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveUserPropertyType#ADAPTER"
  )
  public final LiveUserPropertyType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long remain_count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expired_date;

  /**
   * Nested message; it is the only field that redact rewrites.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any property;

  public LiveUserProperty(LiveUserPropertyType type, Long remain_count, Long expired_date, Any property) {
    this(type, remain_count, expired_date, property, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, including null; no default or range check is applied.
   */
  public LiveUserProperty(LiveUserPropertyType type, Long remain_count, Long expired_date, Any property, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.remain_count = remain_count;
    this.expired_date = expired_date;
    this.property = property;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.remain_count = remain_count;
    builder.expired_date = expired_date;
    builder.property = property;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveUserProperty)) return false;
    LiveUserProperty o = (LiveUserProperty) other;
    // Every field plus unknownFields must match; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(remain_count, o.remain_count)
        && Internal.equals(expired_date, o.expired_date)
        && Internal.equals(property, o.property);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Combines the fields in declaration order with multiplier 37, a null adding 0, and caches the
    // result in the inherited hashCode field; a computed zero is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (remain_count != null ? remain_count.hashCode() : 0);
      result = result * 37 + (expired_date != null ? expired_date.hashCode() : 0);
      result = result * 37 + (property != null ? property.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (remain_count != null) builder.append(", remain_count=").append(remain_count);
    if (expired_date != null) builder.append(", expired_date=").append(expired_date);
    if (property != null) builder.append(", property=").append(property);
    // With only type and remain_count = 5 set, the buffer holds ", type=T, remain_count=5" and
    // becomes LiveUserProperty{type=T, remain_count=5}.
    return builder.replace(0, 2, "LiveUserProperty{").append('}').toString();
  }

  /**
   * Mutable staging area whose fields start null; each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<LiveUserProperty, Builder> {
    public LiveUserPropertyType type;

    public Long remain_count;

    public Long expired_date;

    public Any property;

    public Builder() {
    }

    public Builder type(LiveUserPropertyType type) {
      this.type = type;
      return this;
    }

    public Builder remain_count(Long remain_count) {
      this.remain_count = remain_count;
      return this;
    }

    public Builder expired_date(Long expired_date) {
      this.expired_date = expired_date;
      return this;
    }

    public Builder property(Any property) {
      this.property = property;
      return this;
    }

    @Override
    public LiveUserProperty build() {
      // Builder fields pass through as they are, so unset fields come out null; buildUnknownFields
      // collects anything added through addUnknownField(s).
      return new LiveUserProperty(type, remain_count, expired_date, property, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveUserProperty extends ProtoAdapter<LiveUserProperty> {
    public ProtoAdapter_LiveUserProperty() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveUserProperty.class);
    }

    @Override
    public LiveUserProperty decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(LiveUserPropertyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised enum number is kept as a raw varint under tag 1 rather than
              // failing the decode, so re-encoding preserves it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // A repeated tag 2 or 3 overwrites the earlier value, so the last occurrence wins.
            builder.remain_count(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.expired_date(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 4: {
            // A second tag 4 replaces the earlier Any instead of merging into it.
            builder.property(Any.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unmodelled tags are read with the raw adapter for their wire type and kept verbatim
            // in unknown fields.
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
    public void encode(ProtoWriter writer, LiveUserProperty value) throws IOException {
      if (value.type != null) LiveUserPropertyType.ADAPTER.encodeWithTag(writer, 1, value.type);
      // INT64 writes a varint, so remain_count = 5 costs one key byte plus one value byte, while
      // -1 takes ten value bytes, eleven in all; encodedSize reports these same sizes.
      if (value.remain_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.remain_count);
      if (value.expired_date != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expired_date);
      if (value.property != null) Any.ADAPTER.encodeWithTag(writer, 4, value.property);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(LiveUserProperty value) {
      // Must stay in step with encode field by field; a mismatch corrupts the length prefix
      // written when this message is nested in another.
      return (value.type != null ? LiveUserPropertyType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.remain_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.remain_count) : 0)
          + (value.expired_date != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.expired_date) : 0)
          + (value.property != null ? Any.ADAPTER.encodedSizeWithTag(4, value.property) : 0)
          + value.unknownFields().size();
    }

    @Override
    public LiveUserProperty redact(LiveUserProperty value) {
      Builder builder = value.newBuilder();
      // The Any payload is redacted by its own adapter before unknown fields are cleared; the
      // other three fields are copied as they are.
      if (builder.property != null) builder.property = Any.ADAPTER.redact(builder.property);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
