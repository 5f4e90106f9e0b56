/*
 * Immutable Wire protobuf message with the same structure as PageRealTimeDuplicateRequest, but its
 * single optional field, tag 1, holds a PageResponse. The nested
 * ProtoAdapter_PageRealTimeDuplicateResponse, exposed as ADAPTER, sizes, writes, reads and redacts
 * it, handing the inner field to PageResponse.ADAPTER. Decoding fills a Builder and finishes with
 * build, so every decoded instance also keeps whatever unknown fields were on the wire.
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

import okio.ByteString;

public final class PageRealTimeDuplicateResponse extends Message<PageRealTimeDuplicateResponse, PageRealTimeDuplicateResponse.Builder> {
  public static final ProtoAdapter<PageRealTimeDuplicateResponse> ADAPTER = new ProtoAdapter_PageRealTimeDuplicateResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.PageResponse#ADAPTER"
  )
  public final PageResponse page_rsp;

  public PageRealTimeDuplicateResponse(PageResponse page_rsp) {
    // A null page_rsp is allowed and simply leaves tag 1 out of the encoding.
    this(page_rsp, ByteString.EMPTY);
  }

  public PageRealTimeDuplicateResponse(PageResponse page_rsp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_rsp = page_rsp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_rsp = page_rsp;
    // Copies the unknown fields into the builder so editing page_rsp and rebuilding keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRealTimeDuplicateResponse)) return false;
    PageRealTimeDuplicateResponse o = (PageRealTimeDuplicateResponse) other;
    // Unknown bytes take part in equality, not just page_rsp.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_rsp, o.page_rsp);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; a computed hash of 0 is indistinguishable from not yet
    // computed and gets recomputed. With a null page_rsp the result is the unknown-field hash
    // times 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_rsp != null ? page_rsp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_rsp != null) builder.append(", page_rsp=").append(page_rsp);
    // The leading ", " of the first appended field is replaced by the class prefix; an unset
    // message prints PageRealTimeDuplicateResponse{}.
    return builder.replace(0, 2, "PageRealTimeDuplicateResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PageRealTimeDuplicateResponse, Builder> {
    public PageResponse page_rsp;

    public Builder() {
    }

    public Builder setPageRsp(PageResponse page_rsp) {
      this.page_rsp = page_rsp;
      return this;
    }

    @Override
    public PageRealTimeDuplicateResponse build() {
      return new PageRealTimeDuplicateResponse(page_rsp, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PageRealTimeDuplicateResponse extends ProtoAdapter<PageRealTimeDuplicateResponse> {
    public ProtoAdapter_PageRealTimeDuplicateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PageRealTimeDuplicateResponse.class);
    }

    @Override
    public int encodedSize(PageRealTimeDuplicateResponse value) {
      // Kept in step with encode: a null page_rsp contributes nothing and unknown fields are
      // counted at their raw size.
      return (value.page_rsp != null ? PageResponse.ADAPTER.encodedSizeWithTag(1, value.page_rsp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageRealTimeDuplicateResponse value) throws IOException {
      if (value.page_rsp != null) PageResponse.ADAPTER.encodeWithTag(writer, 1, value.page_rsp);
      // Unknown fields go out after tag 1, so re-encoding a decoded message can put them in a
      // different order than they arrived.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageRealTimeDuplicateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1; a repeated tag 1 overwrites the earlier response.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPageRsp(PageResponse.ADAPTER.decode(reader)); break;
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
    public PageRealTimeDuplicateResponse redact(PageRealTimeDuplicateResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested response is redacted; unknown fields are cleared because they cannot be
      // checked.
      if (builder.page_rsp != null) builder.page_rsp = PageResponse.ADAPTER.redact(builder.page_rsp);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
