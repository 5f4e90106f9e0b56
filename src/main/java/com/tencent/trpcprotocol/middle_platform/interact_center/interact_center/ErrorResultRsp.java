/*
 * Wraps a list of ErrorResult entries as a protobuf response message handled by the Wire runtime.
 * The builder starts with an empty mutable list that callers and decode append to, and build()
 * hands that list to the constructor. ProtoAdapter_ErrorResultRsp writes each entry as a separate
 * tag-1 field and reads the entries back in wire order. Unrecognised tags are kept as unknown
 * fields.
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
import java.util.List;

import okio.ByteString;

/**
 * 返回
 */
public final class ErrorResultRsp extends Message<ErrorResultRsp, ErrorResultRsp.ErrorResultRspBuilder> {
  public static final ProtoAdapter<ErrorResultRsp> ADAPTER = new ProtoAdapter_ErrorResultRsp();

  private static final long serialVersionUID = 0L;

  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.ErrorResult#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
  public final List<ErrorResult> err_results;

  public ErrorResultRsp(List<ErrorResult> err_results) {
    this(err_results, ByteString.EMPTY);
  }

  public ErrorResultRsp(List<ErrorResult> err_results, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on this list without a null check, so they rely
    // on the value stored here being non-null.
    this.err_results = Internal.immutableCopyOf("err_results", err_results);
  }

  @Override
  public ErrorResultRspBuilder newBuilder() {
    ErrorResultRspBuilder builder = new ErrorResultRspBuilder();
    // redact later edits this builder's list in place through Internal.redactElements.
    builder.errResults = Internal.copyOf("err_results", err_results);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ErrorResultRsp)) return false;
    ErrorResultRsp o = (ErrorResultRsp) other;
    // List equality is element by element in order, so the same entries in a different order make
    // two responses unequal.
    return unknownFields().equals(o.unknownFields())
        && err_results.equals(o.err_results);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + err_results.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as ErrorResultRsp{}, because nothing is appended before the prefix
    // replaces the first two characters.
    if (!err_results.isEmpty()) builder.append(", err_results=").append(err_results);
    return builder.replace(0, 2, "ErrorResultRsp{").append('}').toString();
  }

  public static final class ErrorResultRspBuilder extends Message.Builder<ErrorResultRsp, ErrorResultRspBuilder> {
    /**
     * There is no setter, so callers and decode add entries to this list directly; assigning a new
     * list replaces it wholesale.
     */
    public List<ErrorResult> errResults;

    public ErrorResultRspBuilder() {
      errResults = Internal.newMutableList();
    }

    @Override
    public ErrorResultRsp build() {
      return new ErrorResultRsp(errResults, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ErrorResultRsp extends ProtoAdapter<ErrorResultRsp> {
    public ProtoAdapter_ErrorResultRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ErrorResultRsp.class);
    }

    @Override
    public int encodedSize(ErrorResultRsp value) {
      // The repeated adapter sums tag, length and body for every element, so an empty list costs 0
      // bytes. This must stay in step with encode.
      return ErrorResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.err_results)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ErrorResultRsp value) throws IOException {
      ErrorResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.err_results);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ErrorResultRsp decode(ProtoReader reader) throws IOException {
      ErrorResultRsp.ErrorResultRspBuilder builder = new ErrorResultRsp.ErrorResultRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one entry, so entries keep their wire order and
          // duplicates are retained.
          case 1: builder.errResults.add(ErrorResult.ADAPTER.decode(reader)); break;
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
    public ErrorResultRsp redact(ErrorResultRsp value) {
      ErrorResultRspBuilder builder = value.newBuilder();
      // Each entry is redacted through ErrorResult.ADAPTER, which also strips that entry's unknown
      // fields; this message's own unknown fields are cleared next.
      Internal.redactElements(builder.errResults, ErrorResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
