/*
 * Models a card as an immutable Wire message under tags 1 to 6: an icon sub-message, several
 * strings, a repeated list of VIPWTRoomUser messages and an animation address. Builder gathers
 * values, and build() hands them to the full constructor, which stores the list through
 * Internal.immutableCopyOf. ProtoAdapter_VIPWTRoomCard encodes, decodes and redacts the card,
 * delegating the icon and each user to their own ADAPTER. Unlike the other fields, room_user_list
 * is used without any null check in equals, hashCode, toString and encoding; an empty list stands
 * for no users.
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

import okio.ByteString;

/**
 * 卡片信息
 */
public final class VIPWTRoomCard extends Message<VIPWTRoomCard, VIPWTRoomCard.Builder> {
  /**
   * This is the codec passed to the superclass by every constructor, and it is the entry point
   * callers use to encode or decode a card.
   */
  public static final ProtoAdapter<VIPWTRoomCard> ADAPTER = new ProtoAdapter_VIPWTRoomCard();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() never read these constants, so an unset string field stays null.
   */
  public static final String DEFAULT_ROOM_NAME = "";

  public static final String DEFAULT_VIDEO_NAME = "";

  public static final String DEFAULT_BG_URL = "";

  public static final String DEFAULT_PLAYING_LOTTIE_URL = "";

  /**
   * 影厅icon
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VIPWTRoomCardIcon#ADAPTER",
      tag = 1
  )
  public final VIPWTRoomCardIcon icon;

  /**
   * 影厅名字
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String room_name;

  /**
   * 视频名字
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String video_name;

  /**
   * 卡片背景图URL
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String bg_url;

  /**
   * 影厅用户列表
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VIPWTRoomUser#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 5
  )
  public final List<VIPWTRoomUser> room_user_list;

  /**
   * 动画地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String playing_lottie_url;

  /**
   * Convenience form for fresh messages, which have no unknown fields.
   */
  public VIPWTRoomCard(VIPWTRoomCardIcon icon, String room_name, String video_name, String bg_url,
      List<VIPWTRoomUser> room_user_list, String playing_lottie_url) {
    this(icon, room_name, video_name, bg_url, room_user_list, playing_lottie_url, ByteString.EMPTY);
  }

