/*
 * Holds one splash-ad banner entry as an immutable protobuf message: a banner type plus five
 * optional payload fields, tags 2 to 6, one per banner kind. Instances come from the constructors,
 * from Builder.build, or from the adapter's decode, which fills a Builder tag by tag; newBuilder
 * copies an instance back into a Builder for editing. The adapter's encodedSize and encode walk
 * the same fields in tag order and skip nulls, then append any unknown fields kept from decoding,
 * so bytes the class does not understand survive a decode and encode round trip. Nothing here
 * checks that only the payload matching type is set.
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
 * 闪屏广告banner子项顶层结构
 */
public final class SplashAdActionBannerItem extends Message<SplashAdActionBannerItem, SplashAdActionBannerItem.Builder> {
	public static final ProtoAdapter<SplashAdActionBannerItem> ADAPTER = new ProtoAdapter_SplashAdActionBannerItem();

	private static final long serialVersionUID = 0L;

	/**
	 * Decode does not apply this default: a message without tag 1 leaves type null, and encode and
	 * toString then omit it.
	 */
	public static final SplashAdBannerType DEFAULT_TYPE = SplashAdBannerType.BANNER_TYPE_UNKNOWN;

	/**
	 * 业务类型
	 */
	@WireField(
			tag = 1,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerType#ADAPTER"
	)
	public final SplashAdBannerType type;

	/**
	 * type=ORIGIN时的数据
	 */
	@WireField(
			tag = 2,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerOrigin#ADAPTER"
	)
	public final SplashAdBannerOrigin bannerOrigin;

	/**
	 * type=IMMERSIVE时的数据
	 */
	@WireField(
			tag = 3,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerImmersive#ADAPTER"
	)
	public final SplashAdBannerImmersive bannerImmersive;

	/**
	 * type=HOT_AREA时的数据
	 */
	@WireField(
			tag = 4,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotArea#ADAPTER"
	)
	public final SplashAdBannerHotArea bannerHotArea;

	/**
	 * type=HOT_AREA_SLIDE时的数据
	 */
	@WireField(
			tag = 5,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotAreaSlide#ADAPTER"
	)
	public final SplashAdBannerHotAreaSlide bannerHotAreaSlide;

	/**
	 * type=HOT_AREA_DESC时的数据
	 */
	@WireField(
			tag = 6,
			adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotAreaDesc#ADAPTER"
	)
	public final SplashAdBannerHotAreaDesc bannerHotAreaDesc;

	public SplashAdActionBannerItem(SplashAdBannerType type, SplashAdBannerOrigin bannerOrigin, SplashAdBannerImmersive bannerImmersive, SplashAdBannerHotArea bannerHotArea, SplashAdBannerHotAreaSlide bannerHotAreaSlide, SplashAdBannerHotAreaDesc bannerHotAreaDesc) {
		this(type, bannerOrigin, bannerImmersive, bannerHotArea, bannerHotAreaSlide, bannerHotAreaDesc, ByteString.EMPTY);
	}

	/**
	 * Full constructor; unknownFields carries bytes from tags this class does not define, so that
	 * encode can write them out again.
	 */
	public SplashAdActionBannerItem(SplashAdBannerType type, SplashAdBannerOrigin bannerOrigin, SplashAdBannerImmersive bannerImmersive, SplashAdBannerHotArea bannerHotArea, SplashAdBannerHotAreaSlide bannerHotAreaSlide, SplashAdBannerHotAreaDesc bannerHotAreaDesc, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.type = type;
		this.bannerOrigin = bannerOrigin;
		this.bannerImmersive = bannerImmersive;
		this.bannerHotArea = bannerHotArea;
		this.bannerHotAreaSlide = bannerHotAreaSlide;
		this.bannerHotAreaDesc = bannerHotAreaDesc;
	}

