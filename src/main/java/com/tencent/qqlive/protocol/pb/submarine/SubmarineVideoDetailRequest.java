/*
 * Immutable protocol-buffer request for one video's detail: three optional string identifiers
 * under tags 1 to 3 and an optional nested ExtraData message under tag 4, plus unknown fields.
 * Values come from the constructors, the Builder, or the adapter's decode, which fills a Builder
 * tag by tag and then builds. encode and encodedSize skip each null field and append the retained
 * unknown bytes last. newBuilder copies the fields back for edits, and redact uses that copy to
 * redact the nested ExtraData and drop the unknown fields.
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

public final class SubmarineVideoDetailRequest extends Message<SubmarineVideoDetailRequest, SubmarineVideoDetailRequest.Builder> {
  public static final ProtoAdapter<SubmarineVideoDetailRequest> ADAPTER = new ProtoAdapter_SubmarineVideoDetailRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_COLLECTION_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String collection_id;

  /**
   * Nested message field, shared by reference with any builder made from this message.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.ExtraData extra_data;

  public SubmarineVideoDetailRequest(String vid, String cid, String collection_id, com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
    // Delegates with empty unknown fields, so unknownFields() is never null.
    this(vid, cid, collection_id, extra_data, ByteString.EMPTY);
  }

  public SubmarineVideoDetailRequest(String vid, String cid, String collection_id, com.tencent.qqlive.protocol.pb.ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.collection_id = collection_id;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    builder.collection_id = collection_id;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoDetailRequest)) return false;
    SubmarineVideoDetailRequest o = (SubmarineVideoDetailRequest) other;
    // Both the unknown fields and the nested ExtraData take part, and extra_data is compared
    // through its own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(collection_id, o.collection_id)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached with zero meaning not yet computed; the nested ExtraData adds its own
    // hashCode, and each null field adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + (this.collection_id != null ? this.collection_id.hashCode() : 0);
      result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (collection_id != null) builder.append(", collection_id=").append(collection_id);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Swaps the leading ", " for the type name: with only vid "v1" set this gives
    // "SubmarineVideoDetailRequest{vid=v1}", and the nested message prints through its own
    // toString.
    return builder.replace(0, 2, "SubmarineVideoDetailRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoDetailRequest, Builder> {
    public String vid;

    public String cid;

    public String collection_id;

    public com.tencent.qqlive.protocol.pb.ExtraData extra_data;

    public Builder() {
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder collection_id(String collection_id) {
      this.collection_id = collection_id;
      return this;
    }

    public Builder extra_data(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public SubmarineVideoDetailRequest build() {
      // Freezes the unknown fields collected during decode or copied in by newBuilder.
      return new SubmarineVideoDetailRequest(vid, cid, collection_id, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoDetailRequest extends ProtoAdapter<SubmarineVideoDetailRequest> {
    ProtoAdapter_SubmarineVideoDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoDetailRequest.class);
    }

    @Override
    public int encodedSize(SubmarineVideoDetailRequest value) {
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.collection_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.collection_id) : 0)
          + (value.extra_data != null ? com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoDetailRequest value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.collection_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.collection_id);
      // Written as a length-delimited tag-4 record by ExtraData's adapter.
      if (value.extra_data != null) com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until -1 marks the end of this message; a tag seen twice replaces the
      // earlier value, and for tag 4 the last ExtraData read is the one kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.collection_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are consumed with the raw adapter for their wire type and kept, so
            // fields this type does not know survive a round trip.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token from beginMessage so the reader goes back to the outer message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineVideoDetailRequest redact(SubmarineVideoDetailRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted; the three string fields are kept as they are, and a
      // null extra_data stays null.
      if (builder.extra_data != null) builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
      // The unknown fields are dropped last, after the nested message has been handled.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
