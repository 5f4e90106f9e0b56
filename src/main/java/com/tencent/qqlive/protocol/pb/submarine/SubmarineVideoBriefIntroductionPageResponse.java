/*
 * Immutable message that groups three optional nested messages: a
 * SubmarineVideoBriefIntroductionPoster under tag 1, a SubmarineVideoBriefIntroductionActorList
 * named actor_info under tag 2, and a SubmarineVideoBriefIntroductionText under tag 3. The adapter
 * hands each part to that type's own ADAPTER, so sizes, bytes and redaction come from the nested
 * types. encodedSize and encode skip the same null parts, keeping the length prefix and the
 * written bytes in agreement. decode fills a Builder tag by tag and builds once the message's
 * bytes end. Unknown tags survive a round trip and are removed only by redact.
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

public final class SubmarineVideoBriefIntroductionPageResponse extends Message<SubmarineVideoBriefIntroductionPageResponse, SubmarineVideoBriefIntroductionPageResponse.Builder> {
  /**
   * The one adapter for this type, passed to the base class in the constructor.
   */
  public static final ProtoAdapter<SubmarineVideoBriefIntroductionPageResponse> ADAPTER = new ProtoAdapter_SubmarineVideoBriefIntroductionPageResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionPoster#ADAPTER"
  )
  public final SubmarineVideoBriefIntroductionPoster poster;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionActorList#ADAPTER"
  )
  public final SubmarineVideoBriefIntroductionActorList actor_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionText#ADAPTER"
  )
  public final SubmarineVideoBriefIntroductionText text;

  public SubmarineVideoBriefIntroductionPageResponse(SubmarineVideoBriefIntroductionPoster poster, SubmarineVideoBriefIntroductionActorList actor_info, SubmarineVideoBriefIntroductionText text) {
    // Delegates with empty unknown fields, for values built in code rather than decoded.
    this(poster, actor_info, text, ByteString.EMPTY);
  }

  public SubmarineVideoBriefIntroductionPageResponse(SubmarineVideoBriefIntroductionPoster poster, SubmarineVideoBriefIntroductionActorList actor_info, SubmarineVideoBriefIntroductionText text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster = poster;
    this.actor_info = actor_info;
    // The three parts are stored by reference. The actor list type copies its list on
    // construction, so sharing it here cannot expose a mutable list.
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster = poster;
    builder.actor_info = actor_info;
    builder.text = text;
    // The builder gets the same part references plus the unknown bytes, so an unchanged builder
    // builds an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoBriefIntroductionPageResponse)) return false;
    SubmarineVideoBriefIntroductionPageResponse o = (SubmarineVideoBriefIntroductionPageResponse) other;
    // Each part is compared with its own equals, which includes that part's unknown fields, so two
    // responses can differ only in bytes nested inside one part.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster, o.poster)
        && Internal.equals(actor_info, o.actor_info)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each null part adds 0. For example, an unknownFields hash of 2 with only text set, with
      // hash 3, gives ((2 * 37 + 0) * 37 + 0) * 37 + 3 = 101309.
      result = result * 37 + (this.poster != null ? this.poster.hashCode() : 0);
      result = result * 37 + (this.actor_info != null ? this.actor_info.hashCode() : 0);
      result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster != null) builder.append(", poster=").append(poster);
    if (actor_info != null) builder.append(", actor_info=").append(actor_info);
    if (text != null) builder.append(", text=").append(text);
    // Parts print in tag order, and a response with no parts prints as
    // "SubmarineVideoBriefIntroductionPageResponse{}".
    return builder.replace(0, 2, "SubmarineVideoBriefIntroductionPageResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoBriefIntroductionPageResponse, Builder> {
    /**
     * Builder fields are public and mutable; redact assigns to them directly as well as through
     * the setters.
     */
    public SubmarineVideoBriefIntroductionPoster poster;

    public SubmarineVideoBriefIntroductionActorList actor_info;

    public SubmarineVideoBriefIntroductionText text;

    public Builder() {
    }

    public Builder poster(SubmarineVideoBriefIntroductionPoster poster) {
      this.poster = poster;
      return this;
    }

    public Builder actor_info(SubmarineVideoBriefIntroductionActorList actor_info) {
      this.actor_info = actor_info;
      return this;
    }

    public Builder text(SubmarineVideoBriefIntroductionText text) {
      this.text = text;
      return this;
    }

    @Override
    public SubmarineVideoBriefIntroductionPageResponse build() {
      // Unknown fields collected by the builder, from decode or from newBuilder, are attached at
      // this point.
      return new SubmarineVideoBriefIntroductionPageResponse(poster, actor_info, text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoBriefIntroductionPageResponse extends ProtoAdapter<SubmarineVideoBriefIntroductionPageResponse> {
    ProtoAdapter_SubmarineVideoBriefIntroductionPageResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBriefIntroductionPageResponse.class);
    }

    @Override
    public int encodedSize(SubmarineVideoBriefIntroductionPageResponse value) {
      // Each present part adds its tag, its length prefix and its own encoded size. This sum must
      // stay in step with encode below.
      return (value.poster != null ? SubmarineVideoBriefIntroductionPoster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
          + (value.actor_info != null ? SubmarineVideoBriefIntroductionActorList.ADAPTER.encodedSizeWithTag(2, value.actor_info) : 0)
          + (value.text != null ? SubmarineVideoBriefIntroductionText.ADAPTER.encodedSizeWithTag(3, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoBriefIntroductionPageResponse value) throws IOException {
      // Parts are written in tag order 1, 2, 3 and then the unknown bytes. Decode accepts any
      // order, because it switches on each tag.
      if (value.poster != null) SubmarineVideoBriefIntroductionPoster.ADAPTER.encodeWithTag(writer, 1, value.poster);
      if (value.actor_info != null) SubmarineVideoBriefIntroductionActorList.ADAPTER.encodeWithTag(writer, 2, value.actor_info);
      if (value.text != null) SubmarineVideoBriefIntroductionText.ADAPTER.encodeWithTag(writer, 3, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoBriefIntroductionPageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested decode reads exactly one length-delimited part, and a repeated tag keeps
          // the last value.
          case 1: builder.poster(SubmarineVideoBriefIntroductionPoster.ADAPTER.decode(reader)); break;
          case 2: builder.actor_info(SubmarineVideoBriefIntroductionActorList.ADAPTER.decode(reader)); break;
          case 3: builder.text(SubmarineVideoBriefIntroductionText.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is kept raw, so an older reader does not lose fields it cannot
            // interpret.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the bounds opened by beginMessage, so the reader continues after this message when it
      // is nested.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineVideoBriefIntroductionPageResponse redact(SubmarineVideoBriefIntroductionPageResponse value) {
      Builder builder = value.newBuilder();
      // Each present part is redacted by its own adapter, which for actor_info redacts every
      // UserInfo in the list.
      if (builder.poster != null) builder.poster = SubmarineVideoBriefIntroductionPoster.ADAPTER.redact(builder.poster);
      if (builder.actor_info != null) builder.actor_info = SubmarineVideoBriefIntroductionActorList.ADAPTER.redact(builder.actor_info);
      if (builder.text != null) builder.text = SubmarineVideoBriefIntroductionText.ADAPTER.redact(builder.text);
      // Unknown fields are cleared only at this level, after the nested parts have already cleared
      // theirs.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
