/*
 * Defines an immutable protobuf message for a like request, with seven optional fields at tags 1
 * to 7, two of which are nested messages. Instances come from the Builder or from the nested
 * adapter's decode, and newBuilder copies an instance back into a Builder so a changed copy can be
 * built. The adapter writes each non-null field in tag order, then any unknown bytes kept from
 * decoding. encodedSize must count the same fields so the length prefix matches. Unset fields stay
 * null and are left off the wire.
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

import okio.ByteString;

public final class MsgLikeRequest extends Message<MsgLikeRequest, MsgLikeRequest.Builder> {
	/**
	 * Shared codec for this type; every constructor hands it to the base Message, which uses it to
	 * encode the instance.
	 */
	public static final ProtoAdapter<MsgLikeRequest> ADAPTER = new ProtoAdapter_MsgLikeRequest();

	private static final long serialVersionUID = 0L;

	/**
	 * Default values for the scalar fields. The constructors and build() do not substitute them,
	 * so a field left unset stays null rather than taking these values.
	 */
	public static final String DEFAULT_DATA_KEY = "";

	public static final String DEFAULT_FEED_ID = "";

	public static final String DEFAULT_SEQ = "";

	public static final Integer DEFAULT_LIKE_FLAG = Integer.valueOf(0);

	/**
	 * Reuses the same Integer 0 as DEFAULT_LIKE_FLAG, so both defaults are zero.
	 */
	public static final Integer DEFAULT_FROM = DEFAULT_LIKE_FLAG;

		/**
		 * Plain string constants naming a method, a service and a package; they are not part of
		 * the encoded message.
		 */
		public static final String PB_METHOD_NAME = "doMsgLikeAction";

		public static final String PB_SERVICE_NAME = "PublishService";

		public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

		/**
	 * pb service层 发布ID
	 */
	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#STRING",
			tag = 1
	)
	public final String feed_id;

	/**
	 * 是否点赞
	 */
	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#INT32",
			tag = 2
	)
	public final Integer like_flag;

	/**
	 * Tag 3; like every field here it may be null, in which case encode omits it while equals and
	 * hashCode still take it into account.
	 */
	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#STRING",
			tag = 3
	)
	public final String seq;

	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#STRING",
			tag = 4
	)
	public final String data_key;

	/**
	 * 请求来源
	 */
	@WireField(
			adapter = "com.squareup.wire.ProtoAdapter#INT32",
			tag = 5
	)
	public final Integer from;

	/**
	 * 额外信息
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.InnerDokiExtInfo#ADAPTER",
			tag = 6
	)
	public final InnerDokiExtInfo doki_extinfo;

	/**
	 * Nested message at tag 7, sized, encoded, decoded and redacted through StarInfo's own
	 * adapter.
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.StarInfo#ADAPTER",
			tag = 7
	)
	public final StarInfo star_info;

	/**
	 * Convenience constructor for a message with no unknown fields; delegates with
	 * ByteString.EMPTY.
	 */
	public MsgLikeRequest(String feed_id, Integer like_flag, String seq, String data_key, Integer from, InnerDokiExtInfo doki_extinfo, StarInfo star_info) {
		this(feed_id, like_flag, seq, data_key, from, doki_extinfo, star_info, ByteString.EMPTY);
	}

	/**
	 * Stores the given references without checks; unknownFields holds the raw bytes of tags this
	 * type does not recognise, and encode writes them back unchanged.
	 */
	public MsgLikeRequest(String feed_id, Integer like_flag, String seq, String data_key, Integer from, InnerDokiExtInfo doki_extinfo, StarInfo star_info, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.feed_id = feed_id;
		this.like_flag = like_flag;
		this.seq = seq;
		this.data_key = data_key;
		this.from = from;
		this.doki_extinfo = doki_extinfo;
		this.star_info = star_info;
	}

	/**
	 * Copies every field and the unknown bytes into a fresh Builder, so building an unchanged
	 * builder yields a message equal to this one.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.feed_id = feed_id;
		builder.like_flag = like_flag;
		builder.seq = seq;
		builder.data_key = data_key;
		builder.from = from;
		builder.doki_extinfo = doki_extinfo;
		builder.star_info = star_info;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	/**
	 * Equal only when the unknown bytes match and every field matches, with Internal.equals
	 * treating two nulls as equal; a decoded message carrying extra unknown tags therefore differs
	 * from one built without them.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof MsgLikeRequest)) return false;
		MsgLikeRequest o = (MsgLikeRequest) other;
		return unknownFields().equals(o.unknownFields())
		        && Internal.equals(feed_id, o.feed_id)
		        && Internal.equals(like_flag, o.like_flag)
		        && Internal.equals(seq, o.seq)
		        && Internal.equals(data_key, o.data_key)
		        && Internal.equals(from, o.from)
		        && Internal.equals(doki_extinfo, o.doki_extinfo)
		        && Internal.equals(star_info, o.star_info);
	}

	/**
	 * Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed,
	 * so a true hash of 0 is recomputed on every call. Each step multiplies by 37 and adds the
	 * next field's hash, or 0 for null.
	 */
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
			result = result * 37 + (like_flag != null ? like_flag.hashCode() : 0);
			result = result * 37 + (seq != null ? seq.hashCode() : 0);
			result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
			result = result * 37 + (from != null ? from.hashCode() : 0);
			result = result * 37 + (doki_extinfo != null ? doki_extinfo.hashCode() : 0);
			result = result * 37 + (star_info != null ? star_info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Each present field adds a leading ", ", and replacing the first two characters turns that
	 * separator into the class prefix. With feed_id "a" and like_flag 1 the result is
	 * MsgLikeRequest{feed_id=a, like_flag=1}. With no field set the builder is empty, replace
	 * clamps its end to length 0, and the result is MsgLikeRequest{}.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (feed_id != null) builder.append(", feed_id=").append(feed_id);
		if (like_flag != null) builder.append(", like_flag=").append(like_flag);
		if (seq != null) builder.append(", seq=").append(seq);
		if (data_key != null) builder.append(", data_key=").append(data_key);
		if (from != null) builder.append(", from=").append(from);
		if (doki_extinfo != null) builder.append(", doki_extinfo=").append(doki_extinfo);
		if (star_info != null) builder.append(", star_info=").append(star_info);
		return builder.replace(0, 2, "MsgLikeRequest{").append('}').toString();
	}

	/**
	 * Mutable holder filled through its public fields or chaining setters before build(); it
	 * validates nothing, so any mix of null fields builds.
	 */
	public static final class Builder extends Message.Builder<MsgLikeRequest, Builder> {

		public String feed_id;

		public Integer like_flag;

		public String seq;

		public String data_key;

		public Integer from;

		public InnerDokiExtInfo doki_extinfo;

		public StarInfo star_info;

		public Builder() {
		}

		/**
		 * pb service层 发布ID
		 */
		public Builder feed_id(String feed_id) {
			this.feed_id = feed_id;
			return this;
		}

		/**
		 * 是否点赞
		 */
		public Builder like_flag(Integer like_flag) {
			this.like_flag = like_flag;
			return this;
		}

		public Builder seq(String seq) {
			this.seq = seq;
			return this;
		}

		public Builder data_key(String data_key) {
			this.data_key = data_key;
			return this;
		}

		/**
		 * 请求来源
		 */
		public Builder from(Integer from) {
			this.from = from;
			return this;
		}

		/**
		 * 额外信息
		 */
		public Builder doki_extinfo(InnerDokiExtInfo doki_extinfo) {
			this.doki_extinfo = doki_extinfo;
			return this;
		}

		public Builder star_info(StarInfo star_info) {
			this.star_info = star_info;
			return this;
		}

		@Override
		public MsgLikeRequest build() {
			// Passes the accumulated unknown fields along, so tags preserved during decode survive
			// a rebuild.
			return new MsgLikeRequest(feed_id, like_flag, seq, data_key, from, doki_extinfo, star_info, super.buildUnknownFields());
		}
	}

	/**
	 * Encodes the message as length-delimited protobuf and decodes it back through a Builder.
	 */
	public static final class ProtoAdapter_MsgLikeRequest extends ProtoAdapter<MsgLikeRequest> {
		public ProtoAdapter_MsgLikeRequest() {
			super(FieldEncoding.LENGTH_DELIMITED, MsgLikeRequest.class);
		}

		@Override
		public int encodedSize(MsgLikeRequest value) {
			// Sums the tag, length and payload size of every non-null field plus the raw unknown
			// bytes. It must mirror encode exactly, because the enclosing length prefix is sized
			// from it.
			return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
			        + (value.like_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.like_flag) : 0)
			        + (value.seq != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.seq) : 0)
			        + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_key) : 0)
			        + (value.from != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.from) : 0)
			        + (value.doki_extinfo != null ? InnerDokiExtInfo.ADAPTER.encodedSizeWithTag(6, value.doki_extinfo) : 0)
			        + (value.star_info != null ? StarInfo.ADAPTER.encodedSizeWithTag(7, value.star_info) : 0)
			        + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, MsgLikeRequest value) throws IOException {
			// Writes fields in ascending tag order, skipping nulls, then appends the unknown bytes
			// as they are.
			if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
			if (value.like_flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.like_flag);
			if (value.seq != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.seq);
			if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_key);
			if (value.from != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.from);
			if (value.doki_extinfo != null) InnerDokiExtInfo.ADAPTER.encodeWithTag(writer, 6, value.doki_extinfo);
			if (value.star_info != null) StarInfo.ADAPTER.encodeWithTag(writer, 7, value.star_info);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public MsgLikeRequest redact(MsgLikeRequest value) {
			// Returns a copy in which both nested messages go through their own redact and unknown
			// fields are dropped; the scalar fields are copied unchanged.
			Builder builder = value.newBuilder();
			if (builder.doki_extinfo != null) builder.doki_extinfo = InnerDokiExtInfo.ADAPTER.redact(builder.doki_extinfo);
			if (builder.star_info != null) builder.star_info = StarInfo.ADAPTER.redact(builder.star_info);
			builder.clearUnknownFields();
			return builder.build();
		}

		@Override
		public MsgLikeRequest decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// beginMessage returns a token that endMessage needs to close this length-delimited
			// region; nextTag returns -1 once the region is used up.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					// Each known tag calls its setter, so if a tag appears twice the later value
					// replaces the earlier one.
					case 1: builder.feed_id(ProtoAdapter.STRING.decode(reader)); break;
					case 2: builder.like_flag(ProtoAdapter.INT32.decode(reader)); break;
					case 3: builder.seq(ProtoAdapter.STRING.decode(reader)); break;
					case 4: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
					case 5: builder.from(ProtoAdapter.INT32.decode(reader)); break;
					case 6: builder.doki_extinfo(InnerDokiExtInfo.ADAPTER.decode(reader)); break;
					case 7: builder.star_info(StarInfo.ADAPTER.decode(reader)); break;
					default: {
						// Unknown tags are read with the raw adapter for their wire type and kept
						// on the builder, so re-encoding preserves them.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
					}
				}
			}
			reader.endMessage(token);
			return builder.build();
		}
	}
}
