/*
 * Holds one immutable banner item message for the Wire protobuf runtime: an action type, several
 * nested info messages, report strings and two maps. Builder collects field values, and build()
 * passes them, with any unknown fields kept from decoding, to the full constructor, which freezes
 * both maps. The nested adapter reads tags 1 to 13 into a Builder. It writes set fields back in
 * tag order, followed by the kept unknown bytes, and computes the matching size. newBuilder and
 * redact go the other way: they copy a message into a fresh Builder so it can be changed and
 * rebuilt.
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

public final class ResourceBannerItem
  extends Message<ResourceBannerItem, ResourceBannerItem.Builder>
{
  /**
   * Single codec instance used for decoding, encoding, sizing and redacting; the constructor hands
   * it to the Message base.
   */
  public static final ProtoAdapter<ResourceBannerItem> ADAPTER = new ProtoAdapter_ResourceBannerItem();
  /**
   * These defaults are not applied by the constructor or the Builder, so an unset field stays null
   * rather than taking these values.
   */
  public static final ResourceActionType DEFAULT_ACTION_TYPE = ResourceActionType.RESOURCE_ACTION_TYPE_UNKNOWN;
  public static final String DEFAULT_CONTEXT_INFO = "";
  public static final String DEFAULT_REPORT_KEY = "";
  public static final String DEFAULT_REPORT_PARAMS = "";
  public static final String DEFAULT_RESOURCE_ITEM_ID = "";
  private static final long serialVersionUID = 0L;
  /**
   * Each tag in a WireField annotation must match the tag used in decode, encode and encodedSize.
   * The numbers are not in declaration order: extra_action_info is tag 13 while game_book_info is
   * tag 9.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.ResourceActionType#ADAPTER", tag=1)
  public final ResourceActionType action_type;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.ResourceActionBarInfo#ADAPTER", tag=2)
  public final ResourceActionBarInfo action_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.AppInfo#ADAPTER", tag=3)
  public final AppInfo app_info;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=5)
  public final String context_info;
  /**
   * After construction this is never null, because the constructor replaces it with an immutable
   * copy; the same holds for report_dict.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.Any#ADAPTER", keyAdapter="com.squareup.wire.ProtoAdapter#INT32", tag=13)
  public final Map<Integer, Any> extra_action_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.GameBookInfo#ADAPTER", tag=9)
  public final GameBookInfo game_book_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.HalfScreenInfo#ADAPTER", tag=10)
  public final HalfScreenInfo half_screen_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.MarkInfo#ADAPTER", tag=12)
  public final MarkInfo mark_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.MarketInfo#ADAPTER", tag=4)
  public final MarketInfo market_info;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=6)
  public final String report_key;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", keyAdapter="com.squareup.wire.ProtoAdapter#STRING", tag=8)
  public final Map<String, String> report_dict;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=7)
  public final String report_params;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=11)
  public final String resource_item_id;
  
  /**
   * Form for building in code with no unknown fields, so ByteString.EMPTY is passed on.
   */
  public ResourceBannerItem(ResourceActionType action_type, ResourceActionBarInfo action_info, AppInfo app_info, MarketInfo market_info, String context_info, String report_key, String report_params, Map<String, String> report_dict, GameBookInfo game_book_info, HalfScreenInfo half_screen_info, String resource_item_id, MarkInfo mark_info, Map<Integer, Any> extra_action_info)
  {
    this(action_type, action_info, app_info, market_info, context_info, report_key, report_params, report_dict, game_book_info, half_screen_info, resource_item_id, mark_info, extra_action_info, ByteString.EMPTY);
  }
  
  /**
   * Only the two maps are copied into immutable maps, so later changes to a Builder's maps do not
   * reach a built message. Every other field is stored as given, including null.
   */
  public ResourceBannerItem(ResourceActionType action_type, ResourceActionBarInfo action_info, AppInfo app_info, MarketInfo market_info, String context_info, String report_key, String report_params, Map<String, String> report_dict, GameBookInfo game_book_info, HalfScreenInfo half_screen_info, String resource_item_id, MarkInfo mark_info, Map<Integer, Any> extra_action_info, ByteString unknownFields)
  {
    // The base class keeps the adapter and the unknown-field bytes that unknownFields() returns
    // later.
    super(ADAPTER, unknownFields);
    this.action_type = action_type;
    this.action_info = action_info;
    this.app_info = app_info;
    this.market_info = market_info;
    this.context_info = context_info;
    this.report_key = report_key;
    this.report_params = report_params;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.game_book_info = game_book_info;
    this.half_screen_info = half_screen_info;
    this.resource_item_id = resource_item_id;
    this.mark_info = mark_info;
    this.extra_action_info = Internal.immutableCopyOf("extra_action_info", extra_action_info);
  }
  
  /**
   * Compares unknown fields first, then every declared field. Nullable fields go through
   * Internal.equals, which treats two nulls as equal. The two maps are compared directly, since
   * the constructor never leaves them null.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ResourceBannerItem)) {
      return false;
    }
    ResourceBannerItem item = (ResourceBannerItem)other;
    if (!unknownFields().equals(item.unknownFields())) {
      return false;
    }
    if (!Internal.equals(this.action_type, item.action_type)) {
      return false;
    }
    if (!Internal.equals(this.action_info, item.action_info)) {
      return false;
    }
    if (!Internal.equals(this.app_info, item.app_info)) {
      return false;
    }
    if (!Internal.equals(this.market_info, item.market_info)) {
      return false;
    }
    if (!Internal.equals(this.context_info, item.context_info)) {
      return false;
    }
    if (!Internal.equals(this.report_key, item.report_key)) {
      return false;
    }
    if (!Internal.equals(this.report_params, item.report_params)) {
      return false;
    }
    if (!this.report_dict.equals(item.report_dict)) {
      return false;
    }
    if (!Internal.equals(this.game_book_info, item.game_book_info)) {
      return false;
    }
    if (!Internal.equals(this.half_screen_info, item.half_screen_info)) {
      return false;
    }
    if (!Internal.equals(this.resource_item_id, item.resource_item_id)) {
      return false;
    }
    if (!Internal.equals(this.mark_info, item.mark_info)) {
      return false;
    }
    if (!this.extra_action_info.equals(item.extra_action_info)) {
      return false;
    }
    return true;
  }
  
  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. Each step
   * multiplies by 37 and adds the next field's hash, with null counting as 0. For example,
   * unknown-field hash 0 and an action_type hashing to 5 gives 0*37+5=5, then 5*37+0=185 when
   * action_info is null. A message whose final result is 0 is recomputed on every call.
   */
  @Override
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + (this.action_type != null ? this.action_type.hashCode() : 0);
      result = result * 37 + (this.action_info != null ? this.action_info.hashCode() : 0);
      result = result * 37 + (this.app_info != null ? this.app_info.hashCode() : 0);
      result = result * 37 + (this.market_info != null ? this.market_info.hashCode() : 0);
      result = result * 37 + (this.context_info != null ? this.context_info.hashCode() : 0);
      result = result * 37 + (this.report_key != null ? this.report_key.hashCode() : 0);
      result = result * 37 + (this.report_params != null ? this.report_params.hashCode() : 0);
      result = result * 37 + this.report_dict.hashCode();
      result = result * 37 + (this.game_book_info != null ? this.game_book_info.hashCode() : 0);
      result = result * 37 + (this.half_screen_info != null ? this.half_screen_info.hashCode() : 0);
      result = result * 37 + (this.resource_item_id != null ? this.resource_item_id.hashCode() : 0);
      result = result * 37 + (this.mark_info != null ? this.mark_info.hashCode() : 0);
      result = result * 37 + this.extra_action_info.hashCode();
      this.hashCode = result;
    }
    return result;
  }
  
  /**
   * Returns a Builder preloaded with this message's values. Maps go through Internal.copyOf to get
   * mutable copies, because the message's own maps are immutable, and both decode-style putAll and
   * redact change the Builder's maps in place.
   */
  @Override
  public ResourceBannerItem.Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.action_type = this.action_type;
    builder.action_info = this.action_info;
    builder.app_info = this.app_info;
    builder.market_info = this.market_info;
    builder.context_info = this.context_info;
    builder.report_key = this.report_key;
    builder.report_params = this.report_params;
    builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
    builder.game_book_info = this.game_book_info;
    builder.half_screen_info = this.half_screen_info;
    builder.resource_item_id = this.resource_item_id;
    builder.mark_info = this.mark_info;
    builder.extra_action_info = Internal.copyOf("extra_action_info", this.extra_action_info);
    // Carries unknown fields over so that a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  /**
   * Appends only non-null fields and non-empty maps, each with a leading comma and space.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.action_type != null) {
      builder.append(", action_type=").append(this.action_type);
    }
    if (this.action_info != null) {
      builder.append(", action_info=").append(this.action_info);
    }
    if (this.app_info != null) {
      builder.append(", app_info=").append(this.app_info);
    }
    if (this.market_info != null) {
      builder.append(", market_info=").append(this.market_info);
    }
    if (this.context_info != null) {
      builder.append(", context_info=").append(this.context_info);
    }
    if (this.report_key != null) {
      builder.append(", report_key=").append(this.report_key);
    }
    if (this.report_params != null) {
      builder.append(", report_params=").append(this.report_params);
    }
    if (!this.report_dict.isEmpty()) {
      builder.append(", report_dict=").append(this.report_dict);
    }
    if (this.game_book_info != null) {
      builder.append(", game_book_info=").append(this.game_book_info);
    }
    if (this.half_screen_info != null) {
      builder.append(", half_screen_info=").append(this.half_screen_info);
    }
    if (this.resource_item_id != null) {
      builder.append(", resource_item_id=").append(this.resource_item_id);
    }
    if (this.mark_info != null) {
      builder.append(", mark_info=").append(this.mark_info);
    }
    if (!this.extra_action_info.isEmpty()) {
      builder.append(", extra_action_info=").append(this.extra_action_info);
    }
    // Swaps the first two characters, the leading comma and space, for the class prefix. With
    // nothing set the builder is empty and the result is just ResourceBannerItem{}.
    return builder.replace(0, 2, "ResourceBannerItem{").append('}').toString();
  }
  
  public static final class ProtoAdapter_ResourceBannerItem
    extends ProtoAdapter<ResourceBannerItem>
  {
    /**
     * Map adapters treat each entry as its own length-delimited record under the field tag, so one
     * map field can appear many times on the wire.
     */
    private final ProtoAdapter<Map<Integer, Any>> extra_action_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    
    public ProtoAdapter_ResourceBannerItem()
    {
      // The whole message is written length-delimited when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, ResourceBannerItem.class);
    }
    
    @Override
    public ResourceBannerItem decode(ProtoReader reader)
      throws IOException
    {
      ResourceBannerItem.Builder builder = new ResourceBannerItem.Builder();
      // The token from beginMessage marks this message's bounds and must be handed back to
      // endMessage once nextTag reports the end.
      long beginMessage = reader.beginMessage();
      for (;;)
      {
        int nextTag = reader.nextTag();
        // -1 means the reader has reached the end of this message's bytes.
        if (nextTag == -1)
        {
          reader.endMessage(beginMessage);
          return builder.build();
        }
        switch (nextTag)
        {
        // Tags not handled here, such as 14, are read raw in their own encoding and kept, so
        // encode writes them back unchanged.
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          // An action type number with no matching constant, for example 9, throws
          // EnumConstantNotFoundException. The number is kept as an unknown varint under tag 1
          // instead of being lost.
          try
          {
            builder.action_type(ResourceActionType.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
          }
          break;
        case 2: 
          builder.action_info(ResourceActionBarInfo.ADAPTER.decode(reader));
          break;
        case 3: 
          builder.app_info(AppInfo.ADAPTER.decode(reader));
          break;
        case 4: 
          builder.market_info(MarketInfo.ADAPTER.decode(reader));
          break;
        case 5: 
          builder.context_info(ProtoAdapter.STRING.decode(reader));
          break;
        case 6: 
          builder.report_key(ProtoAdapter.STRING.decode(reader));
          break;
        case 7: 
          builder.report_params(ProtoAdapter.STRING.decode(reader));
          break;
        // Each tag-8 record carries one entry, so putAll accumulates entries across records; when
        // a key repeats, the later value wins.
        case 8: 
          builder.report_dict.putAll(this.report_dict.decode(reader));
          break;
        case 9: 
          builder.game_book_info(GameBookInfo.ADAPTER.decode(reader));
          break;
        case 10: 
          builder.half_screen_info(HalfScreenInfo.ADAPTER.decode(reader));
          break;
        case 11: 
          builder.resource_item_id(ProtoAdapter.STRING.decode(reader));
          break;
        case 12: 
          builder.mark_info(MarkInfo.ADAPTER.decode(reader));
          break;
        // Same accumulation as report_dict, keyed by int32.
        case 13: 
          builder.extra_action_info.putAll(this.extra_action_info.decode(reader));
        }
      }
    }
    
    /**
     * Writes set fields in tag order and skips null ones, then appends the unknown bytes kept from
     * decoding.
     */
    @Override
    public void encode(ProtoWriter writer, ResourceBannerItem item)
      throws IOException
    {
      if (item.action_type != null) {
        ResourceActionType.ADAPTER.encodeWithTag(writer, 1, item.action_type);
      }
      if (item.action_info != null) {
        ResourceActionBarInfo.ADAPTER.encodeWithTag(writer, 2, item.action_info);
      }
      if (item.app_info != null) {
        AppInfo.ADAPTER.encodeWithTag(writer, 3, item.app_info);
      }
      if (item.market_info != null) {
        MarketInfo.ADAPTER.encodeWithTag(writer, 4, item.market_info);
      }
      if (item.context_info != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, item.context_info);
      }
      if (item.report_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, item.report_key);
      }
      if (item.report_params != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, item.report_params);
      }
      // The map is passed even when empty; the map adapter writes one record per entry, so an
      // empty map adds no bytes.
      this.report_dict.encodeWithTag(writer, 8, item.report_dict);
      if (item.game_book_info != null) {
        GameBookInfo.ADAPTER.encodeWithTag(writer, 9, item.game_book_info);
      }
      if (item.half_screen_info != null) {
        HalfScreenInfo.ADAPTER.encodeWithTag(writer, 10, item.half_screen_info);
      }
      if (item.resource_item_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, item.resource_item_id);
      }
      if (item.mark_info != null) {
        MarkInfo.ADAPTER.encodeWithTag(writer, 12, item.mark_info);
      }
      this.extra_action_info.encodeWithTag(writer, 13, item.extra_action_info);
      // Unknown fields go last, so a tag-1 number kept from a failed enum decode follows all the
      // known fields.
      writer.writeBytes(item.unknownFields());
    }
    
    /**
     * Must agree byte for byte with encode. It adds the same fields under the same null checks,
     * the two map sizes, and the raw length of the unknown fields.
     */
    @Override
    public int encodedSize(ResourceBannerItem item)
    {
      int size = item.action_type != null ? ResourceActionType.ADAPTER.encodedSizeWithTag(1, item.action_type) : 0;
      size += (item.action_info != null ? ResourceActionBarInfo.ADAPTER.encodedSizeWithTag(2, item.action_info) : 0);
      size += (item.app_info != null ? AppInfo.ADAPTER.encodedSizeWithTag(3, item.app_info) : 0);
      size += (item.market_info != null ? MarketInfo.ADAPTER.encodedSizeWithTag(4, item.market_info) : 0);
      size += (item.context_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, item.context_info) : 0);
      size += (item.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, item.report_key) : 0);
      size += (item.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, item.report_params) : 0);
      size += this.report_dict.encodedSizeWithTag(8, item.report_dict);
      size += (item.game_book_info != null ? GameBookInfo.ADAPTER.encodedSizeWithTag(9, item.game_book_info) : 0);
      size += (item.half_screen_info != null ? HalfScreenInfo.ADAPTER.encodedSizeWithTag(10, item.half_screen_info) : 0);
      size += (item.resource_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, item.resource_item_id) : 0);
      size += (item.mark_info != null ? MarkInfo.ADAPTER.encodedSizeWithTag(12, item.mark_info) : 0);
      return size + this.extra_action_info.encodedSizeWithTag(13, item.extra_action_info) + item.unknownFields().size();
    }
    
    /**
     * Nested messages pass through their own adapters' redact, and the values in extra_action_info
     * are redacted in place on the Builder's mutable copy. action_type, the strings and
     * report_dict are kept as they are, and unknown fields are dropped.
     */
    @Override
    public ResourceBannerItem redact(ResourceBannerItem item)
    {
      ResourceBannerItem.Builder builder = item.newBuilder();
      if (builder.action_info != null) {
        builder.action_info = ResourceActionBarInfo.ADAPTER.redact(builder.action_info);
      }
      if (builder.app_info != null) {
        builder.app_info = AppInfo.ADAPTER.redact(builder.app_info);
      }
      if (builder.market_info != null) {
        builder.market_info = MarketInfo.ADAPTER.redact(builder.market_info);
      }
      if (builder.game_book_info != null) {
        builder.game_book_info = GameBookInfo.ADAPTER.redact(builder.game_book_info);
      }
      if (builder.half_screen_info != null) {
        builder.half_screen_info = HalfScreenInfo.ADAPTER.redact(builder.half_screen_info);
      }
      if (builder.mark_info != null) {
        builder.mark_info = MarkInfo.ADAPTER.redact(builder.mark_info);
      }
      Internal.redactElements(builder.extra_action_info, Any.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  /**
   * Fields start null except the two maps, which start as empty mutable maps so decode can add
   * entries without calling a setter.
   */
  public static final class Builder
    extends Message.Builder<ResourceBannerItem, Builder>
  {
    public ResourceActionBarInfo action_info;
    public ResourceActionType action_type;
    public AppInfo app_info;
    public String context_info;
    public Map<Integer, Any> extra_action_info = Internal.newMutableMap();
    public GameBookInfo game_book_info;
    public HalfScreenInfo half_screen_info;
    public MarkInfo mark_info;
    public MarketInfo market_info;
    public String report_key;
    public String report_params;
    public Map<String, String> report_dict = Internal.newMutableMap();
    public String resource_item_id;
    
    public Builder action_info(ResourceActionBarInfo action_info)
    {
      this.action_info = action_info;
      return this;
    }
    
    public Builder action_type(ResourceActionType action_type)
    {
      this.action_type = action_type;
      return this;
    }
    
    /**
     * Each call makes a new message from the current values. The constructor copies the maps, so
     * this Builder can keep being changed and reused.
     */
    @Override
    public ResourceBannerItem build()
    {
      return new ResourceBannerItem(this.action_type, this.action_info, this.app_info, this.market_info, this.context_info, this.report_key, this.report_params, this.report_dict, this.game_book_info, this.half_screen_info, this.resource_item_id, this.mark_info, this.extra_action_info, super.buildUnknownFields());
    }
    
    public Builder app_info(AppInfo app_info)
    {
      this.app_info = app_info;
      return this;
    }
    
    public Builder context_info(String context_info)
    {
      this.context_info = context_info;
      return this;
    }
    
    /**
     * Replaces the whole map rather than merging into it. Internal.checkElementsNotNull rejects a
     * map holding null keys or values, and the map is held by reference until build() copies it.
     */
    public Builder extra_action_info(Map<Integer, Any> extra_action_info)
    {
      Internal.checkElementsNotNull(extra_action_info);
      this.extra_action_info = extra_action_info;
      return this;
    }
    
    public Builder game_book_info(GameBookInfo game_book_info)
    {
      this.game_book_info = game_book_info;
      return this;
    }
    
    public Builder half_screen_info(HalfScreenInfo half_screen_info)
    {
      this.half_screen_info = half_screen_info;
      return this;
    }
    
    public Builder mark_info(MarkInfo mark_info)
    {
      this.mark_info = mark_info;
      return this;
    }
    
    public Builder market_info(MarketInfo market_info)
    {
      this.market_info = market_info;
      return this;
    }
    
    /**
     * Same replace-and-check rule as extra_action_info: the caller's map is kept as is until
     * build() copies it.
     */
    public Builder report_dict(Map<String, String> report_dict)
    {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }
    
    public Builder report_key(String report_key)
    {
      this.report_key = report_key;
      return this;
    }
    
    public Builder report_params(String report_params)
    {
      this.report_params = report_params;
      return this;
    }
    
    public Builder resource_item_id(String resource_item_id)
    {
      this.resource_item_id = resource_item_id;
      return this;
    }
  }
}
