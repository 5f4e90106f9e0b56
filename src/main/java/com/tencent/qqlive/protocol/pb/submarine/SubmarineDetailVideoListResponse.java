/*
 * Holds one page of a paged video list reply as an immutable protobuf message: two flags and two
 * string-to-string maps that the client sends back to fetch the page before or after this one, the
 * videos, and a view style. A Builder collects fields, and build() hands them, with any unknown
 * fields, to the full constructor. newBuilder() goes the other way so a message can be edited. The
 * nested adapter handles the wire format: decode fills a fresh Builder tag by tag and ends with
 * build(), while encodedSize and encode walk tags 1 to 6 in the same order and then append the
 * kept unknown bytes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.VideoItemData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 潜艇分集视频列表接口响应
 */
public final class SubmarineDetailVideoListResponse extends Message<SubmarineDetailVideoListResponse, SubmarineDetailVideoListResponse.Builder> {
  /**
   * The single codec instance for this message, passed to Message through super(ADAPTER, ...) in
   * the constructor and named by the Class#ADAPTER form that WireField annotations use.
   */
  public static final ProtoAdapter<SubmarineDetailVideoListResponse> ADAPTER = new ProtoAdapter_SubmarineDetailVideoListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 前方是否还有数据
   */
  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  /**
   * 后方是否还有数据
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  /**
   * Default view style is the value-0 constant, but nothing here assigns it: an unset viewType
   * field stays null and is skipped when encoding.
   */
  public static final SubmarineDetailVideoListViewType DEFAULT_VIEWTYPE = SubmarineDetailVideoListViewType.SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_UNKOWN;

  /**
   * 前方是否还有数据
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  /**
   * 前方数据拉取需要的翻页参数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  /**
   * 后方是否还有数据
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 后方数据拉取需要的翻页参数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> next_page_context;

  /**
   * 视频列表数据
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VideoItemData> video_list;

  /**
   * 视图样式
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineDetailVideoListViewType#ADAPTER"
  )
  public final SubmarineDetailVideoListViewType viewType;

  /**
   * Constructor for messages built in code; it has no leftover bytes from decoding, so it
   * delegates with ByteString.EMPTY as the unknown fields.
   */
  public SubmarineDetailVideoListResponse(Boolean has_pre_page, Map<String, String> pre_page_context, Boolean has_next_page, Map<String, String> next_page_context, List<VideoItemData> video_list, SubmarineDetailVideoListViewType viewType) {
    this(has_pre_page, pre_page_context, has_next_page, next_page_context, video_list, viewType, ByteString.EMPTY);
  }

