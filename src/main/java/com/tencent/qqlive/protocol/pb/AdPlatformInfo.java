/*
 * Carries thirty-two optional scalar attributes (twenty-nine strings and three int32 values) and
 * one nested ADBaseExtraInfo message, and converts them to and from protobuf bytes through the
 * Wire library. Callers fill a Builder through its chained setters, build() freezes the values
 * into an immutable instance, and newBuilder() copies them back out for changes.
 * ProtoAdapter_AdPlatformInfo, exposed as ADAPTER, writes the non-null fields in tag order 1 to 33
 * and then any unknown-field bytes kept from an earlier decode. Decode accepts the tags in any
 * order into a fresh Builder, and equals, hashCode and toString all treat a null field as absent.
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

public final class AdPlatformInfo extends Message<AdPlatformInfo, AdPlatformInfo.Builder> {
    /**
     * Single adapter instance; both constructors pass it to the Message base, which encodes
     * through it.
     */
    public static final ProtoAdapter<AdPlatformInfo> ADAPTER = new ProtoAdapter_AdPlatformInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 15 need only a one-byte field key, here (1 << 3) | 2 = 10. Tag numbers are the
     * wire contract, so renumbering would misroute data already encoded.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String hw_model;

    /**
     * As with every string field here, null means absent and nothing is written, while an empty
     * string is still sent as a key byte plus a zero length byte.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String android_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_channel;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String open_udid;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String router_mac_address;

    /**
     * This is plain text with no format check; the adapter encodes whatever string is set as
     * UTF-8.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_id;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String city;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String street;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String wifi_name;

    /**
     * Kept as a string rather than a number, so the text is sent exactly as set.
     */
    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String mobile_network_code;

    /**
     * Protobuf int32: values 0 to 127 take one varint byte after the key, but a negative value is
     * sign-extended to ten bytes, so net_type = -1 costs 11 bytes.
     */
    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer net_type;

    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String chid;

    /**
     * This is the only nested message field. It is written as a length-delimited record sized by
     * ADBaseExtraInfo.ADAPTER, compared by its own equals, and it is the only field redact()
     * rewrites.
     */
    @WireField(tag = 13, adapter = "com.tencent.qqlive.protocol.pb.ADBaseExtraInfo#ADAPTER")
    public final ADBaseExtraInfo ad_base_extra_info;

    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String uuid;

    @WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String bssid;

    /**
     * From tag 16 onward the key no longer fits in seven bits, for example (16 << 3) | 2 = 130, so
     * each of these fields costs two key bytes instead of one.
     */
    @WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os_version;

    @WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_agent;

    /**
     * Null is omitted, but 0 is written as the two-byte key (18 << 3 = 144) plus one value byte, 3
     * bytes in total.
     */
    @WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer os_type;

    @WireField(tag = 19, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String mac_address;

    @WireField(tag = 20, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String harmony_os_version;

    /**
     * This third int32 field follows the same rules as net_type and os_type: null is omitted and
     * negative values are sign-extended.
     */
    @WireField(tag = 21, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer harmony_pure_mode;

    @WireField(tag = 22, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String mid;

    @WireField(tag = 23, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String hw_machine;

    @WireField(tag = 24, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String device_brand_and_model;

    @WireField(tag = 25, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String taid_ticket;

    @WireField(tag = 26, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String encrypted_oaid;

    @WireField(tag = 27, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String screen_size;

    @WireField(tag = 28, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String manufacturer;

    @WireField(tag = 29, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String brands;

    @WireField(tag = 30, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_version;

    /**
     * Sent as text, not as a number; nothing here parses or checks it, and screen_height is
     * handled the same way.
     */
    @WireField(tag = 31, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String screen_width;

    @WireField(tag = 32, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String screen_height;

    /**
     * This is the highest tag, 33. Its key is 266, a two-byte varint, so qadid "x" costs 2 + 1 + 1
     * = 4 bytes.
     */
    @WireField(tag = 33, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String qadid;

    /**
     * Convenience constructor for messages with no unknown fields; the argument order follows tag
     * order 1 to 33.
     */
    public AdPlatformInfo(String hw_model, String android_id, String app_channel, String open_udid, String router_mac_address, String app_id, String city, String street, String wifi_name, String mobile_network_code, Integer net_type, String chid, ADBaseExtraInfo ad_base_extra_info, String uuid, String bssid, String os_version, String user_agent, Integer os_type, String mac_address, String harmony_os_version, Integer harmony_pure_mode, String mid, String hw_machine, String device_brand_and_model, String taid_ticket, String encrypted_oaid, String screen_size, String manufacturer, String brands, String system_version, String screen_width, String screen_height, String qadid) {
        this(hw_model, android_id, app_channel, open_udid, router_mac_address, app_id, city, street, wifi_name, mobile_network_code, net_type, chid, ad_base_extra_info, uuid, bssid, os_version, user_agent, os_type, mac_address, harmony_os_version, harmony_pure_mode, mid, hw_machine, device_brand_and_model, taid_ticket, encrypted_oaid, screen_size, manufacturer, brands, system_version, screen_width, screen_height, qadid, ByteString.EMPTY);
    }

    /**
     * Each argument is stored as given, without validation or copying, and null means the field is
     * absent. Parameter order must stay in step with the build() call and the first constructor,
     * because many neighbouring parameters share the String type and a swap would still compile.
     */
    public AdPlatformInfo(String hw_model, String android_id, String app_channel, String open_udid, String router_mac_address, String app_id, String city, String street, String wifi_name, String mobile_network_code, Integer net_type, String chid, ADBaseExtraInfo ad_base_extra_info, String uuid, String bssid, String os_version, String user_agent, Integer os_type, String mac_address, String harmony_os_version, Integer harmony_pure_mode, String mid, String hw_machine, String device_brand_and_model, String taid_ticket, String encrypted_oaid, String screen_size, String manufacturer, String brands, String system_version, String screen_width, String screen_height, String qadid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hw_model = hw_model;
        this.android_id = android_id;
        this.app_channel = app_channel;
        this.open_udid = open_udid;
        this.router_mac_address = router_mac_address;
        this.app_id = app_id;
        this.city = city;
        this.street = street;
        this.wifi_name = wifi_name;
        this.mobile_network_code = mobile_network_code;
        this.net_type = net_type;
        this.chid = chid;
        this.ad_base_extra_info = ad_base_extra_info;
        this.uuid = uuid;
        this.bssid = bssid;
        this.os_version = os_version;
        this.user_agent = user_agent;
        this.os_type = os_type;
        this.mac_address = mac_address;
        this.harmony_os_version = harmony_os_version;
        this.harmony_pure_mode = harmony_pure_mode;
        this.mid = mid;
        this.hw_machine = hw_machine;
        this.device_brand_and_model = device_brand_and_model;
        this.taid_ticket = taid_ticket;
        this.encrypted_oaid = encrypted_oaid;
        this.screen_size = screen_size;
        this.manufacturer = manufacturer;
        this.brands = brands;
        this.system_version = system_version;
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.qadid = qadid;
    }

    /**
     * Copies all 33 fields and the unknown-field bytes into a fresh Builder, so a changed copy can
     * be built without touching this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hw_model = hw_model;
        builder.android_id = android_id;
        builder.app_channel = app_channel;
        builder.open_udid = open_udid;
        builder.router_mac_address = router_mac_address;
        builder.app_id = app_id;
        builder.city = city;
        builder.street = street;
        builder.wifi_name = wifi_name;
        builder.mobile_network_code = mobile_network_code;
        builder.net_type = net_type;
        builder.chid = chid;
        builder.ad_base_extra_info = ad_base_extra_info;
        builder.uuid = uuid;
        builder.bssid = bssid;
        builder.os_version = os_version;
        builder.user_agent = user_agent;
        builder.os_type = os_type;
        builder.mac_address = mac_address;
        builder.harmony_os_version = harmony_os_version;
        builder.harmony_pure_mode = harmony_pure_mode;
        builder.mid = mid;
        builder.hw_machine = hw_machine;
        builder.device_brand_and_model = device_brand_and_model;
        builder.taid_ticket = taid_ticket;
        builder.encrypted_oaid = encrypted_oaid;
        builder.screen_size = screen_size;
        builder.manufacturer = manufacturer;
        builder.brands = brands;
        builder.system_version = system_version;
        builder.screen_width = screen_width;
        builder.screen_height = screen_height;
        builder.qadid = qadid;
        // Without this step, editing a copy and encoding it would drop tags this class does not
        // know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two instances are equal only if the unknown-field bytes and all 33 fields match, and
     * Internal.equals lets two nulls count as equal. The chain stops at the first field that
     * differs.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPlatformInfo)) return false;
        AdPlatformInfo o = (AdPlatformInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(hw_model, o.hw_model)
            && Internal.equals(android_id, o.android_id)
            && Internal.equals(app_channel, o.app_channel)
            && Internal.equals(open_udid, o.open_udid)
            && Internal.equals(router_mac_address, o.router_mac_address)
            && Internal.equals(app_id, o.app_id)
            && Internal.equals(city, o.city)
            && Internal.equals(street, o.street)
            && Internal.equals(wifi_name, o.wifi_name)
            && Internal.equals(mobile_network_code, o.mobile_network_code)
            && Internal.equals(net_type, o.net_type)
            && Internal.equals(chid, o.chid)
            && Internal.equals(ad_base_extra_info, o.ad_base_extra_info)
            && Internal.equals(uuid, o.uuid)
            && Internal.equals(bssid, o.bssid)
            && Internal.equals(os_version, o.os_version)
            && Internal.equals(user_agent, o.user_agent)
            && Internal.equals(os_type, o.os_type)
            && Internal.equals(mac_address, o.mac_address)
            && Internal.equals(harmony_os_version, o.harmony_os_version)
            && Internal.equals(harmony_pure_mode, o.harmony_pure_mode)
            && Internal.equals(mid, o.mid)
            && Internal.equals(hw_machine, o.hw_machine)
            && Internal.equals(device_brand_and_model, o.device_brand_and_model)
            && Internal.equals(taid_ticket, o.taid_ticket)
            && Internal.equals(encrypted_oaid, o.encrypted_oaid)
            && Internal.equals(screen_size, o.screen_size)
            && Internal.equals(manufacturer, o.manufacturer)
            && Internal.equals(brands, o.brands)
            && Internal.equals(system_version, o.system_version)
            && Internal.equals(screen_width, o.screen_width)
            && Internal.equals(screen_height, o.screen_height)
            && Internal.equals(qadid, o.qadid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field. Because 0 also means not yet computed, a
        // value whose hash works out to 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in the fields in tag order as result *
            // 37 + fieldHash, with a null field adding 0 and int overflow wrapping. Reordering
            // these lines changes the hash values, but they stay consistent with equals as long as
            // every compared field is folded in.
            result = unknownFields().hashCode();
            result = result * 37 + (hw_model != null ? hw_model.hashCode() : 0);
            result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
            result = result * 37 + (app_channel != null ? app_channel.hashCode() : 0);
            result = result * 37 + (open_udid != null ? open_udid.hashCode() : 0);
            result = result * 37 + (router_mac_address != null ? router_mac_address.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (street != null ? street.hashCode() : 0);
            result = result * 37 + (wifi_name != null ? wifi_name.hashCode() : 0);
            result = result * 37 + (mobile_network_code != null ? mobile_network_code.hashCode() : 0);
            result = result * 37 + (net_type != null ? net_type.hashCode() : 0);
            result = result * 37 + (chid != null ? chid.hashCode() : 0);
            result = result * 37 + (ad_base_extra_info != null ? ad_base_extra_info.hashCode() : 0);
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + (bssid != null ? bssid.hashCode() : 0);
            result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
            result = result * 37 + (user_agent != null ? user_agent.hashCode() : 0);
            result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
            result = result * 37 + (mac_address != null ? mac_address.hashCode() : 0);
            result = result * 37 + (harmony_os_version != null ? harmony_os_version.hashCode() : 0);
            result = result * 37 + (harmony_pure_mode != null ? harmony_pure_mode.hashCode() : 0);
            result = result * 37 + (mid != null ? mid.hashCode() : 0);
            result = result * 37 + (hw_machine != null ? hw_machine.hashCode() : 0);
            result = result * 37 + (device_brand_and_model != null ? device_brand_and_model.hashCode() : 0);
            result = result * 37 + (taid_ticket != null ? taid_ticket.hashCode() : 0);
            result = result * 37 + (encrypted_oaid != null ? encrypted_oaid.hashCode() : 0);
            result = result * 37 + (screen_size != null ? screen_size.hashCode() : 0);
            result = result * 37 + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = result * 37 + (brands != null ? brands.hashCode() : 0);
            result = result * 37 + (system_version != null ? system_version.hashCode() : 0);
            result = result * 37 + (screen_width != null ? screen_width.hashCode() : 0);
            result = result * 37 + (screen_height != null ? screen_height.hashCode() : 0);
            result = result * 37 + (qadid != null ? qadid.hashCode() : 0);
            // The value is stored only after the full fold, so a partially computed value is never
            // cached.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, in tag order. Each one adds a leading ", ", which the
        // final replace turns into the opening text.
        StringBuilder builder = new StringBuilder();
        if (hw_model != null) builder.append(", hw_model=").append(hw_model);
        if (android_id != null) builder.append(", android_id=").append(android_id);
        if (app_channel != null) builder.append(", app_channel=").append(app_channel);
        if (open_udid != null) builder.append(", open_udid=").append(open_udid);
        if (router_mac_address != null) builder.append(", router_mac_address=").append(router_mac_address);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (city != null) builder.append(", city=").append(city);
        if (street != null) builder.append(", street=").append(street);
        if (wifi_name != null) builder.append(", wifi_name=").append(wifi_name);
        if (mobile_network_code != null) builder.append(", mobile_network_code=").append(mobile_network_code);
        if (net_type != null) builder.append(", net_type=").append(net_type);
        if (chid != null) builder.append(", chid=").append(chid);
        if (ad_base_extra_info != null) builder.append(", ad_base_extra_info=").append(ad_base_extra_info);
        if (uuid != null) builder.append(", uuid=").append(uuid);
        if (bssid != null) builder.append(", bssid=").append(bssid);
        if (os_version != null) builder.append(", os_version=").append(os_version);
        if (user_agent != null) builder.append(", user_agent=").append(user_agent);
        if (os_type != null) builder.append(", os_type=").append(os_type);
        if (mac_address != null) builder.append(", mac_address=").append(mac_address);
        if (harmony_os_version != null) builder.append(", harmony_os_version=").append(harmony_os_version);
        if (harmony_pure_mode != null) builder.append(", harmony_pure_mode=").append(harmony_pure_mode);
        if (mid != null) builder.append(", mid=").append(mid);
        if (hw_machine != null) builder.append(", hw_machine=").append(hw_machine);
        if (device_brand_and_model != null) builder.append(", device_brand_and_model=").append(device_brand_and_model);
        if (taid_ticket != null) builder.append(", taid_ticket=").append(taid_ticket);
        if (encrypted_oaid != null) builder.append(", encrypted_oaid=").append(encrypted_oaid);
        if (screen_size != null) builder.append(", screen_size=").append(screen_size);
        if (manufacturer != null) builder.append(", manufacturer=").append(manufacturer);
        if (brands != null) builder.append(", brands=").append(brands);
        if (system_version != null) builder.append(", system_version=").append(system_version);
        if (screen_width != null) builder.append(", screen_width=").append(screen_width);
        if (screen_height != null) builder.append(", screen_height=").append(screen_height);
        if (qadid != null) builder.append(", qadid=").append(qadid);
        // For example, only os_type 1 set gives AdPlatformInfo{os_type=1}. With no fields set the
        // buffer is empty, replace clamps its end to 0, and the result is AdPlatformInfo{}.
        return builder.replace(0, 2, "AdPlatformInfo{").append('}').toString();
    }

    /**
     * Mutable staging area for one message; its fields are public and may also be assigned
     * directly, as newBuilder() does.
     */
    public static final class Builder extends Message.Builder<AdPlatformInfo, Builder> {
        public String hw_model;
        public String android_id;
        public String app_channel;
        public String open_udid;
        public String router_mac_address;
        public String app_id;
        public String city;
        public String street;
        public String wifi_name;
        public String mobile_network_code;
        public Integer net_type;
        public String chid;
        public ADBaseExtraInfo ad_base_extra_info;
        public String uuid;
        public String bssid;
        public String os_version;
        public String user_agent;
        public Integer os_type;
        public String mac_address;
        public String harmony_os_version;
        public Integer harmony_pure_mode;
        public String mid;
        public String hw_machine;
        public String device_brand_and_model;
        public String taid_ticket;
        public String encrypted_oaid;
        public String screen_size;
        public String manufacturer;
        public String brands;
        public String system_version;
        public String screen_width;
        public String screen_height;
        public String qadid;

        /**
         * All fields start null, so a builder with nothing set builds a message that encodes to
         * zero bytes.
         */
        public Builder() {
        }

        /**
         * Each setter stores the value, null included, and returns this so calls can be chained;
         * none of them validates its input.
         */
        public Builder hw_model(String hw_model) {
            this.hw_model = hw_model;
            return this;
        }

        public Builder android_id(String android_id) {
            this.android_id = android_id;
            return this;
        }

        public Builder app_channel(String app_channel) {
            this.app_channel = app_channel;
            return this;
        }

        public Builder open_udid(String open_udid) {
            this.open_udid = open_udid;
            return this;
        }

        public Builder router_mac_address(String router_mac_address) {
            this.router_mac_address = router_mac_address;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder wifi_name(String wifi_name) {
            this.wifi_name = wifi_name;
            return this;
        }

        public Builder mobile_network_code(String mobile_network_code) {
            this.mobile_network_code = mobile_network_code;
            return this;
        }

        /**
         * Takes a boxed Integer so that null can express absent, separately from 0.
         */
        public Builder net_type(Integer net_type) {
            this.net_type = net_type;
            return this;
        }

        public Builder chid(String chid) {
            this.chid = chid;
            return this;
        }

        /**
         * The reference is kept as given; the nested message is not copied.
         */
        public Builder ad_base_extra_info(ADBaseExtraInfo ad_base_extra_info) {
            this.ad_base_extra_info = ad_base_extra_info;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder bssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        public Builder user_agent(String user_agent) {
            this.user_agent = user_agent;
            return this;
        }

        public Builder os_type(Integer os_type) {
            this.os_type = os_type;
            return this;
        }

        public Builder mac_address(String mac_address) {
            this.mac_address = mac_address;
            return this;
        }

        public Builder harmony_os_version(String harmony_os_version) {
            this.harmony_os_version = harmony_os_version;
            return this;
        }

        public Builder harmony_pure_mode(Integer harmony_pure_mode) {
            this.harmony_pure_mode = harmony_pure_mode;
            return this;
        }

        public Builder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder hw_machine(String hw_machine) {
            this.hw_machine = hw_machine;
            return this;
        }

        public Builder device_brand_and_model(String device_brand_and_model) {
            this.device_brand_and_model = device_brand_and_model;
            return this;
        }

        public Builder taid_ticket(String taid_ticket) {
            this.taid_ticket = taid_ticket;
            return this;
        }

        public Builder encrypted_oaid(String encrypted_oaid) {
            this.encrypted_oaid = encrypted_oaid;
            return this;
        }

        public Builder screen_size(String screen_size) {
            this.screen_size = screen_size;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder brands(String brands) {
            this.brands = brands;
            return this;
        }

        public Builder system_version(String system_version) {
            this.system_version = system_version;
            return this;
        }

        public Builder screen_width(String screen_width) {
            this.screen_width = screen_width;
            return this;
        }

        public Builder screen_height(String screen_height) {
            this.screen_height = screen_height;
            return this;
        }

        public Builder qadid(String qadid) {
            this.qadid = qadid;
            return this;
        }

        /**
         * Freezes the current values into a new immutable message, together with the unknown
         * fields collected by addUnknownField or addUnknownFields.
         */
        @Override
        public AdPlatformInfo build() {
            // The argument list must follow the constructor's parameter order exactly. With 29
            // String parameters, a swapped pair would compile and silently send values under the
            // wrong tags.
            return new AdPlatformInfo(hw_model, android_id, app_channel, open_udid, router_mac_address, app_id, city, street, wifi_name, mobile_network_code, net_type, chid, ad_base_extra_info, uuid, bssid, os_version, user_agent, os_type, mac_address, harmony_os_version, harmony_pure_mode, mid, hw_machine, device_brand_and_model, taid_ticket, encrypted_oaid, screen_size, manufacturer, brands, system_version, screen_width, screen_height, qadid, super.buildUnknownFields());
        }
    }

    /**
     * Handles the byte format for AdPlatformInfo; it has no fields, so one instance serves every
     * message.
     */
    private static final class ProtoAdapter_AdPlatformInfo extends ProtoAdapter<AdPlatformInfo> {

        /**
         * When AdPlatformInfo is a field of another message, it is written as a key, then a byte
         * length taken from encodedSize, then the body.
         */
        ProtoAdapter_AdPlatformInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPlatformInfo.class);
        }

        @Override
        public int encodedSize(AdPlatformInfo value) {
            // Adds the tagged size of each non-null field, using the same null checks and adapters
            // as encode; any mismatch would corrupt the length prefix an enclosing message writes.
            int size = 0;
            // For example, hw_model "abcd" costs one key byte, one length byte and four UTF-8
            // bytes, 6 in total; a string of 128 or more bytes needs a two-byte length.
            if (value.hw_model != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.hw_model);
            if (value.android_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.android_id);
            if (value.app_channel != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_channel);
            if (value.open_udid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.open_udid);
            if (value.router_mac_address != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.router_mac_address);
            if (value.app_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_id);
            if (value.city != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.city);
            if (value.street != null) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.street);
            if (value.wifi_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.wifi_name);
            if (value.mobile_network_code != null) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.mobile_network_code);
            // net_type 5 adds 2 bytes (key 88, then 5), while the same field set to -5 adds 11.
            if (value.net_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.net_type);
            if (value.chid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.chid);
            // This includes the nested message's own key and length prefix, not only its body.
            if (value.ad_base_extra_info != null) size += ADBaseExtraInfo.ADAPTER.encodedSizeWithTag(13, value.ad_base_extra_info);
            if (value.uuid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.uuid);
            if (value.bssid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.bssid);
            if (value.os_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.os_version);
            if (value.user_agent != null) size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.user_agent);
            if (value.os_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(18, value.os_type);
            if (value.mac_address != null) size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.mac_address);
            if (value.harmony_os_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.harmony_os_version);
            if (value.harmony_pure_mode != null) size += ProtoAdapter.INT32.encodedSizeWithTag(21, value.harmony_pure_mode);
            if (value.mid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.mid);
            if (value.hw_machine != null) size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.hw_machine);
            if (value.device_brand_and_model != null) size += ProtoAdapter.STRING.encodedSizeWithTag(24, value.device_brand_and_model);
            if (value.taid_ticket != null) size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.taid_ticket);
            if (value.encrypted_oaid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(26, value.encrypted_oaid);
            if (value.screen_size != null) size += ProtoAdapter.STRING.encodedSizeWithTag(27, value.screen_size);
            if (value.manufacturer != null) size += ProtoAdapter.STRING.encodedSizeWithTag(28, value.manufacturer);
            if (value.brands != null) size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.brands);
            if (value.system_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(30, value.system_version);
            if (value.screen_width != null) size += ProtoAdapter.STRING.encodedSizeWithTag(31, value.screen_width);
            if (value.screen_height != null) size += ProtoAdapter.STRING.encodedSizeWithTag(32, value.screen_height);
            if (value.qadid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(33, value.qadid);
            // Unknown-field bytes are counted as stored, since encode writes them back unchanged.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPlatformInfo value) throws IOException {
            // Fields are written in ascending tag order. Decoders accept any order, but this fixed
            // sequence makes equal messages encode to identical bytes.
            if (value.hw_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hw_model);
            if (value.android_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.android_id);
            if (value.app_channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_channel);
            if (value.open_udid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.open_udid);
            if (value.router_mac_address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.router_mac_address);
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_id);
            if (value.city != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.city);
            if (value.street != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.street);
            if (value.wifi_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.wifi_name);
            if (value.mobile_network_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mobile_network_code);
            if (value.net_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.net_type);
            if (value.chid != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.chid);
            // Writes the nested message's key, then its length from
            // ADBaseExtraInfo.ADAPTER.encodedSize, then its body.
            if (value.ad_base_extra_info != null) ADBaseExtraInfo.ADAPTER.encodeWithTag(writer, 13, value.ad_base_extra_info);
            if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.uuid);
            if (value.bssid != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.bssid);
            if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.os_version);
            if (value.user_agent != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.user_agent);
            if (value.os_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.os_type);
            if (value.mac_address != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.mac_address);
            if (value.harmony_os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.harmony_os_version);
            if (value.harmony_pure_mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.harmony_pure_mode);
            if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.mid);
            if (value.hw_machine != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.hw_machine);
            if (value.device_brand_and_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.device_brand_and_model);
            if (value.taid_ticket != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.taid_ticket);
            if (value.encrypted_oaid != null) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.encrypted_oaid);
            if (value.screen_size != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.screen_size);
            if (value.manufacturer != null) ProtoAdapter.STRING.encodeWithTag(writer, 28, value.manufacturer);
            if (value.brands != null) ProtoAdapter.STRING.encodeWithTag(writer, 29, value.brands);
            if (value.system_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 30, value.system_version);
            if (value.screen_width != null) ProtoAdapter.STRING.encodeWithTag(writer, 31, value.screen_width);
            if (value.screen_height != null) ProtoAdapter.STRING.encodeWithTag(writer, 32, value.screen_height);
            if (value.qadid != null) ProtoAdapter.STRING.encodeWithTag(writer, 33, value.qadid);
            // Unknown-field bytes are appended after tag 33, regardless of where they sat in the
            // decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPlatformInfo decode(ProtoReader reader) throws IOException {
            // A fresh builder is used on each call, so fields missing from the input stay null in
            // the result.
            Builder builder = new Builder();
            // The token from beginMessage marks the end of this record. nextTag returns -1 when
            // that end is reached, and endMessage must later receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A tag seen twice calls its setter twice, so the last value wins, for the nested
                // message as well as for the scalars.
                switch (tag) {
                    case 1: builder.hw_model(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.android_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.app_channel(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.open_udid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.router_mac_address(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.city(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.street(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.wifi_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.mobile_network_code(ProtoAdapter.STRING.decode(reader)); break;
                    // Int32 values arrive as varints, and a ten-byte negative encoding decodes
                    // back to the negative int.
                    case 11: builder.net_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.chid(ProtoAdapter.STRING.decode(reader)); break;
                    // The nested call consumes exactly its length-delimited record before the loop
                    // reads the next tag.
                    case 13: builder.ad_base_extra_info(ADBaseExtraInfo.ADAPTER.decode(reader)); break;
                    case 14: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.bssid(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 17: builder.user_agent(ProtoAdapter.STRING.decode(reader)); break;
                    case 18: builder.os_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 19: builder.mac_address(ProtoAdapter.STRING.decode(reader)); break;
                    case 20: builder.harmony_os_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 21: builder.harmony_pure_mode(ProtoAdapter.INT32.decode(reader)); break;
                    case 22: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
                    case 23: builder.hw_machine(ProtoAdapter.STRING.decode(reader)); break;
                    case 24: builder.device_brand_and_model(ProtoAdapter.STRING.decode(reader)); break;
                    case 25: builder.taid_ticket(ProtoAdapter.STRING.decode(reader)); break;
                    case 26: builder.encrypted_oaid(ProtoAdapter.STRING.decode(reader)); break;
                    case 27: builder.screen_size(ProtoAdapter.STRING.decode(reader)); break;
                    case 28: builder.manufacturer(ProtoAdapter.STRING.decode(reader)); break;
                    case 29: builder.brands(ProtoAdapter.STRING.decode(reader)); break;
                    case 30: builder.system_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 31: builder.screen_width(ProtoAdapter.STRING.decode(reader)); break;
                    case 32: builder.screen_height(ProtoAdapter.STRING.decode(reader)); break;
                    case 33: builder.qadid(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag outside 1 to 33 is read with the raw adapter for its wire type and
                    // kept on the builder, so re-encoding passes it through unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // addUnknownField records the value under its tag and wire type in the
                        // builder's unknown-field bytes.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes this record so the reader can continue with the enclosing message's fields.
            reader.endMessage(token);
            // Decoded strings and ints are not range- or format-checked; the message holds exactly
            // what arrived.
            return builder.build();
        }

        /**
         * No string or int field is marked redacted, so those are kept. The nested message goes
         * through its own redact when present, and unknown fields are dropped.
         */
        @Override
        public AdPlatformInfo redact(AdPlatformInfo value) {
            Builder builder = value.newBuilder();
            if (builder.ad_base_extra_info != null) builder.ad_base_extra_info = ADBaseExtraInfo.ADAPTER.redact(builder.ad_base_extra_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
