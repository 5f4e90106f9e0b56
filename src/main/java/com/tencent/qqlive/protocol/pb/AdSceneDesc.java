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
 * Immutable message with six optional fields. A null field means the field is absent: it is not
 * encoded, adds 0 to the hash and is left out of toString.
 */
public final class AdSceneDesc extends Message<AdSceneDesc, AdSceneDesc.Builder> {
  public static final ProtoAdapter<AdSceneDesc> ADAPTER = new ProtoAdapter_AdSceneDesc();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads the DEFAULT_ constants. A field missing from the input stays null
   * rather than taking this value.
   */
  public static final String DEFAULT_START_TYPE = "";

  public static final String DEFAULT_COLD_START = "";

  public static final String DEFAULT_SESSION_ID = "";

  public static final String DEFAULT_DWELL_TIME = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String start_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String cold_start;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String session_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String dwell_time;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AdDeviceStatus#ADAPTER",
      tag = 5
  )
  public final AdDeviceStatus device_status;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedSceneDesc#ADAPTER",
      tag = 6
  )
  public final AdFeedSceneDesc feed_scene_desc;

  public AdSceneDesc(String start_type, String cold_start, String session_id, String dwell_time,
      AdDeviceStatus device_status, AdFeedSceneDesc feed_scene_desc) {
    // Starts with no unknown fields, so a message built this way carries only the six named
    // fields.
    this(start_type, cold_start, session_id, dwell_time, device_status, feed_scene_desc, ByteString.EMPTY);
  }

  public AdSceneDesc(String start_type, String cold_start, String session_id, String dwell_time,
      AdDeviceStatus device_status, AdFeedSceneDesc feed_scene_desc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_type = start_type;
    this.cold_start = cold_start;
    this.session_id = session_id;
    this.dwell_time = dwell_time;
    this.device_status = device_status;
    this.feed_scene_desc = feed_scene_desc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_type = start_type;
    builder.cold_start = cold_start;
    builder.session_id = session_id;
    builder.dwell_time = dwell_time;
    builder.device_status = device_status;
    builder.feed_scene_desc = feed_scene_desc;
    // Copies field references, not deep copies. Unknown fields carry over, so a message rebuilt
    // from this one still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSceneDesc)) return false;
    AdSceneDesc o = (AdSceneDesc) other;
    // Unknown fields count toward equality. Two messages with equal named fields but different
    // unrecognized data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_type, o.start_type)
        && Internal.equals(cold_start, o.cold_start)
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(dwell_time, o.dwell_time)
        && Internal.equals(device_status, o.device_status)
        && Internal.equals(feed_scene_desc, o.feed_scene_desc);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A message
    // whose real hash is 0 recomputes it on every call but still returns the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before each addition makes field order matter. int overflow simply
      // wraps.
      result = result * 37 + (start_type != null ? start_type.hashCode() : 0);
      result = result * 37 + (cold_start != null ? cold_start.hashCode() : 0);
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (dwell_time != null ? dwell_time.hashCode() : 0);
      result = result * 37 + (device_status != null ? device_status.hashCode() : 0);
      result = result * 37 + (feed_scene_desc != null ? feed_scene_desc.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (start_type != null) builder.append(", start_type=").append(start_type);
    if (cold_start != null) builder.append(", cold_start=").append(cold_start);
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (dwell_time != null) builder.append(", dwell_time=").append(dwell_time);
    if (device_status != null) builder.append(", device_status=").append(device_status);
    if (feed_scene_desc != null) builder.append(", feed_scene_desc=").append(feed_scene_desc);
    // Every entry starts with ", ", so replacing the first two chars with the prefix drops the
    // leading separator. With all fields null the builder is empty, and the result is
    // "AdSceneDesc{}".
    return builder.replace(0, 2, "AdSceneDesc{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdSceneDesc, Builder> {
    public String start_type;

    public String cold_start;

    public String session_id;

    public String dwell_time;

    public AdDeviceStatus device_status;

    public AdFeedSceneDesc feed_scene_desc;

    public Builder() {
    }

    public Builder start_type(String start_type) {
      this.start_type = start_type;
      return this;
    }

    public Builder cold_start(String cold_start) {
      this.cold_start = cold_start;
      return this;
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder dwell_time(String dwell_time) {
      this.dwell_time = dwell_time;
      return this;
    }

    public Builder device_status(AdDeviceStatus device_status) {
      this.device_status = device_status;
      return this;
    }

    public Builder feed_scene_desc(AdFeedSceneDesc feed_scene_desc) {
      this.feed_scene_desc = feed_scene_desc;
      return this;
    }

    @Override
    public AdSceneDesc build() {
      return new AdSceneDesc(start_type, cold_start, session_id, dwell_time, device_status, feed_scene_desc, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdSceneDesc extends ProtoAdapter<AdSceneDesc> {
    public ProtoAdapter_AdSceneDesc() {
      // Length-delimited because this message is written with a length prefix when nested inside
      // another.
      super(FieldEncoding.LENGTH_DELIMITED, AdSceneDesc.class);
    }

    @Override
    public int encodedSize(AdSceneDesc value) {
      int size = 0;
      // This must count exactly what encode writes, under the same null checks. A mismatch
      // corrupts the length prefix of an enclosing message. For example, start_type "abc" costs 1
      // key byte + 1 length byte + 3 bytes = 5.
      if (value.start_type != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.start_type);
      if (value.cold_start != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.cold_start);
      if (value.session_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.session_id);
      if (value.dwell_time != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.dwell_time);
      if (value.device_status != null) size += AdDeviceStatus.ADAPTER.encodedSizeWithTag(5, value.device_status);
      if (value.feed_scene_desc != null) size += AdFeedSceneDesc.ADAPTER.encodedSizeWithTag(6, value.feed_scene_desc);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdSceneDesc value) throws IOException {
      if (value.start_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.start_type);
      if (value.cold_start != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cold_start);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id);
      if (value.dwell_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.dwell_time);
      if (value.device_status != null) AdDeviceStatus.ADAPTER.encodeWithTag(writer, 5, value.device_status);
      if (value.feed_scene_desc != null) AdFeedSceneDesc.ADAPTER.encodeWithTag(writer, 6, value.feed_scene_desc);
      // Unknown fields are written after all known ones, so their original position among known
      // tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSceneDesc decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // -1 marks the end of this message. A repeated tag calls the setter again, so the last value
      // wins, nested messages included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.start_type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cold_start(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.dwell_time(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.device_status(AdDeviceStatus.ADAPTER.decode(reader)); break;
          case 6: builder.feed_scene_desc(AdFeedSceneDesc.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept rather than dropped, so
            // encoding the result again preserves them.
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
    public AdSceneDesc redact(AdSceneDesc value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted recursively, string fields pass through unchanged, and
      // unknown fields are discarded.
      if (builder.device_status != null) builder.device_status = AdDeviceStatus.ADAPTER.redact(builder.device_status);
      if (builder.feed_scene_desc != null) builder.feed_scene_desc = AdFeedSceneDesc.ADAPTER.redact(builder.feed_scene_desc);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
