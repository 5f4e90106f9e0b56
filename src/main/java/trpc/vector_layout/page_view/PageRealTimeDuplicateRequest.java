/*
 * Immutable protobuf message, built on the Wire runtime, that wraps one optional
 * PageRealTimeRequest under field tag 1 together with any unrecognized fields read off the wire.
 * Instances come from the constructors, from Builder.build, or from the nested adapter's decode,
 * which fills a Builder tag by tag; newBuilder goes the other way so a copy can be edited and
 * rebuilt. The static ADAPTER is handed to the Message superclass and does all sizing, encoding
 * and redaction, delegating the nested field to PageRealTimeRequest.ADAPTER. The three name
 * constants pair the message with the getPageRealtimeDuplicate method of PageService in this
 * package; nothing here reads them.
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

public final class PageRealTimeDuplicateRequest extends Message<PageRealTimeDuplicateRequest, PageRealTimeDuplicateRequest.Builder> {
  public static final String PB_METHOD_NAME = "getPageRealtimeDuplicate";

  public static final String PB_SERVICE_NAME = "PageService";

  public static final String PB_PACKAGE_NAME = "trpc.vector_layout.page_view";

  public static final ProtoAdapter<PageRealTimeDuplicateRequest> ADAPTER = new ProtoAdapter_PageRealTimeDuplicateRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.PageRealTimeRequest#ADAPTER"
  )
  public final PageRealTimeRequest page_realtime_req;

  public PageRealTimeDuplicateRequest(PageRealTimeRequest page_realtime_req) {
    // Form with no unknown fields; a null argument is accepted and means field 1 is absent.
    this(page_realtime_req, ByteString.EMPTY);
  }

  public PageRealTimeDuplicateRequest(PageRealTimeRequest page_realtime_req, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_realtime_req = page_realtime_req;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_realtime_req = page_realtime_req;
    // Unknown fields are carried over so a rebuilt message still re-encodes the bytes it did not
    // understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageRealTimeDuplicateRequest)) return false;
    PageRealTimeDuplicateRequest o = (PageRealTimeDuplicateRequest) other;
    // Equality needs both the nested request and the preserved unknown bytes to match, so a
    // message decoded with an extra unrecognized tag differs from one built directly with the same
    // request.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_realtime_req, o.page_realtime_req);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that truly comes out as 0 is recomputed on every call. Example: unknown-field hash h
    // and a null request give h * 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_realtime_req != null ? page_realtime_req.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_realtime_req != null) builder.append(", page_realtime_req=").append(page_realtime_req);
    // Each present field is appended behind a leading ", "; replace swaps those first two
    // characters for the class prefix. With no field set the buffer is empty, replace clamps its
    // end to 0, and the result is PageRealTimeDuplicateRequest{}.
    return builder.replace(0, 2, "PageRealTimeDuplicateRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PageRealTimeDuplicateRequest, Builder> {
    public PageRealTimeRequest page_realtime_req;

    public Builder() {
    }

    public PageRealTimeDuplicateRequest.Builder setPageRealtimeReq(
        PageRealTimeRequest page_realtime_req) {
      this.page_realtime_req = page_realtime_req;
      return this;
    }

    @Override
    public PageRealTimeDuplicateRequest build() {
      return new PageRealTimeDuplicateRequest(page_realtime_req, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PageRealTimeDuplicateRequest extends ProtoAdapter<PageRealTimeDuplicateRequest> {
    public ProtoAdapter_PageRealTimeDuplicateRequest() {
      // LENGTH_DELIMITED means that, when nested in another message, this type is written as a
      // byte length followed by its encoded bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PageRealTimeDuplicateRequest.class);
    }

    @Override
    public int encodedSize(PageRealTimeDuplicateRequest value) {
      // Must agree byte for byte with encode: both skip a null field and add the raw unknown-field
      // bytes.
      return (value.page_realtime_req != null ? PageRealTimeRequest.ADAPTER.encodedSizeWithTag(1, value.page_realtime_req) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageRealTimeDuplicateRequest value) throws IOException {
      if (value.page_realtime_req != null) PageRealTimeRequest.ADAPTER.encodeWithTag(writer, 1, value.page_realtime_req);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageRealTimeDuplicateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; if tag 1 shows up more than
      // once, the later value replaces the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPageRealtimeReq(PageRealTimeRequest.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read with the raw adapter for their wire type and kept, not
            // dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token must be the one beginMessage returned, closing exactly the scope that call
      // opened.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PageRealTimeDuplicateRequest redact(PageRealTimeDuplicateRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested request and discards all unknown fields, whose contents
      // cannot be inspected.
      if (builder.page_realtime_req != null) builder.page_realtime_req = PageRealTimeRequest.ADAPTER.redact(builder.page_realtime_req);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
