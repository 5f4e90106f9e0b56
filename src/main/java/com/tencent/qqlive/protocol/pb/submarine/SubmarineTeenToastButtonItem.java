/*
 * A protobuf message holding one optional string, subtitle, at tag 1, built on the Wire runtime.
 * Instances are immutable: the nested Builder collects values and build() makes a new instance,
 * and newBuilder() goes the other way so a message can be edited and rebuilt. The static ADAPTER
 * turns instances into wire bytes and back. decode fills a Builder tag by tag, keeping any tag it
 * does not recognise, and encode writes those kept bytes back after subtitle.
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

import okio.ByteString;

public final class SubmarineTeenToastButtonItem extends Message<SubmarineTeenToastButtonItem, SubmarineTeenToastButtonItem.Builder> {
  public static final ProtoAdapter<SubmarineTeenToastButtonItem> ADAPTER = new ProtoAdapter_SubmarineTeenToastButtonItem();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default for subtitle. Neither constructor nor the builder applies it, so an unset
   * subtitle stays null and is left off the wire rather than written as "".
   */
  public static final String DEFAULT_SUBTITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  public SubmarineTeenToastButtonItem(String subtitle) {
    this(subtitle, ByteString.EMPTY);
  }

  /**
   * The one-argument constructor and build() both end here, and decode reaches it through build().
   * The unknown-field bytes go to the base class so that encode and newBuilder can replay them.
   */
  public SubmarineTeenToastButtonItem(String subtitle, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.subtitle = subtitle;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.subtitle = subtitle;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenToastButtonItem)) return false;
    SubmarineTeenToastButtonItem o = (SubmarineTeenToastButtonItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(subtitle, o.subtitle);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, and 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call. Example: with unknown-field hash h and
    // subtitle "a" (String hash 97), the result is h*37+97.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the prefix, giving "SubmarineTeenToastButtonItem{subtitle=Hi}".
    // With subtitle null the buffer is empty, replace just inserts the prefix, and the result is
    // "SubmarineTeenToastButtonItem{}".
    return builder.replace(0, 2, "SubmarineTeenToastButtonItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenToastButtonItem, Builder> {
    public String subtitle;

    public Builder() {
    }

    public Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public SubmarineTeenToastButtonItem build() {
      return new SubmarineTeenToastButtonItem(subtitle, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTeenToastButtonItem extends ProtoAdapter<SubmarineTeenToastButtonItem> {
    ProtoAdapter_SubmarineTeenToastButtonItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenToastButtonItem.class);
    }

    @Override
    public int encodedSize(SubmarineTeenToastButtonItem value) {
      // A null subtitle costs nothing. Otherwise it costs one tag byte, a length varint and the
      // UTF-8 bytes, so "ab" adds 1+1+2 = 4. The stored unknown bytes are added as they are.
      return (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.subtitle) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenToastButtonItem value) throws IOException {
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subtitle);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenToastButtonItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If tag 1 appears twice, the
      // second subtitle overwrites the first, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw using its own wire encoding and kept on the builder, so
            // build() carries it and encode writes it back.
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
    public SubmarineTeenToastButtonItem redact(SubmarineTeenToastButtonItem value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; subtitle is kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
