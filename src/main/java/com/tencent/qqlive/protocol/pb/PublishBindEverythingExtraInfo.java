/*
 * Immutable protobuf message on the Wire runtime with six optional singular fields (five strings
 * and a nested GradientButton) and a repeated list of PublishBindJumpItem. Builder collects values
 * and build() creates the message. ADAPTER turns messages into protobuf bytes and back using tags
 * 1 to 7, and keeps unrecognised fields as raw unknownFields bytes so they survive a decode and
 * re-encode. equals, hashCode and toString cover all seven fields plus the unknown bytes, and
 * hashCode caches its result in the inherited hashCode field.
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

public final class PublishBindEverythingExtraInfo extends Message<PublishBindEverythingExtraInfo, PublishBindEverythingExtraInfo.Builder> {
    /**
     * One shared adapter instance. The constructor passes it to Message, so the inherited
     * serialization goes through it.
     */
    public static final ProtoAdapter<PublishBindEverythingExtraInfo> ADAPTER = new ProtoAdapter_PublishBindEverythingExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string constants for the string fields. The constructors assign whatever they are
     * given, so an unset field stays null rather than taking these values.
     */
    public static final String DEFAULT_CREDIT_FIRST_TITLE = "";

    public static final String DEFAULT_EMPTY_TIPS_STRING = "";

    public static final String DEFAULT_PAGE_TITLE = "";

    public static final String DEFAULT_SEARCH_PLACEHOLDER = "";

    public static final String DEFAULT_STICK_TITLE = "";

    /**
     * Fields are declared in a different order from their tags. Encoding, decoding and size
     * calculation all follow tag numbers 1 to 7, not declaration order.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String credit_first_title;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
    )
    public final GradientButton empty_button;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String empty_tips_string;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_title;

    /**
     * equals, hashCode, toString and the adapter call methods on this list without a null check,
     * so it must be non-null. An empty list means no items.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.PublishBindJumpItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PublishBindJumpItem> publish_bind_jump_item_list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String search_placeholder;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stick_title;

    public PublishBindEverythingExtraInfo(String page_title, String stick_title, String search_placeholder, GradientButton empty_button, String empty_tips_string, String credit_first_title, List<PublishBindJumpItem> publish_bind_jump_item_list) {
        // Starts with no unknown fields, which is the form to use when building a message by hand.
        this(page_title, stick_title, search_placeholder, empty_button, empty_tips_string, credit_first_title, publish_bind_jump_item_list, ByteString.EMPTY);
    }

    /**
     * Builder.build and decode reach this constructor, passing along the unknown-field bytes they
     * have collected.
     */
    public PublishBindEverythingExtraInfo(String page_title, String stick_title, String search_placeholder, GradientButton empty_button, String empty_tips_string, String credit_first_title, List<PublishBindJumpItem> publish_bind_jump_item_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_title = page_title;
        this.stick_title = stick_title;
        this.search_placeholder = search_placeholder;
        this.empty_button = empty_button;
        this.empty_tips_string = empty_tips_string;
        this.credit_first_title = credit_first_title;
        this.publish_bind_jump_item_list = Internal.immutableCopyOf("publish_bind_jump_item_list", publish_bind_jump_item_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_title = this.page_title;
        builder.stick_title = this.stick_title;
        builder.search_placeholder = this.search_placeholder;
        builder.empty_button = this.empty_button;
        builder.empty_tips_string = this.empty_tips_string;
        builder.credit_first_title = this.credit_first_title;
        // The builder gets its own list through Internal.copyOf. redact then changes that builder
        // list in place with redactElements, which needs a list the builder can modify.
        builder.publish_bind_jump_item_list = Internal.copyOf("publish_bind_jump_item_list", this.publish_bind_jump_item_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are part of equality. Two messages with identical known fields but different
     * unrecognised bytes are not equal. Internal.equals handles null fields.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishBindEverythingExtraInfo)) {
            return false;
        }
        PublishBindEverythingExtraInfo o = (PublishBindEverythingExtraInfo) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_title, o.page_title) || !Internal.equals(this.stick_title, o.stick_title) || !Internal.equals(this.search_placeholder, o.search_placeholder) || !Internal.equals(this.empty_button, o.empty_button) || !Internal.equals(this.empty_tips_string, o.empty_tips_string) || !Internal.equals(this.credit_first_title, o.credit_first_title) || !this.publish_bind_jump_item_list.equals(o.publish_bind_jump_item_list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached value of 0 means "not yet computed". If the real hash is 0, it is recomputed on
        // every call, which still gives the correct result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Standard multiply-by-37 chain over unknownFields and then each field in tag order, with
        // 0 for any null field. The full form is
        // ((((((u*37+p)*37+s)*37+sp)*37+eb)*37+et)*37+cf)*37+list.
        int i = unknownFields().hashCode() * 37;
        String pageTitle = this.page_title;
        // Stays 0 when credit_first_title is null, so a missing title adds nothing at that step.
        int creditFirstTitleHash = 0;
        int afterPageTitle = (i + (pageTitle != null ? pageTitle.hashCode() : 0)) * 37;
        String stickTitle = this.stick_title;
        int afterStickTitle = (afterPageTitle + (stickTitle != null ? stickTitle.hashCode() : 0)) * 37;
        String searchPlaceholder = this.search_placeholder;
        int afterSearchPlaceholder = (afterStickTitle + (searchPlaceholder != null ? searchPlaceholder.hashCode() : 0)) * 37;
        GradientButton emptyButton = this.empty_button;
        int afterEmptyButton = (afterSearchPlaceholder + (emptyButton != null ? emptyButton.hashCode() : 0)) * 37;
        String emptyTipsString = this.empty_tips_string;
        int afterEmptyTipsString = (afterEmptyButton + (emptyTipsString != null ? emptyTipsString.hashCode() : 0)) * 37;
        String creditFirstTitle = this.credit_first_title;
        if (creditFirstTitle != null) {
            creditFirstTitleHash = creditFirstTitle.hashCode();
        }
        int computed = ((afterEmptyTipsString + creditFirstTitleHash) * 37) + this.publish_bind_jump_item_list.hashCode();
        this.hashCode = computed;
        return computed;
    }

    /**
     * Each present field is appended with a leading ", ". Null strings, a null button and an empty
     * list are left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.page_title != null) {
            builder.append(", page_title=");
            builder.append(this.page_title);
        }
        if (this.stick_title != null) {
            builder.append(", stick_title=");
            builder.append(this.stick_title);
        }
        if (this.search_placeholder != null) {
            builder.append(", search_placeholder=");
            builder.append(this.search_placeholder);
        }
        if (this.empty_button != null) {
            builder.append(", empty_button=");
            builder.append(this.empty_button);
        }
        if (this.empty_tips_string != null) {
            builder.append(", empty_tips_string=");
            builder.append(this.empty_tips_string);
        }
        if (this.credit_first_title != null) {
            builder.append(", credit_first_title=");
            builder.append(this.credit_first_title);
        }
        if (!this.publish_bind_jump_item_list.isEmpty()) {
            builder.append(", publish_bind_jump_item_list=");
            builder.append(this.publish_bind_jump_item_list);
        }
        // The first two characters, the leading ", " of the first present field, are replaced by
        // the class name and brace. With only page_title "A" set, ", page_title=A" becomes
        // "PublishBindEverythingExtraInfo{page_title=A}". With nothing set, replace works on an
        // empty builder and the result is "PublishBindEverythingExtraInfo{}".
        StringBuilder replace = builder.replace(0, 2, "PublishBindEverythingExtraInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable builder with public fields. decode and redact write to these fields directly instead
     * of using the setters.
     */
    public static final class Builder extends Message.Builder<PublishBindEverythingExtraInfo, Builder> {
        public String credit_first_title;
        public GradientButton empty_button;
        public String empty_tips_string;
        public String page_title;
        /**
         * Starts as a fresh mutable list, so decode can append tag-7 items without a setter call.
         */
        public List<PublishBindJumpItem> publish_bind_jump_item_list = Internal.newMutableList();
        public String search_placeholder;
        public String stick_title;

        public Builder page_title(String page_title) {
            this.page_title = page_title;
            return this;
        }

        public Builder stick_title(String stick_title) {
            this.stick_title = stick_title;
            return this;
        }

        public Builder search_placeholder(String search_placeholder) {
            this.search_placeholder = search_placeholder;
            return this;
        }

        public Builder empty_button(GradientButton empty_button) {
            this.empty_button = empty_button;
            return this;
        }

        public Builder empty_tips_string(String empty_tips_string) {
            this.empty_tips_string = empty_tips_string;
            return this;
        }

        public Builder credit_first_title(String credit_first_title) {
            this.credit_first_title = credit_first_title;
            return this;
        }

        /**
         * Throws if any element is null. The given list is stored as it is, so the builder shares
         * the caller's list until build.
         */
        public Builder publish_bind_jump_item_list(List<PublishBindJumpItem> publish_bind_jump_item_list) {
            Internal.checkElementsNotNull(publish_bind_jump_item_list);
            this.publish_bind_jump_item_list = publish_bind_jump_item_list;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public PublishBindEverythingExtraInfo build() {
            // buildUnknownFields supplies the bytes gathered through addUnknownField, or the ones
            // copied in by newBuilder.
            return new PublishBindEverythingExtraInfo(this.page_title, this.stick_title, this.search_placeholder, this.empty_button, this.empty_tips_string, this.credit_first_title, this.publish_bind_jump_item_list, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PublishBindEverythingExtraInfo extends ProtoAdapter<PublishBindEverythingExtraInfo> {
        public ProtoAdapter_PublishBindEverythingExtraInfo() {
            // LENGTH_DELIMITED is how an embedded message is framed when this type appears as a
            // field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, PublishBindEverythingExtraInfo.class);
        }

        /**
         * Must give exactly the byte count that encode writes, because an enclosing message uses
         * this size as a length prefix. Each non-null field costs key, length and payload. For
         * example, page_title "ab" costs 1 key byte, 1 length byte and 2 bytes, 4 in total.
         */
        public int encodedSize(PublishBindEverythingExtraInfo value) {
            String pageTitle = value.page_title;
            int creditFirstTitleSize = 0;
            int sizeAfterPageTitle = pageTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, pageTitle) : 0;
            String stickTitle = value.stick_title;
            int sizeAfterStickTitle = sizeAfterPageTitle + (stickTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, stickTitle) : 0);
            String searchPlaceholder = value.search_placeholder;
            int sizeAfterSearchPlaceholder = sizeAfterStickTitle + (searchPlaceholder != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, searchPlaceholder) : 0);
            GradientButton emptyButton = value.empty_button;
            int sizeAfterEmptyButton = sizeAfterSearchPlaceholder + (emptyButton != null ? GradientButton.ADAPTER.encodedSizeWithTag(4, emptyButton) : 0);
            String emptyTipsString = value.empty_tips_string;
            int sizeAfterEmptyTipsString = sizeAfterEmptyButton + (emptyTipsString != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, emptyTipsString) : 0);
            String creditFirstTitle = value.credit_first_title;
            if (creditFirstTitle != null) {
                creditFirstTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(6, creditFirstTitle);
            }
            // The repeated field adds the size of each element with its tag, which is 0 for an
            // empty list. The unknown bytes are counted raw because encode copies them unchanged.
            return sizeAfterEmptyTipsString + creditFirstTitleSize + PublishBindJumpItem.ADAPTER.asRepeated().encodedSizeWithTag(7, value.publish_bind_jump_item_list) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, and null fields are skipped under the same conditions
         * as encodedSize.
         */
        public void encode(ProtoWriter writer, PublishBindEverythingExtraInfo value) throws IOException {
            String pageTitle = value.page_title;
            if (pageTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, pageTitle);
            }
            String stickTitle = value.stick_title;
            if (stickTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, stickTitle);
            }
            String searchPlaceholder = value.search_placeholder;
            if (searchPlaceholder != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, searchPlaceholder);
            }
            GradientButton emptyButton = value.empty_button;
            if (emptyButton != null) {
                GradientButton.ADAPTER.encodeWithTag(writer, 4, emptyButton);
            }
            String emptyTipsString = value.empty_tips_string;
            if (emptyTipsString != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, emptyTipsString);
            }
            String creditFirstTitle = value.credit_first_title;
            if (creditFirstTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, creditFirstTitle);
            }
            // Writes one tag-7 entry per element, and nothing for an empty list.
            PublishBindJumpItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.publish_bind_jump_item_list);
            // Unrecognised fields read at decode time are written back after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        public PublishBindEverythingExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage when the -1 tag marks the
            // end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                // If a singular tag appears more than once, the later value replaces the earlier
                // one through the setter.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.page_title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.stick_title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.search_placeholder(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.empty_button(GradientButton.ADAPTER.decode(reader));
                } else if (nextTag == 5) {
                    builder.empty_tips_string(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 6) {
                    builder.credit_first_title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 7) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-7 occurrence decodes one item and appends it, so items keep the
                    // order they had in the input.
                    builder.publish_bind_jump_item_list.add(PublishBindJumpItem.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Returns a copy in which the nested button and every list item are passed through their
         * own adapters' redact, and unknown fields are dropped. The string fields are copied
         * unchanged.
         */
        public PublishBindEverythingExtraInfo redact(PublishBindEverythingExtraInfo value) {
            Builder builder = value.newBuilder();
            // The null check keeps redact from being applied to an absent button.
            GradientButton emptyButton = builder.empty_button;
            if (emptyButton != null) {
                builder.empty_button = GradientButton.ADAPTER.redact(emptyButton);
            }
            Internal.redactElements(builder.publish_bind_jump_item_list, PublishBindJumpItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
