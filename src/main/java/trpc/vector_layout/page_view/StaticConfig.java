/*
 * Immutable Wire protobuf message with two string-to-string maps, layout_conf (tag 1) and
 * custom_conf (tag 2), plus an optional nested ReportInfo, report_conf (tag 3). Adapter2, held in
 * ADAPTER, encodes the maps with map adapters it builds once. It hands the nested message to
 * ReportInfo.ADAPTER for sizing, encoding, decoding and redaction. Decode collects fields into a
 * Builder and builds once at the end of the message. Unrecognised tags are kept as unknown fields,
 * which take part in equals and hashCode and are written after tag 3.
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

public final class StaticConfig extends Message<StaticConfig, StaticConfig.Builder> {
  public static final ProtoAdapter<StaticConfig> ADAPTER = new Adapter2();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final Map<String, String> layout_conf;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final Map<String, String> custom_conf;

  @WireField(
      adapter = "trpc.vector_layout.page_view.ReportInfo#ADAPTER",
      tag = 3
  )
  public final ReportInfo report_conf;

  public StaticConfig(Map<String, String> layout_conf, Map<String, String> custom_conf, ReportInfo report_conf) {
    this(layout_conf, custom_conf, report_conf, ByteString.EMPTY);
  }

  public StaticConfig(Map<String, String> layout_conf, Map<String, String> custom_conf, ReportInfo report_conf, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both maps are later used with no null check in equals, hashCode and toString, so they are
    // expected to be non-null.
    this.layout_conf = Internal.immutableCopyOf("layout_conf", layout_conf);
    this.custom_conf = Internal.immutableCopyOf("custom_conf", custom_conf);
    // report_conf may be null; equals goes through the null-safe Internal.equals, and hashCode
    // uses 0 for it.
    this.report_conf = report_conf;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.layout_conf = Internal.copyOf("layout_conf", layout_conf);
    builder.custom_conf = Internal.copyOf("custom_conf", custom_conf);
    builder.report_conf = report_conf;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StaticConfig)) return false;
    StaticConfig o = (StaticConfig) other;
    return unknownFields().equals(o.unknownFields())
        && layout_conf.equals(o.layout_conf)
        && custom_conf.equals(o.custom_conf)
        && Internal.equals(report_conf, o.report_conf);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. Each step multiplies by
    // 37 and adds the next part: an unknown-fields hash of 2, two empty maps and a null
    // report_conf give 74, then 2738, then 101306.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + layout_conf.hashCode();
      result = result * 37 + custom_conf.hashCode();
      result = result * 37 + (report_conf != null ? report_conf.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!layout_conf.isEmpty()) builder.append(", layout_conf=").append(layout_conf);
    if (!custom_conf.isEmpty()) builder.append(", custom_conf=").append(custom_conf);
    if (report_conf != null) builder.append(", report_conf=").append(report_conf);
    // The leading ", " of the first part is replaced by the prefix. If every map is empty and
    // report_conf is null, the result is "StaticConfig{}".
    return builder.replace(0, 2, "StaticConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StaticConfig, Builder> {
    public Map<String, String> layout_conf;

    public Map<String, String> custom_conf;

    public ReportInfo report_conf;

    public Builder() {
      layout_conf = Internal.newMutableMap();
      custom_conf = Internal.newMutableMap();
    }

    public Builder setReportConf(ReportInfo report_conf) {
      // Replaces any earlier value outright; decode relies on this, so a repeated tag 3 keeps only
      // the last nested message and does not merge it.
      this.report_conf = report_conf;
      return this;
    }

    @Override
    public StaticConfig build() {
      return new StaticConfig(layout_conf, custom_conf, report_conf, buildUnknownFields());
    }
  }

  public static final class Adapter2 extends ProtoAdapter<StaticConfig> {
    public final  ProtoAdapter<Map<String, String>> layout_confAdapter;

    public final  ProtoAdapter<Map<String, String>> custom_confAdapter;

    public Adapter2() {
      super(FieldEncoding.LENGTH_DELIMITED, StaticConfig.class);
      layout_confAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      custom_confAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(StaticConfig value) {
      // Must match encode: a null report_conf adds nothing in both, and its size includes the tag
      // and length prefix from encodedSizeWithTag.
      return layout_confAdapter.encodedSizeWithTag(1, value.layout_conf)
          + custom_confAdapter.encodedSizeWithTag(2, value.custom_conf)
          + (value.report_conf != null ? ReportInfo.ADAPTER.encodedSizeWithTag(3, value.report_conf) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StaticConfig value) throws IOException {
      layout_confAdapter.encodeWithTag(writer, 1, value.layout_conf);
      custom_confAdapter.encodeWithTag(writer, 2, value.custom_conf);
      // Skipped when null, so decoding such bytes leaves report_conf null on the new message.
      if (value.report_conf != null) ReportInfo.ADAPTER.encodeWithTag(writer, 3, value.report_conf);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StaticConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is merged with putAll, so entries accumulate across records and a
          // later duplicate key overwrites an earlier one; tag 2 follows the same rule.
          case 1: builder.layout_conf.putAll(layout_confAdapter.decode(reader)); break;
          case 2: builder.custom_conf.putAll(custom_confAdapter.decode(reader)); break;
          case 3: builder.setReportConf(ReportInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept as raw values with their wire type, so re-encoding returns
            // them after the known fields.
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
    public StaticConfig redact(StaticConfig value) {
      Builder builder = value.newBuilder();
      // The nested ReportInfo is redacted through its own adapter, which strips its unknown fields
      // too. The two maps are kept as they are.
      if (builder.report_conf != null) builder.report_conf = ReportInfo.ADAPTER.redact(builder.report_conf);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
