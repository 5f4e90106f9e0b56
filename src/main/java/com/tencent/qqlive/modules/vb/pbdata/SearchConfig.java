/*
 * Immutable protobuf message built on the Wire runtime, with three optional fields: an int32 at
 * tag 1 and strings at tags 2 and 3. Decoding reads tags into a Builder until the message ends,
 * then builds. newBuilder copies an existing instance back into a Builder for editing. Both paths
 * keep unknown fields so they survive re-encoding. Every field is nullable and null means absent,
 * so sizing, encoding, equals, hashCode and toString each test for null before using a field.
 * encodedSize and encode walk the same fields in the same order and must stay in step when a field
 * is added.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SearchConfig extends Message<SearchConfig, SearchConfig.Builder> {
  /**
   * Shared codec passed to the superclass by both constructors and used for all encoding and
   * decoding of this type.
   */
  public static final ProtoAdapter<SearchConfig> ADAPTER = new ProtoAdapter_SearchConfig();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not filled in by the constructors or decode: a field absent from the input
   * stays null.
   */
  public static final Integer DEFAULT_SEARCH_TYPE = 0;

  public static final String DEFAULT_SEARCH_BAR_COLOR = "";

  public static final String DEFAULT_SEARCH_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer search_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String search_bar_color;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String search_data_key;

  /**
   * Equivalent to passing ByteString.EMPTY, meaning the message carries no unknown fields.
   */
  public SearchConfig(Integer search_type, String search_bar_color, String search_data_key) {
    this(search_type, search_bar_color, search_data_key, ByteString.EMPTY);
  }

  public SearchConfig(Integer search_type, String search_bar_color, String search_data_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.search_type = search_type;
    this.search_bar_color = search_bar_color;
    this.search_data_key = search_data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.searchType = search_type;
    builder.searchBarColor = search_bar_color;
    builder.searchDataKey = search_data_key;
    // Carries the unknown fields over so a rebuilt message still writes them on encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchConfig)) return false;
    SearchConfig o = (SearchConfig) other;
    // Unknown fields count toward equality, so the same known values with different leftover bytes
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(search_type, o.search_type)
        && Internal.equals(search_bar_color, o.search_bar_color)
        && Internal.equals(search_data_key, o.search_data_key);
  }

  @Override
  public int hashCode() {
    // 0 in the cached hashCode field means not yet computed. The hash is ((u*37 + a)*37 + b)*37 +
    // c over the hashes of unknown fields and the three fields, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (search_type != null ? search_type.hashCode() : 0);
      result = result * 37 + (search_bar_color != null ? search_bar_color.hashCode() : 0);
      result = result * 37 + (search_data_key != null ? search_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (search_type != null) builder.append(", search_type=").append(search_type);
    if (search_bar_color != null) builder.append(", search_bar_color=").append(search_bar_color);
    if (search_data_key != null) builder.append(", search_data_key=").append(search_data_key);
    // replace swaps the first ", " for the prefix, so search_type 2 alone prints
    // "SearchConfig{search_type=2}", and no fields print "SearchConfig{}".
    return builder.replace(0, 2, "SearchConfig{").append('}').toString();
  }

  /**
   * Setters return the builder for chaining. A field never set stays null and is built as absent.
   */
  public static final class Builder extends Message.Builder<SearchConfig, Builder> {
    public Integer searchType;

    public String searchBarColor;

    public String searchDataKey;

    public Builder() {
    }

    public Builder setSearchType(Integer searchType) {
      this.searchType = searchType;
      return this;
    }

    public Builder setSearchBarColor(String searchBarColor) {
      this.searchBarColor = searchBarColor;
      return this;
    }

    public Builder setSearchDataKey(String searchDataKey) {
      this.searchDataKey = searchDataKey;
      return this;
    }

    @Override
    public SearchConfig build() {
      // buildUnknownFields gathers whatever was added through addUnknownField, such as tags decode
      // could not match.
      return new SearchConfig(searchType, searchBarColor, searchDataKey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchConfig extends ProtoAdapter<SearchConfig> {
    ProtoAdapter_SearchConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchConfig.class);
    }

    @Override
    public int encodedSize(SearchConfig value) {
      int size = 0;
      // Must match encode byte for byte, because a parent message uses this as the length prefix.
      // Example: search_type 2 takes a key byte and a value byte, 2 bytes. search_data_key "abc"
      // takes a key byte, a length byte and 3 bytes, 5 in total.
      if (value.search_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.search_type);
      if (value.search_bar_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_bar_color);
      if (value.search_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.search_data_key);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SearchConfig value) throws IOException {
      if (value.search_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.search_type);
      if (value.search_bar_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_bar_color);
      if (value.search_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.search_data_key);
      // Unknown fields are appended last as raw bytes that already include their own keys.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage; nextTag returns -1 once
      // this message's bytes are consumed.
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag repeated in the input overwrites the earlier value through its setter, so the
          // last one wins.
          case 1: builder.setSearchType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setSearchBarColor(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setSearchDataKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The raw adapter chosen by peekFieldEncoding reads the unknown value in its wire
            // format so it can be stored and re-encoded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchConfig redact(SearchConfig value) {
      Builder builder = value.newBuilder();
      // Redaction only clears unknown fields; all three known fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
