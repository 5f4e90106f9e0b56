/*
 * Immutable protobuf message built on the Wire runtime, with two optional fields: an int32 at tag
 * 1 and an int64 at tag 2. Instances come from the constructors, from Builder.build, or from
 * ADAPTER.decode, which fills a Builder tag by tag. newBuilder goes the other way, so a value can
 * be copied and modified. The nested adapter writes the known fields in tag order, then any
 * unknown fields kept from decoding, so fields this class does not know survive a decode-encode
 * round trip. A null field means absent: it is skipped when sizing, encoding, printing and
 * hashing.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RedDotInfo extends Message<RedDotInfo, RedDotInfo.Builder> {
  /**
   * Single shared codec for this type. Every constructor passes it to the Message superclass, so
   * the message's own encode calls go through it.
   */
  public static final ProtoAdapter<RedDotInfo> ADAPTER = new ProtoAdapter_RedDotInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not fill this in: a field missing from the input stays null
   * rather than taking this value.
   */
  public static final Integer DEFAULT_SHOW_RED_DOT = 0;

  public static final Long DEFAULT_INTERVAL_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer show_red_dot;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long interval_time;

  public RedDotInfo(Integer show_red_dot, Long interval_time) {
    this(show_red_dot, interval_time, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw encoded fields whose tags this class does not recognise.
   * ByteString.EMPTY, as the two-argument constructor passes, means there are none.
   */
  public RedDotInfo(Integer show_red_dot, Long interval_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.show_red_dot = show_red_dot;
    this.interval_time = interval_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.showRedDot = show_red_dot;
    builder.intervalTime = interval_time;
    // Copying the unknown fields means a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RedDotInfo)) return false;
    RedDotInfo o = (RedDotInfo) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different leftover bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(show_red_dot, o.show_red_dot)
        && Internal.equals(interval_time, o.interval_time);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
    // that really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (show_red_dot != null ? show_red_dot.hashCode() : 0);
      result = result * 37 + (interval_time != null ? interval_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (show_red_dot != null) builder.append(", show_red_dot=").append(show_red_dot);
    if (interval_time != null) builder.append(", interval_time=").append(interval_time);
    // Each present field adds a leading ", " and replace swaps the first one for the class prefix.
    // With 1 and 30 set this gives "RedDotInfo{show_red_dot=1, interval_time=30}". With nothing
    // set the builder is empty and the result is "RedDotInfo{}".
    return builder.replace(0, 2, "RedDotInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RedDotInfo, Builder> {
    public Integer showRedDot;

    public Long intervalTime;

    public Builder() {
    }

    public Builder setShowRedDot(Integer showRedDot) {
      this.showRedDot = showRedDot;
      return this;
    }

    public Builder setIntervalTime(Long intervalTime) {
      this.intervalTime = intervalTime;
      return this;
    }

    @Override
    public RedDotInfo build() {
      return new RedDotInfo(showRedDot, intervalTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RedDotInfo extends ProtoAdapter<RedDotInfo> {
    ProtoAdapter_RedDotInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RedDotInfo.class);
    }

    @Override
    public int encodedSize(RedDotInfo value) {
      int size = 0;
      // Must count exactly what encode writes, because a parent message uses this size as the
      // length prefix. Example: 1 and 30 each take a one-byte key and a one-byte varint, 4 bytes
      // in total. A negative int32 such as -1 is sign-extended to a 10-byte varint, 11 bytes with
      // its key.
      if (value.show_red_dot != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.show_red_dot);
      if (value.interval_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.interval_time);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RedDotInfo value) throws IOException {
      if (value.show_red_dot != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.show_red_dot);
      if (value.interval_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.interval_time);
      // Unknown fields go last, after the known tags, as raw bytes that already carry their own
      // keys.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RedDotInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, and nextTag returns -1 once this message's
      // bytes are used up.
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value through the setter, so the last
          // occurrence wins.
          case 1: builder.setShowRedDot(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setIntervalTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with a raw adapter chosen by its wire type and kept on
            // the builder, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RedDotInfo redact(RedDotInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only discards unknown fields; both known fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
