/*
 * Immutable protobuf message pairing two optional strings (tags 1 and 2) with a string-to-string
 * map at tag 3, built on the Wire library. Values flow from the Builder through build() into the
 * constructor, and newBuilder() turns a message back into an editable builder. The private ADAPTER
 * sizes, writes and reads the wire form, and the request and response messages name it in their
 * annotations to code their repeated item lists. Unknown tags met while decoding are kept and
 * written back after the known fields.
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
import java.util.Map;

import okio.ByteString;

public final class SubmarineAdProgressItem extends Message<SubmarineAdProgressItem, SubmarineAdProgressItem.Builder> {
  public static final ProtoAdapter<SubmarineAdProgressItem> ADAPTER = new ProtoAdapter_SubmarineAdProgressItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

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
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ad_info;

  public SubmarineAdProgressItem(String vid, String cid, Map<String, String> ad_info) {
    this(vid, cid, ad_info, ByteString.EMPTY);
  }

  public SubmarineAdProgressItem(String vid, String cid, Map<String, String> ad_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.ad_info = Internal.immutableCopyOf("ad_info", ad_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    // Internal.copyOf hands the builder a map it can add to, as decode does with putAll.
    builder.ad_info = Internal.copyOf("ad_info", ad_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAdProgressItem)) return false;
    SubmarineAdProgressItem o = (SubmarineAdProgressItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && ad_info.equals(o.ad_info);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
      result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
      result = result * 37 + this.ad_info.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    // An empty map is left out just like a null string, so a message with nothing set prints as
    // "SubmarineAdProgressItem{}".
    if (!ad_info.isEmpty()) builder.append(", ad_info=").append(ad_info);
    return builder.replace(0, 2, "SubmarineAdProgressItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineAdProgressItem, Builder> {
    public String vid;

    public String cid;

    public Map<String, String> ad_info;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without calling the setter.
      ad_info = Internal.newMutableMap();
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * Rejects a null key or value at once, then keeps the caller's map by reference, so changes
     * the caller makes to it before build() show up in the builder.
     */
    public Builder ad_info(Map<String, String> ad_info) {
      Internal.checkElementsNotNull(ad_info);
      this.ad_info = ad_info;
      return this;
    }

    @Override
    public SubmarineAdProgressItem build() {
      return new SubmarineAdProgressItem(vid, cid, ad_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAdProgressItem extends ProtoAdapter<SubmarineAdProgressItem> {
    /**
     * Created once per adapter instance and reused for each size, encode and decode of tag 3.
     */
    private final ProtoAdapter<Map<String, String>> ad_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineAdProgressItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAdProgressItem.class);
    }

    @Override
    public int encodedSize(SubmarineAdProgressItem value) {
      // The map term counts every entry: {"k":"v"} costs 8 bytes, a key byte and a length byte for
      // the entry record plus 3 bytes each for its key and value. An empty map adds 0, matching
      // encode writing nothing for it.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + ad_info.encodedSizeWithTag(3, value.ad_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAdProgressItem value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      ad_info.encodeWithTag(writer, 3, value.ad_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAdProgressItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 record decodes to a single entry and putAll merges it, so a key seen twice
          // keeps the value read last.
          case 3: builder.ad_info.putAll(ad_info.decode(reader)); break;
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
    public SubmarineAdProgressItem redact(SubmarineAdProgressItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
