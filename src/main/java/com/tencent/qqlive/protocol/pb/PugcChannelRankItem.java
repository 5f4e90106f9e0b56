/*
 * Holds an immutable protobuf message with six optional string fields and a string-to-string map,
 * in Wire's generated style. Instances come from the constructors or from Builder.build(), and
 * newBuilder() copies an instance back into a mutable Builder for edits. The nested adapter,
 * exposed as ADAPTER, decodes by filling a Builder tag by tag and then building. It encodes by
 * writing each non-null field with its tag, then the map, then any retained unknown fields. Tags
 * this class does not recognise are kept as unknown fields, so they survive a decode/encode round
 * trip.
 */
package com.tencent.qqlive.protocol.pb;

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

/**
 * 榜单卡资源
 */
public final class PugcChannelRankItem extends Message<PugcChannelRankItem, PugcChannelRankItem.Builder> {
  /**
   * Shared adapter that each constructor hands to the Message superclass; it serializes and parses
   * every instance.
   */
  public static final ProtoAdapter<PugcChannelRankItem> ADAPTER = new ProtoAdapter_PugcChannelRankItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply these empty-string defaults, so an absent field stays
   * null rather than becoming "".
   */
  public static final String DEFAULT_POSTER_URL = "";

  public static final String DEFAULT_RANK_ICON = "";

  public static final String DEFAULT_VIP_ICON = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_JUMP_ACTION_URL = "";

  /**
   * 榜单卡头图
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poster_url;

  /**
   * 榜单角标
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_icon;

  /**
   * 会员icon
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vip_icon;

  /**
   * 标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 副标题
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jump_action_url;

  /**
   * The map has string keys and string values, so each entry goes on the wire as its own key/value
   * record under tag 7.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_map;

  /**
   * Convenience constructor for an instance with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public PugcChannelRankItem(String poster_url, String rank_icon, String vip_icon, String title,
      String sub_title, String jump_action_url, Map<String, String> report_map) {
    this(poster_url, rank_icon, vip_icon, title, sub_title, jump_action_url, report_map, ByteString.EMPTY);
  }

  public PugcChannelRankItem(String poster_url, String rank_icon, String vip_icon, String title,
      String sub_title, String jump_action_url, Map<String, String> report_map,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster_url = poster_url;
    this.rank_icon = rank_icon;
    this.vip_icon = vip_icon;
    this.title = title;
    this.sub_title = sub_title;
    this.jump_action_url = jump_action_url;
    // The map is stored as an immutable copy, so later changes to the caller's or Builder's map
    // never reach this instance. equals, hashCode and toString dereference report_map without a
    // null check.
    this.report_map = Internal.immutableCopyOf("report_map", report_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster_url = poster_url;
    builder.rank_icon = rank_icon;
    builder.vip_icon = vip_icon;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.jump_action_url = jump_action_url;
    // The Builder gets its own mutable copy, so editing the builder leaves this instance
    // unchanged.
    builder.report_map = Internal.copyOf("report_map", report_map);
    // Carries over unknown fields so that a rebuilt copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PugcChannelRankItem)) return false;
    PugcChannelRankItem o = (PugcChannelRankItem) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster_url, o.poster_url)
        && Internal.equals(rank_icon, o.rank_icon)
        && Internal.equals(vip_icon, o.vip_icon)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(jump_action_url, o.jump_action_url)
        && report_map.equals(o.report_map);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed. A hash that really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null counting as 0; int
      // overflow just wraps.
      result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
      result = result * 37 + (rank_icon != null ? rank_icon.hashCode() : 0);
      result = result * 37 + (vip_icon != null ? vip_icon.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (jump_action_url != null ? jump_action_url.hashCode() : 0);
      result = result * 37 + report_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster_url != null) builder.append(", poster_url=").append(poster_url);
    if (rank_icon != null) builder.append(", rank_icon=").append(rank_icon);
    if (vip_icon != null) builder.append(", vip_icon=").append(vip_icon);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (jump_action_url != null) builder.append(", jump_action_url=").append(jump_action_url);
    if (!report_map.isEmpty()) builder.append(", report_map=").append(report_map);
    // Every appended part starts with ", ", so replacing the first two characters turns that
    // separator into the class name. With only title "a" set, ", title=a" becomes
    // "PugcChannelRankItem{title=a}". With nothing set, the output is "PugcChannelRankItem{}".
    return builder.replace(0, 2, "PugcChannelRankItem{").append('}').toString();
  }

  /**
   * Mutable staging area whose setters return this for chaining; build() freezes the current
   * values into a new message.
   */
  public static final class Builder extends Message.Builder<PugcChannelRankItem, Builder> {
    public String poster_url;

