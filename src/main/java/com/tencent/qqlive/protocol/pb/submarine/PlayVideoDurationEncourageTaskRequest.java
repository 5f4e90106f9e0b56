/*
 * Immutable protobuf message pairing a nested EncourageTask at tag 1 with a string at tag 2, plus
 * a Builder and a Wire adapter. The adapter hands the nested task to EncourageTask.ADAPTER for
 * sizing, encoding, decoding and redaction, and uses the built-in STRING adapter for
 * encrypted_data. Either field may be null, which means absent. Unknown tags read during decode
 * are kept and written back after the known fields.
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

public final class PlayVideoDurationEncourageTaskRequest extends Message<PlayVideoDurationEncourageTaskRequest, PlayVideoDurationEncourageTaskRequest.Builder> {
  public static final ProtoAdapter<PlayVideoDurationEncourageTaskRequest> ADAPTER = new ProtoAdapter_PlayVideoDurationEncourageTaskRequest();

  private static final long serialVersionUID = 0L;

  /**
   * An absent tag 2 leaves encrypted_data null rather than this empty string; neither build nor
   * decode applies the default.
   */
  public static final String DEFAULT_ENCRYPTED_DATA = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTask#ADAPTER"
  )
  public final EncourageTask task;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String encrypted_data;

  public PlayVideoDurationEncourageTaskRequest(EncourageTask task, String encrypted_data) {
    this(task, encrypted_data, ByteString.EMPTY);
  }

  public PlayVideoDurationEncourageTaskRequest(EncourageTask task, String encrypted_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task = task;
    this.encrypted_data = encrypted_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder hands the same task and string references to the builder; setting builder fields
    // afterwards does not change this message, whose fields are final.
    builder.task = task;
    builder.encrypted_data = encrypted_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayVideoDurationEncourageTaskRequest)) return false;
    PlayVideoDurationEncourageTaskRequest o = (PlayVideoDurationEncourageTaskRequest) other;
    // Internal.equals compares without failing on null, and the nested task is compared through
    // its own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task, o.task)
        && Internal.equals(encrypted_data, o.encrypted_data);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.task != null ? this.task.hashCode() : 0);
      // Order matters: with u, t and s as the three hashes the result is (u * 37 + t) * 37 + s,
      // and a null field contributes 0.
      result = result * 37 + (this.encrypted_data != null ? this.encrypted_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (task != null) builder.append(", task=").append(task);
    if (encrypted_data != null) builder.append(", encrypted_data=").append(encrypted_data);
    // Example: with only encrypted_data "x" set, the output is
    // "PlayVideoDurationEncourageTaskRequest{encrypted_data=x}"; the string is printed as it is.
    return builder.replace(0, 2, "PlayVideoDurationEncourageTaskRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlayVideoDurationEncourageTaskRequest, Builder> {
    public EncourageTask task;

    public String encrypted_data;

    public Builder() {
    }

    public Builder task(EncourageTask task) {
      this.task = task;
      return this;
    }

    public Builder encrypted_data(String encrypted_data) {
      this.encrypted_data = encrypted_data;
      return this;
    }

    @Override
    public PlayVideoDurationEncourageTaskRequest build() {
      return new PlayVideoDurationEncourageTaskRequest(task, encrypted_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PlayVideoDurationEncourageTaskRequest extends ProtoAdapter<PlayVideoDurationEncourageTaskRequest> {
    ProtoAdapter_PlayVideoDurationEncourageTaskRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PlayVideoDurationEncourageTaskRequest.class);
    }

    @Override
    public int encodedSize(PlayVideoDurationEncourageTaskRequest value) {
      // encodedSizeWithTag includes the tag and, for a length-delimited value, its length prefix;
      // for example, a three-character ASCII encrypted_data costs 1 tag byte + 1 length byte + 3 =
      // 5 bytes.
      return (value.task != null ? EncourageTask.ADAPTER.encodedSizeWithTag(1, value.task) : 0)
          + (value.encrypted_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.encrypted_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayVideoDurationEncourageTaskRequest value) throws IOException {
      if (value.task != null) EncourageTask.ADAPTER.encodeWithTag(writer, 1, value.task);
      // Fields go out in tag order, followed by the unknown bytes; encodedSize must sum exactly
      // these pieces or a length prefix written by an enclosing message would be wrong.
      if (value.encrypted_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.encrypted_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayVideoDurationEncourageTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the task read earlier rather than merging the two.
          case 1: builder.task(EncourageTask.ADAPTER.decode(reader)); break;
          case 2: builder.encrypted_data(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // peekFieldEncoding reads the wire type of the current tag, so the matching raw
            // adapter can consume the value and keep it.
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
    public PlayVideoDurationEncourageTaskRequest redact(PlayVideoDurationEncourageTaskRequest value) {
      Builder builder = value.newBuilder();
      // The nested task is redacted by its own adapter; encrypted_data is carried over unchanged
      // from newBuilder.
      if (builder.task != null) builder.task = EncourageTask.ADAPTER.redact(builder.task);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
