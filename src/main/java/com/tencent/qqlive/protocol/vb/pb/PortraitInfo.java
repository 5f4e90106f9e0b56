/*
 * Defines an immutable Wire protobuf message holding a repeated string list (tag 1) and an
 * optional string key (tag 2), plus unknown fields. The Builder starts with an empty mutable list,
 * and decode appends one element to it for each tag-1 entry. Building passes that list through
 * Internal.immutableCopyOf to get the message's list. encode and encodedSize write one tag-1 entry
 * per list element, then the key when set, then the unknown bytes.
 */
package com.tencent.qqlive.protocol.vb.pb;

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

public final class PortraitInfo extends Message<PortraitInfo, PortraitInfo.Builder> {
  public static final ProtoAdapter<PortraitInfo> ADAPTER = new ProtoAdapter_PortraitInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> value_info_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  public PortraitInfo(List<String> value_info_list, String key) {
    this(value_info_list, key, ByteString.EMPTY);
  }

  public PortraitInfo(List<String> value_info_list, String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list goes through Internal.immutableCopyOf, so it cannot be changed through this
    // message. equals, hashCode and toString call methods on it without a null check.
    this.value_info_list = Internal.immutableCopyOf("value_info_list", value_info_list);
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the Builder its own list, so editing the Builder's list leaves this
    // message untouched.
    builder.value_info_list = Internal.copyOf("value_info_list", value_info_list);
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PortraitInfo)) return false;
    PortraitInfo o = (PortraitInfo) other;
    // Lists are compared by List.equals with order included, so [a, b] and [b, a] differ.
    return unknownFields().equals(o.unknownFields())
        && value_info_list.equals(o.value_info_list)
        && Internal.equals(key, o.key);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.value_info_list.hashCode();
      result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, just like a null key, so a message with only key k prints
    // PortraitInfo{key=k}.
    if (!value_info_list.isEmpty()) builder.append(", value_info_list=").append(value_info_list);
    if (key != null) builder.append(", key=").append(key);
    return builder.replace(0, 2, "PortraitInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PortraitInfo, Builder> {
    public List<String> value_info_list;

    public String key;

    public Builder() {
      value_info_list = Internal.newMutableList();
    }

    public Builder setValueInfoList(List<String> value_info_list) {
      // Rejects a list holding a null element. The list itself is stored as given, so later
      // changes by the caller show up in this Builder until build.
      Internal.checkElementsNotNull(value_info_list);
      this.value_info_list = value_info_list;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public PortraitInfo buildPortraitInfo() {
      return new PortraitInfo(value_info_list, key, super.buildUnknownFields());
    }

    @Override
    public PortraitInfo build() {
      return buildPortraitInfo();
    }
  }

  private static final class ProtoAdapter_PortraitInfo extends ProtoAdapter<PortraitInfo> {
    ProtoAdapter_PortraitInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PortraitInfo.class);
    }

    @Override
    public int encodedSize(PortraitInfo value) {
      // The repeated adapter sums one key and one length prefix per element and gives 0 for an
      // empty list. For example, ["ab", "c"] costs (1+1+2) + (1+1+1) = 7 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.value_info_list)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PortraitInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.value_info_list);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PortraitInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one element, so elements keep their input order and
          // duplicates stay.
          case 1: builder.value_info_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setKey(ProtoAdapter.STRING.decode(reader)); break;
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
    public PortraitInfo redact(PortraitInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
