/*
 * Holds an immutable protobuf message with twelve fields for the Wire runtime, plus a mutable
 * Builder and a ProtoAdapter that converts between the two and bytes. Decoding reads each tag into
 * a fresh Builder, then calls build(), which passes every field and the collected unknown-field
 * bytes to the full constructor. Encoding writes the known fields in tag order, then appends the
 * unknown bytes, so fields this class does not recognise survive a decode and encode round trip.
 * The unknown fields also take part in equals and hashCode. The report_dict map is the only field
 * that is never null once a message exists.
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

public final class TopicRelateInfo extends Message<TopicRelateInfo, TopicRelateInfo.Builder> {
  /**
   * The adapter is shared by every instance: the constructor hands it to the Message superclass,
   * and callers use it to read and write bytes.
   */
  public static final ProtoAdapter<TopicRelateInfo> ADAPTER = new ProtoAdapter_TopicRelateInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class assigns these DEFAULT_ constants, so a field missing from the input
   * stays null rather than taking this empty string.
   */
  public static final String DEFAULT_RELATE_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_POSTER_URL = "";

  public static final String DEFAULT_POSTER_MARK_URL = "";

  public static final String DEFAULT_POSTER_TEXT = "";

  /**
   * This is also only a constant: decode leaves relate_type null when tag 9 is absent, and does
   * not apply this value.
   */
  public static final TopicRelateInfoType DEFAULT_RELATE_TYPE = TopicRelateInfoType.TOPIC_RELATE_TYPE_UNDEFINE;

  public static final String DEFAULT_POSTER_BUTTON_TEXT = "";

  public static final String DEFAULT_TITLE_DETAIL = "";

  public static final String DEFAULT_SUB_TITLE_DETAIL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String relate_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poster_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poster_mark_url;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poster_text;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * equals, hashCode and toString call methods on this map with no null check, so every instance
   * relies on it being non-null.
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * A null value can mean that tag 9 was absent or that its number had no matching constant,
   * because decode moves unmatched numbers into the unknown fields.
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.TopicRelateInfoType#ADAPTER"
  )
  public final TopicRelateInfoType relate_type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poster_button_text;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_detail;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title_detail;

  public TopicRelateInfo(String relate_id, String title, String sub_title, String poster_url,
      String poster_mark_url, String poster_text, Operation operation,
      Map<String, String> report_dict, TopicRelateInfoType relate_type,
      String poster_button_text, String title_detail, String sub_title_detail) {
    // Builds a message with no unknown fields, as when a message is made in code rather than
    // decoded.
    this(relate_id, title, sub_title, poster_url, poster_mark_url, poster_text, operation, report_dict, relate_type, poster_button_text, title_detail, sub_title_detail, ByteString.EMPTY);
  }

  public TopicRelateInfo(String relate_id, String title, String sub_title, String poster_url,
      String poster_mark_url, String poster_text, Operation operation,
      Map<String, String> report_dict, TopicRelateInfoType relate_type,
      String poster_button_text, String title_detail, String sub_title_detail,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.relate_id = relate_id;
    this.title = title;
    this.sub_title = sub_title;
    this.poster_url = poster_url;
    this.poster_mark_url = poster_mark_url;
    this.poster_text = poster_text;
    this.operation = operation;
    // Only the map goes through Internal.immutableCopyOf; every other field is stored exactly as
    // passed.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.relate_type = relate_type;
    this.poster_button_text = poster_button_text;
    this.title_detail = title_detail;
    this.sub_title_detail = sub_title_detail;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.relate_id = relate_id;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.poster_url = poster_url;
    builder.poster_mark_url = poster_mark_url;
    builder.poster_text = poster_text;
    builder.operation = operation;
    // The builder receives the map through Internal.copyOf, not this instance's own map, because
    // decode and callers write to builder.report_dict with putAll.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.relate_type = relate_type;
    builder.poster_button_text = poster_button_text;
    builder.title_detail = title_detail;
    builder.sub_title_detail = sub_title_detail;
    // The unknown fields are carried into the builder, so that newBuilder().build() keeps bytes
    // this class could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicRelateInfo)) return false;
    TopicRelateInfo o = (TopicRelateInfo) other;
    // Two messages with the same known fields but different unknown bytes are not equal.
    // report_dict is compared directly because it is never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(relate_id, o.relate_id)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(poster_url, o.poster_url)
        && Internal.equals(poster_mark_url, o.poster_mark_url)
        && Internal.equals(poster_text, o.poster_text)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict)
        && Internal.equals(relate_type, o.relate_type)
        && Internal.equals(poster_button_text, o.poster_button_text)
        && Internal.equals(title_detail, o.title_detail)
        && Internal.equals(sub_title_detail, o.sub_title_detail);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not yet computed", so a
    // message whose real hash is 0 recomputes it on every call. Each step folds one field as
    // result = result * 37 + fieldHash, with 0 used for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (relate_id != null ? relate_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
      result = result * 37 + (poster_mark_url != null ? poster_mark_url.hashCode() : 0);
      result = result * 37 + (poster_text != null ? poster_text.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (relate_type != null ? relate_type.hashCode() : 0);
      result = result * 37 + (poster_button_text != null ? poster_button_text.hashCode() : 0);
      result = result * 37 + (title_detail != null ? title_detail.hashCode() : 0);
      result = result * 37 + (sub_title_detail != null ? sub_title_detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present is appended with a leading ", ", and the final line swaps the
    // first two characters for the class name. For example, with only title "a" set, the text is
    // ", title=a", which becomes "TopicRelateInfo{title=a}".
    if (relate_id != null) builder.append(", relate_id=").append(relate_id);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (poster_url != null) builder.append(", poster_url=").append(poster_url);
    if (poster_mark_url != null) builder.append(", poster_mark_url=").append(poster_mark_url);
    if (poster_text != null) builder.append(", poster_text=").append(poster_text);
    if (operation != null) builder.append(", operation=").append(operation);
    // The map is skipped when it is empty, since it is never null.
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (relate_type != null) builder.append(", relate_type=").append(relate_type);
    if (poster_button_text != null) builder.append(", poster_button_text=").append(poster_button_text);
    if (title_detail != null) builder.append(", title_detail=").append(title_detail);
    if (sub_title_detail != null) builder.append(", sub_title_detail=").append(sub_title_detail);
    // StringBuilder.replace clamps an end index past the length, so a message with nothing set
    // prints "TopicRelateInfo{}" instead of throwing.
    return builder.replace(0, 2, "TopicRelateInfo{").append('}').toString();
  }

  /**
   * The fields are public and mutable and may be set directly or through the chained setters.
   * Nothing is checked until build() hands everything to the constructor.
   */
  public static final class Builder extends Message.Builder<TopicRelateInfo, Builder> {
    public String relate_id;

    public String title;

    public String sub_title;

    public String poster_url;

    public String poster_mark_url;

    public String poster_text;

    public Operation operation;

    public Map<String, String> report_dict;

    public TopicRelateInfoType relate_type;

    public String poster_button_text;

    public String title_detail;

    public String sub_title_detail;

    public Builder() {
      // The map starts out empty and non-null, so decode can call putAll on it for each tag-8
      // entry without a null check.
      report_dict = Internal.newMutableMap();
    }

    public Builder relate_id(String relate_id) {
      this.relate_id = relate_id;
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

    public Builder poster_url(String poster_url) {
      this.poster_url = poster_url;
      return this;
    }

    public Builder poster_mark_url(String poster_mark_url) {
      this.poster_mark_url = poster_mark_url;
      return this;
    }

    public Builder poster_text(String poster_text) {
      this.poster_text = poster_text;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // The map is passed to Internal.checkElementsNotNull, then stored as given; later changes
      // the caller makes to that map are visible to the builder until build().
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder relate_type(TopicRelateInfoType relate_type) {
      this.relate_type = relate_type;
      return this;
    }

    public Builder poster_button_text(String poster_button_text) {
      this.poster_button_text = poster_button_text;
      return this;
    }

    public Builder title_detail(String title_detail) {
      this.title_detail = title_detail;
      return this;
    }

    public Builder sub_title_detail(String sub_title_detail) {
      this.sub_title_detail = sub_title_detail;
      return this;
    }

    @Override
    public TopicRelateInfo build() {
      // super.buildUnknownFields() gathers whatever addUnknownField and addUnknownFields have
      // added to this builder.
      return new TopicRelateInfo(relate_id, title, sub_title, poster_url, poster_mark_url, poster_text, operation, report_dict, relate_type, poster_button_text, title_detail, sub_title_detail, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_TopicRelateInfo extends ProtoAdapter<TopicRelateInfo> {
    /**
     * Writes and reads tag 8 using protobuf map encoding, with each key/value pair as its own
     * tagged entry. Because of this, decode merges the entries one record at a time.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_TopicRelateInfo() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, TopicRelateInfo.class);
    }

    @Override
    public int encodedSize(TopicRelateInfo value) {
      // This sum must agree byte for byte with encode: the same null checks, the same tags, and
      // the unknown bytes counted last. If the two disagree, an enclosing message gets a wrong
      // length prefix.
      return (value.relate_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.relate_id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
          + (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.poster_url) : 0)
          + (value.poster_mark_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.poster_mark_url) : 0)
          + (value.poster_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.poster_text) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(7, value.operation) : 0)
          + report_dict.encodedSizeWithTag(8, value.report_dict)
          + (value.relate_type != null ? TopicRelateInfoType.ADAPTER.encodedSizeWithTag(9, value.relate_type) : 0)
          + (value.poster_button_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.poster_button_text) : 0)
          + (value.title_detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.title_detail) : 0)
          + (value.sub_title_detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.sub_title_detail) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicRelateInfo value) throws IOException {
      // Null fields are skipped, so an absent field writes no bytes at all.
      if (value.relate_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.relate_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
      if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.poster_url);
      if (value.poster_mark_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.poster_mark_url);
      if (value.poster_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.poster_text);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 7, value.operation);
      // The map is written without a null check because it is never null; an empty map writes no
      // entries.
      report_dict.encodeWithTag(writer, 8, value.report_dict);
      if (value.relate_type != null) TopicRelateInfoType.ADAPTER.encodeWithTag(writer, 9, value.relate_type);
      if (value.poster_button_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.poster_button_text);
      if (value.title_detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.title_detail);
      if (value.sub_title_detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.sub_title_detail);
      // Unknown fields are always written after every known field, whatever position they held in
      // the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicRelateInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage once nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter overwrites the value, so the last
          // occurrence wins.
          case 1: builder.relate_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.poster_mark_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.poster_text(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-8 record holds one entry and is merged with putAll. A key that is repeated
          // keeps the value from its last record.
          case 8: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 9: {
            try {
              // When the wire number matches no constant (for example 6), the enum adapter throws
              // EnumConstantNotFoundException. relate_type then stays null, and the number is kept
              // as an unknown VARINT field under tag 9, so re-encoding writes it out again.
              builder.relate_type(TopicRelateInfoType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.poster_button_text(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.title_detail(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.sub_title_detail(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw, according to its own wire encoding, and stored as
            // an unknown field, so encode can write it back unchanged.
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
    public TopicRelateInfo redact(TopicRelateInfo value) {
      // Only operation is passed through its own adapter's redact, and all unknown fields are
      // dropped. The strings, the map and relate_type are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
