/*
 * Immutable protobuf message for one item: four optional strings under tags 1 to 4 and an optional
 * 32-bit index under tag 5, with its Wire builder and adapter. Callers build instances via Builder
 * or the constructors. ADAPTER writes each non-null field in tag order followed by retained
 * unknown bytes, and decode rebuilds the item through a Builder. equals, hashCode and toString
 * cover all five fields plus the unknown bytes, and redact drops only those unknown bytes.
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

public final class SubmarineShortcutItem extends Message<SubmarineShortcutItem, SubmarineShortcutItem.Builder> {
  public static final ProtoAdapter<SubmarineShortcutItem> ADAPTER = new ProtoAdapter_SubmarineShortcutItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTION = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_ICON = "";

  /**
   * Zero as the proto default for index; the constructors do not substitute it, so an unset index
   * stays null.
   */
  public static final Integer DEFAULT_INDEX = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  /**
   * Signed 32-bit varint. For example, index 5 costs 2 bytes with its key, while index -1 is
   * sign-extended to a 10-byte varint, 11 bytes with the key.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer index;

  public SubmarineShortcutItem(String action, String title, String subtitle, String icon, Integer index) {
    this(action, title, subtitle, icon, index, ByteString.EMPTY);
  }

  /**
   * Every field may be null. The unknown-field bytes keep tags beyond 1 to 5 so they can be
   * written back unchanged.
   */
  public SubmarineShortcutItem(String action, String title, String subtitle, String icon, Integer index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    builder.title = title;
    builder.subtitle = subtitle;
    builder.icon = icon;
    builder.index = index;
    // Unknown bytes are copied along with the five fields, so build on an untouched builder yields
    // an equal item.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineShortcutItem)) return false;
    SubmarineShortcutItem o = (SubmarineShortcutItem) other;
    // Unknown bytes are compared first, then each field with Internal.equals, which is null-safe.
    // An absent index (null) is not equal to an explicit 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action, o.action)
        && Internal.equals(title, o.title)
        && Internal.equals(subtitle, o.subtitle)
        && Internal.equals(icon, o.icon)
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the base class. Each field folds in as result * 37 + hash in
    // declaration order, with null contributing 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      result = result * 37 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
      result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Skips null fields, so for example title "T" and index 2 print as
    // "SubmarineShortcutItem{title=T, index=2}".
    if (action != null) builder.append(", action=").append(action);
    if (title != null) builder.append(", title=").append(title);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    if (icon != null) builder.append(", icon=").append(icon);
    if (index != null) builder.append(", index=").append(index);
    return builder.replace(0, 2, "SubmarineShortcutItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineShortcutItem, Builder> {
    public String action;

    public String title;

    public String subtitle;

    public String icon;

    public Integer index;

    public Builder() {
    }

    public Builder action(String action) {
      this.action = action;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    @Override
    public SubmarineShortcutItem build() {
      return new SubmarineShortcutItem(action, title, subtitle, icon, index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineShortcutItem extends ProtoAdapter<SubmarineShortcutItem> {
    ProtoAdapter_SubmarineShortcutItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineShortcutItem.class);
    }

    @Override
    public int encodedSize(SubmarineShortcutItem value) {
      // Must sum to exactly what encode writes. For example, action "ab" and index 5 give 4 bytes
      // (key, length, two data bytes) plus 2 bytes (key, one-byte varint), 6 in all.
      return (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subtitle) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon) : 0)
          + (value.index != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.index) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineShortcutItem value) throws IOException {
      // Fields are written in ascending tag order and null ones are skipped entirely.
      if (value.action != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle);
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon);
      if (value.index != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.index);
      // Retained unknown bytes follow the known fields verbatim.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineShortcutItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1 at the end of this message. Fields may arrive in any order,
      // and a repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.action(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          // INT32 reads the varint and narrows it to an int, so the 10-byte form of a negative
          // index decodes back to the same negative value.
          case 5: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 5 are consumed with the raw adapter for their wire type and
            // stored, so encode emits them again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage so an enclosing reader continues after this item.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineShortcutItem redact(SubmarineShortcutItem value) {
      Builder builder = value.newBuilder();
      // All five declared fields pass through unchanged; only unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
