/*
 * Models a protobuf message that pairs an IDInfo with a text field, and converts it to and from
 * the wire format through the Wire library. QueryResultAdapter writes the present fields in tag
 * order and then any unknown fields. Its decode gathers the parsed values in a QueryResultBuilder
 * before building an immutable instance. newBuilder copies an instance back into a builder so that
 * a changed copy can be made, and redact uses that path to redact the nested IDInfo and strip
 * unknown fields.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QueryResult extends Message<QueryResult, QueryResult.QueryResultBuilder> {
  /**
   * Shared codec passed to the superclass constructor and used by messages that embed this type;
   * it is created when the class loads, before any constructor hands it on.
   */
  public static final ProtoAdapter<QueryResult> ADAPTER = new QueryResultAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Default for ext that decode does not apply, so a message without tag 2 leaves ext null.
   */
  public static final String DEFAULT_EXT = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo id_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  public QueryResult(IDInfo id_info, String ext) {
    this(id_info, ext, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise, so they survive a decode
   * and re-encode round trip.
   */
  public QueryResult(IDInfo id_info, String ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_info = id_info;
    this.ext = ext;
  }

  @Override
  public QueryResultBuilder newBuilder() {
    QueryResultBuilder builder = new QueryResultBuilder();
    builder.id_info = id_info;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryResult)) return false;
    QueryResult o = (QueryResult) other;
    // Unknown fields are part of equality, so two results with the same id_info and ext but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id_info, o.id_info)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a hash that happens to come out as 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id_info != null ? id_info.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id_info != null) builder.append(", id_info=").append(id_info);
    if (ext != null) builder.append(", ext=").append(ext);
    // Each present field adds a leading ", ", and replacing the first two characters turns that
    // into the prefix. With only ext "a" this gives "QueryResult{ext=a}"; with no fields, the
    // empty builder gives "QueryResult{}".
    return builder.replace(0, 2, "QueryResult{").append('}').toString();
  }

  public static final class QueryResultBuilder extends Message.Builder<QueryResult, QueryResultBuilder> {
    public IDInfo id_info;

    public String ext;

    public QueryResultBuilder() {
    }

    public QueryResultBuilder setIdInfo(IDInfo id_info) {
      this.id_info = id_info;
      return this;
    }

    public QueryResultBuilder setExt(String ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public QueryResult build() {
      return new QueryResult(id_info, ext, super.buildUnknownFields());
    }
  }

  public static final class QueryResultAdapter extends ProtoAdapter<QueryResult> {
    public QueryResultAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryResult.class);
    }

    @Override
    public int encodedSize(QueryResult value) {
      // Must add up to exactly the bytes encode writes; a null field adds 0 here, just as encode
      // skips it.
      return (value.id_info != null ? IDInfo.ADAPTER.encodedSizeWithTag(1, value.id_info) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryResult value) throws IOException {
      if (value.id_info != null) IDInfo.ADAPTER.encodeWithTag(writer, 1, value.id_info);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryResult decode(ProtoReader reader) throws IOException {
      QueryResultBuilder builder = new QueryResultBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If tag 1 or 2 appears twice, the
      // later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIdInfo(IDInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setExt(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // encode writes it back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested scope opened by beginMessage with the same token, so an embedding
      // message's reader resumes after these bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryResult redact(QueryResult value) {
      QueryResultBuilder builder = value.newBuilder();
      if (builder.id_info != null) builder.id_info = IDInfo.ADAPTER.redact(builder.id_info);
      // ext is kept as is, while all unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
