/*
 * A Wire protobuf message that holds a repeated list of experiment ID strings (tag 1) and a
 * string-to-string map of page parameters (tag 2). ADAPTER decodes bytes into a
 * CommonPageInfoBuilder, and build() produces a message that cannot be changed. encode writes the
 * list, then the map, then any unknown fields gathered while decoding. An unset list or map is
 * simply empty, and toString, equals and hashCode treat it that way.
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

public final class CommonPageInfo extends Message<CommonPageInfo, CommonPageInfo.CommonPageInfoBuilder> {
  public static final ProtoAdapter<CommonPageInfo> ADAPTER = new ProtoAdapter_CommonPageInfoAdapter();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Experiment ID.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> experiment_id;
  
  /**
   * Common Param
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;
  
  public CommonPageInfo(List<String> experiment_id, Map<String, String> page_params) {
    this(experiment_id, page_params, ByteString.EMPTY);
  }
  
  public CommonPageInfo(List<String> experiment_id, Map<String, String> page_params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The methods below call these collections with no null check, so both must end up non-null
    // here.
    this.experiment_id = Internal.immutableCopyOf("experiment_id", experiment_id);
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
  }
  
  @Override
  public CommonPageInfo.CommonPageInfoBuilder newBuilder() {
    // The builder has no setters, so callers change the list and map through the public fields
    // filled here.
    CommonPageInfoBuilder builder = new CommonPageInfoBuilder();
    builder.experiment_id = Internal.copyOf("experiment_id", this.experiment_id);
    builder.page_params = Internal.copyOf("page_params", this.page_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CommonPageInfo)) {
      return false;
    }
    CommonPageInfo o = (CommonPageInfo) other;
    // List equality depends on order, so [a, b] and [b, a] are different experiment_id values.
    // Differing unknown fields also make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && experiment_id.equals(o.experiment_id)
        && page_params.equals(o.page_params);
  }
  
  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
    // Example: an empty list hashes to 1 and an empty map to 0, so with unknown-field hash h the
    // result is (h*37+1)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + experiment_id.hashCode();
      result = result * 37 + page_params.hashCode();
      hashCode = result;
    }
    return result;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!experiment_id.isEmpty()) builder.append(", experiment_id=").append(experiment_id);
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    // When both fields are empty nothing is appended, replace clamps to the empty buffer, and the
    // output is CommonPageInfo{}.
    return builder.replace(0, 2, "CommonPageInfo{").append('}').toString();
  }
  
  public static final class ProtoAdapter_CommonPageInfoAdapter extends ProtoAdapter<CommonPageInfo> {
    public final ProtoAdapter<Map<String, String>> page_paramsAdapter;
    
    public ProtoAdapter_CommonPageInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonPageInfo.class);
      this.page_paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }
    
    @Override
    public int encodedSize(CommonPageInfo value) {
      // asRepeated writes one tag-1 record per string, in list order. encodedSize must total
      // exactly the records that encode writes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.experiment_id)
          + this.page_paramsAdapter.encodedSizeWithTag(2, value.page_params)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, CommonPageInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.experiment_id);
      this.page_paramsAdapter.encodeWithTag(writer, 2, value.page_params);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public CommonPageInfo decode(ProtoReader reader) throws IOException {
      CommonPageInfo.CommonPageInfoBuilder builder = new CommonPageInfo.CommonPageInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record appends one string, so decode rebuilds the list in wire order,
            // duplicates included.
            builder.experiment_id.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // Map entries arrive one per tag-2 record and are merged in; a repeated key keeps the
            // last value.
            builder.page_params.putAll(this.page_paramsAdapter.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is stored raw with its wire encoding, so encode writes it back
            // after the known fields.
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
    public CommonPageInfo redact(CommonPageInfo value) {
      CommonPageInfo.CommonPageInfoBuilder builder = value.newBuilder();
      // No field here is redacted, so redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class CommonPageInfoBuilder extends Message.Builder<CommonPageInfo, CommonPageInfo.CommonPageInfoBuilder> {
    public List<String> experiment_id;
    
    public Map<String, String> page_params;
    
    public CommonPageInfoBuilder() {
      this.experiment_id = Internal.newMutableList();
      this.page_params = Internal.newMutableMap();
    }
    
    @Override
    public CommonPageInfo build() {
      return new CommonPageInfo(experiment_id, page_params, super.buildUnknownFields());
    }
  }
}
