/*
 * Wire protobuf message for a response carrying an optional goods record under tag 1 and a
 * string-to-string map under tag 10. Instances are immutable: RspBuilder collects field values and
 * build() creates the message, while RspAdapter sizes, encodes, decodes and redacts it. Decoding
 * fills a fresh builder tag by tag and keeps unrecognised fields as unknown fields. Encoding
 * writes those unknown fields back after the known ones, so a decode and encode round trip keeps
 * them.
 */
package com.tencent.trpcprotocol.weseeLiveBusiness.payBusiness.payBusiness;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.trpcprotocol.wesee_eb.common.eb_common.GoodsInfo;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetProductInfoRsp extends Message<GetProductInfoRsp, GetProductInfoRsp.RspBuilder> {
  /**
   * The message constructor hands this adapter to the Message base class.
   */
  public static final ProtoAdapter<GetProductInfoRsp> ADAPTER = new RspAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.GoodsInfo#ADAPTER"
  )
  public final GoodsInfo info;

  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext_info;

  public GetProductInfoRsp(GoodsInfo info, Map<String, String> ext_info) {
    this(info, ext_info, ByteString.EMPTY);
  }

  public GetProductInfoRsp(GoodsInfo info, Map<String, String> ext_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
    // The message stores an immutable copy, so later edits to the caller's map or the builder's
    // map do not show through.
    this.ext_info = Internal.immutableCopyOf("ext_info", ext_info);
  }

  @Override
  public RspBuilder newBuilder() {
    RspBuilder builder = new RspBuilder();
    builder.info = info;
    // The builder gets a mutable copy, so edits made through it leave this message unchanged.
    builder.ext_info = Internal.copyOf("ext_info", ext_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetProductInfoRsp)) return false;
    GetProductInfoRsp o = (GetProductInfoRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info)
        && ext_info.equals(o.ext_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + ext_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    if (!ext_info.isEmpty()) builder.append(", ext_info=").append(ext_info);
    // Each field is written with a leading ", ", and replace swaps the first two characters for
    // the prefix. For example ", info=X" becomes "GetProductInfoRsp{info=X}", and an empty builder
    // yields "GetProductInfoRsp{}".
    return builder.replace(0, 2, "GetProductInfoRsp{").append('}').toString();
  }

  public static final class RspBuilder extends Message.Builder<GetProductInfoRsp, RspBuilder> {
    public GoodsInfo info;

    public Map<String, String> ext_info;

    public RspBuilder() {
      // The map starts empty, so decode can call putAll on it directly.
      ext_info = Internal.newMutableMap();
    }

    public RspBuilder setInfo(GoodsInfo info) {
      this.info = info;
      return this;
    }

    @Override
    public GetProductInfoRsp build() {
      return new GetProductInfoRsp(info, ext_info, super.buildUnknownFields());
    }
  }

  public static final class RspAdapter extends ProtoAdapter<GetProductInfoRsp> {
    public final ProtoAdapter<Map<String, String>> extInfoAdapter;

    public RspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetProductInfoRsp.class);
      // The map adapter treats each entry as its own tag-10 record, so an empty map adds no bytes.
      this.extInfoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(GetProductInfoRsp value) {
      // This sum has to match exactly what encode writes: the optional info, the map entries and
      // the raw unknown bytes.
      return (value.info != null ? GoodsInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
          + extInfoAdapter.encodedSizeWithTag(10, value.ext_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetProductInfoRsp value) throws IOException {
      if (value.info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      extInfoAdapter.encodeWithTag(writer, 10, value.ext_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetProductInfoRsp decode(ProtoReader reader) throws IOException {
      RspBuilder builder = new RspBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setInfo(GoodsInfo.ADAPTER.decode(reader));
            break;
          }
          case 10: {
            // Entries are merged rather than replaced because each entry arrives separately. A key
            // that appears twice keeps its last value.
            builder.ext_info.putAll(extInfoAdapter.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read as a raw value of its wire type, so it can be written back
            // unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetProductInfoRsp redact(GetProductInfoRsp value) {
      RspBuilder builder = value.newBuilder();
      // Redaction recurses into info, leaves the map as it is, and drops all unknown fields.
      if (builder.info != null) builder.info = GoodsInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
