/*
 * An immutable Wire protobuf message that holds three optional strings (tags 1, 2 and 4) and a
 * string-to-string map (tag 3). Instances come from the constructors or from Builder.build, and
 * newBuilder turns one back into a Builder for edits. The nested adapter computes the size, writes
 * fields in tag order followed by the preserved unknown bytes, and decodes by filling a Builder
 * tag by tag. equals, hashCode, toString and the adapter all read the same four fields plus
 * unknownFields, so a new field has to be added to each of them.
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
import java.util.Map;

import okio.ByteString;

public final class SubmarineDetailVideoListRequest extends Message<SubmarineDetailVideoListRequest, SubmarineDetailVideoListRequest.Builder> {
  /**
   * Passed to the superclass in the constructor, so encoding any instance goes through this
   * adapter.
   */
  public static final ProtoAdapter<SubmarineDetailVideoListRequest> ADAPTER = new ProtoAdapter_SubmarineDetailVideoListRequest();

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

  /**
   * Tag 3 is a map field; on the wire each entry is its own tag-3 record, so entries may arrive
   * spread across the stream.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> package_id_info;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String collection_id;

  /**
   * Convenience form with no unknown fields; the five-argument constructor does the work.
   */
  public SubmarineDetailVideoListRequest(String vid, String cid, Map<String, String> package_id_info, String collection_id) {
    this(vid, cid, package_id_info, collection_id, ByteString.EMPTY);
  }

  public SubmarineDetailVideoListRequest(String vid, String cid, Map<String, String> package_id_info, String collection_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    // The map goes through Internal.immutableCopyOf rather than being assigned directly; equals,
    // hashCode and toString call methods on this field without a null check, so it has to end up
    // non-null.
    this.package_id_info = Internal.immutableCopyOf("package_id_info", package_id_info);
    this.collection_id = collection_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    // Uses Internal.copyOf here, unlike the constructor's immutableCopyOf, because the Builder's
    // map is written to later, as decode does with putAll.
    builder.package_id_info = Internal.copyOf("package_id_info", package_id_info);
    builder.collection_id = collection_id;
    // Carries the unrecognised tags across, so they survive newBuilder().build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineDetailVideoListRequest)) return false;
    SubmarineDetailVideoListRequest o = (SubmarineDetailVideoListRequest) other;
    // Unknown bytes take part in equality, so messages with the same four fields but different
    // unrecognised bytes are not equal; the map is compared without Internal.equals, relying on it
    // being non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && package_id_info.equals(o.package_id_info)
        && Internal.equals(collection_id, o.collection_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, with 0 meaning not yet computed. Each step
    // multiplies by 37 and adds the next field's hash, with null counting as 0. With unknown-field
    // hash 1, vid hash 2, cid null, an empty map (hash 0) and collection_id null: 1*37+2 = 39,
    // 39*37 = 1443, 1443*37 = 53391, 53391*37 = 1975467. A hash that really comes out as 0 is
    // recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + this.package_id_info.hashCode();
      result = result * 37 + (this.collection_id != null ? this.collection_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps the first of
    // those for the class name. vid "a" alone gives SubmarineDetailVideoListRequest{vid=a}; with
    // nothing set, replace clamps to the empty buffer and gives SubmarineDetailVideoListRequest{}.
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (!package_id_info.isEmpty()) builder.append(", package_id_info=").append(package_id_info);
    if (collection_id != null) builder.append(", collection_id=").append(collection_id);
    return builder.replace(0, 2, "SubmarineDetailVideoListRequest{").append('}').toString();
  }

  /**
   * Mutable counterpart, filled by callers or by decode and turned into a message by build; each
   * setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<SubmarineDetailVideoListRequest, Builder> {
    public String vid;

    public String cid;

    public Map<String, String> package_id_info;

    public String collection_id;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without a null check.
      package_id_info = Internal.newMutableMap();
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder package_id_info(Map<String, String> package_id_info) {
      // The caller's map is assigned as is, so changes the caller makes to it before build are
      // seen by build.
      Internal.checkElementsNotNull(package_id_info);
      this.package_id_info = package_id_info;
      return this;
    }

    public Builder collection_id(String collection_id) {
      this.collection_id = collection_id;
      return this;
    }

    @Override
    public SubmarineDetailVideoListRequest build() {
      // buildUnknownFields packs the tags collected through addUnknownField(s) into the bytes the
      // message keeps.
      return new SubmarineDetailVideoListRequest(vid, cid, package_id_info, collection_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineDetailVideoListRequest extends ProtoAdapter<SubmarineDetailVideoListRequest> {
    /**
     * One map adapter, built once per adapter instance and reused for every size, encode and
     * decode call.
     */
    private final ProtoAdapter<Map<String, String>> package_id_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineDetailVideoListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineDetailVideoListRequest.class);
    }

    @Override
    public int encodedSize(SubmarineDetailVideoListRequest value) {
      // Must agree byte for byte with encode. A null string adds 0, and a present one adds its tag
      // byte, a length varint and its UTF-8 bytes: vid "ab" adds (1<<3)|2 = 10 as one byte, then
      // length 2, then 2 bytes, 4 in all.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + package_id_info.encodedSizeWithTag(3, value.package_id_info)
          + (value.collection_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.collection_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineDetailVideoListRequest value) throws IOException {
      // Fields go out in tag order 1 to 4, and the preserved unknown bytes are appended raw
      // afterwards.
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      package_id_info.encodeWithTag(writer, 3, value.package_id_info);
      if (value.collection_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.collection_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineDetailVideoListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes in the stream and must be paired
      // through the same token.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1, 2 or 4 overwrites the
      // earlier value, so the last one wins, while tag 3 entries are merged with putAll.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.package_id_info.putAll(package_id_info.decode(reader)); break;
          case 4: builder.collection_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept, so
          // re-encoding writes it back.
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
    public SubmarineDetailVideoListRequest redact(SubmarineDetailVideoListRequest value) {
      // Keeps all four fields and drops only the unknown fields; no field here is marked for
      // redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
