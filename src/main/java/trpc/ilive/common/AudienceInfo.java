/*
 * Groups three optional nested messages about an audience member into one immutable Wire message:
 * a UserID under tag 1, an AudienceCommonInfo under tag 2 and a UserInfo under tag 3. Decoding
 * reads tags into the builder and hands each nested body to that type's own ADAPTER; build then
 * assembles the instance. Encoding walks the same adapters in tag order 1, 2, 3 and appends the
 * retained unknown bytes. Redaction recurses into each non-null nested message before dropping
 * this level's unknown fields.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.UserInfo;

import java.io.IOException;

import okio.ByteString;

/**
 * 观众信息
 */
public final class AudienceInfo extends Message<AudienceInfo, AudienceInfo.AudienceInfoBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AudienceInfo> ADAPTER = new AudienceInfoAdapter();

  /**
   * 用户ID
   */
  @WireField(
      adapter = "trpc.ilive.common.UserID#ADAPTER",
      tag = 1
  )
  public final UserID user_id;

  /**
   * 观众的共通信息
   */
  @WireField(
      adapter = "trpc.ilive.common.AudienceCommonInfo#ADAPTER",
      tag = 2
  )
  public final AudienceCommonInfo audience_common_info;

  /**
   * 视频层面看到的用户信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      tag = 3
  )
  public final UserInfo video_user_info;

  public AudienceInfo(UserID user_id, AudienceCommonInfo audience_common_info, UserInfo video_user_info) {
    // Delegates with empty unknown fields, so nothing extra follows the three tagged fields when
    // encoded.
    this(user_id, audience_common_info, video_user_info, ByteString.EMPTY);
  }

  public AudienceInfo(UserID user_id, AudienceCommonInfo audience_common_info, UserInfo video_user_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.audience_common_info = audience_common_info;
    this.video_user_info = video_user_info;
  }

  @Override
  public AudienceInfoBuilder newBuilder() {
    AudienceInfoBuilder builder = new AudienceInfoBuilder();
    // The builder receives the same nested message references, not copies, along with the unknown
    // bytes.
    builder.userId = user_id;
    builder.audienceCommonInfo = audience_common_info;
    builder.videoUserInfo = video_user_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudienceInfo)) return false;
    AudienceInfo o = (AudienceInfo) other;
    // Nested values are compared through their own equals, so the comparison is deep; for
    // AudienceCommonInfo that includes its unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(audience_common_info, o.audience_common_info)
        && Internal.equals(video_user_info, o.video_user_info);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, seeded from the unknown fields and folded with
    // multiplier 37 in tag order, with null contributing 0; a result of 0 is recomputed on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (audience_common_info != null ? audience_common_info.hashCode() : 0);
      result = result * 37 + (video_user_info != null ? video_user_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (audience_common_info != null) builder.append(", audience_common_info=").append(audience_common_info);
    if (video_user_info != null) builder.append(", video_user_info=").append(video_user_info);
    // Nested values print through their own toString; with no field set, the output is
    // AudienceInfo{}.
    return builder.replace(0, 2, "AudienceInfo{").append('}').toString();
  }

  public static final class AudienceInfoBuilder extends Message.Builder<AudienceInfo, AudienceInfoBuilder> {
    public UserID userId;

    public AudienceCommonInfo audienceCommonInfo;

    public UserInfo videoUserInfo;

    public AudienceInfoBuilder() {
    }

    /**
     * 用户ID
     */
    public AudienceInfoBuilder setUserId(UserID userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 观众的共通信息
     */
    public AudienceInfoBuilder setAudienceCommonInfo(AudienceCommonInfo audienceCommonInfo) {
      this.audienceCommonInfo = audienceCommonInfo;
      return this;
    }

    /**
     * 视频层面看到的用户信息
     */
    public AudienceInfoBuilder setVideoUserInfo(UserInfo videoUserInfo) {
      this.videoUserInfo = videoUserInfo;
      return this;
    }

    @Override
    public AudienceInfo build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are frozen into the
      // message here.
      return new AudienceInfo(userId, audienceCommonInfo, videoUserInfo, super.buildUnknownFields());
    }
  }

  public static final class AudienceInfoAdapter extends ProtoAdapter<AudienceInfo> {
    public AudienceInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AudienceInfo.class);
    }

    @Override
    public int encodedSize(AudienceInfo value) {
      // Each nested size includes the tag key and the length prefix computed by that nested
      // adapter, so the total equals exactly what encode writes.
      return (value.user_id != null ? UserID.ADAPTER.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.audience_common_info != null ? AudienceCommonInfo.ADAPTER.encodedSizeWithTag(2, value.audience_common_info) : 0)
          + (value.video_user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.video_user_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudienceInfo value) throws IOException {
      // Known fields go out in tag order, and unknown bytes always go last, so a round trip moves
      // unknown tags after the known ones even if they arrived between them.
      if (value.user_id != null) UserID.ADAPTER.encodeWithTag(writer, 1, value.user_id);
      if (value.audience_common_info != null) AudienceCommonInfo.ADAPTER.encodeWithTag(writer, 2, value.audience_common_info);
      if (value.video_user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.video_user_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudienceInfo decode(ProtoReader reader) throws IOException {
      AudienceInfoBuilder builder = new AudienceInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier nested message instead of merging into it.
          case 1: builder.setUserId(UserID.ADAPTER.decode(reader)); break;
          case 2: builder.setAudienceCommonInfo(AudienceCommonInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setVideoUserInfo(UserInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read raw and kept, so it is re-emitted by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage to close this nested scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AudienceInfo redact(AudienceInfo value) {
      AudienceInfoBuilder builder = value.newBuilder();
      // Each nested message is swapped for its adapter's redacted copy; for AudienceCommonInfo
      // that only strips unknown fields. Null fields are skipped, so redact is never handed null.
      if (builder.userId != null) builder.userId = UserID.ADAPTER.redact(builder.userId);
      if (builder.audienceCommonInfo != null) builder.audienceCommonInfo = AudienceCommonInfo.ADAPTER.redact(builder.audienceCommonInfo);
      if (builder.videoUserInfo != null) builder.videoUserInfo = UserInfo.ADAPTER.redact(builder.videoUserInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
