/*
 * An immutable protocol buffer message for a dispatch query, built on the Wire runtime. It holds
 * an app key, request id, uuid and oper string, a repeated list of dispatch units and a
 * string-to-string extra map under tags 1 to 6. The nested adapter converts it to and from wire
 * bytes, the Builder collects values during decoding or from callers, and newBuilder turns a
 * message back into an editable Builder. Fields the schema does not know are kept as unknown
 * fields and written back unchanged.
 */
package trpc.ias.accessDispQuery;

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

public final class DispatchRequest extends Message<DispatchRequest, DispatchRequest.Builder> {
  /**
   * These constants name the package, service and method this request belongs to.
   */
  public static final String PB_PACKAGE_NAME = "trpc.ias.accessDispQuery";

  public static final String PB_SERVICE_NAME = "DispServiceV1";

  public static final String PB_METHOD_NAME = "dispatch";

  public static final ProtoAdapter<DispatchRequest> ADAPTER = new ProtoAdapter_DispatchRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APPKEY = "";

  public static final String DEFAULT_REQUESTID = "";

  public static final String DEFAULT_UUID = "";

  public static final String DEFAULT_OPER = "";

  /**
   * The optional scalar strings use tags 1, 2, 3 and 5; a null value is left out of the encoding
   * entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appKey;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String requestId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uuid;

  /**
   * Each list element is written as its own tag-4 entry.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> dispUnits;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String oper;

  /**
   * Each map entry is encoded as its own tag-6 record with a string key and value.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra;

  public DispatchRequest(String appKey, String requestId, String uuid, List<String> dispUnits,
      String oper, Map<String, String> extra) {
    this(appKey, requestId, uuid, dispUnits, oper, extra, ByteString.EMPTY);
  }

  /**
   * The collections are copied into immutable ones, so later changes to the caller's list or map
   * do not reach this message.
   */
  public DispatchRequest(String appKey, String requestId, String uuid, List<String> dispUnits,
      String oper, Map<String, String> extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appKey = appKey;
    this.requestId = requestId;
    this.uuid = uuid;
    this.dispUnits = Internal.immutableCopyOf("dispUnits", dispUnits);
    this.oper = oper;
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  /**
   * Gives the builder mutable copies of the collections, so editing the builder leaves this
   * message unchanged; unknown fields are carried over as well.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appKey = appKey;
    builder.requestId = requestId;
    builder.uuid = uuid;
    builder.dispUnits = Internal.copyOf("dispUnits", dispUnits);
    builder.oper = oper;
    builder.extra = Internal.copyOf("extra", extra);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchRequest)) return false;
    DispatchRequest o = (DispatchRequest) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appKey, o.appKey)
        && Internal.equals(requestId, o.requestId)
        && Internal.equals(uuid, o.uuid)
        && dispUnits.equals(o.dispUnits)
        && Internal.equals(oper, o.oper)
        && extra.equals(o.extra);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really equals 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
      result = result * 37 + (requestId != null ? requestId.hashCode() : 0);
      result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
      result = result * 37 + dispUnits.hashCode();
      result = result * 37 + (oper != null ? oper.hashCode() : 0);
      result = result * 37 + extra.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appKey != null) builder.append(", appKey=").append(appKey);
    if (requestId != null) builder.append(", requestId=").append(requestId);
    if (uuid != null) builder.append(", uuid=").append(uuid);
    if (!dispUnits.isEmpty()) builder.append(", dispUnits=").append(dispUnits);
    if (oper != null) builder.append(", oper=").append(oper);
    if (!extra.isEmpty()) builder.append(", extra=").append(extra);
    // Each present part begins with ", ", and the first two characters are swapped for the prefix.
    // With only appKey "a" set, ", appKey=a" becomes "DispatchRequest{appKey=a}"; with nothing
    // set, the result is "DispatchRequest{}".
    return builder.replace(0, 2, "DispatchRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_DispatchRequest extends ProtoAdapter<DispatchRequest> {
    /**
     * One map adapter is built per codec and reused for sizing and encoding tag 6 and for decoding
     * each entry.
     */
    private final ProtoAdapter<Map<String, String>> extra = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_DispatchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchRequest.class);
    }

    @Override
    public int encodedSize(DispatchRequest value) {
      // This must add up to exactly what encode writes: each null scalar adds 0, and the repeated
      // and map adapters add nothing for empty collections.
      return (value.appKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appKey) : 0)
          + (value.requestId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.requestId) : 0)
          + (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uuid) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.dispUnits)
          + (value.oper != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.oper) : 0)
          + extra.encodedSizeWithTag(6, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchRequest value) throws IOException {
      if (value.appKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appKey);
      if (value.requestId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.requestId);
      if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uuid);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.dispUnits);
      if (value.oper != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.oper);
      extra.encodeWithTag(writer, 6, value.extra);
      // Unknown fields are appended raw after the known tags, which preserves bytes kept from an
      // earlier decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of the message that beginMessage and endMessage bracket. A
      // repeated scalar tag overwrites the earlier value, and tag 4 appends one unit per
      // occurrence. Each tag-6 entry is merged into the map, so a later duplicate key wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setAppKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setRequestId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setUuid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.dispUnits.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setOper(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.extra.putAll(extra.decode(reader)); break;
          default: {
            // An unrecognized tag is read with its own wire encoding and stored, so encode can
            // write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public DispatchRequest redact(DispatchRequest value) {
      // Only unknown fields are dropped; no field is marked redacted, so every known value stays.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  public static final class Builder extends Message.Builder<DispatchRequest, Builder> {
    public String appKey;

    public String requestId;

    public String uuid;

    public List<String> dispUnits;

    public String oper;

    public Map<String, String> extra;

    /**
     * Starting with empty mutable collections lets decode add units and map entries directly,
     * since there are no setters for them.
     */
    public Builder() {
      dispUnits = Internal.newMutableList();
      extra = Internal.newMutableMap();
    }

    public Builder setAppKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public Builder setRequestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public Builder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder setOper(String oper) {
      this.oper = oper;
      return this;
    }

    /**
     * buildRequest and build are interchangeable; both attach the unknown fields gathered in the
     * builder.
     */
    public DispatchRequest buildRequest() {
      return new DispatchRequest(appKey, requestId, uuid, dispUnits, oper, extra, super.buildUnknownFields());
    }

    @Override
    public DispatchRequest build() {
      return buildRequest();
    }
  }
}