  /**
   * The maps and list pass through Internal.immutableCopyOf under their field names, while the
   * nullable Boolean and enum fields are stored as given, so null marks a field that is absent and
   * is not encoded.
   */
  public SubmarineDetailVideoListResponse(Boolean has_pre_page, Map<String, String> pre_page_context, Boolean has_next_page, Map<String, String> next_page_context, List<VideoItemData> video_list, SubmarineDetailVideoListViewType viewType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
    this.has_next_page = has_next_page;
    this.next_page_context = Internal.immutableCopyOf("next_page_context", next_page_context);
    this.video_list = Internal.immutableCopyOf("video_list", video_list);
    this.viewType = viewType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_pre_page = has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
    builder.has_next_page = has_next_page;
    builder.next_page_context = Internal.copyOf("next_page_context", next_page_context);
    builder.video_list = Internal.copyOf("video_list", video_list);
    builder.viewType = viewType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineDetailVideoListResponse)) return false;
    SubmarineDetailVideoListResponse o = (SubmarineDetailVideoListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context)
        && Internal.equals(has_next_page, o.has_next_page)
        && next_page_context.equals(o.next_page_context)
        && video_list.equals(o.video_list)
        && Internal.equals(viewType, o.viewType);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call. Each part is folded in as result *
    // 37 + part, with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + next_page_context.hashCode();
      result = result * 37 + video_list.hashCode();
      result = result * 37 + (viewType != null ? viewType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!next_page_context.isEmpty()) builder.append(", next_page_context=").append(next_page_context);
    if (!video_list.isEmpty()) builder.append(", video_list=").append(video_list);
    if (viewType != null) builder.append(", viewType=").append(viewType);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name. For example, with only has_next_page=true set, the output is
    // SubmarineDetailVideoListResponse{has_next_page=true}. With nothing set, the buffer is empty
    // and the result is SubmarineDetailVideoListResponse{}.
    return builder.replace(0, 2, "SubmarineDetailVideoListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineDetailVideoListResponse, Builder> {
    public Boolean has_pre_page;

    public Map<String, String> pre_page_context;

    public Boolean has_next_page;

    public Map<String, String> next_page_context;

    public List<VideoItemData> video_list;

    public SubmarineDetailVideoListViewType viewType;

    /**
     * Starts with empty mutable collections so decode can call putAll and add on them directly.
     */
    public Builder() {
      pre_page_context = Internal.newMutableMap();
      next_page_context = Internal.newMutableMap();
      video_list = Internal.newMutableList();
    }

    /**
     * 前方是否还有数据
     */
    public Builder has_pre_page(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    /**
     * 前方数据拉取需要的翻页参数
     */
    public Builder pre_page_context(Map<String, String> pre_page_context) {
      // Replaces the whole map instead of merging, so entries added before this call are dropped.
      Internal.checkElementsNotNull(pre_page_context);
      this.pre_page_context = pre_page_context;
      return this;
    }

    /**
     * 后方是否还有数据
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 后方数据拉取需要的翻页参数
     */
    public Builder next_page_context(Map<String, String> next_page_context) {
      Internal.checkElementsNotNull(next_page_context);
      this.next_page_context = next_page_context;
      return this;
    }

    /**
     * 视频列表数据
     */
    public Builder video_list(List<VideoItemData> video_list) {
      // Like the map setters, this swaps in the caller's list instead of appending to the current
      // one.
      Internal.checkElementsNotNull(video_list);
      this.video_list = video_list;
      return this;
    }

    /**
     * 视图样式
     */
    public Builder viewType(SubmarineDetailVideoListViewType viewType) {
      this.viewType = viewType;
      return this;
    }

    @Override
    public SubmarineDetailVideoListResponse build() {
      // super.buildUnknownFields() gathers what decode stored through addUnknownField, so those
      // bytes reach the new message.
      return new SubmarineDetailVideoListResponse(has_pre_page, pre_page_context, has_next_page, next_page_context, video_list, viewType, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineDetailVideoListResponse extends ProtoAdapter<SubmarineDetailVideoListResponse> {
    /**
     * Map fields need a key adapter and a value adapter, so one adapter for each map field is
     * built once in the constructor and reused for every message.
     */
    private final ProtoAdapter<Map<String, String>> pre_page_context;

    private final ProtoAdapter<Map<String, String>> next_page_context;

    public ProtoAdapter_SubmarineDetailVideoListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineDetailVideoListResponse.class);
      this.pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.next_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(SubmarineDetailVideoListResponse value) {
      // Must agree with encode field for field, because a length-delimited encoding writes this
      // size ahead of the bytes. Null scalars add 0, and the unknown-field bytes are counted as
      // they are.
      return (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_pre_page) : 0)
          + pre_page_context.encodedSizeWithTag(2, value.pre_page_context)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0)
          + next_page_context.encodedSizeWithTag(4, value.next_page_context)
          + VideoItemData.ADAPTER.asRepeated().encodedSizeWithTag(5, value.video_list)
          + (value.viewType != null ? SubmarineDetailVideoListViewType.ADAPTER.encodedSizeWithTag(6, value.viewType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineDetailVideoListResponse value) throws IOException {
      if (value.has_pre_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_pre_page);
      }
      pre_page_context.encodeWithTag(writer, 2, value.pre_page_context);
      if (value.has_next_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
      }
      next_page_context.encodeWithTag(writer, 4, value.next_page_context);
      VideoItemData.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.video_list);
      if (value.viewType != null) {
        SubmarineDetailVideoListViewType.ADAPTER.encodeWithTag(writer, 6, value.viewType);
      }
      // Unknown fields are written after all known fields, so bytes from unrecognised tags are
      // sent out again unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineDetailVideoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the tag loop ends, to close
      // this message's bounds in the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.has_pre_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 2: {
            // Protobuf sends each map entry as its own tag-2 record, so every record is merged in
            // with putAll. A key that repeats keeps its last value.
            builder.pre_page_context.putAll(pre_page_context.decode(reader));
            break;
          }
          case 3: {
            builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 4: {
            builder.next_page_context.putAll(next_page_context.decode(reader));
            break;
          }
          case 5: {
            // Each tag-5 record adds one item, so list order follows wire order.
            builder.video_list.add(VideoItemData.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            // A view-style number outside 0 to 2, such as 3, throws EnumConstantNotFoundException.
            // The raw number is then kept as a VARINT unknown field under tag 6, so encoding
            // writes it back instead of losing it.
            try {
              builder.viewType(SubmarineDetailVideoListViewType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For a tag with no case, the encoding is peeked so the raw value can be read and
            // stored, and encode later writes it back.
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
    public SubmarineDetailVideoListResponse redact(SubmarineDetailVideoListResponse value) {
      // Each video item is redacted through its own adapter, and unknown fields are cleared. The
      // flags, maps and view style are kept unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.video_list, VideoItemData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