    public String rank_icon;

    public String vip_icon;

    public String title;

    public String sub_title;

    public String jump_action_url;

    public Map<String, String> report_map;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll entries into it straight away.
      report_map = Internal.newMutableMap();
    }

    /**
     * 榜单卡头图
     */
    public Builder poster_url(String poster_url) {
      this.poster_url = poster_url;
      return this;
    }

    /**
     * 榜单角标
     */
    public Builder rank_icon(String rank_icon) {
      this.rank_icon = rank_icon;
      return this;
    }

    /**
     * 会员icon
     */
    public Builder vip_icon(String vip_icon) {
      this.vip_icon = vip_icon;
      return this;
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public Builder jump_action_url(String jump_action_url) {
      this.jump_action_url = jump_action_url;
      return this;
    }

    public Builder report_map(Map<String, String> report_map) {
      // Checks the map's keys and values before storing it. The map is kept by reference until
      // build() copies it.
      Internal.checkElementsNotNull(report_map);
      this.report_map = report_map;
      return this;
    }

    @Override
    public PugcChannelRankItem build() {
      // buildUnknownFields supplies whatever addUnknownField or addUnknownFields collected.
      return new PugcChannelRankItem(poster_url, rank_icon, vip_icon, title, sub_title, jump_action_url, report_map, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PugcChannelRankItem extends ProtoAdapter<PugcChannelRankItem> {
    /**
     * Built once per adapter and reused by every decode, encode and size call.
     */
    private final ProtoAdapter<Map<String, String>> report_map;

    public ProtoAdapter_PugcChannelRankItem() {
      super(FieldEncoding.LENGTH_DELIMITED, PugcChannelRankItem.class);
      report_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public PugcChannelRankItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; the token must be handed back to
      // endMessage after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a string tag appears twice, the setter overwrites, so the last occurrence wins.
          case 1: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rank_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vip_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.jump_action_url(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-7 record decodes to one entry, and putAll accumulates them; a repeated key
          // keeps the later value.
          case 7: builder.report_map.putAll(report_map.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw according to their wire encoding and stored, so
            // encode can write them back.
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
    public void encode(ProtoWriter writer, PugcChannelRankItem value) throws IOException {
      // Null fields are skipped and so are absent on the wire; an empty string is still written.
      if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster_url);
      if (value.rank_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rank_icon);
      if (value.vip_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vip_icon);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_title);
      if (value.jump_action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.jump_action_url);
      // The map adapter writes one tagged entry per map entry, and nothing for an empty map.
      report_map.encodeWithTag(writer, 7, value.report_map);
      // Unknown fields are appended after the known fields as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PugcChannelRankItem value) {
      // Must match encode field for field, because the sum is the exact byte count that encode
      // produces, for example when this message is nested behind a length prefix.
      return (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster_url) : 0)
          + (value.rank_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.rank_icon) : 0)
          + (value.vip_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vip_icon) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_title) : 0)
          + (value.jump_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.jump_action_url) : 0)
          + report_map.encodedSizeWithTag(7, value.report_map)
          + value.unknownFields().size();
    }

    @Override
    public PugcChannelRankItem redact(PugcChannelRankItem value) {
      // Redaction here only drops unknown fields; all known fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
