/*
 * Immutable Wire protobuf message holding one optional enum field, the feed visibility detection
 * policy at tag 1, and nesting the WireEnum that lists the policies. decode fills a Builder and
 * builds it. encode writes the field only when it is non-null and then writes the kept unknown
 * bytes. decode does not drop an enum number it cannot map to a constant. It keeps that number as
 * an unknown varint under tag 1, so re-encoding still writes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 信息流 videoPlay
 */
public final class ListLevelVideoPlayConfig extends Message<ListLevelVideoPlayConfig, ListLevelVideoPlayConfig.Builder> {
  public static final ProtoAdapter<ListLevelVideoPlayConfig> ADAPTER = new ProtoAdapter_ListLevelVideoPlayConfig();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor, builder and decoder never apply this default, so a config without tag 1 has a
   * null policy and readers must handle null.
   */
  public static final FeedVisibilityDetectPolicy DEFAULT_VISIBILITY_DETECT_POLICY = FeedVisibilityDetectPolicy.FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED;

  /**
   * 可见性检测策略
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ListLevelVideoPlayConfig$FeedVisibilityDetectPolicy#ADAPTER"
  )
  public final FeedVisibilityDetectPolicy visibility_detect_policy;

  public ListLevelVideoPlayConfig(FeedVisibilityDetectPolicy visibility_detect_policy) {
    this(visibility_detect_policy, ByteString.EMPTY);
  }

  public ListLevelVideoPlayConfig(FeedVisibilityDetectPolicy visibility_detect_policy,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.visibility_detect_policy = visibility_detect_policy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.visibility_detect_policy = visibility_detect_policy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListLevelVideoPlayConfig)) return false;
    ListLevelVideoPlayConfig o = (ListLevelVideoPlayConfig) other;
    // Unknown fields are part of equality. A config that kept an unrecognized policy number
    // differs from one that did not, even when both have a null policy.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(visibility_detect_policy, o.visibility_detect_policy);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Same 37-multiplier scheme as the other messages, with a null policy adding 0.
      result = result * 37 + (visibility_detect_policy != null ? visibility_detect_policy.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (visibility_detect_policy != null) builder.append(", visibility_detect_policy=").append(visibility_detect_policy);
    // With no policy set the buffer is empty, replace clamps to length 0, and the result is
    // "ListLevelVideoPlayConfig{}".
    return builder.replace(0, 2, "ListLevelVideoPlayConfig{").append('}').toString();
  }

  public enum FeedVisibilityDetectPolicy implements WireEnum {
    /**
     * 未指定
     */
    FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED(0),

    /**
     * 端/列表停止滚动时开始检测
     */
    FEED_VISIBILITY_DETECT_POLICY_END_SCROLL(1),

    /**
     * 滚动时开始检测
     */
    FEED_VISIBILITY_DETECT_POLICY_ON_SCROLL(2);

    public static final ProtoAdapter<FeedVisibilityDetectPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(FeedVisibilityDetectPolicy.class);

    private final int value;

    FeedVisibilityDetectPolicy(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedVisibilityDetectPolicy fromValue(int value) {
      // Unknown numbers return null, and the enum adapter turns that into the
      // EnumConstantNotFoundException caught in decode.
      switch (value) {
        case 0: return FEED_VISIBILITY_DETECT_POLICY_UNSPECIFIED;
        case 1: return FEED_VISIBILITY_DETECT_POLICY_END_SCROLL;
        case 2: return FEED_VISIBILITY_DETECT_POLICY_ON_SCROLL;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<ListLevelVideoPlayConfig, Builder> {
    public FeedVisibilityDetectPolicy visibility_detect_policy;

    public Builder() {
    }

    /**
     * 可见性检测策略
     */
    public Builder visibility_detect_policy(FeedVisibilityDetectPolicy visibility_detect_policy) {
      this.visibility_detect_policy = visibility_detect_policy;
      return this;
    }

    @Override
    public ListLevelVideoPlayConfig build() {
      return new ListLevelVideoPlayConfig(visibility_detect_policy, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ListLevelVideoPlayConfig extends ProtoAdapter<ListLevelVideoPlayConfig> {
    public ProtoAdapter_ListLevelVideoPlayConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, ListLevelVideoPlayConfig.class);
    }

    @Override
    public int encodedSize(ListLevelVideoPlayConfig value) {
      // Mirrors encode: the enum counts as tag plus varint only when non-null, plus the raw
      // unknown bytes.
      return (value.visibility_detect_policy != null ? FeedVisibilityDetectPolicy.ADAPTER.encodedSizeWithTag(1, value.visibility_detect_policy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListLevelVideoPlayConfig value) throws IOException {
      if (value.visibility_detect_policy != null) FeedVisibilityDetectPolicy.ADAPTER.encodeWithTag(writer, 1, value.visibility_detect_policy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListLevelVideoPlayConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number outside 0 to 2 throws from the enum adapter, and the catch stores it as
              // an unknown varint on tag 1. For example, value 5 becomes unknown field (1, VARINT,
              // 5L), and the policy stays null unless an earlier tag 1 set it.
              builder.visibility_detect_policy(FeedVisibilityDetectPolicy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are kept raw with their wire type, so encode writes them back unchanged.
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
    public ListLevelVideoPlayConfig redact(ListLevelVideoPlayConfig value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields, which also throws away any unrecognized policy number
      // kept there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
