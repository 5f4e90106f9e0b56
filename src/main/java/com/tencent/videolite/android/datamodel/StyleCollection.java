/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries a style version
 * string, an integer data type and four repeated lists of section and block styles, two of them
 * for styles listed as removed. Instances are made through the nested builder, either by hand or
 * by the adapter's decode, which fills a fresh builder tag by tag. The adapter writes fields in
 * tag order 1 to 6 and then any unknown bytes. encodedSize must count exactly the bytes encode
 * writes, or the length prefix around a nested StyleCollection would be wrong.
 */
package com.tencent.videolite.android.datamodel;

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

public final class StyleCollection extends Message<StyleCollection, StyleCollection.StyleCollectionBuilder> {
   /**
    * One shared adapter for the class; every constructor passes it to the Message superclass, and
    * it is declared first among the statics so it is set before any instance exists.
    */
   public static final ProtoAdapter<StyleCollection> ADAPTER = new StyleCollection.StyleCollectionAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Neither default is applied by decode or the builder; a field absent from the input stays null
    * in the built message.
    */
   public static final String DEFAULT_STYLE_VERSION = "";
   public static final Integer DEFAULT_DATA_TYPE = 0;
   /**
    * Tag 1; null means absent, and encode, encodedSize, hashCode and toString all skip or zero it
    * in that case.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String style_version;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
   )
   public final Integer data_type;
   /**
    * Tag 3, repeated: each element is its own tag-3 record on the wire. toString and hashCode call
    * methods on it directly, so the code treats the list as never null.
    */
   @WireField(
      adapter = "com.tencent.videolite.android.datamodel.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 3
   )
   public final List<SectionStyle> section_styles;
   @WireField(
      adapter = "com.tencent.videolite.android.datamodel.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
   )
   public final List<BlockStyle> block_styles;
   /**
    * Tags 5 and 6 reuse the same element adapters as tags 3 and 4, so the same style type can sit
    * in either the kept or the removed list and only the tag tells them apart.
    */
   @WireField(
      adapter = "com.tencent.videolite.android.datamodel.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 5
   )
   public final List<SectionStyle> removed_section_styles;
   @WireField(
      adapter = "com.tencent.videolite.android.datamodel.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 6
   )
   public final List<BlockStyle> removed_block_styles;

   /**
    * Builds a message with no unknown fields, as is the case for a message made in code rather
    * than decoded.
    */
   public StyleCollection(String style_version, Integer data_type, List<SectionStyle> section_styles, List<BlockStyle> block_styles, List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles) {
      this(style_version, data_type, section_styles, block_styles, removed_section_styles, removed_block_styles, ByteString.EMPTY);
   }

   /**
    * Full constructor used by buildMessage; keeping unknownFields lets a decode-then-encode round
    * trip write back tags this class has no member for.
    */
   public StyleCollection(String style_version, Integer data_type, List<SectionStyle> section_styles, List<BlockStyle> block_styles, List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.style_version = style_version;
      this.data_type = data_type;
      this.section_styles = Internal.immutableCopyOf("section_styles", section_styles);
      this.block_styles = Internal.immutableCopyOf("block_styles", block_styles);
      this.removed_section_styles = Internal.immutableCopyOf("removed_section_styles", removed_section_styles);
      this.removed_block_styles = Internal.immutableCopyOf("removed_block_styles", removed_block_styles);
   }

