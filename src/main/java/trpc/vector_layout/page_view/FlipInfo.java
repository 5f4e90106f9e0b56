/*
 * A Wire protobuf message for flip request details. It holds two optional strings (tags 1 and 2),
 * two string-to-string maps (tags 3 and 100) and a repeated string list (tag 1000). ADAPTER
 * decodes bytes field by field into a FlipInfoBuilder, and build() produces a message that cannot
 * be changed. encode walks the same tags in ascending order and appends unknown fields last. The
 * strings are null when absent, while the collections are empty when unset.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class FlipInfo extends Message<FlipInfo, FlipInfo.FlipInfoBuilder> {
  public static final ProtoAdapter<FlipInfo> ADAPTER = new ProtoAdapter_FlipInfoAdapter();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Neither constructor nor decode applies these empty-string defaults. An absent string stays
   * null, and encode skips it.
   */
  public static final String DEFAULT_PAGE_STRATEGY_ID = "";
  
  public static final String DEFAULT_PAGE_MODULE_ID = "";
  
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_strategy_id;
  
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_module_id;
  
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> module_strategy_id;
  
  /**
   * flip请求参数
   */
  @WireField(
      tag = 100,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> flip_params;
  
  /**
   * A large tag costs more bytes for every record. Tag 1000 with the length-delimited type gives
   * the key 1000<<3|2 = 8002, a two-byte varint; tag 100 gives 802, also two bytes. Tags 1 to 15
   * need one byte.
   */
  @WireField(
      tag = 1000,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> relace_children_key;
  
  public FlipInfo(String page_strategy_id, String page_module_id,
      Map<String, String> module_strategy_id, Map<String, String> flip_params,
      List<String> relace_children_key) {
    this(page_strategy_id, page_module_id, module_strategy_id, flip_params, relace_children_key, ByteString.EMPTY);
  }
  
  public FlipInfo(String page_strategy_id, String page_module_id,
      Map<String, String> module_strategy_id, Map<String, String> flip_params,
      List<String> relace_children_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_strategy_id = page_strategy_id;
    this.page_module_id = page_module_id;
    // equals, hashCode and toString call the three collections with no null check, so each must
    // end up non-null here.
    this.module_strategy_id = Internal.immutableCopyOf("module_strategy_id", module_strategy_id);
    this.flip_params = Internal.immutableCopyOf("flip_params", flip_params);
    this.relace_children_key = Internal.immutableCopyOf("relace_children_key", relace_children_key);
  }

  @Override
  public FlipInfoBuilder newBuilder() {
    // Builder setters exist only for the two strings. The maps and the list placed here are edited
    // through the builder's public fields.
    FlipInfoBuilder builder = new FlipInfoBuilder();
    builder.page_strategy_id = this.page_strategy_id;
    builder.page_module_id = this.page_module_id;
    builder.module_strategy_id = Internal.copyOf("module_strategy_id", this.module_strategy_id);
    builder.flip_params = Internal.copyOf("flip_params", this.flip_params);
    builder.relace_children_key = Internal.copyOf("relace_children_key", this.relace_children_key);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlipInfo)) return false;
    FlipInfo o = (FlipInfo) other;
    // The strings go through Internal.equals because they may be null. relace_children_key is
    // compared in order, and unknown fields take part too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_strategy_id, o.page_strategy_id)
        && Internal.equals(page_module_id, o.page_module_id)
        && module_strategy_id.equals(o.module_strategy_id)
        && flip_params.equals(o.flip_params)
        && relace_children_key.equals(o.relace_children_key);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not computed. Example: with null strings, empty maps (hash
    // 0) and an empty list (hash 1), the result is h*37^5 + 1 for unknown-field hash h, wrapped to
    // an int.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_strategy_id != null ? page_strategy_id.hashCode() : 0);
      result = result * 37 + (page_module_id != null ? page_module_id.hashCode() : 0);
      result = result * 37 + module_strategy_id.hashCode();
      result = result * 37 + flip_params.hashCode();
      result = result * 37 + relace_children_key.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_strategy_id != null) builder.append(", page_strategy_id=").append(page_strategy_id);
    if (page_module_id != null) builder.append(", page_module_id=").append(page_module_id);
    if (!module_strategy_id.isEmpty()) builder.append(", module_strategy_id=").append(module_strategy_id);
    if (!flip_params.isEmpty()) builder.append(", flip_params=").append(flip_params);
    if (!relace_children_key.isEmpty()) builder.append(", relace_children_key=").append(relace_children_key);
    // Each present field adds a leading ", " that replace swaps for the class name. With nothing
    // set the output is FlipInfo{}.
    return builder.replace(0, 2, "FlipInfo{").append('}').toString();
  }

  public static final class ProtoAdapter_FlipInfoAdapter extends ProtoAdapter<FlipInfo> {
    public final ProtoAdapter<Map<String, String>> module_strategy_idAdapter;

    public final ProtoAdapter<Map<String, String>> flip_paramsAdapter;

    public ProtoAdapter_FlipInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FlipInfo.class);
      this.module_strategy_idAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.flip_paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(FlipInfo value) {
      // This must match encode: the same null checks for the two strings, then every collection,
      // then the raw unknown bytes.
      return (value.page_strategy_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_strategy_id) : 0)
          + (value.page_module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_module_id) : 0)
          + this.module_strategy_idAdapter.encodedSizeWithTag(3, value.module_strategy_id)
          + this.flip_paramsAdapter.encodedSizeWithTag(100, value.flip_params)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1000, value.relace_children_key)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FlipInfo value) throws IOException {
      if (value.page_strategy_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_strategy_id);
      if (value.page_module_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_module_id);
      this.module_strategy_idAdapter.encodeWithTag(writer, 3, value.module_strategy_id);
      this.flip_paramsAdapter.encodeWithTag(writer, 100, value.flip_params);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1000, value.relace_children_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlipInfo decode(ProtoReader reader) throws IOException {
      FlipInfoBuilder builder = new FlipInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 overwrites the earlier value, so the last string read wins.
          case 1: builder.page_strategy_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_module_id(ProtoAdapter.STRING.decode(reader)); break;
          // Map records for tags 3 and 100 are merged one entry at a time, and a repeated key
          // keeps the value read last.
          case 3: builder.module_strategy_id.putAll(this.module_strategy_idAdapter.decode(reader)); break;
          case 100: builder.flip_params.putAll(this.flip_paramsAdapter.decode(reader)); break;
          // Each tag-1000 record appends one string, keeping wire order and duplicates.
          case 1000: builder.relace_children_key.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is kept raw with its wire encoding, so encode writes it out
            // again after tag 1000.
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
    public FlipInfo redact(FlipInfo value) {
      // No field is redacted, so redaction only drops unknown fields.
      FlipInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class FlipInfoBuilder extends Message.Builder<FlipInfo, FlipInfoBuilder> {
    public String page_strategy_id;

    public String page_module_id;

    public Map<String, String> module_strategy_id;

    public Map<String, String> flip_params;

    public List<String> relace_children_key;

    /**
     * All three collections start empty, so decode can add into them straight away.
     */
    public FlipInfoBuilder() {
      this.module_strategy_id = Internal.newMutableMap();
      this.flip_params = Internal.newMutableMap();
      this.relace_children_key = Internal.newMutableList();
    }

    public FlipInfoBuilder page_strategy_id(String page_strategy_id) {
      this.page_strategy_id = page_strategy_id;
      return this;
    }

    public FlipInfoBuilder page_module_id(String page_module_id) {
      this.page_module_id = page_module_id;
      return this;
    }

    @Override
    public FlipInfo build() {
      // decode calls this after the last tag; buildUnknownFields returns what addUnknownField
      // gathered.
      return new FlipInfo(page_strategy_id, page_module_id, module_strategy_id, flip_params, relace_children_key, super.buildUnknownFields());
    }
  }
}