	/**
	 * Copies the field references and retained unknown fields into a fresh Builder; because the
	 * fields here are final, editing the returned Builder never changes this instance.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.type = type;
		builder.bannerOrigin = bannerOrigin;
		builder.bannerImmersive = bannerImmersive;
		builder.bannerHotArea = bannerHotArea;
		builder.bannerHotAreaSlide = bannerHotAreaSlide;
		builder.bannerHotAreaDesc = bannerHotAreaDesc;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof SplashAdActionBannerItem)) return false;
		SplashAdActionBannerItem o = (SplashAdActionBannerItem) other;
		// Unknown fields take part in equality, so two items with identical known fields but
		// different retained unknown bytes are not equal; Internal.equals treats two nulls as
		// equal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(type, o.type)
				&& Internal.equals(bannerOrigin, o.bannerOrigin)
				&& Internal.equals(bannerImmersive, o.bannerImmersive)
				&& Internal.equals(bannerHotArea, o.bannerHotArea)
				&& Internal.equals(bannerHotAreaSlide, o.bannerHotAreaSlide)
				&& Internal.equals(bannerHotAreaDesc, o.bannerHotAreaDesc);
	}

	@Override
	public int hashCode() {
		// hashCode is a cache field inherited from Message, with 0 meaning not yet computed; a
		// real hash of 0 is simply recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies the running value by 37 and adds the next field's hash, a null
			// field counting as 0; for example a running value of 5 and a field hash of 2 give
			// 5*37+2 = 187.
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (bannerOrigin != null ? bannerOrigin.hashCode() : 0);
			result = result * 37 + (bannerImmersive != null ? bannerImmersive.hashCode() : 0);
			result = result * 37 + (bannerHotArea != null ? bannerHotArea.hashCode() : 0);
			result = result * 37 + (bannerHotAreaSlide != null ? bannerHotAreaSlide.hashCode() : 0);
			result = result * 37 + (bannerHotAreaDesc != null ? bannerHotAreaDesc.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (type != null) builder.append(", type=").append(type);
		if (bannerOrigin != null) builder.append(", bannerOrigin=").append(bannerOrigin);
		if (bannerImmersive != null) builder.append(", bannerImmersive=").append(bannerImmersive);
		if (bannerHotArea != null) builder.append(", bannerHotArea=").append(bannerHotArea);
		if (bannerHotAreaSlide != null) builder.append(", bannerHotAreaSlide=").append(bannerHotAreaSlide);
		if (bannerHotAreaDesc != null) builder.append(", bannerHotAreaDesc=").append(bannerHotAreaDesc);
		// Every part starts with ", " so replacing the first two characters swaps the leading
		// separator for the class prefix: with only type set, ", type=BANNER_TYPE_ORIGIN" becomes
		// "SplashAdActionBannerItem{type=BANNER_TYPE_ORIGIN}", and with no fields set the result
		// is "SplashAdActionBannerItem{}".
		return builder.replace(0, 2, "SplashAdActionBannerItem{").append('}').toString();
	}

	/**
	 * Mutable counterpart used by decode and newBuilder; its fields are public and the fluent
	 * setters do no validation, so any combination, including all null, builds.
	 */
	public static final class Builder extends Message.Builder<SplashAdActionBannerItem, Builder> {
		public SplashAdBannerType type;

		public SplashAdBannerOrigin bannerOrigin;

		public SplashAdBannerImmersive bannerImmersive;

		public SplashAdBannerHotArea bannerHotArea;

		public SplashAdBannerHotAreaSlide bannerHotAreaSlide;

		public SplashAdBannerHotAreaDesc bannerHotAreaDesc;

		/**
		 * 业务类型
		 */
		public Builder type(SplashAdBannerType type) {
			this.type = type;
			return this;
		}

		/**
		 * type=ORIGIN时的数据
		 */
		public Builder bannerOrigin(SplashAdBannerOrigin bannerOrigin) {
			this.bannerOrigin = bannerOrigin;
			return this;
		}

		/**
		 * type=IMMERSIVE时的数据
		 */
		public Builder bannerImmersive(SplashAdBannerImmersive bannerImmersive) {
			this.bannerImmersive = bannerImmersive;
			return this;
		}

		/**
		 * type=HOT_AREA时的数据
		 */
		public Builder bannerHotArea(SplashAdBannerHotArea bannerHotArea) {
			this.bannerHotArea = bannerHotArea;
			return this;
		}

		/**
		 * type=HOT_AREA_SLIDE时的数据
		 */
		public Builder bannerHotAreaSlide(SplashAdBannerHotAreaSlide bannerHotAreaSlide) {
			this.bannerHotAreaSlide = bannerHotAreaSlide;
			return this;
		}

		/**
		 * type=HOT_AREA_DESC时的数据
		 */
		public Builder bannerHotAreaDesc(SplashAdBannerHotAreaDesc bannerHotAreaDesc) {
			this.bannerHotAreaDesc = bannerHotAreaDesc;
			return this;
		}

		@Override
		public SplashAdActionBannerItem build() {
			// buildUnknownFields hands over whatever addUnknownField collected, such as
			// out-of-range enum numbers and unrecognized tags met during decode.
			return new SplashAdActionBannerItem(type, bannerOrigin, bannerImmersive, bannerHotArea, bannerHotAreaSlide, bannerHotAreaDesc, super.buildUnknownFields());
		}
	}

	public static final class ProtoAdapter_SplashAdActionBannerItem extends ProtoAdapter<SplashAdActionBannerItem> {
		public ProtoAdapter_SplashAdActionBannerItem() {
			super(FieldEncoding.LENGTH_DELIMITED, SplashAdActionBannerItem.class);
		}

