/*
 * Acts as a UPnP control point that picks media renderers from the discovered devices and drives
 * them by posting AVTransport actions (set URI, play, stop, pause, seek, media and position
 * queries, transport state) and RenderingControl actions (volume and its range) to instance 0. The
 * instance keeps state across calls: getPositionInfo can switch seek from REL_TIME to ABS_TIME,
 * and three timestamps make each periodic query pass true to postControlAction and log at most
 * once per ten minutes. setTransportUri zeroes those timestamps, so the first queries after a new
 * URI take that path again.
 */
package org.cybergarage.upnp.std.av.renderer;

import java.util.HashMap;
import java.util.List;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.std.av.server.object.DidlWriter;
import org.cybergarage.upnp.std.av.server.object.item.ItemResource;
import org.cybergarage.upnp.std.av.server.object.item.MediaItem;
import org.cybergarage.upnp.std.av.server.object.item.UriItem;
import org.cybergarage.util.AccountCache;
import org.cybergarage.util.Debug;
import org.cybergarage.util.MessageHandler;

public class AvTransportControl extends ControlPoint {
	/**
	 * Starts true and is only ever set to false, by getPositionInfo when a renderer reports
	 * RelTime as NOT_IMPLEMENTED; seek reads it to pick its Unit.
	 */
	private boolean relTimeSupported = true;
	/**
	 * Time in milliseconds of the last query that passed true to postControlAction;
	 * getMediaDuration and getPositionInfo share it, so one call starting the ten-minute window
	 * also covers the other.
	 */
	private long positionTime = 0;
	/**
	 * Same window as positionTime but used only by getTransportInfo.
	 */
	private long transportTime = 0;
	/**
	 * Same window as positionTime but used only by getVolume.
	 */
	private long volumeTime = 0;

	public AvTransportControl() {
	}

	/**
	 * Receives the track duration and the position (RelTime, or AbsTime as a fallback) as the
	 * strings the renderer sent, unparsed.
	 */
	public static class PositionInfo {
		private String position;

