/*
 * Immutable protobuf message holding five string fields and two int32 fields under tags 1 to 7. A
 * null field means the field is absent, so it is neither encoded nor printed. Instances come from
 * the constructors or from Builder.build(). ADAPTER moves them into and out of the wire format:
 * decode fills a fresh Builder tag by tag, and encode writes the fields in tag order followed by
 * any unknown fields kept from decoding. newBuilder copies a message back into a Builder, so a
 * changed copy can be built while the original stays as it was.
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

public final class DetailPageIPSkinConfig extends Message<DetailPageIPSkinConfig, DetailPageIPSkinConfig.Builder> {
	/**
	 * Passed to the superclass in every constructor, so encoding, sizing and serialization of an
	 * instance all go through this adapter.
	 */
	public static final ProtoAdapter<DetailPageIPSkinConfig> ADAPTER = new ProtoAdapter_DetailPageIPSkinConfig();

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_THEME_COLOR = "";

	public static final String DEFAULT_SELECTED_COLOR = "";

	public static final String DEFAULT_BG_URL = "";

	public static final String DEFAULT_IMMERSIVE_URL = "";

	public static final Integer DEFAULT_SELECTED_BG_ALPHA = 0;

	public static final Integer DEFAULT_UN_SELECTED_BG_ALPHA = 0;

	public static final String DEFAULT_DEFAULT_BG_COLOR = "";

	/**
	 * The tag numbers in these annotations must match the numbers used in encode, encodedSize and
	 * decode below; changing one without the others breaks round-tripping.
	 */
	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String theme_color;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String selected_color;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String bg_url;

	@WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String immersive_url;

	/**
	 * Signed 32-bit value where a null Integer means absent, while 0 is a present value and is
	 * encoded like any other.
	 */
	@WireField(
			tag = 5,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer selected_bg_alpha;

	@WireField(
			tag = 6,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer un_selected_bg_alpha;

	@WireField(
			tag = 7,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String default_bg_color;

	public DetailPageIPSkinConfig(String theme_color, String selected_color, String bg_url, String immersive_url, Integer selected_bg_alpha, Integer un_selected_bg_alpha, String default_bg_color) {
		// Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
		this(theme_color, selected_color, bg_url, immersive_url, selected_bg_alpha, un_selected_bg_alpha, default_bg_color, ByteString.EMPTY);
	}

	public DetailPageIPSkinConfig(String theme_color, String selected_color, String bg_url, String immersive_url, Integer selected_bg_alpha, Integer un_selected_bg_alpha, String default_bg_color, ByteString unknownFields) {
		// The superclass keeps the adapter and the unknown-field bytes; the fields are stored as
		// given, with no null or range checks.
		super(ADAPTER, unknownFields);
		this.theme_color = theme_color;
		this.selected_color = selected_color;
		this.bg_url = bg_url;
		this.immersive_url = immersive_url;
		this.selected_bg_alpha = selected_bg_alpha;
		this.un_selected_bg_alpha = un_selected_bg_alpha;
		this.default_bg_color = default_bg_color;
	}

	@Override
	public Builder newBuilder() {
		// Copies every field and the unknown-field bytes, so newBuilder().build() yields a message
		// equal to this one.
		Builder builder = new Builder();
		builder.theme_color = this.theme_color;
		builder.selected_color = this.selected_color;
		builder.bg_url = this.bg_url;
		builder.immersive_url = this.immersive_url;
		builder.selected_bg_alpha = this.selected_bg_alpha;
		builder.un_selected_bg_alpha = this.un_selected_bg_alpha;
		builder.default_bg_color = this.default_bg_color;
		builder.addUnknownFields(this.unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof DetailPageIPSkinConfig)) return false;
		DetailPageIPSkinConfig o = (DetailPageIPSkinConfig)other;
		// Unknown fields take part in equality, so two messages with identical known fields differ
		// if one was decoded with extra tags the other lacks; Internal.equals treats two nulls as
		// equal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(theme_color, o.theme_color)
				&& Internal.equals(selected_color, o.selected_color)
				&& Internal.equals(bg_url, o.bg_url)
				&& Internal.equals(immersive_url, o.immersive_url)
				&& Internal.equals(selected_bg_alpha, o.selected_bg_alpha)
				&& Internal.equals(un_selected_bg_alpha, o.un_selected_bg_alpha)
				&& Internal.equals(default_bg_color, o.default_bg_color);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
		// message whose hash really works out to 0 is recomputed on each call, which still gives
		// the same value because the fields are final.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
			// For example, with unknown-field hash h0 and only theme_color set to a string whose
			// hash is 5, the result is (h0*37+5)*37^6.
			result = result * 37 + (theme_color != null ? theme_color.hashCode() : 0);
			result = result * 37 + (selected_color != null ? selected_color.hashCode() : 0);
			result = result * 37 + (bg_url != null ? bg_url.hashCode() : 0);
			result = result * 37 + (immersive_url != null ? immersive_url.hashCode() : 0);
			result = result * 37 + (selected_bg_alpha != null ? selected_bg_alpha.hashCode() : 0);
			result = result * 37 + (un_selected_bg_alpha != null ? un_selected_bg_alpha.hashCode() : 0);
			result = result * 37 + (default_bg_color != null ? default_bg_color.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Each present field is appended with a leading ", " so that no field needs to know
		// whether it is first.
		if (theme_color != null) builder.append(", theme_color=").append(theme_color);
		if (selected_color != null) builder.append(", selected_color=").append(selected_color);
		if (bg_url != null) builder.append(", bg_url=").append(bg_url);
		if (immersive_url != null) builder.append(", immersive_url=").append(immersive_url);
		if (selected_bg_alpha != null) builder.append(", selected_bg_alpha=").append(selected_bg_alpha);
		if (un_selected_bg_alpha != null) builder.append(", un_selected_bg_alpha=").append(un_selected_bg_alpha);
		if (default_bg_color != null) builder.append(", default_bg_color=").append(default_bg_color);
		// replace(0, 2, ...) swaps the first ", " for the class name and brace. With every field
		// null the buffer is empty and the call just inserts the prefix, giving
		// DetailPageIPSkinConfig{}.
		return builder.replace(0, 2, "DetailPageIPSkinConfig{").append('}').toString();
	}

	/**
	 * Codec for the length-delimited protobuf form of this message; it holds no state, so one
	 * instance serves every call.
	 */
	public static final class ProtoAdapter_DetailPageIPSkinConfig extends ProtoAdapter<DetailPageIPSkinConfig> {
		public ProtoAdapter_DetailPageIPSkinConfig() {
			super(FieldEncoding.LENGTH_DELIMITED, DetailPageIPSkinConfig.class);
		}

		@Override
		public int encodedSize(DetailPageIPSkinConfig value) {
			// Must equal the byte count that encode writes: a null field adds 0, a present one
			// adds its tag, any length prefix and its bytes, and the raw unknown-field bytes are
			// added as they are.
			return (value.theme_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.theme_color) : 0)
					+ (value.selected_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.selected_color) : 0)
					+ (value.bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_url) : 0)
					+ (value.immersive_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.immersive_url) : 0)
					+ (value.selected_bg_alpha != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.selected_bg_alpha) : 0)
					+ (value.un_selected_bg_alpha != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.un_selected_bg_alpha) : 0)
					+ (value.default_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.default_bg_color) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, DetailPageIPSkinConfig value) throws IOException {
			// Fields go out in tag order 1 to 7, skipping nulls, and the retained unknown-field
			// bytes are appended last, unchanged.
			if (value.theme_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.theme_color);
			if (value.selected_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selected_color);
			if (value.bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_url);
			if (value.immersive_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.immersive_url);
			if (value.selected_bg_alpha != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.selected_bg_alpha);
			if (value.un_selected_bg_alpha != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.un_selected_bg_alpha);
			if (value.default_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.default_bg_color);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public DetailPageIPSkinConfig decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// beginMessage returns a token that must be handed to endMessage after the loop;
			// nextTag returns -1 once this message's bytes are used up.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					// A tag seen more than once overwrites the earlier value, so the last
					// occurrence wins.
					case 1: builder.theme_color(ProtoAdapter.STRING.decode(reader)); break;
					case 2: builder.selected_color(ProtoAdapter.STRING.decode(reader)); break;
					case 3: builder.bg_url(ProtoAdapter.STRING.decode(reader)); break;
					case 4: builder.immersive_url(ProtoAdapter.STRING.decode(reader)); break;
					case 5: builder.selected_bg_alpha(ProtoAdapter.INT32.decode(reader)); break;
					case 6: builder.un_selected_bg_alpha(ProtoAdapter.INT32.decode(reader)); break;
					case 7: builder.default_bg_color(ProtoAdapter.STRING.decode(reader)); break;
					default: {
						// Tags outside 1 to 7 are read with the raw adapter for their wire type
						// and kept in the builder, so re-encoding the result writes them back out.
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
		public DetailPageIPSkinConfig redact(DetailPageIPSkinConfig value) {
			// Redaction here only drops unknown fields; all seven known fields are copied through
			// unchanged.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	/**
	 * Mutable staging object whose setters return this for chaining and accept null to clear a
	 * field.
	 */
	public static final class Builder extends Message.Builder<DetailPageIPSkinConfig, Builder> {
		public String theme_color;

		public String selected_color;

		public String bg_url;

		public String immersive_url;

		public Integer selected_bg_alpha;

		public Integer un_selected_bg_alpha;

		public String default_bg_color;

		public Builder() {
		}

		public Builder theme_color(String theme_color) {
			this.theme_color = theme_color;
			return this;
		}

		public Builder selected_color(String selected_color) {
			this.selected_color = selected_color;
			return this;
		}

		public Builder bg_url(String bg_url) {
			this.bg_url = bg_url;
			return this;
		}

		public Builder immersive_url(String immersive_url) {
			this.immersive_url = immersive_url;
			return this;
		}

		public Builder selected_bg_alpha(Integer selected_bg_alpha) {
			this.selected_bg_alpha = selected_bg_alpha;
			return this;
		}

		public Builder un_selected_bg_alpha(Integer un_selected_bg_alpha) {
			this.un_selected_bg_alpha = un_selected_bg_alpha;
			return this;
		}

		public Builder default_bg_color(String default_bg_color) {
			this.default_bg_color = default_bg_color;
			return this;
		}

		@Override
		public DetailPageIPSkinConfig build() {
			// buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected.
			// build can be called repeatedly, and each call makes a new message from the current
			// values.
			return new DetailPageIPSkinConfig(theme_color, selected_color, bg_url, immersive_url, selected_bg_alpha, un_selected_bg_alpha, default_bg_color, super.buildUnknownFields());
		}
	}
}
