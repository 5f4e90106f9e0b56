/*
 * Bundles a promotion with its dynamic display info, action info, flow pool report info, activity
 * info and display scene into one immutable Wire protobuf message, each part encoded by its own
 * type's adapter. Messages are built through the Builder. The nested adapter decodes fields in any
 * tag order into a Builder, encodes present fields in tag order 1 to 6, and computes the size of
 * those same bytes. Unrecognized tags are kept as unknown fields, carried through newBuilder and
 * appended after the known fields on encode. Redaction rebuilds the message with each present part
 * redacted by its own adapter and the unknown fields dropped.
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

import okio.ByteString;

public final class CommonPromotion
  extends Message<CommonPromotion, CommonPromotion.Builder>
{
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter<CommonPromotion> ADAPTER = new ProtoAdapter_CommonPromotion();
  /**
   * Fields are declared alphabetically, while wire tags run 1 to 6 in constructor order:
   * promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, displayScene. The tag, not
   * the declaration position, decides how a field is encoded.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.ActionInfoDynamic#ADAPTER", tag=3)
  public final ActionInfoDynamic actionInfo;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.ActivityInfo#ADAPTER", tag=5)
  public final ActivityInfo activityInfo;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DisplayInfoDynamic#ADAPTER", tag=2)
  public final DisplayInfoDynamic displayInfo;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DisplayScene#ADAPTER", tag=6)
  public final DisplayScene displayScene;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.PromotionInfo#ADAPTER", tag=1)
  public final PromotionInfo promotionInfo;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.FlowPoolReportInfo#ADAPTER", tag=4)
  public final FlowPoolReportInfo reportInfo;
  
  /**
   * Builds a message with no unknown fields; any argument may be null to mark that part as absent.
   */
  public CommonPromotion(PromotionInfo promotionInfo, DisplayInfoDynamic displayInfo, ActionInfoDynamic actionInfo, FlowPoolReportInfo reportInfo, ActivityInfo activityInfo, DisplayScene displayScene)
  {
    this(promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, displayScene, ByteString.EMPTY);
  }
  
  /**
   * Arguments follow tag order 1 to 6; unknownFields holds the raw bytes of unrecognized tags and
   * must not be null, because equals, hashCode and encode call methods on it.
   */
  public CommonPromotion(PromotionInfo promotionInfo, DisplayInfoDynamic displayInfo, ActionInfoDynamic actionInfo, FlowPoolReportInfo reportInfo, ActivityInfo activityInfo, DisplayScene displayScene, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.promotionInfo = promotionInfo;
    this.displayInfo = displayInfo;
    this.actionInfo = actionInfo;
    this.reportInfo = reportInfo;
    this.activityInfo = activityInfo;
    this.displayScene = displayScene;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CommonPromotion)) {
      return false;
    }
    CommonPromotion promotion = (CommonPromotion)other;
    // Equal only when the unknown bytes and all six parts match; Internal.equals counts two nulls
    // as equal, so two empty messages compare equal.
    if ((unknownFields().equals(promotion.unknownFields())) && (Internal.equals(promotionInfo, promotion.promotionInfo)) && (Internal.equals(displayInfo, promotion.displayInfo)) && (Internal.equals(actionInfo, promotion.actionInfo)) && (Internal.equals(reportInfo, promotion.reportInfo)) && (Internal.equals(activityInfo, promotion.activityInfo)) && (Internal.equals(displayScene, promotion.displayScene))) {
      return true;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // Caches the result in the inherited hashCode field, where 0 means not computed yet; a hash
    // that works out to 0 is recomputed on each call.
    int j = hashCode;
    int i = j;
    if (j == 0)
    {
      i = unknownFields().hashCode() * 37;
      PromotionInfo promotionInfo = this.promotionInfo;
      int n = 0;
      int k;
      int m;
      int i1;
      int i2;
      if (promotionInfo != null) {
        j = promotionInfo.hashCode();
      } else {
        j = 0;
      }
      DisplayInfoDynamic displayInfo = this.displayInfo;
      if (displayInfo != null) {
        k = displayInfo.hashCode();
      } else {
        k = 0;
      }
      ActionInfoDynamic actionInfo = this.actionInfo;
      if (actionInfo != null) {
        m = actionInfo.hashCode();
      } else {
        m = 0;
      }
      FlowPoolReportInfo reportInfo = this.reportInfo;
      if (reportInfo != null) {
        i1 = reportInfo.hashCode();
      } else {
        i1 = 0;
      }
      ActivityInfo activityInfo = this.activityInfo;
      if (activityInfo != null) {
        i2 = activityInfo.hashCode();
      } else {
        i2 = 0;
      }
      DisplayScene displayScene = this.displayScene;
      // Folds the parts left to right with multiplier 37, a null part counting as 0. If the
      // unknown-field hash and every part hash are 1, the value runs 38, 1407, 52060, 1926221,
      // 71270178. Multiplying that by 37 overflows int to -1657970710, so adding the display
      // scene's 1 gives -1657970709; int arithmetic wraps silently here.
      j = (((((i + j) * 37 + k) * 37 + m) * 37 + i1) * 37 + i2) * 37;
      i = n;
      if (displayScene != null) {
        i = displayScene.hashCode();
      }
      i += j;
      hashCode = i;
    }
    return i;
  }
  
  @Override
  public Builder newBuilder()
  {
    // Copies every part and the unknown bytes, so build() on the untouched builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.promotionInfo = promotionInfo;
    builder.displayInfo = displayInfo;
    builder.actionInfo = actionInfo;
    builder.reportInfo = reportInfo;
    builder.activityInfo = activityInfo;
    builder.displayScene = displayScene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    // Parts are listed in tag order and skipped when null; each starts with ", ", which the
    // replace below turns into the opening "CommonPromotion{", giving CommonPromotion{} when
    // nothing is set.
    StringBuilder builder = new StringBuilder();
    if (promotionInfo != null)
    {
      builder.append(", promotionInfo=");
      builder.append(promotionInfo);
    }
    if (displayInfo != null)
    {
      builder.append(", displayInfo=");
      builder.append(displayInfo);
    }
    if (actionInfo != null)
    {
      builder.append(", actionInfo=");
      builder.append(actionInfo);
    }
    if (reportInfo != null)
    {
      builder.append(", reportInfo=");
      builder.append(reportInfo);
    }
    if (activityInfo != null)
    {
      builder.append(", activityInfo=");
      builder.append(activityInfo);
    }
    if (displayScene != null)
    {
      builder.append(", displayScene=");
      builder.append(displayScene);
    }
    builder.replace(0, 2, "CommonPromotion{");
    builder.append('}');
    return builder.toString();
  }
  
  /**
   * A mutable staging area with public fields, so callers and redact can assign parts directly;
   * setters return this for chaining, and build performs no checks.
   */
  public static final class Builder
    extends Message.Builder<CommonPromotion, Builder>
  {
    public ActionInfoDynamic actionInfo;
    public ActivityInfo activityInfo;
    public DisplayInfoDynamic displayInfo;
    public DisplayScene displayScene;
    public PromotionInfo promotionInfo;
    public FlowPoolReportInfo reportInfo;
    
    public Builder actionInfo(ActionInfoDynamic actionInfo)
    {
      this.actionInfo = actionInfo;
      return this;
    }
    
    public Builder activityInfo(ActivityInfo activityInfo)
    {
      this.activityInfo = activityInfo;
      return this;
    }
    
    @Override
    public CommonPromotion build()
    {
      // Passes the parts in tag order to the full constructor, along with the unknown fields
      // collected on this builder.
      return new CommonPromotion(promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, displayScene, super.buildUnknownFields());
    }
    
    public Builder displayInfo(DisplayInfoDynamic displayInfo)
    {
      this.displayInfo = displayInfo;
      return this;
    }
    
    public Builder displayScene(DisplayScene displayScene)
    {
      this.displayScene = displayScene;
      return this;
    }
    
    public Builder promotionInfo(PromotionInfo promotionInfo)
    {
      this.promotionInfo = promotionInfo;
      return this;
    }
    
    public Builder reportInfo(FlowPoolReportInfo reportInfo)
    {
      this.reportInfo = reportInfo;
      return this;
    }
  }
  
  public static final class ProtoAdapter_CommonPromotion
    extends ProtoAdapter<CommonPromotion>
  {
    public ProtoAdapter_CommonPromotion()
    {
      super(FieldEncoding.LENGTH_DELIMITED, CommonPromotion.class);
    }
    
    @Override
    public CommonPromotion decode(ProtoReader reader)
      throws IOException
    {
      CommonPromotion.Builder builder = new CommonPromotion.Builder();
      // beginMessage limits reading to this message's bytes, nextTag returns -1 at that limit, and
      // the token must be passed to endMessage afterwards.
      long token = reader.beginMessage();
      for (;;)
      {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        // Fields may arrive in any order; a repeated tag overwrites the earlier value, since each
        // case just calls a setter.
        switch (i)
        {
        default: 
          // Unmatched tags are decoded with the adapter for their wire encoding and kept, so
          // encode can write them back.
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 6: 
          builder.displayScene(DisplayScene.ADAPTER.decode(reader));
          break;
        case 5: 
          builder.activityInfo(ActivityInfo.ADAPTER.decode(reader));
          break;
        case 4: 
          builder.reportInfo(FlowPoolReportInfo.ADAPTER.decode(reader));
          break;
        case 3: 
          builder.actionInfo(ActionInfoDynamic.ADAPTER.decode(reader));
          break;
        case 2: 
          builder.displayInfo(DisplayInfoDynamic.ADAPTER.decode(reader));
          break;
        case 1: 
          // Tag 1 is the last case, so this branch ends by falling off the end of the switch
          // without a break.
          builder.promotionInfo(PromotionInfo.ADAPTER.decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, CommonPromotion promotion)
      throws IOException
    {
      // Writes present parts in ascending tag order and skips null ones, so an empty message
      // encodes to just its unknown bytes.
      PromotionInfo promotionInfo = promotion.promotionInfo;
      if (promotionInfo != null) {
        PromotionInfo.ADAPTER.encodeWithTag(writer, 1, promotionInfo);
      }
      DisplayInfoDynamic displayInfo = promotion.displayInfo;
      if (displayInfo != null) {
        DisplayInfoDynamic.ADAPTER.encodeWithTag(writer, 2, displayInfo);
      }
      ActionInfoDynamic actionInfo = promotion.actionInfo;
      if (actionInfo != null) {
        ActionInfoDynamic.ADAPTER.encodeWithTag(writer, 3, actionInfo);
      }
      FlowPoolReportInfo reportInfo = promotion.reportInfo;
      if (reportInfo != null) {
        FlowPoolReportInfo.ADAPTER.encodeWithTag(writer, 4, reportInfo);
      }
      ActivityInfo activityInfo = promotion.activityInfo;
      if (activityInfo != null) {
        ActivityInfo.ADAPTER.encodeWithTag(writer, 5, activityInfo);
      }
      DisplayScene displayScene = promotion.displayScene;
      if (displayScene != null) {
        DisplayScene.ADAPTER.encodeWithTag(writer, 6, displayScene);
      }
      // Unknown bytes go after all known fields, whatever their tag numbers.
      writer.writeBytes(promotion.unknownFields());
    }
    
    @Override
    public int encodedSize(CommonPromotion promotion)
    {
      // Mirrors encode field by field; any difference would make enclosing length prefixes
      // disagree with the bytes actually written.
      int i;
      PromotionInfo promotionInfo = promotion.promotionInfo;
      if (promotionInfo != null) {
        i = PromotionInfo.ADAPTER.encodedSizeWithTag(1, promotionInfo);
      } else {
        i = 0;
      }
      int k;
      DisplayInfoDynamic displayInfo = promotion.displayInfo;
      if (displayInfo != null) {
        k = DisplayInfoDynamic.ADAPTER.encodedSizeWithTag(2, displayInfo);
      } else {
        k = 0;
      }
      int m;
      ActionInfoDynamic actionInfo = promotion.actionInfo;
      if (actionInfo != null) {
        m = ActionInfoDynamic.ADAPTER.encodedSizeWithTag(3, actionInfo);
      } else {
        m = 0;
      }
      int n;
      FlowPoolReportInfo reportInfo = promotion.reportInfo;
      if (reportInfo != null) {
        n = FlowPoolReportInfo.ADAPTER.encodedSizeWithTag(4, reportInfo);
      } else {
        n = 0;
      }
      int j;
      ActivityInfo activityInfo = promotion.activityInfo;
      if (activityInfo != null) {
        j = ActivityInfo.ADAPTER.encodedSizeWithTag(5, activityInfo);
      } else {
        j = 0;
      }
      int i1;
      DisplayScene displayScene = promotion.displayScene;
      if (displayScene != null) {
        i1 = DisplayScene.ADAPTER.encodedSizeWithTag(6, displayScene);
      } else {
        i1 = 0;
      }
      // For example, with only promotionInfo and displayScene present and no unknown fields, the
      // size is their two tagged sizes, the other four terms being 0.
      return (i + k) + m + n + j + i1 + promotion.unknownFields().size();
    }
    
    @Override
    public CommonPromotion redact(CommonPromotion promotion)
    {
      // Starts from a full copy, then replaces each present part with its adapter's redacted form,
      // leaving null parts null.
      CommonPromotion.Builder builder = promotion.newBuilder();
      if (builder.promotionInfo != null) {
        builder.promotionInfo = PromotionInfo.ADAPTER.redact(builder.promotionInfo);
      }
      if (builder.displayInfo != null) {
        builder.displayInfo = DisplayInfoDynamic.ADAPTER.redact(builder.displayInfo);
      }
      if (builder.actionInfo != null) {
        builder.actionInfo = ActionInfoDynamic.ADAPTER.redact(builder.actionInfo);
      }
      if (builder.reportInfo != null) {
        builder.reportInfo = FlowPoolReportInfo.ADAPTER.redact(builder.reportInfo);
      }
      if (builder.activityInfo != null) {
        builder.activityInfo = ActivityInfo.ADAPTER.redact(builder.activityInfo);
      }
      if (builder.displayScene != null) {
        builder.displayScene = DisplayScene.ADAPTER.redact(builder.displayScene);
      }
      // The redacted copy keeps no unrecognized tags, so its unknownFields() is always empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
