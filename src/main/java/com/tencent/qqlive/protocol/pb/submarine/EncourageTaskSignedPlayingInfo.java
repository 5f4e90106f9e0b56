/*
 * Wire protobuf message with eight optional scalar fields: strings at tags 1 to 3, two int32
 * durations at tags 4 and 5, an int64 timestamp at tag 6, and strings at tags 7 and 8. Any field
 * may be null, which means absent: encode, encodedSize and toString skip it, and decode leaves it
 * null unless its tag arrives. The adapter writes fields in tag order, then the retained unknown
 * bytes. The Builder collects values before build() creates the immutable instance, and redact
 * strips only the unknown bytes.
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

public final class EncourageTaskSignedPlayingInfo extends Message<EncourageTaskSignedPlayingInfo, EncourageTaskSignedPlayingInfo.Builder> {
  public static final ProtoAdapter<EncourageTaskSignedPlayingInfo> ADAPTER = new ProtoAdapter_EncourageTaskSignedPlayingInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes these constants. A field whose tag is absent from the input
   * stays null after decoding.
   */
  public static final String DEFAULT_LID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_VID = "";

  public static final Integer DEFAULT_VIDEO_PLAY_DURATION = 0;

  public static final Integer DEFAULT_ADS_PLAY_DURATION = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_NONCE = "";

  public static final String DEFAULT_SIGN = "";

  /**
   * Optional string at tag 1. Like every field here, null means it is not sent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * INT32 uses a plain varint. A duration of 300 takes two bytes after the one-byte key, while any
   * negative value takes ten.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_play_duration;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ads_play_duration;

  /**
   * INT64 varint; for example, a value of 1000 needs two payload bytes.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nonce;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign;

  public EncourageTaskSignedPlayingInfo(String lid, String cid, String vid, Integer video_play_duration, Integer ads_play_duration, Long timestamp, String nonce, String sign) {
    this(lid, cid, vid, video_play_duration, ads_play_duration, timestamp, nonce, sign, ByteString.EMPTY);
  }

  /**
   * Each argument is stored as given, with no null checks or defaults. unknownFields carries tags
   * this class does not declare.
   */
  public EncourageTaskSignedPlayingInfo(String lid, String cid, String vid, Integer video_play_duration, Integer ads_play_duration, Long timestamp, String nonce, String sign, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lid = lid;
    this.cid = cid;
    this.vid = vid;
    this.video_play_duration = video_play_duration;
    this.ads_play_duration = ads_play_duration;
    this.timestamp = timestamp;
    this.nonce = nonce;
    this.sign = sign;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lid = lid;
    builder.cid = cid;
    builder.vid = vid;
    builder.video_play_duration = video_play_duration;
    builder.ads_play_duration = ads_play_duration;
    builder.timestamp = timestamp;
    builder.nonce = nonce;
    builder.sign = sign;
    // All eight values plus the unknown bytes are carried over, so build() on an untouched builder
    // yields an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EncourageTaskSignedPlayingInfo)) return false;
    EncourageTaskSignedPlayingInfo o = (EncourageTaskSignedPlayingInfo) other;
    // Unknown bytes count toward equality, so messages with identical fields but different
    // retained unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lid, o.lid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(vid, o.vid)
        && Internal.equals(video_play_duration, o.video_play_duration)
        && Internal.equals(ads_play_duration, o.ads_play_duration)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(nonce, o.nonce)
        && Internal.equals(sign, o.sign);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Fields fold in tag order with factor 37, and a null field adds 0. With unknown hash U and
      // only lid set (hash L), the result is U*37^8 + L*37^7 in wrapping int arithmetic.
      result = unknownFields().hashCode();
      result = result * 37 + (this.lid != null ? this.lid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.video_play_duration != null ? this.video_play_duration.hashCode() : 0);
      result = result * 37 + (this.ads_play_duration != null ? this.ads_play_duration.hashCode() : 0);
      result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      result = result * 37 + (this.nonce != null ? this.nonce.hashCode() : 0);
      result = result * 37 + (this.sign != null ? this.sign.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed. With only vid set to "x", the output is
    // "EncourageTaskSignedPlayingInfo{vid=x}" once the replace below removes the leading ", ".
    if (lid != null) builder.append(", lid=").append(lid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (vid != null) builder.append(", vid=").append(vid);
    if (video_play_duration != null) builder.append(", video_play_duration=").append(video_play_duration);
    if (ads_play_duration != null) builder.append(", ads_play_duration=").append(ads_play_duration);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (nonce != null) builder.append(", nonce=").append(nonce);
    if (sign != null) builder.append(", sign=").append(sign);
    // Overwrites the first two characters, the ", " before the first printed field, with the
    // prefix. With no fields set, the buffer is empty and the prefix is simply inserted.
    return builder.replace(0, 2, "EncourageTaskSignedPlayingInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EncourageTaskSignedPlayingInfo, Builder> {
    public String lid;

    public String cid;

    public String vid;

    public Integer video_play_duration;

    public Integer ads_play_duration;

    public Long timestamp;

    public String nonce;

    public String sign;

    public Builder() {
    }

    /**
     * Setters overwrite without checks, accept null to clear a field, and return this for
     * chaining.
     */
    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder video_play_duration(Integer video_play_duration) {
      this.video_play_duration = video_play_duration;
      return this;
    }

    public Builder ads_play_duration(Integer ads_play_duration) {
      this.ads_play_duration = ads_play_duration;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder nonce(String nonce) {
      this.nonce = nonce;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    @Override
    public EncourageTaskSignedPlayingInfo build() {
      // Passes the builder's current eight values and the unknown fields gathered so far to the
      // full constructor.
      return new EncourageTaskSignedPlayingInfo(lid, cid, vid, video_play_duration, ads_play_duration, timestamp, nonce, sign, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EncourageTaskSignedPlayingInfo extends ProtoAdapter<EncourageTaskSignedPlayingInfo> {
    ProtoAdapter_EncourageTaskSignedPlayingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, EncourageTaskSignedPlayingInfo.class);
    }

    @Override
    public int encodedSize(EncourageTaskSignedPlayingInfo value) {
      // Each term is key plus payload. For example, lid "ab" at tag 1 costs one key byte (field 1,
      // wire type 2), one length byte and two data bytes: four in all. The sum must equal what
      // encode writes.
      return (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
          + (value.video_play_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.video_play_duration) : 0)
          + (value.ads_play_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.ads_play_duration) : 0)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp) : 0)
          + (value.nonce != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.nonce) : 0)
          + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.sign) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EncourageTaskSignedPlayingInfo value) throws IOException {
      // Fields go out in ascending tag order, followed by the unknown bytes. Unknown tags that sat
      // between known ones on input therefore move to the end when re-encoded.
      if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
      if (value.video_play_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.video_play_duration);
      if (value.ads_play_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ads_play_duration);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp);
      if (value.nonce != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.nonce);
      if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EncourageTaskSignedPlayingInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A repeated scalar tag overwrites the earlier value, so two
      // tag-3 entries leave the second vid.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video_play_duration(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.ads_play_duration(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.nonce(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 8 are kept with their own encoding so encode can emit them again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the nested read with the token from beginMessage, so the reader returns to the
      // enclosing message's position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EncourageTaskSignedPlayingInfo redact(EncourageTaskSignedPlayingInfo value) {
      Builder builder = value.newBuilder();
      // All eight field values, nonce and sign included, are kept; only the unknown bytes are
      // dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
