/*
 * Holds a search-page feed ad response as an immutable Wire protobuf message and converts it to
 * and from the wire format. The nested adapter decodes by filling a Builder tag by tag and then
 * calling build, and encodes each set field in tag order followed by the unrecognised fields kept
 * from decoding. Unknown fields travel through newBuilder, equals, hashCode and encode, so a
 * decode-encode round trip keeps tags this class does not model.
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
import java.util.Map;

import okio.ByteString;

public final class AdSearchPageFeedResponse extends Message<AdSearchPageFeedResponse, AdSearchPageFeedResponse.Builder> {
  public static final ProtoAdapter<AdSearchPageFeedResponse> ADAPTER = new ProtoAdapter_AdSearchPageFeedResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for show_duration; neither the constructors nor decode substitute it, so an
   * absent show_duration stays null.
   */
  public static final Integer DEFAULT_SHOW_DURATION = 0;

  /**
   * 通用响应信息
   */
  @WireField(
          tag = 1,
          adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER"
  )
  public final AdResponseInfo rsp_info;

  /**
   * 广告信息
   */
  @WireField(
          tag = 2,
          adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER"
  )
  public final AdFeedInfo feed_info;

  /**
   * 兜底广告信息
   */
  @WireField(
          tag = 3,
          adapter = "com.tencent.qqlive.protocol.pb.AdEmptyInfo#ADAPTER"
  )
  public final AdEmptyInfo ad_empty_info;

  /**
   * 展示时长
   */
  @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer show_duration;

  /**
   * String-to-string context map on tag 5; equals, hashCode, toString and the adapter use it
   * without null checks, and the Builder starts it as an empty map.
   */
  @WireField(
          tag = 5,
          keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> search_request_context;

  public AdSearchPageFeedResponse(AdResponseInfo rsp_info, AdFeedInfo feed_info,
      AdEmptyInfo ad_empty_info, Integer show_duration,
      Map<String, String> search_request_context) {
    this(rsp_info, feed_info, ad_empty_info, show_duration, search_request_context, ByteString.EMPTY);
  }

  public AdSearchPageFeedResponse(AdResponseInfo rsp_info, AdFeedInfo feed_info,
      AdEmptyInfo ad_empty_info, Integer show_duration,
      Map<String, String> search_request_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rsp_info = rsp_info;
    this.feed_info = feed_info;
    this.ad_empty_info = ad_empty_info;
    this.show_duration = show_duration;
    // Stores an immutable copy, so later changes to the caller's map, including a Builder's map,
    // do not reach this message.
    this.search_request_context = Internal.immutableCopyOf("search_request_context", search_request_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rsp_info = rsp_info;
    builder.feed_info = feed_info;
    builder.ad_empty_info = ad_empty_info;
    builder.show_duration = show_duration;
    // Gives the Builder its own mutable copy so edits through the Builder cannot alter this
    // message's map.
    builder.search_request_context = Internal.copyOf("search_request_context", search_request_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSearchPageFeedResponse)) return false;
    AdSearchPageFeedResponse o = (AdSearchPageFeedResponse) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different retained unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rsp_info, o.rsp_info)
        && Internal.equals(feed_info, o.feed_info)
        && Internal.equals(ad_empty_info, o.ad_empty_info)
        && Internal.equals(show_duration, o.show_duration)
        && search_request_context.equals(o.search_request_context);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message where 0 means not yet computed; a hash
    // that really works out to 0 is simply recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rsp_info != null ? rsp_info.hashCode() : 0);
      result = result * 37 + (feed_info != null ? feed_info.hashCode() : 0);
      result = result * 37 + (ad_empty_info != null ? ad_empty_info.hashCode() : 0);
      result = result * 37 + (show_duration != null ? show_duration.hashCode() : 0);
      // Each step multiplies by 37 before adding, e.g. a running value of 2 followed by a field
      // hash of 5 becomes 2*37+5 = 79; null fields add 0.
      result = result * 37 + search_request_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rsp_info != null) builder.append(", rsp_info=").append(rsp_info);
    if (feed_info != null) builder.append(", feed_info=").append(feed_info);
    if (ad_empty_info != null) builder.append(", ad_empty_info=").append(ad_empty_info);
    if (show_duration != null) builder.append(", show_duration=").append(show_duration);
    if (!search_request_context.isEmpty()) builder.append(", search_request_context=").append(search_request_context);
    // Each present field was prefixed with a comma and space, and the first two characters are
    // replaced by the class name: with only show_duration = 5 the text ", show_duration=5" becomes
    // "AdSearchPageFeedResponse{show_duration=5}", and with nothing set the result is
    // "AdSearchPageFeedResponse{}".
    return builder.replace(0, 2, "AdSearchPageFeedResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdSearchPageFeedResponse, Builder> {
    public AdResponseInfo rsp_info;

    public AdFeedInfo feed_info;

    public AdEmptyInfo ad_empty_info;

    public Integer show_duration;

    public Map<String, String> search_request_context;

    /**
     * Starts with an empty mutable map so decode can putAll entries into it directly and build
     * never receives a null map.
     */
    public Builder() {
      search_request_context = Internal.newMutableMap();
    }

    /**
     * 通用响应信息
     */
    public Builder rsp_info(AdResponseInfo rsp_info) {
      this.rsp_info = rsp_info;
      return this;
    }

    /**
     * 广告信息
     */
    public Builder feed_info(AdFeedInfo feed_info) {
      this.feed_info = feed_info;
      return this;
    }

    /**
     * 兜底广告信息
     */
    public Builder ad_empty_info(AdEmptyInfo ad_empty_info) {
      this.ad_empty_info = ad_empty_info;
      return this;
    }

    /**
     * 展示时长
     */
    public Builder show_duration(Integer show_duration) {
      this.show_duration = show_duration;
      return this;
    }

    public Builder search_request_context(Map<String, String> search_request_context) {
      // Rejects a map containing null keys or values; the map is then kept by reference, not
      // copied, until build makes its immutable copy.
      Internal.checkElementsNotNull(search_request_context);
      this.search_request_context = search_request_context;
      return this;
    }

    @Override
    public AdSearchPageFeedResponse build() {
      return new AdSearchPageFeedResponse(rsp_info, feed_info, ad_empty_info, show_duration, search_request_context, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdSearchPageFeedResponse extends ProtoAdapter<AdSearchPageFeedResponse> {
    /**
     * Map adapter for tag 5, created once per adapter and reused; each entry is encoded as its own
     * tag-5 record holding a string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> search_request_context;

    public ProtoAdapter_AdSearchPageFeedResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AdSearchPageFeedResponse.class);
      this.search_request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(AdSearchPageFeedResponse value) {
      // Must count exactly the bytes encode writes: null optional fields add nothing, the map adds
      // one tagged record per pair, and unknown fields add their raw size.
      return (value.rsp_info != null ? AdResponseInfo.ADAPTER.encodedSizeWithTag(1, value.rsp_info) : 0)
          + (value.feed_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(2, value.feed_info) : 0)
          + (value.ad_empty_info != null ? AdEmptyInfo.ADAPTER.encodedSizeWithTag(3, value.ad_empty_info) : 0)
          + (value.show_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.show_duration) : 0)
          + this.search_request_context.encodedSizeWithTag(5, value.search_request_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSearchPageFeedResponse value) throws IOException {
      if (value.rsp_info != null) AdResponseInfo.ADAPTER.encodeWithTag(writer, 1, value.rsp_info);
      if (value.feed_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 2, value.feed_info);
      if (value.ad_empty_info != null) AdEmptyInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_empty_info);
      if (value.show_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.show_duration);
      this.search_request_context.encodeWithTag(writer, 5, value.search_request_context);
      // Unknown fields from decoding are appended after the known ones, preserving tags this class
      // does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSearchPageFeedResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are consumed, ending the loop; fields may
      // arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1, 2, 3 or 4 overwrites the earlier value through the setter, so the
          // last occurrence wins.
          case 1: builder.rsp_info(AdResponseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.feed_info(AdFeedInfo.ADAPTER.decode(reader)); break;
          case 3: builder.ad_empty_info(AdEmptyInfo.ADAPTER.decode(reader)); break;
          case 4: builder.show_duration(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-5 record decodes to a single entry and is merged into the Builder's map; a
          // repeated key keeps the later value.
          case 5: builder.search_request_context.putAll(this.search_request_context.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored so
            // encode can write them back.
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
    public AdSearchPageFeedResponse redact(AdSearchPageFeedResponse value) {
      // Works on a fresh Builder copy, redacting the three nested messages; show_duration and
      // search_request_context are carried over unchanged and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.rsp_info != null) builder.rsp_info = AdResponseInfo.ADAPTER.redact(builder.rsp_info);
      if (builder.feed_info != null) builder.feed_info = AdFeedInfo.ADAPTER.redact(builder.feed_info);
      if (builder.ad_empty_info != null) builder.ad_empty_info = AdEmptyInfo.ADAPTER.redact(builder.ad_empty_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
