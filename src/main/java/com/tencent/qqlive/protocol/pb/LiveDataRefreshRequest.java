/*
 * Defines an immutable protobuf request message built on the Wire runtime, holding an optional
 * live identifier (tag 1) and a repeated list of interaction-type enums (tag 2). Callers assemble
 * it through the nested Builder, whose build() passes the fields and any collected unknown fields
 * to the full constructor. The nested adapter converts instances to and from bytes: decode fills a
 * fresh Builder tag by tag, and encode writes the known fields and then the preserved unknown
 * bytes. redact strips unknown fields. The shared ADAPTER instance is handed to the superclass, so
 * every instance serializes through it.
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
import java.util.List;

import okio.ByteString;

public final class LiveDataRefreshRequest extends Message<LiveDataRefreshRequest, LiveDataRefreshRequest.Builder> {
  /**
   * These name the remote method, package and service; nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "refreshLiveData";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "LiveInfoService";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LiveDataRefreshRequest> ADAPTER = new ProtoAdapter_LiveDataRefreshRequest();

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveIdentify#ADAPTER"
  )
  public final LiveIdentify live_identify;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.InteractionType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InteractionType> refresh_list;

  /**
   * Convenience form that records no unknown fields.
   */
  public LiveDataRefreshRequest(LiveIdentify live_identify, List<InteractionType> refresh_list) {
    this(live_identify, refresh_list, ByteString.EMPTY);
  }

  public LiveDataRefreshRequest(LiveIdentify live_identify, List<InteractionType> refresh_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.live_identify = live_identify;
    // The list is copied into an immutable one, so later changes to the caller's list, such as a
    // Builder's, cannot alter this message. Wire's immutableCopyOf rejects a null list or null
    // elements.
    this.refresh_list = Internal.immutableCopyOf("refresh_list", refresh_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.live_identify = live_identify;
    // Gives the builder a mutable copy, so edits made through it leave this message untouched.
    builder.refresh_list = Internal.copyOf("refresh_list", refresh_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveDataRefreshRequest)) return false;
    LiveDataRefreshRequest o = (LiveDataRefreshRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(live_identify, o.live_identify)
        && refresh_list.equals(o.refresh_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // true hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (live_identify != null ? live_identify.hashCode() : 0);
      result = result * 37 + refresh_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (live_identify != null) builder.append(", live_identify=").append(live_identify);
    if (!refresh_list.isEmpty()) builder.append(", refresh_list=").append(refresh_list);
    // Each present field adds a ", name=value" piece, and replace(0, 2, ...) swaps the first
    // leading ", " for the class prefix. With only refresh_list = [A] this gives
    // "LiveDataRefreshRequest{refresh_list=[A]}". With nothing set, replace on the empty buffer
    // just inserts the prefix, giving "LiveDataRefreshRequest{}".
    return builder.replace(0, 2, "LiveDataRefreshRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveDataRefreshRequest, Builder> {
    public LiveIdentify live_identify;

    public List<InteractionType> refresh_list;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements without a null check.
      refresh_list = Internal.newMutableList();
    }

    public Builder live_identify(LiveIdentify live_identify) {
      this.live_identify = live_identify;
      return this;
    }

    public Builder refresh_list(List<InteractionType> refresh_list) {
      // Rejects null elements before adopting the list. The list is stored as given, not copied,
      // until build() copies it.
      Internal.checkElementsNotNull(refresh_list);
      this.refresh_list = refresh_list;
      return this;
    }

    @Override
    public LiveDataRefreshRequest build() {
      return new LiveDataRefreshRequest(live_identify, refresh_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveDataRefreshRequest extends ProtoAdapter<LiveDataRefreshRequest> {
    public ProtoAdapter_LiveDataRefreshRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveDataRefreshRequest.class);
    }

    @Override
    public int encodedSize(LiveDataRefreshRequest value) {
      // Must add up to exactly what encode writes. An absent live_identify costs 0 bytes, an empty
      // refresh_list also costs 0, and the unknown bytes are counted as stored.
      return (value.live_identify != null ? LiveIdentify.ADAPTER.encodedSizeWithTag(1, value.live_identify) : 0)
          + InteractionType.ADAPTER.asRepeated().encodedSizeWithTag(2, value.refresh_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveDataRefreshRequest value) throws IOException {
      if (value.live_identify != null) LiveIdentify.ADAPTER.encodeWithTag(writer, 1, value.live_identify);
      // Each element is written as its own tag-2 varint entry in list order, and an empty list
      // writes nothing.
      InteractionType.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.refresh_list);
      // Unknown fields kept from an earlier decode are re-emitted raw after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveDataRefreshRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.live_identify(LiveIdentify.ADAPTER.decode(reader)); break;
          // A number with no InteractionType constant raises EnumConstantNotFoundException. It is
          // then kept as an unknown varint under tag 2 instead of entering the list, so
          // re-encoding still carries it.
          case 2: try {
            builder.refresh_list.add(InteractionType.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          // Any other tag is read with the raw adapter for its wire encoding and stored unchanged,
          // which keeps fields this class does not know.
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
    public LiveDataRefreshRequest redact(LiveDataRefreshRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested identifier is redacted, through its own adapter. refresh_list is kept as
      // is, and unknown fields are dropped.
      if (builder.live_identify != null) builder.live_identify = LiveIdentify.ADAPTER.redact(builder.live_identify);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
