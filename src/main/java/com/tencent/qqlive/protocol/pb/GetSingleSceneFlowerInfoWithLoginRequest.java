/*
 * Holds a request with one optional welfare scene and converts it to and from protobuf wire bytes
 * through the shared ADAPTER. Encoding sizes and then writes only a non-null scene, plus any
 * preserved unknown-field bytes. Decoding fills a Builder tag by tag and finishes with build.
 * Instances are immutable, so changes go through newBuilder, which copies the scene and the
 * unknown fields.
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

public final class GetSingleSceneFlowerInfoWithLoginRequest extends Message<GetSingleSceneFlowerInfoWithLoginRequest, GetSingleSceneFlowerInfoWithLoginRequest.Builder> {
  public static final ProtoAdapter<GetSingleSceneFlowerInfoWithLoginRequest> ADAPTER = new ProtoAdapter_GetSingleSceneFlowerInfoWithLoginRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply this value: a null scene stays null, and the adapter then omits
   * tag 1.
   */
  public static final WelfareScene DEFAULT_SCENE = WelfareScene.FIRST_FLOWER;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WelfareScene#ADAPTER"
  )
  public final WelfareScene scene;

  public GetSingleSceneFlowerInfoWithLoginRequest(WelfareScene scene) {
    this(scene, ByteString.EMPTY);
  }

  public GetSingleSceneFlowerInfoWithLoginRequest(WelfareScene scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSingleSceneFlowerInfoWithLoginRequest)) return false;
    GetSingleSceneFlowerInfoWithLoginRequest o = (GetSingleSceneFlowerInfoWithLoginRequest) other;
    // Unknown fields count toward equality, so two requests with equal scenes but different
    // preserved bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scene, o.scene);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, with 0 meaning not yet computed, so a hash that
    // truly equals 0 is recomputed on each call. An unknown-field hash h and a scene hash s give h
    // * 37 + s.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scene != null) builder.append(", scene=").append(scene);
    // Each present field is written with a leading ", ", and replace overwrites those two
    // characters with the class name. With no scene the buffer is empty, and the result is just
    // GetSingleSceneFlowerInfoWithLoginRequest{}.
    return builder.replace(0, 2, "GetSingleSceneFlowerInfoWithLoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSingleSceneFlowerInfoWithLoginRequest, Builder> {
    public WelfareScene scene;

    public Builder() {
    }

    public Builder scene(WelfareScene scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public GetSingleSceneFlowerInfoWithLoginRequest build() {
      return new GetSingleSceneFlowerInfoWithLoginRequest(scene, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSingleSceneFlowerInfoWithLoginRequest extends ProtoAdapter<GetSingleSceneFlowerInfoWithLoginRequest> {
    public ProtoAdapter_GetSingleSceneFlowerInfoWithLoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSingleSceneFlowerInfoWithLoginRequest.class);
    }

    @Override
    public int encodedSize(GetSingleSceneFlowerInfoWithLoginRequest value) {
      // This size must match what encode writes exactly, since both skip a null scene and both add
      // the raw unknown-field bytes.
      return (value.scene != null ? WelfareScene.ADAPTER.encodedSizeWithTag(1, value.scene) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSingleSceneFlowerInfoWithLoginRequest value) throws IOException {
      if (value.scene != null) WelfareScene.ADAPTER.encodeWithTag(writer, 1, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSingleSceneFlowerInfoWithLoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message. A repeated tag 1 overwrites the earlier value
      // in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.scene(WelfareScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this enum does not define is kept as a varint unknown field, so
              // re-encoding the message still sends it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with its on-wire encoding and kept rather than dropped.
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
    public GetSingleSceneFlowerInfoWithLoginRequest redact(GetSingleSceneFlowerInfoWithLoginRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the scene enum is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
