/*
 * An immutable Wire protobuf message holding a repeated list of FoldSectionKeyInfo entries, a
 * single FoldSectionKeyInfo, and a UserStatusStorage enum. A nested Builder collects the fields,
 * and a nested ProtoAdapter sizes, encodes, decodes and redacts the message. Decode appends one
 * list element for each tag-1 occurrence and keeps unrecognised tags as unknown fields, which
 * encoding writes back. The list field is read directly by equals, hashCode, toString and the
 * adapter, so those methods depend on it being non-null. The other two fields may be null, meaning
 * absent.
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

public final class FoldSectionExtraInfo extends Message<FoldSectionExtraInfo, FoldSectionExtraInfo.Builder> {
	public static final ProtoAdapter<FoldSectionExtraInfo> ADAPTER = new ProtoAdapter_FoldSectionExtraInfo();

	public static final UserStatusStorage DEFAULT_USER_STATUS_STORAGE = UserStatusStorage.USER_STATUS_STORAGE_UNSPECIFIED;

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.tencent.qqlive.protocol.pb.FoldSectionKeyInfo#ADAPTER",
			label = WireField.Label.REPEATED
	)
	public final List<FoldSectionKeyInfo> controls_section_fold_info;

	@WireField(
			tag = 2,
			adapter = "com.tencent.qqlive.protocol.pb.FoldSectionKeyInfo#ADAPTER"
	)
	public final FoldSectionKeyInfo self_fold_info;

	@WireField(
			tag = 3,
			adapter = "com.tencent.qqlive.protocol.pb.UserStatusStorage#ADAPTER"
	)
	public final UserStatusStorage user_status_storage;

	public FoldSectionExtraInfo(List<FoldSectionKeyInfo> controls_section_fold_info, FoldSectionKeyInfo self_fold_info, UserStatusStorage user_status_storage) {
		this(controls_section_fold_info, self_fold_info, user_status_storage, ByteString.EMPTY);
	}

	public FoldSectionExtraInfo(List<FoldSectionKeyInfo> controls_section_fold_info, FoldSectionKeyInfo self_fold_info, UserStatusStorage user_status_storage, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		// The list is copied into an immutable list, so later changes to the caller's list or the
		// builder's list do not reach this message.
		this.controls_section_fold_info = Internal.immutableCopyOf("controls_section_fold_info", controls_section_fold_info);
		this.self_fold_info = self_fold_info;
		this.user_status_storage = user_status_storage;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		// The builder gets its own mutable copy, so editing it leaves this message unchanged.
		builder.controls_section_fold_info = Internal.copyOf("controls_section_fold_info", controls_section_fold_info);
		builder.self_fold_info = self_fold_info;
		builder.user_status_storage = user_status_storage;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof FoldSectionExtraInfo)) return false;
		FoldSectionExtraInfo o = (FoldSectionExtraInfo) other;
		return unknownFields().equals(o.unknownFields())
				&& controls_section_fold_info.equals(o.controls_section_fold_info)
				&& Internal.equals(self_fold_info, o.self_fold_info)
				&& Internal.equals(user_status_storage, o.user_status_storage);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + controls_section_fold_info.hashCode();
			result = result * 37 + (self_fold_info != null ? self_fold_info.hashCode() : 0);
			result = result * 37 + (user_status_storage != null ? user_status_storage.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// An empty list is left out of the string, just as null single fields are left out.
		if (!controls_section_fold_info.isEmpty()) builder.append(", controls_section_fold_info=").append(controls_section_fold_info);
		if (self_fold_info != null) builder.append(", self_fold_info=").append(self_fold_info);
		if (user_status_storage != null) builder.append(", user_status_storage=").append(user_status_storage);
		return builder.replace(0, 2, "FoldSectionExtraInfo{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<FoldSectionExtraInfo, Builder> {
		public List<FoldSectionKeyInfo> controls_section_fold_info;

		public FoldSectionKeyInfo self_fold_info;

		public UserStatusStorage user_status_storage;

		public Builder() {
			// The builder starts with an empty mutable list so that decode can call add on it
			// directly.
			controls_section_fold_info = Internal.newMutableList();
		}

		public Builder controls_section_fold_info(List<FoldSectionKeyInfo> controls_section_fold_info) {
			// Null elements are rejected here, but the list is stored by reference. Changes the
			// caller makes before build() therefore still show up, because the copy happens only
			// in the constructor.
			Internal.checkElementsNotNull(controls_section_fold_info);
			this.controls_section_fold_info = controls_section_fold_info;
			return this;
		}

		public Builder self_fold_info(FoldSectionKeyInfo self_fold_info) {
			this.self_fold_info = self_fold_info;
			return this;
		}

		public Builder user_status_storage(UserStatusStorage user_status_storage) {
			this.user_status_storage = user_status_storage;
			return this;
		}

		@Override
		public FoldSectionExtraInfo build() {
			return new FoldSectionExtraInfo(controls_section_fold_info, self_fold_info, user_status_storage, super.buildUnknownFields());
		}
	}

	public static final class ProtoAdapter_FoldSectionExtraInfo extends ProtoAdapter<FoldSectionExtraInfo> {
		public ProtoAdapter_FoldSectionExtraInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, FoldSectionExtraInfo.class);
		}

		@Override
		public int encodedSize(FoldSectionExtraInfo value) {
			// The repeated adapter sizes each element with tag 1, so an empty list adds 0 bytes.
			return FoldSectionKeyInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.controls_section_fold_info)
					+ (value.self_fold_info != null ? FoldSectionKeyInfo.ADAPTER.encodedSizeWithTag(2, value.self_fold_info) : 0)
					+ (value.user_status_storage != null ? UserStatusStorage.ADAPTER.encodedSizeWithTag(3, value.user_status_storage) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, FoldSectionExtraInfo value) throws IOException {
			// Each element is written as its own tag-1 field, in list order, which decode reads
			// back by appending.
			FoldSectionKeyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.controls_section_fold_info);
			if (value.self_fold_info != null) FoldSectionKeyInfo.ADAPTER.encodeWithTag(writer, 2, value.self_fold_info);
			if (value.user_status_storage != null) UserStatusStorage.ADAPTER.encodeWithTag(writer, 3, value.user_status_storage);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public FoldSectionExtraInfo decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1: {
						// Every tag-1 occurrence appends one element, so a list of three entries
						// arrives as three separate tag-1 fields and is rebuilt in wire order.
						builder.controls_section_fold_info.add(FoldSectionKeyInfo.ADAPTER.decode(reader));
						break;
					}
					case 2: {
						builder.self_fold_info(FoldSectionKeyInfo.ADAPTER.decode(reader));
						break;
					}
					case 3: {
						try {
							builder.user_status_storage(UserStatusStorage.ADAPTER.decode(reader));
						} catch (ProtoAdapter.EnumConstantNotFoundException e) {
							// An unrecognised UserStatusStorage number is kept as a varint unknown
							// field under tag 3 instead of being dropped.
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
						}
						break;
					}
					default: {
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
		public FoldSectionExtraInfo redact(FoldSectionExtraInfo value) {
			Builder builder = value.newBuilder();
			// The list elements and the nested message are redacted through their own adapter, and
			// this message then drops its own unknown fields.
			Internal.redactElements(builder.controls_section_fold_info, FoldSectionKeyInfo.ADAPTER);
			if (builder.self_fold_info != null) builder.self_fold_info = FoldSectionKeyInfo.ADAPTER.redact(builder.self_fold_info);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