   /**
    * Seeds a builder with this message's values and unknown fields, handing each list over through
    * Internal.copyOf so the builder can edit it in place, as redact does.
    */
   public StyleCollection.StyleCollectionBuilder newBuilder() {
      StyleCollection.StyleCollectionBuilder builder = new StyleCollection.StyleCollectionBuilder();
      builder.styleVersion = this.style_version;
      builder.dataType = this.data_type;
      builder.sectionStyles = Internal.copyOf("section_styles", this.section_styles);
      builder.blockStyles = Internal.copyOf("block_styles", this.block_styles);
      builder.removedSectionStyles = Internal.copyOf("removed_section_styles", this.removed_section_styles);
      builder.removedBlockStyles = Internal.copyOf("removed_block_styles", this.removed_block_styles);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof StyleCollection)) {
         return false;
      } else {
         StyleCollection o = (StyleCollection)other;
         // True only when unknown fields and all six members match; lists compare element by
         // element in order, so the same styles in a different order are unequal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.style_version, o.style_version) || !Internal.equals(this.data_type, o.data_type) || !this.section_styles.equals(o.section_styles) || !this.block_styles.equals(o.block_styles) || !this.removed_section_styles.equals(o.removed_section_styles) || !this.removed_block_styles.equals(o.removed_block_styles)?false:true;
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
      // message whose hash really is 0 recomputes it on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.style_version != null?this.style_version.hashCode():0);
         result = result * 37 + (this.data_type != null?this.data_type.hashCode():0);
         // Each member folds in as result * 37 + its hash, in the same order equals checks them;
         // for example a running result of 5 and a list hash of 2 give 5 * 37 + 2 = 187 before the
         // next member.
         result = (((result * 37 + this.section_styles.hashCode()) * 37 + this.block_styles.hashCode()) * 37 + this.removed_section_styles.hashCode()) * 37 + this.removed_block_styles.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      // Each present member is appended with a leading ", "; null scalars and empty lists are left
      // out.
      StringBuilder builder = new StringBuilder();
      if(this.style_version != null) {
         builder.append(", style_version=");
         builder.append(this.style_version);
      }

      if(this.data_type != null) {
         builder.append(", data_type=");
         builder.append(this.data_type);
      }

      if(!this.section_styles.isEmpty()) {
         builder.append(", section_styles=");
         builder.append(this.section_styles);
      }

      if(!this.block_styles.isEmpty()) {
         builder.append(", block_styles=");
         builder.append(this.block_styles);
      }

      if(!this.removed_section_styles.isEmpty()) {
         builder.append(", removed_section_styles=");
         builder.append(this.removed_section_styles);
      }

      if(!this.removed_block_styles.isEmpty()) {
         builder.append(", removed_block_styles=");
         builder.append(this.removed_block_styles);
      }

      // Replaces the first two characters, the ", " of the first present member, with the class
      // prefix; with nothing appended, replace clamps the end to length 0, so the result is
      // "StyleCollection{}".
      return builder.replace(0, 2, "StyleCollection{").append('}').toString();
   }

   /**
    * Length-delimited, because a StyleCollection is written as a nested message with a length
    * prefix.
    */
   private static final class StyleCollectionAdapter extends ProtoAdapter<StyleCollection> {
      StyleCollectionAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, StyleCollection.class);
      }

      /**
       * Sums the tagged size of each member plus the raw unknown bytes; a null scalar costs 0, and
       * a repeated adapter counts one tag-and-length record per element, so an empty list costs 0.
       */
      public int encodedSize(StyleCollection value) {
         int styleVersionSize = value.style_version != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.style_version):0;
         int dataTypeSize;
         if(value.data_type != null) {
            dataTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.data_type);
         } else {
            dataTypeSize = 0;
         }

         return styleVersionSize + dataTypeSize + SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(3, value.section_styles) + BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(4, value.block_styles) + SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(5, value.removed_section_styles) + BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(6, value.removed_block_styles) + value.unknownFields().size();
      }

      /**
       * Writes tags 1 to 6 in order and skips null scalars, matching the terms summed in
       * encodedSize.
       */
      public void encode(ProtoWriter writer, StyleCollection value) throws IOException {
         if(value.style_version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.style_version);
         }

         if(value.data_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.data_type);
         }

         SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.section_styles);
         BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.block_styles);
         SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.removed_section_styles);
         BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.removed_block_styles);
         // Unknown fields are written last, after all known tags, whatever their position in the
         // decoded input.
         writer.writeBytes(value.unknownFields());
      }

      public StyleCollection decode(ProtoReader reader) throws IOException {
         StyleCollection.StyleCollectionBuilder builder = new StyleCollection.StyleCollectionBuilder();
         // The token must go back to endMessage once nextTag returns -1, which marks the end of
         // this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildMessage();
            }

            // A repeated tag 1 or 2 overwrites the earlier value, so the last one wins; tags 3 to
            // 6 append one element per record, keeping wire order.
            switch (tag ) {
               case 1:
                  builder.setStyleVersion(ProtoAdapter.STRING.decode(reader));
                  break;
               case 2:
                  builder.setDataType(ProtoAdapter.INT32.decode(reader));
                  break;
               case 3:
                  builder.sectionStyles.add(SectionStyle.ADAPTER.decode(reader));
                  break;
               case 4:
                  builder.blockStyles.add(BlockStyle.ADAPTER.decode(reader));
                  break;
               case 5:
                  builder.removedSectionStyles.add(SectionStyle.ADAPTER.decode(reader));
                  break;
               case 6:
                  builder.removedBlockStyles.add(BlockStyle.ADAPTER.decode(reader));
                  break;
               default:
                  // An unrecognised tag is read with the raw adapter for its wire encoding and
                  // kept on the builder, so encode can write it back.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Returns a copy whose list elements are redacted by their own adapters and whose unknown
       * fields are dropped; style_version and data_type are carried over unchanged.
       */
      public StyleCollection redact(StyleCollection value) {
         StyleCollection.StyleCollectionBuilder builder = value.newBuilder();
         Internal.redactElements(builder.sectionStyles, SectionStyle.ADAPTER);
         Internal.redactElements(builder.blockStyles, BlockStyle.ADAPTER);
         Internal.redactElements(builder.removedSectionStyles, SectionStyle.ADAPTER);
         Internal.redactElements(builder.removedBlockStyles, BlockStyle.ADAPTER);
         builder.clearUnknownFields();
         return builder.buildMessage();
      }
   }

   /**
    * Mutable counterpart of the message; its public fields are set directly by newBuilder and
    * through the setters by decode.
    */
   public static final class StyleCollectionBuilder extends Message.Builder<StyleCollection, StyleCollection.StyleCollectionBuilder> {
      public String styleVersion;
      public Integer dataType;
      public List<SectionStyle> sectionStyles;
      public List<BlockStyle> blockStyles;
      public List<SectionStyle> removedSectionStyles;
      public List<BlockStyle> removedBlockStyles;

      /**
       * Lists start empty rather than null, so decode can add to them at once and a message built
       * with no elements holds empty lists.
       */
      public StyleCollectionBuilder() {
         this.sectionStyles = Internal.newMutableList();
         this.blockStyles = Internal.newMutableList();
         this.removedSectionStyles = Internal.newMutableList();
         this.removedBlockStyles = Internal.newMutableList();
      }

      public StyleCollection.StyleCollectionBuilder setStyleVersion(String styleVersion) {
         this.styleVersion = styleVersion;
         return this;
      }

      public StyleCollection.StyleCollectionBuilder setDataType(Integer dataType) {
         this.dataType = dataType;
         return this;
      }

      /**
       * Checks no required fields; any member never set is passed on as null or as an empty list.
       */
      public StyleCollection buildMessage() {
         return new StyleCollection(this.styleVersion, this.dataType, this.sectionStyles, this.blockStyles, this.removedSectionStyles, this.removedBlockStyles, super.buildUnknownFields());
      }

      public StyleCollection build() {
         return this.buildMessage();
      }
   }
}
