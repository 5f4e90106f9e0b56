/*
 * Holds nine optional reward-order values (a 64-bit duration, seven strings and a boolean) as an
 * immutable protobuf message, and converts it to and from the wire format with the Wire library.
 * Instances come from the constructors, from Builder.build, or from the nested adapter's decode.
 * Decode reads tagged fields into a Builder and keeps any unrecognised tags as raw unknown-field
 * bytes. The adapter's encodedSize and encode walk the same fields in tag order, skipping nulls,
 * so the size reported matches the bytes written. equals, hashCode and toString all treat a null
 * field as absent, and hashCode caches its result in the inherited hashCode field.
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

/**
 * Null in any field means the field was not set; neither the constructors nor decode substitute a
 * value for it.
 */
public final class AdRewardOrderInfo extends Message<AdRewardOrderInfo, AdRewardOrderInfo.Builder> {
    /**
     * The one adapter instance for this type, handed to every message through the superclass
     * constructor and used by Wire to encode, decode and redact it.
     */
    public static final ProtoAdapter<AdRewardOrderInfo> ADAPTER = new ProtoAdapter_AdRewardOrderInfo();
    /**
     * Proto default values for each field. A field absent on the wire or unset in the Builder
     * stays null in this class; these constants are not put in its place.
     */
    public static final Long DEFAULT_UNLOCK_DURATION = 0L;
    public static final String DEFAULT_UNLOCK_TIPS = "";
    public static final String DEFAULT_LOCK_TIPS = "";
    public static final String DEFAULT_RECEIVED_TIPS = "";
    public static final String DEFAULT_PENETRATE_INFO = "";
    public static final String DEFAULT_CLOSE_DIALOG_TIPS_WITH_UNLOCK = "";
    public static final String DEFAULT_CLOSE_DIALOG_TIPS_WITH_LOCK = "";
    public static final String DEFAULT_CLOSE_DIALOG_TIPS_WITH_RECEIVED = "";
    public static final Boolean DEFAULT_ENABLE_CLOSE_DIALOG = false;
    private static final long serialVersionUID = 0;
    /**
     * Tag 1, written as a varint INT64; a negative value takes ten bytes on the wire.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long unLock_duration;

    /**
     * Tags 2 through 8 are UTF-8 strings, each written as key, length varint and bytes; an empty
     * string is still written, because only null is skipped.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unLock_tips;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String lock_tips;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String received_tips;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String penetrate_info;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String close_dialog_tips_with_unlock;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String close_dialog_tips_with_lock;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String close_dialog_tips_with_received;

    /**
     * Tag 9, a varint BOOL; false is written with its own value byte, so false and null differ on
     * the wire.
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_close_dialog;

    /**
     * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
     */
    public AdRewardOrderInfo(Long unLock_duration, String unLock_tips, String lock_tips, String received_tips, String penetrate_info, String close_dialog_tips_with_unlock, String close_dialog_tips_with_lock, String close_dialog_tips_with_received, Boolean enable_close_dialog) {
        this(unLock_duration, unLock_tips, lock_tips, received_tips, penetrate_info, close_dialog_tips_with_unlock, close_dialog_tips_with_lock, close_dialog_tips_with_received, enable_close_dialog, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build and therefore by decode; unknownFields carries the raw bytes of tags
     * this class does not know, and encode writes them back out.
     */
    public AdRewardOrderInfo(Long unLock_duration, String unLock_tips, String lock_tips, String received_tips, String penetrate_info, String close_dialog_tips_with_unlock, String close_dialog_tips_with_lock, String close_dialog_tips_with_received, Boolean enable_close_dialog, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes; unknownFields() and the cached
        // hashCode field live there.
        super(ADAPTER, unknownFields);
        this.unLock_duration = unLock_duration;
        this.unLock_tips = unLock_tips;
        this.lock_tips = lock_tips;
        this.received_tips = received_tips;
        this.penetrate_info = penetrate_info;
        this.close_dialog_tips_with_unlock = close_dialog_tips_with_unlock;
        this.close_dialog_tips_with_lock = close_dialog_tips_with_lock;
        this.close_dialog_tips_with_received = close_dialog_tips_with_received;
        this.enable_close_dialog = enable_close_dialog;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference into a fresh Builder, so edits to the Builder never touch
        // this immutable message.
        Builder builder = new Builder();
        builder.unLock_duration = this.unLock_duration;
        builder.unLock_tips = this.unLock_tips;
        builder.lock_tips = this.lock_tips;
        builder.received_tips = this.received_tips;
        builder.penetrate_info = this.penetrate_info;
        builder.close_dialog_tips_with_unlock = this.close_dialog_tips_with_unlock;
        builder.close_dialog_tips_with_lock = this.close_dialog_tips_with_lock;
        builder.close_dialog_tips_with_received = this.close_dialog_tips_with_received;
        builder.enable_close_dialog = this.enable_close_dialog;
        // Unknown bytes are carried over too, so a message rebuilt from this Builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof AdRewardOrderInfo)) {
            return false;
        }
        AdRewardOrderInfo o = (AdRewardOrderInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unrecognised bytes are unequal; Internal.equals counts two nulls as equal and null
        // against a value as unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.unLock_duration, o.unLock_duration) && Internal.equals(this.unLock_tips, o.unLock_tips) && Internal.equals(this.lock_tips, o.lock_tips) && Internal.equals(this.received_tips, o.received_tips) && Internal.equals(this.penetrate_info, o.penetrate_info) && Internal.equals(this.close_dialog_tips_with_unlock, o.close_dialog_tips_with_unlock) && Internal.equals(this.close_dialog_tips_with_lock, o.close_dialog_tips_with_lock) && Internal.equals(this.close_dialog_tips_with_received, o.close_dialog_tips_with_received) && Internal.equals(this.enable_close_dialog, o.enable_close_dialog)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is 0 until computed; if the computed hash is itself 0, it
        // is simply recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step adds one field's hash (0 for null) and multiplies by 37, in tag order,
        // starting from the unknown-field hash. With unknown hash h and only enable_close_dialog
        // set to true, every middle term adds 0, giving h*37^9 + 1231 with int overflow wrapping,
        // since Boolean.TRUE.hashCode() is 1231.
        int hash = unknownFields().hashCode() * 37;
        Long unLock_duration = this.unLock_duration;
        int enableCloseDialogHash = 0;
        int hashUpToTag1 = (hash + (unLock_duration != null ? unLock_duration.hashCode() : 0)) * 37;
        String unLock_tips = this.unLock_tips;
        int hashUpToTag2 = (hashUpToTag1 + (unLock_tips != null ? unLock_tips.hashCode() : 0)) * 37;
        String lock_tips = this.lock_tips;
        int hashUpToTag3 = (hashUpToTag2 + (lock_tips != null ? lock_tips.hashCode() : 0)) * 37;
        String received_tips = this.received_tips;
        int hashUpToTag4 = (hashUpToTag3 + (received_tips != null ? received_tips.hashCode() : 0)) * 37;
        String penetrate_info = this.penetrate_info;
        int hashUpToTag5 = (hashUpToTag4 + (penetrate_info != null ? penetrate_info.hashCode() : 0)) * 37;
        String close_dialog_tips_with_unlock = this.close_dialog_tips_with_unlock;
        int hashUpToTag6 = (hashUpToTag5 + (close_dialog_tips_with_unlock != null ? close_dialog_tips_with_unlock.hashCode() : 0)) * 37;
        String close_dialog_tips_with_lock = this.close_dialog_tips_with_lock;
        int hashUpToTag7 = (hashUpToTag6 + (close_dialog_tips_with_lock != null ? close_dialog_tips_with_lock.hashCode() : 0)) * 37;
        String close_dialog_tips_with_received = this.close_dialog_tips_with_received;
        int hashUpToTag8 = (hashUpToTag7 + (close_dialog_tips_with_received != null ? close_dialog_tips_with_received.hashCode() : 0)) * 37;
        Boolean enable_close_dialog = this.enable_close_dialog;
        if (enable_close_dialog != null) {
            enableCloseDialogHash = enable_close_dialog.hashCode();
        }
        int computed = hashUpToTag8 + enableCloseDialogHash;
        // Caching is sound because every field is final, so the stored hash cannot go stale.
        this.hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each prefixed with ", ".
        StringBuilder builder = new StringBuilder();
        if (this.unLock_duration != null) {
            builder.append(", unLock_duration=");
            builder.append(this.unLock_duration);
        }
        if (this.unLock_tips != null) {
            builder.append(", unLock_tips=");
            builder.append(this.unLock_tips);
        }
        if (this.lock_tips != null) {
            builder.append(", lock_tips=");
            builder.append(this.lock_tips);
        }
        if (this.received_tips != null) {
            builder.append(", received_tips=");
            builder.append(this.received_tips);
        }
        if (this.penetrate_info != null) {
            builder.append(", penetrate_info=");
            builder.append(this.penetrate_info);
        }
        if (this.close_dialog_tips_with_unlock != null) {
            builder.append(", close_dialog_tips_with_unlock=");
            builder.append(this.close_dialog_tips_with_unlock);
        }
        if (this.close_dialog_tips_with_lock != null) {
            builder.append(", close_dialog_tips_with_lock=");
            builder.append(this.close_dialog_tips_with_lock);
        }
        if (this.close_dialog_tips_with_received != null) {
            builder.append(", close_dialog_tips_with_received=");
            builder.append(this.close_dialog_tips_with_received);
        }
        if (this.enable_close_dialog != null) {
            builder.append(", enable_close_dialog=");
            builder.append(this.enable_close_dialog);
        }
        // Overwrites the leading ", " of the first appended field with the class name and brace:
        // with only lock_tips = "a", the text ", lock_tips=a" becomes
        // "AdRewardOrderInfo{lock_tips=a}". With no fields set, the builder is empty, replace
        // clamps its end to length 0, and the result is "AdRewardOrderInfo{}".
        StringBuilder replace = builder.replace(0, 2, "AdRewardOrderInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Sizes, encodes, decodes and redacts AdRewardOrderInfo; ADAPTER holds the instance the
     * message uses.
     */
    public static final class ProtoAdapter_AdRewardOrderInfo extends ProtoAdapter<AdRewardOrderInfo> {
        public ProtoAdapter_AdRewardOrderInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, AdRewardOrderInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdRewardOrderInfo value) {
            int unLockDurationSize;
            int unLockTipsSize;
            int lockTipsSize;
            int receivedTipsSize;
            int penetrateInfoSize;
            int closeDialogTipsWithUnlockSize;
            int closeDialogTipsWithLockSize;
            int closeDialogTipsWithReceivedSize;
            int enableCloseDialogSize = 0;
            Long unLock_duration = value.unLock_duration;
            if (unLock_duration != null) {
                unLockDurationSize = ProtoAdapter.INT64.encodedSizeWithTag(1, unLock_duration);
            } else {
                unLockDurationSize = 0;
            }
            String unLock_tips = value.unLock_tips;
            if (unLock_tips != null) {
                unLockTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(2, unLock_tips);
            } else {
                unLockTipsSize = 0;
            }
            // Running totals are kept tag by tag; a field added here must also be added in encode,
            // or the length prefix written for a nested message will not match its bytes.
            int sizeUpToTag2 = unLockDurationSize + unLockTipsSize;
            String lock_tips = value.lock_tips;
            if (lock_tips != null) {
                lockTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(3, lock_tips);
            } else {
                lockTipsSize = 0;
            }
            int sizeUpToTag3 = sizeUpToTag2 + lockTipsSize;
            String received_tips = value.received_tips;
            if (received_tips != null) {
                receivedTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(4, received_tips);
            } else {
                receivedTipsSize = 0;
            }
            int sizeUpToTag4 = sizeUpToTag3 + receivedTipsSize;
            String penetrate_info = value.penetrate_info;
            if (penetrate_info != null) {
                penetrateInfoSize = ProtoAdapter.STRING.encodedSizeWithTag(5, penetrate_info);
            } else {
                penetrateInfoSize = 0;
            }
            int sizeUpToTag5 = sizeUpToTag4 + penetrateInfoSize;
            String close_dialog_tips_with_unlock = value.close_dialog_tips_with_unlock;
            if (close_dialog_tips_with_unlock != null) {
                closeDialogTipsWithUnlockSize = ProtoAdapter.STRING.encodedSizeWithTag(6, close_dialog_tips_with_unlock);
            } else {
                closeDialogTipsWithUnlockSize = 0;
            }
            int sizeUpToTag6 = sizeUpToTag5 + closeDialogTipsWithUnlockSize;
            String close_dialog_tips_with_lock = value.close_dialog_tips_with_lock;
            if (close_dialog_tips_with_lock != null) {
                closeDialogTipsWithLockSize = ProtoAdapter.STRING.encodedSizeWithTag(7, close_dialog_tips_with_lock);
            } else {
                closeDialogTipsWithLockSize = 0;
            }
            int sizeUpToTag7 = sizeUpToTag6 + closeDialogTipsWithLockSize;
            String close_dialog_tips_with_received = value.close_dialog_tips_with_received;
            if (close_dialog_tips_with_received != null) {
                closeDialogTipsWithReceivedSize = ProtoAdapter.STRING.encodedSizeWithTag(8, close_dialog_tips_with_received);
            } else {
                closeDialogTipsWithReceivedSize = 0;
            }
            int sizeUpToTag8 = sizeUpToTag7 + closeDialogTipsWithReceivedSize;
            Boolean enable_close_dialog = value.enable_close_dialog;
            if (enable_close_dialog != null) {
                // The tag 9 key is (9 << 3) | 0 = 72, still one byte, so a set boolean adds 2
                // bytes.
                enableCloseDialogSize = ProtoAdapter.BOOL.encodedSizeWithTag(9, enable_close_dialog);
            }
            // Unknown fields count at their stored byte length because encode writes them
            // verbatim.
            return sizeUpToTag8 + enableCloseDialogSize + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdRewardOrderInfo value) throws IOException {
            Long unLock_duration = value.unLock_duration;
            if (unLock_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, unLock_duration);
            }
            String unLock_tips = value.unLock_tips;
            if (unLock_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, unLock_tips);
            }
            String lock_tips = value.lock_tips;
            if (lock_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, lock_tips);
            }
            String received_tips = value.received_tips;
            if (received_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, received_tips);
            }
            String penetrate_info = value.penetrate_info;
            if (penetrate_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, penetrate_info);
            }
            String close_dialog_tips_with_unlock = value.close_dialog_tips_with_unlock;
            if (close_dialog_tips_with_unlock != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, close_dialog_tips_with_unlock);
            }
            String close_dialog_tips_with_lock = value.close_dialog_tips_with_lock;
            if (close_dialog_tips_with_lock != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, close_dialog_tips_with_lock);
            }
            String close_dialog_tips_with_received = value.close_dialog_tips_with_received;
            if (close_dialog_tips_with_received != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, close_dialog_tips_with_received);
            }
            Boolean enable_close_dialog = value.enable_close_dialog;
            if (enable_close_dialog != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, enable_close_dialog);
            }
            // Unknown bytes already hold their own keys, so they go out as-is after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdRewardOrderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message ends inside an enclosing stream and must be
            // passed back to endMessage.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.unLock_duration(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 2:
                            builder.unLock_tips(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.lock_tips(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.received_tips(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.penetrate_info(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.close_dialog_tips_with_unlock(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.close_dialog_tips_with_lock(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.close_dialog_tips_with_received(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.enable_close_dialog(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Tags other than 1 to 9 are read by their wire type and kept in the
                            // Builder as unknown fields, so re-encoding the result keeps them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Closing the message before building lets the reader go on with the enclosing
                    // message after this one.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdRewardOrderInfo redact(AdRewardOrderInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging for an AdRewardOrderInfo; its fields are public and start null, and build
     * may be called in any state, including with nothing set.
     */
    public static final class Builder extends Message.Builder<AdRewardOrderInfo, Builder> {
        public String close_dialog_tips_with_lock;
        public String close_dialog_tips_with_received;
        public String close_dialog_tips_with_unlock;
        public Boolean enable_close_dialog;
        public String lock_tips;
        public String penetrate_info;
        public String received_tips;
        public Long unLock_duration;
        public String unLock_tips;

        /**
         * Each setter stores the value, null included, which clears the field, and returns this
         * for chaining.
         */
        public Builder unLock_duration(Long unLock_duration) {
            this.unLock_duration = unLock_duration;
            return this;
        }

        public Builder unLock_tips(String unLock_tips) {
            this.unLock_tips = unLock_tips;
            return this;
        }

        public Builder lock_tips(String lock_tips) {
            this.lock_tips = lock_tips;
            return this;
        }

        public Builder received_tips(String received_tips) {
            this.received_tips = received_tips;
            return this;
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        public Builder close_dialog_tips_with_unlock(String close_dialog_tips_with_unlock) {
            this.close_dialog_tips_with_unlock = close_dialog_tips_with_unlock;
            return this;
        }

        public Builder close_dialog_tips_with_lock(String close_dialog_tips_with_lock) {
            this.close_dialog_tips_with_lock = close_dialog_tips_with_lock;
            return this;
        }

        public Builder close_dialog_tips_with_received(String close_dialog_tips_with_received) {
            this.close_dialog_tips_with_received = close_dialog_tips_with_received;
            return this;
        }

        public Builder enable_close_dialog(Boolean enable_close_dialog) {
            this.enable_close_dialog = enable_close_dialog;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdRewardOrderInfo build() {
            return new AdRewardOrderInfo(this.unLock_duration, this.unLock_tips, this.lock_tips, this.received_tips, this.penetrate_info, this.close_dialog_tips_with_unlock, this.close_dialog_tips_with_lock, this.close_dialog_tips_with_received, this.enable_close_dialog, super.buildUnknownFields());
        }
    }
}
