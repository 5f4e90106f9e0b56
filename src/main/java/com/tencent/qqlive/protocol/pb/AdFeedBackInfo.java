/*
 * Holds the ad feedback settings message and converts it to and from protobuf bytes using Wire.
 * Callers fill a Builder, and its build() hands the fields plus the collected unknown fields to
 * the full constructor. ProtoAdapter_AdFeedBackInfo encodes field by field and decodes by feeding
 * each tag into a fresh Builder. newBuilder() goes the other way, seeding a Builder from an
 * existing message so it can be edited and rebuilt. The built message has only final fields, and
 * its hash is cached in the inherited hashCode field.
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

public final class AdFeedBackInfo extends Message<AdFeedBackInfo, AdFeedBackInfo.Builder> {
  public static final ProtoAdapter<AdFeedBackInfo> ADAPTER = new ProtoAdapter_AdFeedBackInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these default constants, so an absent field stays
   * null in the message.
   */
  public static final Boolean DEFAULT_CAN_COMPLAIN = false;

  public static final String DEFAULT_COMPLAIN_URL = "";

  public static final Boolean DEFAULT_CAN_DISLIKE = false;

  public static final String DEFAULT_DIALOG_TITLE = "";

  public static final String DEFAULT_DISMISS_TOAST_TIP = "";

  public static final AdFeedBackIconStyle DEFAULT_FEEDBACKICONSTYLE = AdFeedBackIconStyle.AD_FEED_BACK_ICON_STYLE_UNKNOWN;

  /**
   * 是否可以投诉
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_complain;

  /**
   * 投诉地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String complain_url;

  /**
   * 是否可以不喜欢
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_dislike;

  /**
   * 反馈项目
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.AdDislikeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AdDislikeItem> dislike_item_list;

  /**
   * 反馈弹窗Title
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialog_title;

  /**
   * 提交后弹窗提示文案
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dismiss_toast_tip;

  /**
   * 反馈icon样式
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackIconStyle#ADAPTER"
  )
  public final AdFeedBackIconStyle feedbackIconStyle;

  /**
   * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY to the
   * full constructor.
   */
  public AdFeedBackInfo(Boolean can_complain, String complain_url, Boolean can_dislike,
      List<AdDislikeItem> dislike_item_list, String dialog_title, String dismiss_toast_tip,
      AdFeedBackIconStyle feedbackIconStyle) {
    this(can_complain, complain_url, can_dislike, dislike_item_list, dialog_title, dismiss_toast_tip, feedbackIconStyle, ByteString.EMPTY);
  }

  public AdFeedBackInfo(Boolean can_complain, String complain_url, Boolean can_dislike,
      List<AdDislikeItem> dislike_item_list, String dialog_title, String dismiss_toast_tip,
      AdFeedBackIconStyle feedbackIconStyle, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.can_complain = can_complain;
    this.complain_url = complain_url;
    this.can_dislike = can_dislike;
    // Unlike the other fields, the list goes through Internal.immutableCopyOf. equals, hashCode
    // and toString call methods on it without a null check, so it must end up non-null.
    this.dislike_item_list = Internal.immutableCopyOf("dislike_item_list", dislike_item_list);
    this.dialog_title = dialog_title;
    this.dismiss_toast_tip = dismiss_toast_tip;
    this.feedbackIconStyle = feedbackIconStyle;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.can_complain = can_complain;
    builder.complain_url = complain_url;
    builder.can_dislike = can_dislike;
    builder.dislike_item_list = Internal.copyOf("dislike_item_list", dislike_item_list);
    builder.dialog_title = dialog_title;
    builder.dismiss_toast_tip = dismiss_toast_tip;
    builder.feedbackIconStyle = feedbackIconStyle;
    // Carrying unknown fields over means a message rebuilt from this Builder still holds the tags
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdFeedBackInfo)) return false;
    AdFeedBackInfo o = (AdFeedBackInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different preserved tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(can_complain, o.can_complain)
        && Internal.equals(complain_url, o.complain_url)
        && Internal.equals(can_dislike, o.can_dislike)
        && dislike_item_list.equals(o.dislike_item_list)
        && Internal.equals(dialog_title, o.dialog_title)
        && Internal.equals(dismiss_toast_tip, o.dismiss_toast_tip)
        && Internal.equals(feedbackIconStyle, o.feedbackIconStyle);
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed. A message whose hash really comes out as 0 is
    // recomputed on each call, which gives the same answer because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, a running result of 5 and a null can_complain give 5*37+0 = 185.
      result = result * 37 + (can_complain != null ? can_complain.hashCode() : 0);
      result = result * 37 + (complain_url != null ? complain_url.hashCode() : 0);
      result = result * 37 + (can_dislike != null ? can_dislike.hashCode() : 0);
      result = result * 37 + dislike_item_list.hashCode();
      result = result * 37 + (dialog_title != null ? dialog_title.hashCode() : 0);
      result = result * 37 + (dismiss_toast_tip != null ? dismiss_toast_tip.hashCode() : 0);
      result = result * 37 + (feedbackIconStyle != null ? feedbackIconStyle.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a ", name=value" piece; null fields and an empty list are skipped.
    if (can_complain != null) builder.append(", can_complain=").append(can_complain);
    if (complain_url != null) builder.append(", complain_url=").append(complain_url);
    if (can_dislike != null) builder.append(", can_dislike=").append(can_dislike);
    if (!dislike_item_list.isEmpty()) builder.append(", dislike_item_list=").append(dislike_item_list);
    if (dialog_title != null) builder.append(", dialog_title=").append(dialog_title);
    if (dismiss_toast_tip != null) builder.append(", dismiss_toast_tip=").append(dismiss_toast_tip);
    if (feedbackIconStyle != null) builder.append(", feedbackIconStyle=").append(feedbackIconStyle);
    // Replacing the first two characters swaps the leading ", " for the class name. With only
    // can_complain=true this gives "AdFeedBackInfo{can_complain=true}"; with nothing set the
    // buffer is empty and the result is "AdFeedBackInfo{}".
    return builder.replace(0, 2, "AdFeedBackInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its fields are public so the adapter can append to
   * dislike_item_list directly while decoding.
   */
  public static final class Builder extends Message.Builder<AdFeedBackInfo, Builder> {
    public Boolean can_complain;

    public String complain_url;

    public Boolean can_dislike;

    public List<AdDislikeItem> dislike_item_list;

    public String dialog_title;

    public String dismiss_toast_tip;

    public AdFeedBackIconStyle feedbackIconStyle;

    public Builder() {
      // Starts with an empty mutable list so decode can append repeated tag 4 elements without a
      // null check.
      dislike_item_list = Internal.newMutableList();
    }

    /**
     * 是否可以投诉
     */
    public Builder can_complain(Boolean can_complain) {
      this.can_complain = can_complain;
      return this;
    }

    /**
     * 投诉地址
     */
    public Builder complain_url(String complain_url) {
      this.complain_url = complain_url;
      return this;
    }

    /**
     * 是否可以不喜欢
     */
    public Builder can_dislike(Boolean can_dislike) {
      this.can_dislike = can_dislike;
      return this;
    }

    /**
     * 反馈项目
     */
    public Builder dislike_item_list(List<AdDislikeItem> dislike_item_list) {
      // The element check runs before storing. The caller's list is then kept as given, so later
      // edits to that list affect what build() receives.
      Internal.checkElementsNotNull(dislike_item_list);
      this.dislike_item_list = dislike_item_list;
      return this;
    }

    /**
     * 反馈弹窗Title
     */
    public Builder dialog_title(String dialog_title) {
      this.dialog_title = dialog_title;
      return this;
    }

    /**
     * 提交后弹窗提示文案
     */
    public Builder dismiss_toast_tip(String dismiss_toast_tip) {
      this.dismiss_toast_tip = dismiss_toast_tip;
      return this;
    }

    /**
     * 反馈icon样式
     */
    public Builder feedbackIconStyle(AdFeedBackIconStyle feedbackIconStyle) {
      this.feedbackIconStyle = feedbackIconStyle;
      return this;
    }

    @Override
    public AdFeedBackInfo build() {
      // super.buildUnknownFields() packs every tag collected through addUnknownField into the
      // bytes the message keeps.
      return new AdFeedBackInfo(can_complain, complain_url, can_dislike, dislike_item_list, dialog_title, dismiss_toast_tip, feedbackIconStyle, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdFeedBackInfo extends ProtoAdapter<AdFeedBackInfo> {
    public ProtoAdapter_AdFeedBackInfo() {
      // LENGTH_DELIMITED means that, when nested inside another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdFeedBackInfo.class);
    }

    @Override
    public int encodedSize(AdFeedBackInfo value) {
      // This must add up to exactly the bytes encode writes: the same null checks, the same tags,
      // and the unknown fields' raw size at the end. A null field contributes 0 bytes because
      // encode does not write it.
      return (value.can_complain != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.can_complain) : 0)
          + (value.complain_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.complain_url) : 0)
          + (value.can_dislike != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.can_dislike) : 0)
          + AdDislikeItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.dislike_item_list)
          + (value.dialog_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.dialog_title) : 0)
          + (value.dismiss_toast_tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.dismiss_toast_tip) : 0)
          + (value.feedbackIconStyle != null ? AdFeedBackIconStyle.ADAPTER.encodedSizeWithTag(7, value.feedbackIconStyle) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdFeedBackInfo value) throws IOException {
      // Fields are written in tag order and only when non-null, so unset fields leave no bytes on
      // the wire.
      if (value.can_complain != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.can_complain);
      if (value.complain_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.complain_url);
      if (value.can_dislike != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.can_dislike);
      AdDislikeItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.dislike_item_list);
      if (value.dialog_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.dialog_title);
      if (value.dismiss_toast_tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.dismiss_toast_tip);
      if (value.feedbackIconStyle != null) AdFeedBackIconStyle.ADAPTER.encodeWithTag(writer, 7, value.feedbackIconStyle);
      // Preserved unknown fields are written back unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdFeedBackInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop. nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.can_complain(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.complain_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.can_dislike(ProtoAdapter.BOOL.decode(reader)); break;
          // Tag 4 may occur many times; each occurrence appends one item, keeping wire order.
          case 4: builder.dislike_item_list.add(AdDislikeItem.ADAPTER.decode(reader)); break;
          case 5: builder.dialog_title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.dismiss_toast_tip(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.feedbackIconStyle(AdFeedBackIconStyle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number the enum does not define is kept as an unknown VARINT field instead of
              // failing, so it survives re-encoding. For example, style 9 leaves feedbackIconStyle
              // null and stores tag 7 with value 9.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so fields
            // this class does not know pass through unchanged.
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
    public AdFeedBackInfo redact(AdFeedBackInfo value) {
      // Redaction keeps the scalar fields, redacts each dislike item with that item's own adapter,
      // and drops the unknown fields.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.dislike_item_list, AdDislikeItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
