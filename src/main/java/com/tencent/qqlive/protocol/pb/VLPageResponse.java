/*
 * Carries one page of card data plus paging state as a protobuf message handled by the Wire
 * library, with the immutable message, its mutable Builder and its ProtoAdapter forming a round
 * trip. Decoding fills a Builder tag by tag and then calls build, which passes every collection
 * through the constructor's immutable copy. newBuilder goes the other way and hands out mutable
 * copies. encode and encodedSize must visit the same fields with the same tags, so a new field
 * needs adding to both, to decode and to the Builder.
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

import trpc.vector_layout.page_view.Card;

public final class VLPageResponse extends Message<VLPageResponse, VLPageResponse.Builder> {
  /**
   * A single shared adapter that the constructor passes to the superclass and that all
   * serialization of this type goes through.
   */
  public static final ProtoAdapter<VLPageResponse> ADAPTER = new ProtoAdapter_VLPageResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  public static final String DEFAULT_REPORT_PAGE_ID = "";

  /**
   * 本次返回的所有的卡片数据
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.Card#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Card> CardList;

  /**
   * 是否存在下一页
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 获取下一批 Item 时的ContextInfo
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 是否存在前一页
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  /**
   * 获取上一批 Item 时的ContextInfo
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_page_id;

  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> fl_trans_data;

  public VLPageResponse(List<Card> CardList, Boolean has_next_page, Map<String, String> page_context, Boolean has_pre_page, Map<String, String> pre_page_context, String report_page_id, Map<String, String> report_dict, ExtraData extra_data, Map<String, String> fl_trans_data) {
    // Convenience form for a message with no unknown fields, delegating with an empty ByteString.
    this(CardList, has_next_page, page_context, has_pre_page, pre_page_context, report_page_id, report_dict, extra_data, fl_trans_data, ByteString.EMPTY);
  }

  public VLPageResponse(List<Card> CardList, Boolean has_next_page, Map<String, String> page_context, Boolean has_pre_page, Map<String, String> pre_page_context, String report_page_id, Map<String, String> report_dict, ExtraData extra_data, Map<String, String> fl_trans_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list and map is replaced by an immutable copy, and a null collection is rejected, so
    // the collection fields are never null afterwards and later changes to the caller's
    // collections do not reach the message; the Boolean, String and ExtraData fields keep null,
    // which marks an absent field.
    this.CardList = Internal.immutableCopyOf("CardList", CardList);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
    this.report_page_id = report_page_id;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_data = extra_data;
    this.fl_trans_data = Internal.immutableCopyOf("fl_trans_data", fl_trans_data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be edited without touching this immutable message.
    builder.CardList = Internal.copyOf("CardList", CardList);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.has_pre_page = has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
    builder.report_page_id = report_page_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_data = extra_data;
    builder.fl_trans_data = Internal.copyOf("fl_trans_data", fl_trans_data);
    // Unknown fields are carried over so that a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VLPageResponse)) return false;
    VLPageResponse o = (VLPageResponse) other;
    // Collections are compared with equals directly because the constructor never leaves them
    // null, and nullable fields go through Internal.equals; unknown fields count too, so two
    // messages differing only in unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && CardList.equals(o.CardList)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context)
        && Internal.equals(report_page_id, o.report_page_id)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_data, o.extra_data)
        && fl_trans_data.equals(o.fl_trans_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose combined hash really is 0 is recomputed on each call, which gives the same
    // result because the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 used for a null field;
      // for example, an unknown-field hash of 5 and a list hash of 2 give 5 * 37 + 2 = 187 before
      // the next field is added.
      result = result * 37 + CardList.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + fl_trans_data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only present fields are appended, each with a leading ", ".
    if (!CardList.isEmpty()) builder.append(", CardList=").append(CardList);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (!fl_trans_data.isEmpty()) builder.append(", fl_trans_data=").append(fl_trans_data);
    // replace(0, 2, ...) swaps the first field's leading ", " for the type name; when no field is
    // present the builder is empty, replace clamps its end to length 0, and the result is
    // "VLPageResponse{}".
    return builder.replace(0, 2, "VLPageResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart whose public fields can be set directly or through the chained setters;
   * build copies them into a new immutable message, so the builder can be reused after building.
   */
  public static final class Builder extends Message.Builder<VLPageResponse, Builder> {
    public List<Card> CardList;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public Boolean has_pre_page;

    public Map<String, String> pre_page_context;

    public String report_page_id;

    public Map<String, String> report_dict;

    public ExtraData extra_data;

    public Map<String, String> fl_trans_data;

    public Builder() {
      // Starts every collection empty and mutable so that decode can add list elements and map
      // entries directly without going through the setters.
      CardList = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      pre_page_context = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
      fl_trans_data = Internal.newMutableMap();
    }

    /**
     * 本次返回的所有的卡片数据
     */
    public Builder CardList(List<Card> CardList) {
      // Rejects null elements up front; the list itself is kept by reference until build copies
      // it, so edits made to it before build still show up in the message.
      Internal.checkElementsNotNull(CardList);
      this.CardList = CardList;
      return this;
    }

    /**
     * 是否存在下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 获取下一批 Item 时的ContextInfo
     */
    public Builder page_context(Map<String, String> page_context) {
      // Null keys or values are rejected here, and the map is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 是否存在前一页
     */
    public Builder has_pre_page(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    /**
     * 获取上一批 Item 时的ContextInfo
     */
    public Builder pre_page_context(Map<String, String> pre_page_context) {
      Internal.checkElementsNotNull(pre_page_context);
      this.pre_page_context = pre_page_context;
      return this;
    }

    public Builder report_page_id(String report_page_id) {
      this.report_page_id = report_page_id;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder fl_trans_data(Map<String, String> fl_trans_data) {
      Internal.checkElementsNotNull(fl_trans_data);
      this.fl_trans_data = fl_trans_data;
      return this;
    }

    @Override
    public VLPageResponse build() {
      // Unknown fields collected through addUnknownField are bundled into one ByteString here.
      return new VLPageResponse(CardList, has_next_page, page_context, has_pre_page, pre_page_context, report_page_id, report_dict, extra_data, fl_trans_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VLPageResponse extends ProtoAdapter<VLPageResponse> {
    /**
     * Each map field has its own adapter, which encodes entries as string keys to string values.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> fl_trans_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VLPageResponse() {
      // Messages of this type are written as length-delimited fields when nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, VLPageResponse.class);
    }

    @Override
    public int encodedSize(VLPageResponse value) {
      // Sums the bytes that encode will write: repeated and map adapters count 0 for an empty
      // collection, and nullable fields add nothing when null, so absent fields cost no bytes; the
      // raw unknown-field bytes are added last, as in encode.
      return Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.CardList)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_pre_page) : 0)
          + pre_page_context.encodedSizeWithTag(5, value.pre_page_context)
          + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.report_page_id) : 0)
          + report_dict.encodedSizeWithTag(7, value.report_dict)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(8, value.extra_data) : 0)
          + fl_trans_data.encodedSizeWithTag(9, value.fl_trans_data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VLPageResponse value) throws IOException {
      // Fields are written in tag order, and null scalar and message fields are skipped entirely
      // rather than written with a default, so a decoder sees them as absent.
      Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.CardList);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_pre_page);
      pre_page_context.encodeWithTag(writer, 5, value.pre_page_context);
      if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.report_page_id);
      report_dict.encodeWithTag(writer, 7, value.report_dict);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 8, value.extra_data);
      fl_trans_data.encodeWithTag(writer, 9, value.fl_trans_data);
      // Unknown fields saved at decode time are appended verbatim, so data from tags this class
      // does not know is kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VLPageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to close this message; the loop
      // reads tags until nextTag returns -1 at the end of the message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one card, so repeated cards accumulate in wire order.
          case 1: builder.CardList.add(Card.ADAPTER.decode(reader)); break;
          // For scalar tags the last occurrence wins; a field missing from the input stays null
          // rather than taking a DEFAULT_ value.
          case 2: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-3 record holds map entries that are merged with putAll, so a key seen again
          // later overwrites the earlier value.
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.has_pre_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.pre_page_context.putAll(pre_page_context.decode(reader)); break;
          case 6: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 8: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 9: builder.fl_trans_data.putAll(fl_trans_data.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the adapter for their wire encoding and kept as
            // unknown fields instead of being dropped.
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
    public VLPageResponse redact(VLPageResponse value) {
      // Redaction works on a builder copy, so the input message is left unchanged; only the nested
      // cards and extra_data go through their own adapters' redact, the other fields are kept as
      // they are, and unknown fields are cleared.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.CardList, Card.ADAPTER);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
