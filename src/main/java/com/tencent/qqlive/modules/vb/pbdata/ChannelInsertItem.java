/*
 * Holds one immutable protobuf message: a nested ChannelInsertInfo at tag 1, four strings at tags
 * 2 to 5, and any unrecognized fields kept as raw bytes. The nested adapter decodes wire bytes
 * through a ChannelInsertItemBuilder and encodes instances back, skipping every null field.
 * newBuilder goes the other way, copying an instance into a builder so it can be edited and
 * rebuilt. equals, hashCode and toString all treat a null field as absent. ADAPTER is set once in
 * the static block, and both constructors hand it to the Wire base class.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class ChannelInsertItem extends Message<ChannelInsertItem, com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder> {
   /**
    * Single shared codec for this message, assigned in the static block below.
    */
   public static final ProtoAdapter<com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem> ADAPTER;
   public static final String DEFAULT_NORMAL_TITLE = "";
   public static final String DEFAULT_REPORT_KEY = "";
   public static final String DEFAULT_REPORT_PARAMS = "";
   public static final String DEFAULT_SELECTED_TITLE = "";
   private static final long serialVersionUID = 0L;
   /**
    * Tag numbers, not declaration order, fix the wire layout: info is 1, normal_title 2,
    * selected_title 3, report_key 4 and report_params 5. A null field is absent, so it is neither
    * encoded nor counted in the size.
    */
   @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInsertInfo#ADAPTER"
   )
   public final ChannelInsertInfo info;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String normal_title;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String report_key;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String report_params;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String selected_title;

   static {
      ADAPTER = new com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemAdapter();
   }

   /**
    * Convenience constructor for messages built in code; there are no unknown fields, so it passes
    * ByteString.EMPTY.
    */
   public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title, String report_key, String report_params) {
      this(info, normal_title, selected_title, report_key, report_params, ByteString.EMPTY);
   }

   /**
    * Stores the values as given, with no null checks. unknownFields carries bytes for tags this
    * class does not recognize, so they survive a decode-then-encode round trip.
    */
   public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title, String report_key, String report_params, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.info = info;
      this.normal_title = normal_title;
      this.selected_title = selected_title;
      this.report_key = report_key;
      this.report_params = report_params;
   }

   /**
    * Copies every field and the unknown bytes into a fresh builder, so later changes to the
    * builder never touch this instance, whose fields are final.
    */
   public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder newBuilder() {
      com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder builder = new com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder();
      builder.info = this.info;
      builder.normalTitle = this.normal_title;
      builder.selectedTitle = this.selected_title;
      builder.reportKey = this.report_key;
      builder.reportParams = this.report_params;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem)) {
         return false;
      } else {
         com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem item = (com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem)other;
         // Two items are equal only when their unknown bytes and all five fields match;
         // Internal.equals accepts null on either side, so two absent fields count as equal.
         return !this.unknownFields().equals(item.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.info, item.info) || !com.squareup.wire.internal.Internal.equals(this.normal_title, item.normal_title) || !com.squareup.wire.internal.Internal.equals(this.selected_title, item.selected_title) || !com.squareup.wire.internal.Internal.equals(this.report_key, item.report_key) || !com.squareup.wire.internal.Internal.equals(this.report_params, item.report_params)?false:true;
      }
   }

   public int hashCode() {
      // computed once and cached in the inherited field
      int cached = this.hashCode;
      int result = cached;
      // A result of 0 cannot be told apart from "not yet computed", so a message whose hash is 0
      // recomputes it on every call.
      if(cached == 0) {
         int unknownHash = this.unknownFields().hashCode();
         int infoHash;
         if(this.info != null) {
            infoHash = this.info.hashCode();
         } else {
            infoHash = 0;
         }

         int normalTitleHash;
         if(this.normal_title != null) {
            normalTitleHash = this.normal_title.hashCode();
         } else {
            normalTitleHash = 0;
         }

         int selectedTitleHash;
         if(this.selected_title != null) {
            selectedTitleHash = this.selected_title.hashCode();
         } else {
            selectedTitleHash = 0;
         }

         int reportKeyHash = 0;
         if(this.report_key != null) {
            reportKeyHash = this.report_key.hashCode();
         }

         int reportParamsHash = 0;
         if(this.report_params != null) {
            reportParamsHash = this.report_params.hashCode();
         }

         // Folds the six hashes with multiplier 37 in int arithmetic, which wraps on overflow.
         // With hashes 1 through 6 in this order, the result is ((((1*37+2)*37+3)*37+4)*37+5)*37+6
         // = 73249905. It covers the same values as equals, so equal items hash alike.
         result = ((((unknownHash * 37 + infoHash) * 37 + normalTitleHash) * 37 + selectedTitleHash) * 37 + reportKeyHash) * 37 + reportParamsHash;
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      // Each present field is appended with a leading ", " separator; null fields are skipped.
      StringBuilder builder = new StringBuilder();
      if(this.info != null) {
         builder.append(", info=");
         builder.append(this.info);
      }

      if(this.normal_title != null) {
         builder.append(", normal_title=");
         builder.append(this.normal_title);
      }

      if(this.selected_title != null) {
         builder.append(", selected_title=");
         builder.append(this.selected_title);
      }

      if(this.report_key != null) {
         builder.append(", report_key=");
         builder.append(this.report_key);
      }

      if(this.report_params != null) {
         builder.append(", report_params=");
         builder.append(this.report_params);
      }

      // Overwrites the first separator with the class prefix. A lone normal_title of A gives ",
      // normal_title=A" and then ChannelInsertItem{normal_title=A}. With no fields set the builder
      // is empty, replace clamps its end to length 0, and the result is ChannelInsertItem{}.
      return builder.replace(0, 2, "ChannelInsertItem{").append('}').toString();
   }

   /**
    * Raw-typed codec: each override casts the Object to ChannelInsertItem and delegates to a typed
    * helper, so any other argument type fails with ClassCastException.
    */
   private static final class ChannelInsertItemAdapter extends ProtoAdapter {
      ChannelInsertItemAdapter() {
         // Declares the message length-delimited, so when nested inside another message it is
         // written as a length prefix followed by the bytes from encodeItem.
         super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertItem.class);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         return decodeItem(reader);
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         encodeItem(writer, (com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem) value);
      }

      @Override
      public int encodedSize(Object value) {
         return computeSize((com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem) value);
      }

      @Override
      public Object redact(Object value) {
         return redactItem((com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem) value);
      }

      /**
       * Must agree byte for byte with encodeItem. It sums the tagged size of each non-null field
       * plus the raw length of the unknown bytes, which encodeItem appends unchanged.
       */
      public int computeSize(com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem item) {
         int infoSize;
         if(item.info != null) {
            infoSize = ChannelInsertInfo.ADAPTER.encodedSizeWithTag(1, item.info);
         } else {
            infoSize = 0;
         }

         int normalTitleSize;
         if(item.normal_title != null) {
            normalTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(2, item.normal_title);
         } else {
            normalTitleSize = 0;
         }

         int selectedTitleSize;
         if(item.selected_title != null) {
            selectedTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(3, item.selected_title);
         } else {
            selectedTitleSize = 0;
         }

         int reportKeySize;
         if(item.report_key != null) {
            reportKeySize = ProtoAdapter.STRING.encodedSizeWithTag(4, item.report_key);
         } else {
            reportKeySize = 0;
         }

         int reportParamsSize;
         if(item.report_params != null) {
            reportParamsSize = ProtoAdapter.STRING.encodedSizeWithTag(5, item.report_params);
         } else {
            reportParamsSize = 0;
         }

         return reportParamsSize + reportKeySize + selectedTitleSize + normalTitleSize + infoSize + item.unknownFields().size();
      }

      /**
       * Writes fields in ascending tag order, then appends the preserved unknown bytes verbatim;
       * null fields produce no bytes.
       */
      public void encodeItem(ProtoWriter writer, com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem item) throws IOException {
         if(item.info != null) {
            ChannelInsertInfo.ADAPTER.encodeWithTag(writer, 1, item.info);
         }

         if(item.normal_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, item.normal_title);
         }

         if(item.selected_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, item.selected_title);
         }

         if(item.report_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, item.report_key);
         }

         if(item.report_params != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, item.report_params);
         }

         writer.writeBytes(item.unknownFields());
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem decodeItem(ProtoReader reader) throws IOException {
         com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder builder = new com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder();

         // beginMessage and endMessage bracket this message's bytes. The token returned here must
         // be handed back to endMessage once nextTag reports the end.
         long token = reader.beginMessage();
         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of this message; apart from an IOException, this is
            // the only way out of the loop.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildItem();
            }

            // A tag seen twice runs its setter again, so the later value replaces the earlier one.
            // Tags that never appear leave the builder field null.
            switch(tag) {
            case 1:
               builder.setInfo(ChannelInsertInfo.ADAPTER.decode(reader));
               break;
            case 2:
               builder.setNormalTitle(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.setSelectedTitle(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.setReportKey(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.setReportParams(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // fields not known to this message are kept as unknown fields
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Keeps the four strings as they are, redacts the nested info through its own adapter, and
       * clears the unknown bytes so none of them reach the redacted copy.
       */
      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem redactItem(com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem item) {
         com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder builder = item.newBuilder();
         if(builder.info != null) {
            builder.info = ChannelInsertInfo.ADAPTER.redact(builder.info);
         }

         builder.clearUnknownFields();
         return builder.buildItem();
      }
   }

   /**
    * Mutable counterpart to the message, with camelCase field names. No field is required, so
    * building with nothing set yields an item whose five fields are all null.
    */
   public static final class ChannelInsertItemBuilder extends Message.Builder<com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem, com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder> {
      public ChannelInsertInfo info;
      public String normalTitle;
      public String reportKey;
      public String reportParams;
      public String selectedTitle;

      /**
       * build and buildItem both create the message from the current fields plus the unknown
       * fields collected through addUnknownField or addUnknownFields.
       */
      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem build() {
         return this.buildItem();
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem buildItem() {
         return new com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem(this.info, this.normalTitle, this.selectedTitle, this.reportKey, this.reportParams, super.buildUnknownFields());
      }

      /**
       * Each setter overwrites one field and returns this for chaining; passing null clears that
       * field.
       */
      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder setInfo(ChannelInsertInfo info) {
         this.info = info;
         return this;
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder setNormalTitle(String normalTitle) {
         this.normalTitle = normalTitle;
         return this;
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder setReportKey(String reportKey) {
         this.reportKey = reportKey;
         return this;
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder setReportParams(String reportParams) {
         this.reportParams = reportParams;
         return this;
      }

      public com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem.ChannelInsertItemBuilder setSelectedTitle(String selectedTitle) {
         this.selectedTitle = selectedTitle;
         return this;
      }
   }
}
