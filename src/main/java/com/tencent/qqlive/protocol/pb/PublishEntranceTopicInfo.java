/*
 * Holds an immutable protobuf message with six tagged fields: an id string, a hint string, two
 * flags, a nested ExtraData and a string-to-string report map. It also holds the message's Builder
 * and its wire adapter. ADAPTER.decode fills a Builder as tags arrive and finishes with build.
 * encode writes tags 1 to 6 in order, skipping nulls, and then appends retained unknown fields.
 * newBuilder copies an instance into a Builder, which redact reuses to drop unknown fields and
 * redact the nested ExtraData.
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

public final class PublishEntranceTopicInfo extends Message<PublishEntranceTopicInfo, PublishEntranceTopicInfo.Builder> {
  /**
   * Single codec instance, given to the Message base by the constructor, that all encoding and
   * decoding of this type uses.
   */
  public static final ProtoAdapter<PublishEntranceTopicInfo> ADAPTER = new ProtoAdapter_PublishEntranceTopicInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not used by the constructors or the decoder; a field missing from the input
   * remains null.
   */
  public static final Boolean DEFAULT_IS_STAR = false;

  public static final Boolean DEFAULT_IS_MANAGER = false;

  public static final String DEFAULT_TOPIC_ID = "";

  public static final String DEFAULT_HINT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hint;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_star;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_manager;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * Tag 6 map; it is always set on an instance, and an absent map shows up as empty rather than
   * null.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Use when there are no unknown fields; passes an empty ByteString to the full constructor.
   */
  public PublishEntranceTopicInfo(String topic_id, String hint, Boolean is_star, Boolean is_manager, ExtraData extra_data, Map<String, String> report_dict) {
    this(topic_id, hint, is_star, is_manager, extra_data, report_dict, ByteString.EMPTY);
  }

  public PublishEntranceTopicInfo(String topic_id, String hint, Boolean is_star, Boolean is_manager, ExtraData extra_data, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic_id = topic_id;
    this.hint = hint;
    this.is_star = is_star;
    this.is_manager = is_manager;
    this.extra_data = extra_data;
    // Only the map goes through Internal.immutableCopyOf; extra_data and the scalars are stored as
    // passed.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic_id = topic_id;
    builder.hint = hint;
    builder.is_star = is_star;
    builder.is_manager = is_manager;
    builder.extra_data = extra_data;
    // Internal.copyOf gives the Builder a separate mutable map, so changes through the Builder
    // leave this instance's map alone.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Copies the retained unknown fields so a rebuilt message encodes the same unrecognized tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishEntranceTopicInfo)) return false;
    PublishEntranceTopicInfo o = (PublishEntranceTopicInfo) other;
    // Unknown fields are compared first, so otherwise identical messages with different
    // unrecognized bytes are unequal; nullable fields use Internal.equals while the always-set map
    // uses equals directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic_id, o.topic_id)
        && Internal.equals(hint, o.hint)
        && Internal.equals(is_star, o.is_star)
        && Internal.equals(is_manager, o.is_manager)
        && Internal.equals(extra_data, o.extra_data)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the inherited hashCode field; a stored 0 is treated as "not
    // computed", so a genuine hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
      result = result * 37 + (hint != null ? hint.hashCode() : 0);
      result = result * 37 + (is_star != null ? is_star.hashCode() : 0);
      result = result * 37 + (is_manager != null ? is_manager.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      // Order-dependent: each field's hash, or 0 for null, is added after multiplying the running
      // value by 37.
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic_id != null) builder.append(", topic_id=").append(topic_id);
    if (hint != null) builder.append(", hint=").append(hint);
    if (is_star != null) builder.append(", is_star=").append(is_star);
    if (is_manager != null) builder.append(", is_manager=").append(is_manager);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // replace(0, 2, ...) turns the leading ", " into the class prefix. With topic_id "t" and
    // is_star true, ", topic_id=t, is_star=true" becomes "PublishEntranceTopicInfo{topic_id=t,
    // is_star=true}". An empty buffer yields "PublishEntranceTopicInfo{}".
    return builder.replace(0, 2, "PublishEntranceTopicInfo{").append('}').toString();
  }

  /**
   * Mutable staging object; fields may be assigned directly or through chained setters before
   * build.
   */
  public static final class Builder extends Message.Builder<PublishEntranceTopicInfo, Builder> {
    public String topic_id;

    public String hint;

    public Boolean is_star;

    public Boolean is_manager;

    public ExtraData extra_data;

    public Map<String, String> report_dict;

    public Builder() {
      // A fresh Builder always has a mutable map, which decode's putAll relies on.
      report_dict = Internal.newMutableMap();
    }

    public Builder topic_id(String topic_id) {
      this.topic_id = topic_id;
      return this;
    }

    public Builder hint(String hint) {
      this.hint = hint;
      return this;
    }

    public Builder is_star(Boolean is_star) {
      this.is_star = is_star;
      return this;
    }

    public Builder is_manager(Boolean is_manager) {
      this.is_manager = is_manager;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // Entries are checked first; the map itself is stored by reference until build copies it
      // through the constructor.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public PublishEntranceTopicInfo build() {
      // buildUnknownFields supplies any unrecognized tags recorded during decode or carried over
      // by newBuilder.
      return new PublishEntranceTopicInfo(topic_id, hint, is_star, is_manager, extra_data, report_dict, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode skip exactly the same null fields, keeping the computed length equal to
   * the written bytes.
   */
  public static final class ProtoAdapter_PublishEntranceTopicInfo extends ProtoAdapter<PublishEntranceTopicInfo> {
    private final ProtoAdapter<Map<String, String>> report_dict;

    public ProtoAdapter_PublishEntranceTopicInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishEntranceTopicInfo.class);
      // One shared string-to-string map adapter handles tag 6 for size, encode and decode.
      this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(PublishEntranceTopicInfo value) {
      // Sums each non-null field's tagged size, the map under tag 6, and the unknown fields' raw
      // byte count.
      return (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_id) : 0)
          + (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hint) : 0)
          + (value.is_star != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_star) : 0)
          + (value.is_manager != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_manager) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0)
          + report_dict.encodedSizeWithTag(6, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishEntranceTopicInfo value) throws IOException {
      if (value.topic_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_id);
      if (value.hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hint);
      // A false flag is still written, since only null values are omitted.
      if (value.is_star != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_star);
      if (value.is_manager != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_manager);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
      report_dict.encodeWithTag(writer, 6, value.report_dict);
      // Retained unknown fields are appended raw after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishEntranceTopicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage limits nextTag to this message's bytes, and the same token
      // must be handed to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.topic_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_star(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.is_manager(ProtoAdapter.BOOL.decode(reader)); break;
          // A repeated tag 5 replaces the previously decoded ExtraData; it does not merge with it.
          case 5: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          // Repeated tag 6 entries accumulate through putAll, and a key seen twice keeps its last
          // value.
          case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read according to their wire type and stored so encode writes
            // them back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PublishEntranceTopicInfo redact(PublishEntranceTopicInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested ExtraData is redacted by its own adapter; the strings, flags and map are
      // carried over unchanged.
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      // The redacted copy carries no unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
