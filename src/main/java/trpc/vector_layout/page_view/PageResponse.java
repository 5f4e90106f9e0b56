/*
 * Defines a protobuf message for one page of a paged response, holding a list of cards, next and
 * previous page flags, three string-to-string maps and three nested messages under tags 1 to 9.
 * Instances are immutable and come either from the constructors, from the Builder, or from
 * ProtoAdapter_PageResponse.decode, which fills a Builder tag by tag and then calls build. Tags
 * the adapter does not recognise are kept as raw bytes, written back unchanged by encode, and
 * counted in equals and hashCode. encode and encodedSize apply the same null checks, so the
 * computed size matches the bytes written.
 */
package trpc.vector_layout.page_view;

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

public final class PageResponse extends Message<PageResponse, PageResponse.Builder> {
  /**
   * The single adapter passed to the superclass in the constructor; all encoding, decoding and
   * redaction of this type go through it.
   */
  public static final ProtoAdapter<PageResponse> ADAPTER = new ProtoAdapter_PageResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  /**
   * Repeated tag 1, kept in the order the cards were decoded or added; the Builder's counterpart
   * of this field is named cards.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.Card#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Card> CardList;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * Map fields such as this one are checked for emptiness rather than null in toString, and are
   * encoded as a whole by a map adapter with no null guard.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  @WireField(
      tag = 6,
      adapter = "trpc.vector_layout.page_view.CommonPageInfo#ADAPTER"
  )
  public final CommonPageInfo common_page_info;

  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> other_page_info;

  @WireField(
      tag = 8,
      adapter = "trpc.vector_layout.page_view.StaticConfig#ADAPTER"
  )
  public final StaticConfig static_conf;

  @WireField(
      tag = 9,
      adapter = "trpc.vector_layout.page_view.ReportInfo#ADAPTER"
  )
  public final ReportInfo report_info;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public PageResponse(List<Card> CardList, Boolean has_next_page, Map<String, String> page_context,
      Boolean has_pre_page, Map<String, String> pre_page_context,
      CommonPageInfo common_page_info, Map<String, String> other_page_info,
      StaticConfig static_conf, ReportInfo report_info) {
    this(CardList, has_next_page, page_context, has_pre_page, pre_page_context, common_page_info, other_page_info, static_conf, report_info, ByteString.EMPTY);
  }

  /**
   * List and map arguments go through Internal.immutableCopyOf under their field names; scalar and
   * message arguments are stored as given, so null means the field is absent.
   */
  public PageResponse(List<Card> CardList, Boolean has_next_page, Map<String, String> page_context,
      Boolean has_pre_page, Map<String, String> pre_page_context,
      CommonPageInfo common_page_info, Map<String, String> other_page_info,
      StaticConfig static_conf, ReportInfo report_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.CardList = Internal.immutableCopyOf("CardList", CardList);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
    this.common_page_info = common_page_info;
    this.other_page_info = Internal.immutableCopyOf("other_page_info", other_page_info);
    this.static_conf = static_conf;
    this.report_info = report_info;
  }

  /**
   * Returns a fresh Builder holding this message's values and unknown fields, so a changed message
   * can be built from it; redact uses this. Note that CardList is stored into builder.cards.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cards = Internal.copyOf("CardList", CardList);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.has_pre_page = has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
    builder.common_page_info = common_page_info;
    builder.other_page_info = Internal.copyOf("other_page_info", other_page_info);
    builder.static_conf = static_conf;
    builder.report_info = report_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared as well, so two messages with equal known fields but different
   * unrecognised bytes are not equal. Nullable fields use Internal.equals, while the list and maps
   * get direct equals calls.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageResponse)) return false;
    PageResponse o = (PageResponse) other;
    return unknownFields().equals(o.unknownFields())
        && CardList.equals(o.CardList)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context)
        && Internal.equals(common_page_info, o.common_page_info)
        && other_page_info.equals(o.other_page_info)
        && Internal.equals(static_conf, o.static_conf)
        && Internal.equals(report_info, o.report_info);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose real hash is 0 is recomputed on every call. Each field folds in as result * 37 +
   * fieldHash, with absent nullable fields adding 0; for example a start of 5 followed by a field
   * hash of 2 gives 5 * 37 + 2 = 187.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + CardList.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      result = result * 37 + (common_page_info != null ? common_page_info.hashCode() : 0);
      result = result * 37 + other_page_info.hashCode();
      result = result * 37 + (static_conf != null ? static_conf.hashCode() : 0);
      result = result * 37 + (report_info != null ? report_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field adds a ", name=value" piece, and the first two characters are then replaced
   * by the opening. For example, only has_next_page set to true gives ", has_next_page=true",
   * which becomes "PageResponse{has_next_page=true}"; with nothing set the empty buffer becomes
   * "PageResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!CardList.isEmpty()) builder.append(", CardList=").append(CardList);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    if (common_page_info != null) builder.append(", common_page_info=").append(common_page_info);
    if (!other_page_info.isEmpty()) builder.append(", other_page_info=").append(other_page_info);
    if (static_conf != null) builder.append(", static_conf=").append(static_conf);
    if (report_info != null) builder.append(", report_info=").append(report_info);
    return builder.replace(0, 2, "PageResponse{").append('}').toString();
  }

  /**
   * The list and maps are public mutable fields edited directly by callers and by decode; only the
   * scalar and message fields have chained setters.
   */
  public static final class Builder extends Message.Builder<PageResponse, Builder> {
    public List<Card> cards;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public Boolean has_pre_page;

