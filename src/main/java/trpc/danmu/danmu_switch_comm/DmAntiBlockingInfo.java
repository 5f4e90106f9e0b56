/*
 * Carries five optional protobuf fields as an immutable message: two flags, a string, a list of
 * integers at tag 3 and an integer. Scalar fields are nullable, and a null one is left out of the
 * bytes. The list is never null but may be empty, and an empty list writes nothing. Changes go
 * through newBuilder, which copies every field into a mutable builder, and build, which makes a
 * fresh immutable message. The adapter writes fields in tag order 1 to 5 and then any
 * unknown-field bytes, and its decode reads them back into a builder in whatever order they
 * arrive.
 */
package trpc.danmu.danmu_switch_comm;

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

public final class DmAntiBlockingInfo extends Message<DmAntiBlockingInfo, DmAntiBlockingInfo.DmAntiBlockingInfoBuilder> {
  public static final ProtoAdapter<DmAntiBlockingInfo> ADAPTER = new ProtoAdapter_DmAntiBlockingInfo();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_ISSUPPORTANTIBLOCKING = false;

  public static final String DEFAULT_CDNURL = "";

  /**
   * Both default constants refer to the same false value, and nothing in this class applies either
   * of them to a null field.
   */
  public static final Boolean DEFAULT_DEFAULTSTATE = DEFAULT_ISSUPPORTANTIBLOCKING;

  public static final Integer DEFAULT_SLICEDURATION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isSupportAntiBlocking;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cdnUrl;

  /**
   * Each element is its own tagged entry in the bytes; equals, hashCode, toString and the adapter
   * use this list with no null check, so it must never be null.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> frameRates;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean defaultState;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sliceDuration;

  public DmAntiBlockingInfo(Boolean isSupportAntiBlocking, String cdnUrl, List<Integer> frameRates,
      Boolean defaultState, Integer sliceDuration) {
    this(isSupportAntiBlocking, cdnUrl, frameRates, defaultState, sliceDuration, ByteString.EMPTY);
  }

  public DmAntiBlockingInfo(Boolean isSupportAntiBlocking, String cdnUrl, List<Integer> frameRates,
      Boolean defaultState, Integer sliceDuration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isSupportAntiBlocking = isSupportAntiBlocking;
    this.cdnUrl = cdnUrl;
    // The list is copied into an immutable list here, so later changes to the caller's or the
    // builder's list do not reach this message.
    this.frameRates = Internal.immutableCopyOf("frameRates", frameRates);
    this.defaultState = defaultState;
    this.sliceDuration = sliceDuration;
  }

  @Override
  public DmAntiBlockingInfoBuilder newBuilder() {
    DmAntiBlockingInfoBuilder builder = new DmAntiBlockingInfoBuilder();
    builder.isSupportAntiBlocking = isSupportAntiBlocking;
    builder.cdnUrl = cdnUrl;
    // A mutable copy lets a caller add or remove frame rates on the builder without touching this
    // message's unmodifiable list.
    builder.frameRates = Internal.copyOf("frameRates", frameRates);
    builder.defaultState = defaultState;
    builder.sliceDuration = sliceDuration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DmAntiBlockingInfo)) return false;
    DmAntiBlockingInfo o = (DmAntiBlockingInfo) other;
    // Null scalar fields compare equal to each other through Internal.equals, while the list is
    // compared element by element with List.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isSupportAntiBlocking, o.isSupportAntiBlocking)
        && Internal.equals(cdnUrl, o.cdnUrl)
        && frameRates.equals(o.frameRates)
        && Internal.equals(defaultState, o.defaultState)
        && Internal.equals(sliceDuration, o.sliceDuration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isSupportAntiBlocking != null ? isSupportAntiBlocking.hashCode() : 0);
      result = result * 37 + (cdnUrl != null ? cdnUrl.hashCode() : 0);
      // The list needs no null check because the constructor always stores one; an empty list
      // hashes to 1, as every empty java.util List does.
      result = result * 37 + frameRates.hashCode();
      result = result * 37 + (defaultState != null ? defaultState.hashCode() : 0);
      result = result * 37 + (sliceDuration != null ? sliceDuration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isSupportAntiBlocking != null) builder.append(", isSupportAntiBlocking=").append(isSupportAntiBlocking);
    if (cdnUrl != null) builder.append(", cdnUrl=").append(cdnUrl);
    // The list is printed only when it has elements, so an empty list adds nothing to the output.
    if (!frameRates.isEmpty()) builder.append(", frameRates=").append(frameRates);
    if (defaultState != null) builder.append(", defaultState=").append(defaultState);
    if (sliceDuration != null) builder.append(", sliceDuration=").append(sliceDuration);
    return builder.replace(0, 2, "DmAntiBlockingInfo{").append('}').toString();
  }

  public static final class DmAntiBlockingInfoBuilder extends Message.Builder<DmAntiBlockingInfo, DmAntiBlockingInfoBuilder> {
    public Boolean isSupportAntiBlocking;

    public String cdnUrl;

    public List<Integer> frameRates;

    public Boolean defaultState;

    public Integer sliceDuration;

    /**
     * The list starts empty rather than null, so decode can add to it directly and build always
     * has a list to copy.
     */
    public DmAntiBlockingInfoBuilder() {
      frameRates = Internal.newMutableList();
    }

