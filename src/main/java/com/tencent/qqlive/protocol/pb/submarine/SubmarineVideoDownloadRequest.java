/*
 * Describes a download request as an immutable Wire protobuf message. It has two optional strings
 * at tags 1 and 2, a string-to-string map at tag 3 and a nested extra-data message at tag 4.
 * Callers fill a Builder and call build. The private adapter writes fields in tag order followed
 * by unknown fields; on decode it merges map entries into the builder's map and keeps unrecognized
 * tags. equals, hashCode and toString call methods on page_context without a null check, so an
 * instance is expected to hold a map, possibly an empty one.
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

public final class SubmarineVideoDownloadRequest extends Message<SubmarineVideoDownloadRequest, SubmarineVideoDownloadRequest.Builder> {
  public static final ProtoAdapter<SubmarineVideoDownloadRequest> ADAPTER = new ProtoAdapter_SubmarineVideoDownloadRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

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
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.ExtraData extra_data;

  public SubmarineVideoDownloadRequest(String vid, String cid, Map<String, String> page_context, com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
    this(vid, cid, page_context, extra_data, ByteString.EMPTY);
  }

  public SubmarineVideoDownloadRequest(String vid, String cid, Map<String, String> page_context, com.tencent.qqlive.protocol.pb.ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    // Only the map goes through Internal.immutableCopyOf; the strings and the nested message are
    // stored as given.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    // The builder gets its own mutable copy of the map, so putAll on the builder does not reach
    // this instance.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoDownloadRequest)) return false;
    SubmarineVideoDownloadRequest o = (SubmarineVideoDownloadRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && page_context.equals(o.page_context)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      // Map.hashCode depends only on the entries, not their order, so requests decoded from
      // differently ordered map records hash and compare equal.
      result = result * 37 + this.page_context.hashCode();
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
    // An empty map is left out of the text, just as a null string is.
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    return builder.replace(0, 2, "SubmarineVideoDownloadRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoDownloadRequest, Builder> {
    public String vid;

    public String cid;

    public Map<String, String> page_context;

    public com.tencent.qqlive.protocol.pb.ExtraData extra_data;

    public Builder() {
      // Starts as an empty mutable map so decode can putAll into it without a null check.
      page_context = Internal.newMutableMap();
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // After the null check the caller's map is stored by reference, so changes the caller makes
      // to it before build are included in what build captures.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    public Builder extra_data(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public SubmarineVideoDownloadRequest build() {
      return new SubmarineVideoDownloadRequest(vid, cid, page_context, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoDownloadRequest extends ProtoAdapter<SubmarineVideoDownloadRequest> {
    /**
     * Adapter for the map field. On the wire each map entry is its own tag-3 record holding a key
     * and a value, and this adapter sizes, writes and reads those records.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineVideoDownloadRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoDownloadRequest.class);
    }

    @Override
    public int encodedSize(SubmarineVideoDownloadRequest value) {
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.extra_data != null ? com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoDownloadRequest value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.extra_data != null) com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoDownloadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 record decodes to a one-entry map that is merged in. By Map.putAll, a key
          // seen again replaces the earlier value: records (a,1) then (a,2) leave a=2.
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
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
    public SubmarineVideoDownloadRequest redact(SubmarineVideoDownloadRequest value) {
      // Only extra_data is redacted. vid, cid and page_context are carried over unchanged, and
      // unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.extra_data != null) builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
