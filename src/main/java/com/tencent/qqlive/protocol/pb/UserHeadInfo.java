/*
 * Defines an immutable protobuf message on the Wire runtime with fifteen fields: two strings,
 * seven single nested messages, four repeated lists and two maps keyed by int32. The nested
 * Builder collects values, and its build passes them to the full constructor, which turns the
 * lists and maps into immutable collections and keeps any unknown wire bytes. The nested adapter
 * decodes by reading tags into a fresh Builder, and encodes in tag order 1 to 15, followed by the
 * saved unknown bytes. hashCode caches its result in the inherited hashCode field, and redact
 * works through newBuilder to return a stripped copy.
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

public final class UserHeadInfo extends Message<UserHeadInfo, UserHeadInfo.Builder> {
    /**
     * The one adapter for this type. The constructor passes it to the Message superclass, and the
     * WireField annotations of other messages refer to it by the name "UserHeadInfo#ADAPTER".
     * Building it runs the adapter's constructor, which reads Operation.ADAPTER and
     * SingleCellReportMap.ADAPTER, so those classes are initialised along with this one.
     */
    public static final ProtoAdapter<UserHeadInfo> ADAPTER = new ProtoAdapter_UserHeadInfo();

    public static final String DEFAULT_HEAD_BG_URL = "";

    public static final String DEFAULT_USER_INTRODUCE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared in alphabetical order, not tag order. The wire number of each field is
     * the tag in its annotation, and it must match the case labels in decode and the numbers
     * passed to encodeWithTag and encodedSizeWithTag. A singular field that is absent on the wire
     * stays null here.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserAuthInfo#ADAPTER",
            tag = 5
    )
    public final UserAuthInfo auth_info;

    /**
     * A repeated field: each element is written as its own tag-14 entry, and decode appends one
     * element for each entry it meets. The list is never null on a built message, and an empty
     * list puts nothing on the wire.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserAuthInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 14
    )
    public final List<UserAuthInfo> auth_info_list;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CarouselPoster#ADAPTER",
            tag = 10
    )
    public final CarouselPoster carousel_poster;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CreatorDetailInfo#ADAPTER",
            tag = 8
    )
    public final CreatorDetailInfo detail_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String head_bg_url;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CarouselPoster#ADAPTER",
            tag = 15
    )
    public final CarouselPoster live_shop_poster;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.NavigationButtonInfo#ADAPTER",
            tag = 13
    )
    public final NavigationButtonInfo medal_button_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagTextList#ADAPTER",
            tag = 11
    )
    public final ImageTagTextList medal_list;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.NavigationButtonInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 9
    )
    public final List<NavigationButtonInfo> navigation_button_list;

    /**
     * A map field: keys use the INT32 adapter and values use Operation.ADAPTER. Each entry goes on
     * the wire as a separate tag-6 record holding a key and a value. Like the lists, it is never
     * null on a built message.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Map<Integer, Operation> operation_map;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.NumberTagText#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 12
    )
    public final List<NumberTagText> relation_tag_detail_list;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.NumberTagText#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<NumberTagText> relation_tag_list;

    /**
     * Same map layout as operation_map, under tag 7, with SingleCellReportMap values.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SingleCellReportMap#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Map<Integer, SingleCellReportMap> report_dict_map;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            tag = 1
    )
    public final UserInfo user_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String user_introduce;

    /**
     * Convenience constructor for callers with no unknown fields. It delegates with
     * ByteString.EMPTY, so equals and hashCode see the same unknown-field value as a message
     * decoded from bytes that held only known tags.
     */
    public UserHeadInfo(UserInfo user_info, String user_introduce, String head_bg_url, List<NumberTagText> relation_tag_list, UserAuthInfo auth_info, Map<Integer, Operation> operation_map, Map<Integer, SingleCellReportMap> report_dict_map, CreatorDetailInfo detail_info, List<NavigationButtonInfo> navigation_button_list, CarouselPoster carousel_poster, ImageTagTextList medal_list, List<NumberTagText> relation_tag_detail_list, NavigationButtonInfo medal_button_info, List<UserAuthInfo> auth_info_list, CarouselPoster live_shop_poster) {
        this(user_info, user_introduce, head_bg_url, relation_tag_list, auth_info, operation_map, report_dict_map, detail_info, navigation_button_list, carousel_poster, medal_list, relation_tag_detail_list, medal_button_info, auth_info_list, live_shop_poster, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. The unknownFields bytes go to the Message superclass
     * and come back from unknownFields(). The order of the fifteen parameters here, in build and
     * in the shorter constructor must stay the same, because several neighbouring parameters share
     * a type and a swap would still compile.
     */
    public UserHeadInfo(UserInfo user_info, String user_introduce, String head_bg_url, List<NumberTagText> relation_tag_list, UserAuthInfo auth_info, Map<Integer, Operation> operation_map, Map<Integer, SingleCellReportMap> report_dict_map, CreatorDetailInfo detail_info, List<NavigationButtonInfo> navigation_button_list, CarouselPoster carousel_poster, ImageTagTextList medal_list, List<NumberTagText> relation_tag_detail_list, NavigationButtonInfo medal_button_info, List<UserAuthInfo> auth_info_list, CarouselPoster live_shop_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_info = user_info;
        this.user_introduce = user_introduce;
        this.head_bg_url = head_bg_url;
        // The collection fields pass through Internal.immutableCopyOf. equals, hashCode, toString
        // and the adapter all call methods on them without a null check, so every list and map
        // given here must be non-null.
        this.relation_tag_list = Internal.immutableCopyOf("relation_tag_list", relation_tag_list);
        this.auth_info = auth_info;
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.report_dict_map = Internal.immutableCopyOf("report_dict_map", report_dict_map);
        this.detail_info = detail_info;
        this.navigation_button_list = Internal.immutableCopyOf("navigation_button_list", navigation_button_list);
        this.carousel_poster = carousel_poster;
        this.medal_list = medal_list;
        this.relation_tag_detail_list = Internal.immutableCopyOf("relation_tag_detail_list", relation_tag_detail_list);
        this.medal_button_info = medal_button_info;
        this.auth_info_list = Internal.immutableCopyOf("auth_info_list", auth_info_list);
        this.live_shop_poster = live_shop_poster;
    }

    /**
     * Two messages are equal only when all fifteen fields and their unknown-field bytes match.
     * Lists compare element by element in order, so the same tags in a different order are not
     * equal. Maps compare by entries, whatever their order.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if(other == this) {
            return true;
        } else if(!(other instanceof UserHeadInfo)) {
            return false;
        } else {
            UserHeadInfo that = (UserHeadInfo)other;
            // Singular fields go through Internal.equals, which accepts null on either side. The
            // collections call equals directly, relying on the constructor's guarantee that they
            // are non-null. The chain stops at the first mismatch.
            if(!this.unknownFields().equals(that.unknownFields()) || !Internal.equals(this.user_info, that.user_info) || !Internal.equals(this.user_introduce, that.user_introduce) || !Internal.equals(this.head_bg_url, that.head_bg_url) || !this.relation_tag_list.equals(that.relation_tag_list) || !Internal.equals(this.auth_info, that.auth_info) || !this.operation_map.equals(that.operation_map) || !this.report_dict_map.equals(that.report_dict_map) || !Internal.equals(this.detail_info, that.detail_info) || !this.navigation_button_list.equals(that.navigation_button_list) || !Internal.equals(this.carousel_poster, that.carousel_poster) || !Internal.equals(this.medal_list, that.medal_list) || !this.relation_tag_detail_list.equals(that.relation_tag_detail_list) || !Internal.equals(this.medal_button_info, that.medal_button_info) || !this.auth_info_list.equals(that.auth_info_list) || !Internal.equals(this.live_shop_poster, that.live_shop_poster)) {
                result = false;
            }

            return result;
        }
    }

    /**
     * Computes the hash once and stores it in the hashCode field inherited from Message. This is
     * sound because every field is final and the collections are immutable.
     */
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks "not computed yet". A message whose true hash comes out as 0 is therefore
        // rehashed on every call, with the same result each time.
        if(result == 0) {
            int userInfoHash;
            if(this.user_info != null) {
                userInfoHash = this.user_info.hashCode();
            } else {
                userInfoHash = 0;
            }

            int userIntroduceHash;
            if(this.user_introduce != null) {
                userIntroduceHash = this.user_introduce.hashCode();
            } else {
                userIntroduceHash = 0;
            }

            int headBgUrlHash = 0;
            if(this.head_bg_url != null) {
                headBgUrlHash = this.head_bg_url.hashCode();
            }

            int relationTagListHash = this.relation_tag_list.hashCode();
            int authInfoHash;
            if(this.auth_info != null) {
                authInfoHash = this.auth_info.hashCode();
            } else {
                authInfoHash = 0;
            }

            int operationMapHash = this.operation_map.hashCode();
            int reportDictMapHash = this.report_dict_map.hashCode();
            int detailInfoHash;
            if(this.detail_info != null) {
                detailInfoHash = this.detail_info.hashCode();
            } else {
                detailInfoHash = 0;
            }

            int navigationButtonListHash = this.navigation_button_list.hashCode();
            int carouselPosterHash;
            if(this.carousel_poster != null) {
                carouselPosterHash = this.carousel_poster.hashCode();
            } else {
                carouselPosterHash = 0;
            }

            int medalListHash;
            if(this.medal_list != null) {
                medalListHash = this.medal_list.hashCode();
            } else {
                medalListHash = 0;
            }

            int relationTagDetailListHash = this.relation_tag_detail_list.hashCode();
            int medalButtonInfoHash;
            if(this.medal_button_info != null) {
                medalButtonInfoHash = this.medal_button_info.hashCode();
            } else {
                medalButtonInfoHash = 0;
            }

            int authInfoListHash = this.auth_info_list.hashCode();
            int liveShopPosterHash = 0;
            if(this.live_shop_poster != null) {
                liveShopPosterHash = this.live_shop_poster.hashCode();
            }

            // Folds the hashes in tag order, starting from the unknown-field hash: result = result
            // * 37 + next. For example, with unknown hash U, user_info hash A and user_introduce
            // hash B, the first three steps give U*37*37 + A*37 + B. A null singular field adds 0.
            // The int arithmetic wraps on overflow, which is harmless for a hash.
            result = this.unknownFields().hashCode();
            result = result * 37 + userInfoHash;
            result = result * 37 + userIntroduceHash;
            result = result * 37 + headBgUrlHash;
            result = result * 37 + relationTagListHash;
            result = result * 37 + authInfoHash;
            result = result * 37 + operationMapHash;
            result = result * 37 + reportDictMapHash;
            result = result * 37 + detailInfoHash;
            result = result * 37 + navigationButtonListHash;
            result = result * 37 + carouselPosterHash;
            result = result * 37 + medalListHash;
            result = result * 37 + relationTagDetailListHash;
            result = result * 37 + medalButtonInfoHash;
            result = result * 37 + authInfoListHash;
            result = result * 37 + liveShopPosterHash;
            // Only the finished value is written back, so a reader never sees a partial fold in
            // the cache.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Rebuilds a Builder holding this message's values. Singular nested messages are shared by
     * reference, which is safe because they are immutable messages. Changing the returned builder
     * never changes this message.
     */
    public UserHeadInfo.Builder newBuilder() {
        UserHeadInfo.Builder builder = new UserHeadInfo.Builder();
        builder.user_info = this.user_info;
        builder.user_introduce = this.user_introduce;
        builder.head_bg_url = this.head_bg_url;
        // The builder receives collections from Internal.copyOf rather than the immutable fields
        // themselves. redact later rewrites the elements of these builder collections in place.
        builder.relation_tag_list = Internal.copyOf("relation_tag_list", this.relation_tag_list);
        builder.auth_info = this.auth_info;
        builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
        builder.report_dict_map = Internal.copyOf("report_dict_map", this.report_dict_map);
        builder.detail_info = this.detail_info;
        builder.navigation_button_list = Internal.copyOf("navigation_button_list", this.navigation_button_list);
        builder.carousel_poster = this.carousel_poster;
        builder.medal_list = this.medal_list;
        builder.relation_tag_detail_list = Internal.copyOf("relation_tag_detail_list", this.relation_tag_detail_list);
        builder.medal_button_info = this.medal_button_info;
        builder.auth_info_list = Internal.copyOf("auth_info_list", this.auth_info_list);
        builder.live_shop_poster = this.live_shop_poster;
        // Carries the unknown bytes over, so a builder round trip keeps fields this class does not
        // know about.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Appends only the fields that are set, meaning non-null singular fields and non-empty
     * collections. Each part starts with ", ". An empty string is therefore printed just like an
     * unset one only when it is null. A field holding "" still prints as, for example,
     * "head_bg_url=".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.user_info != null) {
            builder.append(", user_info=").append(this.user_info);
        }

        if(this.user_introduce != null) {
            builder.append(", user_introduce=").append(this.user_introduce);
        }

        if(this.head_bg_url != null) {
            builder.append(", head_bg_url=").append(this.head_bg_url);
        }

        if(!this.relation_tag_list.isEmpty()) {
            builder.append(", relation_tag_list=").append(this.relation_tag_list);
        }

        if(this.auth_info != null) {
            builder.append(", auth_info=").append(this.auth_info);
        }

        if(!this.operation_map.isEmpty()) {
            builder.append(", operation_map=").append(this.operation_map);
        }

        if(!this.report_dict_map.isEmpty()) {
            builder.append(", report_dict_map=").append(this.report_dict_map);
        }

        if(this.detail_info != null) {
            builder.append(", detail_info=").append(this.detail_info);
        }

        if(!this.navigation_button_list.isEmpty()) {
            builder.append(", navigation_button_list=").append(this.navigation_button_list);
        }

        if(this.carousel_poster != null) {
            builder.append(", carousel_poster=").append(this.carousel_poster);
        }

        if(this.medal_list != null) {
            builder.append(", medal_list=").append(this.medal_list);
        }

        if(!this.relation_tag_detail_list.isEmpty()) {
            builder.append(", relation_tag_detail_list=").append(this.relation_tag_detail_list);
        }

        if(this.medal_button_info != null) {
            builder.append(", medal_button_info=").append(this.medal_button_info);
        }

        if(!this.auth_info_list.isEmpty()) {
            builder.append(", auth_info_list=").append(this.auth_info_list);
        }

        if(this.live_shop_poster != null) {
            builder.append(", live_shop_poster=").append(this.live_shop_poster);
        }

        // Replaces the leading ", " of the first part with the class prefix. For example, with
        // only head_bg_url set to x, ", head_bg_url=x" becomes "UserHeadInfo{head_bg_url=x}". When
        // nothing is set the buffer is empty, the end index of replace is clamped to 0, and the
        // result is "UserHeadInfo{}".
        return builder.replace(0, 2, "UserHeadInfo{").append('}').toString();
    }

    /**
     * Wire codec for this message: bytes to object in decode, object to bytes in encode and
     * encodedSize, and a stripped copy in redact. The two map adapters are built once in the
     * constructor and then reused by decode, encode and encodedSize.
     */
    public static final class ProtoAdapter_UserHeadInfo extends ProtoAdapter<UserHeadInfo> {
        private final ProtoAdapter<Map<Integer, Operation>> operation_map;
        private final ProtoAdapter<Map<Integer, SingleCellReportMap>> report_dict_map;

        /**
         * LENGTH_DELIMITED is the wire type used when this message is embedded in another
         * message's field.
         */
        public ProtoAdapter_UserHeadInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserHeadInfo.class);
            ProtoAdapter<Integer> keyAdapter = ProtoAdapter.INT32;
            // Both map adapters share the INT32 key adapter. Each reads and writes one key and
            // value entry per call.
            this.operation_map = ProtoAdapter.newMapAdapter(keyAdapter, Operation.ADAPTER);
            this.report_dict_map = ProtoAdapter.newMapAdapter(keyAdapter, SingleCellReportMap.ADAPTER);
        }

        /**
         * Reads fields in whatever order they arrive into a new Builder, then builds once the
         * message ends. A singular field that appears more than once keeps its last value, because
         * each setter overwrites the previous one.
         */
        public UserHeadInfo decode(ProtoReader reader) throws IOException {
            UserHeadInfo.Builder builder = new UserHeadInfo.Builder();
            // The token from beginMessage must be handed to endMessage for this same message. This
            // lets the reader check that the nested read stopped exactly at this message's
            // boundary.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the bytes of this message are used up. This is the
                // loop's only normal exit.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.user_introduce(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.head_bg_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Repeated fields append to the builder's list, which the Builder
                        // constructor creates, so each tag-4 entry adds one element in the order
                        // it was read.
                        builder.relation_tag_list.add(NumberTagText.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.auth_info(UserAuthInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 entry decodes to a one-entry map that is merged into the
                        // builder's map. A key seen again replaces its earlier value.
                        builder.operation_map.putAll(this.operation_map.decode(reader));
                        break;
                    case 7:
                        builder.report_dict_map.putAll(this.report_dict_map.decode(reader));
                        break;
                    case 8:
                        builder.detail_info(CreatorDetailInfo.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.navigation_button_list.add(NavigationButtonInfo.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.carousel_poster(CarouselPoster.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.medal_list(ImageTagTextList.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.relation_tag_detail_list.add(NumberTagText.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.medal_button_info(NavigationButtonInfo.ADAPTER.decode(reader));
                        break;
                    case 14:
                        builder.auth_info_list.add(UserAuthInfo.ADAPTER.decode(reader));
                        break;
                    case 15:
                        builder.live_shop_poster(CarouselPoster.ADAPTER.decode(reader));
                        break;
                    // An unrecognised tag is read with the raw adapter for its wire type and saved
                    // with its tag. encode writes these saved bytes back out, so fields this class
                    // does not know survive a decode and encode round trip.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Writes fields in ascending tag order and skips null singular fields. The null checks
         * here must match those in encodedSize, so that the computed size equals the bytes
         * actually written.
         */
        public void encode(ProtoWriter writer, UserHeadInfo value) throws IOException {
            if(value.user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info);
            }

            if(value.user_introduce != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_introduce);
            }

            if(value.head_bg_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_bg_url);
            }

            // Repeated and map adapters are called even when their collection is empty. They write
            // one tagged entry per element, so an empty collection writes nothing.
            NumberTagText.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.relation_tag_list);
            if(value.auth_info != null) {
                UserAuthInfo.ADAPTER.encodeWithTag(writer, 5, value.auth_info);
            }

            // Uses the map adapters held by this instance, not a fresh adapter for each call.
            this.operation_map.encodeWithTag(writer, 6, value.operation_map);
            this.report_dict_map.encodeWithTag(writer, 7, value.report_dict_map);
            if(value.detail_info != null) {
                CreatorDetailInfo.ADAPTER.encodeWithTag(writer, 8, value.detail_info);
            }

            NavigationButtonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.navigation_button_list);
            if(value.carousel_poster != null) {
                CarouselPoster.ADAPTER.encodeWithTag(writer, 10, value.carousel_poster);
            }

            if(value.medal_list != null) {
                ImageTagTextList.ADAPTER.encodeWithTag(writer, 11, value.medal_list);
            }

            NumberTagText.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.relation_tag_detail_list);
            if(value.medal_button_info != null) {
                NavigationButtonInfo.ADAPTER.encodeWithTag(writer, 13, value.medal_button_info);
            }

            UserAuthInfo.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.auth_info_list);
            if(value.live_shop_poster != null) {
                CarouselPoster.ADAPTER.encodeWithTag(writer, 15, value.live_shop_poster);
            }

            // Unknown fields go last, after every known tag. Their raw bytes are written
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Adds up the encoded byte count of each field, with the same null checks and adapters as
         * encode, plus the length of the unknown bytes. A change to encode needs the same change
         * here, or the size will no longer match the bytes encode writes.
         */
        public int encodedSize(UserHeadInfo value) {
            int size;
            if(value.user_info != null) {
                size = UserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info);
            } else {
                size = 0;
            }

            int userIntroduceSize;
            if(value.user_introduce != null) {
                userIntroduceSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_introduce);
            } else {
                userIntroduceSize = 0;
            }

            int headBgUrlSize;
            if(value.head_bg_url != null) {
                headBgUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_bg_url);
            } else {
                headBgUrlSize = 0;
            }

            int relationTagListSize = NumberTagText.ADAPTER.asRepeated().encodedSizeWithTag(4, value.relation_tag_list);
            int authInfoSize;
            if(value.auth_info != null) {
                authInfoSize = UserAuthInfo.ADAPTER.encodedSizeWithTag(5, value.auth_info);
            } else {
                authInfoSize = 0;
            }

            // Gathers tags 1 to 7 into one sum. Each null singular field counts as 0, and empty
            // repeated or map fields count as 0 through their adapters.
            size = size + userIntroduceSize + headBgUrlSize + relationTagListSize + authInfoSize + this.operation_map.encodedSizeWithTag(6, value.operation_map) + this.report_dict_map.encodedSizeWithTag(7, value.report_dict_map);
            if(value.detail_info != null) {
                size += CreatorDetailInfo.ADAPTER.encodedSizeWithTag(8, value.detail_info);
            }

            size += NavigationButtonInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.navigation_button_list);
            if(value.carousel_poster != null) {
                size += CarouselPoster.ADAPTER.encodedSizeWithTag(10, value.carousel_poster);
            }

            if(value.medal_list != null) {
                size += ImageTagTextList.ADAPTER.encodedSizeWithTag(11, value.medal_list);
            }

            size += NumberTagText.ADAPTER.asRepeated().encodedSizeWithTag(12, value.relation_tag_detail_list);
            if(value.medal_button_info != null) {
                size += NavigationButtonInfo.ADAPTER.encodedSizeWithTag(13, value.medal_button_info);
            }

            size += UserAuthInfo.ADAPTER.asRepeated().encodedSizeWithTag(14, value.auth_info_list);
            if(value.live_shop_poster != null) {
                size += CarouselPoster.ADAPTER.encodedSizeWithTag(15, value.live_shop_poster);
            }

            // ByteString.size is the byte length of the unknown fields, which encode writes
            // verbatim.
            return size + value.unknownFields().size();
        }

        /**
         * Returns a copy fit for logging: each nested message, list element and map value goes
         * through its own adapter's redact. The two string fields are kept as they are, since this
         * method does not touch them. The original message is left unchanged because all edits
         * happen on the builder from newBuilder.
         */
        public UserHeadInfo redact(UserHeadInfo value) {
            UserHeadInfo.Builder builder = value.newBuilder();
            if(builder.user_info != null) {
                builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            }

            // Internal.redactElements replaces each element, or each map value, of the builder's
            // collection with its redacted form, in place.
            Internal.redactElements(builder.relation_tag_list, NumberTagText.ADAPTER);
            if(builder.auth_info != null) {
                builder.auth_info = UserAuthInfo.ADAPTER.redact(builder.auth_info);
            }

            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            Internal.redactElements(builder.report_dict_map, SingleCellReportMap.ADAPTER);
            if(builder.detail_info != null) {
                builder.detail_info = CreatorDetailInfo.ADAPTER.redact(builder.detail_info);
            }

            Internal.redactElements(builder.navigation_button_list, NavigationButtonInfo.ADAPTER);
            if(builder.carousel_poster != null) {
                builder.carousel_poster = CarouselPoster.ADAPTER.redact(builder.carousel_poster);
            }

            if(builder.medal_list != null) {
                builder.medal_list = ImageTagTextList.ADAPTER.redact(builder.medal_list);
            }

            Internal.redactElements(builder.relation_tag_detail_list, NumberTagText.ADAPTER);
            if(builder.medal_button_info != null) {
                builder.medal_button_info = NavigationButtonInfo.ADAPTER.redact(builder.medal_button_info);
            }

            Internal.redactElements(builder.auth_info_list, UserAuthInfo.ADAPTER);
            if(builder.live_shop_poster != null) {
                builder.live_shop_poster = CarouselPoster.ADAPTER.redact(builder.live_shop_poster);
            }

            // Unknown fields are dropped, since their contents cannot be redacted field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder for the fields, used by decode, newBuilder and callers. The fields are
     * public, so decode and redact write to them directly. The fluent setters do the same work,
     * and the list and map setters also check elements.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserHeadInfo, UserHeadInfo.Builder> {
        public UserAuthInfo auth_info;
        public List<UserAuthInfo> auth_info_list;
        public CarouselPoster carousel_poster;
        public CreatorDetailInfo detail_info;
        public String head_bg_url;
        public CarouselPoster live_shop_poster;
        public NavigationButtonInfo medal_button_info;
        public ImageTagTextList medal_list;
        public List<NavigationButtonInfo> navigation_button_list;
        public Map<Integer, Operation> operation_map;
        public List<NumberTagText> relation_tag_detail_list;
        public List<NumberTagText> relation_tag_list;
        public Map<Integer, SingleCellReportMap> report_dict_map;
        public UserInfo user_info;
        public String user_introduce;

        /**
         * Starts every collection empty and mutable, so decode can call add or putAll without null
         * checks. A builder that is never given a collection still builds with empty collections.
         */
        public Builder() {
            this.relation_tag_list = Internal.newMutableList();
            this.operation_map = Internal.newMutableMap();
            this.report_dict_map = Internal.newMutableMap();
            this.navigation_button_list = Internal.newMutableList();
            this.relation_tag_detail_list = Internal.newMutableList();
            this.auth_info_list = Internal.newMutableList();
        }

        public UserHeadInfo.Builder auth_info(UserAuthInfo auth_info) {
            this.auth_info = auth_info;
            return this;
        }

        /**
         * Internal.checkElementsNotNull rejects a list that contains a null element. The caller's
         * list itself is stored, not copied, so changes the caller makes to it before build are
         * included in the built message.
         */
        public UserHeadInfo.Builder auth_info_list(List<UserAuthInfo> auth_info_list) {
            Internal.checkElementsNotNull(auth_info_list);
            this.auth_info_list = auth_info_list;
            return this;
        }

        /**
         * Creates the message from the current builder state. The unknown fields come from
         * buildUnknownFields, which gathers whatever addUnknownField or addUnknownFields
         * collected. The builder can still be used after this call.
         */
        public UserHeadInfo build() {
            return new UserHeadInfo(this.user_info, this.user_introduce, this.head_bg_url, this.relation_tag_list, this.auth_info, this.operation_map, this.report_dict_map, this.detail_info, this.navigation_button_list, this.carousel_poster, this.medal_list, this.relation_tag_detail_list, this.medal_button_info, this.auth_info_list, this.live_shop_poster, super.buildUnknownFields());
        }

        public UserHeadInfo.Builder carousel_poster(CarouselPoster carousel_poster) {
            this.carousel_poster = carousel_poster;
            return this;
        }

        public UserHeadInfo.Builder detail_info(CreatorDetailInfo detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        public UserHeadInfo.Builder head_bg_url(String head_bg_url) {
            this.head_bg_url = head_bg_url;
            return this;
        }

        public UserHeadInfo.Builder live_shop_poster(CarouselPoster live_shop_poster) {
            this.live_shop_poster = live_shop_poster;
            return this;
        }

        public UserHeadInfo.Builder medal_button_info(NavigationButtonInfo medal_button_info) {
            this.medal_button_info = medal_button_info;
            return this;
        }

        public UserHeadInfo.Builder medal_list(ImageTagTextList medal_list) {
            this.medal_list = medal_list;
            return this;
        }

        public UserHeadInfo.Builder navigation_button_list(List<NavigationButtonInfo> navigation_button_list) {
            Internal.checkElementsNotNull(navigation_button_list);
            this.navigation_button_list = navigation_button_list;
            return this;
        }

        /**
         * For a map the check covers keys and values. The caller's map is stored by reference, as
         * with the list setters.
         */
        public UserHeadInfo.Builder operation_map(Map<Integer, Operation> operation_map) {
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public UserHeadInfo.Builder relation_tag_detail_list(List<NumberTagText> relation_tag_detail_list) {
            Internal.checkElementsNotNull(relation_tag_detail_list);
            this.relation_tag_detail_list = relation_tag_detail_list;
            return this;
        }

        public UserHeadInfo.Builder relation_tag_list(List<NumberTagText> relation_tag_list) {
            Internal.checkElementsNotNull(relation_tag_list);
            this.relation_tag_list = relation_tag_list;
            return this;
        }

        public UserHeadInfo.Builder report_dict_map(Map<Integer, SingleCellReportMap> report_dict_map) {
            Internal.checkElementsNotNull(report_dict_map);
            this.report_dict_map = report_dict_map;
            return this;
        }

        /**
         * Singular setters accept null. A null value means the field is left out when encoding and
         * omitted from toString.
         */
        public UserHeadInfo.Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public UserHeadInfo.Builder user_introduce(String user_introduce) {
            this.user_introduce = user_introduce;
            return this;
        }
    }
}
