/*
 * Immutable Wire protobuf message holding a string report_id (tag 1) and a string-to-string
 * report_dict (tag 2). Adapter2, published as ADAPTER, sizes, encodes and decodes it; decode fills
 * a Builder tag by tag and calls build once the message ends. Tags it does not recognise are kept
 * as unknown fields, which count in equals and hashCode and are written back after the known
 * fields.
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

public final class ReportInfo extends Message<ReportInfo, ReportInfo.Builder> {
  public static final ProtoAdapter<ReportInfo> ADAPTER = new Adapter2();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REPORT_ID = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String report_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final Map<String, String> report_dict;

  public ReportInfo(String report_id, Map<String, String> report_dict) {
    this(report_id, report_dict, ByteString.EMPTY);
  }

  public ReportInfo(String report_id, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.report_id = report_id;
    // equals, hashCode and toString call report_dict methods with no null check, so this field is
    // expected to be non-null; report_id may be null.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.report_id = report_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportInfo)) return false;
    ReportInfo o = (ReportInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(report_id, o.report_id)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache where 0 means not yet computed, so a hash that works out to 0
    // is recomputed on each call. Example: unknown-fields hash 1, null report_id and an empty dict
    // give 1*37+0=37, then 37*37+0=1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (report_id != null) builder.append(", report_id=").append(report_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Each part starts with ", " and replace swaps those two characters for the prefix: report_id
    // "a" with an empty dict gives "ReportInfo{report_id=a}", and no fields gives "ReportInfo{}".
    return builder.replace(0, 2, "ReportInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportInfo, Builder> {
    public String report_id;

    public Map<String, String> report_dict;

    public Builder() {
      report_dict = Internal.newMutableMap();
    }

    public Builder reportKey(String report_id) {
      this.report_id = report_id;
      return this;
    }

    /**
     * Entries are checked for null, but the caller's own map becomes the builder's field, so the
     * caller's later changes to it are seen by this builder.
     */
    public Builder reportParams(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public ReportInfo build() {
      return new ReportInfo(report_id, report_dict, buildUnknownFields());
    }
  }

  public static final class Adapter2 extends ProtoAdapter<ReportInfo> {
    public final  ProtoAdapter<Map<String, String>> report_dictAdapter;

    public Adapter2() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportInfo.class);
      // The map adapter is built once here and reused by encodedSize, encode and decode.
      report_dictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(ReportInfo value) {
      // Must match encode byte for byte: a null report_id adds nothing in both, and unknown fields
      // count at their raw length.
      return (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.report_id) : 0)
          + report_dictAdapter.encodedSizeWithTag(2, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportInfo value) throws IOException {
      if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.report_id);
      report_dictAdapter.encodeWithTag(writer, 2, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage; endMessage needs the
      // token that beginMessage returned.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.reportKey(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record is merged with putAll, so entries accumulate and a later duplicate
          // key replaces the earlier value.
          case 2: builder.report_dict.putAll(report_dictAdapter.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored, so encode
            // writes them back unchanged.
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
    public ReportInfo redact(ReportInfo value) {
      // Redaction keeps both fields and only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
