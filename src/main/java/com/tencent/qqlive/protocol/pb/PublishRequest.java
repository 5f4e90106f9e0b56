/*
 * Defines an immutable protocol-buffer message, built on the Wire library, that carries a publish
 * request: a base info block, an integer type, a list of images and optional nested sections for
 * video, voice, vote, forwarding, grade, barrage and link data. Instances come either from
 * Builder, whose build() turns the image list into an immutable copy, or from
 * ProtoAdapter_PublishRequest.decode, which reads tags 1 to 12 into a Builder and keeps every
 * other tag as unknown fields. encode and encodedSize walk the same fields in tag order and must
 * agree with each other. redact returns a copy with nested messages redacted and unknown fields
 * dropped. equals and hashCode cover every field plus the unknown fields, and the hash is cached
 * after its first computation.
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
 * 功能	发表
 */
public final class PublishRequest extends Message<PublishRequest, PublishRequest.Builder> {
  public static final String PB_METHOD_NAME = "doPublishAction";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "PublishService";

  /**
   * Shared stateless adapter; both constructors hand it to Message, so serialization of any
   * instance goes through ProtoAdapter_PublishRequest below.
   */
  public static final ProtoAdapter<PublishRequest> ADAPTER = new ProtoAdapter_PublishRequest();

  /**
   * Nothing in this class applies this value: when tag 2 is absent, publish_type stays null rather
   * than becoming 0.
   */
  public static final Integer DEFAULT_PUBLISH_TYPE = 0;

  private static final long serialVersionUID = 0L;

  /**
   * Null means the field is absent; encode then skips tag 1 entirely, and equals treats two nulls
   * as equal.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER"
  )
  public final PublishBaseInfo base_info;

  /**
   * Boxed so that "not set" (null, not written) stays distinct from an explicit 0, which is
   * written as tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer publish_type;

  /**
   * 一个动态可以包含多个图片
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.PublishImageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PublishImageInfo> images;

  /**
   * Like every singular message field after it, null means absent and is omitted on the wire; only
   * images is never null.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.PublishRelatedInfo#ADAPTER"
  )
  public final PublishRelatedInfo related_info;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.PublishSyncShareInfo#ADAPTER"
  )
  public final PublishSyncShareInfo sync_share_info;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.PublishVideoInfo#ADAPTER"
  )
  public final PublishVideoInfo video_info;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.ApolloVoiceData#ADAPTER"
  )
  public final ApolloVoiceData voice_data;

  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.PublishVoteInfo#ADAPTER"
  )
  public final PublishVoteInfo vote_info;

  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.ForwardInfo#ADAPTER"
  )
  public final ForwardInfo forward_info;

  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.GradeResultInfo#ADAPTER"
  )
  public final GradeResultInfo grade_result_info;

  @WireField(
      tag = 11,
      adapter = "com.tencent.qqlive.protocol.pb.BarragePublishInfo#ADAPTER"
  )
  public final BarragePublishInfo barrage_info;

  @WireField(
      tag = 12,
      adapter = "com.tencent.qqlive.protocol.pb.PublishLinkInfo#ADAPTER"
  )
  public final PublishLinkInfo link_info;

  /**
   * Convenience form for new messages, which have no unknown fields yet, so it passes
   * ByteString.EMPTY.
   */
  public PublishRequest(PublishBaseInfo base_info, Integer publish_type,
      List<PublishImageInfo> images, PublishRelatedInfo related_info,
      PublishSyncShareInfo sync_share_info, PublishVideoInfo video_info,
      ApolloVoiceData voice_data, PublishVoteInfo vote_info, ForwardInfo forward_info,
      GradeResultInfo grade_result_info, BarragePublishInfo barrage_info,
      PublishLinkInfo link_info) {
    this(base_info, publish_type, images, related_info, sync_share_info, video_info, voice_data, vote_info, forward_info, grade_result_info, barrage_info, link_info, ByteString.EMPTY);
  }

