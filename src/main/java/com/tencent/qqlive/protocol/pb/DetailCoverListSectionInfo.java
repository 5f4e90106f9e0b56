/*
 * Groups four nested section messages (base info, UI info, next-page and previous-page info) with
 * a focus key string and a map from int32 keys to Operation messages, as one immutable protobuf
 * message. Instances come from the Builder or from the nested adapter's decode, which fills a
 * Builder tag by tag and then calls build(). The constructor makes an immutable copy of the map
 * and newBuilder makes a mutable copy back, so a message and its builders never share one map.
 * Sizing, encoding and redaction hand each nested field to the ADAPTER of its own message type.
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

public final class DetailCoverListSectionInfo extends Message<DetailCoverListSectionInfo, DetailCoverListSectionInfo.Builder> {
  public static final ProtoAdapter<DetailCoverListSectionInfo> ADAPTER = new ProtoAdapter_DetailCoverListSectionInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_FOCUS_VIDEO_SECTION_KEY = "";

  /**
   * Nested message fields are null when absent; unlike the map, they have no empty default.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailCoverSectionBaseInfo#ADAPTER"
  )
  public final DetailCoverSectionBaseInfo base_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionUIInfo#ADAPTER"
  )
  public final DetailSectionUIInfo ui_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER"
  )
  public final DetailSectionNextPageInfo next_page_info;

  /**
   * Never null on a built message, because the constructor copies it and an absent field becomes
   * an empty map. On the wire each entry is its own tag-4 record holding one key and one value.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String focus_video_section_key;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER"
  )
  public final DetailSectionPrePageInfo pre_page_info;

  /**
   * Convenience constructor for callers with no unknown fields; it passes an empty byte string.
   */
  public DetailCoverListSectionInfo(DetailCoverSectionBaseInfo base_info,
      DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info,
      Map<Integer, Operation> operation_map, String focus_video_section_key,
      DetailSectionPrePageInfo pre_page_info) {
    this(base_info, ui_info, next_page_info, operation_map, focus_video_section_key, pre_page_info, ByteString.EMPTY);
  }

  public DetailCoverListSectionInfo(DetailCoverSectionBaseInfo base_info,
      DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info,
      Map<Integer, Operation> operation_map, String focus_video_section_key,
      DetailSectionPrePageInfo pre_page_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.ui_info = ui_info;
    this.next_page_info = next_page_info;
    // immutableCopyOf throws a NullPointerException naming operation_map when given null. Because
    // it copies, later changes to the caller's map do not show through.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.focus_video_section_key = focus_video_section_key;
    this.pre_page_info = pre_page_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.ui_info = ui_info;
    builder.next_page_info = next_page_info;
    // A mutable copy, so edits made through the builder leave this message's map untouched.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.focus_video_section_key = focus_video_section_key;
    builder.pre_page_info = pre_page_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailCoverListSectionInfo)) return false;
    DetailCoverListSectionInfo o = (DetailCoverListSectionInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(ui_info, o.ui_info)
        && Internal.equals(next_page_info, o.next_page_info)
        && operation_map.equals(o.operation_map)
        && Internal.equals(focus_video_section_key, o.focus_video_section_key)
        && Internal.equals(pre_page_info, o.pre_page_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
      result = result * 37 + (next_page_info != null ? next_page_info.hashCode() : 0);
      // A map's hash is the sum of its entry hashes, so iteration order does not change the
      // result.
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + (focus_video_section_key != null ? focus_video_section_key.hashCode() : 0);
      result = result * 37 + (pre_page_info != null ? pre_page_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (ui_info != null) builder.append(", ui_info=").append(ui_info);
    if (next_page_info != null) builder.append(", next_page_info=").append(next_page_info);
    // An empty map is left out of the text, just as null fields are.
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (focus_video_section_key != null) builder.append(", focus_video_section_key=").append(focus_video_section_key);
    if (pre_page_info != null) builder.append(", pre_page_info=").append(pre_page_info);
    return builder.replace(0, 2, "DetailCoverListSectionInfo{").append('}').toString();
  }

  /**
   * Starts with an empty mutable map, so decode can putAll into it without a null check.
   */
  public static final class Builder extends Message.Builder<DetailCoverListSectionInfo, Builder> {
    public DetailCoverSectionBaseInfo base_info;

    public DetailSectionUIInfo ui_info;

    public DetailSectionNextPageInfo next_page_info;

    public Map<Integer, Operation> operation_map;

    public String focus_video_section_key;

    public DetailSectionPrePageInfo pre_page_info;

    public Builder() {
      operation_map = Internal.newMutableMap();
    }

    public Builder base_info(DetailCoverSectionBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder ui_info(DetailSectionUIInfo ui_info) {
      this.ui_info = ui_info;
      return this;
    }

    public Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
      this.next_page_info = next_page_info;
      return this;
    }

    /**
     * checkElementsNotNull rejects a map holding a null key or value. The map itself is kept by
     * reference until build() copies it.
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    public Builder focus_video_section_key(String focus_video_section_key) {
      this.focus_video_section_key = focus_video_section_key;
      return this;
    }

    public Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
      this.pre_page_info = pre_page_info;
      return this;
    }

    @Override
    public DetailCoverListSectionInfo build() {
      return new DetailCoverListSectionInfo(base_info, ui_info, next_page_info, operation_map, focus_video_section_key, pre_page_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DetailCoverListSectionInfo extends ProtoAdapter<DetailCoverListSectionInfo> {
    /**
     * Built once per adapter instance. It treats each entry as a small nested message of an int32
     * key and an Operation value.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    public ProtoAdapter_DetailCoverListSectionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailCoverListSectionInfo.class);
    }

    @Override
    public int encodedSize(DetailCoverListSectionInfo value) {
      return (value.base_info != null ? DetailCoverSectionBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.ui_info != null ? DetailSectionUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
          + (value.next_page_info != null ? DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(3, value.next_page_info) : 0)
          + operation_map.encodedSizeWithTag(4, value.operation_map)
          + (value.focus_video_section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.focus_video_section_key) : 0)
          + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(6, value.pre_page_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailCoverListSectionInfo value) throws IOException {
      if (value.base_info != null) DetailCoverSectionBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.ui_info != null) DetailSectionUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
      if (value.next_page_info != null) DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 3, value.next_page_info);
      // Entries are written in the map's iteration order, one tag-4 record each.
      operation_map.encodeWithTag(writer, 4, value.operation_map);
      if (value.focus_video_section_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.focus_video_section_key);
      if (value.pre_page_info != null) DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 6, value.pre_page_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailCoverListSectionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_info(DetailCoverSectionBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.ui_info(DetailSectionUIInfo.ADAPTER.decode(reader)); break;
          case 3: builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader)); break;
          // Each tag-4 record decodes to a one-entry map that putAll merges in, so a key seen
          // twice keeps the later value. For example, records (7, A) then (7, B) leave 7 mapped to
          // B.
          case 4: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 5: builder.focus_video_section_key(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is kept as an unknown field so re-encoding preserves it.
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
    public DetailCoverListSectionInfo redact(DetailCoverListSectionInfo value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted through its own adapter, which decides what its own
      // redaction removes.
      if (builder.base_info != null) builder.base_info = DetailCoverSectionBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.ui_info != null) builder.ui_info = DetailSectionUIInfo.ADAPTER.redact(builder.ui_info);
      if (builder.next_page_info != null) builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
      // redactElements swaps each map value for its redacted form in place. That mutates only the
      // builder's copy made by newBuilder, never the original message's map.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      if (builder.pre_page_info != null) builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
      // Unknown fields are dropped because redaction cannot know what they hold.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
