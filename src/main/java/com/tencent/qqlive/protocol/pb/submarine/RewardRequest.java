/*
 * Carries one optional string, sub_task_id at tag 1, as an immutable Wire protobuf message.
 * Callers fill a Builder and call build. The adapter's encode writes the string when non-null,
 * followed by any retained unknown fields. Decode reads tag 1 into the builder and keeps other
 * tags as unknown fields, so re-encoding preserves them. encodedSize must agree byte for byte with
 * encode.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RewardRequest extends Message<RewardRequest, RewardRequest.Builder> {
  public static final ProtoAdapter<RewardRequest> ADAPTER = new ProtoAdapter_RewardRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The decoder does not substitute this value: a message without tag 1 decodes with sub_task_id
   * null.
   */
  public static final String DEFAULT_SUB_TASK_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_task_id;

  public RewardRequest(String sub_task_id) {
    this(sub_task_id, ByteString.EMPTY);
  }

  public RewardRequest(String sub_task_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sub_task_id = sub_task_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sub_task_id = sub_task_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RewardRequest)) return false;
    RewardRequest o = (RewardRequest) other;
    // Internal.equals treats two nulls as equal, so messages that both lack the field compare
    // equal when their unknown bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sub_task_id, o.sub_task_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + hash, with null counting as 0; the total is cached in
      // super.hashCode unless it comes out 0.
      result = result * 37 + (this.sub_task_id != null ? this.sub_task_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and the replace below strips the first two
    // characters: sub_task_id "a" gives ", sub_task_id=a", then "RewardRequest{sub_task_id=a}".
    if (sub_task_id != null) builder.append(", sub_task_id=").append(sub_task_id);
    return builder.replace(0, 2, "RewardRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RewardRequest, Builder> {
    public String sub_task_id;

    public Builder() {
    }

    public Builder sub_task_id(String sub_task_id) {
      this.sub_task_id = sub_task_id;
      return this;
    }

    @Override
    public RewardRequest build() {
      return new RewardRequest(sub_task_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RewardRequest extends ProtoAdapter<RewardRequest> {
    ProtoAdapter_RewardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RewardRequest.class);
    }

    @Override
    public int encodedSize(RewardRequest value) {
      // A present string costs one tag byte, a varint length and its UTF-8 bytes: "abc" takes 1 +
      // 1 + 3 = 5 bytes.
      return (value.sub_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sub_task_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RewardRequest value) throws IOException {
      if (value.sub_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sub_task_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RewardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one wins.
          case 1: builder.sub_task_id(ProtoAdapter.STRING.decode(reader)); break;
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
    public RewardRequest redact(RewardRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
