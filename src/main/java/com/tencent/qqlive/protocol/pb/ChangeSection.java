/*
 * An immutable protobuf message carrying three optional strings (tags 1–3), a string-to-string map
 * (tag 4), an int-keyed map of RefreshTrigger values (tag 5) and a repeated string list (tag 6).
 * Callers fill a Builder, whose build() passes every field to the full constructor, and
 * newBuilder() turns a value back into a Builder for edits. ProtoAdapter_ChangeSection writes the
 * known tags in order, then the retained unknown bytes. It reads them back into a Builder, and its
 * size calculation has to agree with what it writes. Unknown tags read during decoding are kept,
 * and they take part in equals, hashCode and re-encoding.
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

/**
 * section换装
 */
public final class ChangeSection extends Message<ChangeSection, ChangeSection.Builder> {
  /**
   * A single shared codec instance. The constructor hands it to Message, and other messages can
   * point to it with the "ChangeSection#ADAPTER" form, as the refreshTriggers annotation does for
   * RefreshTrigger.
   */
  public static final ProtoAdapter<ChangeSection> ADAPTER = new ProtoAdapter_ChangeSection();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OLD_SECTION_ID = "";

  public static final String DEFAULT_DATA_KEY = "";

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * 老的section_id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String old_section_id;

  /**
   * 新的data_key
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String data_key;

  /**
   * 换装后的pageId
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String page_id;

  /**
   * 换装后的上下文
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final Map<String, String> page_context;

  /**
   * 数据通路触发点列表
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.RefreshTrigger#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Map<Integer, RefreshTrigger> refreshTriggers;

  /**
   * 老的section_id列表
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 6
  )
  public final List<String> old_section_id_list;

  /**
   * A convenience form for values with no unknown fields, which delegates with ByteString.EMPTY.
   */
  public ChangeSection(String old_section_id, String data_key, String page_id,
      Map<String, String> page_context, Map<Integer, RefreshTrigger> refreshTriggers,
      List<String> old_section_id_list) {
    this(old_section_id, data_key, page_id, page_context, refreshTriggers, old_section_id_list, ByteString.EMPTY);
  }

