/*
 * Holds one live item as an immutable protobuf message with six optional fields (kernal_info,
 * ui_info, status, replay_ready, an Integer-keyed map of Operation values, kernal_info_v2) plus
 * any unrecognised wire bytes. Instances come from the nested Builder or from the nested adapter,
 * whose decode fills a Builder tag by tag and calls build(). newBuilder() goes the other way and
 * copies an instance back into a fresh Builder. The constructor stores an immutable copy of the
 * map, so operation_map is never null, and equals, hashCode, toString and the encoder use it
 * without null checks.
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

public final class MultiLiveItemInfo extends Message<MultiLiveItemInfo, MultiLiveItemInfo.Builder> {
  public static final ProtoAdapter<MultiLiveItemInfo> ADAPTER = new ProtoAdapter_MultiLiveItemInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Reference defaults only: the constructor never substitutes them, so an unset status or
   * replay_ready stays null and is left out of encoding.
   */
  public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  public static final Boolean DEFAULT_REPLAY_READY = false;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfo#ADAPTER"
  )
  public final ChannelKernalInfo kernal_info;

  /**
   * UI相关信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ChannelUIInfo#ADAPTER"
  )
  public final ChannelUIInfo ui_info;

  /**
   * Null when unset; a wire number with no matching LiveStatus constant also leaves it null, with
   * the raw number kept among the unknown fields (see decode).
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus status;

  /**
   * 是否有回放，true表示有回放
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean replay_ready;

  /**
   * Unmodifiable once built; each entry travels as its own tag-5 record with an INT32 key.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, Operation> operation_map;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfoV2#ADAPTER"
  )
  public final ChannelKernalInfoV2 kernal_info_v2;

  public MultiLiveItemInfo(ChannelKernalInfo kernal_info, ChannelUIInfo ui_info, LiveStatus status, Boolean replay_ready, Map<Integer, Operation> operation_map, ChannelKernalInfoV2 kernal_info_v2) {
    this(kernal_info, ui_info, status, replay_ready, operation_map, kernal_info_v2, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not recognise so they survive a decode
   * and re-encode. immutableCopyOf rejects a null map, so passing null here throws rather than
   * storing null.
   */
  public MultiLiveItemInfo(ChannelKernalInfo kernal_info, ChannelUIInfo ui_info, LiveStatus status, Boolean replay_ready, Map<Integer, Operation> operation_map, ChannelKernalInfoV2 kernal_info_v2, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kernal_info = kernal_info;
    this.ui_info = ui_info;
    this.status = status;
    this.replay_ready = replay_ready;
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.kernal_info_v2 = kernal_info_v2;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kernal_info = kernal_info;
    builder.ui_info = ui_info;
    builder.status = status;
    builder.replay_ready = replay_ready;
    // Mutable copy, so edits made through the builder cannot reach this instance's unmodifiable
    // map.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.kernal_info_v2 = kernal_info_v2;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiLiveItemInfo)) return false;
    MultiLiveItemInfo o = (MultiLiveItemInfo) other;
    // The map is compared with equals directly because the constructor guarantees it is non-null;
    // nullable fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kernal_info, o.kernal_info)
        && Internal.equals(ui_info, o.ui_info)
        && Internal.equals(status, o.status)
        && Internal.equals(replay_ready, o.replay_ready)
        && operation_map.equals(o.operation_map)
        && Internal.equals(kernal_info_v2, o.kernal_info_v2);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field of the base message where 0 means not yet computed; a message
    // whose real hash is 0 is just recomputed on each call and gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kernal_info != null ? kernal_info.hashCode() : 0);
      result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (replay_ready != null ? replay_ready.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + (kernal_info_v2 != null ? kernal_info_v2.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kernal_info != null) builder.append(", kernal_info=").append(kernal_info);
    if (ui_info != null) builder.append(", ui_info=").append(ui_info);
    if (status != null) builder.append(", status=").append(status);
    if (replay_ready != null) builder.append(", replay_ready=").append(replay_ready);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (kernal_info_v2 != null) builder.append(", kernal_info_v2=").append(kernal_info_v2);
    // Each present field appends a leading ", ", so the first two characters are swapped for the
    // class name and brace; with nothing appended, replace clamps to the empty buffer and the
    // result is MultiLiveItemInfo{}.
    return builder.replace(0, 2, "MultiLiveItemInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MultiLiveItemInfo, Builder> {
    public ChannelKernalInfo kernal_info;

    public ChannelUIInfo ui_info;

    public LiveStatus status;

    public Boolean replay_ready;

    public Map<Integer, Operation> operation_map;

    public ChannelKernalInfoV2 kernal_info_v2;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it and build() never hands null
      // to the constructor's copy.
      operation_map = Internal.newMutableMap();
    }

    public Builder kernal_info(ChannelKernalInfo kernal_info) {
      this.kernal_info = kernal_info;
      return this;
    }

    /**
     * UI相关信息
     */
    public Builder ui_info(ChannelUIInfo ui_info) {
      this.ui_info = ui_info;
      return this;
    }

    public Builder status(LiveStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 是否有回放，true表示有回放
     */
    public Builder replay_ready(Boolean replay_ready) {
      this.replay_ready = replay_ready;
      return this;
    }

    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Rejects null keys or values up front; the map is then kept by reference, so changes the
      // caller makes to it are still seen until build() copies it.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    public Builder kernal_info_v2(ChannelKernalInfoV2 kernal_info_v2) {
      this.kernal_info_v2 = kernal_info_v2;
      return this;
    }

    @Override
    public MultiLiveItemInfo build() {
      // buildUnknownFields gathers what addUnknownField(s) collected during decode or newBuilder.
      return new MultiLiveItemInfo(kernal_info, ui_info, status, replay_ready, operation_map, kernal_info_v2, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MultiLiveItemInfo extends ProtoAdapter<MultiLiveItemInfo> {
    /**
     * Created once per adapter; it writes each map entry as a separate key/value message under the
     * field tag.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    public ProtoAdapter_MultiLiveItemInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiLiveItemInfo.class);
    }

    @Override
    public int encodedSize(MultiLiveItemInfo value) {
      // Must equal exactly what encode writes: null fields add 0, the map adds one tagged record
      // per entry, and retained unknown fields count as their raw byte length.
      return (value.kernal_info != null ? ChannelKernalInfo.ADAPTER.encodedSizeWithTag(1, value.kernal_info) : 0)
          + (value.ui_info != null ? ChannelUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
          + (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(3, value.status) : 0)
          + (value.replay_ready != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.replay_ready) : 0)
          + operation_map.encodedSizeWithTag(5, value.operation_map)
          + (value.kernal_info_v2 != null ? ChannelKernalInfoV2.ADAPTER.encodedSizeWithTag(6, value.kernal_info_v2) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiLiveItemInfo value) throws IOException {
      // Fields are written in tag order and only when non-null, so unset fields are absent from
      // the output rather than written as defaults; unknown bytes go last.
      if (value.kernal_info != null) ChannelKernalInfo.ADAPTER.encodeWithTag(writer, 1, value.kernal_info);
      if (value.ui_info != null) ChannelUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
      if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 3, value.status);
      if (value.replay_ready != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.replay_ready);
      operation_map.encodeWithTag(writer, 5, value.operation_map);
      if (value.kernal_info_v2 != null) ChannelKernalInfoV2.ADAPTER.encodeWithTag(writer, 6, value.kernal_info_v2);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiLiveItemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound the reads to this message's length-delimited body;
      // nextTag returns -1 when that body ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A singular tag that appears twice is overwritten, so the last occurrence wins.
          case 1: builder.kernal_info(ChannelKernalInfo.ADAPTER.decode(reader)); break;
          case 2: builder.ui_info(ChannelUIInfo.ADAPTER.decode(reader)); break;
          case 3: {
            try {
              // An enum number LiveStatus does not define is not dropped: it is stored as an
              // unknown varint under tag 3, so re-encoding writes the same number back while
              // status stays null.
              builder.status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.replay_ready(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-5 record decodes to a one-entry map, so entries accumulate here; a key seen
          // twice keeps its later Operation.
          case 5: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 6: builder.kernal_info_v2(ChannelKernalInfoV2.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept
            // verbatim.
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
    public MultiLiveItemInfo redact(MultiLiveItemInfo value) {
      // Works on a builder copy, so the input message is left unchanged. status and replay_ready
      // are kept as is, nested messages and map values are replaced by their redacted forms, and
      // unknown fields are dropped because their contents cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.kernal_info != null) builder.kernal_info = ChannelKernalInfo.ADAPTER.redact(builder.kernal_info);
      if (builder.ui_info != null) builder.ui_info = ChannelUIInfo.ADAPTER.redact(builder.ui_info);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      if (builder.kernal_info_v2 != null) builder.kernal_info_v2 = ChannelKernalInfoV2.ADAPTER.redact(builder.kernal_info_v2);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
