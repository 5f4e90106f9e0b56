/*
 * Defines an immutable protocol-buffer message, built on the Wire library, that carries one page
 * of link-mic anchor entries together with paging, polling, error and shield data. Instances come
 * either from the Builder, whose build passes its fields to the full constructor, or from the
 * nested adapter, whose decode reads tagged fields from a ProtoReader into a fresh Builder. The
 * adapter's encodedSize and encode walk the same fields in tag order 1 to 10 and must stay in
 * step, then both account for the preserved unknown fields. newBuilder reverses build so a message
 * can be copied and edited, and redact relies on that copy.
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

public final class LiveLinkMicAnchorListResponse extends Message<LiveLinkMicAnchorListResponse, LiveLinkMicAnchorListResponse.Builder> {
  /**
   * The one shared adapter for this type; the constructor hands it to the Message superclass, so
   * serialization of any instance goes through the nested adapter class below.
   */
  public static final ProtoAdapter<LiveLinkMicAnchorListResponse> ADAPTER = new ProtoAdapter_LiveLinkMicAnchorListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply these defaults, so a field absent from the input
   * stays null in the message rather than taking these values.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final Long DEFAULT_POLLING_INTERVAL = 0L;

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_PAGE_TITLE = "";

  public static final String DEFAULT_ERROR_MSG = "";

  public static final LiveMicShieldType DEFAULT_SHIELD_TYPE = LiveMicShieldType.LIVE_MIC_SHIELD_TYPE_DEFAULT;

  public static final Integer DEFAULT_MULTI_LINK_MIC_MAX_INVITE_COUNT = 0;

  /**
   * 页面标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_title;

  /**
   * 连麦主播信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LiveLinkMicAnchorInfo> link_anchor_list;

  /**
   * 页面 context
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 是否下一页
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 轮询间隔
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long polling_interval;

  /**
   * 返回码
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  /**
   * 错误信息
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * 屏蔽类型
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.LiveMicShieldType#ADAPTER"
  )
  public final LiveMicShieldType shield_type;

  /**
   * 连麦中主播信息
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LiveLinkMicAnchorInfo> current_link_anchor_list;

  /**
   * 多人连麦可邀请的总人数
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer multi_link_mic_max_invite_count;

  public LiveLinkMicAnchorListResponse(String page_title, List<LiveLinkMicAnchorInfo> link_anchor_list, Map<String, String> page_context, Boolean has_next_page, Long polling_interval, Integer error_code, String error_msg, LiveMicShieldType shield_type, List<LiveLinkMicAnchorInfo> current_link_anchor_list, Integer multi_link_mic_max_invite_count) {
    // Delegates with ByteString.EMPTY, so a message built this way has no unknown fields and
    // compares equal only to messages that also carry none.
    this(page_title, link_anchor_list, page_context, has_next_page, polling_interval, error_code, error_msg, shield_type, current_link_anchor_list, multi_link_mic_max_invite_count, ByteString.EMPTY);
  }

  public LiveLinkMicAnchorListResponse(String page_title, List<LiveLinkMicAnchorInfo> link_anchor_list, Map<String, String> page_context, Boolean has_next_page, Long polling_interval, Integer error_code, String error_msg, LiveMicShieldType shield_type, List<LiveLinkMicAnchorInfo> current_link_anchor_list, Integer multi_link_mic_max_invite_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_title = page_title;
    // Internal.immutableCopyOf rejects a null list with a NullPointerException naming the field
    // and stores an unmodifiable copy, so later changes to the caller's or builder's list cannot
    // reach the message; because of this the three collection fields are never null, which equals,
    // hashCode and toString depend on.
    this.link_anchor_list = Internal.immutableCopyOf("link_anchor_list", link_anchor_list);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_next_page = has_next_page;
    this.polling_interval = polling_interval;
    this.error_code = error_code;
    this.error_msg = error_msg;
    this.shield_type = shield_type;
    this.current_link_anchor_list = Internal.immutableCopyOf("current_link_anchor_list", current_link_anchor_list);
    this.multi_link_mic_max_invite_count = multi_link_mic_max_invite_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_title = page_title;
    // Internal.copyOf gives the builder a mutable copy, so adding to or clearing the builder's
    // collections leaves this message's unmodifiable ones untouched.
    builder.link_anchor_list = Internal.copyOf("link_anchor_list", link_anchor_list);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.has_next_page = has_next_page;
    builder.polling_interval = polling_interval;
    builder.error_code = error_code;
    builder.error_msg = error_msg;
    builder.shield_type = shield_type;
    builder.current_link_anchor_list = Internal.copyOf("current_link_anchor_list", current_link_anchor_list);
    builder.multi_link_mic_max_invite_count = multi_link_mic_max_invite_count;
    // Carries the unknown fields across, so a message decoded with unrecognized tags keeps them
    // after a newBuilder and build round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicAnchorListResponse)) return false;
    LiveLinkMicAnchorListResponse o = (LiveLinkMicAnchorListResponse) other;
    // Unknown fields take part in equality, so two messages that differ only in unrecognized tags
    // are unequal; scalar fields go through the null-safe Internal.equals, while the collections
    // are compared directly because the constructor guarantees they are non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_title, o.page_title)
        && link_anchor_list.equals(o.link_anchor_list)
        && page_context.equals(o.page_context)
        && Internal.equals(has_next_page, o.has_next_page)
        && Internal.equals(polling_interval, o.polling_interval)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(shield_type, o.shield_type)
        && current_link_anchor_list.equals(o.current_link_anchor_list)
        && Internal.equals(multi_link_mic_max_invite_count, o.multi_link_mic_max_invite_count);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed; a message whose real hash happens to be 0 is recomputed on every call, which gives
    // the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // scalar counting as 0, so field order matters to the result.
      result = result * 37 + (page_title != null ? page_title.hashCode() : 0);
      result = result * 37 + link_anchor_list.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + (polling_interval != null ? polling_interval.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      result = result * 37 + (shield_type != null ? shield_type.hashCode() : 0);
      result = result * 37 + current_link_anchor_list.hashCode();
      result = result * 37 + (multi_link_mic_max_invite_count != null ? multi_link_mic_max_invite_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every field that is present is appended with a leading comma and space; null scalars and
    // empty collections are left out.
    if (page_title != null) builder.append(", page_title=").append(page_title);
    if (!link_anchor_list.isEmpty()) builder.append(", link_anchor_list=").append(link_anchor_list);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (polling_interval != null) builder.append(", polling_interval=").append(polling_interval);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (shield_type != null) builder.append(", shield_type=").append(shield_type);
    if (!current_link_anchor_list.isEmpty()) builder.append(", current_link_anchor_list=").append(current_link_anchor_list);
    if (multi_link_mic_max_invite_count != null) builder.append(", multi_link_mic_max_invite_count=").append(multi_link_mic_max_invite_count);
    // Replaces the first leading comma and space with the type name and brace; for example, with
    // only error_code set to 5 the text ", error_code=5" becomes
    // "LiveLinkMicAnchorListResponse{error_code=5}", and when nothing is set the empty buffer
    // becomes "LiveLinkMicAnchorListResponse{}" because replace clamps the end index.
    return builder.replace(0, 2, "LiveLinkMicAnchorListResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message; its fields are public so decode can add list and map
   * entries directly, and nothing is checked or copied until build.
   */
  public static final class Builder extends Message.Builder<LiveLinkMicAnchorListResponse, Builder> {
    public String page_title;

    public List<LiveLinkMicAnchorInfo> link_anchor_list;

    public Map<String, String> page_context;

    public Boolean has_next_page;

    public Long polling_interval;

    public Integer error_code;

    public String error_msg;

    public LiveMicShieldType shield_type;

    public List<LiveLinkMicAnchorInfo> current_link_anchor_list;

    public Integer multi_link_mic_max_invite_count;

    /**
     * Starts the three collections empty and mutable so decode can append to them at once, and
     * build receives non-null collections unless a caller assigns null to the public fields.
     */
    public Builder() {
      link_anchor_list = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      current_link_anchor_list = Internal.newMutableList();
    }

    /**
     * 页面标题
     */
    public Builder page_title(String page_title) {
      this.page_title = page_title;
      return this;
    }

    /**
     * 连麦主播信息
     */
    public Builder link_anchor_list(List<LiveLinkMicAnchorInfo> link_anchor_list) {
      // Rejects a null list or a list holding a null element before storing it; the list is kept
      // by reference, so later edits to it by the caller still show up until build copies it.
      Internal.checkElementsNotNull(link_anchor_list);
      this.link_anchor_list = link_anchor_list;
      return this;
    }

    /**
     * 页面 context
     */
    public Builder page_context(Map<String, String> page_context) {
      // Applies the same null check to the map's keys and values, storing the map by reference
      // until build copies it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 是否下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 轮询间隔
     */
    public Builder polling_interval(Long polling_interval) {
      this.polling_interval = polling_interval;
      return this;
    }

    /**
     * 返回码
     */
    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    /**
     * 错误信息
     */
    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    /**
     * 屏蔽类型
     */
    public Builder shield_type(LiveMicShieldType shield_type) {
      this.shield_type = shield_type;
      return this;
    }

    /**
     * 连麦中主播信息
     */
    public Builder current_link_anchor_list(List<LiveLinkMicAnchorInfo> current_link_anchor_list) {
      Internal.checkElementsNotNull(current_link_anchor_list);
      this.current_link_anchor_list = current_link_anchor_list;
      return this;
    }

    /**
     * 多人连麦可邀请的总人数
     */
    public Builder multi_link_mic_max_invite_count(Integer multi_link_mic_max_invite_count) {
      this.multi_link_mic_max_invite_count = multi_link_mic_max_invite_count;
      return this;
    }

    @Override
    public LiveLinkMicAnchorListResponse build() {
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields,
      // including values kept by decode for unrecognized tags or enum numbers.
      return new LiveLinkMicAnchorListResponse(page_title, link_anchor_list, page_context, has_next_page, polling_interval, error_code, error_msg, shield_type, current_link_anchor_list, multi_link_mic_max_invite_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveLinkMicAnchorListResponse extends ProtoAdapter<LiveLinkMicAnchorListResponse> {
    /**
     * One map adapter, reused for the size, encode and decode of tag 3; it treats each key and
     * value pair as its own tag-3 entry on the wire.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);


    public ProtoAdapter_LiveLinkMicAnchorListResponse() {
      // LENGTH_DELIMITED is the wire type this message uses when it is nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAnchorListResponse.class);
    }

    @Override
    public int encodedSize(LiveLinkMicAnchorListResponse value) {
      // Null scalars add 0 bytes, matching encode, which skips them; the repeated and map adapters
      // add 0 for empty collections, and the total must equal what encode writes.
      return (value.page_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_title) : 0)
          + LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.link_anchor_list)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_next_page) : 0)
          + (value.polling_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.polling_interval) : 0)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.error_code) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.error_msg) : 0)
          + (value.shield_type != null ? LiveMicShieldType.ADAPTER.encodedSizeWithTag(8, value.shield_type) : 0)
          + LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.current_link_anchor_list)
          + (value.multi_link_mic_max_invite_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.multi_link_mic_max_invite_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicAnchorListResponse value) throws IOException {
      if (value.page_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_title);
      // Writes one tag-2 entry per element in list order; an empty list writes nothing.
      LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.link_anchor_list);
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_next_page);
      if (value.polling_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.polling_interval);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.error_code);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.error_msg);
      if (value.shield_type != null) LiveMicShieldType.ADAPTER.encodeWithTag(writer, 8, value.shield_type);
      LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.current_link_anchor_list);
      if (value.multi_link_mic_max_invite_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.multi_link_mic_max_invite_count);
      // Unknown fields are written last as their raw bytes, so their original tags and values come
      // out unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicAnchorListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds and must be passed back to
      // endMessage once the loop has consumed every tag.
      long token = reader.beginMessage();
      // nextTag returns -1 when the current message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a scalar tag that appears more than once, each occurrence overwrites the last, so
          // the final value wins.
          case 1: builder.page_title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 occurrence appends one decoded entry, so the list keeps wire order and may
          // contain repeats.
          case 2: builder.link_anchor_list.add(LiveLinkMicAnchorInfo.ADAPTER.decode(reader)); break;
          // Each tag-3 occurrence decodes to a map that putAll merges in, so a key seen again
          // replaces its earlier value.
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.polling_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 8: {
            // A number that is not a known LiveMicShieldType constant throws here; the catch keeps
            // it as an unknown varint under tag 8 so re-encoding preserves the number, while
            // shield_type keeps whatever it held before.
            try {
              builder.shield_type(LiveMicShieldType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.current_link_anchor_list.add(LiveLinkMicAnchorInfo.ADAPTER.decode(reader)); break;
          case 10: builder.multi_link_mic_max_invite_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read in its own wire encoding and stored as an unknown field
            // rather than dropped, so newer senders' fields survive a decode and encode round
            // trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build copies the collections into unmodifiable ones and attaches the gathered unknown
      // fields.
      return builder.build();
    }

    @Override
    public LiveLinkMicAnchorListResponse redact(LiveLinkMicAnchorListResponse value) {
      // Works on a builder copy, so the original message is unchanged; nested anchor entries in
      // both lists are redacted by their own adapter and unknown fields are dropped, while the
      // scalar fields and the page_context map are copied across as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.link_anchor_list, LiveLinkMicAnchorInfo.ADAPTER);
      Internal.redactElements(builder.current_link_anchor_list, LiveLinkMicAnchorInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
