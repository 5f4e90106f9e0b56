/*
 * Defines a JCE struct that carries device, network, locale and app identity strings, plus a list
 * of AdDeviceInfo and one AdBaseExtraInfo, under fixed tags 0 to 36. The class is plain data: a
 * caller fills the public fields, directly or through the all-arguments constructor, and then
 * calls writeTo to encode them. The peer decodes with readFrom, which reads the same tags in the
 * same order. The two static templates are built once at class load and shared by every instance.
 * Each readFrom call uses them only to learn what type to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdPlatformInfo extends JceStruct
{
	/**
	 * Template list holding one default AdDeviceInfo, passed to the reader for tag 18 so it can
	 * tell the element type. It is static and shared, so changing its contents affects every
	 * readFrom call.
	 */
	public static ArrayList<AdDeviceInfo> cache_deviceInfos;
	/**
	 * Template for decoding tag 35, shared by all instances in the same way as cache_deviceInfos.
	 */
	public static AdBaseExtraInfo cache_adBaseExtraInfo;

	private static final long serialVersionUID = 0L;

	public AdPlatformInfo()
	{
	}

	/**
	 * String fields start as "" rather than null. A freshly built instance therefore writes every
	 * string tag as an empty string, while a field set to null is left out of the output.
	 */
	@Nullable
	public String hwmodel = "";

	@Nullable
	public String hwmachine = "";

	@Nullable
	public String deviceToken = "";

	@Nullable
	public String idfv = "";

	@Nullable
	public String screenSize = "";

	@Nullable
	public String appid = "";

	@Nullable
	public String mobileNetworkCode = "";

	@Nullable
	public String routerMacAddress = "";

	@Nullable
	public String wifiName = "";

	@Nullable
	public String brands = "";

	@Nullable
	public String macaddress = "";

	@Nullable
	public String androidid = "";

	@Nullable
	public String mid = "";

	@Nullable
	public String city = "";

	@Nullable
	public String street = "";

	@Nullable
	public String oauth_consumer_key = "";

	@Nullable
	public String app_channel = "";

	@Nullable
	public String openudid = "";


	/**
	 * Starts as null, unlike the strings, so tag 18 is not written unless a list is assigned.
	 */
	@Nullable
	public ArrayList<AdDeviceInfo> deviceInfos = null;

	@Nullable
	public String bluetooth_mac = "";

	@Nullable
	public String subscriber_id = "";

	@Nullable
	public String uuid = "";

	@Nullable
	public String bssid = "";

	@Nullable
	public String os_version = "";

	@Nullable
	public String boottime = "";

	@Nullable
	public String country = "";

	@Nullable
	public String language = "";

	@Nullable
	public String deviceName = "";

	@Nullable
	public String memory = "";

	@Nullable
	public String disk = "";

	@Nullable
	public String osUpgradeTime = "";

	@Nullable
	public String timeZone = "";

	@Nullable
	public String userAgent = "";

	@Nullable
	public String encrypt_cached_idfa = "";

	@Nullable
	public String taidTicket = "";

	/**
	 * Starts as null, so tag 35 is omitted until a value is set.
	 */
	@Nullable
	public AdBaseExtraInfo adBaseExtraInfo = null;

	@Nullable
	public String systemVersion = "";

	/**
	 * The parameter order matches tag order 0 to 36. The list and the extra-info object are stored
	 * as the references passed in, so later changes the caller makes to them show up in this
	 * instance. A null argument makes writeTo skip that tag.
	 */
	public AdPlatformInfo(String hwmodel, String hwmachine, String deviceToken, String idfv, String screenSize, String appid, String mobileNetworkCode, String routerMacAddress, String wifiName, String brands, String macaddress, String androidid, String mid, String city, String street, String oauth_consumer_key, String app_channel, String openudid, ArrayList<AdDeviceInfo> deviceInfos, String bluetooth_mac, String subscriber_id, String uuid, String bssid, String os_version, String boottime, String country, String language, String deviceName, String memory, String disk, String osUpgradeTime, String timeZone, String userAgent, String encrypt_cached_idfa, String taidTicket, AdBaseExtraInfo adBaseExtraInfo, String systemVersion)
	{
		this.hwmodel = hwmodel;
		this.hwmachine = hwmachine;
		this.deviceToken = deviceToken;
		this.idfv = idfv;
		this.screenSize = screenSize;
		this.appid = appid;
		this.mobileNetworkCode = mobileNetworkCode;
		this.routerMacAddress = routerMacAddress;
		this.wifiName = wifiName;
		this.brands = brands;
		this.macaddress = macaddress;
		this.androidid = androidid;
		this.mid = mid;
		this.city = city;
		this.street = street;
		this.oauth_consumer_key = oauth_consumer_key;
		this.app_channel = app_channel;
		this.openudid = openudid;
		this.deviceInfos = deviceInfos;
		this.bluetooth_mac = bluetooth_mac;
		this.subscriber_id = subscriber_id;
		this.uuid = uuid;
		this.bssid = bssid;
		this.os_version = os_version;
		this.boottime = boottime;
		this.country = country;
		this.language = language;
		this.deviceName = deviceName;
		this.memory = memory;
		this.disk = disk;
		this.osUpgradeTime = osUpgradeTime;
		this.timeZone = timeZone;
		this.userAgent = userAgent;
		this.encrypt_cached_idfa = encrypt_cached_idfa;
		this.taidTicket = taidTicket;
		this.adBaseExtraInfo = adBaseExtraInfo;
		this.systemVersion = systemVersion;
	}

	/**
	 * Reads tags in ascending order 0 to 36, mirroring writeTo. Every read passes false for
	 * "required", so a tag the sender left out does not raise an error. The tag numbers here and
	 * in writeTo must stay equal, or values land in the wrong fields.
	 */
	@Override
	public void readFrom(JceInputStream _os)
	{
		this.hwmodel = _os.readString(0, false);
		this.hwmachine = _os.readString(1, false);
		this.deviceToken = _os.readString(2, false);
		this.idfv = _os.readString(3, false);
		this.screenSize = _os.readString(4, false);
		this.appid = _os.readString(5, false);
		this.mobileNetworkCode = _os.readString(6, false);
		this.routerMacAddress = _os.readString(7, false);
		this.wifiName = _os.readString(8, false);
		this.brands = _os.readString(9, false);
		this.macaddress = _os.readString(10, false);
		this.androidid = _os.readString(11, false);
		this.mid = _os.readString(12, false);
		this.city = _os.readString(13, false);
		this.street = _os.readString(14, false);
		this.oauth_consumer_key = _os.readString(15, false);
		this.app_channel = _os.readString(16, false);
		this.openudid = _os.readString(17, false);
		// The cast is unchecked. The element type of the result comes from the single AdDeviceInfo
		// inside the template list.
		this.deviceInfos = (ArrayList<AdDeviceInfo>)_os.read(cache_deviceInfos, 18, false);
		this.bluetooth_mac = _os.readString(19, false);
		this.subscriber_id = _os.readString(20, false);
		this.uuid = _os.readString(21, false);
		this.bssid = _os.readString(22, false);
		this.os_version = _os.readString(23, false);
		this.boottime = _os.readString(24, false);
		this.country = _os.readString(25, false);
		this.language = _os.readString(26, false);
		this.deviceName = _os.readString(27, false);
		this.memory = _os.readString(28, false);
		this.disk = _os.readString(29, false);
		this.osUpgradeTime = _os.readString(30, false);
		this.timeZone = _os.readString(31, false);
		this.userAgent = _os.readString(32, false);
		this.encrypt_cached_idfa = _os.readString(33, false);
		this.taidTicket = _os.readString(34, false);
		// The shared template only tells the reader which struct type to build for tag 35.
		this.adBaseExtraInfo = (AdBaseExtraInfo)_os.read(cache_adBaseExtraInfo, 35, false);
		this.systemVersion = _os.readString(36, false);
	}

	/**
	 * Each field is written under its tag only when it is non-null. For example, with deviceInfos
	 * still null, tag 18 is simply absent and the stream goes from tag 17 to tag 19. The optional
	 * reads in readFrom accept that gap.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.hwmodel) {
			_os.write(this.hwmodel, 0);
		}
		if (null != this.hwmachine) {
			_os.write(this.hwmachine, 1);
		}
		if (null != this.deviceToken) {
			_os.write(this.deviceToken, 2);
		}
		if (null != this.idfv) {
			_os.write(this.idfv, 3);
		}
		if (null != this.screenSize) {
			_os.write(this.screenSize, 4);
		}
		if (null != this.appid) {
			_os.write(this.appid, 5);
		}
		if (null != this.mobileNetworkCode) {
			_os.write(this.mobileNetworkCode, 6);
		}
		if (null != this.routerMacAddress) {
			_os.write(this.routerMacAddress, 7);
		}
		if (null != this.wifiName) {
			_os.write(this.wifiName, 8);
		}
		if (null != this.brands) {
			_os.write(this.brands, 9);
		}
		if (null != this.macaddress) {
			_os.write(this.macaddress, 10);
		}
		if (null != this.androidid) {
			_os.write(this.androidid, 11);
		}
		if (null != this.mid) {
			_os.write(this.mid, 12);
		}
		if (null != this.city) {
			_os.write(this.city, 13);
		}
		if (null != this.street) {
			_os.write(this.street, 14);
		}
		if (null != this.oauth_consumer_key) {
			_os.write(this.oauth_consumer_key, 15);
		}
		if (null != this.app_channel) {
			_os.write(this.app_channel, 16);
		}
		if (null != this.openudid) {
			_os.write(this.openudid, 17);
		}
		if (null != this.deviceInfos) {
			_os.write(this.deviceInfos, 18);
		}
		if (null != this.bluetooth_mac) {
			_os.write(this.bluetooth_mac, 19);
		}
		if (null != this.subscriber_id) {
			_os.write(this.subscriber_id, 20);
		}
		if (null != this.uuid) {
			_os.write(this.uuid, 21);
		}
		if (null != this.bssid) {
			_os.write(this.bssid, 22);
		}
		if (null != this.os_version) {
			_os.write(this.os_version, 23);
		}
		if (null != this.boottime) {
			_os.write(this.boottime, 24);
		}
		if (null != this.country) {
			_os.write(this.country, 25);
		}
		if (null != this.language) {
			_os.write(this.language, 26);
		}
		if (null != this.deviceName) {
			_os.write(this.deviceName, 27);
		}
		if (null != this.memory) {
			_os.write(this.memory, 28);
		}
		if (null != this.disk) {
			_os.write(this.disk, 29);
		}
		if (null != this.osUpgradeTime) {
			_os.write(this.osUpgradeTime, 30);
		}
		if (null != this.timeZone) {
			_os.write(this.timeZone, 31);
		}
		if (null != this.userAgent) {
			_os.write(this.userAgent, 32);
		}
		if (null != this.encrypt_cached_idfa) {
			_os.write(this.encrypt_cached_idfa, 33);
		}
		if (null != this.taidTicket) {
			_os.write(this.taidTicket, 34);
		}
		if (null != this.adBaseExtraInfo) {
			_os.write(this.adBaseExtraInfo, 35);
		}
		if (null != this.systemVersion) {
			_os.write(this.systemVersion, 36);
		}
	}

	/**
	 * Runs once at class initialisation, before any readFrom can use the templates. The list gets
	 * exactly one element because that element is what tells the reader the element type.
	 */
	static
	{
		cache_deviceInfos = new ArrayList<>();
		AdDeviceInfo info = new AdDeviceInfo();
		cache_deviceInfos.add(info);
		cache_adBaseExtraInfo = new AdBaseExtraInfo();
	}
}
