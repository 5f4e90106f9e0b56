/*
 * Defines one feature record that carries an id, a name and at most one value drawn from six
 * alternatives: a single int64, string or float, or a list wrapped in EdgeInt64List,
 * EdgeStringList or EdgeFloatList. Values are assembled through the nested Builder, whose value
 * setters each clear the other five alternatives, and the constructor rejects any instance holding
 * two. ProtoAdapter_EdgeFeature turns instances into protobuf bytes and back: decode feeds every
 * field it reads through those same setters, then calls build. Tags it does not recognise are kept
 * as unknown fields, written back out after the known fields and counted in equals and hashCode.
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

import okio.ByteString;

public final class EdgeFeature extends Message<EdgeFeature, EdgeFeature.Builder> {
  /**
   * Passed to the superclass by the constructor; sizing, encoding, decoding and redaction of every
   * EdgeFeature go through this one instance.
   */
  public static final ProtoAdapter<EdgeFeature> ADAPTER = new ProtoAdapter_EdgeFeature();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute these defaults: a field passed as null stays null and is
   * skipped by encode and toString.
   */
  public static final Integer DEFAULT_FEATURE_ID = 0;

  public static final String DEFAULT_FEATURE_NAME = "";

  public static final Long DEFAULT_INT64_VAL = 0L;

  public static final String DEFAULT_STRING_VAL = "";

  public static final Float DEFAULT_FLOAT_VAL = 0f;

  /**
   * Read and written as an unsigned 32-bit varint but held in a signed Integer, so ids above
   * 2147483647 show as negative in Java; 4294967295, for instance, decodes to -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer feature_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feature_name;

  /**
   * First of the six mutually exclusive value fields (tags 3 to 8); an instance has at most one of
   * them non-null, and all six may be null.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long int64_val;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String string_val;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float float_val;

  /**
   * Tags 6 to 8 hold nested messages that are sized, written, read and redacted by the list types'
   * own ADAPTER instances.
   */
  @WireField(
      tag = 6,
      adapter = "trpc.videosearch.rankaccess.EdgeInt64List#ADAPTER"
  )
  public final EdgeInt64List int64list_val;

  @WireField(
      tag = 7,
      adapter = "trpc.videosearch.rankaccess.EdgeStringList#ADAPTER"
  )
  public final EdgeStringList stringlist_val;

  @WireField(
      tag = 8,
      adapter = "trpc.videosearch.rankaccess.EdgeFloatList#ADAPTER"
  )
  public final EdgeFloatList floatlist_val;

  public EdgeFeature(Integer feature_id, String feature_name, Long int64_val, String string_val,
      Float float_val, EdgeInt64List int64list_val, EdgeStringList stringlist_val,
      EdgeFloatList floatlist_val) {
    this(feature_id, feature_name, int64_val, string_val, float_val, int64list_val, stringlist_val, floatlist_val, ByteString.EMPTY);
  }

  /**
   * Used by build, and so by decode, to keep unknown fields; the plain constructor above passes
   * ByteString.EMPTY here.
   */
  public EdgeFeature(Integer feature_id, String feature_name, Long int64_val, String string_val,
      Float float_val, EdgeInt64List int64list_val, EdgeStringList stringlist_val,
      EdgeFloatList floatlist_val, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the one-value rule for callers that bypass the Builder setters: int64_val 5L
    // together with string_val "x" gives a count of 2 and throws IllegalArgumentException;
    // feature_id and feature_name are not counted.
    if (Internal.countNonNull(int64_val, string_val, float_val, int64list_val, stringlist_val, floatlist_val) > 1) {
      throw new IllegalArgumentException("at most one of int64_val, string_val, float_val, int64list_val, stringlist_val, floatlist_val may be non-null");
    }
    this.feature_id = feature_id;
    this.feature_name = feature_name;
    this.int64_val = int64_val;
    this.string_val = string_val;
    this.float_val = float_val;
    this.int64list_val = int64list_val;
    this.stringlist_val = stringlist_val;
    this.floatlist_val = floatlist_val;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, unknown bytes included, so a message can be edited and rebuilt; the
    // Builder's fields are public, so assigning two value alternatives directly instead of through
    // the setters makes build throw.
    Builder builder = new Builder();
    builder.feature_id = feature_id;
    builder.feature_name = feature_name;
    builder.int64_val = int64_val;
    builder.string_val = string_val;
    builder.float_val = float_val;
    builder.int64list_val = int64list_val;
    builder.stringlist_val = stringlist_val;
    builder.floatlist_val = floatlist_val;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EdgeFeature)) return false;
    EdgeFeature o = (EdgeFeature) other;
    // Unknown fields take part, so two features with identical known fields but different
    // unrecognised bytes from the wire compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feature_id, o.feature_id)
        && Internal.equals(feature_name, o.feature_name)
        && Internal.equals(int64_val, o.int64_val)
        && Internal.equals(string_val, o.string_val)
        && Internal.equals(float_val, o.float_val)
        && Internal.equals(int64list_val, o.int64list_val)
        && Internal.equals(stringlist_val, o.stringlist_val)
        && Internal.equals(floatlist_val, o.floatlist_val);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, 0 meaning not yet computed, so a message
    // whose hash really is 0 recomputes it on each call; every field is mixed in with a multiplier
    // of 37 and null counts as 0, matching equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feature_id != null ? feature_id.hashCode() : 0);
      result = result * 37 + (feature_name != null ? feature_name.hashCode() : 0);
      result = result * 37 + (int64_val != null ? int64_val.hashCode() : 0);
      result = result * 37 + (string_val != null ? string_val.hashCode() : 0);
      result = result * 37 + (float_val != null ? float_val.hashCode() : 0);
      result = result * 37 + (int64list_val != null ? int64list_val.hashCode() : 0);
      result = result * 37 + (stringlist_val != null ? stringlist_val.hashCode() : 0);
      result = result * 37 + (floatlist_val != null ? floatlist_val.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are printed, each prefixed by ", "; the leading separator is swapped
    // for the class name below.
    StringBuilder builder = new StringBuilder();
    if (feature_id != null) builder.append(", feature_id=").append(feature_id);
    if (feature_name != null) builder.append(", feature_name=").append(feature_name);
    if (int64_val != null) builder.append(", int64_val=").append(int64_val);
    if (string_val != null) builder.append(", string_val=").append(string_val);
    if (float_val != null) builder.append(", float_val=").append(float_val);
    if (int64list_val != null) builder.append(", int64list_val=").append(int64list_val);
    if (stringlist_val != null) builder.append(", stringlist_val=").append(stringlist_val);
    if (floatlist_val != null) builder.append(", floatlist_val=").append(floatlist_val);
    // With only feature_id 7 the buffer holds ", feature_id=7" and becomes
    // EdgeFeature{feature_id=7}; with nothing set, replace on the empty buffer just inserts the
    // prefix, giving EdgeFeature{}.
    return builder.replace(0, 2, "EdgeFeature{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EdgeFeature, Builder> {
    public Integer feature_id;

    public String feature_name;

    public Long int64_val;

    public String string_val;

    public Float float_val;

    public EdgeInt64List int64list_val;

    public EdgeStringList stringlist_val;

    public EdgeFloatList floatlist_val;

    public Builder() {
    }

    public Builder setFeatureId(Integer feature_id) {
      this.feature_id = feature_id;
      return this;
    }

    public Builder setFeatureName(String feature_name) {
      this.feature_name = feature_name;
      return this;
    }

    /**
     * Each value setter clears the other five, so a Builder changed only through setters passes
     * the constructor's one-value check; passing null therefore leaves no value set at all.
     */
    public Builder setInt64Val(Long int64_val) {
      this.int64_val = int64_val;
      this.string_val = null;
      this.float_val = null;
      this.int64list_val = null;
      this.stringlist_val = null;
      this.floatlist_val = null;
      return this;
    }

    public Builder setStringVal(String string_val) {
      this.string_val = string_val;
      this.int64_val = null;
      this.float_val = null;
      this.int64list_val = null;
      this.stringlist_val = null;
      this.floatlist_val = null;
      return this;
    }

    public Builder setFloatVal(Float float_val) {
      this.float_val = float_val;
      this.int64_val = null;
      this.string_val = null;
      this.int64list_val = null;
      this.stringlist_val = null;
      this.floatlist_val = null;
      return this;
    }

    public Builder setInt64listVal(EdgeInt64List int64list_val) {
      this.int64list_val = int64list_val;
      this.int64_val = null;
      this.string_val = null;
      this.float_val = null;
      this.stringlist_val = null;
      this.floatlist_val = null;
      return this;
    }

    public Builder setStringlistVal(EdgeStringList stringlist_val) {
      this.stringlist_val = stringlist_val;
      this.int64_val = null;
      this.string_val = null;
      this.float_val = null;
      this.int64list_val = null;
      this.floatlist_val = null;
      return this;
    }

    public Builder setFloatlistVal(EdgeFloatList floatlist_val) {
      this.floatlist_val = floatlist_val;
      this.int64_val = null;
      this.string_val = null;
      this.float_val = null;
      this.int64list_val = null;
      this.stringlist_val = null;
      return this;
    }

    @Override
    public EdgeFeature build() {
      return new EdgeFeature(feature_id, feature_name, int64_val, string_val, float_val, int64list_val, stringlist_val, floatlist_val, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_EdgeFeature extends ProtoAdapter<EdgeFeature> {
    public ProtoAdapter_EdgeFeature() {
      super(FieldEncoding.LENGTH_DELIMITED, EdgeFeature.class);
    }

    @Override
    public int encodedSize(EdgeFeature value) {
      // Has to agree with encode: the same null checks, tags and adapters, plus the length of the
      // stored unknown bytes, which encode copies out unchanged.
      return (value.feature_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.feature_id) : 0)
          + (value.feature_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.feature_name) : 0)
          + (value.int64_val != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.int64_val) : 0)
          + (value.string_val != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.string_val) : 0)
          + (value.float_val != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.float_val) : 0)
          + (value.int64list_val != null ? EdgeInt64List.ADAPTER.encodedSizeWithTag(6, value.int64list_val) : 0)
          + (value.stringlist_val != null ? EdgeStringList.ADAPTER.encodedSizeWithTag(7, value.stringlist_val) : 0)
          + (value.floatlist_val != null ? EdgeFloatList.ADAPTER.encodedSizeWithTag(8, value.floatlist_val) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EdgeFeature value) throws IOException {
      // Fields are written in tag order and null ones are omitted, so at most one of tags 3 to 8
      // appears.
      if (value.feature_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.feature_id);
      if (value.feature_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feature_name);
      if (value.int64_val != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.int64_val);
      if (value.string_val != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.string_val);
      if (value.float_val != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.float_val);
      if (value.int64list_val != null) EdgeInt64List.ADAPTER.encodeWithTag(writer, 6, value.int64list_val);
      if (value.stringlist_val != null) EdgeStringList.ADAPTER.encodeWithTag(writer, 7, value.stringlist_val);
      if (value.floatlist_val != null) EdgeFloatList.ADAPTER.encodeWithTag(writer, 8, value.floatlist_val);
      // Unrecognised fields kept from an earlier decode are appended after the known ones, so a
      // read-then-write round trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EdgeFeature decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage after the loop so the reader returns to the
      // enclosing bounds; nextTag gives -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setFeatureId(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setFeatureName(ProtoAdapter.STRING.decode(reader)); break;
          // Value tags go through the clearing setters, so when one input carries several
          // alternatives the last one read wins: tag 3 with 42 then tag 4 with "a" yields only
          // string_val "a", and build does not throw.
          case 3: builder.setInt64Val(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.setStringVal(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setFloatVal(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.setInt64listVal(EdgeInt64List.ADAPTER.decode(reader)); break;
          case 7: builder.setStringlistVal(EdgeStringList.ADAPTER.decode(reader)); break;
          case 8: builder.setFloatlistVal(EdgeFloatList.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored in the
          // builder, which is how unknown fields reach the built message.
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

    @Override
    public EdgeFeature redact(EdgeFeature value) {
      // Starts from a full copy, replaces each nested list with its redacted form and drops
      // unknown fields; the id, name and single-valued alternatives keep their contents.
      Builder builder = value.newBuilder();
      if (builder.int64list_val != null) builder.int64list_val = EdgeInt64List.ADAPTER.redact(builder.int64list_val);
      if (builder.stringlist_val != null) builder.stringlist_val = EdgeStringList.ADAPTER.redact(builder.stringlist_val);
      if (builder.floatlist_val != null) builder.floatlist_val = EdgeFloatList.ADAPTER.redact(builder.floatlist_val);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
