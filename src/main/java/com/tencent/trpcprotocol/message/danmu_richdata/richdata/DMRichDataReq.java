/*
 * Holds an immutable protobuf request of two optional fields, a string key and an int32 level,
 * with a Builder and a ProtoAdapter. decode fills a Builder from tags, and encode writes the
 * non-null fields followed by the unknown bytes. Unrecognized tags survive decode and re-encode
 * and count in equals and hashCode, and only redact strips them.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMRichDataReq extends Message<DMRichDataReq, DMRichDataReq.Builder> {
  public static final ProtoAdapter<DMRichDataReq> ADAPTER = new ProtoAdapter_DMRichDataReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode does not apply these zero values; a field absent from the input stays null.
   */
  public static final String DEFAULT_DANMU_KEY = "";

  public static final Integer DEFAULT_VIP_DEGREE = 0;

  /**
   * Tags 1 and 2 identify these fields on the wire, and changing either breaks the reading of
   * bytes already encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String danmu_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer vip_degree;

  public DMRichDataReq(String danmu_key, Integer vip_degree) {
    this(danmu_key, vip_degree, ByteString.EMPTY);
  }

  public DMRichDataReq(String danmu_key, Integer vip_degree, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.danmu_key = danmu_key;
    this.vip_degree = vip_degree;
  }

  /**
   * Both fields and the unknown fields are copied, so rebuilding without changes gives an instance
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.danmu_key = danmu_key;
    builder.vip_degree = vip_degree;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMRichDataReq)) return false;
    DMRichDataReq o = (DMRichDataReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(danmu_key, o.danmu_key)
        && Internal.equals(vip_degree, o.vip_degree);
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning not computed. When danmu_key is
   * null, that step adds 0, but the running value is still multiplied by 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (danmu_key != null ? danmu_key.hashCode() : 0);
      result = result * 37 + (vip_degree != null ? vip_degree.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (danmu_key != null) builder.append(", danmu_key=").append(danmu_key);
    if (vip_degree != null) builder.append(", vip_degree=").append(vip_degree);
    // The leading ", " of the first present field is replaced by the prefix. With only vip_degree
    // 3 set, the result is "DMRichDataReq{vip_degree=3}"; with both fields null, it is
    // "DMRichDataReq{}".
    return builder.replace(0, 2, "DMRichDataReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMRichDataReq, Builder> {
    public String danmu_key;

    public Integer vip_degree;

    public Builder() {
    }

    public Builder danmu_key(String danmu_key) {
      this.danmu_key = danmu_key;
      return this;
    }

    public Builder vip_degree(Integer vip_degree) {
      this.vip_degree = vip_degree;
      return this;
    }

    @Override
    public DMRichDataReq build() {
      return new DMRichDataReq(danmu_key, vip_degree, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMRichDataReq extends ProtoAdapter<DMRichDataReq> {
    public ProtoAdapter_DMRichDataReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DMRichDataReq.class);
    }

    /**
     * This must equal the number of bytes encode writes, because the length prefix of a nested
     * message is taken from it.
     */
    @Override
    public int encodedSize(DMRichDataReq value) {
      return (value.danmu_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.danmu_key) : 0)
          + (value.vip_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.vip_degree) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMRichDataReq value) throws IOException {
      if (value.danmu_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.danmu_key);
      if (value.vip_degree != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vip_degree);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * nextTag returns -1 at the end of this message's bounds. A repeated tag keeps its last value,
     * and any other tag is read raw by wire type and kept as an unknown field.
     */
    @Override
    public DMRichDataReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.danmu_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vip_degree(ProtoAdapter.INT32.decode(reader)); break;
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

    /**
     * Only the unknown fields are cleared; danmu_key and vip_degree are kept as they are.
     */
    @Override
    public DMRichDataReq redact(DMRichDataReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
