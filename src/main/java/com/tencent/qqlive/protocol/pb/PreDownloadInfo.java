/*
 * Wire protobuf message that carries device storage figures, a list of pre-download task items,
 * string extension pairs and an integer request timing. Instances are produced either by the
 * Builder or by ProtoAdapter_PreDownloadInfo.decode, which fills a Builder field by field and then
 * calls build. encode writes tags 1 to 7 in order and then the preserved unknown bytes.
 * encodedSize must add up exactly the same pieces so that the writer's length prefix matches.
 * newBuilder turns a message back into a mutable Builder, and redact uses it to redact nested
 * items and drop unknown fields.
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

public final class PreDownloadInfo extends Message<PreDownloadInfo, PreDownloadInfo.Builder> {
  /**
   * Shared adapter passed to every instance through super(ADAPTER, ...), so encoding any
   * PreDownloadInfo runs the nested adapter class below.
   */
  public static final ProtoAdapter<PreDownloadInfo> ADAPTER = new ProtoAdapter_PreDownloadInfo();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves an absent scalar field null rather than filling in these constants; they only
   * hold the zero value a caller can fall back to.
   */
  public static final Long DEFAULT_TOTAL_STORAGE_SPACE = 0L;

  public static final Long DEFAULT_FREE_STORAGE_SPACE = 0L;

  public static final Long DEFAULT_TOTAL_CACHE_STORAGE_SPACE = 0L;

  public static final Long DEFAULT_FREE_CACHE_STORAGE_SPACE = 0L;

  public static final Integer DEFAULT_REQUEST_TIMING = 0;

  /**
   * 设备存储空间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_storage_space;

  /**
   * 设备剩余可用存储空间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long free_storage_space;

  /**
   * 缓存区总存储空间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_cache_storage_space;

  /**
   * 缓存区剩余可用空间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long free_cache_storage_space;

  /**
   * 预下载视频信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.PreDownloadKVTaskItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PreDownloadKVTaskItem> pre_download_items;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext_info;

  /**
   * 请求时机,{@link PreDownloadRequestTiming}枚举
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_timing;

  /**
   * Constructor for messages with no unknown fields; it passes ByteString.EMPTY as the
   * unknown-field bytes.
   */
  public PreDownloadInfo(Long total_storage_space, Long free_storage_space,
      Long total_cache_storage_space, Long free_cache_storage_space,
      List<PreDownloadKVTaskItem> pre_download_items, Map<String, String> ext_info,
      Integer request_timing) {
    this(total_storage_space, free_storage_space, total_cache_storage_space, free_cache_storage_space, pre_download_items, ext_info, request_timing, ByteString.EMPTY);
  }

  public PreDownloadInfo(Long total_storage_space, Long free_storage_space,
      Long total_cache_storage_space, Long free_cache_storage_space,
      List<PreDownloadKVTaskItem> pre_download_items, Map<String, String> ext_info,
      Integer request_timing, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_storage_space = total_storage_space;
    this.free_storage_space = free_storage_space;
    this.total_cache_storage_space = total_cache_storage_space;
    this.free_cache_storage_space = free_cache_storage_space;
    // equals, hashCode and toString call methods on pre_download_items and ext_info without null
    // checks, so both must be non-null after this step, while the scalar fields may stay null.
    this.pre_download_items = Internal.immutableCopyOf("pre_download_items", pre_download_items);
    this.ext_info = Internal.immutableCopyOf("ext_info", ext_info);
    this.request_timing = request_timing;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_storage_space = total_storage_space;
    builder.free_storage_space = free_storage_space;
    builder.total_cache_storage_space = total_cache_storage_space;
    builder.free_cache_storage_space = free_cache_storage_space;
    // Internal.copyOf gives the Builder its own mutable list and map, so adding to the builder's
    // collections does not change this message's collections.
    builder.pre_download_items = Internal.copyOf("pre_download_items", pre_download_items);
    builder.ext_info = Internal.copyOf("ext_info", ext_info);
    builder.request_timing = request_timing;
    // Carrying the unknown bytes over means a message rebuilt from this builder still re-encodes
    // the tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreDownloadInfo)) return false;
    PreDownloadInfo o = (PreDownloadInfo) other;
    // Unknown bytes take part in equality, so two messages with equal known fields still differ if
    // only one was decoded with extra tags; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_storage_space, o.total_storage_space)
        && Internal.equals(free_storage_space, o.free_storage_space)
        && Internal.equals(total_cache_storage_space, o.total_cache_storage_space)
        && Internal.equals(free_cache_storage_space, o.free_cache_storage_space)
        && pre_download_items.equals(o.pre_download_items)
        && ext_info.equals(o.ext_info)
        && Internal.equals(request_timing, o.request_timing);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that really is 0 is recomputed on every call. Each step multiplies by 37 and adds the
    // next field's hash, or 0 for a null scalar.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_storage_space != null ? total_storage_space.hashCode() : 0);
      result = result * 37 + (free_storage_space != null ? free_storage_space.hashCode() : 0);
      result = result * 37 + (total_cache_storage_space != null ? total_cache_storage_space.hashCode() : 0);
      result = result * 37 + (free_cache_storage_space != null ? free_cache_storage_space.hashCode() : 0);
      result = result * 37 + pre_download_items.hashCode();
      result = result * 37 + ext_info.hashCode();
      result = result * 37 + (request_timing != null ? request_timing.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_storage_space != null) builder.append(", total_storage_space=").append(total_storage_space);
    if (free_storage_space != null) builder.append(", free_storage_space=").append(free_storage_space);
    if (total_cache_storage_space != null) builder.append(", total_cache_storage_space=").append(total_cache_storage_space);
    if (free_cache_storage_space != null) builder.append(", free_cache_storage_space=").append(free_cache_storage_space);
    if (!pre_download_items.isEmpty()) builder.append(", pre_download_items=").append(pre_download_items);
    if (!ext_info.isEmpty()) builder.append(", ext_info=").append(ext_info);
    if (request_timing != null) builder.append(", request_timing=").append(request_timing);
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // with the class prefix removes the extra separator. With only request_timing 2, ",
    // request_timing=2" becomes "PreDownloadInfo{request_timing=2}", and an empty buffer becomes
    // "PreDownloadInfo{}".
    return builder.replace(0, 2, "PreDownloadInfo{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields can be set directly or through the chained setters; build
   * passes them, with the collected unknown fields, to the full constructor.
   */
  public static final class Builder extends Message.Builder<PreDownloadInfo, Builder> {
    public Long total_storage_space;

    public Long free_storage_space;

    public Long total_cache_storage_space;

    public Long free_cache_storage_space;

    public List<PreDownloadKVTaskItem> pre_download_items;

    public Map<String, String> ext_info;

    public Integer request_timing;

    /**
     * Starting with empty mutable collections lets decode call add and putAll on them without a
     * null check.
     */
    public Builder() {
      pre_download_items = Internal.newMutableList();
      ext_info = Internal.newMutableMap();
    }

    /**
     * 设备存储空间
     */
    public Builder total_storage_space(Long total_storage_space) {
      this.total_storage_space = total_storage_space;
      return this;
    }

    /**
     * 设备剩余可用存储空间
     */
    public Builder free_storage_space(Long free_storage_space) {
      this.free_storage_space = free_storage_space;
      return this;
    }

    /**
     * 缓存区总存储空间
     */
    public Builder total_cache_storage_space(Long total_cache_storage_space) {
      this.total_cache_storage_space = total_cache_storage_space;
      return this;
    }

    /**
     * 缓存区剩余可用空间
     */
    public Builder free_cache_storage_space(Long free_cache_storage_space) {
      this.free_cache_storage_space = free_cache_storage_space;
      return this;
    }

    /**
     * 预下载视频信息
     */
    public Builder pre_download_items(List<PreDownloadKVTaskItem> pre_download_items) {
      // Rejects a list that contains null elements and then stores the caller's list by reference,
      // so later changes to that list still show up in this builder until build runs.
      Internal.checkElementsNotNull(pre_download_items);
      this.pre_download_items = pre_download_items;
      return this;
    }

    /**
     * 扩展信息
     */
    public Builder ext_info(Map<String, String> ext_info) {
      // Applies the same element check to the map and stores the caller's map by reference.
      Internal.checkElementsNotNull(ext_info);
      this.ext_info = ext_info;
      return this;
    }

    /**
     * 请求时机,{@link PreDownloadRequestTiming}枚举
     */
    public Builder request_timing(Integer request_timing) {
      // Any Integer is accepted here, including numbers that PreDownloadRequestTiming.fromValue
      // maps to null.
      this.request_timing = request_timing;
      return this;
    }

    @Override
    public PreDownloadInfo build() {
      return new PreDownloadInfo(total_storage_space, free_storage_space, total_cache_storage_space, free_cache_storage_space, pre_download_items, ext_info, request_timing, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreDownloadInfo extends ProtoAdapter<PreDownloadInfo> {
    /**
     * Map adapter built once per adapter instance; it handles each ext_info entry as one tag-6
     * record that holds a string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> ext_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_PreDownloadInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PreDownloadInfo.class);
    }

    /**
     * Null scalars add nothing, while the repeated and map adapters size every element and entry
     * under its tag; this total must equal the bytes encode writes.
     */
    @Override
    public int encodedSize(PreDownloadInfo value) {
      return (value.total_storage_space != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.total_storage_space) : 0)
          + (value.free_storage_space != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.free_storage_space) : 0)
          + (value.total_cache_storage_space != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.total_cache_storage_space) : 0)
          + (value.free_cache_storage_space != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.free_cache_storage_space) : 0)
          + PreDownloadKVTaskItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.pre_download_items)
          + this.ext_info.encodedSizeWithTag(6, value.ext_info)
          + (value.request_timing != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.request_timing) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreDownloadInfo value) throws IOException {
      if (value.total_storage_space != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total_storage_space);
      if (value.free_storage_space != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.free_storage_space);
      if (value.total_cache_storage_space != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total_cache_storage_space);
      if (value.free_cache_storage_space != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.free_cache_storage_space);
      // Each list item is written as its own tag-5 field, and each map entry as its own tag-6
      // field.
      PreDownloadKVTaskItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.pre_download_items);
      this.ext_info.encodeWithTag(writer, 6, value.ext_info);
      if (value.request_timing != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.request_timing);
      // Unknown bytes go last, written exactly as they were captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreDownloadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop so the reader can
      // close this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a scalar tag appears twice, the setter
      // overwrites the value, so the later one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_storage_space(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.free_storage_space(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.total_cache_storage_space(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.free_cache_storage_space(ProtoAdapter.INT64.decode(reader)); break;
          // A repeated field arrives as one element per tag-5 record, so each element is appended
          // in wire order.
          case 5: builder.pre_download_items.add(PreDownloadKVTaskItem.ADAPTER.decode(reader)); break;
          // Each tag-6 record decodes to a one-entry map that is merged in, so a key seen again
          // overwrites its earlier value.
          case 6: builder.ext_info.putAll(this.ext_info.decode(reader)); break;
          case 7: builder.request_timing(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags this class does not know are read with the raw adapter for their wire type and
            // kept on the builder, so re-encoding the message preserves them.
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
    public PreDownloadInfo redact(PreDownloadInfo value) {
      Builder builder = value.newBuilder();
      // Nested items are passed through their own adapter's redact and unknown fields are dropped;
      // the scalar fields and ext_info are kept unchanged.
      Internal.redactElements(builder.pre_download_items, PreDownloadKVTaskItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
