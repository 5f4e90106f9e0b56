/*
 * Defines an immutable protobuf message carrying an optional 64-bit delay-close time under tag 1
 * and an optional AdHalfPageDisplayType enum under tag 2, plus the Wire adapter that encodes,
 * sizes, decodes and redacts it. Decoding fills an AdHalfPageItemBuilder field by field and builds
 * the message once the input ends. encodeFields and computeSize apply the same null checks in the
 * same tag order and must agree byte for byte. Enum numbers the adapter cannot map are carried
 * through as unknown fields instead of failing the decode.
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

public final class AdHalfPageItem extends Message<AdHalfPageItem, AdHalfPageItem.AdHalfPageItemBuilder> {
	public static final ProtoAdapter<AdHalfPageItem> ADAPTER;
	/**
	 * The builder does not apply these defaults, so a field absent from the input decodes to null
	 * rather than to 0L or the UNKNOWN constant.
	 */
	public static final Long DEFAULT_DELAY_CLOSE_TIME = 0L;
	public static final AdHalfPageDisplayType DEFAULT_DISPLAY_TYPE;
	private static final long serialVersionUID = 0L;
	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long delay_close_time;
	@WireField(
			tag = 2,
			adapter = "com.tencent.qqlive.protocol.pb.AdHalfPageDisplayType#ADAPTER"
	)
	public final AdHalfPageDisplayType display_type;

	public AdHalfPageItem(Long delay_close_time, AdHalfPageDisplayType display_type) {
		this(delay_close_time, display_type, ByteString.EMPTY);
	}

	public AdHalfPageItem(Long delay_close_time, AdHalfPageDisplayType display_type, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.delay_close_time = delay_close_time;
		this.display_type = display_type;
	}

	@Override
	public AdHalfPageItem.AdHalfPageItemBuilder newBuilder() {
		AdHalfPageItem.AdHalfPageItemBuilder builder = new AdHalfPageItem.AdHalfPageItemBuilder();
		builder.delayCloseTime = this.delay_close_time;
		builder.displayType = this.display_type;
		builder.addUnknownFields(this.unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof AdHalfPageItem)) {
			return false;
		} else {
			AdHalfPageItem that = (AdHalfPageItem) other;
			// Compares the unknown-field bytes, then delay_close_time, then display_type, stopping
			// at the first mismatch; a null field equals only another null.
			return !this.unknownFields().equals(that.unknownFields()) ? false : (!Internal.equals(this.delay_close_time, that.delay_close_time) ? false : Internal.equals(this.display_type, that.display_type));
		}
	}

	@Override
	public int hashCode() {
		// The hash is cached with 0 as the unset marker. After the line that multiplies by 37 a
		// second time, delayHash holds the running value (u*37 + d)*37 rather than the delay hash
		// alone, and the display-type hash is added to that, with nulls counting as 0. For
		// example, u=1, d=2 and t=3 give (37+2)*37+3 = 1446.
		int result = this.hashCode;
		if (result == 0) {
			int partial = this.unknownFields().hashCode() * 37;
			Long delayCloseTime = this.delay_close_time;
			int displayTypeHash = 0;
			int delayHash;
			if (delayCloseTime != null) {
				delayHash = delayCloseTime.hashCode();
			} else {
				delayHash = 0;
			}

			delayHash = (partial + delayHash) * 37;
			AdHalfPageDisplayType displayType = this.display_type;
			if (displayType != null) {
				displayTypeHash = displayType.hashCode();
			}

			result = delayHash + displayTypeHash;
			this.hashCode = result;
		}

		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (this.delay_close_time != null) {
			builder.append(", delay_close_time=").append(this.delay_close_time);
		}

		if (this.display_type != null) {
			builder.append(", display_type=").append(this.display_type);
		}

		// Each append starts with ", ", and replacing the first two characters turns that into the
		// class name; with neither field set the output is "AdHalfPageItem{}".
		return builder.replace(0, 2, "AdHalfPageItem{").append('}').toString();
	}

	static {
		// Constructors pass ADAPTER to super, so it is assigned here during class initialization,
		// before any instance can be created.
		DEFAULT_DISPLAY_TYPE = AdHalfPageDisplayType.AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN;
		ADAPTER = new AdHalfPageItem.AdHalfPageItemAdapter();
	}

	public static final class AdHalfPageItemBuilder extends Message.Builder<AdHalfPageItem, AdHalfPageItem.AdHalfPageItemBuilder> {
		public Long delayCloseTime;
		public AdHalfPageDisplayType displayType;

		@Override
		public AdHalfPageItem build() {
			return this.buildAdHalfPageItem();
		}

		public AdHalfPageItem.AdHalfPageItemBuilder setDelayCloseTime(Long delayCloseTime) {
			this.delayCloseTime = delayCloseTime;
			return this;
		}

		public AdHalfPageItem.AdHalfPageItemBuilder setDisplayType(AdHalfPageDisplayType displayType) {
			this.displayType = displayType;
			return this;
		}

		public AdHalfPageItem buildAdHalfPageItem() {
			// Unset fields stay null, and the unknown fields gathered during decoding are attached
			// here.
			return new AdHalfPageItem(this.delayCloseTime, this.displayType, super.buildUnknownFields());
		}
	}

	private static final class AdHalfPageItemAdapter extends ProtoAdapter {
		AdHalfPageItemAdapter() {
			super(FieldEncoding.LENGTH_DELIMITED, AdHalfPageItem.class);
		}

		@Override
		public Object decode(ProtoReader reader) throws IOException {
			return decodeFields(reader);
		}

		@Override
		public void encode(ProtoWriter writer, Object value) throws IOException {
			encodeFields(writer, (AdHalfPageItem) value);
		}

		@Override
		public int encodedSize(Object value) {
			return computeSize((AdHalfPageItem) value);
		}

		@Override
		public Object redact(Object value) {
			return redactFields((AdHalfPageItem) value);
		}

		public int computeSize(AdHalfPageItem message) {
			int delaySize;
			if (message.delay_close_time != null) {
				// INT64 writes a varint. A value of 300 takes 3 bytes: one key byte (8, tag 1
				// varint) and two value bytes. Any negative value takes ten value bytes.
				delaySize = ProtoAdapter.INT64.encodedSizeWithTag(1, message.delay_close_time);
			} else {
				delaySize = 0;
			}

			int displayTypeSize;
			if (message.display_type != null) {
				displayTypeSize = AdHalfPageDisplayType.ADAPTER.encodedSizeWithTag(2, message.display_type);
			} else {
				displayTypeSize = 0;
			}

			return delaySize + displayTypeSize + message.unknownFields().size();
		}

		public void encodeFields(ProtoWriter writer, AdHalfPageItem message) throws IOException {
			if (message.delay_close_time != null) {
				ProtoAdapter.INT64.encodeWithTag(writer, 1, message.delay_close_time);
			}

			if (message.display_type != null) {
				AdHalfPageDisplayType.ADAPTER.encodeWithTag(writer, 2, message.display_type);
			}

			// Unknown fields go last, including enum numbers kept during decoding, so they are
			// re-emitted under their original tag.
			writer.writeBytes(message.unknownFields());
		}

		public AdHalfPageItem decodeFields(ProtoReader reader) throws IOException {
			AdHalfPageItem.AdHalfPageItemBuilder builder = new AdHalfPageItem.AdHalfPageItemBuilder();
			long token = reader.beginMessage();

			while (true) {
				int tag = reader.nextTag();
				// The loop exits only through the else branch, once nextTag reports -1 at the end
				// of this message. endMessage is called with the token from beginMessage before
				// the builder is built.
				if (tag != -1) {
					switch (tag) {
						case 1:
							builder.setDelayCloseTime(ProtoAdapter.INT64.decode(reader));
							break;
						case 2:
							try {
								// On an unmapped number the setter is never reached, so
								// displayType keeps its earlier value, which is null unless a
								// previous tag 2 set it. Re-encoding then writes the raw number
								// back under tag 2.
								builder.setDisplayType(AdHalfPageDisplayType.ADAPTER.decode(reader));
							} catch (EnumConstantNotFoundException e) {
								// unrecognized enum values are kept as unknown fields
								builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
							}
							break;
						default:
							FieldEncoding fieldEncoding = reader.peekFieldEncoding();
							// Any other tag is read by the raw adapter for its wire type and
							// stored, so encodeFields writes it out again.
							builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
					}
				} else {
					reader.endMessage(token);
					return builder.buildAdHalfPageItem();
				}
			}
		}

		public AdHalfPageItem redactFields(AdHalfPageItem message) {
			// Redaction here only drops the unknown fields, including any unmapped enum numbers
			// kept from decoding; both declared fields are copied unchanged.
			AdHalfPageItem.AdHalfPageItemBuilder builder = message.newBuilder();
			builder.clearUnknownFields();
			return builder.buildAdHalfPageItem();
		}
	}
}
