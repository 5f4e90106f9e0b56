/*
 * An immutable Wire protocol buffer message with ten optional scalar fields and one
 * string-to-string map, plus a nested Builder for construction and a nested ProtoAdapter for the
 * binary format. Decoding feeds each tagged field into a fresh Builder and then calls build, which
 * hands the builder's values and any unrecognised fields to the full constructor. newBuilder goes
 * the other way, copying a message back into an editable Builder. Tags the adapter does not
 * recognise are kept as raw values, so re-encoding writes them back after the known fields. Null
 * scalar fields are left out of the encoding, while the map is read without null checks in equals,
 * hashCode, toString and the adapter.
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

public final class AttitudeItemInfo extends Message<AttitudeItemInfo, AttitudeItemInfo.Builder> {
  /**
   * Passed to the superclass by the constructor, so every instance serialises and deserialises
   * through the nested adapter.
   */
  public static final ProtoAdapter<AttitudeItemInfo> ADAPTER = new ProtoAdapter_AttitudeItemInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero or empty defaults for the scalar fields; neither the constructor nor the adapter
   * substitutes them, so a field absent from the input stays null after decoding and readers must
   * handle null.
   */
  public static final Long DEFAULT_ATT_TYPE = 0L;

  public static final String DEFAULT_LOTTIE_URL = "";

  public static final Long DEFAULT_LOTTIE_MOVE_TIME = 0L;

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_COUNT = 0L;

  public static final Boolean DEFAULT_SELECTED = false;

  public static final String DEFAULT_IMAGE_URL_STATIC = "";

  public static final String DEFAULT_SELECTED_IMAGE_URL = "";

  public static final String DEFAULT_SELECTED_IMAGE_URL_STATIC = "";

  /**
   * Tag numbers here must match the decode switch, encode and encodedSize; changing one makes
   * previously encoded bytes decode into the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long att_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lottie_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lottie_move_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long count;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected;

  /**
   * Encoded as a sequence of tag-8 entries, each carrying one string key and one string value.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url_static;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selected_image_url;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selected_image_url_static;

  public AttitudeItemInfo(Long att_type, String lottie_url, Long lottie_move_time, String image_url,
      String title, Long count, Boolean selected, Map<String, String> report_dict,
      String image_url_static, String selected_image_url, String selected_image_url_static) {
    // Convenience form for messages with no unknown fields.
    this(att_type, lottie_url, lottie_move_time, image_url, title, count, selected, report_dict, image_url_static, selected_image_url, selected_image_url_static, ByteString.EMPTY);
  }

  public AttitudeItemInfo(Long att_type, String lottie_url, Long lottie_move_time, String image_url,
      String title, Long count, Boolean selected, Map<String, String> report_dict,
      String image_url_static, String selected_image_url, String selected_image_url_static,
      ByteString unknownFields) {
    // The superclass keeps the unknown fields, which unknownFields() returns for equality, hashing
    // and re-encoding.
    super(ADAPTER, unknownFields);
    this.att_type = att_type;
    this.lottie_url = lottie_url;
    this.lottie_move_time = lottie_move_time;
    this.image_url = image_url;
    this.title = title;
    this.count = count;
    this.selected = selected;
    // Stored as an immutable copy, so a Builder or caller can keep editing its own map after
    // construction without changing this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.image_url_static = image_url_static;
    this.selected_image_url = selected_image_url;
    this.selected_image_url_static = selected_image_url_static;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.att_type = att_type;
    builder.lottie_url = lottie_url;
    builder.lottie_move_time = lottie_move_time;
    builder.image_url = image_url;
    builder.title = title;
    builder.count = count;
    builder.selected = selected;
    // Gives the builder its own mutable copy, so edits through the builder never reach this
    // message's map.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.image_url_static = image_url_static;
    builder.selected_image_url = selected_image_url;
    builder.selected_image_url_static = selected_image_url_static;
    // Carries unrecognised fields over, so rebuilding from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AttitudeItemInfo)) return false;
    AttitudeItemInfo o = (AttitudeItemInfo) other;
    // Unknown fields take part, so two messages with identical known fields but different
    // unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(att_type, o.att_type)
        && Internal.equals(lottie_url, o.lottie_url)
        && Internal.equals(lottie_move_time, o.lottie_move_time)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(title, o.title)
        && Internal.equals(count, o.count)
        && Internal.equals(selected, o.selected)
        && report_dict.equals(o.report_dict)
        && Internal.equals(image_url_static, o.image_url_static)
        && Internal.equals(selected_image_url, o.selected_image_url)
        && Internal.equals(selected_image_url_static, o.selected_image_url_static);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a message whose
    // hash really comes to 0 recomputes on every call, which gives the same answer because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0:
      // unknown-field hash h and att_type 5L give h*37+5; int overflow wraps silently.
      result = result * 37 + (att_type != null ? att_type.hashCode() : 0);
      result = result * 37 + (lottie_url != null ? lottie_url.hashCode() : 0);
      result = result * 37 + (lottie_move_time != null ? lottie_move_time.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (selected != null ? selected.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (image_url_static != null ? image_url_static.hashCode() : 0);
      result = result * 37 + (selected_image_url != null ? selected_image_url.hashCode() : 0);
      result = result * 37 + (selected_image_url_static != null ? selected_image_url_static.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and null fields and an empty map are
    // skipped.
    if (att_type != null) builder.append(", att_type=").append(att_type);
    if (lottie_url != null) builder.append(", lottie_url=").append(lottie_url);
    if (lottie_move_time != null) builder.append(", lottie_move_time=").append(lottie_move_time);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (title != null) builder.append(", title=").append(title);
    if (count != null) builder.append(", count=").append(count);
    if (selected != null) builder.append(", selected=").append(selected);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (image_url_static != null) builder.append(", image_url_static=").append(image_url_static);
    if (selected_image_url != null) builder.append(", selected_image_url=").append(selected_image_url);
    if (selected_image_url_static != null) builder.append(", selected_image_url_static=").append(selected_image_url_static);
    // Swaps the first ", " for the class prefix: with only title "a" set, ", title=a" becomes
    // "AttitudeItemInfo{title=a}"; with nothing set, replace on the empty buffer inserts the
    // prefix and gives "AttitudeItemInfo{}".
    return builder.replace(0, 2, "AttitudeItemInfo{").append('}').toString();
  }

  /**
   * Mutable staging area whose setters return this for chaining; build can be called repeatedly
   * because the constructor copies the map.
   */
  public static final class Builder extends Message.Builder<AttitudeItemInfo, Builder> {
    public Long att_type;

    public String lottie_url;

    public Long lottie_move_time;

    public String image_url;

    public String title;

    public Long count;

    public Boolean selected;

    public Map<String, String> report_dict;

    public String image_url_static;

    public String selected_image_url;

    public String selected_image_url_static;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it directly without a null
      // check.
      report_dict = Internal.newMutableMap();
    }

    public Builder att_type(Long att_type) {
      this.att_type = att_type;
      return this;
    }

    public Builder lottie_url(String lottie_url) {
      this.lottie_url = lottie_url;
      return this;
    }

    public Builder lottie_move_time(Long lottie_move_time) {
      this.lottie_move_time = lottie_move_time;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    public Builder selected(Boolean selected) {
      this.selected = selected;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // Rejects a map holding null keys or values; the map is kept by reference, so the caller's
      // later edits show up until build copies it.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder image_url_static(String image_url_static) {
      this.image_url_static = image_url_static;
      return this;
    }

    public Builder selected_image_url(String selected_image_url) {
      this.selected_image_url = selected_image_url;
      return this;
    }

    public Builder selected_image_url_static(String selected_image_url_static) {
      this.selected_image_url_static = selected_image_url_static;
      return this;
    }

    @Override
    public AttitudeItemInfo build() {
      // Bundles the current values with unknown fields buffered by addUnknownField or
      // addUnknownFields.
      return new AttitudeItemInfo(att_type, lottie_url, lottie_move_time, image_url, title, count, selected, report_dict, image_url_static, selected_image_url, selected_image_url_static, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AttitudeItemInfo extends ProtoAdapter<AttitudeItemInfo> {
    /**
     * Built once per adapter and shared by encodedSize, encode and decode for the tag-8 entries.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_AttitudeItemInfo() {
      // Length-delimited encoding lets this message be nested inside other messages as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, AttitudeItemInfo.class);
    }

    @Override
    public int encodedSize(AttitudeItemInfo value) {
      // Must equal exactly what encode writes: each null field adds 0, the map adapter sizes each
      // entry under tag 8, and the raw unknown-field bytes are added last.
      return (value.att_type != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.att_type) : 0)
          + (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.lottie_url) : 0)
          + (value.lottie_move_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.lottie_move_time) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
          + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.count) : 0)
          + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.selected) : 0)
          + report_dict.encodedSizeWithTag(8, value.report_dict)
          + (value.image_url_static != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.image_url_static) : 0)
          + (value.selected_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.selected_image_url) : 0)
          + (value.selected_image_url_static != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.selected_image_url_static) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AttitudeItemInfo value) throws IOException {
      // Fields are written in tag order and null fields are skipped, matching the sizes counted in
      // encodedSize.
      if (value.att_type != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.att_type);
      if (value.lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lottie_url);
      if (value.lottie_move_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lottie_move_time);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
      if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.count);
      if (value.selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.selected);
      // Writes one tag-8 record per map entry; an empty map writes nothing.
      report_dict.encodeWithTag(writer, 8, value.report_dict);
      if (value.image_url_static != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.image_url_static);
      if (value.selected_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.selected_image_url);
      if (value.selected_image_url_static != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.selected_image_url_static);
      // Unrecognised fields captured at decode are appended verbatim after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AttitudeItemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage to close this nested message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message is reached.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, the later value overwrites the earlier one
          // because each setter replaces the field.
          case 1: builder.att_type(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.lottie_move_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-8 record decodes to a map of its entries that is merged in, so a key that
          // repeats keeps its last value.
          case 8: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 9: builder.image_url_static(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.selected_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.selected_image_url_static(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read by its wire encoding into a raw value and stored, so
          // encode writes it out again unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build copies the accumulated map into the immutable message.
      return builder.build();
    }

    @Override
    public AttitudeItemInfo redact(AttitudeItemInfo value) {
      // Only unknown fields are dropped; no known field is cleared, so the result keeps all eleven
      // known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
