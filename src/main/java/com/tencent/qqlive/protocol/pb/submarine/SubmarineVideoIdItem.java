/*
 * Holds four optional string identifiers for one video as an immutable Wire protobuf message, and
 * converts it to and from the wire format. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder one tag at a time. newBuilder
 * copies an instance back into a Builder so it can be edited. encodedSize and encode walk the same
 * fields in tag order 1 to 4, skip nulls, and then append any unknown fields captured during
 * decode, so bytes the class does not declare survive a decode-encode round trip.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineVideoIdItem extends Message<SubmarineVideoIdItem, SubmarineVideoIdItem.Builder> {
  /**
   * This one shared adapter is handed to the Message superclass by every constructor, so every
   * encode of an instance goes through ProtoAdapter_SubmarineVideoIdItem.
   */
  public static final ProtoAdapter<SubmarineVideoIdItem> ADAPTER = new ProtoAdapter_SubmarineVideoIdItem();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the builder apply these defaults. A field that was never set
   * stays null and is left out of the encoded bytes and out of toString.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_LID = "";

  public static final String DEFAULT_COLLECTION_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String collection_id;

  /**
   * Shorthand for instances built in code, which start with no unknown fields.
   */
  public SubmarineVideoIdItem(String vid, String cid, String lid, String collection_id) {
    this(vid, cid, lid, collection_id, ByteString.EMPTY);
  }

  /**
   * Any argument may be null, and null means the field is absent.
   */
  public SubmarineVideoIdItem(String vid, String cid, String lid, String collection_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.lid = lid;
    this.collection_id = collection_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    builder.lid = lid;
    builder.collection_id = collection_id;
    // The unknown fields go along with the builder, so a message rebuilt from it still re-encodes
    // the fields this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoIdItem)) return false;
    SubmarineVideoIdItem o = (SubmarineVideoIdItem) other;
    // Unknown fields count toward equality. Two items with the same four ids but different
    // unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(lid, o.lid)
        && Internal.equals(collection_id, o.collection_id);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means not yet computed, so an instance whose hash
    // works out to 0 recomputes it on every call. The fields are final, so a cached value stays
    // valid.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiply-by-37 step, using 0 for a null field, so the order
      // of these lines fixes the result.
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + (this.lid != null ? this.lid.hashCode() : 0);
      result = result * 37 + (this.collection_id != null ? this.collection_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (lid != null) builder.append(", lid=").append(lid);
    if (collection_id != null) builder.append(", collection_id=").append(collection_id);
    // replace(0, 2, ...) swaps the leading ", " for the class name. With vid "a" and cid "b", the
    // text ", vid=a, cid=b" becomes "SubmarineVideoIdItem{vid=a, cid=b}". With all fields null,
    // the empty text becomes "SubmarineVideoIdItem{}".
    return builder.replace(0, 2, "SubmarineVideoIdItem{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chaining setters. build passes whatever was set, nulls
   * included, straight to the full constructor.
   */
  public static final class Builder extends Message.Builder<SubmarineVideoIdItem, Builder> {
    public String vid;

    public String cid;

    public String lid;

    public String collection_id;

    public Builder() {
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    public Builder collection_id(String collection_id) {
      this.collection_id = collection_id;
      return this;
    }

    @Override
    public SubmarineVideoIdItem build() {
      // buildUnknownFields supplies what addUnknownField gathered during decode or what
      // addUnknownFields copied in newBuilder.
      return new SubmarineVideoIdItem(vid, cid, lid, collection_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoIdItem extends ProtoAdapter<SubmarineVideoIdItem> {
    ProtoAdapter_SubmarineVideoIdItem() {
      // LENGTH_DELIMITED: when nested inside another message, an item is written as a length
      // prefix followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoIdItem.class);
    }

    @Override
    public int encodedSize(SubmarineVideoIdItem value) {
      // This must agree byte for byte with encode. For vid "abc" alone it gives 5: one key byte,
      // one length byte and three content bytes.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lid) : 0)
          + (value.collection_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.collection_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoIdItem value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lid);
      if (value.collection_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.collection_id);
      // Unknown fields always go last, after the declared fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoIdItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is passed back to endMessage once nextTag reports -1 at the
      // end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter runs again, so the last occurrence wins.
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.collection_id(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire encoding and stored
          // rather than dropped.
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
    public SubmarineVideoIdItem redact(SubmarineVideoIdItem value) {
      // Only the unknown fields are removed; the four ids are carried over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
