/*
 * Holds two ordered lists of Block messages, tagged 1 and 2, as an immutable protobuf message.
 * Instances come from the constructors, from Builder.build, or from ProtoAdapter_BlockList.decode,
 * which fills a Builder one wire record at a time. newBuilder hands the lists back to a mutable
 * Builder for edits. Encoding writes every element of blocks, then every element of
 * optional_blocks, then any unknown fields kept from decoding, so tags this class does not model
 * survive a decode and re-encode.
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

public final class BlockList extends Message<BlockList, BlockList.Builder> {
    /**
     * Shared adapter passed to the Message superclass; size, encode, decode and redact all go
     * through it.
     */
    public static final ProtoAdapter<BlockList> ADAPTER = new ProtoAdapter_BlockList();
    private static final long serialVersionUID = 0L;

    /**
     * Repeated field 1: each element is written as its own tag-1 record, so an empty list writes
     * nothing at all.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Block> blocks;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Block> optional_blocks;

    public BlockList(List<Block> blocks, List<Block> optional_blocks) {
        this(blocks, optional_blocks, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags that decode did not recognise; both lists pass
     * through Internal.immutableCopyOf, so a built message exposes them read-only.
     */
    public BlockList(List<Block> blocks, List<Block> optional_blocks, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.blocks = Internal.immutableCopyOf("blocks", blocks);
        this.optional_blocks = Internal.immutableCopyOf("optional_blocks", optional_blocks);
    }

    @Override
    public Builder newBuilder() {
        // The Builder gets its lists through Internal.copyOf, which keeps them mutable so that
        // redact can edit them in place; unknown fields are carried over so that build reproduces
        // them.
        Builder builder = new Builder();
        builder.blocks = Internal.copyOf("blocks", blocks);
        builder.optional_blocks = Internal.copyOf("optional_blocks", optional_blocks);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BlockList)) return false;
        BlockList o = (BlockList) other;
        return unknownFields().equals(o.unknownFields())
            && blocks.equals(o.blocks)
            && optional_blocks.equals(o.optional_blocks);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, and 0 means not yet computed, so a message
        // whose real hash is 0 is recomputed on every call; fields are folded in with the
        // multiplier 37, unknown fields first.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + blocks.hashCode();
            result = result * 37 + optional_blocks.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-empty list is appended with a leading ", " and then replace swaps those first
        // two characters for the prefix, e.g. ", blocks=[b]" becomes "BlockList{blocks=[b]}"; with
        // both lists empty, replace on an empty builder still yields "BlockList{}".
        StringBuilder builder = new StringBuilder();
        if (!blocks.isEmpty()) builder.append(", blocks=").append(blocks);
        if (!optional_blocks.isEmpty()) builder.append(", optional_blocks=").append(optional_blocks);
        return builder.replace(0, 2, "BlockList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BlockList, Builder> {
        public List<Block> blocks;
        public List<Block> optional_blocks;

        public Builder() {
            blocks = Internal.newMutableList();
            optional_blocks = Internal.newMutableList();
        }

        /**
         * Replaces the list wholesale rather than appending, and rejects null elements; the passed
         * list object itself becomes the builder's list, so later changes the caller makes to it
         * show up until build.
         */
        public Builder blocks(List<Block> blocks) {
            Internal.checkElementsNotNull(blocks);
            this.blocks = blocks;
            return this;
        }

        public Builder optional_blocks(List<Block> optional_blocks) {
            Internal.checkElementsNotNull(optional_blocks);
            this.optional_blocks = optional_blocks;
            return this;
        }

        @Override
        public BlockList build() {
            // Each call creates a new message from the current builder state, so one Builder can
            // produce several messages.
            return new BlockList(blocks, optional_blocks, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BlockList extends ProtoAdapter<BlockList> {

        ProtoAdapter_BlockList() {
            super(FieldEncoding.LENGTH_DELIMITED, BlockList.class);
        }

        @Override
        public int encodedSize(BlockList blockList) {
            int size = 0;
            // This total must equal exactly the bytes that encode writes: each element's tag,
            // length prefix and body, plus the raw unknown-field bytes.
            size += Block.ADAPTER.asRepeated().encodedSizeWithTag(1, blockList.blocks);
            size += Block.ADAPTER.asRepeated().encodedSizeWithTag(2, blockList.optional_blocks);
            return size + blockList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BlockList blockList) throws IOException {
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, blockList.blocks);
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 2, blockList.optional_blocks);
            writer.writeBytes(blockList.unknownFields());
        }

        @Override
        public BlockList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; each repeated tag appends one
            // more element, so the lists keep wire order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.blocks.add(Block.ADAPTER.decode(reader)); break;
                    case 2: builder.optional_blocks.add(Block.ADAPTER.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // kept as an unknown field, which encode later writes back after the known
                    // fields.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must get the token from beginMessage so the reader's limit returns to the
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BlockList redact(BlockList value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.blocks, Block.ADAPTER);
            Internal.redactElements(builder.optional_blocks, Block.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
