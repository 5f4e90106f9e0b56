/*
 * Defines an immutable protobuf message built on the Wire runtime that carries one splash-ad
 * preload response: a realtime-info sub-message, a cookie string, a bid-round flag, common
 * response info, a string-to-string report map and order info. Instances are made through Builder,
 * either by hand or by the nested adapter's decode, which fills a Builder tag by tag and then
 * calls build. The adapter also writes fields back out in tag order, sizes them, and redacts
 * nested messages. Tags it does not recognise are kept as unknown fields so they survive a decode
 * and re-encode.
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

public final class SplashAdPreloadResponseInfo extends Message<SplashAdPreloadResponseInfo, SplashAdPreloadResponseInfo.Builder> {
  /**
   * Single shared codec for this type; the constructor passes it to Message so serialization of
   * any instance goes through it.
   */
  public static final ProtoAdapter<SplashAdPreloadResponseInfo> ADAPTER = new ProtoAdapter_SplashAdPreloadResponseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These are the proto defaults. Nothing shown here fills them in, so a field absent from the
   * wire stays null.
   */
  public static final Boolean DEFAULT_RESET_BID_PLAY_ROUND = false;

  public static final String DEFAULT_COOKIE = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdPreloadToRealtimeInfo#ADAPTER"
  )
  public final SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cookie;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean reset_bid_play_round;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.AdResponseCommonInfo#ADAPTER"
  )
  public final AdResponseCommonInfo common_info;

  /**
   * Tag 5 is a proto map with string keys and values; unlike the other fields it is compared,
   * hashed and encoded without a null check.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> vr_report_dict;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.SplashAdPreloadResponseOrdersInfo#ADAPTER"
  )
  public final SplashAdPreloadResponseOrdersInfo orders_info;

  /**
   * Convenience form for messages built without any unrecognised wire data.
   */
  public SplashAdPreloadResponseInfo(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo, String cookie, Boolean reset_bid_play_round, AdResponseCommonInfo common_info, Map<String, String> vr_report_dict, SplashAdPreloadResponseOrdersInfo orders_info) {
    this(preloadToRealtimeInfo, cookie, reset_bid_play_round, common_info, vr_report_dict, orders_info, ByteString.EMPTY);
  }

  public SplashAdPreloadResponseInfo(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo, String cookie, Boolean reset_bid_play_round, AdResponseCommonInfo common_info, Map<String, String> vr_report_dict, SplashAdPreloadResponseOrdersInfo orders_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.preloadToRealtimeInfo = preloadToRealtimeInfo;
    this.cookie = cookie;
    this.reset_bid_play_round = reset_bid_play_round;
    this.common_info = common_info;
    // The caller's map is wrapped as an immutable copy, so later changes to a builder's map do not
    // reach this message.
    this.vr_report_dict = Internal.immutableCopyOf("vr_report_dict", vr_report_dict);
    this.orders_info = orders_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.preloadToRealtimeInfo = preloadToRealtimeInfo;
    builder.cookie = cookie;
    builder.reset_bid_play_round = reset_bid_play_round;
    builder.common_info = common_info;
    // Hands the builder a mutable copy, because the message's own map is immutable and the builder
    // must be able to add entries to it.
    builder.vr_report_dict = Internal.copyOf("vr_report_dict", vr_report_dict);
    builder.orders_info = orders_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplashAdPreloadResponseInfo)) return false;
    SplashAdPreloadResponseInfo o = (SplashAdPreloadResponseInfo) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(preloadToRealtimeInfo, o.preloadToRealtimeInfo)
        && Internal.equals(cookie, o.cookie)
        && Internal.equals(reset_bid_play_round, o.reset_bid_play_round)
        && Internal.equals(common_info, o.common_info)
        && vr_report_dict.equals(o.vr_report_dict)
        && Internal.equals(orders_info, o.orders_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, and zero means "not yet computed".
    // Each step multiplies by 37 and adds the next field's hash, with null counted as 0. For
    // example, empty unknown fields plus all-null fields and an empty map give 0, so that case is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (preloadToRealtimeInfo != null ? preloadToRealtimeInfo.hashCode() : 0);
      result = result * 37 + (cookie != null ? cookie.hashCode() : 0);
      result = result * 37 + (reset_bid_play_round != null ? reset_bid_play_round.hashCode() : 0);
      result = result * 37 + (common_info != null ? common_info.hashCode() : 0);
      result = result * 37 + vr_report_dict.hashCode();
      result = result * 37 + (orders_info != null ? orders_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (preloadToRealtimeInfo != null) builder.append(", preloadToRealtimeInfo=").append(preloadToRealtimeInfo);
    if (cookie != null) builder.append(", cookie=").append(cookie);
    if (reset_bid_play_round != null) builder.append(", reset_bid_play_round=").append(reset_bid_play_round);
    if (common_info != null) builder.append(", common_info=").append(common_info);
    if (!vr_report_dict.isEmpty()) builder.append(", vr_report_dict=").append(vr_report_dict);
    if (orders_info != null) builder.append(", orders_info=").append(orders_info);
    // Each present field is appended with a leading ", ", and the first two characters are then
    // swapped for the type name. With no fields set the buffer is empty, replace clamps the end
    // index, and the result is "SplashAdPreloadResponseInfo{}".
    return builder.replace(0, 2, "SplashAdPreloadResponseInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SplashAdPreloadResponseInfo, Builder> {
    public SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo;

    public String cookie;

    public Boolean reset_bid_play_round;

    public AdResponseCommonInfo common_info;

    public Map<String, String> vr_report_dict;

    public SplashAdPreloadResponseOrdersInfo orders_info;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it directly.
      vr_report_dict = Internal.newMutableMap();
    }

    public Builder preloadToRealtimeInfo(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo) {
      this.preloadToRealtimeInfo = preloadToRealtimeInfo;
      return this;
    }

    public Builder cookie(String cookie) {
      this.cookie = cookie;
      return this;
    }

    public Builder reset_bid_play_round(Boolean reset_bid_play_round) {
      this.reset_bid_play_round = reset_bid_play_round;
      return this;
    }

    public Builder common_info(AdResponseCommonInfo common_info) {
      this.common_info = common_info;
      return this;
    }

    public Builder vr_report_dict(Map<String, String> vr_report_dict) {
      // Rejects a map holding null keys or values. The map itself is stored by reference, and the
      // copy happens only in build.
      Internal.checkElementsNotNull(vr_report_dict);
      this.vr_report_dict = vr_report_dict;
      return this;
    }

    public Builder orders_info(SplashAdPreloadResponseOrdersInfo orders_info) {
      this.orders_info = orders_info;
      return this;
    }

    @Override
    public SplashAdPreloadResponseInfo build() {
      // Attaches any unknown fields gathered during decode or copied by newBuilder.
      return new SplashAdPreloadResponseInfo(preloadToRealtimeInfo, cookie, reset_bid_play_round, common_info, vr_report_dict, orders_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SplashAdPreloadResponseInfo extends ProtoAdapter<SplashAdPreloadResponseInfo> {
    /**
     * Adapter for a single map entry stream; encoding and decoding of tag 5 both go through it.
     */
    private final ProtoAdapter<Map<String, String>> vr_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SplashAdPreloadResponseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadResponseInfo.class);
    }

    @Override
    public SplashAdPreloadResponseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. A singular field seen
      // twice keeps its last value, because each case simply calls the setter again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.preloadToRealtimeInfo(SplashAdPreloadToRealtimeInfo.ADAPTER.decode(reader)); break;
          case 2: builder.cookie(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.reset_bid_play_round(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.common_info(AdResponseCommonInfo.ADAPTER.decode(reader)); break;
          // Each wire occurrence of tag 5 carries one entry, so entries accumulate. A repeated key
          // is overwritten by the later entry.
          case 5: builder.vr_report_dict.putAll(vr_report_dict.decode(reader)); break;
          case 6: builder.orders_info(SplashAdPreloadResponseOrdersInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The field's wire encoding decides how its raw value is read, which lets an
            // unrecognised tag be skipped and kept without knowing its type.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, SplashAdPreloadResponseInfo value) throws IOException {
      if (value.preloadToRealtimeInfo != null) SplashAdPreloadToRealtimeInfo.ADAPTER.encodeWithTag(writer, 1, value.preloadToRealtimeInfo);
      if (value.cookie != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cookie);
      if (value.reset_bid_play_round != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reset_bid_play_round);
      if (value.common_info != null) AdResponseCommonInfo.ADAPTER.encodeWithTag(writer, 4, value.common_info);
      // The map adapter is handed the whole map on every call, without a null check.
      vr_report_dict.encodeWithTag(writer, 5, value.vr_report_dict);
      if (value.orders_info != null) SplashAdPreloadResponseOrdersInfo.ADAPTER.encodeWithTag(writer, 6, value.orders_info);
      // Unknown fields are written last, after all known tags, as the raw bytes kept from
      // decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SplashAdPreloadResponseInfo value) {
      // The terms must match encode field for field, including the null checks and the
      // unknown-field bytes. Otherwise the length prefix written for this message would disagree
      // with the bytes actually written.
      return (value.preloadToRealtimeInfo != null ? SplashAdPreloadToRealtimeInfo.ADAPTER.encodedSizeWithTag(1, value.preloadToRealtimeInfo) : 0)
          + (value.cookie != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cookie) : 0)
          + (value.reset_bid_play_round != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reset_bid_play_round) : 0)
          + (value.common_info != null ? AdResponseCommonInfo.ADAPTER.encodedSizeWithTag(4, value.common_info) : 0)
          + vr_report_dict.encodedSizeWithTag(5, value.vr_report_dict)
          + (value.orders_info != null ? SplashAdPreloadResponseOrdersInfo.ADAPTER.encodedSizeWithTag(6, value.orders_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public SplashAdPreloadResponseInfo redact(SplashAdPreloadResponseInfo value) {
      Builder builder = value.newBuilder();
      if (builder.preloadToRealtimeInfo != null) builder.preloadToRealtimeInfo = SplashAdPreloadToRealtimeInfo.ADAPTER.redact(builder.preloadToRealtimeInfo);
      if (builder.common_info != null) builder.common_info = AdResponseCommonInfo.ADAPTER.redact(builder.common_info);
      if (builder.orders_info != null) builder.orders_info = SplashAdPreloadResponseOrdersInfo.ADAPTER.redact(builder.orders_info);
      // Redaction keeps cookie, the flag and the map as they are, recurses only into the three
      // nested messages, and drops preserved unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
