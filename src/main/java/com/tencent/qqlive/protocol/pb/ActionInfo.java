/*
 * Pairs an ActionType enum with a free-form string in an immutable protobuf message handled by the
 * Wire runtime. Builder gathers the two values and any unknown fields. ProtoAdapter_ActionInfo
 * turns the message into tag 1 (the enum) and tag 2 (the string), followed by the preserved
 * unknown bytes, and reads it back the same way. Decoding tolerates enum numbers with no
 * ActionType constant by keeping them with the unknown fields.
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

public final class ActionInfo extends Message<ActionInfo, ActionInfo.Builder> {
  public static final ProtoAdapter<ActionInfo> ADAPTER = new ProtoAdapter_ActionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Like DEFAULT_ACTIONINFO, this is not applied by the adapter or Builder, so an absent tag
   * leaves its field null.
   */
  public static final ActionType DEFAULT_ACTIONTYPE = ActionType.ACTION_TYPE_UNKNOWN;

  public static final String DEFAULT_ACTIONINFO = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ActionType#ADAPTER"
  )
  public final ActionType actionType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionInfo;

  public ActionInfo(ActionType actionType, String actionInfo) {
    this(actionType, actionInfo, ByteString.EMPTY);
  }

  public ActionInfo(ActionType actionType, String actionInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actionType = actionType;
    this.actionInfo = actionInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actionType = actionType;
    builder.actionInfo = actionInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionInfo)) return false;
    ActionInfo o = (ActionInfo) other;
    // Unknown fields take part in equality, so two messages with equal actionType and actionInfo
    // still differ if one carried extra tags on the wire.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actionType, o.actionType)
        && Internal.equals(actionInfo, o.actionInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds unknown fields, then actionType, then actionInfo with multiplier 37, and a null adds
      // 0. The result is kept in the inherited hashCode field and reused while it is non-zero.
      result = unknownFields().hashCode();
      result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
      result = result * 37 + (actionInfo != null ? actionInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (actionType != null) builder.append(", actionType=").append(actionType);
    if (actionInfo != null) builder.append(", actionInfo=").append(actionInfo);
    return builder.replace(0, 2, "ActionInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActionInfo, Builder> {
    public ActionType actionType;

    public String actionInfo;

    public Builder() {
    }

    public Builder actionType(ActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder actionInfo(String actionInfo) {
      this.actionInfo = actionInfo;
      return this;
    }

    @Override
    public ActionInfo build() {
      return new ActionInfo(actionType, actionInfo, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ActionInfo extends ProtoAdapter<ActionInfo> {
    public ProtoAdapter_ActionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ActionInfo.class);
    }

    @Override
    public int encodedSize(ActionInfo value) {
      // Null fields add zero bytes, matching the null checks in encode, because this total must
      // agree with what encode writes.
      return (value.actionType != null ? ActionType.ADAPTER.encodedSizeWithTag(1, value.actionType) : 0)
          + (value.actionInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.actionInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActionInfo value) throws IOException {
      if (value.actionType != null) ActionType.ADAPTER.encodeWithTag(writer, 1, value.actionType);
      if (value.actionInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.actionInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length-delimited span.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.actionType(ActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no ActionType constant is kept as a raw varint under tag 1, so
              // re-encoding writes it back unchanged. In that case actionType stays null, or keeps
              // a value set by an earlier tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.actionInfo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so its
            // bytes survive a later encode.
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
    public ActionInfo redact(ActionInfo value) {
      Builder builder = value.newBuilder();
      // Both declared fields are kept, and only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
