/*
 * Immutable Wire protobuf message that reports a live-status enum under tag 1 and a nested
 * definition-change message under tag 2. Values are made directly or through Builder, and
 * newBuilder copies an instance back into a Builder for edits. The nested adapter sizes, writes,
 * reads and redacts the message, delegating tag 2 to the definition-change adapter. Fields it
 * cannot map are kept as unknown bytes so that they survive a round trip. Either field may be
 * null, meaning absent on the wire.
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

public final class WTAccompanyLiveStatusChange extends Message<WTAccompanyLiveStatusChange, WTAccompanyLiveStatusChange.Builder> {
  public static final ProtoAdapter<WTAccompanyLiveStatusChange> ADAPTER = new ProtoAdapter_WTAccompanyLiveStatusChange();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied anywhere in this class: a decoded message without tag 1 has a null
   * live_status, not UNSPECIFIED.
   */
  public static final WTAccompanyLiveStatus DEFAULT_LIVE_STATUS = WTAccompanyLiveStatus.WT_ACCOMPANY_LIVE_STATUS_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTAccompanyLiveStatus#ADAPTER"
  )
  public final WTAccompanyLiveStatus live_status;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.WTAccompanyDefinitionChange#ADAPTER"
  )
  public final WTAccompanyDefinitionChange definition;

  public WTAccompanyLiveStatusChange(WTAccompanyLiveStatus live_status, WTAccompanyDefinitionChange definition) {
    // Convenience constructor for messages that carry no unknown fields.
    this(live_status, definition, ByteString.EMPTY);
  }

  public WTAccompanyLiveStatusChange(WTAccompanyLiveStatus live_status, WTAccompanyDefinitionChange definition, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.live_status = live_status;
    this.definition = definition;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.live_status = live_status;
    builder.definition = definition;
    // The unknown bytes are carried into the builder so build() keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTAccompanyLiveStatusChange)) return false;
    WTAccompanyLiveStatusChange o = (WTAccompanyLiveStatusChange) other;
    // Unknown fields count here, so two messages with equal known fields but different unknown
    // bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(live_status, o.live_status)
        && Internal.equals(definition, o.definition);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not computed yet; it mixes
    // unknown fields, then live_status, then definition, with a multiplier of 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
      result = result * 37 + (definition != null ? definition.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (live_status != null) builder.append(", live_status=").append(live_status);
    if (definition != null) builder.append(", definition=").append(definition);
    // The first ", " is replaced by the class name; if both fields are null the empty buffer
    // becomes WTAccompanyLiveStatusChange{}.
    return builder.replace(0, 2, "WTAccompanyLiveStatusChange{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WTAccompanyLiveStatusChange, Builder> {
    public WTAccompanyLiveStatus live_status;

    public WTAccompanyDefinitionChange definition;

    public Builder() {
    }

    public Builder live_status(WTAccompanyLiveStatus live_status) {
      this.live_status = live_status;
      return this;
    }

    public Builder definition(WTAccompanyDefinitionChange definition) {
      this.definition = definition;
      return this;
    }

    @Override
    public WTAccompanyLiveStatusChange build() {
      return new WTAccompanyLiveStatusChange(live_status, definition, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTAccompanyLiveStatusChange extends ProtoAdapter<WTAccompanyLiveStatusChange> {
    public ProtoAdapter_WTAccompanyLiveStatusChange() {
      super(FieldEncoding.LENGTH_DELIMITED, WTAccompanyLiveStatusChange.class);
    }

    @Override
    public int encodedSize(WTAccompanyLiveStatusChange value) {
      // This uses the same null checks as encode so the size matches the bytes written; for
      // example, live_status READY takes 2 bytes, a one-byte key for tag 1 and the varint 2.
      return (value.live_status != null ? WTAccompanyLiveStatus.ADAPTER.encodedSizeWithTag(1, value.live_status) : 0)
          + (value.definition != null ? WTAccompanyDefinitionChange.ADAPTER.encodedSizeWithTag(2, value.definition) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTAccompanyLiveStatusChange value) throws IOException {
      if (value.live_status != null) WTAccompanyLiveStatus.ADAPTER.encodeWithTag(writer, 1, value.live_status);
      if (value.definition != null) WTAccompanyDefinitionChange.ADAPTER.encodeWithTag(writer, 2, value.definition);
      // Unknown bytes follow the known tags, in the order they were collected.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTAccompanyLiveStatusChange decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.live_status(WTAccompanyLiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 replaces the earlier definition in the builder.
          case 2: builder.definition(WTAccompanyDefinitionChange.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire type and kept as unknown fields for
            // a later encode.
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
    public WTAccompanyLiveStatusChange redact(WTAccompanyLiveStatusChange value) {
      Builder builder = value.newBuilder();
      // The nested definition is redacted through its own adapter, live_status is left unchanged,
      // and all unknown fields are cleared.
      if (builder.definition != null) builder.definition = WTAccompanyDefinitionChange.ADAPTER.redact(builder.definition);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
