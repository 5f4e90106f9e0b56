/*
 * A protobuf message built on the Wire runtime, carrying two optional int32 states (tags 1 and 2)
 * and a repeated list of AlbumList entries (tag 3). The nested adapter turns wire bytes into a
 * message by filling a Builder field by field and then calling build(). It turns a message into
 * bytes by writing tags 1, 2 and 3 and then any preserved unknown fields. Instances are immutable,
 * and newBuilder hands out a mutable copy of the list. The hash code is computed lazily and
 * cached.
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

public final class QueryAlbumListResponse extends Message<QueryAlbumListResponse, QueryAlbumListResponse.Builder> {
    /**
     * The shared codec; the constructor passes it to the base class, so serialization of every
     * instance goes through it.
     */
    public static final ProtoAdapter<QueryAlbumListResponse> ADAPTER = new ProtoAdapter_QueryAlbumListResponse();
    /**
     * Neither decode nor build applies these defaults; a field that is absent on the wire stays
     * null.
     */
    public static final Integer DEFAULT_ALBUMSTATE = 0;
    public static final Integer DEFAULT_CHASING_ALBUM_STATE = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AlbumList#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<AlbumList> album_list;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer albumState;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer chasing_album_state;

    public QueryAlbumListResponse(Integer albumState, Integer chasingAlbumState, List<AlbumList> albumList) {
        this(albumState, chasingAlbumState, albumList, ByteString.EMPTY);
    }

    /**
     * immutableCopyOf stores an unmodifiable copy, so later changes to the caller's list do not
     * reach the message.
     */
    public QueryAlbumListResponse(Integer albumState, Integer chasingAlbumState, List<AlbumList> albumList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.albumState = albumState;
        this.chasing_album_state = chasingAlbumState;
        this.album_list = Internal.immutableCopyOf("album_list", albumList);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof QueryAlbumListResponse)) {
            return false;
        } else {
            QueryAlbumListResponse response = (QueryAlbumListResponse) other;
            boolean result;
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different unknown bytes are unequal. Internal.equals treats two nulls as equal.
            if (this.unknownFields().equals(response.unknownFields()) && Internal.equals(this.albumState, response.albumState) && Internal.equals(this.chasing_album_state, response.chasing_album_state) && this.album_list.equals(response.album_list)) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        // A cached value of 0 means not yet computed; a hash that really is 0 is recomputed on
        // each call.
        int fieldHash = this.hashCode;
        int result = fieldHash;
        if (fieldHash == 0) {
            result = this.unknownFields().hashCode();
            Integer value = this.albumState;
            int zero = 0;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            // Folds each field in with factor 37. With unknown-field hash u, albumState 5,
            // chasing_album_state 7 and list hash L, the result is ((u*37+5)*37+7)*37+L.
            fieldHash = (result * 37 + fieldHash) * 37;
            value = this.chasing_album_state;
            // result is reused to hold the chasing_album_state hash, which stays 0 when that field
            // is null.
            result = zero;
            if (value != null) {
                result = value.hashCode();
            }

            result = ((fieldHash + result) * 37 + this.album_list.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ". replace(0, 2, ...) then swaps the
        // first separator for the class name, so albumState=1 alone gives
        // "QueryAlbumListResponse{albumState=1}". With nothing set, the end index is clamped to
        // the empty length, giving "QueryAlbumListResponse{}".
        if (this.albumState != null) {
            builder.append(", albumState=");
            builder.append(this.albumState);
        }

        if (this.chasing_album_state != null) {
            builder.append(", chasing_album_state=");
            builder.append(this.chasing_album_state);
        }

        if (!this.album_list.isEmpty()) {
            builder.append(", album_list=");
            builder.append(this.album_list);
        }

        StringBuilder replaced = builder.replace(0, 2, "QueryAlbumListResponse{");
        replaced.append('}');
        return replaced.toString();
    }

    public QueryAlbumListResponse.Builder newBuilder() {
        QueryAlbumListResponse.Builder builder = new QueryAlbumListResponse.Builder();
        builder.albumState = this.albumState;
        builder.chasing_album_state = this.chasing_album_state;
        // copyOf gives the builder its own mutable list, so edits made through the builder leave
        // this message unchanged.
        builder.album_list = Internal.copyOf("album_list", this.album_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_QueryAlbumListResponse extends ProtoAdapter<QueryAlbumListResponse> {
        public ProtoAdapter_QueryAlbumListResponse() {
            // Length-delimited, because the message is framed by its byte length when nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, QueryAlbumListResponse.class);
        }

        public int encodedSize(QueryAlbumListResponse response) {
            Integer value = response.albumState;
            int chasingSize = 0;
            int albumStateSize;
            if (value != null) {
                albumStateSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value);
            } else {
                albumStateSize = 0;
            }

            value = response.chasing_album_state;
            if (value != null) {
                chasingSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value);
            }

            // Null scalars add nothing to the total, and an empty list adds nothing for tag 3.
            return response.unknownFields().size() + (albumStateSize + chasingSize) + AlbumList.ADAPTER.asRepeated().encodedSizeWithTag(3, response.album_list);
        }

        public QueryAlbumListResponse decode(ProtoReader reader) throws IOException {
            QueryAlbumListResponse.Builder builder = new QueryAlbumListResponse.Builder();
            // The token from beginMessage must be handed back to endMessage before returning, so
            // the reader can check that the message's bytes were consumed.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Unrecognised tags are kept with their original encoding, so encoding
                            // the result again preserves them.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        } else {
                            // Each tag-3 occurrence appends one element in wire order. A repeated
                            // tag 1 or 2 instead overwrites the earlier value, so the last one
                            // wins.
                            builder.album_list.add(AlbumList.ADAPTER.decode(reader));
                        }
                    } else {
                        builder.chasing_album_state(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.albumState(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        public QueryAlbumListResponse redact(QueryAlbumListResponse response) {
            QueryAlbumListResponse.Builder builder = response.newBuilder();
            // Each list element is replaced by its own redacted form, and unknown fields are
            // dropped; the two int32 states are kept as they are.
            Internal.redactElements(builder.album_list, AlbumList.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, QueryAlbumListResponse response) throws IOException {
            Integer value = response.albumState;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value);
            }

            value = response.chasing_album_state;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value);
            }

            // Writes one tag-3 record per element. Unknown fields go last, after all known tags.
            AlbumList.ADAPTER.asRepeated().encodeWithTag(writer, 3, response.album_list);
            writer.writeBytes(response.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<QueryAlbumListResponse, QueryAlbumListResponse.Builder> {
        public List<AlbumList> album_list;
        public Integer albumState;
        public Integer chasing_album_state;

        public Builder() {
            // Starts non-null and empty so that decode can append to it directly.
            this.album_list = Internal.newMutableList();
        }

        public QueryAlbumListResponse.Builder album_list(List<AlbumList> albumList) {
            // Rejects lists containing null elements. The list is kept by reference here; build
            // makes the immutable copy.
            Internal.checkElementsNotNull(albumList);
            this.album_list = albumList;
            return this;
        }

        public QueryAlbumListResponse.Builder albumState(Integer albumState) {
            this.albumState = albumState;
            return this;
        }

        public QueryAlbumListResponse build() {
            // Because the constructor copies the list, the builder can be changed or reused after
            // build without affecting the returned message.
            return new QueryAlbumListResponse(this.albumState, this.chasing_album_state, this.album_list, super.buildUnknownFields());
        }

        public QueryAlbumListResponse.Builder chasing_album_state(Integer chasingAlbumState) {
            this.chasing_album_state = chasingAlbumState;
            return this;
        }
    }
}