  public PublishRequest(PublishBaseInfo base_info, Integer publish_type,
      List<PublishImageInfo> images, PublishRelatedInfo related_info,
      PublishSyncShareInfo sync_share_info, PublishVideoInfo video_info,
      ApolloVoiceData voice_data, PublishVoteInfo vote_info, ForwardInfo forward_info,
      GradeResultInfo grade_result_info, BarragePublishInfo barrage_info,
      PublishLinkInfo link_info, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes; unknownFields() returns these later
    // for encode, equals and hashCode.
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.publish_type = publish_type;
    // Wire makes an unmodifiable copy here and throws if the list is null, so later edits to the
    // caller's or a builder's list cannot change this message.
    this.images = Internal.immutableCopyOf("images", images);
    this.related_info = related_info;
    this.sync_share_info = sync_share_info;
    this.video_info = video_info;
    this.voice_data = voice_data;
    this.vote_info = vote_info;
    this.forward_info = forward_info;
    this.grade_result_info = grade_result_info;
    this.barrage_info = barrage_info;
    this.link_info = link_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.publish_type = publish_type;
    // A mutable copy is needed because the builder's list may be appended to (as decode does) or
    // redacted in place, which the immutable field list would reject.
    builder.images = Internal.copyOf("images", images);
    builder.related_info = related_info;
    builder.sync_share_info = sync_share_info;
    builder.video_info = video_info;
    builder.voice_data = voice_data;
    builder.vote_info = vote_info;
    builder.forward_info = forward_info;
    builder.grade_result_info = grade_result_info;
    builder.barrage_info = barrage_info;
    builder.link_info = link_info;
    // Carries unknown tags over so a message rebuilt from this builder re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishRequest)) return false;
    PublishRequest o = (PublishRequest) other;
    // Unknown fields are compared too, so two requests with identical known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(publish_type, o.publish_type)
        && images.equals(o.images)
        && Internal.equals(related_info, o.related_info)
        && Internal.equals(sync_share_info, o.sync_share_info)
        && Internal.equals(video_info, o.video_info)
        && Internal.equals(voice_data, o.voice_data)
        && Internal.equals(vote_info, o.vote_info)
        && Internal.equals(forward_info, o.forward_info)
        && Internal.equals(grade_result_info, o.grade_result_info)
        && Internal.equals(barrage_info, o.barrage_info)
        && Internal.equals(link_info, o.link_info);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message; 0 means not yet computed, so the value is
    // computed once and reused.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null; for example an
      // empty unknown-field set and only publish_type = 1 give 0*37 + 0 = 0, then 0*37 + 1 = 1,
      // then 1*37 + the empty images hash of 1 = 38, and so on through the remaining nulls.
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (publish_type != null ? publish_type.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + (related_info != null ? related_info.hashCode() : 0);
      result = result * 37 + (sync_share_info != null ? sync_share_info.hashCode() : 0);
      result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
      result = result * 37 + (voice_data != null ? voice_data.hashCode() : 0);
      result = result * 37 + (vote_info != null ? vote_info.hashCode() : 0);
      result = result * 37 + (forward_info != null ? forward_info.hashCode() : 0);
      result = result * 37 + (grade_result_info != null ? grade_result_info.hashCode() : 0);
      result = result * 37 + (barrage_info != null ? barrage_info.hashCode() : 0);
      result = result * 37 + (link_info != null ? link_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (publish_type != null) builder.append(", publish_type=").append(publish_type);
    // Images are printed only when the list has elements, since it is never null.
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (related_info != null) builder.append(", related_info=").append(related_info);
    if (sync_share_info != null) builder.append(", sync_share_info=").append(sync_share_info);
    if (video_info != null) builder.append(", video_info=").append(video_info);
    if (voice_data != null) builder.append(", voice_data=").append(voice_data);
    if (vote_info != null) builder.append(", vote_info=").append(vote_info);
    if (forward_info != null) builder.append(", forward_info=").append(forward_info);
    if (grade_result_info != null) builder.append(", grade_result_info=").append(grade_result_info);
    if (barrage_info != null) builder.append(", barrage_info=").append(barrage_info);
    if (link_info != null) builder.append(", link_info=").append(link_info);
    // Each appended part starts with ", ", so replacing the first two characters gives the header;
    // with only publish_type = 1 the text ", publish_type=1" becomes
    // "PublishRequest{publish_type=1}", and with no fields set the empty buffer becomes
    // "PublishRequest{}".
    return builder.replace(0, 2, "PublishRequest{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized staging area; its public fields can be assigned directly or through
   * the chained setters, and build() validates the image list.
   */
  public static final class Builder extends Message.Builder<PublishRequest, Builder> {
    public PublishBaseInfo base_info;

    public Integer publish_type;

    public List<PublishImageInfo> images;

    public PublishRelatedInfo related_info;

    public PublishSyncShareInfo sync_share_info;

    public PublishVideoInfo video_info;

    public ApolloVoiceData voice_data;

    public PublishVoteInfo vote_info;

    public ForwardInfo forward_info;

    public GradeResultInfo grade_result_info;

    public BarragePublishInfo barrage_info;

    public PublishLinkInfo link_info;

    public Builder() {
      // Starting with an empty mutable list lets decode append each tag-3 record without a null
      // check.
      images = Internal.newMutableList();
    }

    public Builder base_info(PublishBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder publish_type(Integer publish_type) {
      this.publish_type = publish_type;
      return this;
    }

    /**
     * 一个动态可以包含多个图片
     */
    public Builder images(List<PublishImageInfo> images) {
      // Wire throws if any element is null; the list itself is stored by reference, so edits to it
      // before build() still affect the result.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    public Builder related_info(PublishRelatedInfo related_info) {
      this.related_info = related_info;
      return this;
    }

    public Builder sync_share_info(PublishSyncShareInfo sync_share_info) {
      this.sync_share_info = sync_share_info;
      return this;
    }

    public Builder video_info(PublishVideoInfo video_info) {
      this.video_info = video_info;
      return this;
    }

    public Builder voice_data(ApolloVoiceData voice_data) {
      this.voice_data = voice_data;
      return this;
    }

    public Builder vote_info(PublishVoteInfo vote_info) {
      this.vote_info = vote_info;
      return this;
    }

    public Builder forward_info(ForwardInfo forward_info) {
      this.forward_info = forward_info;
      return this;
    }

    public Builder grade_result_info(GradeResultInfo grade_result_info) {
      this.grade_result_info = grade_result_info;
      return this;
    }

    public Builder barrage_info(BarragePublishInfo barrage_info) {
      this.barrage_info = barrage_info;
      return this;
    }

    public Builder link_info(PublishLinkInfo link_info) {
      this.link_info = link_info;
      return this;
    }

    @Override
    public PublishRequest build() {
      // buildUnknownFields returns the bytes collected through addUnknownField or
      // addUnknownFields, or an empty ByteString when there are none.
      return new PublishRequest(base_info, publish_type, images, related_info, sync_share_info, video_info, voice_data, vote_info, forward_info, grade_result_info, barrage_info, link_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PublishRequest extends ProtoAdapter<PublishRequest> {
    public ProtoAdapter_PublishRequest() {
      // LENGTH_DELIMITED because this message is written as a length-prefixed record when it is
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, PublishRequest.class);
    }

    @Override
    public int encodedSize(PublishRequest value) {
      // Must match encode byte for byte; an enclosing writer uses this size as the length prefix,
      // so a mismatch would corrupt everything that follows.
      return (value.base_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.publish_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.publish_type) : 0)
          + PublishImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.images)
          + (value.related_info != null ? PublishRelatedInfo.ADAPTER.encodedSizeWithTag(4, value.related_info) : 0)
          + (value.sync_share_info != null ? PublishSyncShareInfo.ADAPTER.encodedSizeWithTag(5, value.sync_share_info) : 0)
          + (value.video_info != null ? PublishVideoInfo.ADAPTER.encodedSizeWithTag(6, value.video_info) : 0)
          + (value.voice_data != null ? ApolloVoiceData.ADAPTER.encodedSizeWithTag(7, value.voice_data) : 0)
          + (value.vote_info != null ? PublishVoteInfo.ADAPTER.encodedSizeWithTag(8, value.vote_info) : 0)
          + (value.forward_info != null ? ForwardInfo.ADAPTER.encodedSizeWithTag(9, value.forward_info) : 0)
          + (value.grade_result_info != null ? GradeResultInfo.ADAPTER.encodedSizeWithTag(10, value.grade_result_info) : 0)
          + (value.barrage_info != null ? BarragePublishInfo.ADAPTER.encodedSizeWithTag(11, value.barrage_info) : 0)
          + (value.link_info != null ? PublishLinkInfo.ADAPTER.encodedSizeWithTag(12, value.link_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishRequest value) throws IOException {
      if (value.base_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.publish_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.publish_type);
      // No null check is needed because images is never null; an empty list contributes nothing,
      // and each element is written as its own tag-3 record.
      PublishImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.images);
      if (value.related_info != null) PublishRelatedInfo.ADAPTER.encodeWithTag(writer, 4, value.related_info);
      if (value.sync_share_info != null) PublishSyncShareInfo.ADAPTER.encodeWithTag(writer, 5, value.sync_share_info);
      if (value.video_info != null) PublishVideoInfo.ADAPTER.encodeWithTag(writer, 6, value.video_info);
      if (value.voice_data != null) ApolloVoiceData.ADAPTER.encodeWithTag(writer, 7, value.voice_data);
      if (value.vote_info != null) PublishVoteInfo.ADAPTER.encodeWithTag(writer, 8, value.vote_info);
      if (value.forward_info != null) ForwardInfo.ADAPTER.encodeWithTag(writer, 9, value.forward_info);
      if (value.grade_result_info != null) GradeResultInfo.ADAPTER.encodeWithTag(writer, 10, value.grade_result_info);
      if (value.barrage_info != null) BarragePublishInfo.ADAPTER.encodeWithTag(writer, 11, value.barrage_info);
      if (value.link_info != null) PublishLinkInfo.ADAPTER.encodeWithTag(writer, 12, value.link_info);
      // Unknown fields are written after the known ones, so decoding and then re-encoding a
      // message keeps tags this class does not recognize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage below, which checks that the
      // reader finished exactly at the end of this message.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; tags may arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A singular tag seen twice is decoded twice and the setter keeps the last value,
          // replacing the earlier one without merging.
          case 1: builder.base_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.publish_type(ProtoAdapter.INT32.decode(reader)); break;
          // Repeated field: each occurrence of tag 3 appends one image, so three tag-3 records
          // yield a list of three in stream order.
          case 3: builder.images.add(PublishImageInfo.ADAPTER.decode(reader)); break;
          case 4: builder.related_info(PublishRelatedInfo.ADAPTER.decode(reader)); break;
          case 5: builder.sync_share_info(PublishSyncShareInfo.ADAPTER.decode(reader)); break;
          case 6: builder.video_info(PublishVideoInfo.ADAPTER.decode(reader)); break;
          case 7: builder.voice_data(ApolloVoiceData.ADAPTER.decode(reader)); break;
          case 8: builder.vote_info(PublishVoteInfo.ADAPTER.decode(reader)); break;
          case 9: builder.forward_info(ForwardInfo.ADAPTER.decode(reader)); break;
          case 10: builder.grade_result_info(GradeResultInfo.ADAPTER.decode(reader)); break;
          case 11: builder.barrage_info(BarragePublishInfo.ADAPTER.decode(reader)); break;
          case 12: builder.link_info(PublishLinkInfo.ADAPTER.decode(reader)); break;
          default: {
            // The wire type of the current tag tells the raw adapter how many bytes to read, so a
            // field from a newer schema is skipped correctly and kept rather than breaking the
            // parse.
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
    public PublishRequest redact(PublishRequest value) {
      // newBuilder gives copies of the lists, so the in-place redaction below leaves the original
      // message untouched.
      Builder builder = value.newBuilder();
      // Each nested message goes through its own adapter's redact; publish_type is copied as is
      // because no redaction step handles it.
      if (builder.base_info != null) builder.base_info = PublishBaseInfo.ADAPTER.redact(builder.base_info);
      Internal.redactElements(builder.images, PublishImageInfo.ADAPTER);
      if (builder.related_info != null) builder.related_info = PublishRelatedInfo.ADAPTER.redact(builder.related_info);
      if (builder.sync_share_info != null) builder.sync_share_info = PublishSyncShareInfo.ADAPTER.redact(builder.sync_share_info);
      if (builder.video_info != null) builder.video_info = PublishVideoInfo.ADAPTER.redact(builder.video_info);
      if (builder.voice_data != null) builder.voice_data = ApolloVoiceData.ADAPTER.redact(builder.voice_data);
      if (builder.vote_info != null) builder.vote_info = PublishVoteInfo.ADAPTER.redact(builder.vote_info);
      if (builder.forward_info != null) builder.forward_info = ForwardInfo.ADAPTER.redact(builder.forward_info);
      if (builder.grade_result_info != null) builder.grade_result_info = GradeResultInfo.ADAPTER.redact(builder.grade_result_info);
      if (builder.barrage_info != null) builder.barrage_info = BarragePublishInfo.ADAPTER.redact(builder.barrage_info);
      if (builder.link_info != null) builder.link_info = PublishLinkInfo.ADAPTER.redact(builder.link_info);
      // Unknown fields are dropped because their contents cannot be checked for redacted data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
