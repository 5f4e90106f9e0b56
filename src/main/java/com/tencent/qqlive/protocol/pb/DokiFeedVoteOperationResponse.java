/*
 * Defines the protobuf message answering a feed vote operation: an enum status, an error text and
 * a nested FeedVoteOperationInfo, each optional and left null when unset. Messages are assembled
 * through the Builder and encoded or decoded by the nested adapter exposed as ADAPTER. Decoding
 * keeps unrecognised tags and unrecognised enum numbers as unknown fields, so re-encoding writes
 * them back. Redaction also recurses into the nested vote info.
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

/**
 * Doki feed 投票操作响应
 */
public final class DokiFeedVoteOperationResponse extends Message<DokiFeedVoteOperationResponse, DokiFeedVoteOperationResponse.Builder> {
  public static final ProtoAdapter<DokiFeedVoteOperationResponse> ADAPTER = new ProtoAdapter_DokiFeedVoteOperationResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Wire default for vote_status; like the string default below, nothing in this class assigns it,
   * so an absent status decodes to null.
   */
  public static final VoteResponseStatus DEFAULT_VOTE_STATUS = VoteResponseStatus.VOTE_RESPONSE_STATUS_UNSPECIFIED;

  public static final String DEFAULT_ERROR_MSG = "";

  /**
   * 请求状态
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VoteResponseStatus#ADAPTER"
  )
  public final VoteResponseStatus vote_status;

  /**
   * 错误提示信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * 投票信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.FeedVoteOperationInfo#ADAPTER"
  )
  public final FeedVoteOperationInfo vote_info;

  public DokiFeedVoteOperationResponse(VoteResponseStatus vote_status, String error_msg, FeedVoteOperationInfo vote_info) {
    this(vote_status, error_msg, vote_info, ByteString.EMPTY);
  }

  public DokiFeedVoteOperationResponse(VoteResponseStatus vote_status, String error_msg, FeedVoteOperationInfo vote_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vote_status = vote_status;
    this.error_msg = error_msg;
    // The nested message is stored as given, with no copy and no null check.
    this.vote_info = vote_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vote_status = vote_status;
    builder.error_msg = error_msg;
    builder.vote_info = vote_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiFeedVoteOperationResponse)) return false;
    DokiFeedVoteOperationResponse o = (DokiFeedVoteOperationResponse) other;
    // Compares unknown fields first and then each field null-safely through Internal.equals, so
    // two messages with a null status are equal on that field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vote_status, o.vote_status)
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(vote_info, o.vote_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the hash in the inherited field, where 0 means not computed yet, so a genuine hash of
    // 0 is recomputed on each call. Each step multiplies by 37 and adds the next field's hash, or
    // 0 when that field is null.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vote_status != null ? vote_status.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      result = result * 37 + (vote_info != null ? vote_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vote_status != null) builder.append(", vote_status=").append(vote_status);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (vote_info != null) builder.append(", vote_info=").append(vote_info);
    // Fields are appended with a leading comma and a space, and the replace swaps the first such
    // pair for the class name. So error_msg "x" alone gives
    // DokiFeedVoteOperationResponse{error_msg=x}.
    return builder.replace(0, 2, "DokiFeedVoteOperationResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiFeedVoteOperationResponse, Builder> {
    public VoteResponseStatus vote_status;

    public String error_msg;

    public FeedVoteOperationInfo vote_info;

    /**
     * There is no list to initialise, so every field starts null.
     */
    public Builder() {
    }

    /**
     * 请求状态
     */
    public Builder vote_status(VoteResponseStatus vote_status) {
      this.vote_status = vote_status;
      return this;
    }

    /**
     * 错误提示信息
     */
    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    /**
     * 投票信息
     */
    public Builder vote_info(FeedVoteOperationInfo vote_info) {
      this.vote_info = vote_info;
      return this;
    }

    @Override
    public DokiFeedVoteOperationResponse build() {
      // Packages any unknown fields collected on the builder, including those gathered by decode,
      // into the new message.
      return new DokiFeedVoteOperationResponse(vote_status, error_msg, vote_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiFeedVoteOperationResponse extends ProtoAdapter<DokiFeedVoteOperationResponse> {
    public ProtoAdapter_DokiFeedVoteOperationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiFeedVoteOperationResponse.class);
    }

    @Override
    public int encodedSize(DokiFeedVoteOperationResponse value) {
      // Mirrors the null checks in encode so the size matches the bytes written; the nested
      // message's size, with its tag and length prefix, comes from its own adapter.
      return (value.vote_status != null ? VoteResponseStatus.ADAPTER.encodedSizeWithTag(1, value.vote_status) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_msg) : 0)
          + (value.vote_info != null ? FeedVoteOperationInfo.ADAPTER.encodedSizeWithTag(3, value.vote_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiFeedVoteOperationResponse value) throws IOException {
      if (value.vote_status != null) VoteResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.vote_status);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_msg);
      if (value.vote_info != null) FeedVoteOperationInfo.ADAPTER.encodeWithTag(writer, 3, value.vote_info);
      // Unknown fields, including any unrecognised status numbers kept by decode, are appended
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiFeedVoteOperationResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A status number with no matching VoteResponseStatus constant throws. Catching it
            // stores the raw number as an unknown varint under tag 1, so it survives re-encoding,
            // while vote_status keeps its earlier value, or null if there was none.
            try {
              builder.vote_status(VoteResponseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          // The nested message is decoded by its own adapter from the length-delimited bytes under
          // tag 3.
          case 3: builder.vote_info(FeedVoteOperationInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept as an unknown field.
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
    public DokiFeedVoteOperationResponse redact(DokiFeedVoteOperationResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into vote_info through its adapter and then drops this message's
      // unknown fields; the status and error text are kept.
      if (builder.vote_info != null) builder.vote_info = FeedVoteOperationInfo.ADAPTER.redact(builder.vote_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
