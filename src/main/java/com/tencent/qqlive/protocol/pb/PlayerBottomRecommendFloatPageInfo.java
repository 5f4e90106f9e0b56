/*
 * Immutable protobuf message with seven fields under tags 1 to 7: a data_key string, a
 * string-to-string request_params map, two booleans, an int32 display_percent, an int64
 * display_time and a ShowType enum. Instances come from the constructors or from Builder.build(),
 * and newBuilder copies a message back into a Builder for editing. The nested adapter measures and
 * writes the fields in tag order, skipping null ones, and decodes by filling a fresh Builder tag
 * by tag. Tags it does not recognise, and ShowType numbers outside 0 to 3, are kept as unknown
 * fields so they are written back out when the message is encoded again.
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
import java.util.Map;

import okio.ByteString;

public final class PlayerBottomRecommendFloatPageInfo extends Message<PlayerBottomRecommendFloatPageInfo, PlayerBottomRecommendFloatPageInfo.Builder> {
    /**
     * One shared adapter that every instance passes to the superclass; sizing, encoding, decoding
     * and redacting for this message all go through it.
     */
    public static final ProtoAdapter<PlayerBottomRecommendFloatPageInfo> ADAPTER = new ProtoAdapter_PlayerBottomRecommendFloatPageInfo();
    /**
     * These are the protocol defaults for absent fields, but neither the constructors nor build()
     * substitute them, so a field that is never set stays null and is skipped when encoding.
     */
    public static final Boolean DEFAULT_AUTO_CONTINUOUS_PLAY = Boolean.FALSE;
    public static final Integer DEFAULT_DISPLAY_PERCENT = 0;
    public static final Long DEFAULT_DISPLAY_TIME = 0L;
    public static final String DEFAULT_DATA_KEY = "";
    public static final Boolean DEFAULT_SHOW_ON_VIP_INTERCEPT = Boolean.FALSE;
    public static final ShowType DEFAULT_SHOW_TYPE = ShowType.SHOW_TYPE_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag in each annotation, not the declaration
     * order, fixes a field's wire identity, and encode writes them in tag order 1 to 7.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean auto_continuous_play;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer display_percent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long display_time;
    /**
     * Map field: on the wire each key/value pair is its own tag 2 record, and after construction
     * this holds an immutable copy, which equals, hashCode, toString and encode use without a null
     * check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> request_params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean show_on_vip_intercept;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerBottomRecommendFloatPageInfo$ShowType#ADAPTER", tag = 7)
    public final ShowType show_type;

    /**
     * Choices for tag 7; the int given to each constant is its wire number.
     */
    public enum ShowType implements WireEnum {
        SHOW_TYPE_UNSPECIFIED(0),
        SHOW_TYPE_BELOW_PLAYER(1),
        SHOW_TYPE_SPLIT_PLAYER(2),
        SHOW_TYPE_BELOW_PLAYER_AND_SPLIT_PLAYER(3);
        
        public static final ProtoAdapter<ShowType> ADAPTER = ProtoAdapter.newEnumAdapter(ShowType.class);
        private final int value;

        private ShowType(int value) {
            this.value = value;
        }

        /**
         * Checks 0 to 3 in turn, and any other number, for example 4, returns null, which
         * ShowType.ADAPTER raises as EnumConstantNotFoundException so that decode can keep the raw
         * value.
         */
        public static ShowType fromValue(int value) {
            if (value == 0) {
                return SHOW_TYPE_UNSPECIFIED;
            }
            if (value == 1) {
                return SHOW_TYPE_BELOW_PLAYER;
            }
            if (value == 2) {
                return SHOW_TYPE_SPLIT_PLAYER;
            }
            if (value != 3) {
                return null;
            }
            return SHOW_TYPE_BELOW_PLAYER_AND_SPLIT_PLAYER;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Constructor for messages without unknown fields; it passes ByteString.EMPTY to the full
     * constructor.
     */
    public PlayerBottomRecommendFloatPageInfo(String str, Map<String, String> map, Boolean bool, Boolean bool2, Integer num, Long l, ShowType showType) {
        this(str, map, bool, bool2, num, l, showType, ByteString.EMPTY);
    }

    /**
     * Stores the scalar values as given (null allowed) and replaces the map with an immutable
     * copy, so later changes to the caller's or a Builder's map do not reach this message.
     */
    public PlayerBottomRecommendFloatPageInfo(String data_key, Map<String, String> map, Boolean auto_continuous_play, Boolean show_on_vip_intercept, Integer display_percent, Long display_time, ShowType showType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.data_key = data_key;
        this.request_params = Internal.immutableCopyOf("request_params", map);
        this.auto_continuous_play = auto_continuous_play;
        this.show_on_vip_intercept = show_on_vip_intercept;
        this.display_percent = display_percent;
        this.display_time = display_time;
        this.show_type = showType;
    }

    /**
     * Reverse of build(): copies every field and the unknown fields into a fresh Builder, with the
     * map copied into a new mutable map so that edits through the Builder leave this message
     * unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = this.data_key;
        builder.request_params = Internal.copyOf("request_params", this.request_params);
        builder.auto_continuous_play = this.auto_continuous_play;
        builder.show_on_vip_intercept = this.show_on_vip_intercept;
        builder.display_percent = this.display_percent;
        builder.display_time = this.display_time;
        builder.show_type = this.show_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown fields and all seven fields match;
     * Internal.equals treats two nulls as equal, and the map is compared by its contents.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerBottomRecommendFloatPageInfo)) {
            return false;
        }
        PlayerBottomRecommendFloatPageInfo playerBottomRecommendFloatPageInfo = (PlayerBottomRecommendFloatPageInfo) obj;
        if (!unknownFields().equals(playerBottomRecommendFloatPageInfo.unknownFields()) || !Internal.equals(this.data_key, playerBottomRecommendFloatPageInfo.data_key) || !this.request_params.equals(playerBottomRecommendFloatPageInfo.request_params) || !Internal.equals(this.auto_continuous_play, playerBottomRecommendFloatPageInfo.auto_continuous_play) || !Internal.equals(this.show_on_vip_intercept, playerBottomRecommendFloatPageInfo.show_on_vip_intercept) || !Internal.equals(this.display_percent, playerBottomRecommendFloatPageInfo.display_percent) || !Internal.equals(this.display_time, playerBottomRecommendFloatPageInfo.display_time) || !Internal.equals(this.show_type, playerBottomRecommendFloatPageInfo.show_type)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Each step is h = h * 37 +
     * fieldHash, starting from the unknown-field hash and going over the same fields, in the same
     * order, as equals; a null field adds 0.
     */
    public int hashCode() {
        int hashCode;
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode2 = ((((((((((((unknownFields().hashCode() * 37) + (this.data_key != null ? this.data_key.hashCode() : 0)) * 37) + this.request_params.hashCode()) * 37) + (this.auto_continuous_play != null ? this.auto_continuous_play.hashCode() : 0)) * 37) + (this.show_on_vip_intercept != null ? this.show_on_vip_intercept.hashCode() : 0)) * 37) + (this.display_percent != null ? this.display_percent.hashCode() : 0)) * 37) + (this.display_time != null ? this.display_time.hashCode() : 0)) * 37;
        if (this.show_type != null) {
            hashCode = this.show_type.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = hashCode2 + hashCode;
        this.hashCode = i2;
        return i2;
    }

    /**
     * Each present field appends ", name=value", and an empty map is left out; the first two
     * characters are then replaced by the class name and "{". For example, only data_key "k" gives
     * "PlayerBottomRecommendFloatPageInfo{data_key=k}", and with nothing set the replace on an
     * empty builder yields "PlayerBottomRecommendFloatPageInfo{}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.data_key != null) {
            sb.append(", data_key=");
            sb.append(this.data_key);
        }
        if (!this.request_params.isEmpty()) {
            sb.append(", request_params=");
            sb.append(this.request_params);
        }
        if (this.auto_continuous_play != null) {
            sb.append(", auto_continuous_play=");
            sb.append(this.auto_continuous_play);
        }
        if (this.show_on_vip_intercept != null) {
            sb.append(", show_on_vip_intercept=");
            sb.append(this.show_on_vip_intercept);
        }
        if (this.display_percent != null) {
            sb.append(", display_percent=");
            sb.append(this.display_percent);
        }
        if (this.display_time != null) {
            sb.append(", display_time=");
            sb.append(this.display_time);
        }
        if (this.show_type != null) {
            sb.append(", show_type=");
            sb.append(this.show_type);
        }
        StringBuilder replace = sb.replace(0, 2, "PlayerBottomRecommendFloatPageInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Declares LENGTH_DELIMITED because a message of this type nested inside another is written as
     * a length-prefixed byte string.
     */
    public static final class ProtoAdapter_PlayerBottomRecommendFloatPageInfo extends ProtoAdapter<PlayerBottomRecommendFloatPageInfo> {
        /**
         * Map adapter reused for tag 2 in sizing, encoding and decoding; it treats each key/value
         * pair as one length-delimited entry.
         */
        private final ProtoAdapter<Map<String, String>> request_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_PlayerBottomRecommendFloatPageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerBottomRecommendFloatPageInfo.class);
        }

        /**
         * The total must equal exactly the bytes that encode writes: the tagged size of each
         * non-null field, plus the map's size (0 when it is empty), plus the raw unknown-field
         * bytes. Skipping a null here but not in encode, or the other way round, would give the
         * wrong length prefix.
         */
        public int encodedSize(PlayerBottomRecommendFloatPageInfo playerBottomRecommendFloatPageInfo) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int encodedSizeWithTag;
            if (playerBottomRecommendFloatPageInfo.data_key != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, playerBottomRecommendFloatPageInfo.data_key);
            } else {
                i = 0;
            }
            int encodedSizeWithTag2 = i + this.request_params.encodedSizeWithTag(2, playerBottomRecommendFloatPageInfo.request_params);
            if (playerBottomRecommendFloatPageInfo.auto_continuous_play != null) {
                i2 = ProtoAdapter.BOOL.encodedSizeWithTag(3, playerBottomRecommendFloatPageInfo.auto_continuous_play);
            } else {
                i2 = 0;
            }
            int i6 = encodedSizeWithTag2 + i2;
            if (playerBottomRecommendFloatPageInfo.show_on_vip_intercept != null) {
                i3 = ProtoAdapter.BOOL.encodedSizeWithTag(4, playerBottomRecommendFloatPageInfo.show_on_vip_intercept);
            } else {
                i3 = 0;
            }
            int i7 = i6 + i3;
            if (playerBottomRecommendFloatPageInfo.display_percent != null) {
                i4 = ProtoAdapter.INT32.encodedSizeWithTag(5, playerBottomRecommendFloatPageInfo.display_percent);
            } else {
                i4 = 0;
            }
            int i8 = i7 + i4;
            if (playerBottomRecommendFloatPageInfo.display_time != null) {
                i5 = ProtoAdapter.INT64.encodedSizeWithTag(6, playerBottomRecommendFloatPageInfo.display_time);
            } else {
                i5 = 0;
            }
            int i9 = i8 + i5;
            if (playerBottomRecommendFloatPageInfo.show_type != null) {
                encodedSizeWithTag = ShowType.ADAPTER.encodedSizeWithTag(7, playerBottomRecommendFloatPageInfo.show_type);
            } else {
                encodedSizeWithTag = 0;
            }
            return i9 + encodedSizeWithTag + playerBottomRecommendFloatPageInfo.unknownFields().size();
        }

        /**
         * Writes the fields in tag order and skips nulls; the unknown fields go last as their
         * already-encoded bytes, so fields this schema does not know pass through unchanged.
         */
        public void encode(ProtoWriter protoWriter, PlayerBottomRecommendFloatPageInfo playerBottomRecommendFloatPageInfo) throws IOException {
            if (playerBottomRecommendFloatPageInfo.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, playerBottomRecommendFloatPageInfo.data_key);
            }
            // There is no null check here; the map is written one entry at a time, so an empty map
            // writes nothing.
            this.request_params.encodeWithTag(protoWriter, 2, playerBottomRecommendFloatPageInfo.request_params);
            if (playerBottomRecommendFloatPageInfo.auto_continuous_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 3, playerBottomRecommendFloatPageInfo.auto_continuous_play);
            }
            if (playerBottomRecommendFloatPageInfo.show_on_vip_intercept != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 4, playerBottomRecommendFloatPageInfo.show_on_vip_intercept);
            }
            if (playerBottomRecommendFloatPageInfo.display_percent != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, playerBottomRecommendFloatPageInfo.display_percent);
            }
            if (playerBottomRecommendFloatPageInfo.display_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, playerBottomRecommendFloatPageInfo.display_time);
            }
            if (playerBottomRecommendFloatPageInfo.show_type != null) {
                ShowType.ADAPTER.encodeWithTag(protoWriter, 7, playerBottomRecommendFloatPageInfo.show_type);
            }
            protoWriter.writeBytes(playerBottomRecommendFloatPageInfo.unknownFields());
        }

        /**
         * Reads tag by tag into a Builder until nextTag returns -1 at the end of this message. A
         * repeated scalar tag overwrites the earlier value, while repeated tag 2 entries are
         * merged into the map, with a later duplicate key replacing the earlier one.
         */
        public PlayerBottomRecommendFloatPageInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // message's bounds within the enclosing stream.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.data_key(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            // Each decode call yields one entry, and putAll merges it, so entries
                            // spread across many tag 2 records build up in the same map.
                            builder.request_params.putAll(this.request_params.decode(protoReader));
                            break;
                        case 3:
                            builder.auto_continuous_play(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 4:
                            builder.show_on_vip_intercept(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 5:
                            builder.display_percent(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 6:
                            builder.display_time(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 7:
                            try {
                                // A number that ShowType.fromValue does not know, for example 9,
                                // is not dropped: it is stored as an unknown VARINT under tag 7,
                                // so show_type keeps its previous value and the raw number is
                                // written again on encode.
                                builder.show_type(ShowType.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // Any other tag is read using its own wire encoding and kept as-is as
                            // an unknown field.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * No field here is marked as redacted, so every known value is kept and only the unknown
         * fields are removed.
         */
        public PlayerBottomRecommendFloatPageInfo redact(PlayerBottomRecommendFloatPageInfo playerBottomRecommendFloatPageInfo) {
            Builder newBuilder = playerBottomRecommendFloatPageInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable staging object whose fields are public and may be set directly or through the
     * chained setters; build() can be called repeatedly, and each call creates a new message.
     */
    public static final class Builder extends Message.Builder<PlayerBottomRecommendFloatPageInfo, Builder> {
        public Boolean auto_continuous_play;
        public String data_key;
        public Integer display_percent;
        public Long display_time;
        /**
         * Starts as an empty mutable map so that decode can putAll into it without creating one
         * first.
         */
        public Map<String, String> request_params = Internal.newMutableMap();
        public Boolean show_on_vip_intercept;
        public ShowType show_type;

        public Builder auto_continuous_play(Boolean auto_continuous_play) {
            this.auto_continuous_play = auto_continuous_play;
            return this;
        }

        /**
         * Passes the current values and the collected unknown fields to the full constructor,
         * which copies the map, so the Builder can be reused afterwards without changing the
         * message already built.
         */
        public PlayerBottomRecommendFloatPageInfo build() {
            return new PlayerBottomRecommendFloatPageInfo(this.data_key, this.request_params, this.auto_continuous_play, this.show_on_vip_intercept, this.display_percent, this.display_time, this.show_type, super.buildUnknownFields());
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder display_percent(Integer display_percent) {
            this.display_percent = display_percent;
            return this;
        }

        public Builder display_time(Long display_time) {
            this.display_time = display_time;
            return this;
        }

        public Builder request_params(Map<String, String> request_params) {
            // Rejects null keys and values, then keeps the caller's map itself rather than a copy,
            // so changes the caller makes to that map before build() show up in the built message.
            Internal.checkElementsNotNull(request_params);
            this.request_params = request_params;
            return this;
        }

        public Builder show_on_vip_intercept(Boolean show_on_vip_intercept) {
            this.show_on_vip_intercept = show_on_vip_intercept;
            return this;
        }

        public Builder show_type(ShowType showType) {
            this.show_type = showType;
            return this;
        }
    }
}
