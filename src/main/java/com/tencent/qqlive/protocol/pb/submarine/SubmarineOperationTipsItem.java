/*
 * Describes one tip entry: a type number, a list of strategy items, a priority, a string-to-string
 * context map and a 64-bit holding time. It converts that entry to and from protobuf bytes through
 * the Wire runtime. The message is immutable. newBuilder copies its values into a mutable Builder,
 * and build makes a new message. The nested adapter, exposed as ADAPTER, writes the fields in tag
 * order 1 to 5 followed by any unknown fields. It hands strategy elements to
 * SubmarineTipsStrategyItem.ADAPTER and uses its own map adapter for the context. Decode keeps
 * tags it does not recognize so they survive re-encoding.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class SubmarineOperationTipsItem extends Message<SubmarineOperationTipsItem, SubmarineOperationTipsItem.Builder> {
  public static final ProtoAdapter<SubmarineOperationTipsItem> ADAPTER = new ProtoAdapter_SubmarineOperationTipsItem();

  private static final long serialVersionUID = 0L;

  /**
   * The three defaults here are not applied by decode or build; an absent tips_type, priority or
   * holding_time stays null.
   */
  public static final Integer DEFAULT_TIPS_TYPE = 0;

  public static final Integer DEFAULT_PRIORITY = 0;

  public static final Long DEFAULT_HOLDING_TIME = 0L;

  /**
   * Tag 1, int32 varint. A negative value is sign-extended and takes 10 bytes on the wire; null
   * means not sent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tips_type;

  /**
   * Tag 2, repeated message. Each element is its own tag-2 record, and decode keeps wire order.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineTipsStrategyItem> strategy_list;

  /**
   * Tag 3, int32. Null is skipped by encode, while an explicit 0 is still written.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priority;

  /**
   * Tag 4, string map. It is never null after construction, and an empty map adds no bytes.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> tips_context;

  /**
   * Tag 5, int64 varint. Null is skipped by encode, and a negative value takes 10 bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long holding_time;

  public SubmarineOperationTipsItem(Integer tips_type, List<SubmarineTipsStrategyItem> strategy_list, Integer priority, Map<String, String> tips_context, Long holding_time) {
    this(tips_type, strategy_list, priority, tips_context, holding_time, ByteString.EMPTY);
  }

  public SubmarineOperationTipsItem(Integer tips_type, List<SubmarineTipsStrategyItem> strategy_list, Integer priority, Map<String, String> tips_context, Long holding_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tips_type = tips_type;
    // Both collections are stored as immutable copies, so edits to the builder's list or map after
    // build do not reach the message.
    this.strategy_list = Internal.immutableCopyOf("strategy_list", strategy_list);
    this.priority = priority;
    this.tips_context = Internal.immutableCopyOf("tips_context", tips_context);
    this.holding_time = holding_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tips_type = tips_type;
    // The builder gets mutable copies of the list and map, since the message's own ones cannot be
    // changed.
    builder.strategy_list = Internal.copyOf("strategy_list", strategy_list);
    builder.priority = priority;
    builder.tips_context = Internal.copyOf("tips_context", tips_context);
    builder.holding_time = holding_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineOperationTipsItem)) return false;
    SubmarineOperationTipsItem o = (SubmarineOperationTipsItem) other;
    // Unknown fields, list order and every map entry all count toward equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tips_type, o.tips_type)
        && strategy_list.equals(o.strategy_list)
        && Internal.equals(priority, o.priority)
        && tips_context.equals(o.tips_context)
        && Internal.equals(holding_time, o.holding_time);
  }

  @Override
  public int hashCode() {
    // Zero means "not cached yet", so a message whose combined hash is 0 recomputes it on every
    // call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.tips_type != null ? this.tips_type.hashCode() : 0);
      result = result * 37 + this.strategy_list.hashCode();
      result = result * 37 + (this.priority != null ? this.priority.hashCode() : 0);
      result = result * 37 + this.tips_context.hashCode();
      result = result * 37 + (this.holding_time != null ? this.holding_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tips_type != null) builder.append(", tips_type=").append(tips_type);
    if (!strategy_list.isEmpty()) builder.append(", strategy_list=").append(strategy_list);
    if (priority != null) builder.append(", priority=").append(priority);
    if (!tips_context.isEmpty()) builder.append(", tips_context=").append(tips_context);
    if (holding_time != null) builder.append(", holding_time=").append(holding_time);
    // Null scalars and empty collections are left out. With everything missing, the result is
    // "SubmarineOperationTipsItem{}".
    return builder.replace(0, 2, "SubmarineOperationTipsItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineOperationTipsItem, Builder> {
    public Integer tips_type;

    public List<SubmarineTipsStrategyItem> strategy_list;

    public Integer priority;

    public Map<String, String> tips_context;

    public Long holding_time;

    /**
     * Both collections start empty and mutable so decode can add to them directly.
     */
    public Builder() {
      strategy_list = Internal.newMutableList();
      tips_context = Internal.newMutableMap();
    }

    public Builder tips_type(Integer tips_type) {
      this.tips_type = tips_type;
      return this;
    }

    public Builder strategy_list(List<SubmarineTipsStrategyItem> strategy_list) {
      // Throws if the list holds a null element. The list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(strategy_list);
      this.strategy_list = strategy_list;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder tips_context(Map<String, String> tips_context) {
      // Throws on null keys or values. The map is kept by reference until build copies it.
      Internal.checkElementsNotNull(tips_context);
      this.tips_context = tips_context;
      return this;
    }

    public Builder holding_time(Long holding_time) {
      this.holding_time = holding_time;
      return this;
    }

    @Override
    public SubmarineOperationTipsItem build() {
      return new SubmarineOperationTipsItem(tips_type, strategy_list, priority, tips_context, holding_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineOperationTipsItem extends ProtoAdapter<SubmarineOperationTipsItem> {
    /**
     * One map adapter per adapter instance, shared by size, encode and decode for tag 4.
     */
    private final ProtoAdapter<Map<String, String>> tips_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineOperationTipsItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineOperationTipsItem.class);
    }

    @Override
    public int encodedSize(SubmarineOperationTipsItem value) {
      // Has to equal exactly what encode writes, field by field with the same null checks, because
      // the total is the length prefix when this message is nested.
      return (value.tips_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.tips_type) : 0)
          + SubmarineTipsStrategyItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.strategy_list)
          + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.priority) : 0)
          + tips_context.encodedSizeWithTag(4, value.tips_context)
          + (value.holding_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.holding_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineOperationTipsItem value) throws IOException {
      if (value.tips_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.tips_type);
      SubmarineTipsStrategyItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.strategy_list);
      if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.priority);
      // Each entry is written as its own tag-4 record.
      tips_context.encodeWithTag(writer, 4, value.tips_context);
      if (value.holding_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.holding_time);
      // Unknown fields go last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineOperationTipsItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For tags 1, 3 and 5, a repeated occurrence overwrites the earlier one, so the last
          // value wins.
          case 1: builder.tips_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record decodes one whole strategy item and appends it.
          case 2: builder.strategy_list.add(SubmarineTipsStrategyItem.ADAPTER.decode(reader)); break;
          case 3: builder.priority(ProtoAdapter.INT32.decode(reader)); break;
          // Each entry record is merged in turn, so a key that arrives twice keeps the later
          // value.
          case 4: builder.tips_context.putAll(tips_context.decode(reader)); break;
          case 5: builder.holding_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Other tags are read raw with their own wire encoding and kept for re-encoding.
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
    public SubmarineOperationTipsItem redact(SubmarineOperationTipsItem value) {
      Builder builder = value.newBuilder();
      // Only the strategy items are redacted, through their own adapter, and unknown fields are
      // dropped; the scalars and tips_context pass through unchanged.
      Internal.redactElements(builder.strategy_list, SubmarineTipsStrategyItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
