/*
 * Immutable protobuf message with an enum at tag 1, a nested Any message at tag 2, two strings at
 * tags 3 and 4, and a string-to-string map at tag 5. Builder collects the values, with the map
 * starting empty and mutable. The constructor freezes that map into an immutable copy, and
 * newBuilder turns it back into a mutable copy. ADAPTER writes fields in tag order with unknown
 * bytes last. Its decode fills a fresh Builder, merges map entries, and keeps unrecognised tags
 * and enum numbers as unknown fields so they survive a re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class DetailRewardRankListResponse extends Message<DetailRewardRankListResponse, DetailRewardRankListResponse.Builder> {
	/**
	 * Passed to the superclass in each constructor; its private map adapter handles tag 5.
	 */
	public static final ProtoAdapter<DetailRewardRankListResponse> ADAPTER = new ProtoAdapter_DetailRewardRankListResponse();

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ERROR_MSG = "";

	public static final String DEFAULT_REPORT_PAGE_ID = "";

	public static final DetailRewardActivityType DEFAULT_REWARD_TYPE = DetailRewardActivityType.DETAIL_REWARD_ACTIVITY_TYPE_UNSPECIFIED;

	/**
	 * Carried as a varint on the wire; numbers the enum does not know are not stored here but are
	 * diverted to the unknown fields during decode.
	 */
	@WireField(
			tag = 1,
			adapter = "com.tencent.qqlive.protocol.pb.DetailRewardActivityType#ADAPTER"
	)
	public final DetailRewardActivityType reward_type;

	@WireField(
			tag = 2,
			adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
	)
	public final Any data;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String error_msg;

	@WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String report_page_id;

	/**
	 * 页面埋点数据
	 */
	@WireField(
			tag = 5,
			keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final Map<String, String> report_dict;

	public DetailRewardRankListResponse(DetailRewardActivityType reward_type, Any data, String error_msg, String report_page_id, Map<String, String> report_dict) {
		this(reward_type, data, error_msg, report_page_id, report_dict, ByteString.EMPTY);
	}

	public DetailRewardRankListResponse(DetailRewardActivityType reward_type, Any data, String error_msg, String report_page_id, Map<String, String> report_dict, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.reward_type = reward_type;
		this.data = data;
		this.error_msg = error_msg;
		this.report_page_id = report_page_id;
		// Stored as an immutable copy, so later changes to the Builder's map do not reach the
		// message. A map must be present here, because hashCode, equals and toString use it
		// without a null check.
		this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
	}

	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.reward_type = this.reward_type;
		builder.data = this.data;
		builder.error_msg = this.error_msg;
		builder.report_page_id = this.report_page_id;
		// Copied into a new mutable map so the builder can add entries without touching this
		// message's immutable one.
		builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
		builder.addUnknownFields(this.unknownFields());
		return builder;
	}

	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof DetailRewardRankListResponse)) {
			return false;
		} else {
			DetailRewardRankListResponse o = (DetailRewardRankListResponse)other;
			// The map is compared with Map.equals, so entry order does not matter; unknown fields
			// take part in equality as well.
			return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.reward_type, o.reward_type) && Internal.equals(this.data, o.data) && Internal.equals(this.error_msg, o.error_msg) && Internal.equals(this.report_page_id, o.report_page_id) && this.report_dict.equals(o.report_dict);
		}
	}

	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			result = this.unknownFields().hashCode();
			result = result * 37 + (this.reward_type != null ? this.reward_type.hashCode() : 0);
			result = result * 37 + (this.data != null ? this.data.hashCode() : 0);
			result = result * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
			result = result * 37 + (this.report_page_id != null ? this.report_page_id.hashCode() : 0);
			// The map is hashed directly, unlike the other fields. An empty map hashes to 0, the
			// same as an absent field.
			result = result * 37 + this.report_dict.hashCode();
			this.hashCode = result;
		}

		return result;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (this.reward_type != null) {
			builder.append(", reward_type=").append(this.reward_type);
		}

		if (this.data != null) {
			builder.append(", data=").append(this.data);
		}

		if (this.error_msg != null) {
			builder.append(", error_msg=").append(this.error_msg);
		}

		if (this.report_page_id != null) {
			builder.append(", report_page_id=").append(this.report_page_id);
		}

		// An empty map is left out of the text, which treats it like an unset field.
		if (!this.report_dict.isEmpty()) {
			builder.append(", report_dict=").append(this.report_dict);
		}

		return builder.replace(0, 2, "DetailRewardRankListResponse{").append('}').toString();
	}

	public static final class ProtoAdapter_DetailRewardRankListResponse extends ProtoAdapter<DetailRewardRankListResponse> {
		/**
		 * Encodes each map entry as its own tag-5 record holding a key and a value.
		 */
		private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

		public ProtoAdapter_DetailRewardRankListResponse() {
			super(FieldEncoding.LENGTH_DELIMITED, DetailRewardRankListResponse.class);
		}

		public int encodedSize(DetailRewardRankListResponse value) {
			// The map term is always added; with an empty map it contributes 0 bytes because there
			// are no entries to write.
			return (value.reward_type != null ? DetailRewardActivityType.ADAPTER.encodedSizeWithTag(1, value.reward_type) : 0) + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.data) : 0) + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_msg) : 0) + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_page_id) : 0) + this.report_dict.encodedSizeWithTag(5, value.report_dict) + value.unknownFields().size();
		}

		public void encode(ProtoWriter writer, DetailRewardRankListResponse value) throws IOException {
			if (value.reward_type != null) {
				DetailRewardActivityType.ADAPTER.encodeWithTag(writer, 1, value.reward_type);
			}

			if (value.data != null) {
				Any.ADAPTER.encodeWithTag(writer, 2, value.data);
			}

			if (value.error_msg != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_msg);
			}

			if (value.report_page_id != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_page_id);
			}

			// Called without a null check; each entry becomes a separate tag-5 record, and an
			// empty map writes nothing.
			this.report_dict.encodeWithTag(writer, 5, value.report_dict);
			writer.writeBytes(value.unknownFields());
		}

		public DetailRewardRankListResponse decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();

			while(true) {
				int tag;
				while((tag = reader.nextTag()) != -1) {
					switch (tag) {
						case 1:
							try {
								// An enum number unknown to DetailRewardActivityType raises
								// EnumConstantNotFoundException. The number is then kept as a
								// tag-1 varint unknown field and reward_type is left as it was, so
								// re-encoding still writes the original number.
								builder.reward_type(DetailRewardActivityType.ADAPTER.decode(reader));
							} catch (EnumConstantNotFoundException e) {
								builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
							}
							break;
						case 2:
							builder.data(Any.ADAPTER.decode(reader));
							break;
						case 3:
							builder.error_msg(ProtoAdapter.STRING.decode(reader));
							break;
						case 4:
							builder.report_page_id(ProtoAdapter.STRING.decode(reader));
							break;
						case 5:
							// Each tag-5 record decodes to a one-entry map that is merged into the
							// builder's map, so a repeated key keeps the last value read.
							builder.report_dict.putAll(this.report_dict.decode(reader));
							break;
						default:
							FieldEncoding fieldEncoding = reader.peekFieldEncoding();
							Object value = fieldEncoding.rawProtoAdapter().decode(reader);
							builder.addUnknownField(tag, fieldEncoding, value);
					}
				}

				// Uses the token from beginMessage to finish reading this message before the
				// builder is turned into the result.
				reader.endMessage(token);
				return builder.build();
			}
		}

		public DetailRewardRankListResponse redact(DetailRewardRankListResponse value) {
			Builder builder = value.newBuilder();
			// The nested message is redacted through its own adapter. The enum, the strings and
			// the map are copied as they are, and unknown fields are dropped.
			if (builder.data != null) {
				builder.data = Any.ADAPTER.redact(builder.data);
			}

			builder.clearUnknownFields();
			return builder.build();
		}
	}

	public static final class Builder extends Message.Builder<DetailRewardRankListResponse, Builder> {
		public DetailRewardActivityType reward_type;

		public Any data;

		public String error_msg;

		public String report_page_id;

		/**
		 * 页面埋点数据
		 */
		public Map<String, String> report_dict;

		public Builder() {
			// Starts with an empty mutable map so that decode can putAll into it straight away.
			this.report_dict = Internal.newMutableMap();
		}

		public Builder reward_type(DetailRewardActivityType reward_type) {
			this.reward_type = reward_type;
			return this;
		}

		public Builder data(Any data) {
			this.data = data;
			return this;
		}

		public Builder error_msg(String error_msg) {
			this.error_msg = error_msg;
			return this;
		}

		public Builder report_page_id(String report_page_id) {
			this.report_page_id = report_page_id;
			return this;
		}

		public Builder report_dict(Map<String, String> report_dict) {
			// Checks the map's entries for nulls before storing it. The map itself is kept rather
			// than copied; the message's constructor makes the copy at build time.
			Internal.checkElementsNotNull(report_dict);
			this.report_dict = report_dict;
			return this;
		}

		public DetailRewardRankListResponse build() {
			// Each build makes a fresh immutable copy of the current map, so the builder can keep
			// being changed after building.
			return new DetailRewardRankListResponse(this.reward_type, this.data, this.error_msg, this.report_page_id, this.report_dict, super.buildUnknownFields());
		}
	}
}
