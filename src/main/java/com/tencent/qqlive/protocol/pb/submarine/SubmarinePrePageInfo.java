/*
 * Immutable protobuf message, built on the Wire runtime, telling whether a previous page exists
 * and carrying a string-to-string context map for it, plus unrecognized fields. The Builder starts
 * with an empty mutable map that decode fills entry by entry; build hands it to the constructor,
 * which stores it through Internal.immutableCopyOf. The adapter writes the flag only when it is
 * non-null, but always passes the map to its map adapter, and encodedSize adds the same pieces.
 * equals, hashCode and toString call methods on the map without a null check, so they rely on it
 * being set.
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
import java.util.Map;

import okio.ByteString;

/**
 * 上一页信息
 */
public final class SubmarinePrePageInfo extends Message<SubmarinePrePageInfo, SubmarinePrePageInfo.Builder> {
  public static final ProtoAdapter<SubmarinePrePageInfo> ADAPTER = new ProtoAdapter_SubmarinePrePageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default for an absent flag; it is not applied here, so an absent has_pre_page stays null and
   * prints nothing in toString.
   */
  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  /**
   * Map field on tag 2: keyAdapter and adapter give the string types of key and value.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;

  public SubmarinePrePageInfo(Boolean has_pre_page, Map<String, String> pre_page_context) {
    this(has_pre_page, pre_page_context, ByteString.EMPTY);
  }

  public SubmarinePrePageInfo(Boolean has_pre_page, Map<String, String> pre_page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_pre_page = has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarinePrePageInfo)) return false;
    SubmarinePrePageInfo o = (SubmarinePrePageInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    // An empty map is left out of the text, just as a null flag is.
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    return builder.replace(0, 2, "SubmarinePrePageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarinePrePageInfo, Builder> {
    public Boolean has_pre_page;

    public Map<String, String> pre_page_context;

    public Builder() {
      // Created up front because decode calls putAll on this map without checking for null.
      pre_page_context = Internal.newMutableMap();
    }

    public Builder has_pre_page(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    public Builder pre_page_context(Map<String, String> pre_page_context) {
      Internal.checkElementsNotNull(pre_page_context);
      this.pre_page_context = pre_page_context;
      return this;
    }

    @Override
    public SubmarinePrePageInfo build() {
      return new SubmarinePrePageInfo(has_pre_page, pre_page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarinePrePageInfo extends ProtoAdapter<SubmarinePrePageInfo> {
    /**
     * Adapter for map entries, built once per outer adapter; under protobuf map encoding each
     * entry travels as its own tag-2 record holding a key and a value.
     */
    private final ProtoAdapter<Map<String, String>> pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_SubmarinePrePageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarinePrePageInfo.class);
    }

    @Override
    public int encodedSize(SubmarinePrePageInfo value) {
      // The map adapter is called even for an empty map and contributes its own size; a present
      // flag adds 2 bytes, one key byte and one value byte.
      return 0
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_pre_page) : 0)
          + pre_page_context.encodedSizeWithTag(2, value.pre_page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarinePrePageInfo value) throws IOException {
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_pre_page);
      pre_page_context.encodeWithTag(writer, 2, value.pre_page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarinePrePageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.has_pre_page(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 record decodes to a map that is merged with putAll; a key seen twice keeps
          // the later value, so entries (a,1) then (a,2) leave a=2.
          case 2: builder.pre_page_context.putAll(pre_page_context.decode(reader)); break;
          default: {
            // Unrecognized tags are read by wire type and kept, so a later encode writes them
            // back.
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
    public SubmarinePrePageInfo redact(SubmarinePrePageInfo value) {
      // The flag and map are kept as they are; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
