/*
 * Holds a paging marker, a nullable flag plus a string-to-string map, and converts it to and from
 * protobuf bytes with the Wire runtime. The message is immutable. Changes go through newBuilder,
 * which copies the current values into a mutable Builder, and build then makes a new message. The
 * nested adapter, exposed as ADAPTER, drives size, encode and decode. Decode fills a Builder field
 * by field and keeps tags it does not know as unknown fields, so they are written back out on
 * re-encode.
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
 * 下一页信息
 */
public final class SubmarineNextPageInfo extends Message<SubmarineNextPageInfo, SubmarineNextPageInfo.Builder> {
  /**
   * Single shared adapter, used by the Message base class and by any message that nests this one.
   */
  public static final ProtoAdapter<SubmarineNextPageInfo> ADAPTER = new ProtoAdapter_SubmarineNextPageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build: has_next_page stays null when tag 1 is absent, so a reader
   * that wants false for an absent flag has to substitute it.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  /**
   * Tag 1. Null means the flag was not on the wire, and encode then writes nothing for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * Tag 2. Never null after construction and empty when no entries were sent; an empty map adds no
   * bytes when encoded.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> next_page_context;

  public SubmarineNextPageInfo(Boolean has_next_page, Map<String, String> next_page_context) {
    this(has_next_page, next_page_context, ByteString.EMPTY);
  }

  public SubmarineNextPageInfo(Boolean has_next_page, Map<String, String> next_page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_next_page = has_next_page;
    // Stored as an immutable copy, so later edits to the builder's or caller's map do not change
    // this message.
    this.next_page_context = Internal.immutableCopyOf("next_page_context", next_page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_next_page = has_next_page;
    // Gives the builder its own mutable copy, since the message's map cannot be modified.
    builder.next_page_context = Internal.copyOf("next_page_context", next_page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineNextPageInfo)) return false;
    SubmarineNextPageInfo o = (SubmarineNextPageInfo) other;
    // Unknown fields take part in equality, so two messages with the same flag and map but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_next_page, o.has_next_page)
        && next_page_context.equals(o.next_page_context);
  }

  @Override
  public int hashCode() {
    // Zero doubles as "not computed yet", so a message whose hash really is 0 recomputes it on
    // every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + next_page_context.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!next_page_context.isEmpty()) builder.append(", next_page_context=").append(next_page_context);
    // Each present field is appended with a leading ", ", and replace swaps those first two
    // characters for the class name. With nothing present the builder is empty, replace only
    // inserts the prefix, and the result is "SubmarineNextPageInfo{}".
    return builder.replace(0, 2, "SubmarineNextPageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineNextPageInfo, Builder> {
    public Boolean has_next_page;

    public Map<String, String> next_page_context;

    public Builder() {
      // Starting with an empty mutable map lets decode putAll into it without a null check.
      next_page_context = Internal.newMutableMap();
    }

    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    public Builder next_page_context(Map<String, String> next_page_context) {
      // Rejects a map holding null keys or values. The map is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(next_page_context);
      this.next_page_context = next_page_context;
      return this;
    }

    @Override
    public SubmarineNextPageInfo build() {
      return new SubmarineNextPageInfo(has_next_page, next_page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineNextPageInfo extends ProtoAdapter<SubmarineNextPageInfo> {
    /**
     * One map adapter per adapter instance, reused for the size, encoding and decoding of tag 2.
     */
    private final ProtoAdapter<Map<String, String>> next_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_SubmarineNextPageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineNextPageInfo.class);
    }

    @Override
    public int encodedSize(SubmarineNextPageInfo value) {
      // Has to add up exactly what encode writes, with the same null check, because this size
      // becomes the length prefix when the message is nested.
      return 0
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0)
          + next_page_context.encodedSizeWithTag(2, value.next_page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineNextPageInfo value) throws IOException {
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
      next_page_context.encodeWithTag(writer, 2, value.next_page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineNextPageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop before
      // endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          // Each map entry arrives as its own tag-2 record and is merged in turn, so a key sent
          // twice keeps the later value.
          case 2: builder.next_page_context.putAll(next_page_context.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw with their own wire encoding and kept, so re-encoding
            // writes them back after the known fields.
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
    public SubmarineNextPageInfo redact(SubmarineNextPageInfo value) {
      // Only unknown fields are dropped; the flag and map are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
