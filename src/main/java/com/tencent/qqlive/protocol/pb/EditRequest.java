/*
 * Holds the request message for an edit action as immutable Wire protobuf fields with tags 1 to 7,
 * plus any unrecognized fields kept as raw bytes. Callers assemble it through the nested Builder,
 * or get one from ProtoAdapter_EditRequest, whose decode fills a Builder tag by tag and then
 * builds. The adapter's encodedSize and encode must agree field for field, because encodedSize
 * predicts the byte count that encode writes. newBuilder and redact move a message back into a
 * Builder, so the repeated images list passes between an immutable copy in the message and a
 * mutable list in the builder.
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

public final class EditRequest extends Message<EditRequest, EditRequest.Builder> {
	public static final String PB_METHOD_NAME = "doEditAction";

	public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

	public static final String PB_SERVICE_NAME = "PublishService";

	/**
	 * Single adapter instance, handed to every message by the constructor's super call and used
	 * for its serialization.
	 */
	public static final ProtoAdapter<EditRequest> ADAPTER = new ProtoAdapter_EditRequest();

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_MSG_ID = "";

	public static final Integer DEFAULT_PUBLISH_TYPE = 0;

	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#STRING",
			tag = 1
	)
	public final String msg_id;

	/**
	 * 投稿类型
	 */
	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#INT32",
			tag = 2
	)
	public final Integer publish_type;

	/**
	 * 投稿基本信息
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER",
			tag = 3
	)
	public final PublishBaseInfo base_info;

	/**
	 * 投稿内容
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.PublishImageInfo#ADAPTER",
			label = WireField.Label.REPEATED,
			tag = 4
	)
	public final List<PublishImageInfo> images;

	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.PublishRelatedInfo#ADAPTER",
			tag = 5
	)
	public final PublishRelatedInfo related_info;

	/**
	 * 投稿的视频信息
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.PublishVideoInfo#ADAPTER",
			tag = 6
	)
	public final PublishVideoInfo video_info;

	/**
	 * 评分结果
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.GradeResultInfo#ADAPTER",
			tag = 7
	)
	public final GradeResultInfo grade_result_info;

	public EditRequest(String msg_id, Integer publish_type, PublishBaseInfo base_info,
			List<PublishImageInfo> images, PublishRelatedInfo related_info,
			PublishVideoInfo video_info, GradeResultInfo grade_result_info) {
		// Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
		this(msg_id, publish_type, base_info, images, related_info, video_info, grade_result_info, ByteString.EMPTY);
	}

	public EditRequest(String msg_id, Integer publish_type, PublishBaseInfo base_info,
			List<PublishImageInfo> images, PublishRelatedInfo related_info,
			PublishVideoInfo video_info, GradeResultInfo grade_result_info,
			ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.msg_id = msg_id;
		this.publish_type = publish_type;
		this.base_info = base_info;
		// The list is copied into an immutable list, so later changes to the caller's list or a
		// builder's list do not reach this message.
		this.images = Internal.immutableCopyOf("images", images);
		this.related_info = related_info;
		this.video_info = video_info;
		this.grade_result_info = grade_result_info;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.msg_id = msg_id;
		builder.publish_type = publish_type;
		builder.base_info = base_info;
		// A fresh mutable copy is needed because the message's own list is immutable, while
		// appends and redact's in-place element replacement work on builder.images.
		builder.images = Internal.copyOf("images", images);
		builder.related_info = related_info;
		builder.video_info = video_info;
		builder.grade_result_info = grade_result_info;
		// Carries unknown fields over, so a message rebuilt from this builder re-encodes them
		// unchanged.
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof EditRequest)) return false;
		EditRequest o = (EditRequest) other;
		// images is compared with plain equals rather than Internal.equals, relying on the
		// constructor having stored a list for it.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(msg_id, o.msg_id)
				&& Internal.equals(publish_type, o.publish_type)
				&& Internal.equals(base_info, o.base_info)
				&& images.equals(o.images)
				&& Internal.equals(related_info, o.related_info)
				&& Internal.equals(video_info, o.video_info)
				&& Internal.equals(grade_result_info, o.grade_result_info);
	}

	@Override
	public int hashCode() {
		// hashCode is the cached field inherited from Message, where 0 means not yet computed, so
		// a message whose real hash is 0 recomputes it on every call. Each step multiplies by 37
		// and adds the next field's hash, with a null field counting as 0.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
			result = result * 37 + (publish_type != null ? publish_type.hashCode() : 0);
			result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
			result = result * 37 + images.hashCode();
			result = result * 37 + (related_info != null ? related_info.hashCode() : 0);
			result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
			result = result * 37 + (grade_result_info != null ? grade_result_info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null fields and an empty images list are left out entirely, and each present field is
		// prefixed with ", ".
		if (msg_id != null) builder.append(", msg_id=").append(msg_id);
		if (publish_type != null) builder.append(", publish_type=").append(publish_type);
		if (base_info != null) builder.append(", base_info=").append(base_info);
		if (!images.isEmpty()) builder.append(", images=").append(images);
		if (related_info != null) builder.append(", related_info=").append(related_info);
		if (video_info != null) builder.append(", video_info=").append(video_info);
		if (grade_result_info != null) builder.append(", grade_result_info=").append(grade_result_info);
		// Replaces the leading ", " of the first present field with "EditRequest{": with only
		// msg_id "a", ", msg_id=a" becomes "EditRequest{msg_id=a}", and with nothing set the empty
		// builder becomes "EditRequest{}".
		return builder.replace(0, 2, "EditRequest{").append('}').toString();
	}

	/**
	 * Mutable collector for the fields; they may be set directly or through the chained setters,
	 * each of which returns this, and build creates the immutable message.
	 */
	public static final class Builder extends Message.Builder<EditRequest, Builder> {
		public String msg_id;

		public Integer publish_type;

		public PublishBaseInfo base_info;

		public List<PublishImageInfo> images;

		public PublishRelatedInfo related_info;

		public PublishVideoInfo video_info;

		public GradeResultInfo grade_result_info;

		public Builder() {
			// Starts images as an empty mutable list, so decode can append to it without a null
			// check and build receives a list even when no images were set.
			images = Internal.newMutableList();
		}

		public Builder msg_id(String msg_id) {
			this.msg_id = msg_id;
			return this;
		}

		/**
		 * 投稿类型
		 */
		public Builder publish_type(Integer publish_type) {
			this.publish_type = publish_type;
			return this;
		}

		/**
		 * 投稿基本信息
		 */
		public Builder base_info(PublishBaseInfo base_info) {
			this.base_info = base_info;
			return this;
		}

		/**
		 * 投稿内容
		 */
		public Builder images(List<PublishImageInfo> images) {
			// Only the elements are checked; the list itself is kept by reference until build
			// copies it. Adding to builder.images after this call therefore also adds to the
			// caller's list, which must then be mutable.
			Internal.checkElementsNotNull(images);
			this.images = images;
			return this;
		}

		public Builder related_info(PublishRelatedInfo related_info) {
			this.related_info = related_info;
			return this;
		}

		/**
		 * 投稿的视频信息
		 */
		public Builder video_info(PublishVideoInfo video_info) {
			this.video_info = video_info;
			return this;
		}

		/**
		 * 评分结果
		 */
		public Builder grade_result_info(GradeResultInfo grade_result_info) {
			this.grade_result_info = grade_result_info;
			return this;
		}

		@Override
		public EditRequest build() {
			// Passes the unknown fields gathered by addUnknownField during decode, or carried over
			// from another message by newBuilder.
			return new EditRequest(msg_id, publish_type, base_info, images, related_info, video_info, grade_result_info, super.buildUnknownFields());
		}
	}

	public static final class ProtoAdapter_EditRequest extends ProtoAdapter<EditRequest> {
		public ProtoAdapter_EditRequest() {
			// LENGTH_DELIMITED because a protobuf message embedded in another is written as a
			// length-prefixed run of bytes.
			super(FieldEncoding.LENGTH_DELIMITED, EditRequest.class);
		}

		@Override
		public int encodedSize(EditRequest value) {
			// Adds tag plus payload bytes for each non-null field. The repeated adapter counts one
			// tagged entry per image, so an empty list adds 0. Raw unknown-field bytes are added
			// as they are. This must skip exactly the fields that encode skips.
			return (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id) : 0)
					+ (value.publish_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.publish_type) : 0)
					+ (value.base_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(3, value.base_info) : 0)
					+ PublishImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.images)
					+ (value.related_info != null ? PublishRelatedInfo.ADAPTER.encodedSizeWithTag(5, value.related_info) : 0)
					+ (value.video_info != null ? PublishVideoInfo.ADAPTER.encodedSizeWithTag(6, value.video_info) : 0)
					+ (value.grade_result_info != null ? GradeResultInfo.ADAPTER.encodedSizeWithTag(7, value.grade_result_info) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, EditRequest value) throws IOException {
			// Writes the present fields in tag order, with one record per image.
			if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
			if (value.publish_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.publish_type);
			if (value.base_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 3, value.base_info);
			PublishImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.images);
			if (value.related_info != null) PublishRelatedInfo.ADAPTER.encodeWithTag(writer, 5, value.related_info);
			if (value.video_info != null) PublishVideoInfo.ADAPTER.encodeWithTag(writer, 6, value.video_info);
			if (value.grade_result_info != null) GradeResultInfo.ADAPTER.encodeWithTag(writer, 7, value.grade_result_info);
			// Appends the unknown-field bytes verbatim, so fields this class does not know survive
			// a decode-then-encode round trip.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public EditRequest decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// beginMessage returns a token that endMessage must receive after the loop, and
			// nextTag returns -1 once the message's bytes are used up.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					// For single-value tags, a later occurrence overwrites an earlier one through
					// the setter. Tag 4 instead appends one image per occurrence, so two tag-4
					// records give a two-element list.
					case 1: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
					case 2: builder.publish_type(ProtoAdapter.INT32.decode(reader)); break;
					case 3: builder.base_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
					case 4: builder.images.add(PublishImageInfo.ADAPTER.decode(reader)); break;
					case 5: builder.related_info(PublishRelatedInfo.ADAPTER.decode(reader)); break;
					case 6: builder.video_info(PublishVideoInfo.ADAPTER.decode(reader)); break;
					case 7: builder.grade_result_info(GradeResultInfo.ADAPTER.decode(reader)); break;
					default: {
						// Unknown tags are read with the raw adapter for their wire encoding and
						// kept on the builder, so a tag 9 record is preserved rather than dropped.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
					}
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public EditRequest redact(EditRequest value) {
			// newBuilder supplies a mutable copy of images, which redactElements updates element
			// by element. msg_id and publish_type are kept as they are, and each nested message
			// goes through its own adapter's redact.
			Builder builder = value.newBuilder();
			if (builder.base_info != null) builder.base_info = PublishBaseInfo.ADAPTER.redact(builder.base_info);
			Internal.redactElements(builder.images, PublishImageInfo.ADAPTER);
			if (builder.related_info != null) builder.related_info = PublishRelatedInfo.ADAPTER.redact(builder.related_info);
			if (builder.video_info != null) builder.video_info = PublishVideoInfo.ADAPTER.redact(builder.video_info);
			if (builder.grade_result_info != null) builder.grade_result_info = GradeResultInfo.ADAPTER.redact(builder.grade_result_info);
			// Unknown fields are dropped since they are raw bytes with no adapter to redact them.
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
