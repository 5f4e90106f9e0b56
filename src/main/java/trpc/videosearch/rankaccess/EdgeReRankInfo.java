/*
 * Defines an immutable protobuf message built on the Wire library. It holds twelve tagged fields:
 * two int32 values, four strings, two repeated lists of EdgeReRankItemInfo, one nested
 * EdgeReRankContextInfo, two booleans and a repeated string list. Instances are created either
 * through the Builder or by ProtoAdapter_EdgeReRankInfo.decode, which fills a Builder tag by tag
 * and then calls build. The same adapter computes the encoded size, writes the bytes and produces
 * redacted copies. Field tags the adapter does not recognise are kept as unknown fields, so a
 * decode-then-encode round trip keeps them.
 */
package trpc.videosearch.rankaccess;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Every field is final and the list fields hold immutable copies, so an instance cannot change
 * after construction; to make a changed copy, call newBuilder, edit the builder and build again.
 */
public final class EdgeReRankInfo extends Message<EdgeReRankInfo, EdgeReRankInfo.Builder> {
  /**
   * The shared adapter passed to the superclass by every constructor; other messages refer to it
   * by the string "trpc.videosearch.rankaccess.EdgeReRankInfo#ADAPTER" in their annotations.
   */
  public static final ProtoAdapter<EdgeReRankInfo> ADAPTER = new ProtoAdapter_EdgeReRankInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the decoder substitute these defaults: a scalar field that was
   * never set or never read from the wire stays null, and encode skips it.
   */
  public static final Integer DEFAULT_REQUEST_TYPE = 0;

  public static final Integer DEFAULT_INVOKE_TYPE = 0;

  public static final String DEFAULT_QID = "";

  public static final String DEFAULT_IMMERSIVE_ID = "";

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_TRIGGER_ID = "";

  public static final Boolean DEFAULT_RECALL_SIGN = false;

  public static final Boolean DEFAULT_ENABLE_FILTER = false;

