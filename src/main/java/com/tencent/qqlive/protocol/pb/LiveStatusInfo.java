/*
 * Wraps a single live status in an immutable protobuf message and provides the Wire builder and
 * adapter for it. The Builder collects the status and any unknown fields, build() produces the
 * message, and newBuilder() goes the other way. The adapter writes tag 1 only when a status is set
 * and then appends the preserved unknown bytes. Its decode fills a Builder tag by tag, so
 * unrecognised tags and unknown status numbers are kept for re-encoding.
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

/**
 * 直播状态
 */
public final class LiveStatusInfo extends Message<LiveStatusInfo, LiveStatusInfo.Builder> {
  /**
   * This is the shared adapter passed to the base class, and all encoding and decoding of this
   * message goes through it.
   */
  public static final ProtoAdapter<LiveStatusInfo> ADAPTER = new ProtoAdapter_LiveStatusInfo();

  private static final long serialVersionUID = 0L;

  public static final LiveStatus DEFAULT_LIVESTATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  /**
   * 直播所处状态
   * 直播前、直播中、直播取消、直播结束、过期等
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus liveStatus;

  public LiveStatusInfo(LiveStatus liveStatus) {
    this(liveStatus, ByteString.EMPTY);
  }

  public LiveStatusInfo(LiveStatus liveStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.liveStatus = liveStatus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.liveStatus = liveStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStatusInfo)) return false;
    LiveStatusInfo o = (LiveStatusInfo) other;
    // Unknown fields take part in equality as well as liveStatus.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(liveStatus, o.liveStatus);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. With
    // liveStatus null, the result is the unknown-field hash times 37 plus 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (liveStatus != null ? liveStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (liveStatus != null) builder.append(", liveStatus=").append(liveStatus);
    // This replaces the leading ", " with the prefix, and with no status set the output is
    // LiveStatusInfo{}.
    return builder.replace(0, 2, "LiveStatusInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveStatusInfo, Builder> {
    public LiveStatus liveStatus;

    public Builder() {
    }

    /**
     * 直播所处状态
     * 直播前、直播中、直播取消、直播结束、过期等
     */
    public Builder liveStatus(LiveStatus liveStatus) {
      this.liveStatus = liveStatus;
      return this;
    }

    @Override
    public LiveStatusInfo build() {
      return new LiveStatusInfo(liveStatus, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveStatusInfo extends ProtoAdapter<LiveStatusInfo> {
    public ProtoAdapter_LiveStatusInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStatusInfo.class);
    }

    @Override
    public int encodedSize(LiveStatusInfo value) {
      // This size has to agree with encode: tag 1 is counted only for a non-null status, plus the
      // raw unknown bytes.
      return (value.liveStatus != null ? LiveStatus.ADAPTER.encodedSizeWithTag(1, value.liveStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStatusInfo value) throws IOException {
      if (value.liveStatus != null) LiveStatus.ADAPTER.encodeWithTag(writer, 1, value.liveStatus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStatusInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.liveStatus(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown status number is kept as a varint unknown field under tag 1, so
              // re-encoding writes it back, and liveStatus stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read in whatever wire encoding they carry and kept verbatim.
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
    public LiveStatusInfo redact(LiveStatusInfo value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields and keeps the status.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
