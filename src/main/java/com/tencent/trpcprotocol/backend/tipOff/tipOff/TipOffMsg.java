/*
 * Defines an immutable protobuf message with eight optional string fields, one repeated string
 * field and one string-to-string map, plus a mutable Builder and a ProtoAdapter that turns it into
 * wire bytes and back. Decoding reads each tag into a fresh Builder and then calls build(), which
 * runs the full constructor that stores immutable copies of the list and map. newBuilder() goes
 * the other way, copying both back into mutable containers. Unrecognised tags are kept as unknown
 * fields, so they are re-emitted on encode and count in equals, hashCode and the encoded size.
 */
package com.tencent.trpcprotocol.backend.tipOff.tipOff;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class TipOffMsg extends Message<TipOffMsg, TipOffMsg.Builder> {
  /**
   * Shared adapter instance: the constructor passes it to the Message superclass, so every
   * instance sizes, encodes and decodes through the same ProtoAdapter_TipOffMsg.
   */
  public static final ProtoAdapter<TipOffMsg> ADAPTER = new ProtoAdapter_TipOffMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string defaults for the scalar fields; nothing in this class assigns them, so an absent
   * field stays null rather than taking this value, and encode then skips it.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_USERID = "";

  public static final String DEFAULT_ORIGIN = "";

  public static final String DEFAULT_ORIGINLINK = "";

  public static final String DEFAULT_MAIN_PART = "";

  public static final String DEFAULT_CONTACT_DETAIL = "";

  public static final String DEFAULT_TARGETID = "";

  /**
   * 举报的消息id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 举报的消息内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 图片
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> imgs;

  /**
   * 被举报的uid
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String origin;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originLink;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String main_part;

  /**
   * 联系方式
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contact_detail;

  /**
   * 举报的唯一标识
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String targetid;

  /**
   * Map field on tag 10: each entry travels as its own tag-10 record, handled by the map adapter
   * built in ProtoAdapter_TipOffMsg.
   */
  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext_msg;

  public TipOffMsg(String id, String content, List<String> imgs, String userid, String origin,
      String originLink, String main_part, String contact_detail, String targetid,
      Map<String, String> ext_msg) {
    // For messages built in code, which have no unknown fields, so it delegates with
    // ByteString.EMPTY.
    this(id, content, imgs, userid, origin, originLink, main_part, contact_detail, targetid, ext_msg, ByteString.EMPTY);
  }

  public TipOffMsg(String id, String content, List<String> imgs, String userid, String origin,
      String originLink, String main_part, String contact_detail, String targetid,
      Map<String, String> ext_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.content = content;
    // The list is stored through Internal.immutableCopyOf, and ext_msg below is stored the same
    // way; equals, hashCode and toString call methods on imgs and ext_msg without null checks, so
    // both must hold a value here.
    this.imgs = Internal.immutableCopyOf("imgs", imgs);
    this.userid = userid;
    this.origin = origin;
    this.originLink = originLink;
    this.main_part = main_part;
    this.contact_detail = contact_detail;
    this.targetid = targetid;
    this.ext_msg = Internal.immutableCopyOf("ext_msg", ext_msg);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.content = content;
    // The list and map are copied into mutable containers so the returned Builder can add to them
    // without touching this message.
    builder.imgs = Internal.copyOf("imgs", imgs);
    builder.userid = userid;
    builder.origin = origin;
    builder.originLink = originLink;
    builder.main_part = main_part;
    builder.contact_detail = contact_detail;
    builder.targetid = targetid;
    builder.ext_msg = Internal.copyOf("ext_msg", ext_msg);
    // Unknown fields carry over so a rebuilt message keeps them; redact clears them again
    // afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TipOffMsg)) return false;
    TipOffMsg o = (TipOffMsg) other;
    // Unknown fields are compared first; the scalar strings go through Internal.equals because any
    // of them may be null, while imgs and ext_msg are called directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(content, o.content)
        && imgs.equals(o.imgs)
        && Internal.equals(userid, o.userid)
        && Internal.equals(origin, o.origin)
        && Internal.equals(originLink, o.originLink)
        && Internal.equals(main_part, o.main_part)
        && Internal.equals(contact_detail, o.contact_detail)
        && Internal.equals(targetid, o.targetid)
        && ext_msg.equals(o.ext_msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached lazily in the inherited hashCode field, where 0 means not yet computed,
    // so a message whose hash really is 0 is recomputed on every call. Each field folds in as
    // result*37 + h, with null strings adding 0; for example, unknown hash 0 and id "a" (hash 97)
    // give 0*37+97 = 97 before content is folded in.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + imgs.hashCode();
      result = result * 37 + (userid != null ? userid.hashCode() : 0);
      result = result * 37 + (origin != null ? origin.hashCode() : 0);
      result = result * 37 + (originLink != null ? originLink.hashCode() : 0);
      result = result * 37 + (main_part != null ? main_part.hashCode() : 0);
      result = result * 37 + (contact_detail != null ? contact_detail.hashCode() : 0);
      result = result * 37 + (targetid != null ? targetid.hashCode() : 0);
      result = result * 37 + ext_msg.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", "; replace(0, 2, ...) then swaps the first
    // ", " for "TipOffMsg{", so a message with only id "x" prints "TipOffMsg{id=x}". With every
    // field absent the buffer is empty and replace just inserts the prefix, giving "TipOffMsg{}".
    if (id != null) builder.append(", id=").append(id);
    if (content != null) builder.append(", content=").append(content);
    if (!imgs.isEmpty()) builder.append(", imgs=").append(imgs);
    if (userid != null) builder.append(", userid=").append(userid);
    if (origin != null) builder.append(", origin=").append(origin);
    if (originLink != null) builder.append(", originLink=").append(originLink);
    if (main_part != null) builder.append(", main_part=").append(main_part);
    if (contact_detail != null) builder.append(", contact_detail=").append(contact_detail);
    if (targetid != null) builder.append(", targetid=").append(targetid);
    if (!ext_msg.isEmpty()) builder.append(", ext_msg=").append(ext_msg);
    return builder.replace(0, 2, "TipOffMsg{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields can be set directly or through the chained setters; decode
   * fills it tag by tag, and build() passes every field to the full constructor.
   */
  public static final class Builder extends Message.Builder<TipOffMsg, Builder> {
    public String id;

    public String content;

    public List<String> imgs;

    public String userid;

    public String origin;

    public String originLink;

    public String main_part;

    public String contact_detail;

    public String targetid;

    public Map<String, String> ext_msg;

    public Builder() {
      // Starts with empty mutable containers so decode can call imgs.add and ext_msg.putAll
      // without a null check.
      imgs = Internal.newMutableList();
      ext_msg = Internal.newMutableMap();
    }

    /**
     * 举报的消息id
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 举报的消息内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 图片
     */
    public Builder imgs(List<String> imgs) {
      // Rejects a list holding null elements; the list itself is stored as given, so later changes
      // to it still show up until build() is called.
      Internal.checkElementsNotNull(imgs);
      this.imgs = imgs;
      return this;
    }

    /**
     * 被举报的uid
     */
    public Builder userid(String userid) {
      this.userid = userid;
      return this;
    }

    public Builder origin(String origin) {
      this.origin = origin;
      return this;
    }

    public Builder originLink(String originLink) {
      this.originLink = originLink;
      return this;
    }

    public Builder main_part(String main_part) {
      this.main_part = main_part;
      return this;
    }

    /**
     * 联系方式
     */
    public Builder contact_detail(String contact_detail) {
      this.contact_detail = contact_detail;
      return this;
    }

    /**
     * 举报的唯一标识
     */
    public Builder targetid(String targetid) {
      this.targetid = targetid;
      return this;
    }

    public Builder ext_msg(Map<String, String> ext_msg) {
      // Same element check for the map; the given map replaces the current one outright, so
      // entries added earlier are dropped.
      Internal.checkElementsNotNull(ext_msg);
      this.ext_msg = ext_msg;
      return this;
    }

    @Override
    public TipOffMsg build() {
      // buildUnknownFields returns what addUnknownField collected during decode, or what
      // newBuilder copied over.
      return new TipOffMsg(id, content, imgs, userid, origin, originLink, main_part, contact_detail, targetid, ext_msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_TipOffMsg extends ProtoAdapter<TipOffMsg> {
    /**
     * Created once per adapter and reused for sizing, encoding and decoding tag 10.
     */
    private final ProtoAdapter<Map<String, String>> ext_msg;

    public ProtoAdapter_TipOffMsg() {
      // LENGTH_DELIMITED because an embedded TipOffMsg is written as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, TipOffMsg.class);
      this.ext_msg = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(TipOffMsg value) {
      // Must match encode byte for byte: null scalars add nothing, the repeated and map adapters
      // add nothing for empty collections, and unknown-field bytes are counted as they are.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.imgs)
          + (value.userid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.userid) : 0)
          + (value.origin != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.origin) : 0)
          + (value.originLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.originLink) : 0)
          + (value.main_part != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.main_part) : 0)
          + (value.contact_detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.contact_detail) : 0)
          + (value.targetid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.targetid) : 0)
          + ext_msg.encodedSizeWithTag(10, value.ext_msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TipOffMsg value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.imgs);
      if (value.userid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.userid);
      if (value.origin != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.origin);
      if (value.originLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.originLink);
      if (value.main_part != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.main_part);
      if (value.contact_detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.contact_detail);
      if (value.targetid != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.targetid);
      ext_msg.encodeWithTag(writer, 10, value.ext_msg);
      // Unknown fields are written after all known tags, whatever their position in the decoded
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TipOffMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once they are
      // used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the earlier value, so the last one wins; tag 3
          // instead appends every occurrence to imgs.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgs.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.userid(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.origin(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.originLink(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.main_part(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.contact_detail(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.targetid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-10 record decodes to a single entry that is merged in, so a repeated key
          // keeps the later value.
          case 10: builder.ext_msg.putAll(ext_msg.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, not
            // dropped, so re-encoding writes it back out.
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
    public TipOffMsg redact(TipOffMsg value) {
      // Redaction here only strips unknown fields; every known field is copied over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
