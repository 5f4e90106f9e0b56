/*
 * Carries a single string field, upstream_id, as a protobuf message and converts it to and from
 * the wire format through the Wire library. The builder sets upstream_id and build() makes the
 * immutable message, while newBuilder() turns a message back into a builder. The nested adapter
 * decodes tag 1 into the builder and keeps unknown tags, encode writes both back, and encodedSize
 * matches those bytes.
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

public final class WujiHookRsp extends Message<WujiHookRsp, WujiHookRsp.WujiHookRspBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WujiHookRsp> ADAPTER = new WujiHookRspAdapter();

  /**
   * Nothing in this class applies this default, so an absent upstream_id decodes as null, not as
   * this value.
   */
  public static final String DEFAULT_UPSTREAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String upstream_id;

  public WujiHookRsp(String upstream_id) {
    this(upstream_id, ByteString.EMPTY);
  }

  /**
   * Main constructor; the one-argument form passes ByteString.EMPTY for unknown fields. A null
   * upstream_id is allowed and leaves the field off the wire.
   */
  public WujiHookRsp(String upstream_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.upstream_id = upstream_id;
  }

  @Override
  public WujiHookRspBuilder newBuilder() {
    WujiHookRspBuilder builder = new WujiHookRspBuilder();
    builder.upstream_id = upstream_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WujiHookRsp)) return false;
    WujiHookRsp o = (WujiHookRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(upstream_id, o.upstream_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (upstream_id != null ? upstream_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (upstream_id != null) builder.append(", upstream_id=").append(upstream_id);
    return builder.replace(0, 2, "WujiHookRsp{").append('}').toString();
  }

  public static final class WujiHookRspBuilder extends Message.Builder<WujiHookRsp, WujiHookRspBuilder> {
    public String upstream_id;

    public WujiHookRspBuilder() {
    }

    /**
     * The setter name drops the underscore that the field keeps; decode calls it for tag 1.
     */
    public WujiHookRspBuilder setUpstreamId(String upstream_id) {
      this.upstream_id = upstream_id;
      return this;
    }

    @Override
    public WujiHookRsp build() {
      return new WujiHookRsp(upstream_id, super.buildUnknownFields());
    }
  }

  public static final class WujiHookRspAdapter extends ProtoAdapter<WujiHookRsp> {
    public WujiHookRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, WujiHookRsp.class);
    }

    @Override
    public int encodedSize(WujiHookRsp value) {
      return (value.upstream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.upstream_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WujiHookRsp value) throws IOException {
      if (value.upstream_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.upstream_id);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WujiHookRsp decode(ProtoReader reader) throws IOException {
      WujiHookRspBuilder builder = new WujiHookRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setUpstreamId(ProtoAdapter.STRING.decode(reader));
            break;
          }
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
    public WujiHookRsp redact(WujiHookRsp value) {
      WujiHookRspBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
