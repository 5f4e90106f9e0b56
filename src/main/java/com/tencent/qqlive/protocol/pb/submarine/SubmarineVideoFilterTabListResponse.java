/*
 * Carries a filter tab list as an immutable Wire protobuf message: repeated top-level filter tab
 * items at tag 1 and an optional int32 max_tab_depth at tag 2. Each item may carry its own child
 * tabs, so encoding, decoding and redacting the list recurse through the item adapter at every
 * level. The adapter writes the tabs in list order, then the int, then any unknown fields. Decode
 * rebuilds the list by appending one item per tag-1 record.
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

public final class SubmarineVideoFilterTabListResponse extends Message<SubmarineVideoFilterTabListResponse, SubmarineVideoFilterTabListResponse.Builder> {
  public static final ProtoAdapter<SubmarineVideoFilterTabListResponse> ADAPTER = new ProtoAdapter_SubmarineVideoFilterTabListResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MAX_TAB_DEPTH = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoFilterTabItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineVideoFilterTabItem> tabs;

  /**
   * This class only carries max_tab_depth; it never computes it or checks it against the real
   * nesting of the tabs.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer max_tab_depth;

  public SubmarineVideoFilterTabListResponse(List<SubmarineVideoFilterTabItem> tabs, Integer max_tab_depth) {
    this(tabs, max_tab_depth, ByteString.EMPTY);
  }

  public SubmarineVideoFilterTabListResponse(List<SubmarineVideoFilterTabItem> tabs, Integer max_tab_depth, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.max_tab_depth = max_tab_depth;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.max_tab_depth = max_tab_depth;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoFilterTabListResponse)) return false;
    SubmarineVideoFilterTabListResponse o = (SubmarineVideoFilterTabListResponse) other;
    // List.equals compares items in order, so the same items in a different order make two
    // responses unequal.
    return unknownFields().equals(o.unknownFields())
        && tabs.equals(o.tabs)
        && Internal.equals(max_tab_depth, o.max_tab_depth);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.tabs.hashCode();
      result = result * 37 + (this.max_tab_depth != null ? this.max_tab_depth.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // tabs is printed only when non-empty, and max_tab_depth whenever it is set, including an
    // explicit 0. With two tabs and depth 2 this gives
    // "SubmarineVideoFilterTabListResponse{tabs=[...], max_tab_depth=2}".
    if (!tabs.isEmpty()) builder.append(", tabs=").append(tabs);
    if (max_tab_depth != null) builder.append(", max_tab_depth=").append(max_tab_depth);
    return builder.replace(0, 2, "SubmarineVideoFilterTabListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoFilterTabListResponse, Builder> {
    public List<SubmarineVideoFilterTabItem> tabs;

    public Integer max_tab_depth;

    public Builder() {
      // Begins empty and mutable so decode can append without a null check.
      tabs = Internal.newMutableList();
    }

    public Builder tabs(List<SubmarineVideoFilterTabItem> tabs) {
      // Stored by reference after the element check, so build receives this same list.
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    public Builder max_tab_depth(Integer max_tab_depth) {
      this.max_tab_depth = max_tab_depth;
      return this;
    }

    @Override
    public SubmarineVideoFilterTabListResponse build() {
      return new SubmarineVideoFilterTabListResponse(tabs, max_tab_depth, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoFilterTabListResponse extends ProtoAdapter<SubmarineVideoFilterTabListResponse> {
    ProtoAdapter_SubmarineVideoFilterTabListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoFilterTabListResponse.class);
    }

    @Override
    public int encodedSize(SubmarineVideoFilterTabListResponse value) {
      // Mirrors encode term by term. The repeated adapter sums each item's tagged, length-prefixed
      // size, so an empty list adds 0, and max_tab_depth counts only when it is non-null.
      return SubmarineVideoFilterTabItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
          + (value.max_tab_depth != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.max_tab_depth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoFilterTabListResponse value) throws IOException {
      SubmarineVideoFilterTabItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs);
      if (value.max_tab_depth != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max_tab_depth);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoFilterTabListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one item in wire order, and decoding that item recurses into
          // its sub_tabs.
          case 1: builder.tabs.add(SubmarineVideoFilterTabItem.ADAPTER.decode(reader)); break;
          // If tag 2 repeats, the last value read is kept.
          case 2: builder.max_tab_depth(ProtoAdapter.INT32.decode(reader)); break;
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
    public SubmarineVideoFilterTabListResponse redact(SubmarineVideoFilterTabListResponse value) {
      Builder builder = value.newBuilder();
      // Every item is redacted through its adapter, which also strips unknown fields at each
      // nested level; max_tab_depth is kept as is.
      Internal.redactElements(builder.tabs, SubmarineVideoFilterTabItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
