/*
 * Immutable protocol-buffer message for one category entry: title, subtitle, category id and
 * background image URL as optional strings under tags 1, 3, 4 and 5, and a string-to-string map
 * under tag 2. The constructor stores an immutable copy of the map, the Builder starts with an
 * empty map, and newBuilder hands back a mutable copy, so edits on a builder never reach an
 * existing message. The nested adapter decodes into a Builder, merging each map entry it meets,
 * and then builds. encode and encodedSize walk the tags in the same order and append the retained
 * unknown bytes.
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

public final class SubmarineVideoCategoryItem extends Message<SubmarineVideoCategoryItem, SubmarineVideoCategoryItem.Builder> {
  /**
   * The single adapter used by every instance; the Message base class serialises through it.
   */
  public static final ProtoAdapter<SubmarineVideoCategoryItem> ADAPTER = new ProtoAdapter_SubmarineVideoCategoryItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_VIDEO_CATEGORY_ID = "";

  public static final String DEFAULT_BACKGROUND_IMAGE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * On the wire the map is a run of key and value entries, each one a separate tag-2 record with
   * strings on both sides.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> video_page_request_map;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_category_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_image_url;

  public SubmarineVideoCategoryItem(String title, Map<String, String> video_page_request_map, String subtitle, String video_category_id, String background_image_url) {
    this(title, video_page_request_map, subtitle, video_category_id, background_image_url, ByteString.EMPTY);
  }

  public SubmarineVideoCategoryItem(String title, Map<String, String> video_page_request_map, String subtitle, String video_category_id, String background_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // Stores an unmodifiable copy, so later changes to the caller's map do not show through; the
    // label names the field in the error Wire raises for a null map.
    this.video_page_request_map = Internal.immutableCopyOf("video_page_request_map", video_page_request_map);
    this.subtitle = subtitle;
    this.video_category_id = video_category_id;
    this.background_image_url = background_image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // Gives the builder its own mutable copy, so changes made through the builder leave this
    // message's map untouched.
    builder.video_page_request_map = Internal.copyOf("video_page_request_map", video_page_request_map);
    builder.subtitle = subtitle;
    builder.video_category_id = video_category_id;
    builder.background_image_url = background_image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoCategoryItem)) return false;
    SubmarineVideoCategoryItem o = (SubmarineVideoCategoryItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && video_page_request_map.equals(o.video_page_request_map)
        && Internal.equals(subtitle, o.subtitle)
        && Internal.equals(video_category_id, o.video_category_id)
        && Internal.equals(background_image_url, o.background_image_url);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      // The map's hash is added directly, with no null branch, for the same reason.
      result = result * 37 + this.video_page_request_map.hashCode();
      result = result * 37 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
      result = result * 37 + (this.video_category_id != null ? this.video_category_id.hashCode() : 0);
      result = result * 37 + (this.background_image_url != null ? this.background_image_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // An empty map is left out, just as a null string field is: title "Drama" with one entry k=v
    // gives "SubmarineVideoCategoryItem{title=Drama, video_page_request_map={k=v}}".
    if (!video_page_request_map.isEmpty()) builder.append(", video_page_request_map=").append(video_page_request_map);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    if (video_category_id != null) builder.append(", video_category_id=").append(video_category_id);
    if (background_image_url != null) builder.append(", background_image_url=").append(background_image_url);
    return builder.replace(0, 2, "SubmarineVideoCategoryItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoCategoryItem, Builder> {
    public String title;

    public Map<String, String> video_page_request_map;

    public String subtitle;

    public String video_category_id;

    public String background_image_url;

    public Builder() {
      // Starts with an empty mutable map, so decode can putAll into it straight away.
      video_page_request_map = Internal.newMutableMap();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder video_page_request_map(Map<String, String> video_page_request_map) {
      // Rejects a null map or one holding null keys or values; the map is then kept by reference,
      // not copied, until build.
      Internal.checkElementsNotNull(video_page_request_map);
      this.video_page_request_map = video_page_request_map;
      return this;
    }

    public Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder video_category_id(String video_category_id) {
      this.video_category_id = video_category_id;
      return this;
    }

    public Builder background_image_url(String background_image_url) {
      this.background_image_url = background_image_url;
      return this;
    }

    @Override
    public SubmarineVideoCategoryItem build() {
      // The constructor copies the map, so building again after further edits leaves earlier
      // messages unchanged.
      return new SubmarineVideoCategoryItem(title, video_page_request_map, subtitle, video_category_id, background_image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoCategoryItem extends ProtoAdapter<SubmarineVideoCategoryItem> {
    /**
     * Map adapter for string keys and values, created once per message adapter and reused for
     * sizing, encoding and decoding.
     */
    private final ProtoAdapter<Map<String, String>> video_page_request_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineVideoCategoryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoCategoryItem.class);
    }

    @Override
    public int encodedSize(SubmarineVideoCategoryItem value) {
      // Uses the same null skipping as encode; the map adapter counts one tagged entry per key and
      // nothing for an empty map, so the total matches what encode writes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + video_page_request_map.encodedSizeWithTag(2, value.video_page_request_map)
          + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subtitle) : 0)
          + (value.video_category_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.video_category_id) : 0)
          + (value.background_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.background_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoCategoryItem value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      // Written without a null check; each entry becomes its own tag-2 record.
      video_page_request_map.encodeWithTag(writer, 2, value.video_page_request_map);
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle);
      if (value.video_category_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video_category_id);
      if (value.background_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.background_image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoCategoryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record holds one entry, and putAll merges it into the running map, so a key
          // seen twice keeps its last value: entries a=1 then a=2 leave a=2.
          case 2: builder.video_page_request_map.putAll(video_page_request_map.decode(reader)); break;
          case 3: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video_category_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.background_image_url(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are consumed with the adapter for their wire type and kept for
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; without it the reader would stay limited to this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineVideoCategoryItem redact(SubmarineVideoCategoryItem value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are stripped; the map and the four strings are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
