/*
 * Defines an immutable protobuf message made of two optional nested messages, at tags 1 and 2.
 * Instances come from the Builder or from the nested adapter's decode, and newBuilder copies one
 * back into a Builder for editing. The adapter hands both fields to their own adapters, writes the
 * non-null ones in tag order, and appends any unknown bytes kept from decoding.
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

/**
 * 多人直播视图位信息
 */
public final class MultiLiveInfo extends Message<MultiLiveInfo, MultiLiveInfo.Builder> {
	/**
	 * Shared codec handed to the base Message by every constructor.
	 */
	public static final ProtoAdapter<MultiLiveInfo> ADAPTER = new ProtoAdapter_MultiLiveInfo();

	private static final long serialVersionUID = 0L;

	/**
	 * 直播入口视图信息
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.ImageTagTextList#ADAPTER",
			tag = 1
	)
	public final ImageTagTextList live_entrance;

	/**
	 * Tag 2; like live_entrance, it is left off the wire when null.
	 */
	@WireField(
			adapter = "com.tencent.qqlive.protocol.pb.MenuStrategy#ADAPTER",
			tag = 2
	)
	public final MenuStrategy menu_strategy;

	public MultiLiveInfo(ImageTagTextList live_entrance, MenuStrategy menu_strategy) {
		this(live_entrance, menu_strategy, ByteString.EMPTY);
	}

	/**
	 * Keeps the given references as they are; unknownFields carries the raw bytes of unrecognised
	 * tags so they can be re-encoded.
	 */
	public MultiLiveInfo(ImageTagTextList live_entrance, MenuStrategy menu_strategy, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.live_entrance = live_entrance;
		this.menu_strategy = menu_strategy;
	}

	/**
	 * Copies both fields and the unknown bytes, so an unchanged builder rebuilds an equal message.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.live_entrance = live_entrance;
		builder.menu_strategy = menu_strategy;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	/**
	 * Equal only when the unknown bytes and both fields match, with two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof MultiLiveInfo)) return false;
		MultiLiveInfo o = (MultiLiveInfo) other;
		return unknownFields().equals(o.unknownFields())
		        && Internal.equals(live_entrance, o.live_entrance)
		        && Internal.equals(menu_strategy, o.menu_strategy);
	}

	/**
	 * Cached in the inherited field, with 0 meaning not yet computed. For unknown-bytes hash u,
	 * live_entrance hash a and menu_strategy null, the result is (u*37 + a)*37 + 0.
	 */
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (live_entrance != null ? live_entrance.hashCode() : 0);
			result = result * 37 + (menu_strategy != null ? menu_strategy.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * The leading ", " of the first present field is swapped for the prefix. With only
	 * menu_strategy set, the output starts MultiLiveInfo{menu_strategy=.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (live_entrance != null) builder.append(", live_entrance=").append(live_entrance);
		if (menu_strategy != null) builder.append(", menu_strategy=").append(menu_strategy);
		return builder.replace(0, 2, "MultiLiveInfo{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<MultiLiveInfo, Builder> {

		public ImageTagTextList live_entrance;

		public MenuStrategy menu_strategy;

		public Builder() {
		}

		/**
		 * 直播入口视图信息
		 */
		public Builder live_entrance(ImageTagTextList live_entrance) {
			this.live_entrance = live_entrance;
			return this;
		}

		public Builder menu_strategy(MenuStrategy menu_strategy) {
			this.menu_strategy = menu_strategy;
			return this;
		}

		@Override
		public MultiLiveInfo build() {
			return new MultiLiveInfo(live_entrance, menu_strategy, super.buildUnknownFields());
		}
	}

	public static final class ProtoAdapter_MultiLiveInfo extends ProtoAdapter<MultiLiveInfo> {
		public ProtoAdapter_MultiLiveInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, MultiLiveInfo.class);
		}

		@Override
		public int encodedSize(MultiLiveInfo value) {
			// Must count exactly what encode writes, because the enclosing length prefix is sized
			// from this value.
			return (value.live_entrance != null ? ImageTagTextList.ADAPTER.encodedSizeWithTag(1, value.live_entrance) : 0)
			        + (value.menu_strategy != null ? MenuStrategy.ADAPTER.encodedSizeWithTag(2, value.menu_strategy) : 0)
			        + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, MultiLiveInfo value) throws IOException {
			if (value.live_entrance != null) ImageTagTextList.ADAPTER.encodeWithTag(writer, 1, value.live_entrance);
			if (value.menu_strategy != null) MenuStrategy.ADAPTER.encodeWithTag(writer, 2, value.menu_strategy);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public MultiLiveInfo redact(MultiLiveInfo value) {
			// Both fields are nested messages, so both are redacted through their own adapters;
			// unknown fields are dropped.
			Builder builder = value.newBuilder();
			if (builder.live_entrance != null) builder.live_entrance = ImageTagTextList.ADAPTER.redact(builder.live_entrance);
			if (builder.menu_strategy != null) builder.menu_strategy = MenuStrategy.ADAPTER.redact(builder.menu_strategy);
			builder.clearUnknownFields();
			return builder.build();
		}

		@Override
		public MultiLiveInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The token pairs this call with endMessage, and nextTag yields -1 at the end of the
			// region.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					// A repeated tag replaces the earlier value through the setter.
					case 1: builder.live_entrance(ImageTagTextList.ADAPTER.decode(reader)); break;
					case 2: builder.menu_strategy(MenuStrategy.ADAPTER.decode(reader)); break;
					default: {
						// Unrecognised tags are decoded raw by wire type and stored, so a
						// re-encode keeps them.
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
