/*
 * Holds one optional comment-permission enum for a protobuf message and turns it to and from wire
 * bytes through the nested adapter. Instances are immutable; to change a value, a caller copies it
 * into the Builder with newBuilder, sets fields and calls build. The adapter's decode fills a
 * Builder tag by tag, and encode and encodedSize walk the same field in the same order. Fields the
 * class does not model travel alongside as unknownFields, so they survive a decode-encode round
 * trip.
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

public final class LiveUserPermissionResponse extends Message<LiveUserPermissionResponse, LiveUserPermissionResponse.Builder> {
  /**
   * Shared codec that every constructor hands to the base Message, which uses it for
   * serialisation.
   */
  public static final ProtoAdapter<LiveUserPermissionResponse> ADAPTER = new ProtoAdapter_LiveUserPermissionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder puts this in: a null comment_permission stays null and
   * is left out on encode, so readers wanting the proto default must substitute this constant
   * themselves.
   */
  public static final CommentUserType DEFAULT_COMMENT_PERMISSION = CommentUserType.COMMENT_TYPE_UNSPECIFIED;

  /**
   * 评论权限
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CommentUserType#ADAPTER"
  )
  public final CommentUserType comment_permission;

  public LiveUserPermissionResponse(CommentUserType comment_permission) {
    this(comment_permission, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not model; the one-argument constructor
   * passes an empty ByteString.
   */
  public LiveUserPermissionResponse(CommentUserType comment_permission, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_permission = comment_permission;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.comment_permission = comment_permission;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveUserPermissionResponse)) return false;
    LiveUserPermissionResponse o = (LiveUserPermissionResponse) other;
    // Unknown fields take part in equality, so two messages with the same comment_permission but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_permission, o.comment_permission);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result and zero means not yet computed, so a hash
    // that really is zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (comment_permission != null ? comment_permission.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (comment_permission != null) builder.append(", comment_permission=").append(comment_permission);
    // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps that first
    // separator for the class name; with a null field the buffer is empty, replace clamps its end
    // to length 0, and the result is LiveUserPermissionResponse{}.
    return builder.replace(0, 2, "LiveUserPermissionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveUserPermissionResponse, Builder> {
    public CommentUserType comment_permission;

    public Builder() {
    }

    /**
     * 评论权限
     */
    public Builder comment_permission(CommentUserType comment_permission) {
      this.comment_permission = comment_permission;
      return this;
    }

    @Override
    public LiveUserPermissionResponse build() {
      return new LiveUserPermissionResponse(comment_permission, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveUserPermissionResponse extends ProtoAdapter<LiveUserPermissionResponse> {
    public ProtoAdapter_LiveUserPermissionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveUserPermissionResponse.class);
    }

    @Override
    public LiveUserPermissionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage after the loop, which checks that
      // exactly this message's bytes were read; nextTag returns -1 at that end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.comment_permission(CommentUserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a raw varint unknown field
              // under tag 1 instead of failing, so re-encoding writes the same number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags other than 1 are read with the raw adapter for their wire type and stored
            // verbatim so they are not lost.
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
    public void encode(ProtoWriter writer, LiveUserPermissionResponse value) throws IOException {
      if (value.comment_permission != null) CommentUserType.ADAPTER.encodeWithTag(writer, 1, value.comment_permission);
      // Unknown bytes are written after the known field; encodedSize must add up the same pieces
      // or the length prefix of an enclosing message will be wrong.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(LiveUserPermissionResponse value) {
      return (value.comment_permission != null ? CommentUserType.ADAPTER.encodedSizeWithTag(1, value.comment_permission) : 0)
          + value.unknownFields().size();
    }

    @Override
    public LiveUserPermissionResponse redact(LiveUserPermissionResponse value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; comment_permission is copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
