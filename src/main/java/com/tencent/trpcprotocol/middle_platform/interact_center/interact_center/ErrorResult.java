/*
 * Holds one failure entry between a source and a target party as an immutable protobuf message
 * handled by the Wire runtime. ErrorResultBuilder collects field values and build() creates the
 * message. newBuilder() copies a message back into a builder for edits. ProtoAdapter_ErrorResult,
 * exposed as ADAPTER, converts messages to protobuf bytes and back, using IDInfo.ADAPTER for the
 * two nested parties and INT32/STRING for the rest. Tags it does not recognise are kept as unknown
 * fields, so they survive a decode and re-encode.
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

public final class ErrorResult extends Message<ErrorResult, ErrorResult.ErrorResultBuilder> {
  /**
   * Shared codec, handed to the Message base in the constructor; serialization, decoding and
   * redaction of this type all go through it.
   */
  public static final ProtoAdapter<ErrorResult> ADAPTER = new ProtoAdapter_ErrorResult();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never substitute this value, so a missing action stays null rather
   * than 0, and readers that need the proto default must apply it themselves.
   */
  public static final Integer DEFAULT_ACTION = 0;

  /**
   * Refers to DEFAULT_ACTION, so the error-code default is also 0.
   */
  public static final Integer DEFAULT_ERRCODE = DEFAULT_ACTION;

  public static final String DEFAULT_ERRMSG = "";

  /**
   * 关系源方
   */
  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER", tag = 1)
  public final IDInfo source;

  /**
   * 目标方
   */
  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER", tag = 2)
  public final IDInfo target;

  /**
   * 源方执行的action
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
  public final Integer action;

  /**
   * 返回码
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
  public final Integer errcode;

  /**
   * 返回信息
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
  public final String errmsg;

  /**
   * For callers with no unrecognised fields to carry; passes ByteString.EMPTY.
   */
  public ErrorResult(IDInfo source, IDInfo target, Integer action, Integer errcode,
      String errmsg) {
    this(source, target, action, errcode, errmsg, ByteString.EMPTY);
  }

  public ErrorResult(IDInfo source, IDInfo target, Integer action, Integer errcode,
      String errmsg, ByteString unknownFields) {
    // The Message base keeps the adapter and the unknown bytes, and unknownFields() later serves
    // those bytes to equals, hashCode and encode.
    super(ADAPTER, unknownFields);
    this.source = source;
    this.target = target;
    this.action = action;
    this.errcode = errcode;
    this.errmsg = errmsg;
  }

  @Override
  public ErrorResultBuilder newBuilder() {
    ErrorResultBuilder builder = new ErrorResultBuilder();
    builder.source = source;
    builder.target = target;
    builder.action = action;
    builder.errcode = errcode;
    builder.errmsg = errmsg;
    // Carries the unknown bytes over, so a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ErrorResult)) return false;
    ErrorResult o = (ErrorResult) other;
    // Unknown fields are part of equality, so two results with identical known fields but
    // different unrecognised bytes compare unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(source, o.source)
        && Internal.equals(target, o.target)
        && Internal.equals(action, o.action)
        && Internal.equals(errcode, o.errcode)
        && Internal.equals(errmsg, o.errmsg);
  }

  @Override
  public int hashCode() {
    // Cached in the Message base field, where 0 means not yet computed, so a hash that really is 0
    // is recomputed on every call. Each field is folded in with factor 37 and null counts as 0.
    // For example, with unknown hash u and only errcode=5 set, the result is (u*37^4+5)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
      result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (source != null) builder.append(", source=").append(source);
    if (target != null) builder.append(", target=").append(target);
    if (action != null) builder.append(", action=").append(action);
    if (errcode != null) builder.append(", errcode=").append(errcode);
    if (errmsg != null) builder.append(", errmsg=").append(errmsg);
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // with the prefix removes the first separator. With only errcode=5 set this yields
    // ErrorResult{errcode=5}; with nothing set, the empty buffer becomes ErrorResult{}.
    return builder.replace(0, 2, "ErrorResult{").append('}').toString();
  }

  /**
   * Fields can be assigned directly or through the chaining setters. Each build() makes a new
   * message from the current values, sharing nested IDInfo references.
   */
  public static final class ErrorResultBuilder extends Message.Builder<ErrorResult, ErrorResultBuilder> {
    public IDInfo source;

    public IDInfo target;

    public Integer action;

    public Integer errcode;

    public String errmsg;

    public ErrorResultBuilder() {
    }

    /**
     * 关系源方
     */
    public ErrorResultBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    /**
     * 目标方
     */
    public ErrorResultBuilder setTarget(IDInfo target) {
      this.target = target;
      return this;
    }

    /**
     * 源方执行的action
     */
    public ErrorResultBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    /**
     * 返回码
     */
    public ErrorResultBuilder setErrcode(Integer errcode) {
      this.errcode = errcode;
      return this;
    }

    /**
     * 返回信息
     */
    public ErrorResultBuilder setErrmsg(String errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    @Override
    public ErrorResult build() {
      // Attaches unknown fields gathered by addUnknownField during decode, or copied in by
      // newBuilder.
      return new ErrorResult(source, target, action, errcode, errmsg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ErrorResult extends ProtoAdapter<ErrorResult> {
    public ProtoAdapter_ErrorResult() {
      super(FieldEncoding.LENGTH_DELIMITED, ErrorResult.class);
    }

    @Override
    public int encodedSize(ErrorResult value) {
      // Must agree with encode field for field. Each non-null field adds its tag, length and value
      // bytes, a null field adds nothing, and the raw unknown bytes add their length. An action of
      // 0 or an empty errmsg is still non-null and is counted.
      return (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(1, value.source) : 0)
          + (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.target) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.action) : 0)
          + (value.errcode != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.errcode) : 0)
          + (value.errmsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.errmsg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ErrorResult value) throws IOException {
      // Writes fields in tag order 1 to 5, skipping nulls, then the preserved unknown bytes
      // verbatim, so decoding the output rebuilds an equal message.
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 1, value.source);
      if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.target);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.action);
      if (value.errcode != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.errcode);
      if (value.errmsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.errmsg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ErrorResult decode(ProtoReader reader) throws IOException {
      ErrorResult.ErrorResultBuilder builder = new ErrorResult.ErrorResultBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag appears twice, the later
      // value overwrites the earlier one, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setTarget(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setErrcode(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setErrmsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept rather
            // than skipped, so they round-trip on re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; it needs the token returned there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ErrorResult redact(ErrorResult value) {
      ErrorResultBuilder builder = value.newBuilder();
      // Nested parties are redacted through their own adapter. Action, errcode and errmsg are left
      // unchanged, and unknown fields are then dropped.
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
