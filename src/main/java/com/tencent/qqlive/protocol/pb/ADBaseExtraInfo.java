/*
 * Holds an immutable protobuf message of two optional flags, a nested AdExtraSystemInfo, an
 * optional tag string and a repeated string list, serialized through the Wire runtime. Values flow
 * from Builder.build() into the constructor, and back out through newBuilder() for edits. The
 * private adapter reads wire bytes into a Builder field by field and keeps any tag it has no case
 * for as unknown fields. It writes tags 1 to 5 back followed by those unknown bytes, so a decode
 * and re-encode keeps every field.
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
import java.util.List;

import okio.ByteString;

public final class ADBaseExtraInfo extends Message<ADBaseExtraInfo, ADBaseExtraInfo.Builder> {
    /**
     * Single shared codec for this type. The base Message constructor receives it, and callers use
     * it to encode, decode and redact instances.
     */
    public static final ProtoAdapter<ADBaseExtraInfo> ADAPTER = new ProtoAdapter_ADBaseExtraInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Default for tag 1 when it is missing on the wire. Decode never fills it in, so an absent
     * flag stays null in the message, and readers wanting false must apply this value themselves.
     */
    public static final Boolean DEFAULT_SHOULD_SKIP_CUSTOM_AD_WITHOUT_LOGIN = false;
    public static final Boolean DEFAULT_SUPPORT_HAP_APP = false;
    public static final String DEFAULT_INTEREST_AD_TAGS = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean should_skip_custom_ad_without_login;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean support_hap_app;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdExtraSystemInfo#ADAPTER")
    public final AdExtraSystemInfo ad_extra_system_info;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String interest_ad_tags;

    /**
     * Repeated field: each element travels as its own tag-5 record, and an empty list writes
     * nothing.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> exp_id_list;

    public ADBaseExtraInfo(Boolean should_skip_custom_ad_without_login, Boolean support_hap_app, AdExtraSystemInfo ad_extra_system_info, String interest_ad_tags, List<String> exp_id_list) {
        this(should_skip_custom_ad_without_login, support_hap_app, ad_extra_system_info, interest_ad_tags, exp_id_list, ByteString.EMPTY);
    }

    public ADBaseExtraInfo(Boolean should_skip_custom_ad_without_login, Boolean support_hap_app, AdExtraSystemInfo ad_extra_system_info, String interest_ad_tags, List<String> exp_id_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.should_skip_custom_ad_without_login = should_skip_custom_ad_without_login;
        this.support_hap_app = support_hap_app;
        this.ad_extra_system_info = ad_extra_system_info;
        this.interest_ad_tags = interest_ad_tags;
        // equals, hashCode and toString call methods on this list without a null check, so it must
        // end up non-null here.
        this.exp_id_list = Internal.immutableCopyOf("exp_id_list", exp_id_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.should_skip_custom_ad_without_login = should_skip_custom_ad_without_login;
        builder.support_hap_app = support_hap_app;
        builder.ad_extra_system_info = ad_extra_system_info;
        builder.interest_ad_tags = interest_ad_tags;
        // The builder gets its list through Internal.copyOf rather than this message's own list,
        // so appends in the builder go to a separate mutable list.
        builder.exp_id_list = Internal.copyOf("exp_id_list", exp_id_list);
        // Carries the original unknown bytes over so build() re-emits them, unless
        // clearUnknownFields() is called as redact does.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADBaseExtraInfo)) return false;
        ADBaseExtraInfo o = (ADBaseExtraInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(should_skip_custom_ad_without_login, o.should_skip_custom_ad_without_login)
            && Internal.equals(support_hap_app, o.support_hap_app)
            && Internal.equals(ad_extra_system_info, o.ad_extra_system_info)
            && Internal.equals(interest_ad_tags, o.interest_ad_tags)
            && exp_id_list.equals(o.exp_id_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed. A message
        // whose combined hash really is 0 recomputes it on every call, which is harmless since all
        // fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, treating null as 0, in
            // the same field order that equals compares.
            result = result * 37 + (should_skip_custom_ad_without_login != null ? should_skip_custom_ad_without_login.hashCode() : 0);
            result = result * 37 + (support_hap_app != null ? support_hap_app.hashCode() : 0);
            result = result * 37 + (ad_extra_system_info != null ? ad_extra_system_info.hashCode() : 0);
            result = result * 37 + (interest_ad_tags != null ? interest_ad_tags.hashCode() : 0);
            result = result * 37 + exp_id_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field prepends ", name=value"; null fields and an empty list are left out.
        if (should_skip_custom_ad_without_login != null) builder.append(", should_skip_custom_ad_without_login=").append(should_skip_custom_ad_without_login);
        if (support_hap_app != null) builder.append(", support_hap_app=").append(support_hap_app);
        if (ad_extra_system_info != null) builder.append(", ad_extra_system_info=").append(ad_extra_system_info);
        if (interest_ad_tags != null) builder.append(", interest_ad_tags=").append(interest_ad_tags);
        if (!exp_id_list.isEmpty()) builder.append(", exp_id_list=").append(exp_id_list);
        // Replacing the first two characters swaps the leading ", " for the type name and brace.
        // With nothing set the builder is empty, so replace clamps the end to length 0 and the
        // result is "ADBaseExtraInfo{}".
        return builder.replace(0, 2, "ADBaseExtraInfo{").append('}').toString();
    }

    /**
     * Mutable staging object. Its fields are public and may be set directly or through the chained
     * setters, and build() may be called more than once.
     */
    public static final class Builder extends Message.Builder<ADBaseExtraInfo, Builder> {
        public Boolean should_skip_custom_ad_without_login;
        public Boolean support_hap_app;
        public AdExtraSystemInfo ad_extra_system_info;
        public String interest_ad_tags;
        public List<String> exp_id_list;

        public Builder() {
            // Starts with an empty list so decode can append tag-5 values without a null check.
            exp_id_list = Internal.newMutableList();
        }

        public Builder should_skip_custom_ad_without_login(Boolean should_skip_custom_ad_without_login) {
            this.should_skip_custom_ad_without_login = should_skip_custom_ad_without_login;
            return this;
        }

        public Builder support_hap_app(Boolean support_hap_app) {
            this.support_hap_app = support_hap_app;
            return this;
        }

        public Builder ad_extra_system_info(AdExtraSystemInfo ad_extra_system_info) {
            this.ad_extra_system_info = ad_extra_system_info;
            return this;
        }

        public Builder interest_ad_tags(String interest_ad_tags) {
            this.interest_ad_tags = interest_ad_tags;
            return this;
        }

        public Builder exp_id_list(List<String> exp_id_list) {
            // Rejects null elements up front. The list reference itself is stored, so changes the
            // caller makes to it before build() are still seen.
            Internal.checkElementsNotNull(exp_id_list);
            this.exp_id_list = exp_id_list;
            return this;
        }

        @Override
        public ADBaseExtraInfo build() {
            // buildUnknownFields() turns unknown fields gathered by decode or addUnknownFields
            // into the bytes handed to the constructor.
            return new ADBaseExtraInfo(should_skip_custom_ad_without_login, support_hap_app, ad_extra_system_info, interest_ad_tags, exp_id_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADBaseExtraInfo extends ProtoAdapter<ADBaseExtraInfo> {

        ProtoAdapter_ADBaseExtraInfo() {
            // LENGTH_DELIMITED means a parent message embeds this one as a length-prefixed byte
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, ADBaseExtraInfo.class);
        }

        @Override
        public int encodedSize(ADBaseExtraInfo aDBaseExtraInfo) {
            int size = 0;
            if (aDBaseExtraInfo.should_skip_custom_ad_without_login != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, aDBaseExtraInfo.should_skip_custom_ad_without_login);
            if (aDBaseExtraInfo.support_hap_app != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, aDBaseExtraInfo.support_hap_app);
            if (aDBaseExtraInfo.ad_extra_system_info != null) size += AdExtraSystemInfo.ADAPTER.encodedSizeWithTag(3, aDBaseExtraInfo.ad_extra_system_info);
            if (aDBaseExtraInfo.interest_ad_tags != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, aDBaseExtraInfo.interest_ad_tags);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, aDBaseExtraInfo.exp_id_list);
            return size + aDBaseExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADBaseExtraInfo aDBaseExtraInfo) throws IOException {
            if (aDBaseExtraInfo.should_skip_custom_ad_without_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, aDBaseExtraInfo.should_skip_custom_ad_without_login);
            if (aDBaseExtraInfo.support_hap_app != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, aDBaseExtraInfo.support_hap_app);
            if (aDBaseExtraInfo.ad_extra_system_info != null) AdExtraSystemInfo.ADAPTER.encodeWithTag(writer, 3, aDBaseExtraInfo.ad_extra_system_info);
            if (aDBaseExtraInfo.interest_ad_tags != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, aDBaseExtraInfo.interest_ad_tags);
            // Strings are not packed, so each list element becomes a separate record.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, aDBaseExtraInfo.exp_id_list);
            // Unknown bytes go last, exactly as received.
            writer.writeBytes(aDBaseExtraInfo.unknownFields());
        }

        @Override
        public ADBaseExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 once the bytes between beginMessage and endMessage are used up.
            // Tag numbers may arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A scalar tag seen twice keeps the last value, since the setter overwrites.
                    case 1: builder.should_skip_custom_ad_without_login(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.support_hap_app(ProtoAdapter.BOOL.decode(reader)); break;
                    // A repeated tag-3 record also overwrites the nested message with the later
                    // one instead of merging.
                    case 3: builder.ad_extra_system_info(AdExtraSystemInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.interest_ad_tags(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 occurrence appends, so list order follows wire order.
                    case 5: builder.exp_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept, so they survive a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be given the token from beginMessage so the reader returns to the enclosing
            // message's limits.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ADBaseExtraInfo redact(ADBaseExtraInfo value) {
            // Redaction keeps the scalar fields, recurses into the nested message and drops
            // unknown fields, whose content cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.ad_extra_system_info != null) builder.ad_extra_system_info = AdExtraSystemInfo.ADAPTER.redact(builder.ad_extra_system_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
