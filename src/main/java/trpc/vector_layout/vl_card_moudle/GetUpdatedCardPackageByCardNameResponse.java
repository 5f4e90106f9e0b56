/*
 * Immutable protobuf response message with a return code, an error message, a last resource
 * version and a repeated list of VlCard entries, plus its Builder and Wire adapter. decode adds
 * one VlCard to the Builder's list for each tag-4 entry, in wire order, and build() copies that
 * list into an immutable one held by the message. encode writes the scalar fields only when
 * non-null, then each card under tag 4, then the unknown bytes kept from decoding. newBuilder
 * gives back an editable copy of the list, and redact uses it to redact each card through
 * VlCard.ADAPTER.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class GetUpdatedCardPackageByCardNameResponse
    extends Message<GetUpdatedCardPackageByCardNameResponse, GetUpdatedCardPackageByCardNameResponse.GetUpdatedCardPackageByCardNameResponseBuilder>
{
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetUpdatedCardPackageByCardNameResponse> ADAPTER;

    /**
     * A ret_code absent from the input decodes as null, not as this value; callers must treat null
     * as 0 themselves.
     */
    public static final Integer DEFAULT_RET_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    public static final String DEFAULT_LAST_RESOURCE_VERSION = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ret_code;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String last_resource_version;

    /**
     * Never null in a constructed message, because the constructor stores a copy of the list it is
     * given; an empty list means no tag-4 entries.
     */
    @WireField(
        tag = 4,
        adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<VlCard> updated_cards;

    public GetUpdatedCardPackageByCardNameResponse(Integer ret_code, String err_msg, String last_resource_version, List<VlCard> updated_cards)
    {
        // The list passed in is copied, so later changes to the caller's list do not show up in
        // the message.
        this(ret_code, err_msg, last_resource_version, updated_cards, ByteString.EMPTY);
    }

    public GetUpdatedCardPackageByCardNameResponse(Integer ret_code, String err_msg, String last_resource_version, List<VlCard> updated_cards, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.ret_code = ret_code;
        this.err_msg = err_msg;
        this.last_resource_version = last_resource_version;
        // Taking an immutable copy is what lets equals, hashCode and toString use updated_cards
        // with no null check.
        this.updated_cards = Internal.immutableCopyOf("updated_cards", updated_cards);
    }

    @Override
    public GetUpdatedCardPackageByCardNameResponseBuilder newBuilder()
    {
        GetUpdatedCardPackageByCardNameResponseBuilder builder = new GetUpdatedCardPackageByCardNameResponseBuilder();
        builder.ret_code = ret_code;
        builder.err_msg = err_msg;
        builder.last_resource_version = last_resource_version;
        // The Builder gets its own editable copy, so adding cards to it does not change this
        // message's immutable list.
        builder.updated_cards = Internal.copyOf("updated_cards", updated_cards);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedCardPackageByCardNameResponse)) {
            return false;
        }
        GetUpdatedCardPackageByCardNameResponse o = (GetUpdatedCardPackageByCardNameResponse) other;
        // The list is compared element by element through List.equals, so the same cards in a
        // different order make two responses unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ret_code, o.ret_code)
            && Internal.equals(err_msg, o.err_msg)
            && Internal.equals(last_resource_version, o.last_resource_version)
            && updated_cards.equals(o.updated_cards);
    }

    @Override
    public int hashCode()
    {
        // Cached like the request's hash; the list's hash comes from each VlCard's hashCode, in
        // list order.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ret_code != null ? ret_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (last_resource_version != null ? last_resource_version.hashCode() : 0);
            result = result * 37 + updated_cards.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (ret_code != null) {
            builder.append(", ret_code=").append(ret_code);
        }
        if (err_msg != null) {
            builder.append(", err_msg=").append(err_msg);
        }
        if (last_resource_version != null) {
            builder.append(", last_resource_version=").append(last_resource_version);
        }
        // An empty list is left out of the text, in the same way as a null scalar field.
        if (!updated_cards.isEmpty()) {
            builder.append(", updated_cards=").append(updated_cards);
        }
        return builder.replace(0, 2, "GetUpdatedCardPackageByCardNameResponse{").append('}').toString();
    }

    static {
        ADAPTER = new GetUpdatedCardPackageByCardNameResponseAdapter();
    }

    /**
     * There is no setter for updated_cards, so callers add to the public list directly, as decode
     * does.
     */
    public static final class GetUpdatedCardPackageByCardNameResponseBuilder extends Message.Builder<GetUpdatedCardPackageByCardNameResponse,GetUpdatedCardPackageByCardNameResponseBuilder>
    {
        public Integer ret_code;

        public String err_msg;

        public String last_resource_version;

        public List<VlCard> updated_cards;

        public GetUpdatedCardPackageByCardNameResponseBuilder()
        {
            // Starts with an empty editable list, so code that adds to updated_cards never meets
            // null.
            updated_cards = Internal.newMutableList();
        }

        public GetUpdatedCardPackageByCardNameResponseBuilder setRetCode(Integer ret_code)
        {
            this.ret_code = ret_code;
            return this;
        }

        public GetUpdatedCardPackageByCardNameResponseBuilder setErrMsg(String err_msg)
        {
            this.err_msg = err_msg;
            return this;
        }

        public GetUpdatedCardPackageByCardNameResponseBuilder setLastResourceVersion(String last_resource_version)
        {
            this.last_resource_version = last_resource_version;
            return this;
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse build()
        {
            // The immutable copy happens in the constructor, so the Builder can be changed and
            // built again without affecting messages already built.
            return new GetUpdatedCardPackageByCardNameResponse(ret_code, err_msg, last_resource_version, updated_cards, super.buildUnknownFields());
        }
    }

    public static final class GetUpdatedCardPackageByCardNameResponseAdapter extends ProtoAdapter<GetUpdatedCardPackageByCardNameResponse> {
        public GetUpdatedCardPackageByCardNameResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedCardPackageByCardNameResponse.class);
        }

        @Override
        public int encodedSize(GetUpdatedCardPackageByCardNameResponse value) {
            // A non-null ret_code is always written, even when it is 0: that costs 2 bytes, key 8
            // ((1 << 3) | 0) and a one-byte varint 0.
            return (value.ret_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code) : 0)
                + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                + (value.last_resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.last_resource_version) : 0)
                + VlCard.ADAPTER.asRepeated().encodedSizeWithTag(4, value.updated_cards)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpdatedCardPackageByCardNameResponse value) throws IOException {
            if (value.ret_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
            }
            if (value.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            }
            if (value.last_resource_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.last_resource_version);
            }
            // Writes one tag-4 length-delimited record per card, in list order, and nothing for an
            // empty list.
            VlCard.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.updated_cards);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse decode(ProtoReader reader) throws IOException {
            GetUpdatedCardPackageByCardNameResponseBuilder builder = new GetUpdatedCardPackageByCardNameResponseBuilder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setRetCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setErrMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setLastResourceVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each occurrence of tag 4 carries one card, so a list of three cards
                        // shows up as three tag-4 records that are appended one after another.
                        builder.updated_cards.add(VlCard.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag, including one from a newer schema, is kept with its raw
                        // wire type so that encode writes it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Paired with the token from beginMessage, so the reader can check that it stopped
            // exactly at the end of this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse redact(GetUpdatedCardPackageByCardNameResponse value) {
            GetUpdatedCardPackageByCardNameResponseBuilder builder = value.newBuilder();
            // Replaces each card in the Builder's copied list with VlCard.ADAPTER.redact of that
            // card; the scalar fields are kept unchanged, and the unknown fields are dropped on
            // the next line.
            Internal.redactElements(builder.updated_cards, VlCard.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
