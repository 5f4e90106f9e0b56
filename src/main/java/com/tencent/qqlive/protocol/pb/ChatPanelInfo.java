/*
 * Wire-generated protobuf message with an optional string at tag 1 and a map from int32 keys to
 * LiveDanmakuSceneValue at tag 2, plus any unrecognized fields kept as raw bytes. Instances are
 * immutable, so changes go through newBuilder, the Builder setters and build.
 * ProtoAdapter_ChatPanelInfo sizes, writes, reads and redacts the message. Its decode fills a
 * Builder tag by tag and ends with build, so decoded and hand-built instances pass through the
 * same constructor.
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

public final class ChatPanelInfo extends Message<ChatPanelInfo, ChatPanelInfo.Builder> {
  public static final ProtoAdapter<ChatPanelInfo> ADAPTER = new ProtoAdapter_ChatPanelInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ROOM_GLOBAL_NOTICE = "";

  /**
   * 群公告
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String room_global_notice;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuSceneValue#ADAPTER"
  )
  public final Map<Integer, LiveDanmakuSceneValue> scene_value_map;

  public ChatPanelInfo(String room_global_notice, Map<Integer, LiveDanmakuSceneValue> scene_value_map) {
    this(room_global_notice, scene_value_map, ByteString.EMPTY);
  }

  public ChatPanelInfo(String room_global_notice, Map<Integer, LiveDanmakuSceneValue> scene_value_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_global_notice = room_global_notice;
    // The map is copied into an unmodifiable one, so later changes to the caller's map never reach
    // this message.
    this.scene_value_map = Internal.immutableCopyOf("scene_value_map", scene_value_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_global_notice = room_global_notice;
    // A mutable copy lets Builder edits proceed without touching this message's unmodifiable map.
    builder.scene_value_map = Internal.copyOf("scene_value_map", scene_value_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatPanelInfo)) return false;
    ChatPanelInfo o = (ChatPanelInfo) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_global_notice, o.room_global_notice)
        && scene_value_map.equals(o.scene_value_map);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a true
    // hash of 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_global_notice != null ? room_global_notice.hashCode() : 0);
      result = result * 37 + scene_value_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_global_notice != null) builder.append(", room_global_notice=").append(room_global_notice);
    if (!scene_value_map.isEmpty()) builder.append(", scene_value_map=").append(scene_value_map);
    // Each present field adds a leading ", ", and the first one is swapped for the class name.
    // With only the notice set to "hi", the text ", room_global_notice=hi" becomes
    // "ChatPanelInfo{room_global_notice=hi}". With nothing set, the result is "ChatPanelInfo{}".
    return builder.replace(0, 2, "ChatPanelInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatPanelInfo, Builder> {
    public String room_global_notice;

    public Map<Integer, LiveDanmakuSceneValue> scene_value_map;

    public Builder() {
      // The map starts empty rather than null, so decode can putAll into it directly.
      scene_value_map = Internal.newMutableMap();
    }

    public Builder room_global_notice(String room_global_notice) {
      this.room_global_notice = room_global_notice;
      return this;
    }

    public Builder scene_value_map(Map<Integer, LiveDanmakuSceneValue> scene_value_map) {
      // A null key or value is rejected here. The map is stored as given and is copied only when
      // build runs.
      Internal.checkElementsNotNull(scene_value_map);
      this.scene_value_map = scene_value_map;
      return this;
    }

    @Override
    public ChatPanelInfo build() {
      return new ChatPanelInfo(room_global_notice, scene_value_map, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ChatPanelInfo extends ProtoAdapter<ChatPanelInfo> {
    /**
     * Each map entry is written as its own tag-2 record holding a key and a value.
     */
    private final ProtoAdapter<Map<Integer, LiveDanmakuSceneValue>> scene_value_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, LiveDanmakuSceneValue.ADAPTER);

    public ProtoAdapter_ChatPanelInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatPanelInfo.class);
    }

    @Override
    public int encodedSize(ChatPanelInfo value) {
      return (value.room_global_notice != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_global_notice) : 0)
          + scene_value_map.encodedSizeWithTag(2, value.scene_value_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatPanelInfo value) throws IOException {
      if (value.room_global_notice != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_global_notice);
      scene_value_map.encodeWithTag(writer, 2, value.scene_value_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatPanelInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_global_notice(ProtoAdapter.STRING.decode(reader)); break;
          // Every tag-2 record carries one entry, and putAll merges them in order, so a repeated
          // key keeps its last value.
          case 2: builder.scene_value_map.putAll(scene_value_map.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read raw according to its wire type and kept, so re-encoding
            // writes it back out.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the nested message that beginMessage opened before the builder is turned into
      // a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ChatPanelInfo redact(ChatPanelInfo value) {
      Builder builder = value.newBuilder();
      // Each map value is redacted through its own adapter while the notice string is kept.
      // Unknown fields are then dropped.
      Internal.redactElements(builder.scene_value_map, LiveDanmakuSceneValue.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
