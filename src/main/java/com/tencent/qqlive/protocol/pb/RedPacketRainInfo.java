/*
 * Defines an immutable protobuf message with six optional fields under tags 1 to 6: a DisplayType
 * enum and five nested messages. The Builder gathers field values and unknown fields, and build()
 * makes the immutable instance. The nested adapter does the wire work. encodedSize and encode walk
 * the same non-null fields in tag order and then append the preserved unknown bytes. decode fills
 * a Builder tag by tag, and redact rebuilds a copy with nested messages redacted and unknown
 * fields dropped.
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

import okio.ByteString;

public final class RedPacketRainInfo extends Message<RedPacketRainInfo, RedPacketRainInfo.Builder> {
  /**
   * The shared codec for this type, also handed to the Message base class by the full constructor
   * so that base-class serialization goes through it.
   */
  public static final ProtoAdapter<RedPacketRainInfo> ADAPTER = new ProtoAdapter_RedPacketRainInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor decode applies this value, so an absent displayType stays null on the
   * message.
   */
  public static final DisplayType DEFAULT_DISPLAYTYPE = DisplayType.DISPLAY_TYPE_UNKNOWN;

  /**
   * Each tag number here must match the one used in encodedSize, encode and decode, or written and
   * read fields will not line up.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DisplayType#ADAPTER"
  )
  public final DisplayType displayType;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PromotionInfo#ADAPTER"
  )
  public final PromotionInfo promotionInfo;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DisplayInfo#ADAPTER"
  )
  public final DisplayInfo displayInfo;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ActionInfo#ADAPTER"
  )
  public final ActionInfo actionInfo;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.FlowPoolReportInfo#ADAPTER"
  )
  public final FlowPoolReportInfo reportInfo;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ActivityInfo#ADAPTER"
  )
  public final ActivityInfo activityInfo;

  public RedPacketRainInfo(DisplayType displayType, PromotionInfo promotionInfo,
      DisplayInfo displayInfo, ActionInfo actionInfo, FlowPoolReportInfo reportInfo,
      ActivityInfo activityInfo) {
    // Uses ByteString.EMPTY so that a message built in code carries no unknown fields.
    this(displayType, promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, ByteString.EMPTY);
  }

  public RedPacketRainInfo(DisplayType displayType, PromotionInfo promotionInfo,
      DisplayInfo displayInfo, ActionInfo actionInfo, FlowPoolReportInfo reportInfo,
      ActivityInfo activityInfo, ByteString unknownFields) {
    // The unknown bytes are kept by the base class and re-emitted by encode, which lets fields
    // from a newer schema survive a decode and re-encode.
    super(ADAPTER, unknownFields);
    this.displayType = displayType;
    this.promotionInfo = promotionInfo;
    this.displayInfo = displayInfo;
    this.actionInfo = actionInfo;
    this.reportInfo = reportInfo;
    this.activityInfo = activityInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.displayType = displayType;
    builder.promotionInfo = promotionInfo;
    builder.displayInfo = displayInfo;
    builder.actionInfo = actionInfo;
    builder.reportInfo = reportInfo;
    builder.activityInfo = activityInfo;
    // Carries the unknown fields over so that a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RedPacketRainInfo)) return false;
    RedPacketRainInfo o = (RedPacketRainInfo) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognised data are not equal. Internal.equals handles null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(displayType, o.displayType)
        && Internal.equals(promotionInfo, o.promotionInfo)
        && Internal.equals(displayInfo, o.displayInfo)
        && Internal.equals(actionInfo, o.actionInfo)
        && Internal.equals(reportInfo, o.reportInfo)
        && Internal.equals(activityInfo, o.activityInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // result that happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (displayType != null ? displayType.hashCode() : 0);
      result = result * 37 + (promotionInfo != null ? promotionInfo.hashCode() : 0);
      result = result * 37 + (displayInfo != null ? displayInfo.hashCode() : 0);
      result = result * 37 + (actionInfo != null ? actionInfo.hashCode() : 0);
      result = result * 37 + (reportInfo != null ? reportInfo.hashCode() : 0);
      result = result * 37 + (activityInfo != null ? activityInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (displayType != null) builder.append(", displayType=").append(displayType);
    if (promotionInfo != null) builder.append(", promotionInfo=").append(promotionInfo);
    if (displayInfo != null) builder.append(", displayInfo=").append(displayInfo);
    if (actionInfo != null) builder.append(", actionInfo=").append(actionInfo);
    if (reportInfo != null) builder.append(", reportInfo=").append(reportInfo);
    if (activityInfo != null) builder.append(", activityInfo=").append(activityInfo);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // type name. With only displayType set, ", displayType=X" becomes
    // "RedPacketRainInfo{displayType=X}". With no fields set, the builder is empty, replace clamps
    // to length 0, and the result is "RedPacketRainInfo{}".
    return builder.replace(0, 2, "RedPacketRainInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RedPacketRainInfo, Builder> {
    public DisplayType displayType;

    public PromotionInfo promotionInfo;

    public DisplayInfo displayInfo;

    public ActionInfo actionInfo;

    public FlowPoolReportInfo reportInfo;

    public ActivityInfo activityInfo;

    public Builder() {
    }

    public Builder displayType(DisplayType displayType) {
      this.displayType = displayType;
      return this;
    }

    public Builder promotionInfo(PromotionInfo promotionInfo) {
      this.promotionInfo = promotionInfo;
      return this;
    }

    public Builder displayInfo(DisplayInfo displayInfo) {
      this.displayInfo = displayInfo;
      return this;
    }

    public Builder actionInfo(ActionInfo actionInfo) {
      this.actionInfo = actionInfo;
      return this;
    }

    public Builder reportInfo(FlowPoolReportInfo reportInfo) {
      this.reportInfo = reportInfo;
      return this;
    }

    public Builder activityInfo(ActivityInfo activityInfo) {
      this.activityInfo = activityInfo;
      return this;
    }

    @Override
    public RedPacketRainInfo build() {
      // buildUnknownFields supplies the bytes collected through addUnknownField or
      // addUnknownFields, including those kept by decode.
      return new RedPacketRainInfo(displayType, promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RedPacketRainInfo extends ProtoAdapter<RedPacketRainInfo> {
    public ProtoAdapter_RedPacketRainInfo() {
      // LENGTH_DELIMITED makes this message encode as a length-prefixed block when it is nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, RedPacketRainInfo.class);
    }

    @Override
    public int encodedSize(RedPacketRainInfo value) {
      // The sum must equal exactly what encode writes, because a parent message writes this size
      // as the length prefix before the bytes. Null fields add nothing, the same as in encode.
      return (value.displayType != null ? DisplayType.ADAPTER.encodedSizeWithTag(1, value.displayType) : 0)
          + (value.promotionInfo != null ? PromotionInfo.ADAPTER.encodedSizeWithTag(2, value.promotionInfo) : 0)
          + (value.displayInfo != null ? DisplayInfo.ADAPTER.encodedSizeWithTag(3, value.displayInfo) : 0)
          + (value.actionInfo != null ? ActionInfo.ADAPTER.encodedSizeWithTag(4, value.actionInfo) : 0)
          + (value.reportInfo != null ? FlowPoolReportInfo.ADAPTER.encodedSizeWithTag(5, value.reportInfo) : 0)
          + (value.activityInfo != null ? ActivityInfo.ADAPTER.encodedSizeWithTag(6, value.activityInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RedPacketRainInfo value) throws IOException {
      if (value.displayType != null) DisplayType.ADAPTER.encodeWithTag(writer, 1, value.displayType);
      if (value.promotionInfo != null) PromotionInfo.ADAPTER.encodeWithTag(writer, 2, value.promotionInfo);
      if (value.displayInfo != null) DisplayInfo.ADAPTER.encodeWithTag(writer, 3, value.displayInfo);
      if (value.actionInfo != null) ActionInfo.ADAPTER.encodeWithTag(writer, 4, value.actionInfo);
      if (value.reportInfo != null) FlowPoolReportInfo.ADAPTER.encodeWithTag(writer, 5, value.reportInfo);
      if (value.activityInfo != null) ActivityInfo.ADAPTER.encodeWithTag(writer, 6, value.activityInfo);
      // Unknown bytes are written after the known fields, in the form in which they were captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RedPacketRainInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. Fields may arrive in any order,
      // and a repeated tag overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.displayType(DisplayType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.promotionInfo(PromotionInfo.ADAPTER.decode(reader)); break;
          case 3: builder.displayInfo(DisplayInfo.ADAPTER.decode(reader)); break;
          case 4: builder.actionInfo(ActionInfo.ADAPTER.decode(reader)); break;
          case 5: builder.reportInfo(FlowPoolReportInfo.ADAPTER.decode(reader)); break;
          case 6: builder.activityInfo(ActivityInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any unrecognised tag is read with the raw adapter for its wire encoding and stored,
            // so it survives the round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage is paired with the token from beginMessage and checks that reading stopped at
      // the end of this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RedPacketRainInfo redact(RedPacketRainInfo value) {
      // displayType is copied unchanged because enums have nothing to redact. Each non-null nested
      // message is replaced by its own adapter's redacted copy.
      Builder builder = value.newBuilder();
      if (builder.promotionInfo != null) builder.promotionInfo = PromotionInfo.ADAPTER.redact(builder.promotionInfo);
      if (builder.displayInfo != null) builder.displayInfo = DisplayInfo.ADAPTER.redact(builder.displayInfo);
      if (builder.actionInfo != null) builder.actionInfo = ActionInfo.ADAPTER.redact(builder.actionInfo);
      if (builder.reportInfo != null) builder.reportInfo = FlowPoolReportInfo.ADAPTER.redact(builder.reportInfo);
      if (builder.activityInfo != null) builder.activityInfo = ActivityInfo.ADAPTER.redact(builder.activityInfo);
      // Unknown fields are cleared because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
