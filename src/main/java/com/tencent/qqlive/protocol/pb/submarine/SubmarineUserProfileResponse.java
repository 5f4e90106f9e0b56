/*
 * Immutable message that wraps one optional SubmarineUserProfile under tag 1. Its adapter hands
 * the nested bytes to SubmarineUserProfile.ADAPTER for size, encode, decode and redact, so a
 * change to the profile's own fields needs no change here. A null userProfile is allowed: it is
 * omitted on encode, left null when tag 1 is absent on decode, and counted as 0 in hashCode.
 * Unknown tags are kept through decode and encode and are dropped only by redact.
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

public final class SubmarineUserProfileResponse extends Message<SubmarineUserProfileResponse, SubmarineUserProfileResponse.Builder> {
  /**
   * The adapter through which this response is serialized. Its nested profile always goes through
   * SubmarineUserProfile.ADAPTER.
   */
  public static final ProtoAdapter<SubmarineUserProfileResponse> ADAPTER = new ProtoAdapter_SubmarineUserProfileResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineUserProfile#ADAPTER"
  )
  public final SubmarineUserProfile userProfile;

  public SubmarineUserProfileResponse(SubmarineUserProfile userProfile) {
    this(userProfile, ByteString.EMPTY);
  }

  public SubmarineUserProfileResponse(SubmarineUserProfile userProfile, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given. SubmarineUserProfile has only final fields, so sharing the reference cannot
    // let the profile change under this message.
    this.userProfile = userProfile;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userProfile = userProfile;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineUserProfileResponse)) return false;
    SubmarineUserProfileResponse o = (SubmarineUserProfileResponse) other;
    // The profile is compared through its own equals, which also compares its unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(userProfile, o.userProfile);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, an unknownFields hash of 7 with a null profile gives 7 * 37 + 0 = 259.
      result = result * 37 + (this.userProfile != null ? this.userProfile.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userProfile != null) builder.append(", userProfile=").append(userProfile);
    // With a null profile the buffer is empty, giving "SubmarineUserProfileResponse{}".
    return builder.replace(0, 2, "SubmarineUserProfileResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineUserProfileResponse, Builder> {
    public SubmarineUserProfile userProfile;

    public Builder() {
    }

    public Builder userProfile(SubmarineUserProfile userProfile) {
      this.userProfile = userProfile;
      return this;
    }

    @Override
    public SubmarineUserProfileResponse build() {
      return new SubmarineUserProfileResponse(userProfile, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineUserProfileResponse extends ProtoAdapter<SubmarineUserProfileResponse> {
    ProtoAdapter_SubmarineUserProfileResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineUserProfileResponse.class);
    }

    @Override
    public int encodedSize(SubmarineUserProfileResponse value) {
      // The nested size includes the tag and length prefix of field 1, and it is skipped entirely
      // when the profile is null, exactly as encode skips it.
      return (value.userProfile != null ? SubmarineUserProfile.ADAPTER.encodedSizeWithTag(1, value.userProfile) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineUserProfileResponse value) throws IOException {
      if (value.userProfile != null) SubmarineUserProfile.ADAPTER.encodeWithTag(writer, 1, value.userProfile);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineUserProfileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the last decoded profile wins.
          case 1: builder.userProfile(SubmarineUserProfile.ADAPTER.decode(reader)); break;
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
    public SubmarineUserProfileResponse redact(SubmarineUserProfileResponse value) {
      Builder builder = value.newBuilder();
      // The profile's adapter redacts the wallet and the ban info in turn and drops the profile's
      // unknown fields, before this level drops its own.
      if (builder.userProfile != null) builder.userProfile = SubmarineUserProfile.ADAPTER.redact(builder.userProfile);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
