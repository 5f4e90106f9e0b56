/*
 * Holds the settings of a splash-ad video as an immutable Wire protobuf message and converts it to
 * and from the protobuf wire format. Callers either fill a Builder and call build(), or decode
 * bytes through ADAPTER, whose decode also fills a Builder, so both paths end in the
 * seven-argument constructor. Any field may be null, which means absent: encodedSize, encode and
 * toString skip null fields, and decode leaves a field null when its tag never appears. Tags this
 * class does not know are kept as unknown-field bytes, written back after the known fields on
 * encode and dropped by redact.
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

public final class SplashAdVideoInfo extends Message<SplashAdVideoInfo, SplashAdVideoInfo.Builder> {
  /**
   * Shared codec instance that every constructor hands to the base Message, and the entry point
   * for decoding bytes into this type.
   */
  public static final ProtoAdapter<SplashAdVideoInfo> ADAPTER = new ProtoAdapter_SplashAdVideoInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final Integer DEFAULT_VOLUME = 0;

  public static final Boolean DEFAULT_SHOW_VOLUME_BTN = false;

  public static final Boolean DEFAULT_ENABLE_CELLULAR_NETWORK_LOAD_VIDEO = false;

  public static final String DEFAULT_SDTFROM = "";

  /**
   * 开屏视频封面图
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER"
  )
  public final AdPictureInfo pic_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * 播放音量
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer volume;

  /**
   * 是否展示音量按钮
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_volume_btn;

  /**
   * 是否允许蜂窝网络加载播放视频
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_cellular_network_load_video;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdtfrom;

  public SplashAdVideoInfo(AdPictureInfo pic_info, String vid, Integer volume,
      Boolean show_volume_btn, Boolean enable_cellular_network_load_video, String sdtfrom) {
    // Convenience form for a message with no unknown fields, passing ByteString.EMPTY for them.
    this(pic_info, vid, volume, show_volume_btn, enable_cellular_network_load_video, sdtfrom, ByteString.EMPTY);
  }

  public SplashAdVideoInfo(AdPictureInfo pic_info, String vid, Integer volume,
      Boolean show_volume_btn, Boolean enable_cellular_network_load_video, String sdtfrom,
      ByteString unknownFields) {
    // The base class keeps unknownFields, so equals, hashCode and encode can include the preserved
    // tags.
    super(ADAPTER, unknownFields);
    this.pic_info = pic_info;
    this.vid = vid;
    this.volume = volume;
    this.show_volume_btn = show_volume_btn;
    this.enable_cellular_network_load_video = enable_cellular_network_load_video;
    this.sdtfrom = sdtfrom;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pic_info = pic_info;
    builder.vid = vid;
    builder.volume = volume;
    builder.show_volume_btn = show_volume_btn;
    builder.enable_cellular_network_load_video = enable_cellular_network_load_video;
    builder.sdtfrom = sdtfrom;
    // Carrying the unknown fields over means that building the copy unchanged gives a message
    // equal to this one, and re-encoding it still emits the preserved tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplashAdVideoInfo)) return false;
    SplashAdVideoInfo o = (SplashAdVideoInfo) other;
    // Unknown fields are compared first, so two messages with the same known values but different
    // preserved unknown tags are not equal; Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(pic_info, o.pic_info)
        && Internal.equals(vid, o.vid)
        && Internal.equals(volume, o.volume)
        && Internal.equals(show_volume_btn, o.show_volume_btn)
        && Internal.equals(enable_cellular_network_load_video, o.enable_cellular_network_load_video)
        && Internal.equals(sdtfrom, o.sdtfrom);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, and 0 means not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call; each field is folded in with a
    // multiplier of 37, counting 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pic_info != null ? pic_info.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (volume != null ? volume.hashCode() : 0);
      result = result * 37 + (show_volume_btn != null ? show_volume_btn.hashCode() : 0);
      result = result * 37 + (enable_cellular_network_load_video != null ? enable_cellular_network_load_video.hashCode() : 0);
      result = result * 37 + (sdtfrom != null ? sdtfrom.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pic_info != null) builder.append(", pic_info=").append(pic_info);
    if (vid != null) builder.append(", vid=").append(vid);
    if (volume != null) builder.append(", volume=").append(volume);
    if (show_volume_btn != null) builder.append(", show_volume_btn=").append(show_volume_btn);
    if (enable_cellular_network_load_video != null) builder.append(", enable_cellular_network_load_video=").append(enable_cellular_network_load_video);
    if (sdtfrom != null) builder.append(", sdtfrom=").append(sdtfrom);
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // drops that separator and adds the prefix; with no field set the builder is empty, replace
    // clamps the end to length 0, and the result is SplashAdVideoInfo{}.
    return builder.replace(0, 2, "SplashAdVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SplashAdVideoInfo, Builder> {
    public AdPictureInfo pic_info;

    public String vid;

    public Integer volume;

    public Boolean show_volume_btn;

    public Boolean enable_cellular_network_load_video;

    public String sdtfrom;

    public Builder() {
    }

    /**
     * 开屏视频封面图
     */
    public Builder pic_info(AdPictureInfo pic_info) {
      this.pic_info = pic_info;
      return this;
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 播放音量
     */
    public Builder volume(Integer volume) {
      this.volume = volume;
      return this;
    }

    /**
     * 是否展示音量按钮
     */
    public Builder show_volume_btn(Boolean show_volume_btn) {
      this.show_volume_btn = show_volume_btn;
      return this;
    }

    /**
     * 是否允许蜂窝网络加载播放视频
     */
    public Builder enable_cellular_network_load_video(
        Boolean enable_cellular_network_load_video) {
      this.enable_cellular_network_load_video = enable_cellular_network_load_video;
      return this;
    }

    public Builder sdtfrom(String sdtfrom) {
      this.sdtfrom = sdtfrom;
      return this;
    }

    @Override
    public SplashAdVideoInfo build() {
      // No field is checked for presence, so building from a fresh Builder gives a message with
      // all six fields null; buildUnknownFields returns whatever addUnknownField or
      // addUnknownFields collected.
      return new SplashAdVideoInfo(pic_info, vid, volume, show_volume_btn, enable_cellular_network_load_video, sdtfrom, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SplashAdVideoInfo extends ProtoAdapter<SplashAdVideoInfo> {
    public ProtoAdapter_SplashAdVideoInfo() {
      // LENGTH_DELIMITED because a message of this type embedded in another is written as a length
      // prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SplashAdVideoInfo.class);
    }

    @Override
    public int encodedSize(SplashAdVideoInfo value) {
      // Must match exactly what encode writes, because a parent message uses this number as the
      // length prefix. Each present field costs a key plus its value: vid "abc" takes 1 key byte,
      // 1 length byte and 3 data bytes, 5 in total; volume 5 takes 2 bytes, while a negative
      // volume such as -1 is sign-extended to a 10-byte varint, 11 in total.
      return (value.pic_info != null ? AdPictureInfo.ADAPTER.encodedSizeWithTag(1, value.pic_info) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
          + (value.volume != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.volume) : 0)
          + (value.show_volume_btn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.show_volume_btn) : 0)
          + (value.enable_cellular_network_load_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.enable_cellular_network_load_video) : 0)
          + (value.sdtfrom != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.sdtfrom) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SplashAdVideoInfo value) throws IOException {
      if (value.pic_info != null) AdPictureInfo.ADAPTER.encodeWithTag(writer, 1, value.pic_info);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
      if (value.volume != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.volume);
      if (value.show_volume_btn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.show_volume_btn);
      if (value.enable_cellular_network_load_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.enable_cellular_network_load_video);
      if (value.sdtfrom != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdtfrom);
      // Unknown fields are appended raw after the known tags, so after a decode and re-encode they
      // may sit in a different position than in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SplashAdVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the field loop and must be paired through the same
      // token; nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once goes through the setter again and overwrites the
          // earlier value, so the last occurrence wins.
          case 1: builder.pic_info(AdPictureInfo.ADAPTER.decode(reader)); break;
          case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.volume(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.show_volume_btn(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.enable_cellular_network_load_video(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.sdtfrom(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // fields that a sender adds later survive a decode and re-encode.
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
    public SplashAdVideoInfo redact(SplashAdVideoInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested picture message goes through its own redact; the scalar fields carry no
      // redaction marking and are kept as they are, while the unknown fields are dropped.
      if (builder.pic_info != null) builder.pic_info = AdPictureInfo.ADAPTER.redact(builder.pic_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
