/*
 * Carries device, OS, CPU, app version and network details as a JCE struct with 25 fields under
 * tags 0 to 24, in declaration order. writeTo walks the tags in ascending order, emitting every
 * int and the long unconditionally and each string only when it is non-null. readFrom reads the
 * same tags back, all as optional. Tag numbers are the wire contract, so a new field needs a fresh
 * tag on both sides, and renumbering makes this class disagree with data written under the old
 * numbering.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppUpdateRequest extends JceStruct {
   /**
    * Fields are listed in tag order: a field's position here, counting from 0, is the tag that
    * both writeTo and readFrom use for it.
    */
   public int iType = 0;
   public int iOs = 0;
   public String strOsVersion = "";
   public int iPlatform = 0;
   public String strCpu = "";
   public int iAppPlatform = 0;
   public String strAppVersionName = "";
   public int iAppVersionCode = 0;
   public int iUpdaterVersion = 0;
   public String strMemorySize = "";
   public String strDeviceId = "";
   public String strQq = "";
   public String strDeviceType = "";
   public int iCgiVersion = 0;
   public String strMarketId = "";
   public String strGuid = "";
   public int iAppVerionBuild = 0;
   /**
    * The only long field; it goes out at tag 17 through the long overload of write.
    */
   public long lUnixTime = 0L;
   public String strAppId = "";
   public String strIp = "";
   public int iH5Version = 0;
   public int iIsJailBreakDevice = 0;
   public int iDebug = 0;
   public int iInnerReq = 0;
   public String strOriIp = "";

   public AppUpdateRequest() {
   }

   /**
    * Takes all 25 fields positionally in tag order and stores each as given, so any string passed
    * as null here is later left out of the stream.
    */
   public AppUpdateRequest(int iType, int iOs, String strOsVersion, int iPlatform, String strCpu, int iAppPlatform, String strAppVersionName, int iAppVersionCode, int iUpdaterVersion, String strMemorySize, String strDeviceId, String strQq, String strDeviceType, int iCgiVersion, String strMarketId, String strGuid, int iAppVerionBuild, long lUnixTime, String strAppId, String strIp, int iH5Version, int iIsJailBreakDevice, int iDebug, int iInnerReq, String strOriIp) {
      this.iType = iType;
      this.iOs = iOs;
      this.strOsVersion = strOsVersion;
      this.iPlatform = iPlatform;
      this.strCpu = strCpu;
      this.iAppPlatform = iAppPlatform;
      this.strAppVersionName = strAppVersionName;
      this.iAppVersionCode = iAppVersionCode;
      this.iUpdaterVersion = iUpdaterVersion;
      this.strMemorySize = strMemorySize;
      this.strDeviceId = strDeviceId;
      this.strQq = strQq;
      this.strDeviceType = strDeviceType;
      this.iCgiVersion = iCgiVersion;
      this.strMarketId = strMarketId;
      this.strGuid = strGuid;
      this.iAppVerionBuild = iAppVerionBuild;
      this.lUnixTime = lUnixTime;
      this.strAppId = strAppId;
      this.strIp = strIp;
      this.iH5Version = iH5Version;
      this.iIsJailBreakDevice = iIsJailBreakDevice;
      this.iDebug = iDebug;
      this.iInnerReq = iInnerReq;
      this.strOriIp = strOriIp;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.iType, 0);
      stream.write(this.iOs, 1);
      // Each string is copied into the local value before the check, so the null test and the
      // write use the same reference; a null string leaves its tag out entirely.
      String value = this.strOsVersion;
      if (value != null) {
         stream.write(value, 2);
      }

      // Primitive fields cannot be null, so they are always written, even when they hold 0.
      stream.write(this.iPlatform, 3);
      value = this.strCpu;
      if (value != null) {
         stream.write(value, 4);
      }

      stream.write(this.iAppPlatform, 5);
      value = this.strAppVersionName;
      if (value != null) {
         stream.write(value, 6);
      }

      stream.write(this.iAppVersionCode, 7);
      stream.write(this.iUpdaterVersion, 8);
      value = this.strMemorySize;
      if (value != null) {
         stream.write(value, 9);
      }

      value = this.strDeviceId;
      if (value != null) {
         stream.write(value, 10);
      }

      value = this.strQq;
      if (value != null) {
         stream.write(value, 11);
      }

      value = this.strDeviceType;
      if (value != null) {
         stream.write(value, 12);
      }

      // Tag 13 sits between the two runs of optional strings at tags 9 to 12 and tags 14 to 15.
      stream.write(this.iCgiVersion, 13);
      value = this.strMarketId;
      if (value != null) {
         stream.write(value, 14);
      }

      value = this.strGuid;
      if (value != null) {
         stream.write(value, 15);
      }

      stream.write(this.iAppVerionBuild, 16);
      stream.write(this.lUnixTime, 17);
      value = this.strAppId;
      if (value != null) {
         stream.write(value, 18);
      }

      value = this.strIp;
      if (value != null) {
         stream.write(value, 19);
      }

      // Tags 20 to 23 are four consecutive ints written with no check, followed by the last
      // optional string at tag 24.
      stream.write(this.iH5Version, 20);
      stream.write(this.iIsJailBreakDevice, 21);
      stream.write(this.iDebug, 22);
      stream.write(this.iInnerReq, 23);
      value = this.strOriIp;
      if (value != null) {
         stream.write(value, 24);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Every tag is read with the required flag false. For numeric fields the current value is
      // passed as the default, so a fresh object keeps 0 where the stream has no such tag.
      this.iType = stream.read(this.iType, 0, false);
      this.iOs = stream.read(this.iOs, 1, false);
      // Strings use readString, which takes no default argument, so the field is replaced by
      // whatever the stream yields for that tag.
      this.strOsVersion = stream.readString(2, false);
      this.iPlatform = stream.read(this.iPlatform, 3, false);
      this.strCpu = stream.readString(4, false);
      this.iAppPlatform = stream.read(this.iAppPlatform, 5, false);
      this.strAppVersionName = stream.readString(6, false);
      this.iAppVersionCode = stream.read(this.iAppVersionCode, 7, false);
      this.iUpdaterVersion = stream.read(this.iUpdaterVersion, 8, false);
      this.strMemorySize = stream.readString(9, false);
      this.strDeviceId = stream.readString(10, false);
      this.strQq = stream.readString(11, false);
      this.strDeviceType = stream.readString(12, false);
      this.iCgiVersion = stream.read(this.iCgiVersion, 13, false);
      this.strMarketId = stream.readString(14, false);
      this.strGuid = stream.readString(15, false);
      this.iAppVerionBuild = stream.read(this.iAppVerionBuild, 16, false);
      // Uses the long overload, matching the long write at tag 17.
      this.lUnixTime = stream.read(this.lUnixTime, 17, false);
      this.strAppId = stream.readString(18, false);
      this.strIp = stream.readString(19, false);
      this.iH5Version = stream.read(this.iH5Version, 20, false);
      this.iIsJailBreakDevice = stream.read(this.iIsJailBreakDevice, 21, false);
      this.iDebug = stream.read(this.iDebug, 22, false);
      this.iInnerReq = stream.read(this.iInnerReq, 23, false);
      // Tag 24 is the highest tag, so reading ends here, mirroring the last write.
      this.strOriIp = stream.readString(24, false);
   }
}
