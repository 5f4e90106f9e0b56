/*
 * Wire protobuf message pairing an error code and error message with one optional nested
 * LabelInfo, plus its builder and ADAPTER codec. Instances are built through the builder's setters
 * and build(). The adapter hands the nested value to LabelInfo.ADAPTER for sizing, writing,
 * reading and redaction. Absent fields stay null and are skipped on the wire, and unrecognised
 * tags are kept as unknown fields and written back after the known ones.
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

public final class GetLastLabelRsp extends Message<GetLastLabelRsp, GetLastLabelRsp.GetLastLabelRspBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetLastLabelRsp> ADAPTER = new GetLastLabelRspAdapter();

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  /**
   * Singular nested message. Null means tag 3 was absent; when set, it is written as one
   * length-prefixed LabelInfo under tag 3.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery.LabelInfo#ADAPTER"
  )
  public final LabelInfo last_label;

  public GetLastLabelRsp(Integer err_code, String err_msg, LabelInfo last_label) {
    this(err_code, err_msg, last_label, ByteString.EMPTY);
  }

  public GetLastLabelRsp(Integer err_code, String err_msg, LabelInfo last_label,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.last_label = last_label;
  }

  @Override
  public GetLastLabelRspBuilder newBuilder() {
    GetLastLabelRspBuilder builder = new GetLastLabelRspBuilder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.last_label = last_label;
    // Unknown fields go along with the builder, so a rebuilt message still carries tags this class
    // cannot interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLastLabelRsp)) return false;
    GetLastLabelRsp o = (GetLastLabelRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(last_label, o.last_label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      // A null label adds 0; otherwise the nested message's own hash is folded in with the same
      // multiplier of 37.
      result = result * 37 + (last_label != null ? last_label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // The nested label is printed with its own toString inside this message's braces, after
    // err_code and err_msg when those are set.
    if (last_label != null) builder.append(", last_label=").append(last_label);
    return builder.replace(0, 2, "GetLastLabelRsp{").append('}').toString();
  }

  public static final class GetLastLabelRspBuilder extends Message.Builder<GetLastLabelRsp, GetLastLabelRspBuilder> {
    public Integer err_code;

    public String err_msg;

    public LabelInfo last_label;

    /**
     * Builder fields start null, so build() with no setter calls gives a message with every field
     * absent that encodes to no bytes.
     */
    public GetLastLabelRspBuilder() {
    }

    public GetLastLabelRspBuilder setErrCode(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public GetLastLabelRspBuilder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public GetLastLabelRspBuilder setLastLabel(LabelInfo last_label) {
      this.last_label = last_label;
      return this;
    }

    @Override
    public GetLastLabelRsp build() {
      return new GetLastLabelRsp(err_code, err_msg, last_label, super.buildUnknownFields());
    }
  }

  public static final class GetLastLabelRspAdapter extends ProtoAdapter<GetLastLabelRsp> {
    public GetLastLabelRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLastLabelRsp.class);
    }

    @Override
    public int encodedSize(GetLastLabelRsp value) {
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.last_label != null ? LabelInfo.ADAPTER.encodedSizeWithTag(3, value.last_label) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLastLabelRsp value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.last_label != null) LabelInfo.ADAPTER.encodeWithTag(writer, 3, value.last_label);
      // Unknown fields are written last, after the nested label.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLastLabelRsp decode(ProtoReader reader) throws IOException {
      GetLastLabelRspBuilder builder = new GetLastLabelRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 3 replaces the earlier label rather than merging into it, so only the
          // last occurrence survives.
          case 3: builder.setLastLabel(LabelInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with the same token, once nextTag has signalled
      // the boundary with -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetLastLabelRsp redact(GetLastLabelRsp value) {
      GetLastLabelRspBuilder builder = value.newBuilder();
      // Redaction of the nested label is delegated to LabelInfo.ADAPTER, and a null label stays
      // null. err_code and err_msg are kept unchanged.
      if (builder.last_label != null) builder.last_label = LabelInfo.ADAPTER.redact(builder.last_label);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