		@Override
		public int encodedSize(SplashAdActionBannerItem value) {
			// Must agree with encode byte for byte: both skip null fields and both include the
			// unknown fields, whose size is just their raw byte length.
			return (value.type != null ? SplashAdBannerType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
					+ (value.bannerOrigin != null ? SplashAdBannerOrigin.ADAPTER.encodedSizeWithTag(2, value.bannerOrigin) : 0)
					+ (value.bannerImmersive != null ? SplashAdBannerImmersive.ADAPTER.encodedSizeWithTag(3, value.bannerImmersive) : 0)
					+ (value.bannerHotArea != null ? SplashAdBannerHotArea.ADAPTER.encodedSizeWithTag(4, value.bannerHotArea) : 0)
					+ (value.bannerHotAreaSlide != null ? SplashAdBannerHotAreaSlide.ADAPTER.encodedSizeWithTag(5, value.bannerHotAreaSlide) : 0)
					+ (value.bannerHotAreaDesc != null ? SplashAdBannerHotAreaDesc.ADAPTER.encodedSizeWithTag(6, value.bannerHotAreaDesc) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, SplashAdActionBannerItem value) throws IOException {
			if (value.type != null) SplashAdBannerType.ADAPTER.encodeWithTag(writer, 1, value.type);
			if (value.bannerOrigin != null) SplashAdBannerOrigin.ADAPTER.encodeWithTag(writer, 2, value.bannerOrigin);
			if (value.bannerImmersive != null) SplashAdBannerImmersive.ADAPTER.encodeWithTag(writer, 3, value.bannerImmersive);
			if (value.bannerHotArea != null) SplashAdBannerHotArea.ADAPTER.encodeWithTag(writer, 4, value.bannerHotArea);
			if (value.bannerHotAreaSlide != null) SplashAdBannerHotAreaSlide.ADAPTER.encodeWithTag(writer, 5, value.bannerHotAreaSlide);
			if (value.bannerHotAreaDesc != null) SplashAdBannerHotAreaDesc.ADAPTER.encodeWithTag(writer, 6, value.bannerHotAreaDesc);
			// Unknown fields are always written last, after tags 1 to 6, wherever they appeared in
			// the input.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public SplashAdActionBannerItem decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// nextTag returns -1 at the end of the bounds opened by beginMessage; a tag that
			// repeats overwrites the earlier value through the setter, so the last occurrence
			// wins.
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1: {
						try {
							builder.type(SplashAdBannerType.ADAPTER.decode(reader));
						} catch (ProtoAdapter.EnumConstantNotFoundException e) {
							// An enum number not in SplashAdBannerType, say 9, leaves type unset
							// and is kept as a varint unknown field under tag 1, so re-encoding
							// writes the 9 back.
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
						}
						break;
					}
					case 2: builder.bannerOrigin(SplashAdBannerOrigin.ADAPTER.decode(reader)); break;
					case 3: builder.bannerImmersive(SplashAdBannerImmersive.ADAPTER.decode(reader)); break;
					case 4: builder.bannerHotArea(SplashAdBannerHotArea.ADAPTER.decode(reader)); break;
					case 5: builder.bannerHotAreaSlide(SplashAdBannerHotAreaSlide.ADAPTER.decode(reader)); break;
					case 6: builder.bannerHotAreaDesc(SplashAdBannerHotAreaDesc.ADAPTER.decode(reader)); break;
					default: {
						// Unrecognized tags are read with the raw adapter for their wire encoding
						// and kept rather than dropped.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
					}
				}
			}
			// Closes the bounds opened by beginMessage, returning the reader to the enclosing
			// input before the item is built.
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public SplashAdActionBannerItem redact(SplashAdActionBannerItem value) {
			// type is an enum and is copied as is; each nested payload is replaced by its own
			// adapter's redacted form, and unknown fields are discarded entirely.
			Builder builder = value.newBuilder();
			if (builder.bannerOrigin != null) builder.bannerOrigin = SplashAdBannerOrigin.ADAPTER.redact(builder.bannerOrigin);
			if (builder.bannerImmersive != null) builder.bannerImmersive = SplashAdBannerImmersive.ADAPTER.redact(builder.bannerImmersive);
			if (builder.bannerHotArea != null) builder.bannerHotArea = SplashAdBannerHotArea.ADAPTER.redact(builder.bannerHotArea);
			if (builder.bannerHotAreaSlide != null) builder.bannerHotAreaSlide = SplashAdBannerHotAreaSlide.ADAPTER.redact(builder.bannerHotAreaSlide);
			if (builder.bannerHotAreaDesc != null) builder.bannerHotAreaDesc = SplashAdBannerHotAreaDesc.ADAPTER.redact(builder.bannerHotAreaDesc);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
