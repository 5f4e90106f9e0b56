/*
 * Immutable message that pairs an optional string title under tag 1 with a repeated list of
 * UserInfo messages from the parent pb package, named actor_list, under tag 2. Decode sets the
 * title from tag 1, a later record replacing an earlier one, and appends one UserInfo for each
 * tag-2 record in wire order. Encode writes the title first, then each actor, then the unknown
 * bytes. The Builder starts with an empty mutable list, and equals, hashCode and toString call
 * methods on actor_list without a null check. redact redacts each actor, keeps the title and drops
 * unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class SubmarineVideoBriefIntroductionActorList extends Message<SubmarineVideoBriefIntroductionActorList, SubmarineVideoBriefIntroductionActorList.Builder> {
  /**
   * The adapter used for this type. SubmarineVideoBriefIntroductionPageResponse names it for its
   * tag-2 field.
   */
  public static final ProtoAdapter<SubmarineVideoBriefIntroductionActorList> ADAPTER = new ProtoAdapter_SubmarineVideoBriefIntroductionActorList();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<com.tencent.qqlive.protocol.pb.UserInfo> actor_list;

  public SubmarineVideoBriefIntroductionActorList(String title, List<com.tencent.qqlive.protocol.pb.UserInfo> actor_list) {
    this(title, actor_list, ByteString.EMPTY);
  }

  public SubmarineVideoBriefIntroductionActorList(String title, List<com.tencent.qqlive.protocol.pb.UserInfo> actor_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // An immutable copy, so later additions to the builder's list do not change this message.
    this.actor_list = Internal.immutableCopyOf("actor_list", actor_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // A mutable copy, so the builder can add or remove actors without touching this instance.
    builder.actor_list = Internal.copyOf("actor_list", actor_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoBriefIntroductionActorList)) return false;
    SubmarineVideoBriefIntroductionActorList o = (SubmarineVideoBriefIntroductionActorList) other;
    // actor_list is compared with List.equals, so order matters: the same actors in a different
    // order are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && actor_list.equals(o.actor_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      // The list hash depends on element order too. An empty list still adds its hash of 1, so the
      // result is u * 37 + t, then * 37 + 1, where u is the unknownFields hash and t is the title
      // hash.
      result = result * 37 + this.actor_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // An empty actor list is left out of the text, just as a null title is.
    if (!actor_list.isEmpty()) builder.append(", actor_list=").append(actor_list);
    return builder.replace(0, 2, "SubmarineVideoBriefIntroductionActorList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoBriefIntroductionActorList, Builder> {
    public String title;

    public List<com.tencent.qqlive.protocol.pb.UserInfo> actor_list;

    public Builder() {
      // Starts empty so that decode can append to it directly.
      actor_list = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder actor_list(List<com.tencent.qqlive.protocol.pb.UserInfo> actor_list) {
      // Throws if the list or any element is null. The list object is kept as passed, and build
      // copies it later.
      Internal.checkElementsNotNull(actor_list);
      this.actor_list = actor_list;
      return this;
    }

    @Override
    public SubmarineVideoBriefIntroductionActorList build() {
      return new SubmarineVideoBriefIntroductionActorList(title, actor_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoBriefIntroductionActorList extends ProtoAdapter<SubmarineVideoBriefIntroductionActorList> {
    ProtoAdapter_SubmarineVideoBriefIntroductionActorList() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBriefIntroductionActorList.class);
    }

    @Override
    public int encodedSize(SubmarineVideoBriefIntroductionActorList value) {
      // The repeated adapter adds a tagged, length-prefixed entry for each actor and 0 for an
      // empty list, matching what encode writes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + com.tencent.qqlive.protocol.pb.UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.actor_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoBriefIntroductionActorList value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      com.tencent.qqlive.protocol.pb.UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.actor_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoBriefIntroductionActorList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Appends one actor for each tag-2 record. This relies on the Builder constructor having
          // set up the mutable list.
          case 2: builder.actor_list.add(com.tencent.qqlive.protocol.pb.UserInfo.ADAPTER.decode(reader)); break;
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
    public SubmarineVideoBriefIntroductionActorList redact(SubmarineVideoBriefIntroductionActorList value) {
      Builder builder = value.newBuilder();
      // Only the actors are redacted; the title passes through unchanged.
      Internal.redactElements(builder.actor_list, com.tencent.qqlive.protocol.pb.UserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
