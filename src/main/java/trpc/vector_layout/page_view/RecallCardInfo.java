/*
 * RecallCardInfo is an immutable protobuf message with three optional string ids and a
 * string-to-string map. It is built through its nested Builder and converted to and from the wire
 * format by its nested adapter. Decoding fills a fresh Builder one field at a time and then calls
 * build, which copies the map into an immutable one. newBuilder does the reverse and copies the
 * map back into a mutable one, so edits on the builder never reach the message. Tags 1 to 4 are
 * shared by the field annotations, encodedSize, encode and decode, so they must stay in step.
 */
package trpc.vector_layout.page_view;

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

public final class RecallCardInfo extends Message<RecallCardInfo, RecallCardInfo.Builder> {
  public static final ProtoAdapter<RecallCardInfo> ADAPTER = new ProtoAdapter_RecallCardInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and the builder never apply these defaults, so an unset id stays null, and
   * encode and toString then skip it.
   */
  public static final String DEFAULT_INNER_ID = "";

  public static final String DEFAULT_PAGE_STRATEGY_ID = "";

  public static final String DEFAULT_PAGE_MODULE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inner_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_strategy_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_module_id;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> module_strategy_id;

  public RecallCardInfo(String inner_id, String page_strategy_id, String page_module_id, Map<String, String> module_strategy_id) {
    this(inner_id, page_strategy_id, page_module_id, module_strategy_id, ByteString.EMPTY);
  }

  public RecallCardInfo(String inner_id, String page_strategy_id, String page_module_id, Map<String, String> module_strategy_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inner_id = inner_id;
    this.page_strategy_id = page_strategy_id;
    this.page_module_id = page_module_id;
    // The map is copied into an immutable one, so later changes to the caller's map or to a
    // builder do not reach this message.
    this.module_strategy_id = Internal.immutableCopyOf("module_strategy_id", module_strategy_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inner_id = inner_id;
    builder.page_strategy_id = page_strategy_id;
    builder.page_module_id = page_module_id;
    // The builder gets a mutable copy, so map edits on it leave this message unchanged.
    builder.module_strategy_id = Internal.copyOf("module_strategy_id", module_strategy_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecallCardInfo)) return false;
    RecallCardInfo o = (RecallCardInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(inner_id, o.inner_id)
        && Internal.equals(page_strategy_id, o.page_strategy_id)
        && Internal.equals(page_module_id, o.page_module_id)
        && module_strategy_id.equals(o.module_strategy_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
    // whose hash really is 0 is recomputed on each call. Each step multiplies by 37 before adding
    // the next field: an unknown-fields hash of 1 and an inner_id hash of 2 give 1*37+2 = 39 after
    // the second step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (inner_id != null ? inner_id.hashCode() : 0);
      result = result * 37 + (page_strategy_id != null ? page_strategy_id.hashCode() : 0);
      result = result * 37 + (page_module_id != null ? page_module_id.hashCode() : 0);
      result = result * 37 + module_strategy_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (inner_id != null) builder.append(", inner_id=").append(inner_id);
    if (page_strategy_id != null) builder.append(", page_strategy_id=").append(page_strategy_id);
    if (page_module_id != null) builder.append(", page_module_id=").append(page_module_id);
    if (!module_strategy_id.isEmpty()) builder.append(", module_strategy_id=").append(module_strategy_id);
    // Every appended part begins with ", ", so replacing the first two characters with the class
    // prefix removes the leading separator. With no field set the builder is empty, replace clamps
    // the end to length 0, and the result is RecallCardInfo{}.
    return builder.replace(0, 2, "RecallCardInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecallCardInfo, Builder> {
    public String inner_id;

    public String page_strategy_id;

    public String page_module_id;

    /**
     * No setter exists for this map, so callers add entries to it directly, and decode does the
     * same with putAll.
     */
    public Map<String, String> module_strategy_id;

    public Builder() {
      module_strategy_id = Internal.newMutableMap();
    }

    public Builder inner_id(String inner_id) {
      this.inner_id = inner_id;
      return this;
    }

    public Builder page_strategy_id(String page_strategy_id) {
      this.page_strategy_id = page_strategy_id;
      return this;
    }

    public Builder page_module_id(String page_module_id) {
      this.page_module_id = page_module_id;
      return this;
    }

    @Override
    public RecallCardInfo build() {
      // buildUnknownFields gathers the raw fields collected by addUnknownField, so a decode
      // followed by an encode writes them back unchanged.
      return new RecallCardInfo(inner_id, page_strategy_id, page_module_id, module_strategy_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecallCardInfo extends ProtoAdapter<RecallCardInfo> {
    /**
     * Each map entry is encoded as its own tag-4 record holding a string key and a string value.
     */
    public final ProtoAdapter<Map<String, String>> module_strategy_adapter;

    public ProtoAdapter_RecallCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RecallCardInfo.class);
      ProtoAdapter<String> key$module_strategy_adapter = ProtoAdapter.STRING;
      ProtoAdapter<String> value$module_strategy_adapter = ProtoAdapter.STRING;
      module_strategy_adapter = ProtoAdapter.newMapAdapter(key$module_strategy_adapter, value$module_strategy_adapter);
    }

    @Override
    public int encodedSize(RecallCardInfo value) {
      // The size must agree byte for byte with encode. A null id adds 0, an empty map adds 0, and
      // the unknown-field bytes are counted as they are because encode writes them verbatim.
      return (value.inner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.inner_id) : 0)
          + (value.page_strategy_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_strategy_id) : 0)
          + (value.page_module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_module_id) : 0)
          + module_strategy_adapter.encodedSizeWithTag(4, value.module_strategy_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecallCardInfo value) throws IOException {
      if (value.inner_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inner_id);
      if (value.page_strategy_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_strategy_id);
      if (value.page_module_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_module_id);
      module_strategy_adapter.encodeWithTag(writer, 4, value.module_strategy_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecallCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a string tag appears twice, the
      // later value overwrites the earlier one. Each tag-4 record adds one entry, and a repeated
      // key keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.inner_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_strategy_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.page_module_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.module_strategy_id.putAll(module_strategy_adapter.decode(reader)); break;
          // Tags this message does not define are read with the encoding found in the stream and
          // kept as unknown fields instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token returned by beginMessage, and the two calls must be paired
      // around the tag loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RecallCardInfo redact(RecallCardInfo value) {
      // No field here is marked for redaction, so redacting only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
