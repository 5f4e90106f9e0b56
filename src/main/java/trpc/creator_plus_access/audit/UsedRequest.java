/*
 * Holds a protobuf message with one optional string at tag 1 and turns it into wire bytes and back
 * through the adapter in ADAPTER. Instances are immutable. To change one, call newBuilder, set the
 * field and build a new instance. Decoding fills a Builder, and tags other than 1 are kept as
 * unknown fields so that a later encode writes them back after the known field.
 */
package trpc.creator_plus_access.audit;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UsedRequest extends Message<UsedRequest, UsedRequest.Builder> {
  public static final ProtoAdapter<UsedRequest> ADAPTER = new ProtoAdapter_UsedRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VUID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String Vuid;

  /**
   * Creates a message with no unknown fields; a null Vuid means the field is absent and it is
   * skipped when encoding.
   */
  public UsedRequest(String Vuid) {
    this(Vuid, ByteString.EMPTY);
  }

  public UsedRequest(String Vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.Vuid = Vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.Vuid = Vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UsedRequest)) return false;
    UsedRequest o = (UsedRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(Vuid, o.Vuid);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the base class and zero means not yet computed, so a message whose
    // hash really is zero recomputes it on each call, getting the same value each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (Vuid != null ? Vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (Vuid != null) builder.append(", Vuid=").append(Vuid);
    // Each present field adds a leading ", " and this replaces the first two characters with the
    // class prefix; with Vuid null the builder is empty and the result is just UsedRequest{}.
    return builder.replace(0, 2, "UsedRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UsedRequest, Builder> {
    public String Vuid;

    public Builder setVuid(String Vuid) {
      this.Vuid = Vuid;
      return this;
    }

    @Override
    public UsedRequest build() {
      return new UsedRequest(Vuid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UsedRequest extends ProtoAdapter<UsedRequest> {
    public ProtoAdapter_UsedRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UsedRequest.class);
    }

    @Override
    public int encodedSize(UsedRequest value) {
      return (value.Vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.Vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UsedRequest value) throws IOException {
      if (value.Vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UsedRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; if tag 1 appears twice, setVuid
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setVuid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // encode can write them back unchanged.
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
    public UsedRequest redact(UsedRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; Vuid carries no redaction mark, so it is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