  public VIPWTRoomCard(VIPWTRoomCardIcon icon, String room_name, String video_name, String bg_url,
      List<VIPWTRoomUser> room_user_list, String playing_lottie_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.icon = icon;
    this.room_name = room_name;
    this.video_name = video_name;
    this.bg_url = bg_url;
    // Only the list goes through Internal.immutableCopyOf; the icon message and the strings are
    // stored exactly as given.
    this.room_user_list = Internal.immutableCopyOf("room_user_list", room_user_list);
    this.playing_lottie_url = playing_lottie_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.icon = icon;
    builder.room_name = room_name;
    builder.video_name = video_name;
    builder.bg_url = bg_url;
    // The builder takes its list from Internal.copyOf rather than from this message's field, so
    // code working on the builder does not touch the list held here.
    builder.room_user_list = Internal.copyOf("room_user_list", room_user_list);
    builder.playing_lottie_url = playing_lottie_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPWTRoomCard)) return false;
    VIPWTRoomCard o = (VIPWTRoomCard) other;
    // The list is compared with List.equals, element by element, so the same users in a different
    // order make the cards unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(icon, o.icon)
        && Internal.equals(room_name, o.room_name)
        && Internal.equals(video_name, o.video_name)
        && Internal.equals(bg_url, o.bg_url)
        && room_user_list.equals(o.room_user_list)
        && Internal.equals(playing_lottie_url, o.playing_lottie_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
      result = result * 37 + (video_name != null ? video_name.hashCode() : 0);
      result = result * 37 + (bg_url != null ? bg_url.hashCode() : 0);
      // The list hash is added without a null guard; an empty list still contributes its own hash
      // value.
      result = result * 37 + room_user_list.hashCode();
      result = result * 37 + (playing_lottie_url != null ? playing_lottie_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (icon != null) builder.append(", icon=").append(icon);
    if (room_name != null) builder.append(", room_name=").append(room_name);
    if (video_name != null) builder.append(", video_name=").append(video_name);
    if (bg_url != null) builder.append(", bg_url=").append(bg_url);
    // The list is printed only when it is non-empty, so a card with no users shows no
    // room_user_list entry.
    if (!room_user_list.isEmpty()) builder.append(", room_user_list=").append(room_user_list);
    if (playing_lottie_url != null) builder.append(", playing_lottie_url=").append(playing_lottie_url);
    return builder.replace(0, 2, "VIPWTRoomCard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VIPWTRoomCard, Builder> {
    public VIPWTRoomCardIcon icon;

    public String room_name;

    public String video_name;

    public String bg_url;

    public List<VIPWTRoomUser> room_user_list;

    public String playing_lottie_url;

    /**
     * The builder starts with a mutable empty list because decode appends to it with add directly,
     * not through the setter.
     */
    public Builder() {
      room_user_list = Internal.newMutableList();
    }

    /**
     * 影厅icon
     */
    public Builder icon(VIPWTRoomCardIcon icon) {
      this.icon = icon;
      return this;
    }

    /**
     * 影厅名字
     */
    public Builder room_name(String room_name) {
      this.room_name = room_name;
      return this;
    }

    /**
     * 视频名字
     */
    public Builder video_name(String video_name) {
      this.video_name = video_name;
      return this;
    }

    /**
     * 卡片背景图URL
     */
    public Builder bg_url(String bg_url) {
      this.bg_url = bg_url;
      return this;
    }

    /**
     * 影厅用户列表
     */
    public Builder room_user_list(List<VIPWTRoomUser> room_user_list) {
      // After the element check, the setter keeps the caller's list object itself, so changes made
      // to that list before build() appear in the built card.
      Internal.checkElementsNotNull(room_user_list);
      this.room_user_list = room_user_list;
      return this;
    }

    /**
     * 动画地址
     */
    public Builder playing_lottie_url(String playing_lottie_url) {
      this.playing_lottie_url = playing_lottie_url;
      return this;
    }

    @Override
    public VIPWTRoomCard build() {
      return new VIPWTRoomCard(icon, room_name, video_name, bg_url, room_user_list, playing_lottie_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VIPWTRoomCard extends ProtoAdapter<VIPWTRoomCard> {
    public ProtoAdapter_VIPWTRoomCard() {
      super(FieldEncoding.LENGTH_DELIMITED, VIPWTRoomCard.class);
    }

    @Override
    public int encodedSize(VIPWTRoomCard value) {
      // asRepeated sums one tagged entry per user, and an empty list adds 0. This total must stay
      // in step with encode.
      return (value.icon != null ? VIPWTRoomCardIcon.ADAPTER.encodedSizeWithTag(1, value.icon) : 0)
          + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_name) : 0)
          + (value.video_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_name) : 0)
          + (value.bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg_url) : 0)
          + VIPWTRoomUser.ADAPTER.asRepeated().encodedSizeWithTag(5, value.room_user_list)
          + (value.playing_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.playing_lottie_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPWTRoomCard value) throws IOException {
      if (value.icon != null) VIPWTRoomCardIcon.ADAPTER.encodeWithTag(writer, 1, value.icon);
      if (value.room_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name);
      if (value.video_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_name);
      if (value.bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg_url);
      // Each user is written as its own tag-5 entry, placed between bg_url and playing_lottie_url
      // to keep tag order.
      VIPWTRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.room_user_list);
      if (value.playing_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.playing_lottie_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPWTRoomCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.icon(VIPWTRoomCardIcon.ADAPTER.decode(reader)); break;
          case 2: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.bg_url(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-5 occurrence appends one user, so three occurrences in the stream give a
          // three-element list in arrival order.
          case 5: builder.room_user_list.add(VIPWTRoomUser.ADAPTER.decode(reader)); break;
          case 6: builder.playing_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and kept, so
          // re-encoding the card preserves them.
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
     * Redaction reaches into nested messages: the icon and each user go through their own
     * adapter's redact before the unknown fields are dropped.
     */
    @Override
    public VIPWTRoomCard redact(VIPWTRoomCard value) {
      Builder builder = value.newBuilder();
      if (builder.icon != null) builder.icon = VIPWTRoomCardIcon.ADAPTER.redact(builder.icon);
      // redactElements returns nothing, so its result lands in the builder's own list, which
      // build() then hands to the constructor.
      Internal.redactElements(builder.room_user_list, VIPWTRoomUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
