/*
 * Immutable Wire protobuf message holding two string-to-string maps, page_params (tag 1) and
 * page_context (tag 2), plus optional PageBypassParam (tag 3) and PagePreviewParam (tag 4)
 * messages and any unrecognized fields. The message keeps immutable copies of the maps, while the
 * Builder holds mutable maps that callers fill directly, since it has setters only for the two
 * message fields. The adapter builds one string/string map adapter per map field and delegates the
 * two nested messages to their own adapters. Decoding merges map entries into the Builder's maps
 * as they arrive and builds the message once the input is exhausted.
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
import java.util.Map;

import okio.ByteString;

public final class PageRequest extends Message<PageRequest, PageRequest.Builder> {
  public static final ProtoAdapter<PageRequest> ADAPTER = new ProtoAdapter_PageRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 3,
      adapter = "trpc.vector_layout.page_view.PageBypassParam#ADAPTER"
  )
  public final PageBypassParam page_bypass_params;

  /**
   * 页面预览参数
   */
  @WireField(
      tag = 4,
      adapter = "trpc.vector_layout.page_view.PagePreviewParam#ADAPTER"
  )
  public final PagePreviewParam page_prevew_params;

  public PageRequest(Map<String, String> page_params, Map<String, String> page_context, PageBypassParam page_bypass_params, PagePreviewParam page_prevew_params) {
    // Adds an empty set of unknown fields; the maps are copied by the full constructor.
    this(page_params, page_context, page_bypass_params, page_prevew_params, ByteString.EMPTY);
  }

  public PageRequest(Map<String, String> page_params, Map<String, String> page_context, PageBypassParam page_bypass_params, PagePreviewParam page_prevew_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored maps are immutable copies, so later changes to the caller's map or to a Builder's
    // map do not reach this message.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.page_bypass_params = page_bypass_params;
    this.page_prevew_params = page_prevew_params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copies, so editing them leaves this message untouched.
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.page_bypass_params = page_bypass_params;
    builder.page_prevew_params = page_prevew_params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRequest)) return false;
    PageRequest o = (PageRequest) other;
    // The maps are compared with their own equals and no null check, unlike the two message
    // fields, which go through Internal.equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && page_params.equals(o.page_params)
        && page_context.equals(o.page_context)
        && Internal.equals(page_bypass_params, o.page_bypass_params)
        && Internal.equals(page_prevew_params, o.page_prevew_params);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field unless the result is 0. Each step multiplies by 37 before
    // adding the next part: unknown bytes, page_params, page_context, then the two message fields,
    // with a null message counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_params.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (page_bypass_params != null ? page_bypass_params.hashCode() : 0);
      result = result * 37 + (page_prevew_params != null ? page_prevew_params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps and null messages are left out; a message with nothing set prints PageRequest{}.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (page_bypass_params != null) builder.append(", page_bypass_params=").append(page_bypass_params);
    if (page_prevew_params != null) builder.append(", page_prevew_params=").append(page_prevew_params);
    return builder.replace(0, 2, "PageRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PageRequest, Builder> {
    public Map<String, String> page_params;

    public Map<String, String> page_context;

    public PageBypassParam page_bypass_params;

    public PagePreviewParam page_prevew_params;

    public Builder() {
      // The maps start empty, not null, so callers and decode can put entries straight into them.
      page_params = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
    }

    public Builder setPageBypassParams(PageBypassParam page_bypass_params) {
      this.page_bypass_params = page_bypass_params;
      return this;
    }

    public Builder setPagePrevewParams(PagePreviewParam page_prevew_params) {
      this.page_prevew_params = page_prevew_params;
      return this;
    }

    @Override
    public PageRequest build() {
      // build passes the builder's maps to the constructor, which copies them, so the builder can
      // keep being changed after build.
      return new PageRequest(page_params, page_context, page_bypass_params, page_prevew_params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PageRequest extends ProtoAdapter<PageRequest> {
    public final ProtoAdapter<Map<String, String>> page_params_adapter;

    public final ProtoAdapter<Map<String, String>> page_context_adapter;

    public ProtoAdapter_PageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PageRequest.class);
      // A protobuf map is encoded as repeated key/value entry records, one per key, under the
      // map's tag; these adapters do that for both map fields.
      page_params_adapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      page_context_adapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(PageRequest value) {
      // The map adapters are called unconditionally because an empty map produces no entry
      // records; the two message fields are counted only when non-null, matching encode.
      return page_params_adapter.encodedSizeWithTag(1, value.page_params)
          + page_context_adapter.encodedSizeWithTag(2, value.page_context)
          + (value.page_bypass_params != null ? PageBypassParam.ADAPTER.encodedSizeWithTag(3, value.page_bypass_params) : 0)
          + (value.page_prevew_params != null ? PagePreviewParam.ADAPTER.encodedSizeWithTag(4, value.page_prevew_params) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageRequest value) throws IOException {
      // Maps go out first in tag order, then the present message fields, then the preserved
      // unknown bytes.
      page_params_adapter.encodeWithTag(writer, 1, value.page_params);
      page_context_adapter.encodeWithTag(writer, 2, value.page_context);
      if (value.page_bypass_params != null) PageBypassParam.ADAPTER.encodeWithTag(writer, 3, value.page_bypass_params);
      if (value.page_prevew_params != null) PagePreviewParam.ADAPTER.encodeWithTag(writer, 4, value.page_prevew_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record decodes to one entry and putAll merges it in, so the map grows
          // record by record. Example: records a→1 then a→2 leave page_params holding a→2, since
          // the later key wins.
          case 1: builder.page_params.putAll(page_params_adapter.decode(reader)); break;
          case 2: builder.page_context.putAll(page_context_adapter.decode(reader)); break;
          // For the message fields a repeated tag keeps only the last decoded value.
          case 3: builder.setPageBypassParams(PageBypassParam.ADAPTER.decode(reader)); break;
          case 4: builder.setPagePrevewParams(PagePreviewParam.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are kept by wire type so they are written back on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token beginMessage returned before the message is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PageRequest redact(PageRequest value) {
      Builder builder = value.newBuilder();
      // Only the two nested messages are redacted; both maps are carried over as they are and
      // unknown fields are dropped.
      if (builder.page_bypass_params != null) builder.page_bypass_params = PageBypassParam.ADAPTER.redact(builder.page_bypass_params);
      if (builder.page_prevew_params != null) builder.page_prevew_params = PagePreviewParam.ADAPTER.redact(builder.page_prevew_params);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
