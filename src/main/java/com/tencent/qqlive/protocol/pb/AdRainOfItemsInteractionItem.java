/*
 * Models a "rain of items" interaction as an immutable Wire protobuf message with six tagged
 * fields: a common item, an animation-type enum, a banner flag, two repeated lists and physics
 * info. Callers fill a Builder, and build() passes its values to the constructor, which freezes
 * the lists. The nested ProtoAdapter writes, reads, sizes and redacts the wire form using tags 1
 * to 6. Tags it does not recognise, and enum numbers it cannot map, are kept as unknown fields, so
 * they survive a decode and re-encode.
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

public final class AdRainOfItemsInteractionItem extends Message<AdRainOfItemsInteractionItem, AdRainOfItemsInteractionItem.Builder> {
  /**
   * Shared codec for this message; both Message.encode and the generated callers go through this
   * instance.
   */
  public static final ProtoAdapter<AdRainOfItemsInteractionItem> ADAPTER = new ProtoAdapter_AdRainOfItemsInteractionItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor never substitutes this or DEFAULT_SHOW_ACTION_BANNER, so a field absent on the
   * wire stays null on the message.
   */
  public static final ERainOfItemsAnimationType DEFAULT_ANIMATION_TYPE = ERainOfItemsAnimationType.ERAIN_OF_ITEMS_ANIMATION_TYPE_UNKNOWN;

  public static final Boolean DEFAULT_SHOW_ACTION_BANNER = false;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER"
  )
  public final AdLightInteractionCommonItem common_item;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ERainOfItemsAnimationType#ADAPTER"
  )
  public final ERainOfItemsAnimationType animation_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_action_banner;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AdPictureInfo> icon_url_list;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdRainItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SplashAdRainItem> rain_items_list;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.AdPhysicalAnimationInfo#ADAPTER"
  )
  public final AdPhysicalAnimationInfo physics_info;

  public AdRainOfItemsInteractionItem(AdLightInteractionCommonItem common_item, ERainOfItemsAnimationType animation_type, Boolean show_action_banner, List<AdPictureInfo> icon_url_list, List<SplashAdRainItem> rain_items_list, AdPhysicalAnimationInfo physics_info) {
    this(common_item, animation_type, show_action_banner, icon_url_list, rain_items_list, physics_info, ByteString.EMPTY);
  }

  public AdRainOfItemsInteractionItem(AdLightInteractionCommonItem common_item, ERainOfItemsAnimationType animation_type, Boolean show_action_banner, List<AdPictureInfo> icon_url_list, List<SplashAdRainItem> rain_items_list, AdPhysicalAnimationInfo physics_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_item = common_item;
    this.animation_type = animation_type;
    this.show_action_banner = show_action_banner;
    // Copies into immutable lists, so later changes to the caller's or builder's list never reach
    // this message.
    this.icon_url_list = Internal.immutableCopyOf("icon_url_list", icon_url_list);
    this.rain_items_list = Internal.immutableCopyOf("rain_items_list", rain_items_list);
    this.physics_info = physics_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_item = common_item;
    builder.animation_type = animation_type;
    builder.show_action_banner = show_action_banner;
    // Gives the builder mutable copies of the frozen lists, so a builder can add to them, or
    // redact can rewrite their elements, without touching this instance.
    builder.icon_url_list = Internal.copyOf("icon_url_list", icon_url_list);
    builder.rain_items_list = Internal.copyOf("rain_items_list", rain_items_list);
    builder.physics_info = physics_info;
    // Carries unknown fields over, so a message rebuilt from this builder still re-encodes any
    // tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdRainOfItemsInteractionItem)) return false;
    AdRainOfItemsInteractionItem o = (AdRainOfItemsInteractionItem) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_item, o.common_item)
        && Internal.equals(animation_type, o.animation_type)
        && Internal.equals(show_action_banner, o.show_action_banner)
        && icon_url_list.equals(o.icon_url_list)
        && rain_items_list.equals(o.rain_items_list)
        && Internal.equals(physics_info, o.physics_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning "not yet computed"; a true
    // hash of 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 + fieldHash, with null counting as 0; for example a running 5 and
      // a null common_item give 185.
      result = result * 37 + (common_item != null ? common_item.hashCode() : 0);
      result = result * 37 + (animation_type != null ? animation_type.hashCode() : 0);
      result = result * 37 + (show_action_banner != null ? show_action_banner.hashCode() : 0);
      // List fields are never null after construction, so they are hashed without a null check.
      result = result * 37 + icon_url_list.hashCode();
      result = result * 37 + rain_items_list.hashCode();
      result = result * 37 + (physics_info != null ? physics_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_item != null) builder.append(", common_item=").append(common_item);
    if (animation_type != null) builder.append(", animation_type=").append(animation_type);
    if (show_action_banner != null) builder.append(", show_action_banner=").append(show_action_banner);
    if (!icon_url_list.isEmpty()) builder.append(", icon_url_list=").append(icon_url_list);
    if (!rain_items_list.isEmpty()) builder.append(", rain_items_list=").append(rain_items_list);
    if (physics_info != null) builder.append(", physics_info=").append(physics_info);
    // Each part starts with ", ", and replacing the first two characters turns the lead ", " into
    // the class header; with no fields set the builder is empty and the result is
    // "AdRainOfItemsInteractionItem{}".
    return builder.replace(0, 2, "AdRainOfItemsInteractionItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdRainOfItemsInteractionItem, Builder> {
    public AdLightInteractionCommonItem common_item;

    public ERainOfItemsAnimationType animation_type;

    public Boolean show_action_banner;

    public List<AdPictureInfo> icon_url_list;

    public List<SplashAdRainItem> rain_items_list;

    public AdPhysicalAnimationInfo physics_info;

    /**
     * Lists start empty and mutable because decode appends to them directly, one element per
     * repeated entry.
     */
    public Builder() {
      icon_url_list = Internal.newMutableList();
      rain_items_list = Internal.newMutableList();
    }

    public Builder common_item(AdLightInteractionCommonItem common_item) {
      this.common_item = common_item;
      return this;
    }

    public Builder animation_type(ERainOfItemsAnimationType animation_type) {
      this.animation_type = animation_type;
      return this;
    }

    public Builder show_action_banner(Boolean show_action_banner) {
      this.show_action_banner = show_action_banner;
      return this;
    }

    public Builder icon_url_list(List<AdPictureInfo> icon_url_list) {
      // Rejects null elements; the list itself is kept by reference until build() copies it, so
      // edits made by the caller before then still show up.
      Internal.checkElementsNotNull(icon_url_list);
      this.icon_url_list = icon_url_list;
      return this;
    }

    public Builder rain_items_list(List<SplashAdRainItem> rain_items_list) {
      Internal.checkElementsNotNull(rain_items_list);
      this.rain_items_list = rain_items_list;
      return this;
    }

    public Builder physics_info(AdPhysicalAnimationInfo physics_info) {
      this.physics_info = physics_info;
      return this;
    }

    @Override
    public AdRainOfItemsInteractionItem build() {
      // Collects any unknown fields that decode or addUnknownFields stored on this builder.
      return new AdRainOfItemsInteractionItem(common_item, animation_type, show_action_banner, icon_url_list, rain_items_list, physics_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdRainOfItemsInteractionItem extends ProtoAdapter<AdRainOfItemsInteractionItem> {
    public ProtoAdapter_AdRainOfItemsInteractionItem() {
      super(FieldEncoding.LENGTH_DELIMITED, AdRainOfItemsInteractionItem.class);
    }

    @Override
    public int encodedSize(AdRainOfItemsInteractionItem value) {
      // Must count exactly what encode writes; an empty repeated list adds 0 bytes, and each null
      // singular field is skipped.
      return (value.common_item != null ? AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, value.common_item) : 0)
          + (value.animation_type != null ? ERainOfItemsAnimationType.ADAPTER.encodedSizeWithTag(2, value.animation_type) : 0)
          + (value.show_action_banner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_action_banner) : 0)
          + AdPictureInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.icon_url_list)
          + SplashAdRainItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rain_items_list)
          + (value.physics_info != null ? AdPhysicalAnimationInfo.ADAPTER.encodedSizeWithTag(6, value.physics_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdRainOfItemsInteractionItem value) throws IOException {
      if (value.common_item != null) AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, value.common_item);
      if (value.animation_type != null) ERainOfItemsAnimationType.ADAPTER.encodeWithTag(writer, 2, value.animation_type);
      if (value.show_action_banner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.show_action_banner);
      // Repeated message fields are written as one tagged entry per element, and an empty list
      // writes nothing.
      AdPictureInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.icon_url_list);
      SplashAdRainItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rain_items_list);
      if (value.physics_info != null) AdPhysicalAnimationInfo.ADAPTER.encodeWithTag(writer, 6, value.physics_info);
      // Unknown fields go out last as raw bytes that already hold their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdRainOfItemsInteractionItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's length-delimited bounds; nextTag returns -1 when they are
      // reached, and endMessage closes them.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated singular tag overwrites the earlier value, so the last occurrence wins; for
          // a nested message this replaces it rather than merging.
          case 1: builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.animation_type(ERainOfItemsAnimationType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.show_action_banner(ProtoAdapter.BOOL.decode(reader)); break;
          // Lists grow by one element for each occurrence of tag 4 or 5, in wire order.
          case 4: builder.icon_url_list.add(AdPictureInfo.ADAPTER.decode(reader)); break;
          case 5: builder.rain_items_list.add(SplashAdRainItem.ADAPTER.decode(reader)); break;
          case 6: builder.physics_info(AdPhysicalAnimationInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their own wire encoding and kept, so the message can
            // forward fields from newer schemas.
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
    public AdRainOfItemsInteractionItem redact(AdRainOfItemsInteractionItem value) {
      // Works on a builder copy; the enum and Boolean fields are left as they are, and only the
      // nested messages are redacted.
      Builder builder = value.newBuilder();
      if (builder.common_item != null) builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
      // Rewrites each element of the builder's copied list in place with its redacted form.
      Internal.redactElements(builder.icon_url_list, AdPictureInfo.ADAPTER);
      Internal.redactElements(builder.rain_items_list, SplashAdRainItem.ADAPTER);
      if (builder.physics_info != null) builder.physics_info = AdPhysicalAnimationInfo.ADAPTER.redact(builder.physics_info);
      // Unknown fields are dropped, because their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
