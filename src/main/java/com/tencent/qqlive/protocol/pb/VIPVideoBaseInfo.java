/*
 * Holds seven optional protobuf fields for a video as an immutable Wire message: six strings and
 * one int32, under tags 1 to 7. Builder collects field values, and build() passes them to the full
 * constructor together with any unknown fields it gathered. ProtoAdapter_VIPVideoBaseInfo turns
 * instances into bytes and back, using the same tag numbers that the @WireField annotations
 * declare. Decoding fills a Builder one tag at a time, so the adapter, the builder and the
 * constructor must all agree on the field list. Adding a field means changing each of them, plus
 * equals, hashCode and toString.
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

public final class VIPVideoBaseInfo extends Message<VIPVideoBaseInfo, VIPVideoBaseInfo.Builder> {
  /**
   * This is the shared codec that every constructor hands to the Message superclass, which uses it
   * to serialize the instance.
   */
  public static final ProtoAdapter<VIPVideoBaseInfo> ADAPTER = new ProtoAdapter_VIPVideoBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() never read the DEFAULT_ constants, so a field that is never set stays
   * null rather than taking these values.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_CH_ID = "";

  public static final String DEFAULT_STREAM_ID = "";

  public static final String DEFAULT_DEFINITION_NAME = "";

  public static final Integer DEFAULT_PLAYER_PLATFORM = 0;

  /**
   * 视频号码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String vid;

  /**
   * 合集ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String cid;

  /**
   * 分集ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String pid;

  /**
   * 综艺分期ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String ch_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String stream_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String definition_name;

  /**
   * The field is a boxed Integer so that absence (null) is distinct from 0; a null value is left
   * out of the encoding entirely.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer player_platform;

  /**
   * Convenience form for code that creates a fresh message, which has no unknown fields, hence
   * ByteString.EMPTY.
   */
  public VIPVideoBaseInfo(String vid, String cid, String pid, String ch_id, String stream_id,
      String definition_name, Integer player_platform) {
    this(vid, cid, pid, ch_id, stream_id, definition_name, player_platform, ByteString.EMPTY);
  }

  /**
   * Any argument may be null, which marks that field as absent; every method below checks for null
   * before using a field.
   */
  public VIPVideoBaseInfo(String vid, String cid, String pid, String ch_id, String stream_id,
      String definition_name, Integer player_platform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.pid = pid;
    this.ch_id = ch_id;
    this.stream_id = stream_id;
    this.definition_name = definition_name;
    this.player_platform = player_platform;
  }

  /**
   * Copies each field and the unknown fields into a new Builder, so a caller can change one field
   * and build a new message while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    builder.pid = pid;
    builder.ch_id = ch_id;
    builder.stream_id = stream_id;
    builder.definition_name = definition_name;
    builder.player_platform = player_platform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same seven known fields but
   * different unrecognized bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPVideoBaseInfo)) return false;
    VIPVideoBaseInfo o = (VIPVideoBaseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(pid, o.pid)
        && Internal.equals(ch_id, o.ch_id)
        && Internal.equals(stream_id, o.stream_id)
        && Internal.equals(definition_name, o.definition_name)
        && Internal.equals(player_platform, o.player_platform);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really comes out as 0 recomputes it on every call. Fields are folded in a
   * fixed order with multiplier 37, and a null field contributes 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (ch_id != null ? ch_id.hashCode() : 0);
      result = result * 37 + (stream_id != null ? stream_id.hashCode() : 0);
      result = result * 37 + (definition_name != null ? definition_name.hashCode() : 0);
      result = result * 37 + (player_platform != null ? player_platform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ", and replace then swaps the first two
   * characters for the class name and brace. With only vid "a" set this gives
   * "VIPVideoBaseInfo{vid=a}". With every field null, replace on the empty buffer still yields
   * "VIPVideoBaseInfo{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (pid != null) builder.append(", pid=").append(pid);
    if (ch_id != null) builder.append(", ch_id=").append(ch_id);
    if (stream_id != null) builder.append(", stream_id=").append(stream_id);
    if (definition_name != null) builder.append(", definition_name=").append(definition_name);
    if (player_platform != null) builder.append(", player_platform=").append(player_platform);
    return builder.replace(0, 2, "VIPVideoBaseInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message: its public fields start null, and each setter returns this
   * so calls can be chained.
   */
  public static final class Builder extends Message.Builder<VIPVideoBaseInfo, Builder> {
    public String vid;

    public String cid;

    public String pid;

    public String ch_id;

    public String stream_id;

    public String definition_name;

    public Integer player_platform;

    public Builder() {
    }

    /**
     * 视频号码
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 合集ID
     */
    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * 分集ID
     */
    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * 综艺分期ID
     */
    public Builder ch_id(String ch_id) {
      this.ch_id = ch_id;
      return this;
    }

    public Builder stream_id(String stream_id) {
      this.stream_id = stream_id;
      return this;
    }

    public Builder definition_name(String definition_name) {
      this.definition_name = definition_name;
      return this;
    }

    public Builder player_platform(Integer player_platform) {
      this.player_platform = player_platform;
      return this;
    }

    @Override
    public VIPVideoBaseInfo build() {
      // buildUnknownFields returns whatever addUnknownField gathered, which is how decode keeps
      // tags it did not recognize.
      return new VIPVideoBaseInfo(vid, cid, pid, ch_id, stream_id, definition_name, player_platform, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VIPVideoBaseInfo extends ProtoAdapter<VIPVideoBaseInfo> {
    public ProtoAdapter_VIPVideoBaseInfo() {
      // LENGTH_DELIMITED because a message of this type nested in another is written as a
      // length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VIPVideoBaseInfo.class);
    }

    /**
     * Must count exactly what encode writes: each non-null field with its tag, plus the raw
     * unknown-field bytes. A mismatch would give a wrong length prefix when this message is nested
     * in another.
     */
    @Override
    public int encodedSize(VIPVideoBaseInfo value) {
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pid) : 0)
          + (value.ch_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ch_id) : 0)
          + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.stream_id) : 0)
          + (value.definition_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.definition_name) : 0)
          + (value.player_platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.player_platform) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order, then the unknown bytes verbatim, so data carrying extra
     * tags re-encodes with those tags intact.
     */
    @Override
    public void encode(ProtoWriter writer, VIPVideoBaseInfo value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pid);
      if (value.ch_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ch_id);
      if (value.stream_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.stream_id);
      if (value.definition_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.definition_name);
      if (value.player_platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.player_platform);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessage bracket the read, and nextTag returns -1 once this message's
     * bytes are used up. If a tag appears twice, the later value wins, because each setter simply
     * assigns.
     */
    @Override
    public VIPVideoBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ch_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.stream_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.definition_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.player_platform(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire type and kept on the
          // builder rather than dropped.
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

    /**
     * No field here goes through another adapter's redact, so the only change is dropping the
     * unknown fields.
     */
    @Override
    public VIPVideoBaseInfo redact(VIPVideoBaseInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