  public ChangeSection(String old_section_id, String data_key, String page_id,
      Map<String, String> page_context, Map<Integer, RefreshTrigger> refreshTriggers,
      List<String> old_section_id_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_section_id = old_section_id;
    this.data_key = data_key;
    this.page_id = page_id;
    // The three collections are stored through Internal.immutableCopyOf. equals, hashCode and
    // toString call methods on them without null checks, so they are expected to be non-null,
    // while the three strings may stay null.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.refreshTriggers = Internal.immutableCopyOf("refreshTriggers", refreshTriggers);
    this.old_section_id_list = Internal.immutableCopyOf("old_section_id_list", old_section_id_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.old_section_id = old_section_id;
    builder.data_key = data_key;
    builder.page_id = page_id;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.refreshTriggers = Internal.copyOf("refreshTriggers", refreshTriggers);
    builder.old_section_id_list = Internal.copyOf("old_section_id_list", old_section_id_list);
    // Carrying the unknown fields over keeps unrecognised tags intact when the edited builder is
    // built and encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeSection)) return false;
    ChangeSection o = (ChangeSection) other;
    // Two messages are equal only when every field and the retained unknown bytes match.
    // Internal.equals is used for the strings because they may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(old_section_id, o.old_section_id)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(page_id, o.page_id)
        && page_context.equals(o.page_context)
        && refreshTriggers.equals(o.refreshTriggers)
        && old_section_id_list.equals(o.old_section_id_list);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // value whose hash really comes out as 0 is recomputed on each call, which only costs time
    // because the fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (old_section_id != null ? old_section_id.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + refreshTriggers.hashCode();
      result = result * 37 + old_section_id_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (old_section_id != null) builder.append(", old_section_id=").append(old_section_id);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (!refreshTriggers.isEmpty()) builder.append(", refreshTriggers=").append(refreshTriggers);
    if (!old_section_id_list.isEmpty()) builder.append(", old_section_id_list=").append(old_section_id_list);
    // Each present part is appended with a leading ", ", and the first two characters are then
    // replaced by the prefix. With only page_id "p" set, ", page_id=p" becomes
    // "ChangeSection{page_id=p}". With nothing set the buffer is empty, replace clamps its end to
    // length 0, and the result is "ChangeSection{}".
    return builder.replace(0, 2, "ChangeSection{").append('}').toString();
  }

  /**
   * A mutable staging area used by callers and by decode. Its fields are public so decode can add
   * to the collections directly.
   */
  public static final class Builder extends Message.Builder<ChangeSection, Builder> {
    public String old_section_id;

    public String data_key;

    public String page_id;

    public Map<String, String> page_context;

    public Map<Integer, RefreshTrigger> refreshTriggers;

    public List<String> old_section_id_list;

    /**
     * The collections start empty rather than null, so decode can call putAll and add on them at
     * once and build never passes a null collection.
     */
    public Builder() {
      page_context = Internal.newMutableMap();
      refreshTriggers = Internal.newMutableMap();
      old_section_id_list = Internal.newMutableList();
    }

    /**
     * 老的section_id
     */
    public Builder old_section_id(String old_section_id) {
      this.old_section_id = old_section_id;
      return this;
    }

    /**
     * 新的data_key
     */
    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    /**
     * 换装后的pageId
     */
    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    /**
     * 换装后的上下文
     */
    public Builder page_context(Map<String, String> page_context) {
      // Null entries are checked before the map is stored. The caller's map object itself is kept,
      // so changes made to it before build are still seen.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 数据通路触发点列表
     */
    public Builder refreshTriggers(Map<Integer, RefreshTrigger> refreshTriggers) {
      Internal.checkElementsNotNull(refreshTriggers);
      this.refreshTriggers = refreshTriggers;
      return this;
    }

    /**
     * 老的section_id列表
     */
    public Builder old_section_id_list(List<String> old_section_id_list) {
      Internal.checkElementsNotNull(old_section_id_list);
      this.old_section_id_list = old_section_id_list;
      return this;
    }

    @Override
    public ChangeSection build() {
      // Hands the builder's fields, plus any unknown fields gathered by addUnknownField, to the
      // full constructor.
      return new ChangeSection(old_section_id, data_key, page_id, page_context, refreshTriggers, old_section_id_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ChangeSection extends ProtoAdapter<ChangeSection> {
    private final ProtoAdapter<Map<String, String>> page_context;

    private final ProtoAdapter<Map<Integer, RefreshTrigger>> refreshTriggers;

    public ProtoAdapter_ChangeSection() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeSection.class);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      // Map fields need their own adapters, built once here, which write each entry as a key/value
      // pair under one tag. Key and value adapters match the field annotations.
      this.refreshTriggers = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, RefreshTrigger.ADAPTER);
    }

    @Override
    public int encodedSize(ChangeSection value) {
      // This must add up to exactly the bytes encode writes. Null strings add 0, empty maps and
      // lists add nothing, and the unknown fields count their raw byte size.
      return (value.old_section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_section_id) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
          + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_id) : 0)
          + this.page_context.encodedSizeWithTag(4, value.page_context)
          + this.refreshTriggers.encodedSizeWithTag(5, value.refreshTriggers)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.old_section_id_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeSection value) throws IOException {
      if (value.old_section_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_section_id);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
      if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_id);
      this.page_context.encodeWithTag(writer, 4, value.page_context);
      this.refreshTriggers.encodeWithTag(writer, 5, value.refreshTriggers);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.old_section_id_list);
      // Unknown fields are appended as raw bytes after the known tags, so data from a newer schema
      // survives a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be handed to endMessage so the reader knows where this
      // message ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For tags 1 to 3 a later occurrence overwrites an earlier one, so the last value on the
          // wire wins.
          case 1: builder.old_section_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 4 or 5 occurrence carries one entry. putAll merges them into the builder's
          // map, and a repeated key keeps the later value.
          case 4: builder.page_context.putAll(this.page_context.decode(reader)); break;
          case 5: builder.refreshTriggers.putAll(this.refreshTriggers.decode(reader)); break;
          // Tag 6 appends one string per occurrence, keeping wire order and duplicates.
          case 6: builder.old_section_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept rather than
          // skipped, so equals and encode still see it.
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
    public ChangeSection redact(ChangeSection value) {
      // Works on a builder, so the original value is left as it is.
      Builder builder = value.newBuilder();
      // Only the RefreshTrigger values go through their own adapter's redaction. The strings, map
      // keys and page_context are kept as they are, and unknown fields are dropped next.
      Internal.redactElements(builder.refreshTriggers, RefreshTrigger.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
