/*
 * Defines an immutable protobuf message, read and written through the Wire runtime, that carries a
 * scene enum, three strings and a list of BundleInfo records. Messages come from the constructors
 * or from the nested Builder, whose build() passes its fields to the full constructor. The nested
 * adapter turns a message into tagged bytes and back. encodedSize and encode walk tags 1 to 5 and
 * then append the unknown bytes. decode fills a fresh Builder tag by tag and builds it when the
 * reader reports the end.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class GetUpdatedPackageByResourceVersionRequest extends Message<GetUpdatedPackageByResourceVersionRequest, GetUpdatedPackageByResourceVersionRequest.Builder> {
   public static final ProtoAdapter<GetUpdatedPackageByResourceVersionRequest> ADAPTER = new GetUpdatedPackageByResourceVersionRequest.ProtoAdapter_GetUpdatedPackageByResourceVersionRequest();
   private static final long serialVersionUID = 0L;
   /**
    * Set in the static block below. An absent field decodes as null, not as this or any other
    * DEFAULT_ constant.
    */
   public static final SceneType DEFAULT_SCENE_TYPE;
   public static final String DEFAULT_APP_ID = "";
   public static final String DEFAULT_APP_VERSION = "";
   public static final String DEFAULT_DEVICE_ID = "";
   /**
    * Null when tag 1 was absent, or when it carried a number with no SceneType constant; in that
    * case the number is kept in unknownFields instead.
    */
   @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.vl_card_moudle.SceneType#ADAPTER"
   )
   public final SceneType scene_type;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String app_id;
   /**
    * Never null after construction and read-only; each element goes on the wire as its own tag-3
    * record.
    */
   @WireField(
      tag = 3,
      adapter = "trpc.vector_layout.vl_card_moudle.BundleInfo#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<BundleInfo> bundles;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String app_version;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String device_id;

   public GetUpdatedPackageByResourceVersionRequest(SceneType scene_type, String app_id, List<BundleInfo> bundles, String app_version, String device_id) {
      this(scene_type, app_id, bundles, app_version, device_id, ByteString.EMPTY);
   }

   /**
    * All creation paths end here. The list is copied into a read-only list, so later edits to the
    * caller's list or to a reused Builder do not reach this message. unknownFields keeps bytes
    * this class does not recognise, so they survive a decode and re-encode.
    */
   public GetUpdatedPackageByResourceVersionRequest(SceneType scene_type, String app_id, List<BundleInfo> bundles, String app_version, String device_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.scene_type = scene_type;
      this.app_id = app_id;
      this.bundles = Internal.immutableCopyOf("bundles", bundles);
      this.app_version = app_version;
      this.device_id = device_id;
   }

   /**
    * The builder gets a mutable copy of the list, so edits through it leave this message
    * untouched.
    */
   public GetUpdatedPackageByResourceVersionRequest.Builder newBuilder() {
      GetUpdatedPackageByResourceVersionRequest.Builder builder = new GetUpdatedPackageByResourceVersionRequest.Builder();
      builder.sceneType = this.scene_type;
      builder.appId = this.app_id;
      builder.bundles = Internal.copyOf("bundles", this.bundles);
      builder.appVersion = this.app_version;
      builder.deviceId = this.device_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetUpdatedPackageByResourceVersionRequest)) {
         return false;
      } else {
         GetUpdatedPackageByResourceVersionRequest o = (GetUpdatedPackageByResourceVersionRequest)other;
         // Unknown bytes are compared first, so messages with equal fields but different
         // unrecognised data are unequal. The list is compared element by element, in order.
         return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.scene_type, o.scene_type) || !Internal.equals(this.app_id, o.app_id) || !this.bundles.equals(o.bundles) || !Internal.equals(this.app_version, o.app_version) || !Internal.equals(this.device_id, o.device_id));
      }
   }

   public int hashCode() {
      // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
      // message whose hash really is 0 recomputes it on each call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.scene_type != null ? this.scene_type.hashCode() : 0);
         result = result * 37 + (this.app_id != null ? this.app_id.hashCode() : 0);
         result = result * 37 + this.bundles.hashCode();
         result = result * 37 + (this.app_version != null ? this.app_version.hashCode() : 0);
         result = result * 37 + (this.device_id != null ? this.device_id.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      // Each present field adds a leading ", name=value", and the final replace swaps the first
      // two characters for the class name and brace. Example: with only scene_type=APP_START set,
      // ", scene_type=APP_START" becomes
      // "GetUpdatedPackageByResourceVersionRequest{scene_type=APP_START}". With nothing set,
      // replace clamps its end to the empty length and the result is the name followed by "{}".
      StringBuilder builder = new StringBuilder();
      if (this.scene_type != null) {
         builder.append(", scene_type=").append(this.scene_type);
      }

      if (this.app_id != null) {
         builder.append(", app_id=").append(this.app_id);
      }

      if (!this.bundles.isEmpty()) {
         builder.append(", bundles=").append(this.bundles);
      }

      if (this.app_version != null) {
         builder.append(", app_version=").append(this.app_version);
      }

      if (this.device_id != null) {
         builder.append(", device_id=").append(this.device_id);
      }

      return builder.replace(0, 2, "GetUpdatedPackageByResourceVersionRequest{").append('}').toString();
   }

   static {
      DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetUpdatedPackageByResourceVersionRequest, GetUpdatedPackageByResourceVersionRequest.Builder> {
      public SceneType sceneType;
      public String appId;
      /**
       * Has no setter; callers, including decode, add to it directly. build() copies it, so the
       * same builder can keep being edited after a build.
       */
      public List<BundleInfo> bundles = Internal.newMutableList();
      public String appVersion;
      public String deviceId;

      public GetUpdatedPackageByResourceVersionRequest.Builder setSceneType(SceneType sceneType) {
         this.sceneType = sceneType;
         return this;
      }

      public GetUpdatedPackageByResourceVersionRequest.Builder setAppId(String appId) {
         this.appId = appId;
         return this;
      }

      public GetUpdatedPackageByResourceVersionRequest.Builder setAppVersion(String appVersion) {
         this.appVersion = appVersion;
         return this;
      }

      public GetUpdatedPackageByResourceVersionRequest.Builder setDeviceId(String deviceId) {
         this.deviceId = deviceId;
         return this;
      }

      public GetUpdatedPackageByResourceVersionRequest build() {
         return new GetUpdatedPackageByResourceVersionRequest(this.sceneType, this.appId, this.bundles, this.appVersion, this.deviceId, this.buildUnknownFields());
      }
   }

   public static final class ProtoAdapter_GetUpdatedPackageByResourceVersionRequest extends ProtoAdapter<GetUpdatedPackageByResourceVersionRequest> {
      public ProtoAdapter_GetUpdatedPackageByResourceVersionRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedPackageByResourceVersionRequest.class);
      }

      public int encodedSize(GetUpdatedPackageByResourceVersionRequest value) {
         // Must count exactly the bytes encode writes, so any change to encode needs the same
         // change here. Null fields and an empty list add 0.
         return (value.scene_type != null ? SceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0) + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id) : 0) + BundleInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.bundles) + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version) : 0) + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.device_id) : 0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetUpdatedPackageByResourceVersionRequest value) throws IOException {
         if (value.scene_type != null) {
            SceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
         }

         if (value.app_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
         }

         BundleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bundles);
         if (value.app_version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
         }

         if (value.device_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.device_id);
         }

         // Unknown bytes always come last, so after a round trip they may follow fields they
         // preceded in the input.
         writer.writeBytes(value.unknownFields());
      }

      public GetUpdatedPackageByResourceVersionRequest decode(ProtoReader reader) throws IOException {
         GetUpdatedPackageByResourceVersionRequest.Builder builder = new GetUpdatedPackageByResourceVersionRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               // A tag of -1 marks the end of this message's bytes. endMessage, given the token
               // from beginMessage, closes that scope before the build.
               int tag = reader.nextTag();
               if (tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               switch(tag) {
               case 1:
                  try {
                     // For a varint with no SceneType constant, the adapter throws instead of
                     // returning. The catch stores the raw number as an unknown VARINT field under
                     // tag 1, so encode emits it again while scene_type stays null.
                     builder.setSceneType(SceneType.ADAPTER.decode(reader));
                  } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                     builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                  }
                  break;
               case 2:
                  builder.setAppId(ProtoAdapter.STRING.decode(reader));
                  break;
               case 3:
                  // Each tag-3 record is one element and is appended, so duplicate entries are
                  // kept in wire order.
                  builder.bundles.add(BundleInfo.ADAPTER.decode(reader));
                  break;
               case 4:
                  builder.setAppVersion(ProtoAdapter.STRING.decode(reader));
                  break;
               case 5:
                  builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                  break;
               default:
                  // An unrecognised tag is read using the encoding the reader reports and stored
                  // raw, so fields this class does not know are not dropped.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               }
            }
         }
      }

      public GetUpdatedPackageByResourceVersionRequest redact(GetUpdatedPackageByResourceVersionRequest value) {
         // Works on a copy: it swaps each BundleInfo for its redacted form and drops the unknown
         // bytes. The enum and string fields pass through unchanged.
         GetUpdatedPackageByResourceVersionRequest.Builder builder = value.newBuilder();
         Internal.redactElements(builder.bundles, BundleInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
