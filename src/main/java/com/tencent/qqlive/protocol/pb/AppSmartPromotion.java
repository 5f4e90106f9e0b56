/*
 * Defines an immutable protobuf message with six optional nested messages on tags 1 to 6, encoded
 * and decoded through Wire. Callers create values either through the constructors or through
 * Builder, and newBuilder() copies a message back into a Builder. The nested ProtoAdapter does all
 * wire work: decode fills a Builder tag by tag, encode and encodedSize cover only non-null fields
 * plus retained unknown bytes, and redact rebuilds a message through newBuilder. equals, hashCode
 * and toString all treat a null field as absent.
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

public final class AppSmartPromotion extends Message<AppSmartPromotion, AppSmartPromotion.Builder> {
    /**
     * Every instance passes ADAPTER to its superclass, so any serialization of this type goes
     * through ProtoAdapter_AppSmartPromotion below.
     */
    public static final ProtoAdapter<AppSmartPromotion> ADAPTER = new ProtoAdapter_AppSmartPromotion();

    private static final long serialVersionUID = 0L;

    /**
     * 推广信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PromotionInfo#ADAPTER"
    )
    public final PromotionInfo promotionInfo;

    /**
     * 动态显示信息
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DisplayInfoDynamic#ADAPTER"
    )
    public final DisplayInfoDynamic displayInfo;

    /**
     * 动态动作信息
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ActionInfoDynamic#ADAPTER"
    )
    public final ActionInfoDynamic actionInfo;

    /**
     * 上报信息
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.FlowPoolReportInfo#ADAPTER"
    )
    public final FlowPoolReportInfo reportInfo;

    /**
     * 活动信息
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ActivityInfo#ADAPTER"
    )
    public final ActivityInfo activityInfo;

    /**
     * 展示场景相关
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.DisplayScene#ADAPTER"
    )
    public final DisplayScene displayScene;

    public AppSmartPromotion(PromotionInfo promotionInfo, DisplayInfoDynamic displayInfo,
            ActionInfoDynamic actionInfo, FlowPoolReportInfo reportInfo,
            ActivityInfo activityInfo, DisplayScene displayScene) {
        // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields
        // and encodes only its non-null tags 1 to 6.
        this(promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, displayScene, ByteString.EMPTY);
    }

    public AppSmartPromotion(PromotionInfo promotionInfo, DisplayInfoDynamic displayInfo,
            ActionInfoDynamic actionInfo, FlowPoolReportInfo reportInfo,
            ActivityInfo activityInfo, DisplayScene displayScene, ByteString unknownFields) {
        // The superclass keeps unknownFields, and encode and encodedSize read them back, so tags
        // this class does not know survive a decode followed by an encode.
        super(ADAPTER, unknownFields);
        this.promotionInfo = promotionInfo;
        this.displayInfo = displayInfo;
        this.actionInfo = actionInfo;
        this.reportInfo = reportInfo;
        this.activityInfo = activityInfo;
        this.displayScene = displayScene;
    }

    @Override
    public AppSmartPromotion.Builder newBuilder() {
        AppSmartPromotion.Builder builder = new AppSmartPromotion.Builder();
        builder.promotionInfo = promotionInfo;
        builder.displayInfo = displayInfo;
        builder.actionInfo = actionInfo;
        builder.reportInfo = reportInfo;
        builder.activityInfo = activityInfo;
        builder.displayScene = displayScene;
        // Copying the unknown fields makes newBuilder().build() equal to this message; redact
        // clears them afterwards on the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AppSmartPromotion)) return false;
        AppSmartPromotion o = (AppSmartPromotion) other;
        // Unknown fields take part in equality, so two messages with the same six fields but
        // different unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(promotionInfo, o.promotionInfo)
                && Internal.equals(displayInfo, o.displayInfo)
                && Internal.equals(actionInfo, o.actionInfo)
                && Internal.equals(reportInfo, o.reportInfo)
                && Internal.equals(activityInfo, o.activityInfo)
                && Internal.equals(displayScene, o.displayScene);
    }

    @Override
    public int hashCode() {
        // The cached hashCode field uses 0 to mean not yet computed, so a message whose hash
        // really is 0 recomputes it on every call; because the fields are final, that only repeats
        // work.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds a field hash, with null counting as 0. Example:
            // unknown-field hash 0 and only promotionInfo set, with hash 5, gives 5 after this
            // line, then five more multiplications give 5*37^5 = 346719785.
            result = result * 37 + (promotionInfo != null ? promotionInfo.hashCode() : 0);
            result = result * 37 + (displayInfo != null ? displayInfo.hashCode() : 0);
            result = result * 37 + (actionInfo != null ? actionInfo.hashCode() : 0);
            result = result * 37 + (reportInfo != null ? reportInfo.hashCode() : 0);
            result = result * 37 + (activityInfo != null ? activityInfo.hashCode() : 0);
            result = result * 37 + (displayScene != null ? displayScene.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " so that the final replace can overwrite the
        // first two characters.
        if (promotionInfo != null) builder.append(", promotionInfo=").append(promotionInfo);
        if (displayInfo != null) builder.append(", displayInfo=").append(displayInfo);
        if (actionInfo != null) builder.append(", actionInfo=").append(actionInfo);
        if (reportInfo != null) builder.append(", reportInfo=").append(reportInfo);
        if (activityInfo != null) builder.append(", activityInfo=").append(activityInfo);
        if (displayScene != null) builder.append(", displayScene=").append(displayScene);
        // Swaps the leading ", " for the type name, so a message with only displayScene set prints
        // as AppSmartPromotion{displayScene=...}. If every field is null, the buffer is empty,
        // replace just inserts, and the result is AppSmartPromotion{}.
        return builder.replace(0, 2, "AppSmartPromotion{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and by callers. The setters return this for chaining and
     * validate nothing, so any field may stay null up to build().
     */
    public static final class Builder extends Message.Builder<AppSmartPromotion, AppSmartPromotion.Builder> {
        public PromotionInfo promotionInfo;

        public DisplayInfoDynamic displayInfo;

        public ActionInfoDynamic actionInfo;

        public FlowPoolReportInfo reportInfo;

        public ActivityInfo activityInfo;

        public DisplayScene displayScene;

        public Builder() {
        }

        /**
         * 推广信息
         */
        public AppSmartPromotion.Builder promotionInfo(PromotionInfo promotionInfo) {
            this.promotionInfo = promotionInfo;
            return this;
        }

        /**
         * 动态显示信息
         */
        public AppSmartPromotion.Builder displayInfo(DisplayInfoDynamic displayInfo) {
            this.displayInfo = displayInfo;
            return this;
        }

        /**
         * 动态动作信息
         */
        public AppSmartPromotion.Builder actionInfo(ActionInfoDynamic actionInfo) {
            this.actionInfo = actionInfo;
            return this;
        }

        /**
         * 上报信息
         */
        public AppSmartPromotion.Builder reportInfo(FlowPoolReportInfo reportInfo) {
            this.reportInfo = reportInfo;
            return this;
        }

        /**
         * 活动信息
         */
        public AppSmartPromotion.Builder activityInfo(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
            return this;
        }

        /**
         * 展示场景相关
         */
        public AppSmartPromotion.Builder displayScene(DisplayScene displayScene) {
            this.displayScene = displayScene;
            return this;
        }

        @Override
        public AppSmartPromotion build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, so a builder from decode or newBuilder keeps the unrecognized
            // tags.
            return new AppSmartPromotion(promotionInfo, displayInfo, actionInfo, reportInfo, activityInfo, displayScene, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AppSmartPromotion extends ProtoAdapter<AppSmartPromotion> {
        public ProtoAdapter_AppSmartPromotion() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AppSmartPromotion.class);
        }

        @Override
        public int encodedSize(AppSmartPromotion value) {
            // This sum has to match what encode writes byte for byte. It uses the same null checks
            // and tags and adds the raw unknown-field length, because the length prefix for this
            // message when nested is taken from this value.
            return (value.promotionInfo != null ? PromotionInfo.ADAPTER.encodedSizeWithTag(1, value.promotionInfo) : 0)
                    + (value.displayInfo != null ? DisplayInfoDynamic.ADAPTER.encodedSizeWithTag(2, value.displayInfo) : 0)
                    + (value.actionInfo != null ? ActionInfoDynamic.ADAPTER.encodedSizeWithTag(3, value.actionInfo) : 0)
                    + (value.reportInfo != null ? FlowPoolReportInfo.ADAPTER.encodedSizeWithTag(4, value.reportInfo) : 0)
                    + (value.activityInfo != null ? ActivityInfo.ADAPTER.encodedSizeWithTag(5, value.activityInfo) : 0)
                    + (value.displayScene != null ? DisplayScene.ADAPTER.encodedSizeWithTag(6, value.displayScene) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppSmartPromotion value) throws IOException {
            if (value.promotionInfo != null) {
                PromotionInfo.ADAPTER.encodeWithTag(writer, 1, value.promotionInfo);
            }
            if (value.displayInfo != null) {
                DisplayInfoDynamic.ADAPTER.encodeWithTag(writer, 2, value.displayInfo);
            }
            if (value.actionInfo != null) {
                ActionInfoDynamic.ADAPTER.encodeWithTag(writer, 3, value.actionInfo);
            }
            if (value.reportInfo != null) {
                FlowPoolReportInfo.ADAPTER.encodeWithTag(writer, 4, value.reportInfo);
            }
            if (value.activityInfo != null) {
                ActivityInfo.ADAPTER.encodeWithTag(writer, 5, value.activityInfo);
            }
            if (value.displayScene != null) {
                DisplayScene.ADAPTER.encodeWithTag(writer, 6, value.displayScene);
            }
            // Unknown bytes are appended unchanged after all known fields, so re-encoding can
            // reorder tags relative to the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppSmartPromotion decode(ProtoReader reader) throws IOException {
            AppSmartPromotion.Builder builder = new AppSmartPromotion.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds opened by beginMessage are used up, which ends
            // the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The setters overwrite, so when a tag appears more than once, the last
                    // occurrence wins.
                    case 1: builder.promotionInfo(PromotionInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.displayInfo(DisplayInfoDynamic.ADAPTER.decode(reader)); break;
                    case 3: builder.actionInfo(ActionInfoDynamic.ADAPTER.decode(reader)); break;
                    case 4: builder.reportInfo(FlowPoolReportInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.activityInfo(ActivityInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.displayScene(DisplayScene.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // recorded instead of skipped, so build() places it in unknownFields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the scope opened by beginMessage and must run before returning, so
            // the reader ends at this message's boundary for the enclosing decode.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AppSmartPromotion redact(AppSmartPromotion value) {
            // Starts from a full copy, replaces each present nested message with its own adapter's
            // redacted form, then clears the unknown bytes, so the result carries only the six
            // known fields.
            AppSmartPromotion.Builder builder = value.newBuilder();
            if (builder.promotionInfo != null) builder.promotionInfo = PromotionInfo.ADAPTER.redact(builder.promotionInfo);
            if (builder.displayInfo != null) builder.displayInfo = DisplayInfoDynamic.ADAPTER.redact(builder.displayInfo);
            if (builder.actionInfo != null) builder.actionInfo = ActionInfoDynamic.ADAPTER.redact(builder.actionInfo);
            if (builder.reportInfo != null) builder.reportInfo = FlowPoolReportInfo.ADAPTER.redact(builder.reportInfo);
            if (builder.activityInfo != null) builder.activityInfo = ActivityInfo.ADAPTER.redact(builder.activityInfo);
            if (builder.displayScene != null) builder.displayScene = DisplayScene.ADAPTER.redact(builder.displayScene);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
