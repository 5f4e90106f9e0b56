/*
 * Holds one page of a creator cover list reply as an immutable Wire protobuf message: a repeated
 * list of covers, a has-next-page flag, two string-to-string maps, a report page id and nested
 * extra data. Decoding runs through the nested adapter, which fills a Builder tag by tag and then
 * calls build(). build() passes everything to the full constructor, which freezes the collections
 * into immutable copies. newBuilder() goes the other way and copies the fields back into mutable
 * collections for editing. Encoding, size calculation, equals, hashCode and toString skip null
 * scalars and treat empty collections as absent.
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
import java.util.Map;

import okio.ByteString;

public final class CreatorCoverListResponse extends Message<CreatorCoverListResponse, CreatorCoverListResponse.Builder> {
  /**
   * Single adapter instance, shared by the constructor (passed to Message) and by callers that
   * encode or decode this type.
   */
  public static final ProtoAdapter<CreatorCoverListResponse> ADAPTER = new ProtoAdapter_CreatorCoverListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor decode assigns these defaults, so an unset has_next_page or
   * report_page_id stays null rather than false or empty.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final String DEFAULT_REPORT_PAGE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorCover#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CreatorCover> creator_cover_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_page_id;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public CreatorCoverListResponse(List<CreatorCover> creator_cover_list, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data) {
    this(creator_cover_list, has_next_page, page_context, report_page_id, report_dict, extra_data, ByteString.EMPTY);
  }

  public CreatorCoverListResponse(List<CreatorCover> creator_cover_list, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf rejects a null list and returns an unmodifiable copy, so later edits
    // to the Builder's list do not reach this message, and the collection fields are never null
    // afterwards.
    this.creator_cover_list = Internal.immutableCopyOf("creator_cover_list", creator_cover_list);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.report_page_id = report_page_id;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the Builder's list and maps be edited without touching this immutable
    // message.
    builder.creator_cover_list = Internal.copyOf("creator_cover_list", creator_cover_list);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.report_page_id = report_page_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorCoverListResponse)) return false;
    CreatorCoverListResponse o = (CreatorCoverListResponse) other;
    // Collections are compared with plain equals because the constructor guarantees they are
    // non-null, while nullable scalars and extra_data go through the null-safe Internal.equals;
    // unknown fields take part, so messages differing only in unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && creator_cover_list.equals(o.creator_cover_list)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(report_page_id, o.report_page_id)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, with 0 meaning not yet computed, so a hash
    // that really works out to 0 is recomputed on each call; each step is result * 37 + fieldHash
    // with null as 0, e.g. running value 1 and next hash 2 give 39.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + creator_cover_list.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!creator_cover_list.isEmpty()) builder.append(", creator_cover_list=").append(creator_cover_list);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Every appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the class prefix; with nothing appended the replace clamps to the empty buffer
    // and yields CreatorCoverListResponse{}.
    return builder.replace(0, 2, "CreatorCoverListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorCoverListResponse, Builder> {
    public List<CreatorCover> creator_cover_list;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public String report_page_id;

    public Map<String, String> report_dict;

    public ExtraData extra_data;

    /**
     * Starts the three collections as empty mutable containers, so decode can add to them directly
     * and build() never passes null to the constructor.
     */
    public Builder() {
      creator_cover_list = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
    }

    /**
     * 封面list
     */
    public Builder creator_cover_list(List<CreatorCover> creator_cover_list) {
      // Throws if any element is null, but keeps the caller's list by reference until build()
      // copies it.
      Internal.checkElementsNotNull(creator_cover_list);
      this.creator_cover_list = creator_cover_list;
      return this;
    }

    /**
     * 额外数据
     */
    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 是否还有下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 列表页 pageContext
     */
    public Builder page_context(Map<String, String> page_context) {
      // Throws if any key or value is null; the map itself is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 数据上报
     */
    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * 数据上报
     */
    public Builder report_page_id(String report_page_id) {
      this.report_page_id = report_page_id;
      return this;
    }

    @Override
    public CreatorCoverListResponse build() {
      // buildUnknownFields bundles the tags collected through addUnknownField or addUnknownFields
      // into the bytes this message re-emits on encode.
      return new CreatorCoverListResponse(creator_cover_list, has_next_page, page_context, report_page_id, report_dict, extra_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorCoverListResponse extends ProtoAdapter<CreatorCoverListResponse> {
    /**
     * One map adapter per map field, created once and reused by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CreatorCoverListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorCoverListResponse.class);
    }

    @Override
    public int encodedSize(CreatorCoverListResponse value) {
      // Must total exactly the bytes encode writes, so each null check mirrors the one in encode;
      // the repeated and map adapters give 0 for an empty collection.
      return CreatorCover.ADAPTER.asRepeated().encodedSizeWithTag(1, value.creator_cover_list)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_page_id) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorCoverListResponse value) throws IOException {
      // Fields go out in tag order and unknown fields go last, matching the layout encodedSize
      // measured.
      CreatorCover.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.creator_cover_list);
      if (value.has_next_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      }
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.report_page_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_page_id);
      }
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      if (value.extra_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorCoverListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Tag 1 appends one cover per
      // occurrence, the map tags merge through putAll so a later duplicate key overwrites an
      // earlier one, and single-value tags keep the last occurrence.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.creator_cover_list.add(CreatorCover.ADAPTER.decode(reader)); break;
          case 2: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept as
            // unknown fields, so encode writes them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested-message scope opened by beginMessage before the Builder is turned into a
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreatorCoverListResponse redact(CreatorCoverListResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are redacted, through their own adapters; the flag, maps and page
      // id are kept as they are, and unknown fields are dropped.
      Internal.redactElements(builder.creator_cover_list, CreatorCover.ADAPTER);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