    public DmAntiBlockingInfoBuilder setIsSupportAntiBlocking(Boolean isSupportAntiBlocking) {
      this.isSupportAntiBlocking = isSupportAntiBlocking;
      return this;
    }

    public DmAntiBlockingInfoBuilder setCdnUrl(String cdnUrl) {
      this.cdnUrl = cdnUrl;
      return this;
    }

    public DmAntiBlockingInfoBuilder setDefaultState(Boolean defaultState) {
      this.defaultState = defaultState;
      return this;
    }

    public DmAntiBlockingInfoBuilder setSliceDuration(Integer sliceDuration) {
      this.sliceDuration = sliceDuration;
      return this;
    }

    @Override
    public DmAntiBlockingInfo build() {
      // There is no setter for frameRates, so callers add to the public field; build copies it, so
      // later edits to the builder leave the built message unchanged.
      return new DmAntiBlockingInfo(isSupportAntiBlocking, cdnUrl, frameRates, defaultState, sliceDuration, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DmAntiBlockingInfo extends ProtoAdapter<DmAntiBlockingInfo> {
    public ProtoAdapter_DmAntiBlockingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DmAntiBlockingInfo.class);
    }

    @Override
    public int encodedSize(DmAntiBlockingInfo value) {
      // For example, isSupportAntiBlocking = true, cdnUrl = "abc" and frameRates = [30, 60] give 2
      // + (1 key + 1 length + 3 bytes = 5) + two entries of 2 bytes each = 11 bytes, plus any
      // unknown-field bytes.
      return (value.isSupportAntiBlocking != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isSupportAntiBlocking) : 0)
          + (value.cdnUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cdnUrl) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.frameRates)
          + (value.defaultState != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.defaultState) : 0)
          + (value.sliceDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.sliceDuration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DmAntiBlockingInfo value) throws IOException {
      if (value.isSupportAntiBlocking != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isSupportAntiBlocking);
      if (value.cdnUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cdnUrl);
      // An empty list writes nothing, so the field is then absent from the bytes, just like a null
      // scalar.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.frameRates);
      if (value.defaultState != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.defaultState);
      if (value.sliceDuration != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sliceDuration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DmAntiBlockingInfo decode(ProtoReader reader) throws IOException {
      DmAntiBlockingInfoBuilder builder = new DmAntiBlockingInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsSupportAntiBlocking(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setCdnUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 3 entry appends one element, so elements keep the order they were read in,
          // while a repeated scalar tag such as 5 just overwrites the earlier value.
          case 3: builder.frameRates.add(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setDefaultState(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.setSliceDuration(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags keep their wire type and value so that a later encode writes them after
            // the known fields.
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
    public DmAntiBlockingInfo redact(DmAntiBlockingInfo value) {
      // Every known field, the list included, passes through unchanged; only the unknown fields
      // are cleared.
      DmAntiBlockingInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
