/*
 * Immutable message with two optional strings, cid under tag 1 and vid under tag 2. Each may be
 * null independently: encodedSize and encode skip a null string in step, and decode leaves a
 * string null when its tag is absent. Builder setters collect the two values, decode fills them
 * tag by tag, and build freezes them with any unknown fields. Since neither string is redacted,
 * redact only strips unknown fields.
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

public final class SubmarineVideoBriefIntroductionPageRequest extends Message<SubmarineVideoBriefIntroductionPageRequest, SubmarineVideoBriefIntroductionPageRequest.Builder> {
  /**
   * The adapter that writes and reads this request.
   */
  public static final ProtoAdapter<SubmarineVideoBriefIntroductionPageRequest> ADAPTER = new ProtoAdapter_SubmarineVideoBriefIntroductionPageRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_VID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  public SubmarineVideoBriefIntroductionPageRequest(String cid, String vid) {
    this(cid, vid, ByteString.EMPTY);
  }

  /**
   * Both strings are stored as given, with no check. A null means the field is absent and is not
   * written.
   */
  public SubmarineVideoBriefIntroductionPageRequest(String cid, String vid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.vid = vid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cid = cid;
    builder.vid = vid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoBriefIntroductionPageRequest)) return false;
    SubmarineVideoBriefIntroductionPageRequest o = (SubmarineVideoBriefIntroductionPageRequest) other;
    // Unknown fields are compared first. cid and vid compare with null-safe equality, so a null
    // and an empty string are different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(vid, o.vid);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: an unknownFields hash of 0, cid "" and a null vid give (0 * 37 + 0) * 37 + 0 = 0.
      // The cache then cannot hold that result, and the hash is recomputed on every call.
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cid != null) builder.append(", cid=").append(cid);
    if (vid != null) builder.append(", vid=").append(vid);
    // A request with only vid "v" set prints as
    // "SubmarineVideoBriefIntroductionPageRequest{vid=v}".
    return builder.replace(0, 2, "SubmarineVideoBriefIntroductionPageRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoBriefIntroductionPageRequest, Builder> {
    public String cid;

    public String vid;

    public Builder() {
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder vid(String vid) {
      // Returns this builder so that calls can be chained, as in new
      // Builder().cid(a).vid(b).build().
      this.vid = vid;
      return this;
    }

    @Override
    public SubmarineVideoBriefIntroductionPageRequest build() {
      return new SubmarineVideoBriefIntroductionPageRequest(cid, vid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoBriefIntroductionPageRequest extends ProtoAdapter<SubmarineVideoBriefIntroductionPageRequest> {
    ProtoAdapter_SubmarineVideoBriefIntroductionPageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBriefIntroductionPageRequest.class);
    }

    @Override
    public int encodedSize(SubmarineVideoBriefIntroductionPageRequest value) {
      // An empty string is non-null and still counted, so it costs one tag byte plus one length
      // byte, while a null costs nothing.
      return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoBriefIntroductionPageRequest value) throws IOException {
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoBriefIntroductionPageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier cid, so the last value on the wire is kept.
          case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags other than 1 and 2 are held as unknown fields and written back by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineVideoBriefIntroductionPageRequest redact(SubmarineVideoBriefIntroductionPageRequest value) {
      Builder builder = value.newBuilder();
      // The redacted copy keeps cid and vid and differs from the input only when the input had
      // unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
