/*
 * Holds one page of watch-record results as an immutable protobuf message and converts it to and
 * from wire bytes through Wire. Decoding goes through ADAPTER, which feeds each tag into a Builder
 * and then calls build(). Encoding writes the fields back in tag order 1 to 7, followed by any
 * unknown fields. A scalar field stays null when its tag never arrived. To change a message, call
 * newBuilder(), set fields and build a new one.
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
 * 最新观看记录结构
 */
public final class WatchRecordListV1Response extends Message<WatchRecordListV1Response, WatchRecordListV1Response.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WatchRecordListV1Response> ADAPTER = new ProtoAdapter_WatchRecordListV1Response();

  /**
   * Nothing in this class fills a null field with these defaults, so a null field means the tag
   * was absent and a caller wanting the default must substitute it.
   */
  public static final Long DEFAULT_DATA_VERSION = 0L;

  public static final String DEFAULT_PAGE_CONTEXT = "";

  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final Boolean DEFAULT_IS_UPDATE_ALL = false;

  public static final Long DEFAULT_LAST_CLEAR_ALL_TIME_INTERVAL = 0L;

  /**
   * 数据版本
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long data_version;

  /**
   * 游标翻页的上下文
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_context;

  /**
   * 是否还有下一页
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * Records for this page, in the order their tag-4 entries arrived on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WatchRecordV1> record_list;

  /**
   * 是否全量更新
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_update_all;

  /**
   * 上次清空时间戳
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long last_clear_all_time_interval;

  /**
   * 需要删除的记录列表
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WatchRecordV1> delete_list;

  public WatchRecordListV1Response(Long data_version, String page_context, Boolean has_next_page,
      List<WatchRecordV1> record_list, Boolean is_update_all, Long last_clear_all_time_interval,
      List<WatchRecordV1> delete_list) {
    this(data_version, page_context, has_next_page, record_list, is_update_all, last_clear_all_time_interval, delete_list, ByteString.EMPTY);
  }

  public WatchRecordListV1Response(Long data_version, String page_context, Boolean has_next_page,
      List<WatchRecordV1> record_list, Boolean is_update_all, Long last_clear_all_time_interval,
      List<WatchRecordV1> delete_list, ByteString unknownFields) {
    // Message keeps the unknown fields for unknownFields() and provides the hashCode cache field
    // used below.
    super(ADAPTER, unknownFields);
    this.data_version = data_version;
    this.page_context = page_context;
    this.has_next_page = has_next_page;
    this.record_list = Internal.immutableCopyOf("record_list", record_list);
    this.is_update_all = is_update_all;
    this.last_clear_all_time_interval = last_clear_all_time_interval;
    this.delete_list = Internal.immutableCopyOf("delete_list", delete_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.data_version = data_version;
    builder.page_context = page_context;
    builder.has_next_page = has_next_page;
    builder.record_list = Internal.copyOf("record_list", record_list);
    builder.is_update_all = is_update_all;
    builder.last_clear_all_time_interval = last_clear_all_time_interval;
    builder.delete_list = Internal.copyOf("delete_list", delete_list);
    // Unknown fields go into the builder too, so a decode, modify and build round trip keeps tags
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchRecordListV1Response)) return false;
    WatchRecordListV1Response o = (WatchRecordListV1Response) other;
    // Unknown fields count toward equality, so messages with the same known fields but different
    // unknown bytes are not equal; lists compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(data_version, o.data_version)
        && Internal.equals(page_context, o.page_context)
        && Internal.equals(has_next_page, o.has_next_page)
        && record_list.equals(o.record_list)
        && Internal.equals(is_update_all, o.is_update_all)
        && Internal.equals(last_clear_all_time_interval, o.last_clear_all_time_interval)
        && delete_list.equals(o.delete_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 recomputes it on each call, which returns the same value
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; a running
      // value of 2 with data_version null becomes 74.
      result = result * 37 + (data_version != null ? data_version.hashCode() : 0);
      result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + record_list.hashCode();
      result = result * 37 + (is_update_all != null ? is_update_all.hashCode() : 0);
      result = result * 37 + (last_clear_all_time_interval != null ? last_clear_all_time_interval.hashCode() : 0);
      result = result * 37 + delete_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (data_version != null) builder.append(", data_version=").append(data_version);
    if (page_context != null) builder.append(", page_context=").append(page_context);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!record_list.isEmpty()) builder.append(", record_list=").append(record_list);
    if (is_update_all != null) builder.append(", is_update_all=").append(is_update_all);
    if (last_clear_all_time_interval != null) builder.append(", last_clear_all_time_interval=").append(last_clear_all_time_interval);
    if (!delete_list.isEmpty()) builder.append(", delete_list=").append(delete_list);
    // Each present field was appended with a leading comma and space, and replace swaps the first
    // of these for the class name: ", data_version=5" becomes
    // "WatchRecordListV1Response{data_version=5}", and an empty buffer becomes
    // "WatchRecordListV1Response{}".
    return builder.replace(0, 2, "WatchRecordListV1Response{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WatchRecordListV1Response, Builder> {
    public Long data_version;

    public String page_context;

    public Boolean has_next_page;

    public List<WatchRecordV1> record_list;

    public Boolean is_update_all;

    public Long last_clear_all_time_interval;

    public List<WatchRecordV1> delete_list;

    /**
     * The lists start out non-null so that decode can call add on them directly.
     */
    public Builder() {
      record_list = Internal.newMutableList();
      delete_list = Internal.newMutableList();
    }

    /**
     * 数据版本
     */
    public Builder data_version(Long data_version) {
      this.data_version = data_version;
      return this;
    }

    /**
     * 游标翻页的上下文
     */
    public Builder page_context(String page_context) {
      this.page_context = page_context;
      return this;
    }

    /**
     * 是否还有下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * Rejects null elements, then keeps the caller's list object itself, so edits to that list
     * before build() show up in the built message.
     */
    public Builder record_list(List<WatchRecordV1> record_list) {
      Internal.checkElementsNotNull(record_list);
      this.record_list = record_list;
      return this;
    }

    /**
     * 是否全量更新
     */
    public Builder is_update_all(Boolean is_update_all) {
      this.is_update_all = is_update_all;
      return this;
    }

    /**
     * 上次清空时间戳
     */
    public Builder last_clear_all_time_interval(Long last_clear_all_time_interval) {
      this.last_clear_all_time_interval = last_clear_all_time_interval;
      return this;
    }

    /**
     * 需要删除的记录列表
     */
    public Builder delete_list(List<WatchRecordV1> delete_list) {
      Internal.checkElementsNotNull(delete_list);
      this.delete_list = delete_list;
      return this;
    }

    @Override
    public WatchRecordListV1Response build() {
      // Unknown fields gathered by addUnknownField during decode, or carried in by newBuilder, are
      // passed to the message here.
      return new WatchRecordListV1Response(data_version, page_context, has_next_page, record_list, is_update_all, last_clear_all_time_interval, delete_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WatchRecordListV1Response extends ProtoAdapter<WatchRecordListV1Response> {
    public ProtoAdapter_WatchRecordListV1Response() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchRecordListV1Response.class);
    }

    @Override
    public int encodedSize(WatchRecordListV1Response value) {
      // This must match encode exactly: a scalar counts only when it is non-null, mirroring
      // encode's null checks, and unknown fields add their raw byte length because they are
      // written verbatim.
      return (value.data_version != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.data_version) : 0)
          + (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_context) : 0)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0)
          + WatchRecordV1.ADAPTER.asRepeated().encodedSizeWithTag(4, value.record_list)
          + (value.is_update_all != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_update_all) : 0)
          + (value.last_clear_all_time_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.last_clear_all_time_interval) : 0)
          + WatchRecordV1.ADAPTER.asRepeated().encodedSizeWithTag(7, value.delete_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchRecordListV1Response value) throws IOException {
      if (value.data_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.data_version);
      if (value.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_context);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
      // Lists are written without a null check, and each WatchRecordV1 becomes its own tag-4
      // entry.
      WatchRecordV1.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.record_list);
      if (value.is_update_all != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_update_all);
      if (value.last_clear_all_time_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.last_clear_all_time_interval);
      WatchRecordV1.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.delete_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchRecordListV1Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must get this same token after the loop; nextTag returns -1 once this message's
      // end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice calls its setter twice, so the later value wins: tag-1 entries
          // of 3 and then 8 leave data_version at 8.
          case 1: builder.data_version(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          // Repeated tags append, so three tag-4 entries produce a three-element record_list in
          // stream order.
          case 4: builder.record_list.add(WatchRecordV1.ADAPTER.decode(reader)); break;
          case 5: builder.is_update_all(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.last_clear_all_time_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.delete_list.add(WatchRecordV1.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with their wire encoding and stored rather than dropped, so
            // encoding the message again writes them back.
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
    public WatchRecordListV1Response redact(WatchRecordListV1Response value) {
      // Each WatchRecordV1 in both lists is redacted by its own adapter and the unknown fields are
      // dropped, while the scalar fields are carried over unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.record_list, WatchRecordV1.ADAPTER);
      Internal.redactElements(builder.delete_list, WatchRecordV1.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
