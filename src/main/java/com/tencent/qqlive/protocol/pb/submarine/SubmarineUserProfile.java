/*
 * Immutable message with three optional fields: a SubmarineAccountWallet under tag 1, a
 * SubmarineAccountBanned under tag 2 and the string inviteCode under tag 3. Any of the three may
 * be null. encodedSize and encode skip a null field in the same way, so the computed length
 * matches the bytes written, and decode leaves a field null when its tag never appears. Builder
 * collects the values, with decode routing each tag to its setter, and build freezes them together
 * with any unknown fields that were kept. redact replaces the two nested messages with their
 * redacted forms, keeps inviteCode and removes unknown fields.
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

public final class SubmarineUserProfile extends Message<SubmarineUserProfile, SubmarineUserProfile.Builder> {
  /**
   * The single adapter that serializes this type. SubmarineUserProfileResponse reaches it by name
   * for its tag-1 field.
   */
  public static final ProtoAdapter<SubmarineUserProfile> ADAPTER = new ProtoAdapter_SubmarineUserProfile();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INVITECODE = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAccountWallet#ADAPTER"
  )
  public final SubmarineAccountWallet wallet;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAccountBanned#ADAPTER"
  )
  public final SubmarineAccountBanned banInfo;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inviteCode;

  public SubmarineUserProfile(SubmarineAccountWallet wallet, SubmarineAccountBanned banInfo, String inviteCode) {
    // Delegates with no unknown fields, which is the usual way to build a value by hand.
    this(wallet, banInfo, inviteCode, ByteString.EMPTY);
  }

  public SubmarineUserProfile(SubmarineAccountWallet wallet, SubmarineAccountBanned banInfo, String inviteCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.wallet = wallet;
    this.banInfo = banInfo;
    this.inviteCode = inviteCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wallet = wallet;
    builder.banInfo = banInfo;
    builder.inviteCode = inviteCode;
    // The unknown bytes are copied too, so a message rebuilt from this builder encodes them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineUserProfile)) return false;
    SubmarineUserProfile o = (SubmarineUserProfile) other;
    // Unknown fields take part in equality, so two profiles with equal known fields but different
    // unknown bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(wallet, o.wallet)
        && Internal.equals(banInfo, o.banInfo)
        && Internal.equals(inviteCode, o.inviteCode);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0 before the next multiply. For example, an unknownFields hash of
      // 5 with a null wallet gives 5 * 37 + 0 = 185 at this step.
      result = result * 37 + (this.wallet != null ? this.wallet.hashCode() : 0);
      result = result * 37 + (this.banInfo != null ? this.banInfo.hashCode() : 0);
      result = result * 37 + (this.inviteCode != null ? this.inviteCode.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (wallet != null) builder.append(", wallet=").append(wallet);
    if (banInfo != null) builder.append(", banInfo=").append(banInfo);
    if (inviteCode != null) builder.append(", inviteCode=").append(inviteCode);
    // Only non-null fields are printed. With just inviteCode "x" set, the buffer ", inviteCode=x"
    // becomes "SubmarineUserProfile{inviteCode=x}".
    return builder.replace(0, 2, "SubmarineUserProfile{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineUserProfile, Builder> {
    public SubmarineAccountWallet wallet;

    public SubmarineAccountBanned banInfo;

    public String inviteCode;

    public Builder() {
    }

    public Builder wallet(SubmarineAccountWallet wallet) {
      this.wallet = wallet;
      return this;
    }

    public Builder banInfo(SubmarineAccountBanned banInfo) {
      this.banInfo = banInfo;
      return this;
    }

    public Builder inviteCode(String inviteCode) {
      this.inviteCode = inviteCode;
      return this;
    }

    @Override
    public SubmarineUserProfile build() {
      return new SubmarineUserProfile(wallet, banInfo, inviteCode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineUserProfile extends ProtoAdapter<SubmarineUserProfile> {
    ProtoAdapter_SubmarineUserProfile() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineUserProfile.class);
    }

    @Override
    public int encodedSize(SubmarineUserProfile value) {
      // This must mirror encode field for field, because an enclosing message writes this value as
      // the length prefix before it calls encode.
      return (value.wallet != null ? SubmarineAccountWallet.ADAPTER.encodedSizeWithTag(1, value.wallet) : 0)
          + (value.banInfo != null ? SubmarineAccountBanned.ADAPTER.encodedSizeWithTag(2, value.banInfo) : 0)
          + (value.inviteCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.inviteCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineUserProfile value) throws IOException {
      if (value.wallet != null) SubmarineAccountWallet.ADAPTER.encodeWithTag(writer, 1, value.wallet);
      if (value.banInfo != null) SubmarineAccountBanned.ADAPTER.encodeWithTag(writer, 2, value.banInfo);
      if (value.inviteCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.inviteCode);
      // Unknown bytes go last, after every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineUserProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the later wallet replaces the earlier one rather than
          // being merged with it.
          case 1: builder.wallet(SubmarineAccountWallet.ADAPTER.decode(reader)); break;
          case 2: builder.banInfo(SubmarineAccountBanned.ADAPTER.decode(reader)); break;
          case 3: builder.inviteCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 to 3 is kept as an unknown field instead of failing the decode.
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
    public SubmarineUserProfile redact(SubmarineUserProfile value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters. inviteCode is copied unchanged because
      // nothing here clears it.
      if (builder.wallet != null) builder.wallet = SubmarineAccountWallet.ADAPTER.redact(builder.wallet);
      if (builder.banInfo != null) builder.banInfo = SubmarineAccountBanned.ADAPTER.redact(builder.banInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
