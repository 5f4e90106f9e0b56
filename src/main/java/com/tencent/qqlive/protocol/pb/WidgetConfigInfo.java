/*
 * Holds one widget's settings (a Lottie URL path, a layout position, a scroll flag, click-area
 * bounds, a size and a click-action URL) as an immutable protobuf message serialized with Wire.
 * Instances come from the constructors or the nested Builder, and newBuilder copies a message back
 * into a Builder for edits. The nested adapter decodes bytes tag by tag into a Builder, encodes
 * only non-null fields in ascending tag order, then appends preserved unknown fields. encodedSize
 * mirrors encode so that length prefixes match. No method replaces a null field with its DEFAULT_
 * value, so an absent field stays null throughout.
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

public final class WidgetConfigInfo extends Message<WidgetConfigInfo, WidgetConfigInfo.Builder> {
    /**
     * Passed to the Message superclass by the constructor, so every serialization of this type,
     * including Java serialization through Message, goes through this adapter.
     */
    public static final ProtoAdapter<WidgetConfigInfo> ADAPTER = new ProtoAdapter_WidgetConfigInfo();

    /**
     * The DEFAULT_ constants are only published values; neither the constructors, the Builder nor
     * decode assign them, so callers must apply them to null fields themselves.
     */
    public static final String DEFAULT_CLICK_ACTION_URL = "";

    public static final Float DEFAULT_CLICK_AREA_X_END;

    public static final Float DEFAULT_CLICK_AREA_X_START;

    public static final Float DEFAULT_CLICK_AREA_Y_END;

    public static final Float DEFAULT_CLICK_AREA_Y_START;

    /**
     * The enum's zero entry, matching the proto3 convention that an unset enum reads as 0.
     */
    public static final WidgetLayoutType DEFAULT_LAYOUT_TYPE = WidgetLayoutType.WIDGET_LAYOUT_TYPE_UNKNOWN;

    public static final String DEFAULT_LOTTIE_URL_PATH = "";

    public static final Boolean DEFAULT_SCROLL_FOLLOW_LIST = Boolean.FALSE;

    public static final Integer DEFAULT_WIDGET_HEIGHT;

    public static final Integer DEFAULT_WIDGET_WIDTH;

    private static final long serialVersionUID = 0;

    /**
     * The tag numbers here must match the cases in decode and the tags in encode and encodedSize.
     * Changing a tag in only one of these places makes messages decode into the wrong field or be
     * dropped as unknown.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String click_action_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 6)
    public final Float click_area_x_end;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 5)
    public final Float click_area_x_start;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 10)
    public final Float click_area_y_end;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 9)
    public final Float click_area_y_start;

    /**
     * When decoding meets a number WidgetLayoutType does not know, this field is not set by that
     * entry, and the raw number is kept as unknown field 3 instead.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WidgetLayoutType#ADAPTER", tag = 3)
    public final WidgetLayoutType layout_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String lottie_url_path;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean scroll_follow_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer widget_height;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer widget_width;

    static {
        // Each default here reads one assigned above it, so the lines must keep this order. All
        // four click-area defaults end up as the same Float holding 0.0f, and both size defaults
        // as Integer 0.
        DEFAULT_CLICK_AREA_X_START = Float.valueOf(0.0f);
        DEFAULT_CLICK_AREA_X_END = DEFAULT_CLICK_AREA_X_START;
        DEFAULT_WIDGET_WIDTH = 0;
        DEFAULT_WIDGET_HEIGHT = DEFAULT_WIDGET_WIDTH;
        DEFAULT_CLICK_AREA_Y_START = DEFAULT_CLICK_AREA_X_END;
        DEFAULT_CLICK_AREA_Y_END = DEFAULT_CLICK_AREA_Y_START;
    }

    /**
     * Used when there are no unknown fields to carry; it delegates with ByteString.EMPTY.
     */
    public WidgetConfigInfo(String lottie_url_path, WidgetLayoutType layout_type, Boolean scroll_follow_list, Float click_area_x_start, Float click_area_x_end, Integer widget_width, Integer widget_height, Float click_area_y_start, Float click_area_y_end, String click_action_url) {
        this(lottie_url_path, layout_type, scroll_follow_list, click_area_x_start, click_area_x_end, widget_width, widget_height, click_area_y_start, click_area_y_end, click_action_url, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with null allowed for any of them. byteString holds the
     * unknown fields that encode writes back after the known fields.
     */
    public WidgetConfigInfo(String lottie_url_path, WidgetLayoutType layout_type, Boolean scroll_follow_list, Float click_area_x_start, Float click_area_x_end, Integer widget_width, Integer widget_height, Float click_area_y_start, Float click_area_y_end, String click_action_url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.lottie_url_path = lottie_url_path;
        this.layout_type = layout_type;
        this.scroll_follow_list = scroll_follow_list;
        this.click_area_x_start = click_area_x_start;
        this.click_area_x_end = click_area_x_end;
        this.widget_width = widget_width;
        this.widget_height = widget_height;
        this.click_area_y_start = click_area_y_start;
        this.click_area_y_end = click_area_y_end;
        this.click_action_url = click_action_url;
    }

    /**
     * Copies every known field and the unknown fields, so a message edited through the builder and
     * rebuilt keeps fields this class does not model.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lottie_url_path = this.lottie_url_path;
        builder.layout_type = this.layout_type;
        builder.scroll_follow_list = this.scroll_follow_list;
        builder.click_area_x_start = this.click_area_x_start;
        builder.click_area_x_end = this.click_area_x_end;
        builder.widget_width = this.widget_width;
        builder.widget_height = this.widget_height;
        builder.click_area_y_start = this.click_area_y_start;
        builder.click_area_y_end = this.click_area_y_end;
        builder.click_action_url = this.click_action_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the unknown fields first, then every known field with Internal.equals, which treats
     * two nulls as equal. A null field and one holding its default value compare unequal. Float
     * fields use Float.equals, so 0.0f and -0.0f differ and NaN equals NaN.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WidgetConfigInfo)) {
            return false;
        }
        WidgetConfigInfo widgetConfigInfo = (WidgetConfigInfo) obj;
        return unknownFields().equals(widgetConfigInfo.unknownFields()) && Internal.equals(this.lottie_url_path, widgetConfigInfo.lottie_url_path) && Internal.equals(this.layout_type, widgetConfigInfo.layout_type) && Internal.equals(this.scroll_follow_list, widgetConfigInfo.scroll_follow_list) && Internal.equals(this.click_area_x_start, widgetConfigInfo.click_area_x_start) && Internal.equals(this.click_area_x_end, widgetConfigInfo.click_area_x_end) && Internal.equals(this.widget_width, widgetConfigInfo.widget_width) && Internal.equals(this.widget_height, widgetConfigInfo.widget_height) && Internal.equals(this.click_area_y_start, widgetConfigInfo.click_area_y_start) && Internal.equals(this.click_area_y_end, widgetConfigInfo.click_area_y_end) && Internal.equals(this.click_action_url, widgetConfigInfo.click_action_url);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose real hash is 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        int cachedHash = this.hashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        int actionUrlHash = 0;
        // Each step multiplies the running value by 37 and then adds the next field's hash, or 0
        // if that field is null. For example, unknown-field hash 1 and lottie hash 2 give
        // (1*37+2)*37 = 1443 before layout_type is added.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.lottie_url_path != null ? this.lottie_url_path.hashCode() : 0)) * 37;
        WidgetLayoutType layout_type = this.layout_type;
        int hashCode2 = (hashCode + (layout_type != null ? layout_type.hashCode() : 0)) * 37;
        Boolean scroll_follow_list = this.scroll_follow_list;
        int hashCode3 = (hashCode2 + (scroll_follow_list != null ? scroll_follow_list.hashCode() : 0)) * 37;
        Float click_area_x_start = this.click_area_x_start;
        int hashCode4 = (hashCode3 + (click_area_x_start != null ? click_area_x_start.hashCode() : 0)) * 37;
        Float click_area_x_end = this.click_area_x_end;
        int hashCode5 = (hashCode4 + (click_area_x_end != null ? click_area_x_end.hashCode() : 0)) * 37;
        Integer widget_width = this.widget_width;
        int hashCode6 = (hashCode5 + (widget_width != null ? widget_width.hashCode() : 0)) * 37;
        Integer widget_height = this.widget_height;
        int hashCode7 = (hashCode6 + (widget_height != null ? widget_height.hashCode() : 0)) * 37;
        Float click_area_y_start = this.click_area_y_start;
        int hashCode8 = (hashCode7 + (click_area_y_start != null ? click_area_y_start.hashCode() : 0)) * 37;
        Float click_area_y_end = this.click_area_y_end;
        int hashCode9 = (hashCode8 + (click_area_y_end != null ? click_area_y_end.hashCode() : 0)) * 37;
        String click_action_url = this.click_action_url;
        // The last field's hash is added without a further *37. The order of fields here fixes the
        // result, so reordering these steps changes every hash.
        if (click_action_url != null) {
            actionUrlHash = click_action_url.hashCode();
        }
        int result = hashCode9 + actionUrlHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Each non-null field is appended with a leading ", ", and afterwards the first two characters
     * are replaced by the class-name prefix. Only widget_width=5 set gives ", widget_width=5",
     * which becomes "WidgetConfigInfo{widget_width=5}". With every field null, the buffer is
     * empty, replace clamps its end to 0, and the result is "WidgetConfigInfo{}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.lottie_url_path != null) {
            sb.append(", lottie_url_path=");
            sb.append(this.lottie_url_path);
        }
        if (this.layout_type != null) {
            sb.append(", layout_type=");
            sb.append(this.layout_type);
        }
        if (this.scroll_follow_list != null) {
            sb.append(", scroll_follow_list=");
            sb.append(this.scroll_follow_list);
        }
        if (this.click_area_x_start != null) {
            sb.append(", click_area_x_start=");
            sb.append(this.click_area_x_start);
        }
        if (this.click_area_x_end != null) {
            sb.append(", click_area_x_end=");
            sb.append(this.click_area_x_end);
        }
        if (this.widget_width != null) {
            sb.append(", widget_width=");
            sb.append(this.widget_width);
        }
        if (this.widget_height != null) {
            sb.append(", widget_height=");
            sb.append(this.widget_height);
        }
        if (this.click_area_y_start != null) {
            sb.append(", click_area_y_start=");
            sb.append(this.click_area_y_start);
        }
        if (this.click_area_y_end != null) {
            sb.append(", click_area_y_end=");
            sb.append(this.click_area_y_end);
        }
        if (this.click_action_url != null) {
            sb.append(", click_action_url=");
            sb.append(this.click_action_url);
        }
        StringBuilder replace = sb.replace(0, 2, "WidgetConfigInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A mutable holder with public fields and fluent setters that each return this. It performs no
     * validation, so build accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<WidgetConfigInfo, Builder> {
        public String click_action_url;

        public Float click_area_x_end;

        public Float click_area_x_start;

        public Float click_area_y_end;

        public Float click_area_y_start;

        public WidgetLayoutType layout_type;

        public String lottie_url_path;

        public Boolean scroll_follow_list;

        public Integer widget_height;

        public Integer widget_width;

        public Builder click_action_url(String click_action_url) {
            this.click_action_url = click_action_url;
            return this;
        }

        public Builder click_area_x_end(Float click_area_x_end) {
            this.click_area_x_end = click_area_x_end;
            return this;
        }

        public Builder click_area_x_start(Float click_area_x_start) {
            this.click_area_x_start = click_area_x_start;
            return this;
        }

        public Builder click_area_y_end(Float click_area_y_end) {
            this.click_area_y_end = click_area_y_end;
            return this;
        }

        public Builder click_area_y_start(Float click_area_y_start) {
            this.click_area_y_start = click_area_y_start;
            return this;
        }

        /**
         * buildUnknownFields gathers what addUnknownField and addUnknownFields collected, so
         * unknown tags seen during decode reach the new message.
         */
        public WidgetConfigInfo build() {
            return new WidgetConfigInfo(this.lottie_url_path, this.layout_type, this.scroll_follow_list, this.click_area_x_start, this.click_area_x_end, this.widget_width, this.widget_height, this.click_area_y_start, this.click_area_y_end, this.click_action_url, super.buildUnknownFields());
        }

        public Builder layout_type(WidgetLayoutType layout_type) {
            this.layout_type = layout_type;
            return this;
        }

        public Builder lottie_url_path(String lottie_url_path) {
            this.lottie_url_path = lottie_url_path;
            return this;
        }

        public Builder scroll_follow_list(Boolean scroll_follow_list) {
            this.scroll_follow_list = scroll_follow_list;
            return this;
        }

        public Builder widget_height(Integer widget_height) {
            this.widget_height = widget_height;
            return this;
        }

        public Builder widget_width(Integer widget_width) {
            this.widget_width = widget_width;
            return this;
        }
    }

    /**
     * Declared LENGTH_DELIMITED because an embedded message is written as a length prefix followed
     * by its fields.
     */
    public static final class ProtoAdapter_WidgetConfigInfo extends ProtoAdapter<WidgetConfigInfo> {
        public ProtoAdapter_WidgetConfigInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WidgetConfigInfo.class);
        }

        /**
         * beginMessage returns a token marking this message's bounds, and nextTag returns -1 once
         * those bounds are reached. Setters replace earlier values, so a tag that appears twice
         * keeps the last value read.
         */
        public WidgetConfigInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.lottie_url_path(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            // An unrecognized layout number is stored as a VARINT unknown field
                            // under tag 3. layout_type then keeps whatever an earlier tag-3 entry
                            // set, else null, and the number is still written back on encode.
                            try {
                                builder.layout_type(WidgetLayoutType.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 4:
                            builder.scroll_follow_list(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 5:
                            builder.click_area_x_start(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 6:
                            builder.click_area_x_end(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 7:
                            builder.widget_width(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 8:
                            builder.widget_height(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 9:
                            builder.click_area_y_start(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 10:
                            builder.click_area_y_end(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 11:
                            builder.click_action_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        // Any tag without a case is read with the raw adapter for its wire
                        // encoding and kept, so re-encoding preserves it.
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // endMessage must be called with the token from beginMessage before building,
                    // so the reader returns to the enclosing message's bounds.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * Writes fields in ascending tag order and skips nulls, so a field holding its default
         * value is still written, while a null field is not. Unknown fields are appended last as
         * raw bytes, so a preserved unknown tag 3 appears after tag 11.
         */
        public void encode(ProtoWriter protoWriter, WidgetConfigInfo widgetConfigInfo) throws IOException {
            String lottie_url_path = widgetConfigInfo.lottie_url_path;
            if (lottie_url_path != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, lottie_url_path);
            }
            WidgetLayoutType layout_type = widgetConfigInfo.layout_type;
            if (layout_type != null) {
                WidgetLayoutType.ADAPTER.encodeWithTag(protoWriter, 3, layout_type);
            }
            Boolean scroll_follow_list = widgetConfigInfo.scroll_follow_list;
            if (scroll_follow_list != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 4, scroll_follow_list);
            }
            Float click_area_x_start = widgetConfigInfo.click_area_x_start;
            if (click_area_x_start != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 5, click_area_x_start);
            }
            Float click_area_x_end = widgetConfigInfo.click_area_x_end;
            if (click_area_x_end != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 6, click_area_x_end);
            }
            Integer widget_width = widgetConfigInfo.widget_width;
            if (widget_width != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 7, widget_width);
            }
            Integer widget_height = widgetConfigInfo.widget_height;
            if (widget_height != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 8, widget_height);
            }
            Float click_area_y_start = widgetConfigInfo.click_area_y_start;
            if (click_area_y_start != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 9, click_area_y_start);
            }
            Float click_area_y_end = widgetConfigInfo.click_area_y_end;
            if (click_area_y_end != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 10, click_area_y_end);
            }
            String click_action_url = widgetConfigInfo.click_action_url;
            if (click_action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, click_action_url);
            }
            protoWriter.writeBytes(widgetConfigInfo.unknownFields());
        }

        /**
         * The result must equal the number of bytes encode writes, because a parent message writes
         * this as the length prefix. Each term therefore uses the same null check and tag as the
         * matching encode step.
         */
        public int encodedSize(WidgetConfigInfo widgetConfigInfo) {
            String lottie_url_path = widgetConfigInfo.lottie_url_path;
            int actionUrlSize = 0;
            // The first two fields are summed in one expression; a null field adds nothing.
            int encodedSizeWithTag = (lottie_url_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, lottie_url_path) : 0) + (widgetConfigInfo.layout_type != null ? WidgetLayoutType.ADAPTER.encodedSizeWithTag(3, widgetConfigInfo.layout_type) : 0);
            Boolean scroll_follow_list = widgetConfigInfo.scroll_follow_list;
            int encodedSizeWithTag2 = encodedSizeWithTag + (scroll_follow_list != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, scroll_follow_list) : 0);
            Float click_area_x_start = widgetConfigInfo.click_area_x_start;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (click_area_x_start != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, click_area_x_start) : 0);
            Float click_area_x_end = widgetConfigInfo.click_area_x_end;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (click_area_x_end != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, click_area_x_end) : 0);
            Integer widget_width = widgetConfigInfo.widget_width;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (widget_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, widget_width) : 0);
            Integer widget_height = widgetConfigInfo.widget_height;
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (widget_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, widget_height) : 0);
            Float click_area_y_start = widgetConfigInfo.click_area_y_start;
            int encodedSizeWithTag7 = encodedSizeWithTag6 + (click_area_y_start != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(9, click_area_y_start) : 0);
            Float click_area_y_end = widgetConfigInfo.click_area_y_end;
            int encodedSizeWithTag8 = encodedSizeWithTag7 + (click_area_y_end != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(10, click_area_y_end) : 0);
            String click_action_url = widgetConfigInfo.click_action_url;
            if (click_action_url != null) {
                actionUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(11, click_action_url);
            }
            // Unknown fields count by their raw byte size, since encode copies them as they are.
            return encodedSizeWithTag8 + actionUrlSize + widgetConfigInfo.unknownFields().size();
        }

        /**
         * Copies every known field unchanged and drops only the unknown fields.
         */
        public WidgetConfigInfo redact(WidgetConfigInfo widgetConfigInfo) {
            Builder newBuilder = widgetConfigInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
