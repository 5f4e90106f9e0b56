/*
 * Carries a jump target made of a title, a URL and an icon string, plus an ordered list of nested
 * game entries, and converts it to and from the protobuf wire format with the Wire library. The
 * Adapter writes the three strings under tags 1 to 3 when they are non-null, then each list
 * element under tag 4, then the retained unknown bytes. decode fills a Builder, whose buildMessage
 * makes the immutable instance. The list changes form along the way: the constructor stores an
 * immutable copy, while newBuilder and decode work on a mutable list that callers and redact may
 * change in place.
 */
package trpc.video_app_lite.video_h5game_entry;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class H5EntryResp extends Message<H5EntryResp, H5EntryResp.Builder> {
    public static final ProtoAdapter<H5EntryResp> ADAPTER = new Adapter();
    public static final String DEFAULT_JUMP_ICON = "";
    public static final String DEFAULT_JUMP_TITLE = "";
    public static final String DEFAULT_JUMP_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 4, adapter = "trpc.video_app_lite.video_h5game_entry.H5GameInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<H5GameInfo> game_infos;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String jump_icon;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String jump_title;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String jump_url;

    public H5EntryResp(String jump_title, String jump_url, String jump_icon, List<H5GameInfo> game_infos) {
        this(jump_title, jump_url, jump_icon, game_infos, ByteString.EMPTY);
    }

    public H5EntryResp(String jump_title, String jump_url, String jump_icon, List<H5GameInfo> game_infos, ByteString byteString) {
        super(ADAPTER, byteString);
        this.jump_title = jump_title;
        this.jump_url = jump_url;
        this.jump_icon = jump_icon;
        // Copying here means later changes to the builder's list cannot reach this instance.
        this.game_infos = com.squareup.wire.internal.Internal.immutableCopyOf("game_infos", game_infos);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.jumpTitle = this.jump_title;
        builder.jumpUrl = this.jump_url;
        builder.jumpIcon = this.jump_icon;
        // A mutable copy rather than the stored list, so a builder can add or redact elements
        // without touching this instance.
        builder.gameInfos = com.squareup.wire.internal.Internal.copyOf("game_infos", this.game_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof H5EntryResp)) {
            return false;
        }
        H5EntryResp h5EntryResp = (H5EntryResp) obj;
        // List equality is order-sensitive, so the same games in a different order make two
        // responses unequal.
        if (unknownFields().equals(h5EntryResp.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.jump_title, h5EntryResp.jump_title) && com.squareup.wire.internal.Internal.equals(this.jump_url, h5EntryResp.jump_url) && com.squareup.wire.internal.Internal.equals(this.jump_icon, h5EntryResp.jump_icon) && this.game_infos.equals(h5EntryResp.game_infos)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Null strings count as 0 in the 37-multiplier chain, and the list hash is added last
        // without a further multiply. With unknown-field hash U, only jump_title set with hash T,
        // and an empty list, the result is (((U*37+T)*37)*37)*37 plus 1, the List contract's hash
        // for an empty list.
        int hashCode = ((((((unknownFields().hashCode() * 37) + (this.jump_title != null ? this.jump_title.hashCode() : 0)) * 37) + (this.jump_url != null ? this.jump_url.hashCode() : 0)) * 37) + (this.jump_icon != null ? this.jump_icon.hashCode() : 0)) * 37;
        int hashCode2 = this.game_infos.hashCode();
        this.hashCode = hashCode + hashCode2;
        return hashCode + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.jump_title != null) {
            builder.append(", jump_title=");
            builder.append(this.jump_title);
        }
        if (this.jump_url != null) {
            builder.append(", jump_url=");
            builder.append(this.jump_url);
        }
        if (this.jump_icon != null) {
            builder.append(", jump_icon=");
            builder.append(this.jump_icon);
        }
        // An empty list is left out like a null string, so an instance with nothing set prints
        // H5EntryResp{}.
        if (!this.game_infos.isEmpty()) {
            builder.append(", game_infos=");
            builder.append(this.game_infos);
        }
        StringBuilder replace = builder.replace(0, 2, "H5EntryResp{");
        replace.append('}');
        return replace.toString();
    }

    private static final class Adapter extends ProtoAdapter<H5EntryResp> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, H5EntryResp.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(H5EntryResp h5EntryResp) {
            // The repeated adapter sums one tagged entry per element, so an empty list adds 0; the
            // total must match what encode writes.
            return (h5EntryResp.jump_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, h5EntryResp.jump_title) : 0) + (h5EntryResp.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, h5EntryResp.jump_url) : 0) + (h5EntryResp.jump_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, h5EntryResp.jump_icon) : 0) + H5GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, h5EntryResp.game_infos) + h5EntryResp.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, H5EntryResp h5EntryResp) throws IOException {
            if (h5EntryResp.jump_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, h5EntryResp.jump_title);
            }
            if (h5EntryResp.jump_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, h5EntryResp.jump_url);
            }
            if (h5EntryResp.jump_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, h5EntryResp.jump_icon);
            }
            // Written without a null check; each element goes out as its own tag-4 entry in list
            // order, and an empty list writes nothing.
            H5GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, h5EntryResp.game_infos);
            writer.writeBytes(h5EntryResp.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public H5EntryResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                } else if (tag == 1) {
                    builder.jumpTitle = ProtoAdapter.STRING.decode(reader);
                } else if (tag == 2) {
                    builder.jumpUrl = ProtoAdapter.STRING.decode(reader);
                } else if (tag == 3) {
                    builder.jumpIcon = ProtoAdapter.STRING.decode(reader);
                } else if (tag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-4 entry appends one element, so elements accumulate in wire order
                    // instead of the last one winning as it does for the strings.
                    builder.gameInfos.add(H5GameInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public H5EntryResp redact(H5EntryResp h5EntryResp) {
            Builder builder = h5EntryResp.newBuilder();
            // This relies on newBuilder having given a mutable copy, because each element is
            // replaced in place by its redacted form. The unknown bytes are then dropped, while
            // the three strings are kept.
            com.squareup.wire.internal.Internal.redactElements(builder.gameInfos, H5GameInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    /**
     * Has setters for the strings only; the game list starts empty, and callers add to the public
     * gameInfos list directly.
     */
    public static final class Builder extends Message.Builder<H5EntryResp, Builder> {
        public String jumpIcon;
        public String jumpTitle;
        public String jumpUrl;
        public List<H5GameInfo> gameInfos = com.squareup.wire.internal.Internal.newMutableList();

        public Builder setJumpTitle(String jumpTitle) {
            this.jumpTitle = jumpTitle;
            return this;
        }

        public Builder setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public Builder setJumpIcon(String jumpIcon) {
            this.jumpIcon = jumpIcon;
            return this;
        }

        /**
         * The mutable list is handed to the constructor, which copies it, so reusing the builder
         * afterwards does not alter the built instance.
         */
        public H5EntryResp buildMessage() {
            return new H5EntryResp(this.jumpTitle, this.jumpUrl, this.jumpIcon, this.gameInfos, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public H5EntryResp build() {
            return buildMessage();
        }
    }
}
