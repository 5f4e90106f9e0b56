/*
 * Immutable protobuf message for one page of a paged video list, with the Wire adapter that turns
 * it into bytes and back. Decoding fills a Builder field by field and then calls build. build
 * hands every value to the full constructor, which freezes the lists and maps. encodedSize and
 * encode walk the same seven tags in the same order and append the unknown fields kept from
 * decoding, so a round trip keeps fields this class does not declare. newBuilder and redact go the
 * other way, copying a finished message back into a mutable Builder.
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

/**
 * 视频列表翻页返回协议
 */
public final class VideoListResponse extends Message<VideoListResponse, VideoListResponse.Builder> {
  /**
   * Shared adapter passed to the superclass by every instance; all encoding, decoding and
   * redaction of this type goes through it.
   */
  public static final ProtoAdapter<VideoListResponse> ADAPTER = new ProtoAdapter_VideoListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads this constant: an absent has_next_page decodes to null, so code
   * needing a plain false has to apply this default itself.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final String DEFAULT_REPORT_PAGE_ID = "";

  /**
   * 模块数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  /**
   * 是否有下一页
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 翻页上下文
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 上报页面id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_page_id;

  /**
   * 上报数据
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * 额外透传数据
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * 额外透传到下一次翻页下发的数据
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_transmission_params;

  /**
   * Convenience form for messages built in code, which carry no unknown fields.
   */
  public VideoListResponse(List<Module> modules, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data, Map<String, String> extra_transmission_params) {
    this(modules, has_next_page, page_context, report_page_id, report_dict, extra_data, extra_transmission_params, ByteString.EMPTY);
  }

  /**
   * After this constructor the four collection fields are unmodifiable copies and never null,
   * because immutableCopyOf throws on a null list or map. The scalar and message fields may stay
   * null, which means absent.
   */
  public VideoListResponse(List<Module> modules, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data, Map<String, String> extra_transmission_params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because these are copies, later changes to the caller's list or map, including a Builder's,
    // do not reach this message.
    this.modules = Internal.immutableCopyOf("modules", modules);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.report_page_id = report_page_id;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_data = extra_data;
    this.extra_transmission_params = Internal.immutableCopyOf("extra_transmission_params", extra_transmission_params);
  }

  @Override
  public Builder newBuilder() {
    // The Builder gets mutable copies of the collections, so editing it leaves this message
    // unchanged. Unknown fields are carried over so a rebuilt message encodes them again.
    Builder builder = new Builder();
    builder.modules = Internal.copyOf("modules", modules);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.report_page_id = report_page_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_data = extra_data;
    builder.extra_transmission_params = Internal.copyOf("extra_transmission_params", extra_transmission_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoListResponse)) return false;
    VideoListResponse o = (VideoListResponse) other;
    // Unknown fields count toward equality. Collections are compared directly because the
    // constructor never leaves them null, while nullable fields go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(report_page_id, o.report_page_id)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_data, o.extra_data)
        && extra_transmission_params.equals(o.extra_transmission_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not computed yet. Example:
    // from unknown-field hash u, an empty modules list (hash 1) gives u*37+1, and a null
    // has_next_page then adds 0 after another *37. A result that really is 0 is simply recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + modules.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + extra_transmission_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". The final replace swaps those first two
    // characters for "VideoListResponse{", giving for example
    // VideoListResponse{has_next_page=true}. With nothing present the buffer is empty, replace
    // clamps its range, and the result is VideoListResponse{}.
    StringBuilder builder = new StringBuilder();
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (!extra_transmission_params.isEmpty()) builder.append(", extra_transmission_params=").append(extra_transmission_params);
    return builder.replace(0, 2, "VideoListResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its fields are public, and decode adds to its collections
   * directly.
   */
  public static final class Builder extends Message.Builder<VideoListResponse, Builder> {
    public List<Module> modules;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public String report_page_id;

    public Map<String, String> report_dict;

    public ExtraData extra_data;

    public Map<String, String> extra_transmission_params;

    public Builder() {
      // Collections start as empty mutable containers, so decode can add and putAll without null
      // checks, while the scalar and message fields start null.
      modules = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
      extra_transmission_params = Internal.newMutableMap();
    }

    /**
     * 模块数据
     */
    public Builder modules(List<Module> modules) {
      Internal.checkElementsNotNull(modules);
      // The list is kept by reference, not copied, so changes the caller makes before build()
      // still end up in the message.
      this.modules = modules;
      return this;
    }

    /**
     * 是否有下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      // Null is accepted and means the field is left out when encoding.
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 翻页上下文
     */
    public Builder page_context(Map<String, String> page_context) {
      // For a map, the check covers both keys and values.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 上报页面id
     */
    public Builder report_page_id(String report_page_id) {
      this.report_page_id = report_page_id;
      return this;
    }

    /**
     * 上报数据
     */
    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * 额外透传数据
     */
    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 额外透传到下一次翻页下发的数据
     */
    public Builder extra_transmission_params(Map<String, String> extra_transmission_params) {
      Internal.checkElementsNotNull(extra_transmission_params);
      this.extra_transmission_params = extra_transmission_params;
      return this;
    }

    @Override
    public VideoListResponse build() {
      // Passes the unknown fields gathered by addUnknownField. The constructor copies the
      // collections, so this Builder can keep being changed after build.
      return new VideoListResponse(modules, has_next_page, page_context, report_page_id, report_dict, extra_data, extra_transmission_params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoListResponse extends ProtoAdapter<VideoListResponse> {
    /**
     * The three string-to-string map adapters are created once per adapter instance and reused for
     * every size, encode and decode call.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> extra_transmission_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VideoListResponse() {
      // LENGTH_DELIMITED because a whole message is written as a length-prefixed byte run when
      // nested.
      super(FieldEncoding.LENGTH_DELIMITED, VideoListResponse.class);
    }

    @Override
    public int encodedSize(VideoListResponse value) {
      // Must total exactly what encode writes. Empty lists and maps add 0, null optional fields
      // add 0, and the stored unknown bytes are counted raw.
      return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_page_id) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + extra_transmission_params.encodedSizeWithTag(7, value.extra_transmission_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoListResponse value) throws IOException {
      // Fields are written in tag order 1 to 7, then the unknown bytes are written unchanged.
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_page_id);
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      extra_transmission_params.encodeWithTag(writer, 7, value.extra_transmission_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed back to endMessage once nextTag returns -1,
      // which ends this message's fields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record adds one Module, so modules keep the order they had on the wire.
            builder.modules.add(Module.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // If a scalar tag appears more than once, the last value read wins.
            builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 3: {
            // Each tag-3 record holds one entry. putAll merges them, so a key seen twice keeps its
            // later value; tags 5 and 7 work the same way.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          case 4: {
            builder.report_page_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.report_dict.putAll(report_dict.decode(reader));
            break;
          }
          case 6: {
            builder.extra_data(ExtraData.ADAPTER.decode(reader));
            break;
          }
          case 7: {
            builder.extra_transmission_params.putAll(extra_transmission_params.decode(reader));
            break;
          }
          default: {
            // An unknown tag is read raw by its wire encoding and kept, so encode can write it
            // back.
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
    public VideoListResponse redact(VideoListResponse value) {
      // Works on a copy: each module and the extra_data message are replaced by their redacted
      // forms. The maps and report_page_id are kept as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
