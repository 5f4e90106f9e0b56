/*
 * Holds a request with two flags and two string ids as an immutable Wire protobuf message, and
 * converts it to and from wire bytes. Callers build it through GetLabelListReqBuilder or the
 * constructors. GetLabelListReqAdapter, reachable as ADAPTER, measures, writes and reads the
 * message, passing tags 1 to 4 through the built-in BOOL and STRING adapters. Null fields are
 * skipped on the wire and come back null after decoding. Any other tag is kept as unknown fields,
 * so decoding and then re-encoding carries it through unchanged.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetLabelListReq extends Message<GetLabelListReq, GetLabelListReq.GetLabelListReqBuilder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single codec instance, handed to every message through the super constructor and used by
   * callers to encode and decode.
   */
  public static final ProtoAdapter<GetLabelListReq> ADAPTER = new GetLabelListReqAdapter();

  public static final Boolean DEFAULT_NEED_CATE = false;

  public static final String DEFAULT_FIRST_CATE_ID = "";

  public static final String DEFAULT_SECOND_CATE_ID = "";

  public static final Boolean DEFAULT_ALL_LABEL = false;

  /**
   * The tag numbers in these annotations must match those used in encodedSize, encode and decode
   * below. Changing one without the others makes bytes written by this class unreadable by it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_cate;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_cate_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_cate_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean all_label;

  public GetLabelListReq(Boolean need_cate, String first_cate_id, String second_cate_id,
      Boolean all_label) {
    // A message made without raw extras carries ByteString.EMPTY as its unknown fields.
    this(need_cate, first_cate_id, second_cate_id, all_label, ByteString.EMPTY);
  }

  public GetLabelListReq(Boolean need_cate, String first_cate_id, String second_cate_id,
      Boolean all_label, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.need_cate = need_cate;
    this.first_cate_id = first_cate_id;
    this.second_cate_id = second_cate_id;
    this.all_label = all_label;
  }

  @Override
  public GetLabelListReqBuilder newBuilder() {
    GetLabelListReqBuilder builder = new GetLabelListReqBuilder();
    builder.need_cate = need_cate;
    builder.first_cate_id = first_cate_id;
    builder.second_cate_id = second_cate_id;
    builder.all_label = all_label;
    // Copying the unknown fields into the builder lets a rebuilt message keep tags this class
    // cannot interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLabelListReq)) return false;
    GetLabelListReq o = (GetLabelListReq) other;
    // Unknown fields take part in equality. Two messages with identical known fields but different
    // unrecognised tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(need_cate, o.need_cate)
        && Internal.equals(first_cate_id, o.first_cate_id)
        && Internal.equals(second_cate_id, o.second_cate_id)
        && Internal.equals(all_label, o.all_label);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field. A computed value of 0 looks the same
    // as "not yet computed", so in that case it is recomputed on every call. Each field folds in
    // with a multiplier of 37, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (need_cate != null ? need_cate.hashCode() : 0);
      result = result * 37 + (first_cate_id != null ? first_cate_id.hashCode() : 0);
      result = result * 37 + (second_cate_id != null ? second_cate_id.hashCode() : 0);
      result = result * 37 + (all_label != null ? all_label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (need_cate != null) builder.append(", need_cate=").append(need_cate);
    if (first_cate_id != null) builder.append(", first_cate_id=").append(first_cate_id);
    if (second_cate_id != null) builder.append(", second_cate_id=").append(second_cate_id);
    if (all_label != null) builder.append(", all_label=").append(all_label);
    // Each present field is appended with a ", " prefix, and the first two characters are then
    // replaced by the header. With only need_cate=true, ", need_cate=true" becomes
    // "GetLabelListReq{need_cate=true}". With no fields set the result is "GetLabelListReq{}".
    return builder.replace(0, 2, "GetLabelListReq{").append('}').toString();
  }

  /**
   * Mutable staging area for one message; each setter returns the builder for chaining. build()
   * reads the fields at the moment it is called, so later setter calls don't change messages
   * already built.
   */
  public static final class GetLabelListReqBuilder extends Message.Builder<GetLabelListReq, GetLabelListReqBuilder> {
    public Boolean need_cate;

    public String first_cate_id;

    public String second_cate_id;

    public Boolean all_label;

    public GetLabelListReqBuilder() {
    }

    public GetLabelListReqBuilder setNeedCate(Boolean need_cate) {
      this.need_cate = need_cate;
      return this;
    }

    public GetLabelListReqBuilder setFirstCateId(String first_cate_id) {
      this.first_cate_id = first_cate_id;
      return this;
    }

    public GetLabelListReqBuilder setSecondCateId(String second_cate_id) {
      this.second_cate_id = second_cate_id;
      return this;
    }

    public GetLabelListReqBuilder setAllLabel(Boolean all_label) {
      this.all_label = all_label;
      return this;
    }

    @Override
    public GetLabelListReq build() {
      // buildUnknownFields returns what addUnknownFields or addUnknownField collected, which is
      // how decoded extras reach the message.
      return new GetLabelListReq(need_cate, first_cate_id, second_cate_id, all_label, super.buildUnknownFields());
    }
  }

  public static final class GetLabelListReqAdapter extends ProtoAdapter<GetLabelListReq> {
    public GetLabelListReqAdapter() {
      // LENGTH_DELIMITED tells Wire that this message is written as a length-prefixed blob when
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, GetLabelListReq.class);
    }

    @Override
    public int encodedSize(GetLabelListReq value) {
      // Must add up to exactly the bytes encode writes, and null fields cost nothing. For example,
      // need_cate=true costs 2 bytes: one key byte for tag 1 and one varint byte for the value.
      // first_cate_id="ab" costs 4 bytes: a key byte, a length byte of 2, and two bytes of text.
      return (value.need_cate != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_cate) : 0)
          + (value.first_cate_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.first_cate_id) : 0)
          + (value.second_cate_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.second_cate_id) : 0)
          + (value.all_label != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.all_label) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLabelListReq value) throws IOException {
      if (value.need_cate != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_cate);
      if (value.first_cate_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_cate_id);
      if (value.second_cate_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.second_cate_id);
      if (value.all_label != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.all_label);
      // Unknown fields are appended raw after the known ones, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLabelListReq decode(ProtoReader reader) throws IOException {
      GetLabelListReqBuilder builder = new GetLabelListReqBuilder();
      // The token from beginMessage marks this message's boundary, and endMessage must get the
      // same token after the loop. The loop ends when nextTag returns -1 at that boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats on the wire, each setter call overwrites the previous value, so the
          // last occurrence wins.
          case 1: builder.setNeedCate(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setFirstCateId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setSecondCateId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setAllLabel(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored under
            // its tag number. It is neither lost nor misread as a known field.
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
    public GetLabelListReq redact(GetLabelListReq value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields and
      // keeps every known value.
      GetLabelListReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
