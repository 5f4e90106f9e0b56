/*
 * An immutable Wire protobuf message that pairs an embedded VideoItemData (tag 1) with two
 * string-to-string maps (tags 2 and 3). Instances come from the constructors or Builder.build,
 * newBuilder turns an instance back into a Builder, and the nested adapter sizes, writes, reads
 * and redacts it. The embedded message goes through VideoItemData.ADAPTER at each step, so its own
 * encoding rules apply inside tag 1. equals, hashCode, toString and the adapter all list the same
 * three fields, which have to be kept in step.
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
import java.util.Map;

import okio.ByteString;

/**
 * 可下载视频: 视频数据, 下载信息与广告解锁信息
 */
public final class SubmarineDownloadVideo extends Message<SubmarineDownloadVideo, SubmarineDownloadVideo.Builder> {
  public static final ProtoAdapter<SubmarineDownloadVideo> ADAPTER = new ProtoAdapter_SubmarineDownloadVideo();

  private static final long serialVersionUID = 0L;

  /**
   * Embedded message written as a length-delimited tag-1 field; null means absent and is skipped
   * at every step.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.VideoItemData video_data;

  /**
   * Tags 2 and 3 are both string-to-string maps. They are handled the same way but stay separate
   * on the wire, each entry being its own record under its tag.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> download_info;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ad_info;

  public SubmarineDownloadVideo(com.tencent.qqlive.protocol.pb.VideoItemData video_data, Map<String, String> download_info, Map<String, String> ad_info) {
    this(video_data, download_info, ad_info, ByteString.EMPTY);
  }

  /**
   * Both maps pass through Internal.immutableCopyOf; equals, hashCode and toString call methods on
   * them without null checks and rely on them being non-null.
   */
  public SubmarineDownloadVideo(com.tencent.qqlive.protocol.pb.VideoItemData video_data, Map<String, String> download_info, Map<String, String> ad_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_data = video_data;
    this.download_info = Internal.immutableCopyOf("download_info", download_info);
    this.ad_info = Internal.immutableCopyOf("ad_info", ad_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_data = video_data;
    // copyOf gives the Builder maps it can later add to, as decode does with putAll.
    builder.download_info = Internal.copyOf("download_info", download_info);
    builder.ad_info = Internal.copyOf("ad_info", ad_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineDownloadVideo)) return false;
    SubmarineDownloadVideo o = (SubmarineDownloadVideo) other;
    // Unknown bytes count toward equality; video_data uses Internal.equals to allow null, while
    // the maps are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_data, o.video_data)
        && download_info.equals(o.download_info)
        && ad_info.equals(o.ad_info);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, with 0 as the not-yet-computed marker. With unknown-field
    // hash 1, video_data null and both maps empty (hash 0): 1*37+0 = 37, 37*37+0 = 1369, 1369*37+0
    // = 50653.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_data != null ? video_data.hashCode() : 0);
      result = result * 37 + download_info.hashCode();
      result = result * 37 + ad_info.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps and a null video_data are left out. The leading ", " of the first part is then
    // replaced by SubmarineDownloadVideo{, and with no parts the result is
    // SubmarineDownloadVideo{}.
    if (video_data != null) builder.append(", video_data=").append(video_data);
    if (!download_info.isEmpty()) builder.append(", download_info=").append(download_info);
    if (!ad_info.isEmpty()) builder.append(", ad_info=").append(ad_info);
    return builder.replace(0, 2, "SubmarineDownloadVideo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineDownloadVideo, Builder> {
    public com.tencent.qqlive.protocol.pb.VideoItemData video_data;

    public Map<String, String> download_info;

    public Map<String, String> ad_info;

    /**
     * Both maps start empty and mutable so decode can add entries straight away.
     */
    public Builder() {
      download_info = Internal.newMutableMap();
      ad_info = Internal.newMutableMap();
    }

    public Builder video_data(com.tencent.qqlive.protocol.pb.VideoItemData video_data) {
      this.video_data = video_data;
      return this;
    }

    public Builder download_info(Map<String, String> download_info) {
      // The caller's map is assigned as is rather than copied, so changes made to it before build
      // are picked up by build.
      Internal.checkElementsNotNull(download_info);
      this.download_info = download_info;
      return this;
    }

    public Builder ad_info(Map<String, String> ad_info) {
      // Same handling as download_info.
      Internal.checkElementsNotNull(ad_info);
      this.ad_info = ad_info;
      return this;
    }

    @Override
    public SubmarineDownloadVideo build() {
      return new SubmarineDownloadVideo(video_data, download_info, ad_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineDownloadVideo extends ProtoAdapter<SubmarineDownloadVideo> {
    /**
     * Two separate map adapters with the same key and value types, one for each map field.
     */
    private final ProtoAdapter<Map<String, String>> download_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> ad_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_SubmarineDownloadVideo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineDownloadVideo.class);
    }

    @Override
    public int encodedSize(SubmarineDownloadVideo value) {
      // The sum starts at 0 so each term below has the same form. A null video_data adds nothing,
      // and the map adapters add one tagged entry for each key.
      return 0
          + (value.video_data != null ? com.tencent.qqlive.protocol.pb.VideoItemData.ADAPTER.encodedSizeWithTag(1, value.video_data) : 0)
          + download_info.encodedSizeWithTag(2, value.download_info)
          + ad_info.encodedSizeWithTag(3, value.ad_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineDownloadVideo value) throws IOException {
      // The order matches encodedSize and the tag numbers; unknown bytes are appended last,
      // unchanged.
      if (value.video_data != null) com.tencent.qqlive.protocol.pb.VideoItemData.ADAPTER.encodeWithTag(writer, 1, value.video_data);
      download_info.encodeWithTag(writer, 2, value.download_info);
      ad_info.encodeWithTag(writer, 3, value.ad_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineDownloadVideo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier video_data rather than merging with it. Entries
          // from repeated tags 2 and 3 accumulate through putAll, and a later duplicate key
          // overwrites an earlier one.
          case 1: builder.video_data(com.tencent.qqlive.protocol.pb.VideoItemData.ADAPTER.decode(reader)); break;
          case 2: builder.download_info.putAll(download_info.decode(reader)); break;
          case 3: builder.ad_info.putAll(ad_info.decode(reader)); break;
          // Unrecognised tags are kept as unknown fields so re-encoding writes them back.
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

    @Override
    public SubmarineDownloadVideo redact(SubmarineDownloadVideo value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into video_data so that message's own redaction rules apply; the maps
      // are kept unchanged, and only unknown fields are dropped here.
      if (builder.video_data != null) builder.video_data = com.tencent.qqlive.protocol.pb.VideoItemData.ADAPTER.redact(builder.video_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
