/*
 * Holds six optional settings for a video ad's presentation: a UI type, two durations, two text
 * strings and a nested finish-mask message, as an immutable Wire protobuf message. Callers build
 * instances through Builder or get them from ADAPTER.decode. The nested adapter turns instances
 * into bytes and back, and keeps unrecognised fields so that a round trip does not lose them.
 * equals, hashCode and toString all read the same six fields plus those unknown bytes.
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

public final class AdFocusVideoStyleInfo extends Message<AdFocusVideoStyleInfo, AdFocusVideoStyleInfo.Builder> {
   /**
    * Created before the static block runs. It only references the class, so it does not depend on
    * the DEFAULT_ values being set yet.
    */
   public static final ProtoAdapter<AdFocusVideoStyleInfo> ADAPTER = new AdFocusVideoStyleInfo.AdFocusVideoStyleInfoAdapter();
   /**
    * Neither the constructor nor the Builder reads these defaults. A field left unset stays null,
    * is skipped when encoding and is left out of toString.
    */
   public static final AdVideoUiType DEFAULT_VIDEO_UI_TYPE;
   public static final Long DEFAULT_PLAY_DURATION;
   public static final String DEFAULT_AD_TIP_TEXT = "";
   public static final String DEFAULT_WIFI_PRE_LOADED_TIPS = "";
   public static final Long DEFAULT_WIFI_PRE_LOADED_TIPS_SHOW_DURATION;
   private static final long serialVersionUID = 0L;
   /**
    * Each tag number fixes the field's key on the wire. Changing a tag breaks compatibility with
    * bytes written under the old number.
    */
   @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdVideoUiType#ADAPTER"
   )
   public final AdVideoUiType video_ui_type;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long play_duration;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ad_tip_text;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String wifi_pre_loaded_tips;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long wifi_pre_loaded_tips_show_duration;
   @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo#ADAPTER"
   )
   public final AdPlayFinishMaskInfo finish_mask_info;

   public AdFocusVideoStyleInfo(AdVideoUiType video_ui_type, Long play_duration, String ad_tip_text, String wifi_pre_loaded_tips, Long wifi_pre_loaded_tips_show_duration, AdPlayFinishMaskInfo finish_mask_info) {
      // Supplies an empty unknown-field payload, so objects built in code carry nothing extra to
      // re-emit.
      this(video_ui_type, play_duration, ad_tip_text, wifi_pre_loaded_tips, wifi_pre_loaded_tips_show_duration, finish_mask_info, ByteString.EMPTY);
   }

   public AdFocusVideoStyleInfo(AdVideoUiType video_ui_type, Long play_duration, String ad_tip_text, String wifi_pre_loaded_tips, Long wifi_pre_loaded_tips_show_duration, AdPlayFinishMaskInfo finish_mask_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.video_ui_type = video_ui_type;
      this.play_duration = play_duration;
      this.ad_tip_text = ad_tip_text;
      this.wifi_pre_loaded_tips = wifi_pre_loaded_tips;
      this.wifi_pre_loaded_tips_show_duration = wifi_pre_loaded_tips_show_duration;
      this.finish_mask_info = finish_mask_info;
   }

   /**
    * Copies references, not deep copies, plus the unknown bytes. Changing the returned builder
    * leaves this immutable instance unchanged.
    */
   public AdFocusVideoStyleInfo.Builder newBuilder() {
      AdFocusVideoStyleInfo.Builder builder = new AdFocusVideoStyleInfo.Builder();
      builder.video_ui_type = this.video_ui_type;
      builder.play_duration = this.play_duration;
      builder.ad_tip_text = this.ad_tip_text;
      builder.wifi_pre_loaded_tips = this.wifi_pre_loaded_tips;
      builder.wifi_pre_loaded_tips_show_duration = this.wifi_pre_loaded_tips_show_duration;
      builder.finish_mask_info = this.finish_mask_info;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AdFocusVideoStyleInfo)) {
         return false;
      } else {
         AdFocusVideoStyleInfo o = (AdFocusVideoStyleInfo)other;
         // Unknown fields are compared first, so two messages with equal known fields but
         // different leftover bytes are unequal. Internal.equals treats two nulls as equal.
         return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.video_ui_type, o.video_ui_type)?false:(!Internal.equals(this.play_duration, o.play_duration)?false:(!Internal.equals(this.ad_tip_text, o.ad_tip_text)?false:(!Internal.equals(this.wifi_pre_loaded_tips, o.wifi_pre_loaded_tips)?false:(!Internal.equals(this.wifi_pre_loaded_tips_show_duration, o.wifi_pre_loaded_tips_show_duration)?false:Internal.equals(this.finish_mask_info, o.finish_mask_info))))));
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet. A
      // message whose real hash is 0 is recomputed on every call, which is harmless because the
      // fields never change.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.video_ui_type != null?this.video_ui_type.hashCode():0);
         result = result * 37 + (this.play_duration != null?this.play_duration.hashCode():0);
         result = result * 37 + (this.ad_tip_text != null?this.ad_tip_text.hashCode():0);
         result = result * 37 + (this.wifi_pre_loaded_tips != null?this.wifi_pre_loaded_tips.hashCode():0);
         result = result * 37 + (this.wifi_pre_loaded_tips_show_duration != null?this.wifi_pre_loaded_tips_show_duration.hashCode():0);
         result = result * 37 + (this.finish_mask_info != null?this.finish_mask_info.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.video_ui_type != null) {
         builder.append(", video_ui_type=");
         builder.append(this.video_ui_type);
      }

      if(this.play_duration != null) {
         builder.append(", play_duration=");
         builder.append(this.play_duration);
      }

      if(this.ad_tip_text != null) {
         builder.append(", ad_tip_text=");
         builder.append(this.ad_tip_text);
      }

      if(this.wifi_pre_loaded_tips != null) {
         builder.append(", wifi_pre_loaded_tips=");
         builder.append(this.wifi_pre_loaded_tips);
      }

      if(this.wifi_pre_loaded_tips_show_duration != null) {
         builder.append(", wifi_pre_loaded_tips_show_duration=");
         builder.append(this.wifi_pre_loaded_tips_show_duration);
      }

      if(this.finish_mask_info != null) {
         builder.append(", finish_mask_info=");
         builder.append(this.finish_mask_info);
      }

      // Each present field was added with a leading ", ". Replacing the first two characters turns
      // that into the class prefix, for example "AdFocusVideoStyleInfo{play_duration=5000}". With
      // no fields set, replace clamps to the empty buffer and yields "AdFocusVideoStyleInfo{}".
      return builder.replace(0, 2, "AdFocusVideoStyleInfo{").append('}').toString();
   }

   static {
      DEFAULT_VIDEO_UI_TYPE = AdVideoUiType.AD_VIDEO_UI_TYPE_UNKNOWN;
      DEFAULT_PLAY_DURATION = Long.valueOf(0L);
      DEFAULT_WIFI_PRE_LOADED_TIPS_SHOW_DURATION = Long.valueOf(0L);
   }

   private static final class AdFocusVideoStyleInfoAdapter extends ProtoAdapter<AdFocusVideoStyleInfo> {
      AdFocusVideoStyleInfoAdapter() {
         // Messages are length-prefixed when nested, which is why encodedSize must match encode
         // byte for byte.
         super(FieldEncoding.LENGTH_DELIMITED, AdFocusVideoStyleInfo.class);
      }

      public int encodedSize(AdFocusVideoStyleInfo value) {
         // Sums the keyed size of each non-null field plus the raw unknown bytes. For example,
         // play_duration=5 costs 2 bytes: a one-byte key for tag 2 as a varint, and one byte for
         // the value.
         return (value.video_ui_type != null?AdVideoUiType.ADAPTER.encodedSizeWithTag(1, value.video_ui_type):0) + (value.play_duration != null?ProtoAdapter.INT64.encodedSizeWithTag(2, value.play_duration):0) + (value.ad_tip_text != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.ad_tip_text):0) + (value.wifi_pre_loaded_tips != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.wifi_pre_loaded_tips):0) + (value.wifi_pre_loaded_tips_show_duration != null?ProtoAdapter.INT64.encodedSizeWithTag(5, value.wifi_pre_loaded_tips_show_duration):0) + (value.finish_mask_info != null?AdPlayFinishMaskInfo.ADAPTER.encodedSizeWithTag(6, value.finish_mask_info):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, AdFocusVideoStyleInfo value) throws IOException {
         if(value.video_ui_type != null) {
            AdVideoUiType.ADAPTER.encodeWithTag(writer, 1, value.video_ui_type);
         }

         if(value.play_duration != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.play_duration);
         }

         if(value.ad_tip_text != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ad_tip_text);
         }

         if(value.wifi_pre_loaded_tips != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.wifi_pre_loaded_tips);
         }

         if(value.wifi_pre_loaded_tips_show_duration != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.wifi_pre_loaded_tips_show_duration);
         }

         if(value.finish_mask_info != null) {
            AdPlayFinishMaskInfo.ADAPTER.encodeWithTag(writer, 6, value.finish_mask_info);
         }

         // Unknown fields are always written after the known ones, so re-encoding a decoded
         // message can move them relative to the original order.
         writer.writeBytes(value.unknownFields());
      }

      public AdFocusVideoStyleInfo decode(ProtoReader reader) throws IOException {
         AdFocusVideoStyleInfo.Builder builder = new AdFocusVideoStyleInfo.Builder();
         // The token marks this message's bounds. It must be passed back to endMessage so that a
         // nested read ends at the right byte.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // -1 means the message's bytes are used up, so the builder is finished with whatever
            // fields were seen.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               try {
                  builder.setVideoUiType(AdVideoUiType.ADAPTER.decode(reader));
               } catch (EnumConstantNotFoundException e) {
                  // An enum number with no matching constant is kept as a tag-1 varint unknown
                  // field, so it is written back out rather than dropped.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 2:
               // Setters overwrite, so when a tag appears twice the last value wins. This also
               // holds for tag 6, whose nested message is replaced, not merged.
               builder.setPlayDuration(ProtoAdapter.INT64.decode(reader));
               break;
            case 3:
               builder.setAdTipText(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.setWifiPreLoadedTips(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.setWifiPreLoadedTipsShowDuration(ProtoAdapter.INT64.decode(reader));
               break;
            case 6:
               builder.setFinishMaskInfo(AdPlayFinishMaskInfo.ADAPTER.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // Tags this class does not know are read raw in whatever encoding the key declares
               // and stored for round-tripping.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public AdFocusVideoStyleInfo redact(AdFocusVideoStyleInfo value) {
         AdFocusVideoStyleInfo.Builder builder = value.newBuilder();
         // Only the nested message is passed to its own redact. The scalar and string fields here
         // are copied unchanged.
         if(builder.finish_mask_info != null) {
            builder.finish_mask_info = AdPlayFinishMaskInfo.ADAPTER.redact(builder.finish_mask_info);
         }

         // Unknown bytes are dropped because their content cannot be checked.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Public mutable fields and chaining setters. build() does no checks, so any field may be left
    * null.
    */
   public static final class Builder extends Message.Builder<AdFocusVideoStyleInfo, AdFocusVideoStyleInfo.Builder> {
      public AdVideoUiType video_ui_type;
      public Long play_duration;
      public String ad_tip_text;
      public String wifi_pre_loaded_tips;
      public Long wifi_pre_loaded_tips_show_duration;
      public AdPlayFinishMaskInfo finish_mask_info;

      public AdFocusVideoStyleInfo.Builder setVideoUiType(AdVideoUiType video_ui_type) {
         this.video_ui_type = video_ui_type;
         return this;
      }

      public AdFocusVideoStyleInfo.Builder setPlayDuration(Long play_duration) {
         this.play_duration = play_duration;
         return this;
      }

      public AdFocusVideoStyleInfo.Builder setAdTipText(String ad_tip_text) {
         this.ad_tip_text = ad_tip_text;
         return this;
      }

      public AdFocusVideoStyleInfo.Builder setWifiPreLoadedTips(String wifi_pre_loaded_tips) {
         this.wifi_pre_loaded_tips = wifi_pre_loaded_tips;
         return this;
      }

      public AdFocusVideoStyleInfo.Builder setWifiPreLoadedTipsShowDuration(Long wifi_pre_loaded_tips_show_duration) {
         this.wifi_pre_loaded_tips_show_duration = wifi_pre_loaded_tips_show_duration;
         return this;
      }

      public AdFocusVideoStyleInfo.Builder setFinishMaskInfo(AdPlayFinishMaskInfo finish_mask_info) {
         this.finish_mask_info = finish_mask_info;
         return this;
      }

      public AdFocusVideoStyleInfo build() {
         // buildUnknownFields gathers what addUnknownField or addUnknownFields collected, during
         // decode or from newBuilder.
         return new AdFocusVideoStyleInfo(this.video_ui_type, this.play_duration, this.ad_tip_text, this.wifi_pre_loaded_tips, this.wifi_pre_loaded_tips_show_duration, this.finish_mask_info, super.buildUnknownFields());
      }
   }
}
