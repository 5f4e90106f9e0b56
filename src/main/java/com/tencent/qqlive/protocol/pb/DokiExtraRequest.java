/*
 * Wire protobuf request message carrying a scene enum and a string-to-string parameter map. Each
 * message holds an immutable copy of the map, while Builder and newBuilder work on a mutable one,
 * so edits to a builder never reach an existing message. decode reads the enum with a fallback
 * that stores unrecognised scene numbers as unknown fields, and it merges every map entry it meets
 * into the builder's map. encode writes the scene if set, then all map entries, then the kept
 * unknown bytes.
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

public final class DokiExtraRequest extends Message<DokiExtraRequest, DokiExtraRequest.Builder> {
  public static final ProtoAdapter<DokiExtraRequest> ADAPTER = new ProtoAdapter_DokiExtraRequest();

  private static final long serialVersionUID = 0L;

  public static final ExtraScene DEFAULT_SCENE = ExtraScene.EXTRA_SCENE_UNSPECIFIED;

  /**
   * 用于区分获取时的场景
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraScene#ADAPTER"
  )
  public final ExtraScene scene;

  /**
   * 通用参数列表
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  public DokiExtraRequest(ExtraScene scene, Map<String, String> params) {
    this(scene, params, ByteString.EMPTY);
  }

  /**
   * The map is copied into an immutable one here, so later changes to the caller's map do not
   * affect this message.
   */
  public DokiExtraRequest(ExtraScene scene, Map<String, String> params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene = scene;
    this.params = Internal.immutableCopyOf("params", params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene = scene;
    // A mutable copy, so editing the builder's map leaves this message unchanged.
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiExtraRequest)) return false;
    DokiExtraRequest o = (DokiExtraRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scene, o.scene)
        && params.equals(o.params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scene != null) builder.append(", scene=").append(scene);
    // An empty map is left out of the text, the same as an unset field.
    if (!params.isEmpty()) builder.append(", params=").append(params);
    return builder.replace(0, 2, "DokiExtraRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiExtraRequest, Builder> {
    public ExtraScene scene;

    public Map<String, String> params;

    public Builder() {
      // The builder starts with an empty mutable map so decode can putAll into it directly.
      params = Internal.newMutableMap();
    }

    /**
     * 用于区分获取时的场景
     */
    public Builder scene(ExtraScene scene) {
      this.scene = scene;
      return this;
    }

    /**
     * 通用参数列表
     */
    public Builder params(Map<String, String> params) {
      // The setter checks the entries for nulls and then keeps the given map itself, not a copy;
      // build copies it into the message.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    @Override
    public DokiExtraRequest build() {
      return new DokiExtraRequest(scene, params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiExtraRequest extends ProtoAdapter<DokiExtraRequest> {
    /**
     * One map adapter is made per adapter instance and reused; it handles each entry as a separate
     * tag-2 record holding a key and a value.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_DokiExtraRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiExtraRequest.class);
    }

    @Override
    public int encodedSize(DokiExtraRequest value) {
      // The map part is always added, and an empty map contributes nothing.
      return (value.scene != null ? ExtraScene.ADAPTER.encodedSizeWithTag(1, value.scene) : 0)
          + params.encodedSizeWithTag(2, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiExtraRequest value) throws IOException {
      if (value.scene != null) ExtraScene.ADAPTER.encodeWithTag(writer, 1, value.scene);
      params.encodeWithTag(writer, 2, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiExtraRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scene number this enum does not know is kept as a raw varint unknown field instead
          // of failing the decode, so it survives a re-encode.
          case 1: {
            try {
              builder.scene(ExtraScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record decodes to one entry and putAll merges it in, so with a repeated key
          // the later entry wins.
          case 2: builder.params.putAll(params.decode(reader)); break;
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
    public DokiExtraRequest redact(DokiExtraRequest value) {
      // Scene and parameters are kept, and only the unknown fields are removed, including any
      // unknown scene number.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
