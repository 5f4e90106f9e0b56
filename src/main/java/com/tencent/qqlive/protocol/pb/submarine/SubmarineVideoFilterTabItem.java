/*
 * Models one node in a tree of filter tabs as an immutable Wire protobuf message: a name, an int32
 * id, a channel id and an int32 select status, plus repeated tag 3 whose elements are this same
 * type. Because children share the class, encodedSize, encode, decode and redact reach them
 * through the same static ADAPTER and recurse once per level. A tab with children three levels
 * deep is therefore handled by three nested adapter calls. Absent scalar fields stay null, and the
 * builder starts sub_tabs as an empty list.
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

public final class SubmarineVideoFilterTabItem extends Message<SubmarineVideoFilterTabItem, SubmarineVideoFilterTabItem.Builder> {
  public static final ProtoAdapter<SubmarineVideoFilterTabItem> ADAPTER = new ProtoAdapter_SubmarineVideoFilterTabItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ITEM_NAME = "";

  public static final Integer DEFAULT_ITEM_ID = 0;

  public static final String DEFAULT_CHANNEL_ID = "";

  public static final Integer DEFAULT_SELECT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String item_name;

  /**
   * Both int32 fields are boxed Integers so that null can mark an absent tag, distinct from an
   * explicit 0, which encode still writes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer item_id;

  /**
   * Children keep wire order: decode appends each tag-3 record in turn, and encode writes them
   * back in list order.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoFilterTabItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineVideoFilterTabItem> sub_tabs;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer select_status;

  public SubmarineVideoFilterTabItem(String item_name, Integer item_id, List<SubmarineVideoFilterTabItem> sub_tabs, String channel_id, Integer select_status) {
    this(item_name, item_id, sub_tabs, channel_id, select_status, ByteString.EMPTY);
  }

  public SubmarineVideoFilterTabItem(String item_name, Integer item_id, List<SubmarineVideoFilterTabItem> sub_tabs, String channel_id, Integer select_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.item_name = item_name;
    this.item_id = item_id;
    // Only the child list goes through Internal.immutableCopyOf; the other fields are stored as
    // passed.
    this.sub_tabs = Internal.immutableCopyOf("sub_tabs", sub_tabs);
    this.channel_id = channel_id;
    this.select_status = select_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item_name = item_name;
    builder.item_id = item_id;
    builder.sub_tabs = Internal.copyOf("sub_tabs", sub_tabs);
    builder.channel_id = channel_id;
    builder.select_status = select_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoFilterTabItem)) return false;
    SubmarineVideoFilterTabItem o = (SubmarineVideoFilterTabItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(item_name, o.item_name)
        && Internal.equals(item_id, o.item_id)
        && sub_tabs.equals(o.sub_tabs)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(select_status, o.select_status);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.item_name != null ? this.item_name.hashCode() : 0);
      result = result * 37 + (this.item_id != null ? this.item_id.hashCode() : 0);
      // List.hashCode calls each child's hashCode, so the first hash of a tab computes and caches
      // hashes down its whole subtree.
      result = result * 37 + this.sub_tabs.hashCode();
      result = result * 37 + (this.channel_id != null ? this.channel_id.hashCode() : 0);
      result = result * 37 + (this.select_status != null ? this.select_status.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (item_name != null) builder.append(", item_name=").append(item_name);
    if (item_id != null) builder.append(", item_id=").append(item_id);
    // An empty child list is omitted. A non-empty list prints each child through its own toString,
    // nesting braces at every level.
    if (!sub_tabs.isEmpty()) builder.append(", sub_tabs=").append(sub_tabs);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (select_status != null) builder.append(", select_status=").append(select_status);
    return builder.replace(0, 2, "SubmarineVideoFilterTabItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoFilterTabItem, Builder> {
    public String item_name;

    public Integer item_id;

    public List<SubmarineVideoFilterTabItem> sub_tabs;

    public String channel_id;

    public Integer select_status;

    public Builder() {
      // Starting from an empty mutable list lets decode call add without a null check.
      sub_tabs = Internal.newMutableList();
    }

    public Builder item_name(String item_name) {
      this.item_name = item_name;
      return this;
    }

    public Builder item_id(Integer item_id) {
      this.item_id = item_id;
      return this;
    }

    public Builder sub_tabs(List<SubmarineVideoFilterTabItem> sub_tabs) {
      // The list is checked and then stored by reference, so a caller who keeps changing it before
      // build changes what build captures.
      Internal.checkElementsNotNull(sub_tabs);
      this.sub_tabs = sub_tabs;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder select_status(Integer select_status) {
      this.select_status = select_status;
      return this;
    }

    @Override
    public SubmarineVideoFilterTabItem build() {
      return new SubmarineVideoFilterTabItem(item_name, item_id, sub_tabs, channel_id, select_status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoFilterTabItem extends ProtoAdapter<SubmarineVideoFilterTabItem> {
    ProtoAdapter_SubmarineVideoFilterTabItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoFilterTabItem.class);
    }

    @Override
    public int encodedSize(SubmarineVideoFilterTabItem value) {
      return (value.item_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_name) : 0)
          + (value.item_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.item_id) : 0)
          + SubmarineVideoFilterTabItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.sub_tabs)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel_id) : 0)
          + (value.select_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.select_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoFilterTabItem value) throws IOException {
      if (value.item_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_name);
      if (value.item_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.item_id);
      // Each child is written as a separate tag-3 record in list order; protobuf never packs
      // message elements.
      SubmarineVideoFilterTabItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sub_tabs);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_id);
      if (value.select_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.select_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoFilterTabItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.item_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.item_id(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 record is one child. For a tab with two children, the loop sees tag 3 twice
          // and the list ends with both, in order.
          case 3: builder.sub_tabs.add(SubmarineVideoFilterTabItem.ADAPTER.decode(reader)); break;
          case 4: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.select_status(ProtoAdapter.INT32.decode(reader)); break;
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
    public SubmarineVideoFilterTabItem redact(SubmarineVideoFilterTabItem value) {
      Builder builder = value.newBuilder();
      // Every child is redacted through this same adapter, so redaction covers the whole subtree
      // and each level also drops its unknown fields.
      Internal.redactElements(builder.sub_tabs, SubmarineVideoFilterTabItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
