/*
 * Holds one creator home page header as an immutable Wire protobuf message: two status enums,
 * three nested messages, three int-keyed maps and three strings, each tied to a fixed tag number
 * from 1 to 11. Instances come from the Builder or the constructors, which turn the maps into
 * immutable copies; newBuilder copies them back into mutable maps for editing. The nested adapter
 * decodes tag by tag into a Builder, encodes only non-null fields, reports a size that must match
 * that encoding, and builds redacted copies. Tags it does not recognise are kept as raw bytes and
 * written back on encode, so they survive a decode/encode round trip.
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

public final class CreatorHomeHeadData
  extends Message<CreatorHomeHeadData, CreatorHomeHeadData.Builder>
{
  /**
   * Shared adapter for this message type; the constructor hands it to the Message base class, and
   * decode, encode, size and redact all run through it.
   */
  public static final ProtoAdapter<CreatorHomeHeadData> ADAPTER = new ProtoAdapter_CreatorHomeHeadData();
  public static final CreatorRegisterStatus DEFAULT_CREATOR_STATUS;
  public static final String DEFAULT_CREATOR_STATUS_CONTENT = "";
  public static final String DEFAULT_INTRODUCTION = "";
  public static final String DEFAULT_LIVE_LOTTIE_URL = "";
  public static final HeaderPageUserStatus DEFAULT_USER_STATUS;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorBackgroundData#ADAPTER", tag=3)
  public final CreatorBackgroundData background_data;
  /**
   * The three map fields are treated as non-null everywhere: equals, hashCode, toString and the
   * adapter call methods on them with no null check.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CardCountInfo#ADAPTER", keyAdapter="com.squareup.wire.ProtoAdapter#INT32", tag=10)
  public final Map<Integer, CardCountInfo> count_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.Actor#ADAPTER", tag=4)
  public final Actor creator_actor;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorRegisterStatus#ADAPTER", tag=6)
  public final CreatorRegisterStatus creator_status;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=8)
  public final String creator_status_content;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorHeadPendant#ADAPTER", tag=5)
  public final CreatorHeadPendant head_pendant;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.IconText#ADAPTER", keyAdapter="com.squareup.wire.ProtoAdapter#INT32", tag=9)
  public final Map<Integer, IconText> icon_text_map;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=11)
  public final String introduction;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=7)
  public final String live_lottie_url;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.Operation#ADAPTER", keyAdapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Map<Integer, Operation> operation_map;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.HeaderPageUserStatus#ADAPTER", tag=1)
  public final HeaderPageUserStatus user_status;
  
  /**
   * The enum defaults are set here rather than inline; nothing in this class substitutes them for
   * null, so a field missing from the input stays null after decode.
   */
  static
  {
    DEFAULT_USER_STATUS = HeaderPageUserStatus.HEADER_PAGE_USER_STATUS_UNSPECIFIED;
    DEFAULT_CREATOR_STATUS = CreatorRegisterStatus.CREATOR_REGISTER_STATUS_UNSPECIFIED;
  }
  
  /**
   * Convenience form for messages with no unknown fields; it passes ByteString.EMPTY and delegates
   * to the full constructor.
   */
  public CreatorHomeHeadData(HeaderPageUserStatus user_status, Map<Integer, Operation> operation_map, CreatorBackgroundData background_data, Actor creator_actor, CreatorHeadPendant head_pendant, CreatorRegisterStatus creator_status, String live_lottie_url, String creator_status_content, Map<Integer, IconText> icon_text_map, Map<Integer, CardCountInfo> count_info, String introduction)
  {
    this(user_status, operation_map, background_data, creator_actor, head_pendant, creator_status, live_lottie_url, creator_status_content, icon_text_map, count_info, introduction, ByteString.EMPTY);
  }
  
  public CreatorHomeHeadData(HeaderPageUserStatus user_status, Map<Integer, Operation> operation_map, CreatorBackgroundData background_data, Actor creator_actor, CreatorHeadPendant head_pendant, CreatorRegisterStatus creator_status, String live_lottie_url, String creator_status_content, Map<Integer, IconText> icon_text_map, Map<Integer, CardCountInfo> count_info, String introduction, ByteString unknownFields)
  {
    // The base class keeps the adapter and the raw unknown-field bytes; unknownFields() returns
    // those bytes to equals, hashCode, newBuilder and encode.
    super(ADAPTER, unknownFields);
    this.user_status = user_status;
    // Wire's immutableCopyOf gives the message its own unmodifiable map, so a Builder reused after
    // build() cannot change this instance.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.background_data = background_data;
    this.creator_actor = creator_actor;
    this.head_pendant = head_pendant;
    this.creator_status = creator_status;
    this.live_lottie_url = live_lottie_url;
    this.creator_status_content = creator_status_content;
    this.icon_text_map = Internal.immutableCopyOf("icon_text_map", icon_text_map);
    this.count_info = Internal.immutableCopyOf("count_info", count_info);
    this.introduction = introduction;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CreatorHomeHeadData)) {
      return false;
    }
    CreatorHomeHeadData that = (CreatorHomeHeadData)other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal; Internal.equals accepts null on either side,
    // while the maps are compared directly.
    return (unknownFields().equals(that.unknownFields())) && (Internal.equals(this.user_status, that.user_status)) && (this.operation_map.equals(that.operation_map)) && (Internal.equals(this.background_data, that.background_data)) && (Internal.equals(this.creator_actor, that.creator_actor)) && (Internal.equals(this.head_pendant, that.head_pendant)) && (Internal.equals(this.creator_status, that.creator_status)) && (Internal.equals(this.live_lottie_url, that.live_lottie_url)) && (Internal.equals(this.creator_status_content, that.creator_status_content)) && (this.icon_text_map.equals(that.icon_text_map)) && (this.count_info.equals(that.count_info)) && (Internal.equals(this.introduction, that.introduction));
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is simply recomputed on each call.
    int result = this.hashCode;
    if (result == 0)
    {
      // Each step folds one field in as result * 37 + fieldHash, with null fields adding 0, in the
      // same field order that equals uses.
      result = unknownFields().hashCode();
      result = result * 37 + (this.user_status != null ? this.user_status.hashCode() : 0);
      result = result * 37 + this.operation_map.hashCode();
      result = result * 37 + (this.background_data != null ? this.background_data.hashCode() : 0);
      result = result * 37 + (this.creator_actor != null ? this.creator_actor.hashCode() : 0);
      result = result * 37 + (this.head_pendant != null ? this.head_pendant.hashCode() : 0);
      result = result * 37 + (this.creator_status != null ? this.creator_status.hashCode() : 0);
      result = result * 37 + (this.live_lottie_url != null ? this.live_lottie_url.hashCode() : 0);
      result = result * 37 + (this.creator_status_content != null ? this.creator_status_content.hashCode() : 0);
      result = result * 37 + this.icon_text_map.hashCode();
      result = result * 37 + this.count_info.hashCode();
      result = result * 37 + (this.introduction != null ? this.introduction.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  @Override
  public CreatorHomeHeadData.Builder newBuilder()
  {
    // The maps are copied into mutable maps so the builder can be edited without touching this
    // instance's unmodifiable maps; every other field is assigned as it stands.
    CreatorHomeHeadData.Builder builder = new CreatorHomeHeadData.Builder();
    builder.user_status = this.user_status;
    builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
    builder.background_data = this.background_data;
    builder.creator_actor = this.creator_actor;
    builder.head_pendant = this.head_pendant;
    builder.creator_status = this.creator_status;
    builder.live_lottie_url = this.live_lottie_url;
    builder.creator_status_content = this.creator_status_content;
    builder.icon_text_map = Internal.copyOf("icon_text_map", this.icon_text_map);
    builder.count_info = Internal.copyOf("count_info", this.count_info);
    builder.introduction = this.introduction;
    // Carrying the unknown fields over means build() on this builder keeps the unrecognised tags
    // of the source message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    // Each field that is present is appended with a leading ", "; null fields and empty maps are
    // left out.
    StringBuilder builder = new StringBuilder();
    if (this.user_status != null) {
      builder.append(", user_status=").append(this.user_status);
    }
    if (!this.operation_map.isEmpty()) {
      builder.append(", operation_map=").append(this.operation_map);
    }
    if (this.background_data != null) {
      builder.append(", background_data=").append(this.background_data);
    }
    if (this.creator_actor != null) {
      builder.append(", creator_actor=").append(this.creator_actor);
    }
    if (this.head_pendant != null) {
      builder.append(", head_pendant=").append(this.head_pendant);
    }
    if (this.creator_status != null) {
      builder.append(", creator_status=").append(this.creator_status);
    }
    if (this.live_lottie_url != null) {
      builder.append(", live_lottie_url=").append(this.live_lottie_url);
    }
    if (this.creator_status_content != null) {
      builder.append(", creator_status_content=").append(this.creator_status_content);
    }
    if (!this.icon_text_map.isEmpty()) {
      builder.append(", icon_text_map=").append(this.icon_text_map);
    }
    if (!this.count_info.isEmpty()) {
      builder.append(", count_info=").append(this.count_info);
    }
    if (this.introduction != null) {
      builder.append(", introduction=").append(this.introduction);
    }
    // The first two characters, a leading ", ", are replaced by the class-name prefix. Example:
    // only introduction = "hi" gives ", introduction=hi" and then
    // "CreatorHomeHeadData{introduction=hi}". When nothing is set the buffer is empty, replace
    // clamps its end index to 0, and the result is "CreatorHomeHeadData{}".
    return builder.replace(0, 2, "CreatorHomeHeadData{").append('}').toString();
  }
  
  /**
   * Mutable collector for a CreatorHomeHeadData; its fields are public so the adapter can write to
   * them directly.
   */
  public static final class Builder
    extends Message.Builder<CreatorHomeHeadData, Builder>
  {
    public CreatorBackgroundData background_data;
    /**
     * The maps start out as empty mutable maps, so decode can putAll into them without first
     * checking for null.
     */
    public Map<Integer, CardCountInfo> count_info = Internal.newMutableMap();
    public Actor creator_actor;
    public CreatorRegisterStatus creator_status;
    public String creator_status_content;
    public CreatorHeadPendant head_pendant;
    public Map<Integer, IconText> icon_text_map = Internal.newMutableMap();
    public String introduction;
    public String live_lottie_url;
    public Map<Integer, Operation> operation_map = Internal.newMutableMap();
    public HeaderPageUserStatus user_status;
    
    public Builder background_data(CreatorBackgroundData background_data)
    {
      this.background_data = background_data;
      return this;
    }
    
    public Builder count_info(Map<Integer, CardCountInfo> count_info)
    {
      // Null keys and values are rejected; the map itself is stored by reference, so the caller's
      // later changes to it still show up until build() copies it.
      Internal.checkElementsNotNull(count_info);
      this.count_info = count_info;
      return this;
    }
    
    @Override
    public CreatorHomeHeadData build()
    {
      // buildUnknownFields collects whatever was added through addUnknownField or
      // addUnknownFields, for example unrecognised tags or enum numbers read during decode.
      return new CreatorHomeHeadData(this.user_status, this.operation_map, this.background_data, this.creator_actor, this.head_pendant, this.creator_status, this.live_lottie_url, this.creator_status_content, this.icon_text_map, this.count_info, this.introduction, super.buildUnknownFields());
    }
    
    public Builder creator_actor(Actor creator_actor)
    {
      this.creator_actor = creator_actor;
      return this;
    }
    
    public Builder creator_status(CreatorRegisterStatus creator_status)
    {
      this.creator_status = creator_status;
      return this;
    }
    
    public Builder creator_status_content(String creator_status_content)
    {
      this.creator_status_content = creator_status_content;
      return this;
    }
    
    public Builder head_pendant(CreatorHeadPendant head_pendant)
    {
      this.head_pendant = head_pendant;
      return this;
    }
    
    public Builder icon_text_map(Map<Integer, IconText> icon_text_map)
    {
      // Same rule as count_info: null entries are rejected, and the caller's map is kept by
      // reference until build().
      Internal.checkElementsNotNull(icon_text_map);
      this.icon_text_map = icon_text_map;
      return this;
    }
    
    public Builder introduction(String introduction)
    {
      this.introduction = introduction;
      return this;
    }
    
    public Builder live_lottie_url(String live_lottie_url)
    {
      this.live_lottie_url = live_lottie_url;
      return this;
    }
    
    public Builder operation_map(Map<Integer, Operation> operation_map)
    {
      // Same rule as count_info: null entries are rejected, and the caller's map is kept by
      // reference until build().
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }
    
    public Builder user_status(HeaderPageUserStatus user_status)
    {
      this.user_status = user_status;
      return this;
    }
  }
  
  /**
   * Converts between CreatorHomeHeadData and its protobuf wire form; decode, encode and
   * encodedSize must agree on the tag for every field.
   */
  public static final class ProtoAdapter_CreatorHomeHeadData
    extends ProtoAdapter<CreatorHomeHeadData>
  {
    /**
     * Each map adapter is created once per adapter instance and reused for every message. Each one
     * pairs int32 keys with a nested message adapter.
     */
    private final ProtoAdapter<Map<Integer, CardCountInfo>> count_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, CardCountInfo.ADAPTER);
    private final ProtoAdapter<Map<Integer, IconText>> icon_text_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, IconText.ADAPTER);
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
    
    public ProtoAdapter_CreatorHomeHeadData()
    {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another one.
      super(FieldEncoding.LENGTH_DELIMITED, CreatorHomeHeadData.class);
    }
    
    @Override
    public CreatorHomeHeadData decode(ProtoReader reader)
      throws IOException
    {
      CreatorHomeHeadData.Builder builder = new CreatorHomeHeadData.Builder();
      // The token from beginMessage must be handed to endMessage after the loop so the reader
      // closes this message at the right place.
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 once this message's bytes are used up, which ends the loop.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag)
        {
        default: 
          // A tag this version does not know is read in its own wire encoding and stored in the
          // builder as an unknown field, so it is not lost.
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          try
          {
            // An enum number with no matching constant throws EnumConstantNotFoundException; the
            // catch stores it as an unknown varint under the same tag so it is written back on
            // encode. user_status keeps its earlier value, which is null if this is the first
            // occurrence.
            builder.user_status(HeaderPageUserStatus.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 2: 
          // Each map entry arrives as its own tag-2 record, so putAll merges entries across
          // records; for a repeated key the later entry wins. Example: key 5 read twice keeps the
          // second Operation.
          builder.operation_map.putAll(this.operation_map.decode(reader));
          break;
        case 3: 
          // For singular message fields a repeated tag replaces the earlier value through the
          // setter; the two are not merged.
          builder.background_data(CreatorBackgroundData.ADAPTER.decode(reader));
          break;
        case 4: 
          builder.creator_actor(Actor.ADAPTER.decode(reader));
          break;
        case 5: 
          builder.head_pendant(CreatorHeadPendant.ADAPTER.decode(reader));
          break;
        case 6: 
          try
          {
            // Unknown creator_status numbers are kept in the same way as for tag 1.
            builder.creator_status(CreatorRegisterStatus.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 7: 
          builder.live_lottie_url(ProtoAdapter.STRING.decode(reader));
          break;
        case 8: 
          builder.creator_status_content(ProtoAdapter.STRING.decode(reader));
          break;
        case 9: 
          builder.icon_text_map.putAll(this.icon_text_map.decode(reader));
          break;
        case 10: 
          builder.count_info.putAll(this.count_info.decode(reader));
          break;
        case 11: 
          // As the last case this needs no break; control leaves the switch and the loop reads the
          // next tag.
          builder.introduction(ProtoAdapter.STRING.decode(reader));
        }
      }
      reader.endMessage(token);
      // build() turns the builder's mutable maps into the message's immutable copies.
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, CreatorHomeHeadData value)
      throws IOException
    {
      // Null fields are skipped, so they take up no bytes; maps are always passed to their
      // adapter, which writes one tag-2 record per entry.
      if (value.user_status != null) {
        HeaderPageUserStatus.ADAPTER.encodeWithTag(writer, 1, value.user_status);
      }
      this.operation_map.encodeWithTag(writer, 2, value.operation_map);
      if (value.background_data != null) {
        CreatorBackgroundData.ADAPTER.encodeWithTag(writer, 3, value.background_data);
      }
      if (value.creator_actor != null) {
        Actor.ADAPTER.encodeWithTag(writer, 4, value.creator_actor);
      }
      if (value.head_pendant != null) {
        CreatorHeadPendant.ADAPTER.encodeWithTag(writer, 5, value.head_pendant);
      }
      if (value.creator_status != null) {
        CreatorRegisterStatus.ADAPTER.encodeWithTag(writer, 6, value.creator_status);
      }
      if (value.live_lottie_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.live_lottie_url);
      }
      if (value.creator_status_content != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.creator_status_content);
      }
      this.icon_text_map.encodeWithTag(writer, 9, value.icon_text_map);
      this.count_info.encodeWithTag(writer, 10, value.count_info);
      if (value.introduction != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.introduction);
      }
      // Unknown fields are written last and as raw bytes, after every known tag.
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(CreatorHomeHeadData value)
    {
      // The size has to equal exactly what encode writes: the same null checks, the same tags, and
      // the unknown bytes counted last. Change both together.
      return (value.user_status != null ? HeaderPageUserStatus.ADAPTER.encodedSizeWithTag(1, value.user_status) : 0)
        + this.operation_map.encodedSizeWithTag(2, value.operation_map)
        + (value.background_data != null ? CreatorBackgroundData.ADAPTER.encodedSizeWithTag(3, value.background_data) : 0)
        + (value.creator_actor != null ? Actor.ADAPTER.encodedSizeWithTag(4, value.creator_actor) : 0)
        + (value.head_pendant != null ? CreatorHeadPendant.ADAPTER.encodedSizeWithTag(5, value.head_pendant) : 0)
        + (value.creator_status != null ? CreatorRegisterStatus.ADAPTER.encodedSizeWithTag(6, value.creator_status) : 0)
        + (value.live_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.live_lottie_url) : 0)
        + (value.creator_status_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.creator_status_content) : 0)
        + this.icon_text_map.encodedSizeWithTag(9, value.icon_text_map)
        + this.count_info.encodedSizeWithTag(10, value.count_info)
        + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.introduction) : 0)
        + value.unknownFields().size();
    }
    
    @Override
    public CreatorHomeHeadData redact(CreatorHomeHeadData value)
    {
      // Redaction works on a builder copy, so the original message is left unchanged. This
      // message's own strings and enums are kept as they are.
      CreatorHomeHeadData.Builder builder = value.newBuilder();
      // Each Operation value in the builder's mutable copy is replaced by the redacted form that
      // its adapter returns.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      if (builder.background_data != null) {
        // Nested messages are redacted through their own adapters, and only when present.
        builder.background_data = CreatorBackgroundData.ADAPTER.redact(builder.background_data);
      }
      if (builder.creator_actor != null) {
        builder.creator_actor = Actor.ADAPTER.redact(builder.creator_actor);
      }
      if (builder.head_pendant != null) {
        builder.head_pendant = CreatorHeadPendant.ADAPTER.redact(builder.head_pendant);
      }
      Internal.redactElements(builder.icon_text_map, IconText.ADAPTER);
      Internal.redactElements(builder.count_info, CardCountInfo.ADAPTER);
      // Unknown fields are dropped because their contents cannot be checked.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
