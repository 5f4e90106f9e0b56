/*
 * Immutable Wire protobuf message for a topic feed response, with eight fields under tags 1 to 8:
 * six singular nested messages, a string-to-string map and a repeated list. The nested
 * ProtoAdapter decodes bytes into a Builder and then builds a message from it. It writes messages
 * back in ascending tag order, followed by any unknown fields it kept. Builder is the mutable
 * side: newBuilder copies a message into it, and build copies it back into a new message, so a
 * built message never shares its map or list with a builder.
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
import java.util.Map;

import okio.ByteString;

public final class TopicFeedAlterationResponse extends Message<TopicFeedAlterationResponse, TopicFeedAlterationResponse.Builder> {
  /**
   * Single shared adapter, passed to the superclass by the main constructor; the adapter strings
   * in the field annotations point at the matching static ADAPTER of each nested type.
   */
  public static final ProtoAdapter<TopicFeedAlterationResponse> ADAPTER = new ProtoAdapter_TopicFeedAlterationResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Singular nested message fields, here and at tags 2, 3, 4, 7 and 8, may be null; encode and
   * encodedSize skip null ones, so an unset field writes no bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.TopicDetailInfo#ADAPTER"
  )
  public final TopicDetailInfo topic_detail;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.TopicRelateVideoInfo#ADAPTER"
  )
  public final TopicRelateVideoInfo topic_relate_video;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
  )
  public final ShareItem share_item;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER"
  )
  public final TabModuleInfoList tab_module_list;

  /**
   * Map field: on the wire each entry is its own tag-5 record, which is why decode merges entries
   * with putAll rather than replacing the map.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * 话题相关信息
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.TopicRelateInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TopicRelateInfo> topic_relate_info;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.TopicStarAirborneInfo#ADAPTER"
  )
  public final TopicStarAirborneInfo topic_star_airborne_info;

  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.CarouselPoster#ADAPTER"
  )
  public final CarouselPoster topic_carousel_poster;

  /**
   * Convenience constructor for messages built in code: no unknown fields are carried, so
   * re-encoding writes only the known tags.
   */
  public TopicFeedAlterationResponse(TopicDetailInfo topic_detail, TopicRelateVideoInfo topic_relate_video, ShareItem share_item, TabModuleInfoList tab_module_list, Map<String, String> report_dict, List<TopicRelateInfo> topic_relate_info, TopicStarAirborneInfo topic_star_airborne_info, CarouselPoster topic_carousel_poster) {
    this(topic_detail, topic_relate_video, share_item, tab_module_list, report_dict, topic_relate_info, topic_star_airborne_info, topic_carousel_poster, ByteString.EMPTY);
  }

  /**
   * Main constructor used by Builder.build; the map and list are stored as immutable copies, so
   * later edits to the caller's collections don't reach this message, while nested messages are
   * kept by reference.
   */
  public TopicFeedAlterationResponse(TopicDetailInfo topic_detail, TopicRelateVideoInfo topic_relate_video, ShareItem share_item, TabModuleInfoList tab_module_list, Map<String, String> report_dict, List<TopicRelateInfo> topic_relate_info, TopicStarAirborneInfo topic_star_airborne_info, CarouselPoster topic_carousel_poster, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic_detail = topic_detail;
    this.topic_relate_video = topic_relate_video;
    this.share_item = share_item;
    this.tab_module_list = tab_module_list;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.topic_relate_info = Internal.immutableCopyOf("topic_relate_info", topic_relate_info);
    this.topic_star_airborne_info = topic_star_airborne_info;
    this.topic_carousel_poster = topic_carousel_poster;
  }

  /**
   * Returns a builder seeded with this message's values; the map and list are copied into mutable
   * collections so changing the builder leaves this message untouched, and unknown fields are
   * carried over so a rebuilt message re-encodes them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic_detail = topic_detail;
    builder.topic_relate_video = topic_relate_video;
    builder.share_item = share_item;
    builder.tab_module_list = tab_module_list;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.topic_relate_info = Internal.copyOf("topic_relate_info", topic_relate_info);
    builder.topic_star_airborne_info = topic_star_airborne_info;
    builder.topic_carousel_poster = topic_carousel_poster;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicFeedAlterationResponse)) return false;
    TopicFeedAlterationResponse o = (TopicFeedAlterationResponse) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal; singular fields go through Internal.equals,
    // which tolerates null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic_detail, o.topic_detail)
        && Internal.equals(topic_relate_video, o.topic_relate_video)
        && Internal.equals(share_item, o.share_item)
        && Internal.equals(tab_module_list, o.tab_module_list)
        && report_dict.equals(o.report_dict)
        && topic_relate_info.equals(o.topic_relate_info)
        && Internal.equals(topic_star_airborne_info, o.topic_star_airborne_info)
        && Internal.equals(topic_carousel_poster, o.topic_carousel_poster);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass's hashCode field, with 0 meaning not yet computed; a
    // message whose real hash happens to be 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Starting from h as the unknown-fields hash, each field folds in as h = h * 37 + fieldHash,
      // with null singular fields counting as 0; for example h = 2 and a topic_detail hash of 5
      // give 79 before the next field.
      result = unknownFields().hashCode();
      result = result * 37 + (topic_detail != null ? topic_detail.hashCode() : 0);
      result = result * 37 + (topic_relate_video != null ? topic_relate_video.hashCode() : 0);
      result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
      result = result * 37 + (tab_module_list != null ? tab_module_list.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + topic_relate_info.hashCode();
      result = result * 37 + (topic_star_airborne_info != null ? topic_star_airborne_info.hashCode() : 0);
      result = result * 37 + (topic_carousel_poster != null ? topic_carousel_poster.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " separator, and null or empty fields are
    // left out entirely.
    StringBuilder builder = new StringBuilder();
    if (topic_detail != null) builder.append(", topic_detail=").append(topic_detail);
    if (topic_relate_video != null) builder.append(", topic_relate_video=").append(topic_relate_video);
    if (share_item != null) builder.append(", share_item=").append(share_item);
    if (tab_module_list != null) builder.append(", tab_module_list=").append(tab_module_list);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (!topic_relate_info.isEmpty()) builder.append(", topic_relate_info=").append(topic_relate_info);
    if (topic_star_airborne_info != null) builder.append(", topic_star_airborne_info=").append(topic_star_airborne_info);
    if (topic_carousel_poster != null) builder.append(", topic_carousel_poster=").append(topic_carousel_poster);
    // Replacing the first two characters swaps the first separator for the class name and brace:
    // with only share_item set this yields TopicFeedAlterationResponse{share_item=...}, and with
    // nothing set the buffer is empty, replace clamps its end to the length, and the result is
    // TopicFeedAlterationResponse{}.
    return builder.replace(0, 2, "TopicFeedAlterationResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_TopicFeedAlterationResponse extends ProtoAdapter<TopicFeedAlterationResponse> {
    /**
     * Codec for tag 5, built once per adapter instance; it shares its name with the message field
     * but holds no data.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_TopicFeedAlterationResponse() {
      // Length-delimited encoding, so when this message is nested in another it is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, TopicFeedAlterationResponse.class);
    }

    @Override
    public int encodedSize(TopicFeedAlterationResponse value) {
      // Must add up to exactly what encode writes: null singular fields add 0, the map and
      // repeated adapters add nothing for empty collections, and the raw unknown-field bytes are
      // counted as they are.
      return (value.topic_detail != null ? TopicDetailInfo.ADAPTER.encodedSizeWithTag(1, value.topic_detail) : 0)
          + (value.topic_relate_video != null ? TopicRelateVideoInfo.ADAPTER.encodedSizeWithTag(2, value.topic_relate_video) : 0)
          + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(3, value.share_item) : 0)
          + (value.tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(4, value.tab_module_list) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + TopicRelateInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.topic_relate_info)
          + (value.topic_star_airborne_info != null ? TopicStarAirborneInfo.ADAPTER.encodedSizeWithTag(7, value.topic_star_airborne_info) : 0)
          + (value.topic_carousel_poster != null ? CarouselPoster.ADAPTER.encodedSizeWithTag(8, value.topic_carousel_poster) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicFeedAlterationResponse value) throws IOException {
      // Fields are written in tag order 1 to 8, then unknown fields as raw bytes, so a
      // decoded-then-encoded message keeps data from tags this class doesn't define.
      if (value.topic_detail != null) TopicDetailInfo.ADAPTER.encodeWithTag(writer, 1, value.topic_detail);
      if (value.topic_relate_video != null) TopicRelateVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.topic_relate_video);
      if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 3, value.share_item);
      if (value.tab_module_list != null) TabModuleInfoList.ADAPTER.encodeWithTag(writer, 4, value.tab_module_list);
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      TopicRelateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.topic_relate_info);
      if (value.topic_star_airborne_info != null) TopicStarAirborneInfo.ADAPTER.encodeWithTag(writer, 7, value.topic_star_airborne_info);
      if (value.topic_carousel_poster != null) CarouselPoster.ADAPTER.encodeWithTag(writer, 8, value.topic_carousel_poster);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicFeedAlterationResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token bounding this message's bytes; nextTag returns -1 when that
      // bound is reached, and endMessage must get the same token back to return the reader to the
      // enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields a repeated tag overwrites the earlier value through the setter, so
          // the last occurrence wins.
          case 1: builder.topic_detail(TopicDetailInfo.ADAPTER.decode(reader)); break;
          case 2: builder.topic_relate_video(TopicRelateVideoInfo.ADAPTER.decode(reader)); break;
          case 3: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
          case 4: builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader)); break;
          // Map entries accumulate across records; a key seen twice keeps the later value because
          // putAll overwrites.
          case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
          // Each tag-6 record adds one element, keeping wire order.
          case 6: builder.topic_relate_info.add(TopicRelateInfo.ADAPTER.decode(reader)); break;
          case 7: builder.topic_star_airborne_info(TopicStarAirborneInfo.ADAPTER.decode(reader)); break;
          case 8: builder.topic_carousel_poster(CarouselPoster.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 8 are read with the raw adapter for their wire type and stored on
            // the builder, so they end up in unknownFields instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build turns the builder's collections into immutable copies, so the builder can be
      // discarded or reused afterwards.
      return builder.build();
    }

    @Override
    public TopicFeedAlterationResponse redact(TopicFeedAlterationResponse value) {
      // Redaction works on a copy from newBuilder, so the input message is not changed; each
      // non-null nested message is replaced by its own redacted form.
      Builder builder = value.newBuilder();
      if (builder.topic_detail != null) builder.topic_detail = TopicDetailInfo.ADAPTER.redact(builder.topic_detail);
      if (builder.topic_relate_video != null) builder.topic_relate_video = TopicRelateVideoInfo.ADAPTER.redact(builder.topic_relate_video);
      if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
      if (builder.tab_module_list != null) builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
      // Redacts list elements in place, inside the builder's copied list rather than the original
      // message's.
      Internal.redactElements(builder.topic_relate_info, TopicRelateInfo.ADAPTER);
      if (builder.topic_star_airborne_info != null) builder.topic_star_airborne_info = TopicStarAirborneInfo.ADAPTER.redact(builder.topic_star_airborne_info);
      if (builder.topic_carousel_poster != null) builder.topic_carousel_poster = CarouselPoster.ADAPTER.redact(builder.topic_carousel_poster);
      // Unknown fields are dropped from the redacted result, while report_dict is copied through
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message; fields are public and may be set directly or through the
   * chainable setters, and each build call makes a new message.
   */
  public static final class Builder extends Message.Builder<TopicFeedAlterationResponse, Builder> {
    public TopicDetailInfo topic_detail;

    public TopicRelateVideoInfo topic_relate_video;

    public ShareItem share_item;

    public TabModuleInfoList tab_module_list;

    /**
     * Starts as an empty mutable collection, like the list below, so decode can add to it without
     * a null check.
     */
    public Map<String, String> report_dict = Internal.newMutableMap();

    public List<TopicRelateInfo> topic_relate_info = Internal.newMutableList();

    public TopicStarAirborneInfo topic_star_airborne_info;

    public CarouselPoster topic_carousel_poster;

    public Builder() {
    }

    public Builder topic_detail(TopicDetailInfo topic_detail) {
      this.topic_detail = topic_detail;
      return this;
    }

    public Builder topic_relate_video(TopicRelateVideoInfo topic_relate_video) {
      this.topic_relate_video = topic_relate_video;
      return this;
    }

    public Builder share_item(ShareItem share_item) {
      this.share_item = share_item;
      return this;
    }

    public Builder tab_module_list(TabModuleInfoList tab_module_list) {
      this.tab_module_list = tab_module_list;
      return this;
    }

    /**
     * Checks the entries for null, then keeps the caller's map itself rather than a copy, so edits
     * the caller makes before build are still seen; build takes the immutable copy.
     */
    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * Same contract as the map setter: elements are checked for null and the caller's list is kept
     * by reference until build copies it.
     */
    public Builder topic_relate_info(List<TopicRelateInfo> topic_relate_info) {
      Internal.checkElementsNotNull(topic_relate_info);
      this.topic_relate_info = topic_relate_info;
      return this;
    }

    public Builder topic_star_airborne_info(TopicStarAirborneInfo topic_star_airborne_info) {
      this.topic_star_airborne_info = topic_star_airborne_info;
      return this;
    }

    public Builder topic_carousel_poster(CarouselPoster topic_carousel_poster) {
      this.topic_carousel_poster = topic_carousel_poster;
      return this;
    }

    @Override
    public TopicFeedAlterationResponse build() {
      // Gathers unknown fields added through addUnknownField or addUnknownFields and hands
      // everything to the main constructor, which makes the immutable copies.
      return new TopicFeedAlterationResponse(topic_detail, topic_relate_video, share_item, tab_module_list, report_dict, topic_relate_info, topic_star_airborne_info, topic_carousel_poster, super.buildUnknownFields());
    }
  }
}
