/*
 * Immutable Wire protobuf message pairing an optional PageRequest (tag 1) with an optional string
 * stretegy_info (tag 2), plus any unrecognized fields. It is the inner payload that
 * PageRealTimeDuplicateRequest nests under its own tag 1. Construction, newBuilder, Builder.build
 * and the adapter's decode all move the same two fields and the unknown bytes between the message
 * and its Builder. The nested adapter delegates tag 1 to PageRequest.ADAPTER and tag 2 to the
 * standard string adapter, and both fields are optional: a null field is neither sized nor
 * written.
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

public final class PageRealTimeRequest extends Message<PageRealTimeRequest, PageRealTimeRequest.Builder> {
  public static final ProtoAdapter<PageRealTimeRequest> ADAPTER = new ProtoAdapter_PageRealTimeRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STRETEGY_INFO = "";

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.PageRequest#ADAPTER"
  )
  public final PageRequest page_req;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stretegy_info;

  public PageRealTimeRequest(PageRequest page_req, String stretegy_info) {
    // Both fields may be null; each null one is left out of the encoding.
    this(page_req, stretegy_info, ByteString.EMPTY);
  }

  public PageRealTimeRequest(PageRequest page_req, String stretegy_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_req = page_req;
    this.stretegy_info = stretegy_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_req = page_req;
    builder.stretegy_info = stretegy_info;
    // Unknown fields travel into the builder so they survive an edit-and-rebuild round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRealTimeRequest)) return false;
    PageRealTimeRequest o = (PageRealTimeRequest) other;
    // All three parts must match: unknown bytes, the nested request and the string.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_req, o.page_req)
        && Internal.equals(stretegy_info, o.stretegy_info);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation unless the result is 0. Example: unknown-field hash h,
    // null page_req and a string with hash s give (h * 37 + 0) * 37 + s.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_req != null ? page_req.hashCode() : 0);
      result = result * 37 + (stretegy_info != null ? stretegy_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_req != null) builder.append(", page_req=").append(page_req);
    if (stretegy_info != null) builder.append(", stretegy_info=").append(stretegy_info);
    // Fields print in tag order after the prefix replaces the first ", "; when neither field is
    // set the output is PageRealTimeRequest{}.
    return builder.replace(0, 2, "PageRealTimeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PageRealTimeRequest, Builder> {
    public PageRequest page_req;

    public String stretegy_info;

    public Builder() {
    }

    public PageRealTimeRequest.Builder setPageReq(PageRequest page_req) {
      this.page_req = page_req;
      return this;
    }

    public PageRealTimeRequest.Builder setStretegyInfo(String stretegy_info) {
      this.stretegy_info = stretegy_info;
      return this;
    }

    @Override
    public PageRealTimeRequest build() {
      return new PageRealTimeRequest(page_req, stretegy_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PageRealTimeRequest extends ProtoAdapter<PageRealTimeRequest> {
    public ProtoAdapter_PageRealTimeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PageRealTimeRequest.class);
    }

    @Override
    public int encodedSize(PageRealTimeRequest value) {
      // Sums exactly what encode writes: each non-null field with its tag and length, plus the raw
      // unknown bytes.
      return (value.page_req != null ? PageRequest.ADAPTER.encodedSizeWithTag(1, value.page_req) : 0)
          + (value.stretegy_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stretegy_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageRealTimeRequest value) throws IOException {
      if (value.page_req != null) PageRequest.ADAPTER.encodeWithTag(writer, 1, value.page_req);
      // A non-null empty string is still written under tag 2, unlike null, which writes nothing.
      if (value.stretegy_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stretegy_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageRealTimeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1; a repeated tag 1 or tag 2 keeps only its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPageReq(PageRequest.ADAPTER.decode(reader)); break;
          case 2: builder.setStretegyInfo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded by its wire type and stored so it can be written back out.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage before build runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PageRealTimeRequest redact(PageRealTimeRequest value) {
      Builder builder = value.newBuilder();
      // The nested request is redacted, but stretegy_info is copied through unchanged; only
      // unknown fields are removed.
      if (builder.page_req != null) builder.page_req = PageRequest.ADAPTER.redact(builder.page_req);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
