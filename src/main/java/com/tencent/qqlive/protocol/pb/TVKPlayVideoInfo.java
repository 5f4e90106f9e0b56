/*
 * Models an immutable protobuf message holding a list of video id strings plus optional ckey,
 * encrypt_ver, platform, sdtfrom and scene fields, converted to and from bytes through Wire.
 * Decoding starts a fresh Builder with an empty mutable vids list. It appends one id per tag-1
 * entry and sets the scalar fields by tag. build then hands everything to the constructor, which
 * stores a copy of the list. The scalars may be null, but an empty list is how no ids is
 * represented. Encoding writes each id as its own tag-1 entry, then the scalar fields, then the
 * retained unknown bytes.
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

public final class TVKPlayVideoInfo extends Message<TVKPlayVideoInfo, TVKPlayVideoInfo.Builder> {
    /**
     * Shared adapter given to the base class by every constructor and used by callers for encoding
     * and decoding.
     */
    public static final ProtoAdapter<TVKPlayVideoInfo> ADAPTER = new ProtoAdapter_TVKPlayVideoInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Defaults for the scalar fields. The adapter leaves absent fields null instead of applying
     * these.
     */
    public static final String DEFAULT_CKEY = "";
    public static final String DEFAULT_ENCRYPT_VER = "";
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final String DEFAULT_SDTFROM = "";
    public static final String DEFAULT_SCENE = "";

    /**
     * Repeated field: each element goes on the wire as a separate tag-1 entry, in list order.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> vids;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ckey;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String encrypt_ver;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer platform;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sdtfrom;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String scene;

    public TVKPlayVideoInfo(List<String> vids, String ckey, String encrypt_ver, Integer platform, String sdtfrom, String scene) {
        this(vids, ckey, encrypt_ver, platform, sdtfrom, scene, ByteString.EMPTY);
    }

    /**
     * Constructor used by build. unknownFields carries the bytes of unrecognised tags so that they
     * survive a round trip.
     */
    public TVKPlayVideoInfo(List<String> vids, String ckey, String encrypt_ver, Integer platform, String sdtfrom, String scene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an unmodifiable copy, so later changes to the caller's or builder's list do not
        // alter the message.
        this.vids = Internal.immutableCopyOf("vids", vids);
        this.ckey = ckey;
        this.encrypt_ver = encrypt_ver;
        this.platform = platform;
        this.sdtfrom = sdtfrom;
        this.scene = scene;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, since the message's list cannot be added to and
        // the builder must not share it.
        builder.vids = Internal.copyOf("vids", vids);
        builder.ckey = ckey;
        builder.encrypt_ver = encrypt_ver;
        builder.platform = platform;
        builder.sdtfrom = sdtfrom;
        builder.scene = scene;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayVideoInfo)) return false;
        TVKPlayVideoInfo o = (TVKPlayVideoInfo) other;
        // Lists are compared element by element in order, so ["a","b"] and ["b","a"] are unequal.
        // The scalars use null-safe equality, and the unknown bytes must match too.
        return unknownFields().equals(o.unknownFields())
            && vids.equals(o.vids)
            && Internal.equals(ckey, o.ckey)
            && Internal.equals(encrypt_ver, o.encrypt_ver)
            && Internal.equals(platform, o.platform)
            && Internal.equals(sdtfrom, o.sdtfrom)
            && Internal.equals(scene, o.scene);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed once and cached in the base-class field, with 0 standing for not computed. vids
        // enters through List.hashCode, so the result depends on the ids and their order.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + vids.hashCode();
            result = result * 37 + (ckey != null ? ckey.hashCode() : 0);
            result = result * 37 + (encrypt_ver != null ? encrypt_ver.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (sdtfrom != null ? sdtfrom.hashCode() : 0);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The list is left out of the text when it is empty, not when it is null. For example,
        // vids ["x"] and platform 3 print as "TVKPlayVideoInfo{vids=[x], platform=3}".
        if (!vids.isEmpty()) builder.append(", vids=").append(vids);
        if (ckey != null) builder.append(", ckey=").append(ckey);
        if (encrypt_ver != null) builder.append(", encrypt_ver=").append(encrypt_ver);
        if (platform != null) builder.append(", platform=").append(platform);
        if (sdtfrom != null) builder.append(", sdtfrom=").append(sdtfrom);
        if (scene != null) builder.append(", scene=").append(scene);
        return builder.replace(0, 2, "TVKPlayVideoInfo{").append('}').toString();
    }

    /**
     * Mutable holder for a message under construction. The scalar setters accept null, while the
     * list starts empty so that decode can append to it directly.
     */
    public static final class Builder extends Message.Builder<TVKPlayVideoInfo, Builder> {
        public List<String> vids;
        public String ckey;
        public String encrypt_ver;
        public Integer platform;
        public String sdtfrom;
        public String scene;

        public Builder() {
            vids = Internal.newMutableList();
        }

        /**
         * Rejects a list containing a null element. It then keeps the given list itself rather
         * than a copy, so later changes to that list still show up until build copies it.
         */
        public Builder vids(List<String> vids) {
            Internal.checkElementsNotNull(vids);
            this.vids = vids;
            return this;
        }

        public Builder ckey(String ckey) {
            this.ckey = ckey;
            return this;
        }

        public Builder encrypt_ver(String encrypt_ver) {
            this.encrypt_ver = encrypt_ver;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder sdtfrom(String sdtfrom) {
            this.sdtfrom = sdtfrom;
            return this;
        }

        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        @Override
        public TVKPlayVideoInfo build() {
            // The constructor copies vids here, so the builder can keep being changed after build
            // without affecting the result.
            return new TVKPlayVideoInfo(vids, ckey, encrypt_ver, platform, sdtfrom, scene, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayVideoInfo extends ProtoAdapter<TVKPlayVideoInfo> {

        ProtoAdapter_TVKPlayVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayVideoInfo.class);
        }

        /**
         * Must match encode byte for byte. The repeated adapter adds key, length and data for each
         * id, so vids ["ab","c"] cost 4 + 3 = 7 bytes, and an empty list costs nothing.
         */
        @Override
        public int encodedSize(TVKPlayVideoInfo tVKPlayVideoInfo) {
            int size = 0;
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, tVKPlayVideoInfo.vids);
            if (tVKPlayVideoInfo.ckey != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, tVKPlayVideoInfo.ckey);
            if (tVKPlayVideoInfo.encrypt_ver != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, tVKPlayVideoInfo.encrypt_ver);
            if (tVKPlayVideoInfo.platform != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, tVKPlayVideoInfo.platform);
            if (tVKPlayVideoInfo.sdtfrom != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, tVKPlayVideoInfo.sdtfrom);
            if (tVKPlayVideoInfo.scene != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, tVKPlayVideoInfo.scene);
            return size + tVKPlayVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayVideoInfo tVKPlayVideoInfo) throws IOException {
            // Written unconditionally: the repeated adapter emits nothing for an empty list and
            // one tag-1 entry per id otherwise.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, tVKPlayVideoInfo.vids);
            if (tVKPlayVideoInfo.ckey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, tVKPlayVideoInfo.ckey);
            if (tVKPlayVideoInfo.encrypt_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, tVKPlayVideoInfo.encrypt_ver);
            if (tVKPlayVideoInfo.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, tVKPlayVideoInfo.platform);
            if (tVKPlayVideoInfo.sdtfrom != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, tVKPlayVideoInfo.sdtfrom);
            if (tVKPlayVideoInfo.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, tVKPlayVideoInfo.scene);
            writer.writeBytes(tVKPlayVideoInfo.unknownFields());
        }

        @Override
        public TVKPlayVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 entry appends one id, so repeated entries accumulate in input
                    // order. A repeated scalar tag, by contrast, keeps only its last value.
                    case 1: builder.vids.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ckey(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.encrypt_ver(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.sdtfrom(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.scene(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 6 are read with the raw adapter for their wire type
                        // and kept as unknown fields, which encode writes back after the known
                        // ones.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the scope opened by beginMessage with the matching token, before the builder is
            // turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TVKPlayVideoInfo redact(TVKPlayVideoInfo value) {
            // No field is marked redacted, so this drops only the unknown fields; the ids and all
            // scalars carry over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
