/*
 * Defines an immutable protobuf request message, built with Wire, that carries ten fields under
 * tags 1–10: an app id, seller and buyer ids, content, goods and scene identifiers, and a
 * string-to-string map. Callers build it through the nested Builder and serialize it through
 * ADAPTER. The adapter decodes by filling a fresh Builder tag by tag and then calling build(), and
 * it encodes by writing each non-null field under its tag and then appending any preserved
 * unknown-field bytes. Enum values it does not recognize are kept as unknown fields rather than
 * dropped, so they survive a decode and re-encode round trip.
 */
package com.tencent.trpcprotocol.weseeLiveBusiness.payBusiness.payBusiness;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.trpcprotocol.wesee_eb.common.eb_common.AppId;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetProductInfoReq extends Message<GetProductInfoReq, GetProductInfoReq.Builder> {
  /**
   * Single shared adapter; every constructor passes it to super, so each instance serializes
   * through this one object.
   */
  public static final ProtoAdapter<GetProductInfoReq> ADAPTER = new ProtoAdapter_GetProductInfoReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is substituted for null by the constructors, Builder or adapter here;
   * an unset field stays null and is simply left out of the encoding.
   */
  public static final AppId DEFAULT_APPID = AppId.NONEID;

  public static final String DEFAULT_SELLER_ID = "";

  public static final String DEFAULT_BUYER_ID = "";

  public static final Integer DEFAULT_CONTENT_TYPE = 0;

  public static final String DEFAULT_CONTENT_ID = "";

  public static final String DEFAULT_GOODS_ID = "";

  public static final PaySceneType DEFAULT_SCENE_TYPE = PaySceneType.INVALID;

  public static final String DEFAULT_SCENE_ID = "";

  public static final String DEFAULT_MEDIA_EXT_INFO = "";

  /**
   * If decoding meets an AppId number with no matching constant, this field stays null and the raw
   * number goes into unknownFields instead.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.AppId#ADAPTER"
  )
  public final AppId appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String seller_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String buyer_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer content_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String goods_id;

  /**
   * Same unknown-number handling as appid: an unrecognized scene number leaves this null and is
   * kept among the unknown fields.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.trpcprotocol.weseeLiveBusiness.payBusiness.payBusiness.PaySceneType#ADAPTER"
  )
  public final PaySceneType scene_type;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scene_id;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String media_ext_info;

  /**
   * equals, hashCode, toString and encode all dereference this map without a null check, so it
   * must never be null.
   */
  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext_info;

  public GetProductInfoReq(AppId appid, String seller_id, String buyer_id, Integer content_type,
      String content_id, String goods_id, PaySceneType scene_type, String scene_id,
      String media_ext_info, Map<String, String> ext_info) {
    // Convenience form for messages built in code, which have no unknown fields to carry.
    this(appid, seller_id, buyer_id, content_type, content_id, goods_id, scene_type, scene_id, media_ext_info, ext_info, ByteString.EMPTY);
  }

  public GetProductInfoReq(AppId appid, String seller_id, String buyer_id, Integer content_type,
      String content_id, String goods_id, PaySceneType scene_type, String scene_id,
      String media_ext_info, Map<String, String> ext_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    this.seller_id = seller_id;
    this.buyer_id = buyer_id;
    this.content_type = content_type;
    this.content_id = content_id;
    this.goods_id = goods_id;
    this.scene_type = scene_type;
    this.scene_id = scene_id;
    this.media_ext_info = media_ext_info;
    // The map is not stored as passed in; it is run through Internal.immutableCopyOf before being
    // assigned.
    this.ext_info = Internal.immutableCopyOf("ext_info", ext_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.seller_id = seller_id;
    builder.buyer_id = buyer_id;
    builder.content_type = content_type;
    builder.content_id = content_id;
    builder.goods_id = goods_id;
    builder.scene_type = scene_type;
    builder.scene_id = scene_id;
    builder.media_ext_info = media_ext_info;
    builder.ext_info = Internal.copyOf("ext_info", ext_info);
    // Unknown fields are copied into the builder so that rebuilding from it keeps them; redact
    // clears them only after this step.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetProductInfoReq)) return false;
    GetProductInfoReq o = (GetProductInfoReq) other;
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(seller_id, o.seller_id)
        && Internal.equals(buyer_id, o.buyer_id)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(content_id, o.content_id)
        && Internal.equals(goods_id, o.goods_id)
        && Internal.equals(scene_type, o.scene_type)
        && Internal.equals(scene_id, o.scene_id)
        && Internal.equals(media_ext_info, o.media_ext_info)
        && ext_info.equals(o.ext_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not yet computed"; a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 standing in for a null
      // field, so field order changes the result.
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      result = result * 37 + (seller_id != null ? seller_id.hashCode() : 0);
      result = result * 37 + (buyer_id != null ? buyer_id.hashCode() : 0);
      result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
      result = result * 37 + (content_id != null ? content_id.hashCode() : 0);
      result = result * 37 + (goods_id != null ? goods_id.hashCode() : 0);
      result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
      result = result * 37 + (scene_id != null ? scene_id.hashCode() : 0);
      result = result * 37 + (media_ext_info != null ? media_ext_info.hashCode() : 0);
      result = result * 37 + ext_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appid != null) builder.append(", appid=").append(appid);
    if (seller_id != null) builder.append(", seller_id=").append(seller_id);
    if (buyer_id != null) builder.append(", buyer_id=").append(buyer_id);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (content_id != null) builder.append(", content_id=").append(content_id);
    if (goods_id != null) builder.append(", goods_id=").append(goods_id);
    if (scene_type != null) builder.append(", scene_type=").append(scene_type);
    if (scene_id != null) builder.append(", scene_id=").append(scene_id);
    if (media_ext_info != null) builder.append(", media_ext_info=").append(media_ext_info);
    // The map is printed only when it is non-empty, while the other fields are printed whenever
    // they are non-null.
    if (!ext_info.isEmpty()) builder.append(", ext_info=").append(ext_info);
    // Every piece starts with ", ", and replacing the first two characters turns it into the
    // prefix. For example, ", seller_id=s" becomes "GetProductInfoReq{seller_id=s}". With nothing
    // set, the builder is empty, replace clips the end to 0, and the result is
    // "GetProductInfoReq{}".
    return builder.replace(0, 2, "GetProductInfoReq{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields; each setter returns this for chaining, and build()
   * may be called more than once.
   */
  public static final class Builder extends Message.Builder<GetProductInfoReq, Builder> {
    public AppId appid;

    public String seller_id;

    public String buyer_id;

    public Integer content_type;

    public String content_id;

    public String goods_id;

    public PaySceneType scene_type;

    public String scene_id;

    public String media_ext_info;

    public Map<String, String> ext_info;

    public Builder() {
      // Starts with a non-null map so that decode can putAll map entries into it directly without
      // a setter.
      ext_info = Internal.newMutableMap();
    }

    public Builder appid(AppId appid) {
      this.appid = appid;
      return this;
    }

    public Builder seller_id(String seller_id) {
      this.seller_id = seller_id;
      return this;
    }

    public Builder buyer_id(String buyer_id) {
      this.buyer_id = buyer_id;
      return this;
    }

    public Builder content_type(Integer content_type) {
      this.content_type = content_type;
      return this;
    }

    public Builder content_id(String content_id) {
      this.content_id = content_id;
      return this;
    }

    public Builder goods_id(String goods_id) {
      this.goods_id = goods_id;
      return this;
    }

    public Builder scene_type(PaySceneType scene_type) {
      this.scene_type = scene_type;
      return this;
    }

    public Builder scene_id(String scene_id) {
      this.scene_id = scene_id;
      return this;
    }

    public Builder media_ext_info(String media_ext_info) {
      this.media_ext_info = media_ext_info;
      return this;
    }

    public Builder ext_info(Map<String, String> ext_info) {
      // Rejects null entries up front, then keeps the caller's map by reference, so changes the
      // caller makes before build() still appear in the message.
      Internal.checkElementsNotNull(ext_info);
      this.ext_info = ext_info;
      return this;
    }

    @Override
    public GetProductInfoReq build() {
      // buildUnknownFields gathers whatever addUnknownField calls stored, including unrecognized
      // enum numbers from decode.
      return new GetProductInfoReq(appid, seller_id, buyer_id, content_type, content_id, goods_id, scene_type, scene_id, media_ext_info, ext_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetProductInfoReq extends ProtoAdapter<GetProductInfoReq> {
    /**
     * Built once per adapter and reused for every tag-10 entry during decode, encode and sizing.
     */
    private final ProtoAdapter<Map<String, String>> ext_info;

    public ProtoAdapter_GetProductInfoReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetProductInfoReq.class);
      this.ext_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public GetProductInfoReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag returns
      // -1 once the message body is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.appid(AppId.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is stored under the same tag as a varint, so encode writes it back
              // even though appid remains null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.seller_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.buyer_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.content_type(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.content_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.goods_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.scene_type(PaySceneType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.scene_id(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.media_ext_info(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry arrives as its own tag-10 record, and putAll merges them; if a key
          // repeats, the later entry overwrites the earlier one.
          case 10: builder.ext_info.putAll(ext_info.decode(reader)); break;
          default: {
            // An unrecognized tag is read with its own wire encoding and kept verbatim, so fields
            // from a newer schema are not lost.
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
    public void encode(ProtoWriter writer, GetProductInfoReq value) throws IOException {
      // Only null fields are skipped; a field explicitly set to its default, such as an empty
      // seller_id, is still written under its tag.
      if (value.appid != null) AppId.ADAPTER.encodeWithTag(writer, 1, value.appid);
      if (value.seller_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seller_id);
      if (value.buyer_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buyer_id);
      if (value.content_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.content_type);
      if (value.content_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content_id);
      if (value.goods_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.goods_id);
      if (value.scene_type != null) PaySceneType.ADAPTER.encodeWithTag(writer, 7, value.scene_type);
      if (value.scene_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.scene_id);
      if (value.media_ext_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.media_ext_info);
      ext_info.encodeWithTag(writer, 10, value.ext_info);
      // Preserved unknown bytes always go last, after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetProductInfoReq value) {
      // This must use the same null checks and tags as encode, field for field; if it drifts, the
      // computed size will not match the bytes encode writes.
      return (value.appid != null ? AppId.ADAPTER.encodedSizeWithTag(1, value.appid) : 0)
          + (value.seller_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.seller_id) : 0)
          + (value.buyer_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.buyer_id) : 0)
          + (value.content_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.content_type) : 0)
          + (value.content_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content_id) : 0)
          + (value.goods_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.goods_id) : 0)
          + (value.scene_type != null ? PaySceneType.ADAPTER.encodedSizeWithTag(7, value.scene_type) : 0)
          + (value.scene_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.scene_id) : 0)
          + (value.media_ext_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.media_ext_info) : 0)
          + ext_info.encodedSizeWithTag(10, value.ext_info)
          + value.unknownFields().size();
    }

    @Override
    public GetProductInfoReq redact(GetProductInfoReq value) {
      // Only unknown fields are removed; no field here is marked as redacted, so every known
      // value, including the buyer and seller ids, is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
