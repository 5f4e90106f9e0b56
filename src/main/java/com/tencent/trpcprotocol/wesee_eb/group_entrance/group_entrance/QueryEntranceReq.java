/*
 * Defines the immutable request for querying a group entrance: a platform id, an entrance type and
 * four optional string identifiers, with Wire protobuf support. Instances come from the
 * constructors or from Builder, whose build passes the gathered fields plus any collected unknown
 * fields to the full constructor. The nested adapter, held in ADAPTER and handed to the Message
 * superclass, sizes, writes and reads the wire form. Decode fills a Builder tag by tag and then
 * builds it, while encode writes each non-null field and then the raw unknown bytes.
 */
package com.tencent.trpcprotocol.wesee_eb.group_entrance.group_entrance;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.trpcprotocol.wesee_eb.common.eb_common.AppId;

import java.io.IOException;

import okio.ByteString;

public final class QueryEntranceReq extends Message<QueryEntranceReq, QueryEntranceReq.Builder> {
  /**
   * Created once per class and passed to every instance through the Message constructor, so every
   * QueryEntranceReq is serialized through this adapter.
   */
  public static final ProtoAdapter<QueryEntranceReq> ADAPTER = new ProtoAdapter_QueryEntranceReq();

  private static final long serialVersionUID = 0L;

  public static final AppId DEFAULT_APPID = AppId.NONEID;

  public static final EntranceType DEFAULT_ENTRANCE_TYPE = EntranceType.NONE;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_LID = "";

  public static final String DEFAULT_ANCHOR_VUID = "";

  /**
   * 平台ID
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.AppId#ADAPTER"
  )
  public final AppId appid;

  /**
   * 获取入口类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.wesee_eb.group_entrance.group_entrance.EntranceType#ADAPTER"
  )
  public final EntranceType entrance_type;

  /**
   * 视频id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * col id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  /**
   * live id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  /**
   * 主播vuid
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String anchor_vuid;

  public QueryEntranceReq(AppId appid, EntranceType entrance_type, String vid, String cid,
      String lid, String anchor_vuid) {
    // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(appid, entrance_type, vid, cid, lid, anchor_vuid, ByteString.EMPTY);
  }

  public QueryEntranceReq(AppId appid, EntranceType entrance_type, String vid, String cid,
      String lid, String anchor_vuid, ByteString unknownFields) {
    // Checks nothing, so any argument may be null; null fields are skipped when encoding, hashing
    // and printing.
    super(ADAPTER, unknownFields);
    this.appid = appid;
    this.entrance_type = entrance_type;
    this.vid = vid;
    this.cid = cid;
    this.lid = lid;
    this.anchor_vuid = anchor_vuid;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the returned Builder unchanged gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.appid = appid;
    builder.entrance_type = entrance_type;
    builder.vid = vid;
    builder.cid = cid;
    builder.lid = lid;
    builder.anchor_vuid = anchor_vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryEntranceReq)) return false;
    QueryEntranceReq o = (QueryEntranceReq) other;
    // Unknown fields take part in equality, so two requests with the same known values but
    // different preserved unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(entrance_type, o.entrance_type)
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(lid, o.lid)
        && Internal.equals(anchor_vuid, o.anchor_vuid);
  }

  @Override
  public int hashCode() {
    // The hashCode field comes from Message and caches the result; 0 marks it as not yet computed,
    // so a hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, counting null as 0, in the same
      // field order that equals checks.
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      result = result * 37 + (entrance_type != null ? entrance_type.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (lid != null ? lid.hashCode() : 0);
      result = result * 37 + (anchor_vuid != null ? anchor_vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appid != null) builder.append(", appid=").append(appid);
    if (entrance_type != null) builder.append(", entrance_type=").append(entrance_type);
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (lid != null) builder.append(", lid=").append(lid);
    if (anchor_vuid != null) builder.append(", anchor_vuid=").append(anchor_vuid);
    // Every appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the prefix; with only vid "a" set, ", vid=a" becomes
    // "QueryEntranceReq{vid=a}", and with every field null the empty buffer gives
    // "QueryEntranceReq{}".
    return builder.replace(0, 2, "QueryEntranceReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryEntranceReq, Builder> {
    public AppId appid;

    public EntranceType entrance_type;

    public String vid;

    public String cid;

    public String lid;

    public String anchor_vuid;

    public Builder() {
    }

    /**
     * 平台ID
     */
    public Builder appid(AppId appid) {
      this.appid = appid;
      return this;
    }

    /**
     * 获取入口类型
     */
    public Builder entrance_type(EntranceType entrance_type) {
      this.entrance_type = entrance_type;
      return this;
    }

    /**
     * 视频id
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * col id
     */
    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * live id
     */
    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    /**
     * 主播vuid
     */
    public Builder anchor_vuid(String anchor_vuid) {
      this.anchor_vuid = anchor_vuid;
      return this;
    }

    @Override
    public QueryEntranceReq build() {
      // buildUnknownFields gathers what was added through addUnknownField or addUnknownFields, so
      // fields the decoder did not recognise survive into the message.
      return new QueryEntranceReq(appid, entrance_type, vid, cid, lid, anchor_vuid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QueryEntranceReq extends ProtoAdapter<QueryEntranceReq> {
    public ProtoAdapter_QueryEntranceReq() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryEntranceReq.class);
    }

    @Override
    public int encodedSize(QueryEntranceReq value) {
      // Must match exactly what encode writes, because Wire uses it to prefix nested messages with
      // their length; vid "abc" alone costs one tag byte, one length byte and three data bytes, 5
      // in total.
      return (value.appid != null ? AppId.ADAPTER.encodedSizeWithTag(1, value.appid) : 0)
          + (value.entrance_type != null ? EntranceType.ADAPTER.encodedSizeWithTag(2, value.entrance_type) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.cid) : 0)
          + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lid) : 0)
          + (value.anchor_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.anchor_vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryEntranceReq value) throws IOException {
      if (value.appid != null) {
        AppId.ADAPTER.encodeWithTag(writer, 1, value.appid);
      }
      if (value.entrance_type != null) {
        EntranceType.ADAPTER.encodeWithTag(writer, 2, value.entrance_type);
      }
      if (value.vid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
      }
      if (value.cid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cid);
      }
      if (value.lid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lid);
      }
      if (value.anchor_vuid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.anchor_vuid);
      }
      // Unknown fields go last as raw bytes that already hold their own tags, so data from a newer
      // schema is passed on unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryEntranceReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.appid(AppId.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Here and for tag 2, a number with no matching enum constant is kept as an unknown
              // varint field under the same tag, so re-encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.entrance_type(EntranceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.anchor_vuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags this class does not know, 3 among them, are read with the raw adapter for their
            // wire encoding and stored as unknown fields rather than rejected.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A repeated tag overwrites the earlier value through the Builder setter, so the last
      // occurrence of a field wins.
      return builder.build();
    }

    @Override
    public QueryEntranceReq redact(QueryEntranceReq value) {
      // No field here is marked redacted, so redaction only drops the unknown fields and keeps
      // every known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
