/*
 * Wire protobuf message carrying an error code, an error message and a repeated list of CateInfo
 * entries, together with its builder and its ADAPTER codec. The builder collects fields, and the
 * constructor freezes them into a message. The adapter measures, writes and reads the message,
 * delegating each list element to CateInfo.ADAPTER. Tags the adapter does not recognise are kept
 * as unknown fields and written back after the known ones.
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
import java.util.List;

import okio.ByteString;

public final class GetLabelListRsp extends Message<GetLabelListRsp, GetLabelListRsp.GetLabelListRspBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetLabelListRsp> ADAPTER = new GetLabelListRspAdapter();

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
   * REPEATED means tag 3 may appear any number of times on the wire; each occurrence is one
   * CateInfo element, kept in wire order.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery.CateInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CateInfo> cate_list;

  public GetLabelListRsp(Integer err_code, String err_msg, List<CateInfo> cate_list) {
    this(err_code, err_msg, cate_list, ByteString.EMPTY);
  }

  public GetLabelListRsp(Integer err_code, String err_msg, List<CateInfo> cate_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    // The message stores the list returned by Internal.immutableCopyOf rather than the list passed
    // in. A caller therefore cannot change the message through a list it still holds.
    this.cate_list = Internal.immutableCopyOf("cate_list", cate_list);
  }

  @Override
  public GetLabelListRspBuilder newBuilder() {
    GetLabelListRspBuilder builder = new GetLabelListRspBuilder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    // The builder gets its own list through Internal.copyOf. redact depends on this when it
    // rewrites the builder's elements in place.
    builder.cate_list = Internal.copyOf("cate_list", cate_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLabelListRsp)) return false;
    GetLabelListRsp o = (GetLabelListRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && cate_list.equals(o.cate_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached the same way as the scalar-only messages. The list's contribution depends on its
      // elements and their order.
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + cate_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // An empty list is left out of the text, like a null scalar. For example, setting only
    // err_code=0 gives "GetLabelListRsp{err_code=0}".
    if (!cate_list.isEmpty()) builder.append(", cate_list=").append(cate_list);
    return builder.replace(0, 2, "GetLabelListRsp{").append('}').toString();
  }

  public static final class GetLabelListRspBuilder extends Message.Builder<GetLabelListRsp, GetLabelListRspBuilder> {
    public Integer err_code;

    public String err_msg;

    public List<CateInfo> cate_list;

    public GetLabelListRspBuilder() {
      // Starting with an empty list lets decode append without a null check. There is no setter
      // for the list, so callers add to cate_list directly.
      cate_list = Internal.newMutableList();
    }

    public GetLabelListRspBuilder setErrCode(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public GetLabelListRspBuilder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public GetLabelListRsp build() {
      return new GetLabelListRsp(err_code, err_msg, cate_list, super.buildUnknownFields());
    }
  }

  public static final class GetLabelListRspAdapter extends ProtoAdapter<GetLabelListRsp> {
    public GetLabelListRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLabelListRsp.class);
    }

    @Override
    public int encodedSize(GetLabelListRsp value) {
      // INT32 is written as a varint. err_code=0 costs 2 bytes, while a negative value such as -1
      // costs 11: one key byte plus a 10-byte sign-extended varint.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + CateInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.cate_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLabelListRsp value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      CateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.cate_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLabelListRsp decode(ProtoReader reader) throws IOException {
      GetLabelListRspBuilder builder = new GetLabelListRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence decodes one nested CateInfo and appends it, so the elements keep
          // their wire order.
          case 3: builder.cate_list.add(CateInfo.ADAPTER.decode(reader)); break;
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
    public GetLabelListRsp redact(GetLabelListRsp value) {
      GetLabelListRspBuilder builder = value.newBuilder();
      // Each element is swapped for its redacted form from CateInfo.ADAPTER before the unknown
      // fields are cleared. err_code and err_msg are kept as they are.
      Internal.redactElements(builder.cate_list, CateInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
