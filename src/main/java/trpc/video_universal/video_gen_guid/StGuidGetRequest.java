/*
 * Represents a request with three optional int32 fields, market_id, platform and unix_time, plus
 * unrecognized fields kept as raw bytes. Builder names them marketId, platform and unixTime;
 * newBuilder and build translate between the two spellings. The nested adapter encodes present
 * fields in tag order and decodes them back through the builder, so a decode followed by encode
 * keeps the known values and re-emits unknown tags at the end.
 */
package trpc.video_universal.video_gen_guid;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StGuidGetRequest extends Message<StGuidGetRequest, StGuidGetRequest.Builder> {
  public static final ProtoAdapter<StGuidGetRequest> ADAPTER = new ProtoAdapter_StGuidGetRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MARKET_ID = 0;

  public static final Integer DEFAULT_PLATFORM = 0;

  public static final Integer DEFAULT_UNIX_TIME = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer market_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform;

  /**
   * Read and written as a plain signed int32. Nothing in this class checks its range or converts
   * it.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer unix_time;

  public StGuidGetRequest(Integer market_id, Integer platform, Integer unix_time) {
    this(market_id, platform, unix_time, ByteString.EMPTY);
  }

  /**
   * Sole path that sets the fields, used by build and by the shorter constructor. A null argument
   * leaves that field absent on the wire.
   */
  public StGuidGetRequest(Integer market_id, Integer platform, Integer unix_time,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.market_id = market_id;
    this.platform = platform;
    this.unix_time = unix_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder uses camelCase names while the message uses snake_case, so renaming a field
    // means updating newBuilder, build and the setters together.
    builder.marketId = market_id;
    builder.platform = platform;
    builder.unixTime = unix_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StGuidGetRequest)) return false;
    StGuidGetRequest o = (StGuidGetRequest) other;
    // All three fields and the unknown bytes must match. A field set to 0 is not equal to the same
    // field left null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(market_id, o.market_id)
        && Internal.equals(platform, o.platform)
        && Internal.equals(unix_time, o.unix_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is mixed into the cached hash with multiplier 37, and null contributes 0. The
      // result is stored only when nonzero, as described by the inherited cache.
      result = result * 37 + (market_id != null ? market_id.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (unix_time != null ? unix_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (market_id != null) builder.append(", market_id=").append(market_id);
    if (platform != null) builder.append(", platform=").append(platform);
    if (unix_time != null) builder.append(", unix_time=").append(unix_time);
    // For example, only market_id 3 set gives ", market_id=3", and replacing the first two
    // characters yields StGuidGetRequest{market_id=3}.
    return builder.replace(0, 2, "StGuidGetRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StGuidGetRequest, Builder> {
    public Integer marketId;

    public Integer platform;

    public Integer unixTime;

    @Override
    public StGuidGetRequest build() {
      return new StGuidGetRequest(marketId, platform, unixTime, super.buildUnknownFields());
    }

    public Builder setMarketId(Integer marketId) {
      this.marketId = marketId;
      return this;
    }

    public Builder setPlatform(Integer platform) {
      this.platform = platform;
      return this;
    }

    public Builder setUnixTime(Integer unixTime) {
      this.unixTime = unixTime;
      return this;
    }
  }

  public static final class ProtoAdapter_StGuidGetRequest extends ProtoAdapter<StGuidGetRequest> {
    public ProtoAdapter_StGuidGetRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, StGuidGetRequest.class);
    }

    @Override
    public int encodedSize(StGuidGetRequest value) {
      // Worked size: market_id 1 and platform 2 take 2 bytes each, and unix_time null adds 0, so
      // the total is 4 plus unknown bytes. A negative value takes 11 bytes because INT32
      // sign-extends to a 10-byte varint.
      return (value.market_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.market_id) : 0)
          + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.platform) : 0)
          + (value.unix_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.unix_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StGuidGetRequest value) throws IOException {
      // Must skip exactly the same null fields that encodedSize skips, or the length prefix
      // computed for this message will not match the bytes written.
      if (value.market_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.market_id);
      if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.platform);
      if (value.unix_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.unix_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StGuidGetRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. Each known tag calls its
      // setter, so a repeated tag keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setMarketId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setPlatform(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setUnixTime(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and stored on the builder, so build
            // attaches them to the new instance.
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
    public StGuidGetRequest redact(StGuidGetRequest value) {
      // With no nested messages, redaction only drops unknown fields. The three int32 values are
      // returned unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
