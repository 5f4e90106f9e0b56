/*
 * Holds one rank list entry as an immutable protobuf message: a string id, an int32 rank number, a
 * nested Poster, two nested ImageTag values and a string-to-string map. Decode sets recognised
 * tags on a Builder, merges map records into the builder's map and calls build(). Encode and
 * encodedSize walk the same fields in tag order and hand nested fields to Poster.ADAPTER and
 * ImageTag.ADAPTER. The map goes to a map adapter held by the ProtoAdapter instance, and redaction
 * also reaches into the nested messages.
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
import java.util.Map;

import okio.ByteString;

public final class RankListItemInfo extends Message<RankListItemInfo, RankListItemInfo.Builder> {
  public static final ProtoAdapter<RankListItemInfo> ADAPTER = new ProtoAdapter_RankListItemInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RANK_ID = "";

  /**
   * Neither default is applied by the builder or decode: an unset rank_number stays null rather
   * than 0 and is then left out of encode and toString.
   */
  public static final Integer DEFAULT_RANK_NUMBER = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rank_number;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster rank_info;

  /**
   * top_tag and bottom_tag share the ImageTag type but use tags 4 and 5; swapping these numbers
   * would swap the two values on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTag#ADAPTER"
  )
  public final ImageTag top_tag;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTag#ADAPTER"
  )
  public final ImageTag bottom_tag;

  /**
   * 透传给沉浸式页面的信息
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> immersive_page_params;

  public RankListItemInfo(String rank_id, Integer rank_number, Poster rank_info, ImageTag top_tag,
      ImageTag bottom_tag, Map<String, String> immersive_page_params) {
    this(rank_id, rank_number, rank_info, top_tag, bottom_tag, immersive_page_params, ByteString.EMPTY);
  }

  public RankListItemInfo(String rank_id, Integer rank_number, Poster rank_info, ImageTag top_tag,
      ImageTag bottom_tag, Map<String, String> immersive_page_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rank_id = rank_id;
    this.rank_number = rank_number;
    this.rank_info = rank_info;
    this.top_tag = top_tag;
    this.bottom_tag = bottom_tag;
    // Unlike the other fields, the map must be non-null: equals, hashCode, toString and the
    // adapter all call methods on it without a null check.
    this.immersive_page_params = Internal.immutableCopyOf("immersive_page_params", immersive_page_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rank_id = rank_id;
    builder.rank_number = rank_number;
    builder.rank_info = rank_info;
    builder.top_tag = top_tag;
    builder.bottom_tag = bottom_tag;
    // Only the map goes through Internal.copyOf; the nested Poster and ImageTag references are
    // handed to the builder as they are.
    builder.immersive_page_params = Internal.copyOf("immersive_page_params", immersive_page_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RankListItemInfo)) return false;
    RankListItemInfo o = (RankListItemInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank_id, o.rank_id)
        && Internal.equals(rank_number, o.rank_number)
        && Internal.equals(rank_info, o.rank_info)
        && Internal.equals(top_tag, o.top_tag)
        && Internal.equals(bottom_tag, o.bottom_tag)
        && immersive_page_params.equals(o.immersive_page_params);
  }

  @Override
  public int hashCode() {
    // Cached the same way as in other messages: 0 means not computed yet, and the value is stored
    // after the first full pass.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rank_id != null ? rank_id.hashCode() : 0);
      result = result * 37 + (rank_number != null ? rank_number.hashCode() : 0);
      result = result * 37 + (rank_info != null ? rank_info.hashCode() : 0);
      result = result * 37 + (top_tag != null ? top_tag.hashCode() : 0);
      result = result * 37 + (bottom_tag != null ? bottom_tag.hashCode() : 0);
      // The map's hash is added without a null guard, and an empty map adds 0 at this step.
      result = result * 37 + immersive_page_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rank_id != null) builder.append(", rank_id=").append(rank_id);
    if (rank_number != null) builder.append(", rank_number=").append(rank_number);
    if (rank_info != null) builder.append(", rank_info=").append(rank_info);
    if (top_tag != null) builder.append(", top_tag=").append(top_tag);
    if (bottom_tag != null) builder.append(", bottom_tag=").append(bottom_tag);
    // An empty map is left out, just as null fields are; with only rank_number 3 set, the
    // leading-comma replacement gives RankListItemInfo{rank_number=3}.
    if (!immersive_page_params.isEmpty()) builder.append(", immersive_page_params=").append(immersive_page_params);
    return builder.replace(0, 2, "RankListItemInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RankListItemInfo, Builder> {
    public String rank_id;

    public Integer rank_number;

    public Poster rank_info;

    public ImageTag top_tag;

    public ImageTag bottom_tag;

    public Map<String, String> immersive_page_params;

    public Builder() {
      // The builder starts with an empty mutable map so decode can putAll into it without checking
      // for null first.
      immersive_page_params = Internal.newMutableMap();
    }

    public Builder rank_id(String rank_id) {
      this.rank_id = rank_id;
      return this;
    }

    public Builder rank_number(Integer rank_number) {
      this.rank_number = rank_number;
      return this;
    }

    public Builder rank_info(Poster rank_info) {
      this.rank_info = rank_info;
      return this;
    }

    public Builder top_tag(ImageTag top_tag) {
      this.top_tag = top_tag;
      return this;
    }

    public Builder bottom_tag(ImageTag bottom_tag) {
      this.bottom_tag = bottom_tag;
      return this;
    }

    public Builder immersive_page_params(Map<String, String> immersive_page_params) {
      // After the entries are checked, the builder keeps the caller's map itself, so changes made
      // to it before build() reach the built message.
      Internal.checkElementsNotNull(immersive_page_params);
      this.immersive_page_params = immersive_page_params;
      return this;
    }

    @Override
    public RankListItemInfo build() {
      return new RankListItemInfo(rank_id, rank_number, rank_info, top_tag, bottom_tag, immersive_page_params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RankListItemInfo extends ProtoAdapter<RankListItemInfo> {
    /**
     * One map adapter per ProtoAdapter instance, for string keys and string values; encode and
     * decode use it for tag 6.
     */
    private final ProtoAdapter<Map<String, String>> immersive_page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_RankListItemInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RankListItemInfo.class);
    }

    @Override
    public int encodedSize(RankListItemInfo value) {
      // This must equal what encode writes. rank_number 3 costs one key byte plus a one-byte
      // varint, 2 in total, while a negative int32 is sign-extended to a 10-byte varint. The map
      // term has no null guard.
      return (value.rank_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_id) : 0)
          + (value.rank_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.rank_number) : 0)
          + (value.rank_info != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.rank_info) : 0)
          + (value.top_tag != null ? ImageTag.ADAPTER.encodedSizeWithTag(4, value.top_tag) : 0)
          + (value.bottom_tag != null ? ImageTag.ADAPTER.encodedSizeWithTag(5, value.bottom_tag) : 0)
          + immersive_page_params.encodedSizeWithTag(6, value.immersive_page_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RankListItemInfo value) throws IOException {
      if (value.rank_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_id);
      if (value.rank_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank_number);
      if (value.rank_info != null) Poster.ADAPTER.encodeWithTag(writer, 3, value.rank_info);
      if (value.top_tag != null) ImageTag.ADAPTER.encodeWithTag(writer, 4, value.top_tag);
      if (value.bottom_tag != null) ImageTag.ADAPTER.encodeWithTag(writer, 5, value.bottom_tag);
      // Every map entry is written as its own tag-6 record, which is why decode merges these
      // records one at a time.
      immersive_page_params.encodeWithTag(writer, 6, value.immersive_page_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RankListItemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rank_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rank_number(ProtoAdapter.INT32.decode(reader)); break;
          // Nested messages are decoded by their own adapters from length-prefixed bytes; a
          // repeated tag 3 replaces the earlier Poster rather than merging with it.
          case 3: builder.rank_info(Poster.ADAPTER.decode(reader)); break;
          case 4: builder.top_tag(ImageTag.ADAPTER.decode(reader)); break;
          case 5: builder.bottom_tag(ImageTag.ADAPTER.decode(reader)); break;
          // Each tag-6 record decodes to a one-entry map that is merged into the builder's map, so
          // entries build up across records and a repeated key keeps the last value read.
          case 6: builder.immersive_page_params.putAll(immersive_page_params.decode(reader)); break;
          default: {
            // Unrecognised tags are kept as raw values on the builder so that encoding the result
            // writes them back after the known fields.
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
    public RankListItemInfo redact(RankListItemInfo value) {
      Builder builder = value.newBuilder();
      // The nested messages are redacted through their own adapters, so their unknown bytes are
      // dropped too; null fields are skipped so those adapters always get a value. The map strings
      // stay as they are.
      if (builder.rank_info != null) builder.rank_info = Poster.ADAPTER.redact(builder.rank_info);
      if (builder.top_tag != null) builder.top_tag = ImageTag.ADAPTER.redact(builder.top_tag);
      if (builder.bottom_tag != null) builder.bottom_tag = ImageTag.ADAPTER.redact(builder.bottom_tag);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
