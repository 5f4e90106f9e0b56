/*
 * Defines the protobuf message for a feed vote operation request: two optional strings and a
 * repeated list of int32 item values, built on the Wire runtime. Callers fill a Builder and call
 * build(), which hands its fields to the constructor, where the list is frozen into an immutable
 * copy. The nested adapter, exposed as ADAPTER, turns messages into wire bytes and back. Tags it
 * does not recognise are carried along as unknown fields, so a decode-then-encode round trip keeps
 * them.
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

/**
 * Doki feed 投票操作请求
 */
public final class DokiFeedVoteOperationRequest extends Message<DokiFeedVoteOperationRequest, DokiFeedVoteOperationRequest.Builder> {
  /**
   * Shared adapter passed to the superclass constructor; encoding, decoding and redaction of this
   * message all go through it.
   */
  public static final ProtoAdapter<DokiFeedVoteOperationRequest> ADAPTER = new ProtoAdapter_DokiFeedVoteOperationRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for the string fields; neither the constructor nor the builder applies it, so an
   * unset field stays null rather than empty.
   */
  public static final String DEFAULT_VOTE_ID = "";

  public static final String DEFAULT_ENTITY_ID = "";

  /**
   * 投票 id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vote_id;

  /**
   * 实体 id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String entity_id;

  /**
   * 投票列表
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> vote_item_list;

  public DokiFeedVoteOperationRequest(String vote_id, String entity_id, List<Integer> vote_item_list) {
    this(vote_id, entity_id, vote_item_list, ByteString.EMPTY);
  }

  public DokiFeedVoteOperationRequest(String vote_id, String entity_id, List<Integer> vote_item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vote_id = vote_id;
    this.entity_id = entity_id;
    // Copies the list into an immutable one, so later edits to the builder's list do not reach
    // this message.
    this.vote_item_list = Internal.immutableCopyOf("vote_item_list", vote_item_list);
  }

  /**
   * Returns a builder seeded with this message's values; the list is copied into a mutable list,
   * so edits on the builder leave this immutable message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vote_id = vote_id;
    builder.entity_id = entity_id;
    builder.vote_item_list = Internal.copyOf("vote_item_list", vote_item_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiFeedVoteOperationRequest)) return false;
    DokiFeedVoteOperationRequest o = (DokiFeedVoteOperationRequest) other;
    // Unknown fields count too, so two messages that differ only in unrecognised tags are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(entity_id, o.entity_id)
        && vote_item_list.equals(o.vote_item_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 is simply recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (entity_id != null ? entity_id.hashCode() : 0);
      result = result * 37 + vote_item_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (entity_id != null) builder.append(", entity_id=").append(entity_id);
    if (!vote_item_list.isEmpty()) builder.append(", vote_item_list=").append(vote_item_list);
    // Every appended field starts with a comma and a space, and replacing the first two characters
    // turns that prefix into the class name. So vote_id "v1" alone yields
    // DokiFeedVoteOperationRequest{vote_id=v1}, and a message with nothing set yields
    // DokiFeedVoteOperationRequest{}.
    return builder.replace(0, 2, "DokiFeedVoteOperationRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiFeedVoteOperationRequest, Builder> {
    public String vote_id;

    public String entity_id;

    public List<Integer> vote_item_list;

    public Builder() {
      // Starting with an empty mutable list lets decode append items directly without a null
      // check.
      vote_item_list = Internal.newMutableList();
    }

    /**
     * 投票 id
     */
    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    /**
     * 实体 id
     */
    public Builder entity_id(String entity_id) {
      this.entity_id = entity_id;
      return this;
    }

    /**
     * 投票列表
     */
    public Builder vote_item_list(List<Integer> vote_item_list) {
      // Rejects a list holding null elements, but keeps the caller's list by reference; the copy
      // is made only when build() reaches the constructor.
      Internal.checkElementsNotNull(vote_item_list);
      this.vote_item_list = vote_item_list;
      return this;
    }

    @Override
    public DokiFeedVoteOperationRequest build() {
      // Unknown fields gathered on the builder, such as those collected by decode, are packaged
      // here and passed to the message.
      return new DokiFeedVoteOperationRequest(vote_id, entity_id, vote_item_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiFeedVoteOperationRequest extends ProtoAdapter<DokiFeedVoteOperationRequest> {
    public ProtoAdapter_DokiFeedVoteOperationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiFeedVoteOperationRequest.class);
    }

    /**
     * Must match exactly what encode writes: null strings are skipped by both, and an empty list
     * adds nothing.
     */
    @Override
    public int encodedSize(DokiFeedVoteOperationRequest value) {
      return (value.vote_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vote_id) : 0)
          + (value.entity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.entity_id) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.vote_item_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiFeedVoteOperationRequest value) throws IOException {
      if (value.vote_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vote_id);
      if (value.entity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.entity_id);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.vote_item_list);
      // Unknown fields are written after the known ones, so tags the decoder did not recognise are
      // preserved.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiFeedVoteOperationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; each tag-3 read appends one value,
      // so list order follows the wire.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vote_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.entity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vote_item_list.add(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and stored raw, so encode can write it back
            // out.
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
    public DokiFeedVoteOperationRequest redact(DokiFeedVoteOperationRequest value) {
      // No field here is marked for redaction, so redaction only drops unknown fields and keeps
      // all three known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
