/*
 * Defines a protobuf message for one splash-ad order, with its immutable value class, a mutable
 * builder and a Wire ProtoAdapter that converts it to and from the wire format. Decoding reads
 * each tagged field into a Builder and then calls build(), which passes the collected unknown
 * fields to the constructor. Encoding and size calculation walk the same eight tags in the same
 * order, skipping null fields. The action_dict map (tag 4) is the only field that is never
 * null-checked: the constructor, equals, hashCode and toString all call methods on it directly.
 * Redaction rebuilds the message from newBuilder(), redacts nested messages and drops unknown
 * fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class SplashAdOrder extends Message<SplashAdOrder, SplashAdOrder.Builder> {
  /**
   * Single shared codec for this type, passed to the superclass in the constructor and used by
   * every encode/decode of SplashAdOrder.
   */
  public static final ProtoAdapter<SplashAdOrder> ADAPTER = new ProtoAdapter_SplashAdOrder();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEBUG_INFO = "";

  public static final SplashAdInteractionSuccessGrantType DEFAULT_GRANT_TYPE = SplashAdInteractionSuccessGrantType.ACTION_SUCCESS_GRANT_TYPE_INVALID;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdOrderInfo#ADAPTER"
  )
  public final SplashAdOrderInfo order_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdUILayerInfo#ADAPTER"
  )
  public final SplashAdUILayerInfo layer_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
  )
  public final AdOrderItem order_item;

  /**
   * Map from an int32 key to an AdAction, carried on the wire under tag 4 as one length-delimited
   * entry per key.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER"
  )
  public final Map<Integer, AdAction> action_dict;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdExposureCountInfo#ADAPTER"
  )
  public final SplashAdExposureCountInfo exposure_count_info;

  /**
   * 调试字段
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String debug_info;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdInteractionSuccessGrantType#ADAPTER"
  )
  public final SplashAdInteractionSuccessGrantType grant_type;

  /**
   * 分享相关
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER"
  )
  public final AdShareItem share_item;

  /**
   * Convenience constructor for messages built in code, with no unknown fields to keep.
   */
  public SplashAdOrder(SplashAdOrderInfo order_info, SplashAdUILayerInfo layer_info, AdOrderItem order_item, Map<Integer, AdAction> action_dict, SplashAdExposureCountInfo exposure_count_info, String debug_info, SplashAdInteractionSuccessGrantType grant_type, AdShareItem share_item) {
    this(order_info, layer_info, order_item, action_dict, exposure_count_info, debug_info, grant_type, share_item, ByteString.EMPTY);
  }

  public SplashAdOrder(SplashAdOrderInfo order_info, SplashAdUILayerInfo layer_info, AdOrderItem order_item, Map<Integer, AdAction> action_dict, SplashAdExposureCountInfo exposure_count_info, String debug_info, SplashAdInteractionSuccessGrantType grant_type, AdShareItem share_item, ByteString unknownFields) {
    // Registering ADAPTER with the base Message lets the inherited serialization methods find this
    // codec; unknownFields holds tags this class does not model, so they survive a decode/encode
    // round trip.
    super(ADAPTER, unknownFields);
    this.order_info = order_info;
    this.layer_info = layer_info;
    this.order_item = order_item;
    // The map is stored through Internal.immutableCopyOf, so the message's map is not the same
    // object as the builder's map passed in.
    this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
    this.exposure_count_info = exposure_count_info;
    this.debug_info = debug_info;
    this.grant_type = grant_type;
    this.share_item = share_item;
  }

  @Override
  public Builder newBuilder() {
    // Produces a builder preloaded with this message's values; the map goes through
    // Internal.copyOf so edits to the builder's map are made on a separate map, and unknown fields
    // are carried over so build() reproduces them.
    Builder builder = new Builder();
    builder.order_info = order_info;
    builder.layer_info = layer_info;
    builder.order_item = order_item;
    builder.action_dict = Internal.copyOf("action_dict", action_dict);
    builder.exposure_count_info = exposure_count_info;
    builder.debug_info = debug_info;
    builder.grant_type = grant_type;
    builder.share_item = share_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplashAdOrder)) return false;
    SplashAdOrder o = (SplashAdOrder) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(order_info, o.order_info)
        && Internal.equals(layer_info, o.layer_info)
        && Internal.equals(order_item, o.order_item)
        && action_dict.equals(o.action_dict)
        && Internal.equals(exposure_count_info, o.exposure_count_info)
        && Internal.equals(debug_info, o.debug_info)
        && Internal.equals(grant_type, o.grant_type)
        && Internal.equals(share_item, o.share_item);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose true hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for a
      // message with all fields null and an empty map (hash 0), the result is the unknown-fields
      // hash times 37 to the eighth power, wrapping on int overflow.
      result = result * 37 + (order_info != null ? order_info.hashCode() : 0);
      result = result * 37 + (layer_info != null ? layer_info.hashCode() : 0);
      result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
      result = result * 37 + action_dict.hashCode();
      result = result * 37 + (exposure_count_info != null ? exposure_count_info.hashCode() : 0);
      result = result * 37 + (debug_info != null ? debug_info.hashCode() : 0);
      result = result * 37 + (grant_type != null ? grant_type.hashCode() : 0);
      result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order_info != null) builder.append(", order_info=").append(order_info);
    if (layer_info != null) builder.append(", layer_info=").append(layer_info);
    if (order_item != null) builder.append(", order_item=").append(order_item);
    // An empty map is left out, just as null fields are.
    if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
    if (exposure_count_info != null) builder.append(", exposure_count_info=").append(exposure_count_info);
    if (debug_info != null) builder.append(", debug_info=").append(debug_info);
    if (grant_type != null) builder.append(", grant_type=").append(grant_type);
    if (share_item != null) builder.append(", share_item=").append(share_item);
    // Every part starts with ", ", so replacing the first two characters gives a clean prefix;
    // when nothing was appended the builder is empty, the replace clamps to length 0 and the
    // result is "SplashAdOrder{}".
    return builder.replace(0, 2, "SplashAdOrder{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chainable setters; decode fills it field by field and
   * build() creates the immutable message.
   */
  public static final class Builder extends Message.Builder<SplashAdOrder, Builder> {
    public SplashAdOrderInfo order_info;

    public SplashAdUILayerInfo layer_info;

    public AdOrderItem order_item;

    public Map<Integer, AdAction> action_dict;

    public SplashAdExposureCountInfo exposure_count_info;

    public String debug_info;

    public SplashAdInteractionSuccessGrantType grant_type;

    public AdShareItem share_item;

    public Builder() {
      // Starting with an empty map lets decode call putAll on tag 4 without a null check.
      action_dict = Internal.newMutableMap();
    }

    public Builder order_info(SplashAdOrderInfo order_info) {
      this.order_info = order_info;
      return this;
    }

    public Builder layer_info(SplashAdUILayerInfo layer_info) {
      this.layer_info = layer_info;
      return this;
    }

    public Builder order_item(AdOrderItem order_item) {
      this.order_item = order_item;
      return this;
    }

    public Builder action_dict(Map<Integer, AdAction> action_dict) {
      // Rejects a map with null keys or values before it can reach the message.
      Internal.checkElementsNotNull(action_dict);
      this.action_dict = action_dict;
      return this;
    }

    public Builder exposure_count_info(SplashAdExposureCountInfo exposure_count_info) {
      this.exposure_count_info = exposure_count_info;
      return this;
    }

    public Builder debug_info(String debug_info) {
      this.debug_info = debug_info;
      return this;
    }

    public Builder grant_type(SplashAdInteractionSuccessGrantType grant_type) {
      this.grant_type = grant_type;
      return this;
    }

    public Builder share_item(AdShareItem share_item) {
      this.share_item = share_item;
      return this;
    }

    @Override
    public SplashAdOrder build() {
      // buildUnknownFields() gathers the unknown tags added through addUnknownField during decode
      // or copied in by newBuilder.
      return new SplashAdOrder(order_info, layer_info, order_item, action_dict, exposure_count_info, debug_info, grant_type, share_item, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SplashAdOrder extends ProtoAdapter<SplashAdOrder> {
    /**
     * Map codec with int32 keys and AdAction values, used for tag 4 in size, encode and decode.
     */
    private final ProtoAdapter<Map<Integer, AdAction>> action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdAction.ADAPTER);

    public ProtoAdapter_SplashAdOrder() {
      // LENGTH_DELIMITED is how the message is framed when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, SplashAdOrder.class);
    }

    @Override
    public int encodedSize(SplashAdOrder value) {
      // The size must equal exactly what encode writes: the same tags, the same null checks, plus
      // the raw unknown-field bytes.
      return (value.order_info != null ? SplashAdOrderInfo.ADAPTER.encodedSizeWithTag(1, value.order_info) : 0)
          + (value.layer_info != null ? SplashAdUILayerInfo.ADAPTER.encodedSizeWithTag(2, value.layer_info) : 0)
          + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(3, value.order_item) : 0)
          + action_dict.encodedSizeWithTag(4, value.action_dict)
          + (value.exposure_count_info != null ? SplashAdExposureCountInfo.ADAPTER.encodedSizeWithTag(5, value.exposure_count_info) : 0)
          + (value.debug_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.debug_info) : 0)
          + (value.grant_type != null ? SplashAdInteractionSuccessGrantType.ADAPTER.encodedSizeWithTag(7, value.grant_type) : 0)
          + (value.share_item != null ? AdShareItem.ADAPTER.encodedSizeWithTag(8, value.share_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SplashAdOrder value) throws IOException {
      if (value.order_info != null) SplashAdOrderInfo.ADAPTER.encodeWithTag(writer, 1, value.order_info);
      if (value.layer_info != null) SplashAdUILayerInfo.ADAPTER.encodeWithTag(writer, 2, value.layer_info);
      if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 3, value.order_item);
      // No null check here: the map adapter is given the whole map and handles each entry itself.
      action_dict.encodeWithTag(writer, 4, value.action_dict);
      if (value.exposure_count_info != null) SplashAdExposureCountInfo.ADAPTER.encodeWithTag(writer, 5, value.exposure_count_info);
      if (value.debug_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.debug_info);
      if (value.grant_type != null) SplashAdInteractionSuccessGrantType.ADAPTER.encodeWithTag(writer, 7, value.grant_type);
      if (value.share_item != null) AdShareItem.ADAPTER.encodeWithTag(writer, 8, value.share_item);
      // Unknown fields are written last, as raw bytes, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SplashAdOrder decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; the fields may arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.order_info(SplashAdOrderInfo.ADAPTER.decode(reader)); break;
          case 2: builder.layer_info(SplashAdUILayerInfo.ADAPTER.decode(reader)); break;
          case 3: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
          // Each wire entry decodes to a map of one entry, so putAll merges them; if a key
          // repeats, the later entry replaces the earlier one.
          case 4: builder.action_dict.putAll(action_dict.decode(reader)); break;
          case 5: builder.exposure_count_info(SplashAdExposureCountInfo.ADAPTER.decode(reader)); break;
          case 6: builder.debug_info(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number this build does not know is kept as a VARINT unknown field rather than
          // dropped, so re-encoding emits it unchanged while grant_type stays unset.
          case 7: {
            try {
              builder.grant_type(SplashAdInteractionSuccessGrantType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.share_item(AdShareItem.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read using its own wire encoding and stored as an unknown field, so
            // newer fields pass through unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields never seen keep their builder values: null, or an empty map for action_dict.
      return builder.build();
    }

    @Override
    public SplashAdOrder redact(SplashAdOrder value) {
      // Works on a builder copy, so the value passed in is not modified.
      Builder builder = value.newBuilder();
      if (builder.order_info != null) builder.order_info = SplashAdOrderInfo.ADAPTER.redact(builder.order_info);
      if (builder.layer_info != null) builder.layer_info = SplashAdUILayerInfo.ADAPTER.redact(builder.layer_info);
      if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
      // Each AdAction value in the builder's map is redacted with its own adapter.
      Internal.redactElements(builder.action_dict, AdAction.ADAPTER);
      if (builder.exposure_count_info != null) builder.exposure_count_info = SplashAdExposureCountInfo.ADAPTER.redact(builder.exposure_count_info);
      if (builder.share_item != null) builder.share_item = AdShareItem.ADAPTER.redact(builder.share_item);
      // Unknown fields are cleared because their contents cannot be inspected for redaction;
      // debug_info and grant_type are copied through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
