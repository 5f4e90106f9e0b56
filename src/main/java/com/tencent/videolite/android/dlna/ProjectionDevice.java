/*
 * Adapts an SDK DlnaDevice to the app's AbsDlnaDevice type. Name, offline state and location are
 * read straight from the wrapped device. Equality goes through equal, which compares wrapped
 * devices by identity or UDN.
 */
package com.tencent.videolite.android.dlna;

import com.tencent.qqlive.module.dlna.DlnaDevice;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;

/** Wraps an SDK device as an AbsDlnaDevice. */
public class ProjectionDevice extends AbsDlnaDevice {
  private DlnaDevice device;

  @Override
  public Object getDevice() {
    return getSdkDevice();
  }

  /**
   * Package-private, so wrappers are created only within this package.
   */
  ProjectionDevice(DlnaDevice device) {
    this.device = device;
  }

  public DlnaDevice getSdkDevice() {
    return device;
  }

  @Override
  public boolean equal(AbsDlnaDevice other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof ProjectionDevice)) {
      return false;
    }
    if (other == this) {
      return true;
    }

    ProjectionDevice converted = (ProjectionDevice) other;
    if (converted.device == this.device) {
      return true;
    }
    if (null == converted.device || null == this.device) {
      return false;
    }

    if (null != converted.device.getUdn()) {
      return converted.device.getUdn().equals(this.device.getUdn());
    }
    return false;
  }

  @Override
  public String getDeviceName() {
    // Assumes the wrapped device is non-null; the same holds for isOffLine and getLocationUrl.
    return device.getFriendlyName();
  }

  @Override
  public boolean isOffLine() {
    return device.isOffline();
  }

  @Override
  public String getLocationUrl() {
    return device.getLocationUrl();
  }
}