    public Map<String, String> pre_page_context;

    public CommonPageInfo common_page_info;

    public Map<String, String> other_page_info;

    public StaticConfig static_conf;

    public ReportInfo report_info;

    /**
     * Starting with empty mutable collections lets decode call add and putAll without null checks.
     */
    public Builder() {
      cards = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      pre_page_context = Internal.newMutableMap();
      other_page_info = Internal.newMutableMap();
    }

    public Builder setHasNextPage(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    public Builder setHasPrePage(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    public Builder setCommonPageInfo(CommonPageInfo common_page_info) {
      this.common_page_info = common_page_info;
      return this;
    }

    public Builder setStaticConf(StaticConfig static_conf) {
      this.static_conf = static_conf;
      return this;
    }

    public Builder setReportInfo(ReportInfo report_info) {
      this.report_info = report_info;
      return this;
    }

    /**
     * Unknown fields collected by addUnknownField or addUnknownFields are handed to the message
     * here.
     */
    @Override
    public PageResponse build() {
      return new PageResponse(cards, has_next_page, page_context, has_pre_page, pre_page_context, common_page_info, other_page_info, static_conf, report_info, super.buildUnknownFields());
    }
  }

  /**
   * The three string-to-string map adapters are created once per adapter instance and reused for
   * every encode, decode and size call.
   */
  public static final class ProtoAdapter_PageResponse extends ProtoAdapter<PageResponse> {
    public final ProtoAdapter<Map<String, String>> page_contextAdapter;

    public final ProtoAdapter<Map<String, String>> pre_page_contextAdapter;

    public final ProtoAdapter<Map<String, String>> other_page_infoAdapter;

    public ProtoAdapter_PageResponse() {
      // LENGTH_DELIMITED is the wire type this message uses when it is embedded in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, PageResponse.class);
      page_contextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      pre_page_contextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      other_page_infoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    /**
     * Reads fields until the reader reports the end of this message, then builds an immutable
     * message from the collected values.
     */
    @Override
    public PageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one card, so the list keeps wire order; repeated
          // scalar or message tags instead overwrite through their setters, so the last occurrence
          // wins.
          case 1: builder.cards.add(Card.ADAPTER.decode(reader)); break;
          case 2: builder.setHasNextPage(ProtoAdapter.BOOL.decode(reader)); break;
          // Each occurrence is merged in with putAll, so a key that appears again replaces its
          // earlier value.
          case 3: builder.page_context.putAll(page_contextAdapter.decode(reader)); break;
          case 4: builder.setHasPrePage(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.pre_page_context.putAll(pre_page_contextAdapter.decode(reader)); break;
          case 6: builder.setCommonPageInfo(CommonPageInfo.ADAPTER.decode(reader)); break;
          case 7: builder.other_page_info.putAll(other_page_infoAdapter.decode(reader)); break;
          case 8: builder.setStaticConf(StaticConfig.ADAPTER.decode(reader)); break;
          case 9: builder.setReportInfo(ReportInfo.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read according to its wire encoding and stored raw, so it can
          // be written back by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Absent scalar and message fields are skipped, while the list and maps go to their adapters
     * unconditionally; unknown field bytes are appended last.
     */
    @Override
    public void encode(ProtoWriter writer, PageResponse value) throws IOException {
      Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.CardList);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      page_contextAdapter.encodeWithTag(writer, 3, value.page_context);
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_pre_page);
      pre_page_contextAdapter.encodeWithTag(writer, 5, value.pre_page_context);
      if (value.common_page_info != null) CommonPageInfo.ADAPTER.encodeWithTag(writer, 6, value.common_page_info);
      other_page_infoAdapter.encodeWithTag(writer, 7, value.other_page_info);
      if (value.static_conf != null) StaticConfig.ADAPTER.encodeWithTag(writer, 8, value.static_conf);
      if (value.report_info != null) ReportInfo.ADAPTER.encodeWithTag(writer, 9, value.report_info);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Must apply the same presence checks as encode, since the size written ahead of an embedded
     * message has to match the bytes that follow it.
     */
    @Override
    public int encodedSize(PageResponse value) {
      return Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.CardList)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_contextAdapter.encodedSizeWithTag(3, value.page_context)
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_pre_page) : 0)
          + pre_page_contextAdapter.encodedSizeWithTag(5, value.pre_page_context)
          + (value.common_page_info != null ? CommonPageInfo.ADAPTER.encodedSizeWithTag(6, value.common_page_info) : 0)
          + other_page_infoAdapter.encodedSizeWithTag(7, value.other_page_info)
          + (value.static_conf != null ? StaticConfig.ADAPTER.encodedSizeWithTag(8, value.static_conf) : 0)
          + (value.report_info != null ? ReportInfo.ADAPTER.encodedSizeWithTag(9, value.report_info) : 0)
          + value.unknownFields().size();
    }

    /**
     * Works on a builder copy, replaces each card and each present nested message with its
     * redacted form, and leaves the booleans and maps unchanged.
     */
    @Override
    public PageResponse redact(PageResponse value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.cards, Card.ADAPTER);
      if (builder.common_page_info != null) builder.common_page_info = CommonPageInfo.ADAPTER.redact(builder.common_page_info);
      if (builder.static_conf != null) builder.static_conf = StaticConfig.ADAPTER.redact(builder.static_conf);
      if (builder.report_info != null) builder.report_info = ReportInfo.ADAPTER.redact(builder.report_info);
      // Unknown fields are dropped entirely, since their contents cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
