/*
 * An immutable protobuf message for the Wire runtime that holds one position level enum and two
 * float scales. A nested Builder assembles it. A nested ProtoAdapter sizes, encodes, decodes and
 * redacts it. Decoding fills a Builder tag by tag and keeps any unrecognised field as
 * unknown-field bytes, which encoding writes back out, so a decode followed by an encode preserves
 * data this class does not model. The constructors store every value as given, so a null field
 * means absent, and the DEFAULT_ constants are not substituted here.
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

public final class FocusBrokenWindowPositionInfo extends Message<FocusBrokenWindowPositionInfo, FocusBrokenWindowPositionInfo.Builder> {
	public static final ProtoAdapter<FocusBrokenWindowPositionInfo> ADAPTER = new ProtoAdapter_FocusBrokenWindowPositionInfo();
	public static final FocusBrokenWindowPositionLevel DEFAULT_POSITION_LEVEL = FocusBrokenWindowPositionLevel.FOCUS_BROKEN_WINDOW_POSITION_LEVEL_NORMAL;

	public static final Float DEFAULT_MARGIN_TOP_SCALE = 0.0f;

	/**
	 * This default is defined as DEFAULT_MARGIN_TOP_SCALE, so both defaults are 0.0f, and changing
	 * the margin default changes this one too.
	 */
	public static final Float DEFAULT_SAFE_SCROLL_VERTICAL_OFFSET_SCALE = DEFAULT_MARGIN_TOP_SCALE;

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.tencent.qqlive.protocol.pb.FocusBrokenWindowPositionLevel#ADAPTER"
	)
	public final FocusBrokenWindowPositionLevel position_level;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
	)
	public final Float margin_top_scale;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
	)
	public final Float safe_scroll_vertical_offset_scale;

	public FocusBrokenWindowPositionInfo(FocusBrokenWindowPositionLevel position_level, Float margin_top_scale, Float safe_scroll_vertical_offset_scale) {
		this(position_level, margin_top_scale, safe_scroll_vertical_offset_scale, ByteString.EMPTY);
	}

	public FocusBrokenWindowPositionInfo(FocusBrokenWindowPositionLevel position_level, Float margin_top_scale, Float safe_scroll_vertical_offset_scale, ByteString unknownFields) {
		// The superclass keeps the adapter and the unknown-field bytes, and unknownFields()
		// returns those bytes later in equals, hashCode, encode and newBuilder.
		super(ADAPTER, unknownFields);
		this.position_level = position_level;
		this.margin_top_scale = margin_top_scale;
		this.safe_scroll_vertical_offset_scale = safe_scroll_vertical_offset_scale;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.position_level = position_level;
		builder.margin_top_scale = margin_top_scale;
		builder.safe_scroll_vertical_offset_scale = safe_scroll_vertical_offset_scale;
		// Copying the unknown fields into the builder lets newBuilder().build() produce an equal
		// message, including fields that this class did not recognise.
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof FocusBrokenWindowPositionInfo)) return false;
		FocusBrokenWindowPositionInfo o = (FocusBrokenWindowPositionInfo) other;
		// Unknown fields take part in equality, so two messages with identical known fields but
		// different unrecognised bytes are not equal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(position_level, o.position_level)
				&& Internal.equals(margin_top_scale, o.margin_top_scale)
				&& Internal.equals(safe_scroll_vertical_offset_scale, o.safe_scroll_vertical_offset_scale);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, and 0 means not yet computed. A null
		// field contributes 0 to the sum, and a hash that works out to exactly 0 is recomputed on
		// every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (position_level != null ? position_level.hashCode() : 0);
			result = result * 37 + (margin_top_scale != null ? margin_top_scale.hashCode() : 0);
			result = result * 37 + (safe_scroll_vertical_offset_scale != null ? safe_scroll_vertical_offset_scale.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (position_level != null) builder.append(", position_level=").append(position_level);
		if (margin_top_scale != null) builder.append(", margin_top_scale=").append(margin_top_scale);
		if (safe_scroll_vertical_offset_scale != null) builder.append(", safe_scroll_vertical_offset_scale=").append(safe_scroll_vertical_offset_scale);
		// Every appended part starts with ", ", and the replace call swaps that leading separator
		// for the class prefix. With only margin_top_scale set to 0.5, the result is
		// "FocusBrokenWindowPositionInfo{margin_top_scale=0.5}". With every field null, the end
		// index is clamped to the empty length, giving "FocusBrokenWindowPositionInfo{}".
		return builder.replace(0, 2, "FocusBrokenWindowPositionInfo{").append('}').toString();
	}

	/**
	 * A mutable builder whose fields start as null. Each setter returns this so that calls can be
	 * chained.
	 */
	public static final class Builder extends Message.Builder<FocusBrokenWindowPositionInfo, Builder> {
		public FocusBrokenWindowPositionLevel position_level;

		public Float margin_top_scale;

		public Float safe_scroll_vertical_offset_scale;

		public Builder() {
		}

		public Builder position_level(FocusBrokenWindowPositionLevel position_level) {
			this.position_level = position_level;
			return this;
		}

		public Builder margin_top_scale(Float margin_top_scale) {
			this.margin_top_scale = margin_top_scale;
			return this;
		}

		public Builder safe_scroll_vertical_offset_scale(Float safe_scroll_vertical_offset_scale) {
			this.safe_scroll_vertical_offset_scale = safe_scroll_vertical_offset_scale;
			return this;
		}

		@Override
		public FocusBrokenWindowPositionInfo build() {
			// Unknown fields gathered through addUnknownField, for example during decode, are
			// attached to the built message here.
			return new FocusBrokenWindowPositionInfo(position_level, margin_top_scale, safe_scroll_vertical_offset_scale, super.buildUnknownFields());
		}
	}

	public static final class ProtoAdapter_FocusBrokenWindowPositionInfo extends ProtoAdapter<FocusBrokenWindowPositionInfo> {
		public ProtoAdapter_FocusBrokenWindowPositionInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, FocusBrokenWindowPositionInfo.class);
		}

		@Override
		public int encodedSize(FocusBrokenWindowPositionInfo value) {
			// The result must equal the number of bytes that encode writes. A null field adds 0
			// bytes because encode skips it.
			return (value.position_level != null ? FocusBrokenWindowPositionLevel.ADAPTER.encodedSizeWithTag(1, value.position_level) : 0)
					+ (value.margin_top_scale != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.margin_top_scale) : 0)
					+ (value.safe_scroll_vertical_offset_scale != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.safe_scroll_vertical_offset_scale) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, FocusBrokenWindowPositionInfo value) throws IOException {
			if (value.position_level != null) FocusBrokenWindowPositionLevel.ADAPTER.encodeWithTag(writer, 1, value.position_level);
			if (value.margin_top_scale != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.margin_top_scale);
			if (value.safe_scroll_vertical_offset_scale != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.safe_scroll_vertical_offset_scale);
			// Unknown fields are written raw after the known ones, so each keeps the tag it was
			// read with.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public FocusBrokenWindowPositionInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The token returned here must be passed to endMessage, which closes this nested
			// message.
			long token = reader.beginMessage();
			// nextTag returns -1 at the end of the message. If a tag repeats, the setter runs
			// again and the last value wins.
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1: {
						try {
							builder.position_level(FocusBrokenWindowPositionLevel.ADAPTER.decode(reader));
						} catch (ProtoAdapter.EnumConstantNotFoundException e) {
							// An enum number missing from FocusBrokenWindowPositionLevel is kept
							// as a varint unknown field under tag 1, so re-encoding does not lose
							// it.
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
						}
						break;
					}
					case 2: {
						builder.margin_top_scale(ProtoAdapter.FLOAT.decode(reader));
						break;
					}
					case 3: {
						builder.safe_scroll_vertical_offset_scale(ProtoAdapter.FLOAT.decode(reader));
						break;
					}
					default: {
						// For an unrecognised tag, the wire type is peeked and the raw value is
						// read with it, so the reader moves past the field and the field is stored
						// unchanged.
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
		public FocusBrokenWindowPositionInfo redact(FocusBrokenWindowPositionInfo value) {
			// Redaction only drops the unknown fields, and all three known fields are kept as they
			// are.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
