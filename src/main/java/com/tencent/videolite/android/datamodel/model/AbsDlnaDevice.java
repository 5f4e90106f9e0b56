package com.tencent.videolite.android.datamodel.model;

/**
 * Wraps a device object of type T from a DLNA SDK. Comparison goes through equal rather than
 * equals.
 */
public abstract class AbsDlnaDevice<T> {

	public static final int MEDIA_TYPE_UNKOW = 0;
	public static final int MEDIA_TYPE_HLS = 1;
	public static final int MEDIA_TYPE_MP4 = 2;

	/**
	 * 得到设备的唯一URL
	 * @return
	 */
	public abstract String getLocationUrl();

	/**
	 * 得到设备名字
	 * @return
	 */
	public abstract String getDeviceName();

	/**
	 * 得到原始类型设备实例
	 * @return DLNA SDK中的设备类
	 */
	public abstract T getDevice();

	/**
	 * 判断是否和设备是否相等
	 * @param device 需要被比较的设备
	 * @return 是否相等
	 */
	public abstract boolean equal(AbsDlnaDevice device);

	/**
	 * 判断设备是否还在线
	 * @return 是否在线
	 */
	public abstract boolean isOffLine();
}
