/*
 * Represents one immutable protobuf message with a LiveStatus enum, a repeated list of icon URL
 * strings, and two optional strings. Values are built through the Builder and read and written by
 * ProtoAdapter_DokiLiveBroadcast, which decodes tags into a fresh Builder and builds it at the end
 * of the message. The list field is handled differently from the scalars: the Builder starts it as
 * an empty mutable list, decode appends one element per tag-2 entry, and the message holds an
 * immutable copy. An enum number this code does not know is kept as an unknown varint under tag 1
 * instead of failing the decode.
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

public final class DokiLiveBroadcast extends Message<DokiLiveBroadcast, DokiLiveBroadcast.Builder> {
  public static final ProtoAdapter<DokiLiveBroadcast> ADAPTER = new ProtoAdapter_DokiLiveBroadcast();

  private static final long serialVersionUID = 0L;

  public static final LiveStatus DEFAULT_LIVE_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus live_status;

  /**
   * Repeated field: each tag-2 entry on the wire is one element, and an empty list writes nothing.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> icon_urls;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  public DokiLiveBroadcast(LiveStatus live_status, List<String> icon_urls, String title,
      String sub_title) {
    // Shorthand for a message with no preserved unknown fields.
    this(live_status, icon_urls, title, sub_title, ByteString.EMPTY);
  }

  public DokiLiveBroadcast(LiveStatus live_status, List<String> icon_urls, String title,
      String sub_title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.live_status = live_status;
    // The message keeps its own unmodifiable copy of the list, so later changes to the builder's
    // list do not show through.
    this.icon_urls = Internal.immutableCopyOf("icon_urls", icon_urls);
    this.title = title;
    this.sub_title = sub_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.live_status = live_status;
    // The builder gets a mutable copy so decode-style appends or edits are possible without
    // touching this message.
    builder.icon_urls = Internal.copyOf("icon_urls", icon_urls);
    builder.title = title;
    builder.sub_title = sub_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiLiveBroadcast)) return false;
    DokiLiveBroadcast o = (DokiLiveBroadcast) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(live_status, o.live_status)
        && icon_urls.equals(o.icon_urls)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
      result = result * 37 + icon_urls.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (live_status != null) builder.append(", live_status=").append(live_status);
    // An empty list is left out of the text, the same way a null scalar is.
    if (!icon_urls.isEmpty()) builder.append(", icon_urls=").append(icon_urls);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    // For example, only title "T" set gives "DokiLiveBroadcast{title=T}".
    return builder.replace(0, 2, "DokiLiveBroadcast{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiLiveBroadcast, Builder> {
    public LiveStatus live_status;

    public List<String> icon_urls;

    public String title;

    public String sub_title;

    public Builder() {
      // The list starts empty and mutable because decode appends to it directly instead of going
      // through the setter.
      icon_urls = Internal.newMutableList();
    }

    public Builder live_status(LiveStatus live_status) {
      this.live_status = live_status;
      return this;
    }

    public Builder icon_urls(List<String> icon_urls) {
      // The list itself is stored as given, not copied, after its elements are checked for nulls.
      Internal.checkElementsNotNull(icon_urls);
      this.icon_urls = icon_urls;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    @Override
    public DokiLiveBroadcast build() {
      return new DokiLiveBroadcast(live_status, icon_urls, title, sub_title, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiLiveBroadcast extends ProtoAdapter<DokiLiveBroadcast> {
    public ProtoAdapter_DokiLiveBroadcast() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiLiveBroadcast.class);
    }

    @Override
    public int encodedSize(DokiLiveBroadcast value) {
      return (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(1, value.live_status) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.icon_urls)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiLiveBroadcast value) throws IOException {
      if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 1, value.live_status);
      // Elements are written in list order, each under tag 2, which decode reads back in the same
      // order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.icon_urls);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiLiveBroadcast decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number not defined in LiveStatus raises EnumConstantNotFoundException.
            try {
              builder.live_status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept under tag 1 as a varint, so re-encoding the message still
              // writes it even though live_status stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 entry appends one element, so the order of URLs on the wire is kept.
          case 2: builder.icon_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiLiveBroadcast redact(DokiLiveBroadcast value) {
      // No field here holds a nested message, so redaction only drops the unknown fields and
      // copies the rest unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
