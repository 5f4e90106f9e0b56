/*
 * Carries a protobuf message made of two flags, two integer counts, a 64-bit value and a repeated
 * list of VideoCouponInfo entries, and converts it to and from the protobuf wire format through
 * Wire. The Builder collects values, set either by callers or tag by tag by the nested adapter's
 * decode, and build() turns them into an immutable message; newBuilder() goes the other way so a
 * copy can be edited. The adapter's encodedSize and encode must cover the same fields under the
 * same tags, because the size becomes the length prefix when this message is nested in another.
 * Unset scalars stay null rather than taking the DEFAULT_ values, and tags the code doesn't
 * recognise are kept as unknown fields and written back out on encode.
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

public final class UserVideoCouponInfoResponse extends Message<UserVideoCouponInfoResponse, UserVideoCouponInfoResponse.Builder> {
    /**
     * Single shared codec; every instance passes it to the Message base in its constructor, so the
     * base class's serialisation goes through the nested adapter below.
     */
    public static final ProtoAdapter<UserVideoCouponInfoResponse> ADAPTER = new ProtoAdapter_UserVideoCouponInfoResponse();

    /**
     * Proto default values for the scalar fields; the constructor does not substitute them, so an
     * unset field remains null on the message.
     */
    public static final Boolean DEFAULT_GET_COUPON_BEFORE = Boolean.FALSE;

    public static final Integer DEFAULT_VALID_COUPON_NUM = 0;
    public static final Integer DEFAULT_VALID_CID_NUM = 0;

    public static final Long DEFAULT_MINIMUM_VALID_COUPON_TIME = 0L;

    public static final Boolean DEFAULT_IS_OBTAIN_PERIOD = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean get_coupon_before;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer valid_coupon_num;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer valid_cid_num;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long minimum_valid_coupon_time;

    /**
     * Holds one entry per tag-5 record on the wire; after construction it is never null, only
     * empty when no entries were set.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.VideoCouponInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VideoCouponInfo> video_coupon_list;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_obtain_period;

    /**
     * For messages built in code with no unknown fields to carry.
     */
    public UserVideoCouponInfoResponse(Boolean get_coupon_before, Integer valid_coupon_num, Integer valid_cid_num, Long minimum_valid_coupon_time, List<VideoCouponInfo> video_coupon_list, Boolean is_obtain_period) {
        this(get_coupon_before, valid_coupon_num, valid_cid_num, minimum_valid_coupon_time, video_coupon_list, is_obtain_period, ByteString.EMPTY);
    }

    /**
     * Builder.build() and decode reach the message through this constructor, passing along
     * whatever unknown fields were collected.
     */
    public UserVideoCouponInfoResponse(Boolean get_coupon_before, Integer valid_coupon_num, Integer valid_cid_num, Long minimum_valid_coupon_time, List<VideoCouponInfo> video_coupon_list, Boolean is_obtain_period, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.get_coupon_before = get_coupon_before;
        this.valid_coupon_num = valid_coupon_num;
        this.valid_cid_num = valid_cid_num;
        this.minimum_valid_coupon_time = minimum_valid_coupon_time;
        // The message keeps its own immutable copy, so later changes to the builder's list do not
        // reach a built message.
        this.video_coupon_list = Internal.immutableCopyOf("video_coupon_list", video_coupon_list);
        this.is_obtain_period = is_obtain_period;
    }

    public boolean equals(Object other) {
        // Identity short-cut before the field-by-field comparison.
        if (other == this) {
            return true;
        } else if (!(other instanceof UserVideoCouponInfoResponse)) {
            return false;
        } else {
            UserVideoCouponInfoResponse response = (UserVideoCouponInfoResponse) other;
            // Any single mismatch gives false; unknown fields count too, so two messages with the
            // same known values but different extra bytes are unequal. Scalars go through
            // Internal.equals because they may be null, while the list is compared directly since
            // the constructor always sets it.
            return !this.unknownFields().equals(response.unknownFields()) || !Internal.equals(this.get_coupon_before, response.get_coupon_before) || !Internal.equals(this.valid_coupon_num, response.valid_coupon_num) || !Internal.equals(this.valid_cid_num, response.valid_cid_num) || !Internal.equals(this.minimum_valid_coupon_time, response.minimum_valid_coupon_time) || !this.video_coupon_list.equals(response.video_coupon_list) || !Internal.equals(this.is_obtain_period, response.is_obtain_period) ? false : true;

        }
    }

    public int hashCode() {
        // The hash is cached in the base-class field; zero means not yet computed, so a message
        // whose real hash is zero recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            Boolean getCouponBefore = this.get_coupon_before;
            byte zero = 0;
            int partial;
            if (getCouponBefore != null) {
                partial = getCouponBefore.hashCode();
            } else {
                partial = 0;
            }

            // Each step multiplies the running total by 37 and adds the next field's hash, with
            // null adding 0, in the fixed order unknown fields, tags 1 to 6.
            partial = (result + partial) * 37;
            Integer validCouponNum = this.valid_coupon_num;
            if (validCouponNum != null) {
                partial += validCouponNum.hashCode();
            } else {
                partial += 0;
            }

            partial *= 37;
            Integer validCidNum = this.valid_cid_num;
            if (validCidNum != null) {
                partial += validCidNum.hashCode();
            } else {
                partial += 0;
            }

            partial *= 37;
            Long minimumValidCouponTime = this.minimum_valid_coupon_time;
            if (minimumValidCouponTime != null) {
                partial += minimumValidCouponTime.hashCode();
            } else {
                partial += 0;
            }

            // The list's hash is folded in directly because the list is never null.
            result = (partial * 37 + this.video_coupon_list.hashCode()) * 37;
            Boolean isObtainPeriod = this.is_obtain_period;
            // Reset to zero so that a null is_obtain_period contributes nothing to the final sum.
            partial = zero;
            if (isObtainPeriod != null) {
                partial = isObtainPeriod.hashCode();
            }

            result += partial;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; the first two characters are
        // replaced with the class name afterwards.
        if (this.get_coupon_before != null) {
            builder.append(", get_coupon_before=");
            builder.append(this.get_coupon_before);
        }

        if (this.valid_coupon_num != null) {
            builder.append(", valid_coupon_num=");
            builder.append(this.valid_coupon_num);
        }

        if (this.valid_cid_num != null) {
            builder.append(", valid_cid_num=");
            builder.append(this.valid_cid_num);
        }

        if (this.minimum_valid_coupon_time != null) {
            builder.append(", minimum_valid_coupon_time=");
            builder.append(this.minimum_valid_coupon_time);
        }

        // An empty list is left out, just as null scalars are.
        if (!this.video_coupon_list.isEmpty()) {
            builder.append(", video_coupon_list=");
            builder.append(this.video_coupon_list);
        }

        if (this.is_obtain_period != null) {
            builder.append(", is_obtain_period=");
            builder.append(this.is_obtain_period);
        }

        // Swaps the leading ", " for the opening text. With no fields set the builder is empty;
        // replace clamps the end index, so the result is still "UserVideoCouponInfoResponse{}".
        StringBuilder result = builder.replace(0, 2, "UserVideoCouponInfoResponse{");
        result.append('}');
        return result.toString();
    }

    public UserVideoCouponInfoResponse.Builder newBuilder() {
        UserVideoCouponInfoResponse.Builder builder = new UserVideoCouponInfoResponse.Builder();
        builder.get_coupon_before = this.get_coupon_before;
        builder.valid_coupon_num = this.valid_coupon_num;
        builder.valid_cid_num = this.valid_cid_num;
        builder.minimum_valid_coupon_time = this.minimum_valid_coupon_time;
        // Gives the builder a mutable copy so edits through the builder cannot change this
        // immutable message.
        builder.video_coupon_list = Internal.copyOf("video_coupon_list", this.video_coupon_list);
        builder.is_obtain_period = this.is_obtain_period;
        // Unknown fields are carried across, so a decode/edit/encode round trip keeps bytes this
        // code doesn't recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_UserVideoCouponInfoResponse extends ProtoAdapter<UserVideoCouponInfoResponse> {
        public ProtoAdapter_UserVideoCouponInfoResponse() {
            // Messages are length-delimited on the wire when nested inside other messages.
            super(FieldEncoding.LENGTH_DELIMITED, UserVideoCouponInfoResponse.class);
        }

        public UserVideoCouponInfoResponse decode(ProtoReader reader) throws IOException {
            UserVideoCouponInfoResponse.Builder builder = new UserVideoCouponInfoResponse.Builder();

            // The token from beginMessage must be passed back to endMessage, which closes this
            // message's bounds in the reader.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 signals the end of this message's bytes; only then is the message
                // built and returned.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Scalar tags call setters, so if a tag repeats on the wire, the last value read
                // wins.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    if (tag != 6) {
                                        // The field's encoding is peeked before it is read so the
                                        // raw value can be decoded and stored with its tag and
                                        // re-emitted unchanged on encode.
                                        FieldEncoding encoding = reader.peekFieldEncoding();
                                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                                    } else {
                                        builder.is_obtain_period(ProtoAdapter.BOOL.decode(reader));
                                    }
                                } else {
                                    // Each tag-5 record adds one element, appended in wire order.
                                    builder.video_coupon_list.add(VideoCouponInfo.ADAPTER.decode(reader));
                                }
                            } else {
                                builder.minimum_valid_coupon_time(ProtoAdapter.INT64.decode(reader));
                            }
                        } else {
                            builder.valid_cid_num(ProtoAdapter.INT32.decode(reader));
                        }
                    } else {
                        builder.valid_coupon_num(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.get_coupon_before(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        /**
         * Sums the tagged size of each non-null scalar, the repeated list, and the raw
         * unknown-field bytes. For example, with only get_coupon_before=true set and no list or
         * unknown fields, the result is 1 key byte plus 1 value byte, so 2.
         */
        public int encodedSize(UserVideoCouponInfoResponse response) {
            Boolean getCouponBefore = response.get_coupon_before;
            byte zero = 0;
            int size;
            if (getCouponBefore != null) {
                size = ProtoAdapter.BOOL.encodedSizeWithTag(1, getCouponBefore);
            } else {
                size = 0;
            }

            Integer validCouponNum = response.valid_coupon_num;
            int fieldSize;
            if (validCouponNum != null) {
                fieldSize = ProtoAdapter.INT32.encodedSizeWithTag(2, validCouponNum);
            } else {
                fieldSize = 0;
            }

            size += fieldSize;
            Integer validCidNum = response.valid_cid_num;
            if (validCidNum != null) {
                // The tag-3 size is held in fieldSize and added to size inside the tag-4 branch
                // below, so both branches include it.
                fieldSize = ProtoAdapter.INT32.encodedSizeWithTag(3, validCidNum);
            } else {
                fieldSize = 0;
            }

            Long minimumValidCouponTime = response.minimum_valid_coupon_time;
            if (minimumValidCouponTime != null) {
                size = size + fieldSize + ProtoAdapter.INT64.encodedSizeWithTag(4, minimumValidCouponTime);
            } else {
                size += fieldSize;
            }

            int listSize = VideoCouponInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, response.video_coupon_list);
            Boolean isObtainPeriod = response.is_obtain_period;
            fieldSize = zero;
            if (isObtainPeriod != null) {
                fieldSize = ProtoAdapter.BOOL.encodedSizeWithTag(6, isObtainPeriod);
            }

            // Must equal the number of bytes encode writes, since this value is used as the length
            // prefix.
            return size + listSize + fieldSize + response.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 6, skipping null scalars, then appends the unknown
         * fields.
         */
        public void encode(ProtoWriter writer, UserVideoCouponInfoResponse response) throws IOException {
            Boolean boolValue = response.get_coupon_before;
            if (boolValue != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, boolValue);
            }

            Integer intValue = response.valid_coupon_num;
            if (intValue != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, intValue);
            }

            intValue = response.valid_cid_num;
            if (intValue != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, intValue);
            }

            Long longValue = response.minimum_valid_coupon_time;
            if (longValue != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, longValue);
            }

            // The list is always passed; an empty list writes no bytes.
            VideoCouponInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, response.video_coupon_list);
            boolValue = response.is_obtain_period;
            if (boolValue != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, boolValue);
            }

            // Unknown fields are written back as the raw bytes captured during decode.
            writer.writeBytes(response.unknownFields());
        }

        /**
         * Redacts each list entry with VideoCouponInfo's own adapter and drops unknown fields; the
         * scalar fields are kept unchanged.
         */
        public UserVideoCouponInfoResponse redact(UserVideoCouponInfoResponse response) {
            UserVideoCouponInfoResponse.Builder builder = response.newBuilder();
            Internal.redactElements(builder.video_coupon_list, VideoCouponInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message: its fields are public and may be set directly or through
     * the chained setters, and build() may be called more than once.
     */
    public static final class Builder extends Message.Builder<UserVideoCouponInfoResponse, UserVideoCouponInfoResponse.Builder> {
        public Boolean get_coupon_before;

        public Boolean is_obtain_period;

        public Long minimum_valid_coupon_time;

        public Integer valid_cid_num;

        public Integer valid_coupon_num;

        public List<VideoCouponInfo> video_coupon_list;

        public Builder() {
            // Starts with an empty mutable list so decode can append tag-5 entries without calling
            // a setter first.
            this.video_coupon_list = Internal.newMutableList();
        }

        public UserVideoCouponInfoResponse build() {
            // Builds from the current field values plus the unknown fields added to this builder
            // so far.
            return new UserVideoCouponInfoResponse(this.get_coupon_before, this.valid_coupon_num, this.valid_cid_num, this.minimum_valid_coupon_time, this.video_coupon_list, this.is_obtain_period, super.buildUnknownFields());
        }

        /**
         * Setters store the value as given, null included, and return this for chaining.
         */
        public UserVideoCouponInfoResponse.Builder get_coupon_before(Boolean get_coupon_before) {
            this.get_coupon_before = get_coupon_before;
            return this;
        }

        public UserVideoCouponInfoResponse.Builder is_obtain_period(Boolean is_obtain_period) {
            this.is_obtain_period = is_obtain_period;
            return this;
        }

        public UserVideoCouponInfoResponse.Builder minimum_valid_coupon_time(Long minimum_valid_coupon_time) {
            this.minimum_valid_coupon_time = minimum_valid_coupon_time;
            return this;
        }

        public UserVideoCouponInfoResponse.Builder valid_cid_num(Integer valid_cid_num) {
            this.valid_cid_num = valid_cid_num;
            return this;
        }

        public UserVideoCouponInfoResponse.Builder valid_coupon_num(Integer valid_coupon_num) {
            this.valid_coupon_num = valid_coupon_num;
            return this;
        }

        public UserVideoCouponInfoResponse.Builder video_coupon_list(List<VideoCouponInfo> video_coupon_list) {
            // Rejects lists that contain null elements; the caller's list is then held directly,
            // so changes the caller makes to it afterwards are seen by a later build().
            Internal.checkElementsNotNull(video_coupon_list);
            this.video_coupon_list = video_coupon_list;
            return this;
        }
    }
}
