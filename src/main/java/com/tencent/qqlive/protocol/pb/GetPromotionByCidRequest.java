/*
 * Holds one immutable protobuf request with several string fields, a string-to-string map and a
 * list of UserAction messages, and converts it to and from the wire format through the Wire
 * library. The static PB_ names give the package, service and method this request goes with. The
 * ADAPTER encodes each field under its tag and decodes into a Builder, whose build() passes
 * everything to the constructor. The constructor freezes the map and list, so the collections held
 * by a message are never null and can't be changed. newBuilder() hands back mutable copies, and
 * redact() uses them to redact each user action and drop unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class GetPromotionByCidRequest extends Message<GetPromotionByCidRequest, GetPromotionByCidRequest.Builder> {
    public static final ProtoAdapter<GetPromotionByCidRequest> ADAPTER = new ProtoAdapter_GetPromotionByCidRequest();

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "FlowPoolActivity";

    public static final String PB_METHOD_NAME = "GetPromotionByCid";

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PAGETYPE = "";

    public static final String DEFAULT_UNIQUEID = "";

    public static final String DEFAULT_LID = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_CALLFROM = "";

    public static final String DEFAULT_REFER = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pageType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uniqueId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String callFrom;

    /**
     * As a protobuf map field, each entry travels as a separate tag-6 record holding one string
     * key and one string value.
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> requestContext;

    /**
     * Repeated field, in which each element is written as its own tag-7 record in list order.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.UserAction#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UserAction> userActions;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String refer;

    public GetPromotionByCidRequest(String pageType, String uniqueId, String lid, String cid, String callFrom, Map<String, String> requestContext, List<UserAction> userActions, String refer) {
        this(pageType, uniqueId, lid, cid, callFrom, requestContext, userActions, refer, ByteString.EMPTY);
    }

    /**
     * Unlike the strings, the map and list go through Internal.immutableCopyOf, which rejects a
     * null collection and stores a read-only copy. Later changes to the builder's map or list
     * therefore don't reach the message.
     */
    public GetPromotionByCidRequest(String pageType, String uniqueId, String lid, String cid, String callFrom, Map<String, String> requestContext, List<UserAction> userActions, String refer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pageType = pageType;
        this.uniqueId = uniqueId;
        this.lid = lid;
        this.cid = cid;
        this.callFrom = callFrom;
        this.requestContext = Internal.immutableCopyOf("requestContext", requestContext);
        this.userActions = Internal.immutableCopyOf("userActions", userActions);
        this.refer = refer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pageType = pageType;
        builder.uniqueId = uniqueId;
        builder.lid = lid;
        builder.cid = cid;
        builder.callFrom = callFrom;
        // copyOf gives the builder mutable copies, so adding to or editing the builder's
        // collections leaves this message's read-only ones alone.
        builder.requestContext = Internal.copyOf("requestContext", requestContext);
        builder.userActions = Internal.copyOf("userActions", userActions);
        builder.refer = refer;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPromotionByCidRequest)) return false;
        GetPromotionByCidRequest o = (GetPromotionByCidRequest) other;
        // The map and list are compared with plain equals since the constructor keeps them
        // non-null. List order matters here, while map entry order does not.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(pageType, o.pageType)
                && Internal.equals(uniqueId, o.uniqueId)
                && Internal.equals(lid, o.lid)
                && Internal.equals(cid, o.cid)
                && Internal.equals(callFrom, o.callFrom)
                && requestContext.equals(o.requestContext)
                && userActions.equals(o.userActions)
                && Internal.equals(refer, o.refer);
    }

    @Override
    public int hashCode() {
        // Cached the same way as the other messages, with 0 meaning not yet computed. Empty
        // collections still add their own hash: 0 for an empty map and 1 for an empty list.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pageType != null ? pageType.hashCode() : 0);
            result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
            result = result * 37 + (lid != null ? lid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (callFrom != null ? callFrom.hashCode() : 0);
            result = result * 37 + requestContext.hashCode();
            result = result * 37 + userActions.hashCode();
            result = result * 37 + (refer != null ? refer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pageType != null) builder.append(", pageType=").append(pageType);
        if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
        if (lid != null) builder.append(", lid=").append(lid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (callFrom != null) builder.append(", callFrom=").append(callFrom);
        // The collections are never null, so emptiness decides whether they appear. An empty map
        // or list is left out, just like a null string.
        if (!requestContext.isEmpty()) builder.append(", requestContext=").append(requestContext);
        if (!userActions.isEmpty()) builder.append(", userActions=").append(userActions);
        if (refer != null) builder.append(", refer=").append(refer);
        return builder.replace(0, 2, "GetPromotionByCidRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPromotionByCidRequest, Builder> {
        public String pageType;

        public String uniqueId;

        public String lid;

        public String cid;

        public String callFrom;

        public Map<String, String> requestContext;

        public List<UserAction> userActions;

        public String refer;

        /**
         * Starts with empty mutable collections so decode can putAll and add into them directly
         * without null checks.
         */
        public Builder() {
            requestContext = Internal.newMutableMap();
            userActions = Internal.newMutableList();
        }

        public Builder pageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder callFrom(String callFrom) {
            this.callFrom = callFrom;
            return this;
        }

        /**
         * Rejects null elements but keeps the caller's map itself. The copy is made only in
         * build(), so changes the caller makes before then still show up in the message.
         */
        public Builder requestContext(Map<String, String> requestContext) {
            Internal.checkElementsNotNull(requestContext);
            this.requestContext = requestContext;
            return this;
        }

        /**
         * Same rule as requestContext: null elements are rejected, and the list is held by
         * reference until build().
         */
        public Builder userActions(List<UserAction> userActions) {
            Internal.checkElementsNotNull(userActions);
            this.userActions = userActions;
            return this;
        }

        public Builder refer(String refer) {
            this.refer = refer;
            return this;
        }

        @Override
        public GetPromotionByCidRequest build() {
            // build goes through the constructor, so a null map or list placed in the public
            // builder fields is rejected there.
            return new GetPromotionByCidRequest(pageType, uniqueId, lid, cid, callFrom, requestContext, userActions, refer, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetPromotionByCidRequest extends ProtoAdapter<GetPromotionByCidRequest> {
        /**
         * Map adapter built once per adapter instance and reused for sizing, encoding and decoding
         * tag 6.
         */
        private final ProtoAdapter<Map<String, String>> requestContext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_GetPromotionByCidRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPromotionByCidRequest.class);
        }

        @Override
        public int encodedSize(GetPromotionByCidRequest value) {
            // There are no null checks for tags 6 and 7 since the collections are never null, and
            // an empty map or list adds 0 bytes. The total must match what encode writes,
            // including the raw unknown-field bytes.
            return (value.pageType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.pageType) : 0)
                    + (value.uniqueId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uniqueId) : 0)
                    + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lid) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cid) : 0)
                    + (value.callFrom != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.callFrom) : 0)
                    + requestContext.encodedSizeWithTag(6, value.requestContext)
                    + UserAction.ADAPTER.asRepeated().encodedSizeWithTag(7, value.userActions)
                    + (value.refer != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.refer) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPromotionByCidRequest value) throws IOException {
            if (value.pageType != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pageType);
            if (value.uniqueId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uniqueId);
            if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lid);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cid);
            if (value.callFrom != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.callFrom);
            // Writes one tag-6 record per map entry and one tag-7 record per list element. The
            // unknown fields follow last, as stored.
            requestContext.encodeWithTag(writer, 6, value.requestContext);
            UserAction.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.userActions);
            if (value.refer != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.refer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPromotionByCidRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with this token, and nextTag returns -1
            // at the end of the message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.pageType(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.uniqueId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.lid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.cid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.callFrom(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 record decodes to a map holding that record's entry, which is
                        // merged in. A key seen twice keeps the later value.
                        builder.requestContext.putAll(requestContext.decode(reader));
                        break;
                    case 7:
                        // Each tag-7 record appends one UserAction, so elements come back in the
                        // order they were written.
                        builder.userActions.add(UserAction.ADAPTER.decode(reader));
                        break;
                    case 8:
                        // As with the other strings, a repeated tag 8 overwrites the earlier
                        // value.
                        builder.refer(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field, so it is written back on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetPromotionByCidRequest redact(GetPromotionByCidRequest value) {
            Builder builder = value.newBuilder();
            // Each UserAction is replaced in the builder's copy of the list by its redacted form.
            // The strings and the map keep their values, and unknown fields are dropped.
            Internal.redactElements(builder.userActions, UserAction.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
