/*
 * Holds an immutable Wire protobuf message that pairs a string barrage_id (tag 1) with a nested
 * LiveDanmakuInfo (tag 2), along with its builder and adapter. Decoding fills a FlopBarrageBuilder
 * field by field and then builds. Encoding writes each non-null field in tag order and then
 * appends the unrecognised bytes kept from decoding. Either field may be null, and every method
 * here skips a null field rather than writing a default.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.LiveDanmakuInfo;

import java.io.IOException;

import okio.ByteString;

public final class FlopBarrage extends Message<FlopBarrage, FlopBarrage.FlopBarrageBuilder> {
   public static final ProtoAdapter<FlopBarrage> ADAPTER = new FlopBarrageAdapter();
   /**
    * Neither the constructors nor the decoder here apply this value, so an absent barrage_id stays
    * null instead of becoming this empty string.
    */
   public static final String DEFAULT_BARRAGE_ID = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String barrage_id;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuInfo#ADAPTER",
      tag = 2
   )
   public final LiveDanmakuInfo video_barrage_info;

   public FlopBarrage(String barrage_id, LiveDanmakuInfo video_barrage_info) {
      this(barrage_id, video_barrage_info, ByteString.EMPTY);
   }

   /**
    * unknownFields carries bytes from unrecognised tags so that a decode-then-encode round trip
    * keeps them; the two-argument form passes ByteString.EMPTY.
    */
   public FlopBarrage(String barrage_id, LiveDanmakuInfo video_barrage_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.barrage_id = barrage_id;
      this.video_barrage_info = video_barrage_info;
   }

   public FlopBarrageBuilder newBuilder() {
      FlopBarrageBuilder builder = new FlopBarrageBuilder();
      builder.barrageId = this.barrage_id;
      builder.videoBarrageInfo = this.video_barrage_info;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof FlopBarrage)) {
         return false;
      } else {
         FlopBarrage o = (FlopBarrage)other;
         // Unknown fields count toward equality, so two messages with equal known fields but
         // different unrecognised bytes still compare unequal.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.barrage_id, o.barrage_id) && Internal.equals(this.video_barrage_info, o.video_barrage_info);
      }
   }

   public int hashCode() {
      // hashCode is a cache inherited from Message in which 0 means not yet computed, so a hash
      // that really is 0 gets recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.barrage_id != null ? this.barrage_id.hashCode() : 0);
         result = result * 37 + (this.video_barrage_info != null ? this.video_barrage_info.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.barrage_id != null) {
         builder.append(", barrage_id=");
         builder.append(this.barrage_id);
      }

      if (this.video_barrage_info != null) {
         builder.append(", video_barrage_info=");
         builder.append(this.video_barrage_info);
      }

      // Each part begins with ", ", so replacing the first two characters swaps that separator for
      // the type name; with both fields null the buffer is empty and the result is
      // "FlopBarrage{}".
      return builder.replace(0, 2, "FlopBarrage{").append('}').toString();
   }

   public static final class FlopBarrageBuilder extends Builder<FlopBarrage, FlopBarrageBuilder> {
      public String barrageId;
      public LiveDanmakuInfo videoBarrageInfo;

      public FlopBarrageBuilder setBarrageId(String barrageId) {
         this.barrageId = barrageId;
         return this;
      }

      public FlopBarrageBuilder setVideoBarrageInfo(LiveDanmakuInfo videoBarrageInfo) {
         this.videoBarrageInfo = videoBarrageInfo;
         return this;
      }

      public FlopBarrage build() {
         return new FlopBarrage(this.barrageId, this.videoBarrageInfo, super.buildUnknownFields());
      }
   }

   public static final class FlopBarrageAdapter extends ProtoAdapter<FlopBarrage> {
      public FlopBarrageAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, FlopBarrage.class);
      }

      public int encodedSize(FlopBarrage value) {
         // Must equal the bytes encode writes, using the same null checks, since an enclosing
         // message uses it for the length prefix; for example barrage_id "abc" costs 1 tag byte, 1
         // length byte and 3 data bytes, 5 in all.
         return (value.barrage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.barrage_id) : 0) + (value.video_barrage_info != null ? LiveDanmakuInfo.ADAPTER.encodedSizeWithTag(2, value.video_barrage_info) : 0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, FlopBarrage value) throws IOException {
         if (value.barrage_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.barrage_id);
         }

         if (value.video_barrage_info != null) {
            LiveDanmakuInfo.ADAPTER.encodeWithTag(writer, 2, value.video_barrage_info);
         }

         writer.writeBytes(value.unknownFields());
      }

      public FlopBarrage decode(ProtoReader reader) throws IOException {
         FlopBarrageBuilder builder = new FlopBarrageBuilder();
         // endMessage must get this same token once nextTag returns -1, which marks the end of
         // this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.setBarrageId(ProtoAdapter.STRING.decode(reader));
               continue;
            case 2:
               builder.setVideoBarrageInfo(LiveDanmakuInfo.ADAPTER.decode(reader));
               continue;
            default:
               // Unrecognised tags are read with the raw adapter for their wire type and stored as
               // unknown fields rather than raising an error.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Passes the nested message through its own redact and clears unknown fields; barrage_id is
       * kept unchanged.
       */
      public FlopBarrage redact(FlopBarrage value) {
         FlopBarrageBuilder builder = value.newBuilder();
         if (builder.videoBarrageInfo != null) {
            builder.videoBarrageInfo = LiveDanmakuInfo.ADAPTER.redact(builder.videoBarrageInfo);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
