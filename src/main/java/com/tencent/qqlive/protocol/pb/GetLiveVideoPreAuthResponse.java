/*
 * Holds the reply to a live-video pre-authorization request as an immutable Wire protobuf message:
 * a map of stream ids to addresses, a pay status, a tips string, several optional nested prompt
 * messages and a repeated list of privilege toasts. The nested ProtoAdapter turns bytes into a
 * Builder, field by field, and then into a message, and writes messages back out in tag order.
 * newBuilder and Builder.build move values between the two forms, and redact uses that round trip
 * to strip nested content. Fields with unrecognized tags or enum numbers are kept as unknown
 * fields, so re-encoding does not lose them.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetLiveVideoPreAuthResponse extends Message<GetLiveVideoPreAuthResponse, GetLiveVideoPreAuthResponse.Builder> {
  /**
   * This is the single shared adapter instance. The constructor hands it to Message through super,
   * and other messages that embed this one refer to it by this name.
   */
  public static final ProtoAdapter<GetLiveVideoPreAuthResponse> ADAPTER = new ProtoAdapter_GetLiveVideoPreAuthResponse();

  private static final long serialVersionUID = 0L;

  public static final LivePayInfoStatus DEFAULT_LIVE_PAYINFO_STATUS = LivePayInfoStatus.LIVE_PAYINFO_STATUS_UNSPECIFIED;

  public static final String DEFAULT_PLAYER_TOP_TIPS = "";

  /**
   * 流id和地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> live_video_info;

  /**
   * 是否需要付费
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LivePayInfoStatus#ADAPTER"
  )
  public final LivePayInfoStatus live_payinfo_status;

  /**
   * 播放器提示 文案
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String player_top_tips;

  /**
   * 试看时间和转化预警
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.PlayerPayViewInfo#ADAPTER"
  )
  public final PlayerPayViewInfo player_pay_view_info;

  /**
   * 激励视频
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.RewardInfo#ADAPTER"
  )
  public final RewardInfo reward_ad_info;

  /**
   * 直播功能vip特权提示
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.VIPPlayerTopToast#ADAPTER"
  )
  public final VIPPlayerTopToast vip_player_top_toast;

  /**
   * 直播功能vip特权提示[多个]
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.VIPPrivilegeToast#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VIPPrivilegeToast> privilege_toast;

  /**
   * Used when building from code rather than from bytes, so the message starts with no unknown
   * fields.
   */
  public GetLiveVideoPreAuthResponse(Map<String, String> live_video_info,
      LivePayInfoStatus live_payinfo_status, String player_top_tips,
      PlayerPayViewInfo player_pay_view_info, RewardInfo reward_ad_info,
      VIPPlayerTopToast vip_player_top_toast, List<VIPPrivilegeToast> privilege_toast) {
    this(live_video_info, live_payinfo_status, player_top_tips, player_pay_view_info, reward_ad_info, vip_player_top_toast, privilege_toast, ByteString.EMPTY);
  }

  public GetLiveVideoPreAuthResponse(Map<String, String> live_video_info,
      LivePayInfoStatus live_payinfo_status, String player_top_tips,
      PlayerPayViewInfo player_pay_view_info, RewardInfo reward_ad_info,
      VIPPlayerTopToast vip_player_top_toast, List<VIPPrivilegeToast> privilege_toast,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only the map and the list go through Internal.immutableCopyOf. equals, hashCode and toString
    // then use these two fields directly, while every single-valued field may be null and is
    // null-checked at each use.
    this.live_video_info = Internal.immutableCopyOf("live_video_info", live_video_info);
    this.live_payinfo_status = live_payinfo_status;
    this.player_top_tips = player_top_tips;
    this.player_pay_view_info = player_pay_view_info;
    this.reward_ad_info = reward_ad_info;
    this.vip_player_top_toast = vip_player_top_toast;
    this.privilege_toast = Internal.immutableCopyOf("privilege_toast", privilege_toast);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The collections pass through Internal.copyOf, so the returned builder gets its own map and
    // list to edit. The single-valued fields are shared references to immutable values.
    builder.live_video_info = Internal.copyOf("live_video_info", live_video_info);
    builder.live_payinfo_status = live_payinfo_status;
    builder.player_top_tips = player_top_tips;
    builder.player_pay_view_info = player_pay_view_info;
    builder.reward_ad_info = reward_ad_info;
    builder.vip_player_top_toast = vip_player_top_toast;
    builder.privilege_toast = Internal.copyOf("privilege_toast", privilege_toast);
    // Unknown fields are carried over, so a message rebuilt from this builder keeps any tags it
    // did not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLiveVideoPreAuthResponse)) return false;
    GetLiveVideoPreAuthResponse o = (GetLiveVideoPreAuthResponse) other;
    // Unknown fields count toward equality. Two messages with the same known fields but different
    // unrecognized bytes are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && live_video_info.equals(o.live_video_info)
        && Internal.equals(live_payinfo_status, o.live_payinfo_status)
        && Internal.equals(player_top_tips, o.player_top_tips)
        && Internal.equals(player_pay_view_info, o.player_pay_view_info)
        && Internal.equals(reward_ad_info, o.reward_ad_info)
        && Internal.equals(vip_player_top_toast, o.vip_player_top_toast)
        && privilege_toast.equals(o.privilege_toast);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, and 0 means not computed
    // yet. A message whose real hash works out to 0 is therefore recomputed on every call, which
    // gives the same answer, only more slowly.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + live_video_info.hashCode();
      result = result * 37 + (live_payinfo_status != null ? live_payinfo_status.hashCode() : 0);
      result = result * 37 + (player_top_tips != null ? player_top_tips.hashCode() : 0);
      result = result * 37 + (player_pay_view_info != null ? player_pay_view_info.hashCode() : 0);
      result = result * 37 + (reward_ad_info != null ? reward_ad_info.hashCode() : 0);
      result = result * 37 + (vip_player_top_toast != null ? vip_player_top_toast.hashCode() : 0);
      result = result * 37 + privilege_toast.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " separator. Empty collections and null
    // fields are left out.
    StringBuilder builder = new StringBuilder();
    if (!live_video_info.isEmpty()) builder.append(", live_video_info=").append(live_video_info);
    if (live_payinfo_status != null) builder.append(", live_payinfo_status=").append(live_payinfo_status);
    if (player_top_tips != null) builder.append(", player_top_tips=").append(player_top_tips);
    if (player_pay_view_info != null) builder.append(", player_pay_view_info=").append(player_pay_view_info);
    if (reward_ad_info != null) builder.append(", reward_ad_info=").append(reward_ad_info);
    if (vip_player_top_toast != null) builder.append(", vip_player_top_toast=").append(vip_player_top_toast);
    if (!privilege_toast.isEmpty()) builder.append(", privilege_toast=").append(privilege_toast);
    // The first two characters, the leading ", ", are replaced by the class name and brace. For
    // example, ", player_top_tips=hi" becomes "GetLiveVideoPreAuthResponse{player_top_tips=hi}".
    // With no fields, StringBuilder.replace clamps the range on the empty builder and the result
    // is "GetLiveVideoPreAuthResponse{}".
    return builder.replace(0, 2, "GetLiveVideoPreAuthResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetLiveVideoPreAuthResponse, Builder> {
    public Map<String, String> live_video_info;

    public LivePayInfoStatus live_payinfo_status;

    public String player_top_tips;

    public PlayerPayViewInfo player_pay_view_info;

    public RewardInfo reward_ad_info;

    public VIPPlayerTopToast vip_player_top_toast;

    public List<VIPPrivilegeToast> privilege_toast;

    /**
     * The map and list start empty and mutable, so decode can add entries with putAll and add
     * without calling the setters.
     */
    public Builder() {
      live_video_info = Internal.newMutableMap();
      privilege_toast = Internal.newMutableList();
    }

    /**
     * 是否需要付费
     */
    public Builder live_payinfo_status(LivePayInfoStatus live_payinfo_status) {
      this.live_payinfo_status = live_payinfo_status;
      return this;
    }

    /**
     * 流id和地址
     */
    public Builder live_video_info(Map<String, String> live_video_info) {
      // Null elements are rejected here. The caller's map itself is stored, not a copy, so changes
      // the caller makes before build() are seen by build().
      Internal.checkElementsNotNull(live_video_info);
      this.live_video_info = live_video_info;
      return this;
    }

    /**
     * 试看时间和转化预警
     */
    public Builder player_pay_view_info(PlayerPayViewInfo player_pay_view_info) {
      this.player_pay_view_info = player_pay_view_info;
      return this;
    }

    /**
     * 播放器提示 文案
     */
    public Builder player_top_tips(String player_top_tips) {
      this.player_top_tips = player_top_tips;
      return this;
    }

    /**
     * 直播功能vip特权提示[多个]
     */
    public Builder privilege_toast(List<VIPPrivilegeToast> privilege_toast) {
      // This works the same way as the map setter: null elements are refused, and the caller's
      // list is kept as-is until build().
      Internal.checkElementsNotNull(privilege_toast);
      this.privilege_toast = privilege_toast;
      return this;
    }

    /**
     * 激励视频
     */
    public Builder reward_ad_info(RewardInfo reward_ad_info) {
      this.reward_ad_info = reward_ad_info;
      return this;
    }

    /**
     * 直播功能vip特权提示
     */
    public Builder vip_player_top_toast(VIPPlayerTopToast vip_player_top_toast) {
      this.vip_player_top_toast = vip_player_top_toast;
      return this;
    }

    @Override
    public GetLiveVideoPreAuthResponse build() {
      // super.buildUnknownFields() gathers the unknown fields added during decode or carried over
      // by newBuilder.
      return new GetLiveVideoPreAuthResponse(live_video_info, live_payinfo_status, player_top_tips, player_pay_view_info, reward_ad_info, vip_player_top_toast, privilege_toast, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetLiveVideoPreAuthResponse extends ProtoAdapter<GetLiveVideoPreAuthResponse> {
    /**
     * A map is sent on the wire as repeated key/value entries under tag 1. This one adapter turns
     * string-to-string maps into entries and back, and it is used by encodedSize, encode and
     * decode.
     */
    private final ProtoAdapter<Map<String, String>> live_video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_GetLiveVideoPreAuthResponse() {
      // LENGTH_DELIMITED is the wire type for embedded messages, so a parent message writes this
      // one as a length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, GetLiveVideoPreAuthResponse.class);
    }

    @Override
    public int encodedSize(GetLiveVideoPreAuthResponse value) {
      // This must count exactly what encode writes. A null single field adds 0 here, just as
      // encode skips it, and the unknown-field bytes are added last.
      return live_video_info.encodedSizeWithTag(1, value.live_video_info)
          + (value.live_payinfo_status != null ? LivePayInfoStatus.ADAPTER.encodedSizeWithTag(2, value.live_payinfo_status) : 0)
          + (value.player_top_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.player_top_tips) : 0)
          + (value.player_pay_view_info != null ? PlayerPayViewInfo.ADAPTER.encodedSizeWithTag(4, value.player_pay_view_info) : 0)
          + (value.reward_ad_info != null ? RewardInfo.ADAPTER.encodedSizeWithTag(5, value.reward_ad_info) : 0)
          + (value.vip_player_top_toast != null ? VIPPlayerTopToast.ADAPTER.encodedSizeWithTag(6, value.vip_player_top_toast) : 0)
          + VIPPrivilegeToast.ADAPTER.asRepeated().encodedSizeWithTag(7, value.privilege_toast)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLiveVideoPreAuthResponse value) throws IOException {
      // Fields are written in tag order, 1 through 7. Null single fields are omitted entirely.
      live_video_info.encodeWithTag(writer, 1, value.live_video_info);
      if (value.live_payinfo_status != null) LivePayInfoStatus.ADAPTER.encodeWithTag(writer, 2, value.live_payinfo_status);
      if (value.player_top_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.player_top_tips);
      if (value.player_pay_view_info != null) PlayerPayViewInfo.ADAPTER.encodeWithTag(writer, 4, value.player_pay_view_info);
      if (value.reward_ad_info != null) RewardInfo.ADAPTER.encodeWithTag(writer, 5, value.reward_ad_info);
      if (value.vip_player_top_toast != null) VIPPlayerTopToast.ADAPTER.encodeWithTag(writer, 6, value.vip_player_top_toast);
      VIPPrivilegeToast.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.privilege_toast);
      // The retained unknown-field bytes are written back verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLiveVideoPreAuthResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by beginMessage must be handed to endMessage after the loop, which
      // closes this message's length-delimited region.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A single field that appears more than once
      // ends up holding its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as its own tag-1 record and is merged in. If a key is repeated,
          // the later value replaces the earlier one.
          case 1: builder.live_video_info.putAll(live_video_info.decode(reader)); break;
          case 2: {
            try {
              builder.live_payinfo_status(LivePayInfoStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is stored as a raw VARINT unknown field
              // under tag 2 instead of failing the decode. The number is widened to long for that
              // encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.player_top_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.player_pay_view_info(PlayerPayViewInfo.ADAPTER.decode(reader)); break;
          case 5: builder.reward_ad_info(RewardInfo.ADAPTER.decode(reader)); break;
          case 6: builder.vip_player_top_toast(VIPPlayerTopToast.ADAPTER.decode(reader)); break;
          // Each element of the repeated field arrives separately and is appended in arrival
          // order.
          case 7: builder.privilege_toast.add(VIPPrivilegeToast.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognized tag, the wire type is read first so the raw value can be
            // consumed and kept, rather than dropped.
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
    public GetLiveVideoPreAuthResponse redact(GetLiveVideoPreAuthResponse value) {
      Builder builder = value.newBuilder();
      if (builder.player_pay_view_info != null) builder.player_pay_view_info = PlayerPayViewInfo.ADAPTER.redact(builder.player_pay_view_info);
      if (builder.reward_ad_info != null) builder.reward_ad_info = RewardInfo.ADAPTER.redact(builder.reward_ad_info);
      if (builder.vip_player_top_toast != null) builder.vip_player_top_toast = VIPPlayerTopToast.ADAPTER.redact(builder.vip_player_top_toast);
      // Each privilege toast in the builder's list is replaced in place by its redacted version.
      Internal.redactElements(builder.privilege_toast, VIPPrivilegeToast.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