  /**
   * The tag numbers identify fields on the wire; renumbering a field makes bytes written with the
   * old number decode into a different field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer invoke_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String immersive_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String trigger_id;

  /**
   * Repeated message field; each element is encoded as its own tag-7 entry, and decode appends the
   * elements in the order they arrive.
   */
  @WireField(
      tag = 7,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EdgeReRankItemInfo> to_play_list;

  @WireField(
      tag = 8,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EdgeReRankItemInfo> played_list;

  @WireField(
      tag = 9,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankContextInfo#ADAPTER"
  )
  public final EdgeReRankContextInfo context_info;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean recall_sign;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_filter;

  /**
   * Repeated string field; like the other two lists it is never null once constructed, because the
   * constructor rejects a null list.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> session_played_list;

  /**
   * Convenience form for callers that have no unknown fields; it passes ByteString.EMPTY so equals
   * and hashCode treat the instance as having none.
   */
  public EdgeReRankInfo(Integer request_type, Integer invoke_type, String qid,
      String immersive_id, String version, String trigger_id,
      List<EdgeReRankItemInfo> to_play_list, List<EdgeReRankItemInfo> played_list,
      EdgeReRankContextInfo context_info, Boolean recall_sign, Boolean enable_filter,
      List<String> session_played_list) {
    this(request_type, invoke_type, qid, immersive_id, version, trigger_id, to_play_list, played_list, context_info, recall_sign, enable_filter, session_played_list, ByteString.EMPTY);
  }

  public EdgeReRankInfo(Integer request_type, Integer invoke_type, String qid,
      String immersive_id, String version, String trigger_id,
      List<EdgeReRankItemInfo> to_play_list, List<EdgeReRankItemInfo> played_list,
      EdgeReRankContextInfo context_info, Boolean recall_sign, Boolean enable_filter,
      List<String> session_played_list, ByteString unknownFields) {
    // Hands the adapter and unknown bytes to Message, which stores them for unknownFields() and
    // the encode path.
    super(ADAPTER, unknownFields);
    this.request_type = request_type;
    this.invoke_type = invoke_type;
    this.qid = qid;
    this.immersive_id = immersive_id;
    this.version = version;
    this.trigger_id = trigger_id;
    // Internal.immutableCopyOf throws on a null list and copies the contents, so later changes to
    // the caller's list do not reach this message; equals, hashCode and toString rely on these
    // lists being non-null.
    this.to_play_list = Internal.immutableCopyOf("to_play_list", to_play_list);
    this.played_list = Internal.immutableCopyOf("played_list", played_list);
    this.context_info = context_info;
    this.recall_sign = recall_sign;
    this.enable_filter = enable_filter;
    this.session_played_list = Internal.immutableCopyOf("session_played_list", session_played_list);
  }

  /**
   * Produces a Builder preloaded with this message's values; the lists go through Internal.copyOf
   * into mutable copies, so adding to the builder's lists leaves this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_type = request_type;
    builder.invoke_type = invoke_type;
    builder.qid = qid;
    builder.immersive_id = immersive_id;
    builder.version = version;
    builder.trigger_id = trigger_id;
    builder.to_play_list = Internal.copyOf("to_play_list", to_play_list);
    builder.played_list = Internal.copyOf("played_list", played_list);
    builder.context_info = context_info;
    builder.recall_sign = recall_sign;
    builder.enable_filter = enable_filter;
    builder.session_played_list = Internal.copyOf("session_played_list", session_played_list);
    // Carries the unknown fields over, so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in the comparison, so two messages with identical known fields but
   * different unrecognised bytes are not equal; null scalar fields compare equal only to null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EdgeReRankInfo)) return false;
    EdgeReRankInfo o = (EdgeReRankInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_type, o.request_type)
        && Internal.equals(invoke_type, o.invoke_type)
        && Internal.equals(qid, o.qid)
        && Internal.equals(immersive_id, o.immersive_id)
        && Internal.equals(version, o.version)
        && Internal.equals(trigger_id, o.trigger_id)
        && to_play_list.equals(o.to_play_list)
        && played_list.equals(o.played_list)
        && Internal.equals(context_info, o.context_info)
        && Internal.equals(recall_sign, o.recall_sign)
        && Internal.equals(enable_filter, o.enable_filter)
        && session_played_list.equals(o.session_played_list);
  }

  /**
   * Caches the result in the inherited hashCode field; 0 means not yet computed, so a message
   * whose real hash is 0 repeats the work on every call, although the value returned stays the
   * same.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for a
      // null field; for example, starting from 0 with request_type 1 gives 0 * 37 + 1 = 1 before
      // invoke_type is folded in.
      result = result * 37 + (request_type != null ? request_type.hashCode() : 0);
      result = result * 37 + (invoke_type != null ? invoke_type.hashCode() : 0);
      result = result * 37 + (qid != null ? qid.hashCode() : 0);
      result = result * 37 + (immersive_id != null ? immersive_id.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (trigger_id != null ? trigger_id.hashCode() : 0);
      result = result * 37 + to_play_list.hashCode();
      result = result * 37 + played_list.hashCode();
      result = result * 37 + (context_info != null ? context_info.hashCode() : 0);
      result = result * 37 + (recall_sign != null ? recall_sign.hashCode() : 0);
      result = result * 37 + (enable_filter != null ? enable_filter.hashCode() : 0);
      result = result * 37 + session_played_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Appends ", name=value" only for set scalars and non-empty lists, then replaces the leading ",
   * " with the class name and brace; for example, with only qid "a" set, ", qid=a" becomes
   * "EdgeReRankInfo{qid=a}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_type != null) builder.append(", request_type=").append(request_type);
    if (invoke_type != null) builder.append(", invoke_type=").append(invoke_type);
    if (qid != null) builder.append(", qid=").append(qid);
    if (immersive_id != null) builder.append(", immersive_id=").append(immersive_id);
    if (version != null) builder.append(", version=").append(version);
    if (trigger_id != null) builder.append(", trigger_id=").append(trigger_id);
    if (!to_play_list.isEmpty()) builder.append(", to_play_list=").append(to_play_list);
    if (!played_list.isEmpty()) builder.append(", played_list=").append(played_list);
    if (context_info != null) builder.append(", context_info=").append(context_info);
    if (recall_sign != null) builder.append(", recall_sign=").append(recall_sign);
    if (enable_filter != null) builder.append(", enable_filter=").append(enable_filter);
    if (!session_played_list.isEmpty()) builder.append(", session_played_list=").append(session_played_list);
    // With no fields set the buffer is empty; replace(0, 2, …) still succeeds because
    // StringBuilder clips the end index to the length, giving "EdgeReRankInfo{}".
    return builder.replace(0, 2, "EdgeReRankInfo{").append('}').toString();
  }

  /**
   * Mutable companion used both by callers and by the decoder; the fields are public and build
   * reads them as they stand, without validation.
   */
  public static final class Builder extends Message.Builder<EdgeReRankInfo, Builder> {
    public Integer request_type;

    public Integer invoke_type;

    public String qid;

    public String immersive_id;

    public String version;

    public String trigger_id;

    /**
     * The lists have no setters; callers add to them directly, as decode does for tags 7, 8 and
     * 12.
     */
    public List<EdgeReRankItemInfo> to_play_list;

    public List<EdgeReRankItemInfo> played_list;

    public EdgeReRankContextInfo context_info;

    public Boolean recall_sign;

    public Boolean enable_filter;

    public List<String> session_played_list;

    /**
     * Starting the lists empty keeps build from passing null to the constructor, unless a caller
     * assigns null to one of these public fields, in which case build throws.
     */
    public Builder() {
      to_play_list = Internal.newMutableList();
      played_list = Internal.newMutableList();
      session_played_list = Internal.newMutableList();
    }

    public Builder setRequestType(Integer request_type) {
      this.request_type = request_type;
      return this;
    }

    public Builder setInvokeType(Integer invoke_type) {
      this.invoke_type = invoke_type;
      return this;
    }

    public Builder setQid(String qid) {
      this.qid = qid;
      return this;
    }

    public Builder setImmersiveId(String immersive_id) {
      this.immersive_id = immersive_id;
      return this;
    }

    public Builder setVersion(String version) {
      this.version = version;
      return this;
    }

    public Builder setTriggerId(String trigger_id) {
      this.trigger_id = trigger_id;
      return this;
    }

    public Builder setContextInfo(EdgeReRankContextInfo context_info) {
      this.context_info = context_info;
      return this;
    }

    public Builder setRecallSign(Boolean recall_sign) {
      this.recall_sign = recall_sign;
      return this;
    }

    public Builder setEnableFilter(Boolean enable_filter) {
      this.enable_filter = enable_filter;
      return this;
    }

    @Override
    public EdgeReRankInfo build() {
      return new EdgeReRankInfo(request_type, invoke_type, qid, immersive_id, version, trigger_id, to_play_list, played_list, context_info, recall_sign, enable_filter, session_played_list, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding means that when this message is nested inside another, it is written
   * with a byte-length prefix.
   */
  public static final class ProtoAdapter_EdgeReRankInfo extends ProtoAdapter<EdgeReRankInfo> {
    public ProtoAdapter_EdgeReRankInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, EdgeReRankInfo.class);
    }

    /**
     * Must add up exactly the bytes that encode writes: each null scalar and each empty list
     * counts 0, and the raw unknown-field bytes are added at the end. A mismatch would corrupt the
     * length prefix when this message is nested.
     */
    @Override
    public int encodedSize(EdgeReRankInfo value) {
      return (value.request_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_type) : 0)
          + (value.invoke_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.invoke_type) : 0)
          + (value.qid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.qid) : 0)
          + (value.immersive_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.immersive_id) : 0)
          + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.version) : 0)
          + (value.trigger_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.trigger_id) : 0)
          + EdgeReRankItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.to_play_list)
          + EdgeReRankItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.played_list)
          + (value.context_info != null ? EdgeReRankContextInfo.ADAPTER.encodedSizeWithTag(9, value.context_info) : 0)
          + (value.recall_sign != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.recall_sign) : 0)
          + (value.enable_filter != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.enable_filter) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.session_played_list)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in tag order and skips null scalars, then appends the stored
     * unknown-field bytes unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, EdgeReRankInfo value) throws IOException {
      if (value.request_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_type);
      if (value.invoke_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.invoke_type);
      if (value.qid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.qid);
      if (value.immersive_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.immersive_id);
      if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.version);
      if (value.trigger_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.trigger_id);
      EdgeReRankItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.to_play_list);
      EdgeReRankItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.played_list);
      if (value.context_info != null) EdgeReRankContextInfo.ADAPTER.encodeWithTag(writer, 9, value.context_info);
      if (value.recall_sign != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.recall_sign);
      if (value.enable_filter != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.enable_filter);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.session_played_list);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1. A scalar tag that appears more than once keeps its last
     * value because each setter overwrites the previous one, while repeated tags accumulate.
     */
    @Override
    public EdgeReRankInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by beginMessage must be passed to endMessage once the loop ends, so the
      // reader returns to the enclosing message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRequestType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setInvokeType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setQid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setImmersiveId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setTriggerId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.to_play_list.add(EdgeReRankItemInfo.ADAPTER.decode(reader)); break;
          case 8: builder.played_list.add(EdgeReRankItemInfo.ADAPTER.decode(reader)); break;
          case 9: builder.setContextInfo(EdgeReRankContextInfo.ADAPTER.decode(reader)); break;
          case 10: builder.setRecallSign(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.setEnableFilter(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.session_played_list.add(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is decoded with the raw adapter for its wire type and kept on the
          // builder, so encode writes it back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which every nested message in both item lists and the context are replaced
     * by their own adapters' redacted forms. Unknown fields are dropped, and scalar and string
     * values, including session_played_list, are kept as they are.
     */
    @Override
    public EdgeReRankInfo redact(EdgeReRankInfo value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.to_play_list, EdgeReRankItemInfo.ADAPTER);
      Internal.redactElements(builder.played_list, EdgeReRankItemInfo.ADAPTER);
      if (builder.context_info != null) builder.context_info = EdgeReRankContextInfo.ADAPTER.redact(builder.context_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
