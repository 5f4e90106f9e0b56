/*
 * Carries a label search request as an immutable Wire message, with an enum search_type under tag
 * 1 and a string search_name under tag 2. Callers build it through Builder. The nested adapter
 * decodes bytes tag by tag into a Builder, and it encodes the non-null fields followed by the
 * saved unknown bytes. The one special path is tag 1 in decode: an enum number with no matching
 * constant is kept as an unknown varint instead of ending the decode.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SearchLabelReq extends Message<SearchLabelReq, SearchLabelReq.Builder> {
  public static final ProtoAdapter<SearchLabelReq> ADAPTER = new ProtoAdapter_SearchLabelReq();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied automatically; a request built without a search type has
   * search_type null and sends no tag 1.
   */
  public static final SearchType DEFAULT_SEARCH_TYPE = SearchType.HotMode;

  public static final String DEFAULT_SEARCH_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery.SearchType#ADAPTER"
  )
  public final SearchType search_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String search_name;

  public SearchLabelReq(SearchType search_type, String search_name) {
    this(search_type, search_name, ByteString.EMPTY);
  }

  public SearchLabelReq(SearchType search_type, String search_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.search_type = search_type;
    this.search_name = search_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.searchType = search_type;
    builder.searchName = search_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLabelReq)) return false;
    SearchLabelReq o = (SearchLabelReq) other;
    // Unknown fields take part in equality, so a request holding an unrecognized enum number
    // differs from one whose search_type is simply null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(search_type, o.search_type)
        && Internal.equals(search_name, o.search_name);
  }

  @Override
  public int hashCode() {
    // Uses the inherited hashCode cache, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (search_type != null ? search_type.hashCode() : 0);
      result = result * 37 + (search_name != null ? search_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (search_type != null) builder.append(", search_type=").append(search_type);
    if (search_name != null) builder.append(", search_name=").append(search_name);
    // The replace swaps the leading ", " for the type prefix, so a request with only search_name
    // "a" prints "SearchLabelReq{search_name=a}".
    return builder.replace(0, 2, "SearchLabelReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SearchLabelReq, Builder> {
    public SearchType searchType;

    public String searchName;

    public Builder() {
    }

    public Builder setSearchType(SearchType searchType) {
      this.searchType = searchType;
      return this;
    }

    public Builder setSearchName(String searchName) {
      this.searchName = searchName;
      return this;
    }

    @Override
    public SearchLabelReq build() {
      return new SearchLabelReq(searchType, searchName, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SearchLabelReq extends ProtoAdapter<SearchLabelReq> {
    public ProtoAdapter_SearchLabelReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLabelReq.class);
    }

    @Override
    public int encodedSize(SearchLabelReq value) {
      // Null fields add nothing. This sum must match what encode writes, or the length prefix of
      // any enclosing message will be wrong.
      return (value.search_type != null ? SearchType.ADAPTER.encodedSizeWithTag(1, value.search_type) : 0)
          + (value.search_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchLabelReq value) throws IOException {
      if (value.search_type != null) SearchType.ADAPTER.encodeWithTag(writer, 1, value.search_type);
      if (value.search_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_name);
      // The saved unknown bytes are written back after the known fields, including any search type
      // number that had no matching constant.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLabelReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // SearchType.ADAPTER throws EnumConstantNotFoundException for a number with no constant;
          // catching it lets decoding continue with the remaining tags.
          case 1: {
            try {
              builder.setSearchType(SearchType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unmatched number is stored as an unknown varint under tag 1, so re-encoding
              // sends it back unchanged while search_type stays null or keeps an earlier value. It
              // is widened to long because unknown varint fields are carried as Long values.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.setSearchName(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read raw according to its wire type and kept as an unknown field.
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

    @Override
    public SearchLabelReq redact(SearchLabelReq value) {
      // No field is redacted, so redaction keeps both fields and drops only the unknown fields,
      // including an unrecognized search type.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
