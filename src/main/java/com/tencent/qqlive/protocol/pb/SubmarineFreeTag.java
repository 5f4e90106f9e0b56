/*
 * An immutable protobuf message built on the Square Wire runtime, holding five optional strings
 * (title, subtitle, two background colours, an action URL) and a string-to-string map. The nested
 * Builder collects values and build() turns them into a message. The nested adapter works in both
 * directions: it writes set fields by tag number, and it reads tags back into a Builder. Tags it
 * does not recognise are kept as unknown fields and written back out unchanged when the message is
 * encoded again.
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
import java.util.Map;

import okio.ByteString;

public final class SubmarineFreeTag extends Message<SubmarineFreeTag, SubmarineFreeTag.Builder> {
  /**
   * The shared codec for this type; the constructor hands it to the Message base so an instance
   * can serialise itself, and other messages refer to it by the name given in their WireField
   * annotations.
   */
  public static final ProtoAdapter<SubmarineFreeTag> ADAPTER = new ProtoAdapter_SubmarineFreeTag();

  private static final long serialVersionUID = 0L;

  /**
   * None of these empty-string defaults is read anywhere in this class: a field that is never set
   * stays null and is left out of encoding, equals and toString.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_BACKGROUND_COLOR_BEGIN = "";

  public static final String DEFAULT_BACKGROUND_COLOR_END = "";

  public static final String DEFAULT_ACTION_URL = "";

  /**
   * The tag numbers are what identify each field on the wire, so renumbering them makes previously
   * encoded bytes decode into different fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color_begin;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color_end;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_url;

  /**
   * Tag 6 is a map, written by the adapter's map codec as one key/value record per entry.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_param;

  /**
   * Same as the full constructor but with no unknown fields, which fits values created in code
   * rather than decoded.
   */
  public SubmarineFreeTag(String title, String subtitle, String background_color_begin,
      String background_color_end, String action_url, Map<String, String> extra_param) {
    this(title, subtitle, background_color_begin, background_color_end, action_url, extra_param, ByteString.EMPTY);
  }

  public SubmarineFreeTag(String title, String subtitle, String background_color_begin,
      String background_color_end, String action_url, Map<String, String> extra_param,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.subtitle = subtitle;
    this.background_color_begin = background_color_begin;
    this.background_color_end = background_color_end;
    this.action_url = action_url;
    // equals, hashCode and toString call methods on extra_param with no null check, so they depend
    // on this copy being non-null.
    this.extra_param = Internal.immutableCopyOf("extra_param", extra_param);
  }

  @Override
  public Builder newBuilder() {
    // Scalar fields are shared by reference, while the map goes into a separate mutable copy so
    // editing the builder cannot alter this message. Unknown fields are carried over so that
    // re-encoding the result keeps them.
    Builder builder = new Builder();
    builder.title = title;
    builder.subtitle = subtitle;
    builder.background_color_begin = background_color_begin;
    builder.background_color_end = background_color_end;
    builder.action_url = action_url;
    builder.extra_param = Internal.copyOf("extra_param", extra_param);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineFreeTag)) return false;
    SubmarineFreeTag o = (SubmarineFreeTag) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(subtitle, o.subtitle)
        && Internal.equals(background_color_begin, o.background_color_begin)
        && Internal.equals(background_color_end, o.background_color_end)
        && Internal.equals(action_url, o.action_url)
        && extra_param.equals(o.extra_param);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base class's hashCode field, where 0 means "not yet computed";
    // caching works because the fields are final. A message whose real hash is 0 is simply
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
      result = result * 37 + (background_color_begin != null ? background_color_begin.hashCode() : 0);
      result = result * 37 + (background_color_end != null ? background_color_end.hashCode() : 0);
      result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
      result = result * 37 + extra_param.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a ", name=value" piece, and replace(0, 2, ...) swaps the first
    // leading ", " for the type name. For example, title "a" alone gives ", title=a", which
    // becomes "SubmarineFreeTag{title=a}"; with nothing set the result is "SubmarineFreeTag{}".
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    if (background_color_begin != null) builder.append(", background_color_begin=").append(background_color_begin);
    if (background_color_end != null) builder.append(", background_color_end=").append(background_color_end);
    if (action_url != null) builder.append(", action_url=").append(action_url);
    if (!extra_param.isEmpty()) builder.append(", extra_param=").append(extra_param);
    return builder.replace(0, 2, "SubmarineFreeTag{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineFreeTag, Builder> {
    public String title;

    public String subtitle;

    public String background_color_begin;

    public String background_color_end;

    public String action_url;

    public Map<String, String> extra_param;

    public Builder() {
      // Starts from an empty mutable map so that decode can call putAll on it directly.
      extra_param = Internal.newMutableMap();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder background_color_begin(String background_color_begin) {
      this.background_color_begin = background_color_begin;
      return this;
    }

    public Builder background_color_end(String background_color_end) {
      this.background_color_end = background_color_end;
      return this;
    }

    public Builder action_url(String action_url) {
      this.action_url = action_url;
      return this;
    }

    public Builder extra_param(Map<String, String> extra_param) {
      // Null keys or values are rejected here. The caller's map itself is stored, so changes the
      // caller makes before build() still show up, and build() copies it.
      Internal.checkElementsNotNull(extra_param);
      this.extra_param = extra_param;
      return this;
    }

    @Override
    public SubmarineFreeTag build() {
      // Attaches any unknown fields gathered during decode or carried over by newBuilder.
      return new SubmarineFreeTag(title, subtitle, background_color_begin, background_color_end, action_url, extra_param, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineFreeTag extends ProtoAdapter<SubmarineFreeTag> {
    /**
     * The map codec writes each entry as a small nested message, with the key under tag 1 and the
     * value under tag 2.
     */
    private final ProtoAdapter<Map<String, String>> extra_param = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SubmarineFreeTag() {
      // Length-delimited encoding lets this message sit inside another as a length-prefixed field,
      // as it does under tag 6 of SubmarineImmersiveVideoBoard.
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineFreeTag.class);
    }

    @Override
    public int encodedSize(SubmarineFreeTag value) {
      // This has to match encode byte for byte, so both skip the same null fields. For example,
      // title "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.subtitle) : 0)
          + (value.background_color_begin != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_color_begin) : 0)
          + (value.background_color_end != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.background_color_end) : 0)
          + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_url) : 0)
          + extra_param.encodedSizeWithTag(6, value.extra_param)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineFreeTag value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subtitle);
      if (value.background_color_begin != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_color_begin);
      if (value.background_color_end != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.background_color_end);
      if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_url);
      extra_param.encodeWithTag(writer, 6, value.extra_param);
      // Unrecognised fields from decoding are appended last as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineFreeTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be passed to endMessage so the reader can check that
      // the message's bytes were fully consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a string tag appears more than once, the setter keeps only the last value.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.background_color_begin(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.background_color_end(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
          // Map entries are merged, so several tag-6 records add up, and a repeated key takes the
          // later value.
          case 6: builder.extra_param.putAll(extra_param.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type alone and kept, so fields from
            // newer schemas survive a decode/encode round trip.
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
    public SubmarineFreeTag redact(SubmarineFreeTag value) {
      // Only unknown fields are stripped; every known field, the map included, keeps its value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