		private String duration;

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}
	}

	/**
	 * Filled by getTransportInfo with the current state, status and speed strings; a caller may
	 * reuse one instance across calls.
	 */
	public static class TransportInfo {
		public String state;
		public String status;
		public String speed;

		void clear() {
			state = null;
			status = null;
			speed = null;
		}

	}

	/**
	 * Keeps only devices for which isDeviceType matches the given type, in discovery order,
	 * logging the counts before and after.
	 */
	private DeviceList filterDevices(String deviceType) {
		DeviceList mediaRenderers = new DeviceList();
		DeviceList devList = getDeviceList();
		int devCnt = devList.size();
		Debug.message("DLNA search all count:" + devCnt);
		for (int i = 0; i < devCnt; i++) {
			Device device = devList.getDevice(i);
			if (device.isDeviceType(deviceType)) {
				mediaRenderers.add(device);
			}
		}
		Debug.message("DLNA search filter count:" + mediaRenderers.size());
		return mediaRenderers;
	}

	/**
	 * With MessageHandler.filterByDeviceType set, only devices of the MediaRenderer:1 type are
	 * returned and the AVTransport service is not checked.
	 */
	public DeviceList getMediaRenderers() {

		if (MessageHandler.filterByDeviceType) {
			String deviceType = "urn:schemas-upnp-org:device:MediaRenderer:1";
			return filterDevices(deviceType);
		}

		// Any device with an AVTransport service counts; other device types are reported and only kept if accepted
		DeviceList mediaRenderers = new DeviceList();
		DeviceList devList = getDeviceList();
		int devCnt = devList.size();
		for (int i = 0; i < devCnt; i++) {
			Device device = devList.getDevice(i);
			Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (service == null) {
				continue;
			}
			if (! "urn:schemas-upnp-org:device:MediaRenderer:1".equals(device
					.getDeviceType())) {

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("dlnaFriendlyName", device.getFriendlyName());
				map.put("dlnaDeviceType", device.getDeviceType());
				map.put("dlnaManufacturer", device.getManufacturer());

				String deviceType = device.getDeviceType();
				// A null device type goes to the else branch, so such a device is reported as
				// rejected and skipped.
				if (deviceType != null && MessageHandler.isSupportedDeviceType(deviceType)) {
					AccountCache.reportEvent("DLNA_No_MediaRenderer_add", map);
				} else {
					AccountCache.reportEvent("DLNA_No_MediaRenderer", map);
					continue;
				}
			}

			mediaRenderers.add(device);
		}
		return mediaRenderers;
	}

	/**
	 * Returns 0 when the renderer accepts the URI, -1 for a null renderer or an item with no
	 * usable URI, -2 when the action is missing, and 1 when the service is missing or the post
	 * fails; callers must tell these codes apart, since 1 and -2 are both failures.
	 */
	public int setTransportUri(Device mediaRenderer,
			MediaItem mediaItem, List<MediaItem> otherItems) {
		if (mediaRenderer == null) {
			return -1;
		}

		String uri = null;
		ItemResource res = mediaItem.getResource();
		// A resource takes precedence over a UriItem's own URI; a resource with a null or empty
		// URI fails at once without falling back, while a UriItem's URI is passed on unchecked.
		if (res != null) {
			uri = res.getUri();
			if (uri == null || uri.length() <= 0) {
				return -1;
			}
		} else if (mediaItem instanceof UriItem) {
			uri = ((UriItem) mediaItem).getUri();
		} else {
			return -1;
		}

		Service avTransService = mediaRenderer.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if(avTransService==null) {
			Debug.message("setAVTransportURI error no avTransService");
			return 1;
		}

		Action setUriAcion = avTransService.getAction("SetAVTransportURI");
		if (setUriAcion == null) {
			Debug.message("setAVTransportURI error no SetAVTransportURI action");
			return -2;
		}

		// Zeroing the timestamps makes the next duration, position, transport and volume query see
		// a gap of over ten minutes, so each passes true to postControlAction for the new media.
		positionTime = 0;
		transportTime = 0;
		volumeTime = 0;

		setUriAcion.setArgumentValue("InstanceID", "0");
		setUriAcion.setArgumentValue("CurrentURI", uri);
		// The metadata is DIDL built from the main item plus each entry of otherItems in list
		// order; a null list adds nothing.
		DidlWriter didlWriter = new DidlWriter();
		didlWriter.addItem(mediaItem);
		if (otherItems != null) {
			for (int i = 0; i < otherItems.size(); i++) {
				didlWriter.addOther(otherItems.get(i));
			}
		}
		setUriAcion.setArgumentValue("CurrentURIMetaData", didlWriter.build());
		if (setUriAcion.postControlAction()) {
			return 0;
		} else {
			return 1;
		}

	}

	/**
	 * Returns 0 on success, -3 for a null renderer, 2 when the AVTransport service is missing or
	 * the post fails, and -4 when the Play action is missing; Speed is always sent as 1.
	 */
	public int play(Device mediaRenderer) {
        if (mediaRenderer == null)
            return -3;

        Service avTransService = mediaRenderer.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if(avTransService==null) {
            return 2;
        }

        Action playAction = avTransService.getAction("Play");
        if (playAction == null) {
            Debug.message("play error no SetAVTransportURI action");
            return -4;
        }

        playAction.setArgumentValue("InstanceID", "0");
        playAction.setArgumentValue("Speed", "1");
        if (playAction.postControlAction()) {
            return 0;
        } else return 2;
    }

	/**
	 * Returns false for a null renderer, a missing service or action, or a failed post; otherwise
	 * the post result.
	 */
	public boolean stop(Device mediaRenderer) {
		if (mediaRenderer == null) {
			return false;
		}
		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (service == null) {
			return false;
		}
		Action action = service.getAction("Stop");
		if (action == null) {
			return false;
		}
		action.setArgumentValue("InstanceID", "0");
		return action.postControlAction();
	}

	/**
	 * Returns the MediaDuration string from GetMediaInfo, or null on any missing piece or failed
	 * post.
	 */
	public String getMediaDuration(Device mediaRenderer) {
		if (mediaRenderer == null) {
			return null;
		}

		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (service == null) {
			return null;
		}

		Action getMediaInfoAction = service.getAction("GetMediaInfo");
		if (getMediaInfoAction == null) {
			return null;
		}
		getMediaInfoAction.setArgumentValue("InstanceID", "0");
		boolean cacheFlag = false;
		long curr = System.currentTimeMillis();
		// The window is 10*60*1000 = 600000 ms; with positionTime at 0 the first call passes true,
		// and a call 300000 ms after that one passes false.
		if (curr - positionTime > 10 * 60 * 1000
		) {
			cacheFlag = true;
			positionTime = System.currentTimeMillis();
		}

		if (!getMediaInfoAction.postControlAction(cacheFlag)) {
			return null;
		}
		String duration = getMediaInfoAction.getArgumentValue("MediaDuration");
		if (cacheFlag) {
			Debug.message("getMediaDuration duration :" + duration);
		}

		return duration;
	}

	/**
	 * Fills positionInfo only when the post succeeds; on any false return the object keeps its
	 * earlier values.
	 */
	public boolean getPositionInfo(Device mediaRenderer,
			PositionInfo positionInfo) {
		if (mediaRenderer == null || positionInfo == null) {
			return false;
		}

		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (service == null) {
			return false;
		}

		Action getPositionInfoAction = service.getAction("GetPositionInfo");
		if (getPositionInfoAction == null) {
			return false;
		}
		getPositionInfoAction.setArgumentValue("InstanceID", "0");

		boolean cacheFlag = false;
		long curr = System.currentTimeMillis();
		if (curr - positionTime > 10 * 60 * 1000
		) {
			cacheFlag = true;
			positionTime = System.currentTimeMillis();
		}

		if (!getPositionInfoAction.postControlAction(cacheFlag)) {
			return false;
		}

		String duration = getPositionInfoAction
				.getArgumentValue("TrackDuration");
		String position = getPositionInfoAction.getArgumentValue("RelTime");


		if (cacheFlag) {
			Debug.message("getPositionInfo trackDruatin:" + duration
							+ "  position:" + position);
		}

		// Renderers without relative time report absolute time instead; later seeks use ABS_TIME
		if ("NOT_IMPLEMENTED".equals(position)) {
			relTimeSupported = false;
			position = getPositionInfoAction.getArgumentValue("AbsTime");
		}

		positionInfo.setPosition(position);
		positionInfo.setDuration(duration);

		return true;
	}

	/**
	 * Same failure rules as stop, posting Pause for instance 0.
	 */
	public boolean pause(Device mediaRenderer) {
		if (mediaRenderer == null) {
			return false;
		}

		Service avTransService = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (avTransService == null) {
			return false;
		}

		Action pauseAcion = avTransService.getAction("Pause");
		if (pauseAcion == null) {
			return false;
		}
		pauseAcion.setArgumentValue("InstanceID", "0");
		return pauseAcion.postControlAction();
	}

	/**
	 * The target string is sent as given, so its format must match the unit chosen here; after
	 * getPositionInfo has seen NOT_IMPLEMENTED, every later seek on this instance uses ABS_TIME.
	 */
	public boolean seek(Device mediaRenderer, String traget) {
		if (mediaRenderer == null) {
			return false;
		}
		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (service == null) {
			return false;
		}

		Action seekAcion = service.getAction("Seek");
		if (seekAcion == null) {
			return false;
		}

		seekAcion.setArgumentValue("InstanceID", "0");
		if (relTimeSupported) {
			seekAcion.setArgumentValue("Unit", "REL_TIME");
		} else {
			seekAcion.setArgumentValue("Unit", "ABS_TIME");
		}

		seekAcion.setArgumentValue("Target", traget);

		return seekAcion.postControlAction();
	}

	/**
	 * Unlike the other queries this always passes true to postControlAction; the result joins the
	 * two values with one space, so MinValue "0" and MaxValue "100" give "0 100".
	 */
	public String getVolumeRange(Device mediaRenderer) {
		if (mediaRenderer == null) {
			return null;
		}
		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:RenderingControl:1");
		if (service == null) {
			return null;
		}

		Action getVolumeAcion = service.getAction("GetVolumeDBRange");
		if (getVolumeAcion == null) {
			return null;
		}

		getVolumeAcion.setArgumentValue("InstanceID", "0");
		getVolumeAcion.setArgumentValue("Channel", "Master");

		if (!getVolumeAcion.postControlAction(true)) {
			return null;
		}

		return getVolumeAcion.getArgumentValue("MinValue") + " "
				+ getVolumeAcion.getArgumentValue("MaxValue");
	}

	/**
	 * Returns the CurrentVolume string for the Master channel, using volumeTime for its own
	 * ten-minute window.
	 */
	public String getVolume(Device mediaRenderer) {
		if (mediaRenderer == null) {
			return null;
		}
		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:RenderingControl:1");
		if (service == null) {
			return null;
		}

		Action getVolumeAcion = service.getAction("GetVolume");
		if (getVolumeAcion == null) {
			return null;
		}

		getVolumeAcion.setArgumentValue("InstanceID", "0");
		getVolumeAcion.setArgumentValue("Channel", "Master");

		boolean cacheFlag = false;
		long curr = System.currentTimeMillis();
		if (curr - volumeTime > 10 * 60 * 1000
		) {
			cacheFlag = true;
			volumeTime = System.currentTimeMillis();
		}

		if (!getVolumeAcion.postControlAction(cacheFlag)) {
			return null;
		}

		String volume = getVolumeAcion.getArgumentValue("CurrentVolume");

		return volume;
	}

	/**
	 * The volume is sent as given with no range check; getVolumeRange reports the limits a caller
	 * may want to check against first.
	 */
	public boolean setVolume(Device mediaRenderer, int volume) {
		if (mediaRenderer == null) {
			return false;
		}

		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:RenderingControl:1");
		if (service == null) {
			return false;
		}

		Action setVolumeAcion = service.getAction("SetVolume");
		if (setVolumeAcion == null) {
			return false;
		}

		setVolumeAcion.setArgumentValue("InstanceID", "0");
		setVolumeAcion.setArgumentValue("Channel", "Master");
		setVolumeAcion.setArgumentValue("DesiredVolume", volume);
		return setVolumeAcion.postControlAction();
	}

	/**
	 * Returns CurrentTransportState even when info is null; when info is given it is cleared and
	 * then filled from the same response, so all three fields come from one post.
	 */
	public String getTransportInfo(Device mediaRenderer,
			TransportInfo info) {
		if (mediaRenderer == null) {
			return null;
		}

		Service service = mediaRenderer
				.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (service == null) {
			return null;
		}

		Action getTransportInfoAction = service
				.getAction("GetTransportInfo");
		if (getTransportInfoAction == null) {
			return null;
		}

		getTransportInfoAction.setArgumentValue("InstanceID", "0");

		boolean cacheFlag = false;
		long curr = System.currentTimeMillis();
		if (curr - transportTime > 10 * 60 * 1000
		) {
			cacheFlag = true;
			transportTime = System.currentTimeMillis();
		}

		if (!getTransportInfoAction.postControlAction(cacheFlag)) {
			return null;
		}

		String state = getTransportInfoAction
				.getArgumentValue("CurrentTransportState");
		if (info != null) {
			info.clear();
			info.state = state;
			info.status = getTransportInfoAction
					.getArgumentValue("CurrentTransportStatus");
			info.speed = getTransportInfoAction
					.getArgumentValue("CurrentSpeed");
		}
		return state;
	}
}
