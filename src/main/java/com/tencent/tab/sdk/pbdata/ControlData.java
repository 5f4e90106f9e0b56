/*
 * Wire protobuf message carrying the server's control fields: a report switch and two integer
 * durations under tags 1 to 3. Each field is nullable, and null means the field is absent. Tags
 * the class does not know are kept as unknown fields, and encode writes them back. The adapter's
 * encodedSize, encode and decode must agree on tags and order.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ControlData extends Message<ControlData, ControlData.Builder> {
  public static final ProtoAdapter<ControlData> ADAPTER = new ProtoAdapter_ControlData();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for absent fields, for callers to apply themselves; decode leaves an absent field
   * null.
   */
  public static final Boolean DEFAULT_ENABLE_REPORT = false;

  public static final Integer DEFAULT_REFRESH_DURATION = 0;

  public static final Integer DEFAULT_REPORT_TIME_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_report;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer refresh_duration;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer report_time_interval;

  /**
   * Convenience form with no unknown fields.
   */
  public ControlData(Boolean enable_report, Integer refresh_duration, Integer report_time_interval) {
    this(enable_report, refresh_duration, report_time_interval, ByteString.EMPTY);
  }

  public ControlData(Boolean enable_report, Integer refresh_duration, Integer report_time_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.enable_report = enable_report;
    this.refresh_duration = refresh_duration;
    this.report_time_interval = report_time_interval;
  }

  /**
   * Copies the fields and unknown fields into a fresh builder, so editing the builder leaves this
   * message unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.enable_report = enable_report;
    builder.refresh_duration = refresh_duration;
    builder.report_time_interval = report_time_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ControlData)) return false;
    ControlData o = (ControlData) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(enable_report, o.enable_report)
        && Internal.equals(refresh_duration, o.refresh_duration)
        && Internal.equals(report_time_interval, o.report_time_interval);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field. 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.enable_report != null ? this.enable_report.hashCode() : 0);
      result = result * 37 + (this.refresh_duration != null ? this.refresh_duration.hashCode() : 0);
      result = result * 37 + (this.report_time_interval != null ? this.report_time_interval.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (enable_report != null) builder.append(", enable_report=").append(enable_report);
    if (refresh_duration != null) builder.append(", refresh_duration=").append(refresh_duration);
    if (report_time_interval != null) builder.append(", report_time_interval=").append(report_time_interval);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // separator for the header. With no fields set the builder is empty, replace clamps its end to
    // length 0, and the result is ControlData{}.
    return builder.replace(0, 2, "ControlData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ControlData, Builder> {
    public Boolean enable_report;

    public Integer refresh_duration;

    public Integer report_time_interval;

    public Builder() {
    }

    public Builder enable_report(Boolean enable_report) {
      this.enable_report = enable_report;
      return this;
    }

    public Builder refresh_duration(Integer refresh_duration) {
      this.refresh_duration = refresh_duration;
      return this;
    }

    public Builder report_time_interval(Integer report_time_interval) {
      this.report_time_interval = report_time_interval;
      return this;
    }

    @Override
    public ControlData build() {
      // Unknown fields collected while decoding, or copied by newBuilder, go into the built
      // message.
      return new ControlData(enable_report, refresh_duration, report_time_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ControlData extends ProtoAdapter<ControlData> {
    ProtoAdapter_ControlData() {
      super(FieldEncoding.LENGTH_DELIMITED, ControlData.class);
    }

    @Override
    public int encodedSize(ControlData value) {
      // Absent fields contribute no bytes, matching encode, which skips them too.
      return (value.enable_report != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_report) : 0)
          + (value.refresh_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.refresh_duration) : 0)
          + (value.report_time_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.report_time_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ControlData value) throws IOException {
      if (value.enable_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_report);
      if (value.refresh_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.refresh_duration);
      if (value.report_time_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.report_time_interval);
      // Unknown fields are written last, after the known tags, so re-encoding a decoded message
      // keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ControlData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Tags may arrive in any order, and a
      // repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.enable_report(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.refresh_duration(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.report_time_interval(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unknown tag is read with the encoding found on the wire and stored, not
            // discarded, so it survives a decode-encode round trip.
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
    public ControlData redact(ControlData value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; all three known fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
