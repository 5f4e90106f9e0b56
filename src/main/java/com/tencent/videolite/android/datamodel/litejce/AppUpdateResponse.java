/*
 * Holds error and return codes with a message, an update type and download policy, a package URI,
 * version and hash, notification and speed settings, a run of int flags, a timestamp and two
 * further URLs, under tags 0 to 22 in declaration order. writeTo emits the tags in ascending
 * order. The ints, the long and strErrMsg are written unconditionally, and the other strings only
 * when non-null. readFrom requires tags 0, 1 and 2 and treats the rest as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppUpdateResponse extends JceStruct {
   /**
    * Declaration order is tag order: errCode is tag 0 and strJailbreakUpdateUrl is tag 22.
    */
   public int errCode = 0;
   public int iRetCode = 0;
   public String strErrMsg = "";
   public int iUpdateType = 0;
   public int iDownloadPolicy = 0;
   public String strPackageUri = "";
   public String strAppVersionName = "";
   public int iVersionCode = 0;
   public String strPackageHash = "";
   public int iNotificationInterval = 0;
   public String strAppVersionDesc = "";
   public int iDownloadSpeedLimit = 0;
   public int iInExperience = 0;
   /**
    * The only long field, carried at tag 13.
    */
   public long llUnixTime = 0L;
   public int iIsShow = 0;
   public int iIsUseYingYongBao = 0;
   public int iIsDownloadYingYongBao = 0;
   public int iIsActivateYingYongBao = 0;
   public int iIsShowRedDot = 0;
   public int iHasNewVersion = 0;
   public int iUpdateCount = 0;
   public String strGrayUpdateUrl = "";
   public String strJailbreakUpdateUrl = "";

   public AppUpdateResponse() {
   }

   /**
    * Stores all 23 arguments as given, in tag order; any string left null here decides which of
    * tags 5, 6, 8, 10, 21 and 22 writeTo omits.
    */
   public AppUpdateResponse(int errCode, int iRetCode, String strErrMsg, int iUpdateType, int iDownloadPolicy, String strPackageUri, String strAppVersionName, int iVersionCode, String strPackageHash, int iNotificationInterval, String strAppVersionDesc, int iDownloadSpeedLimit, int iInExperience, long llUnixTime, int iIsShow, int iIsUseYingYongBao, int iIsDownloadYingYongBao, int iIsActivateYingYongBao, int iIsShowRedDot, int iHasNewVersion, int iUpdateCount, String strGrayUpdateUrl, String strJailbreakUpdateUrl) {
      this.errCode = errCode;
      this.iRetCode = iRetCode;
      this.strErrMsg = strErrMsg;
      this.iUpdateType = iUpdateType;
      this.iDownloadPolicy = iDownloadPolicy;
      this.strPackageUri = strPackageUri;
      this.strAppVersionName = strAppVersionName;
      this.iVersionCode = iVersionCode;
      this.strPackageHash = strPackageHash;
      this.iNotificationInterval = iNotificationInterval;
      this.strAppVersionDesc = strAppVersionDesc;
      this.iDownloadSpeedLimit = iDownloadSpeedLimit;
      this.iInExperience = iInExperience;
      this.llUnixTime = llUnixTime;
      this.iIsShow = iIsShow;
      this.iIsUseYingYongBao = iIsUseYingYongBao;
      this.iIsDownloadYingYongBao = iIsDownloadYingYongBao;
      this.iIsActivateYingYongBao = iIsActivateYingYongBao;
      this.iIsShowRedDot = iIsShowRedDot;
      this.iHasNewVersion = iHasNewVersion;
      this.iUpdateCount = iUpdateCount;
      this.strGrayUpdateUrl = strGrayUpdateUrl;
      this.strJailbreakUpdateUrl = strJailbreakUpdateUrl;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      stream.write(this.iRetCode, 1);
      // strErrMsg is the one string written without a null check, matching the required read of
      // tag 2.
      stream.write(this.strErrMsg, 2);
      stream.write(this.iUpdateType, 3);
      stream.write(this.iDownloadPolicy, 4);
      // From tag 5 on, a string is written only when non-null, so its tag can be absent from the
      // stream.
      String value = this.strPackageUri;
      if (value != null) {
         stream.write(value, 5);
      }

      value = this.strAppVersionName;
      if (value != null) {
         stream.write(value, 6);
      }

      stream.write(this.iVersionCode, 7);
      value = this.strPackageHash;
      if (value != null) {
         stream.write(value, 8);
      }

      stream.write(this.iNotificationInterval, 9);
      value = this.strAppVersionDesc;
      if (value != null) {
         stream.write(value, 10);
      }

      // Tags 11 to 20 are all primitives, written unconditionally in ascending order.
      stream.write(this.iDownloadSpeedLimit, 11);
      stream.write(this.iInExperience, 12);
      stream.write(this.llUnixTime, 13);
      stream.write(this.iIsShow, 14);
      stream.write(this.iIsUseYingYongBao, 15);
      stream.write(this.iIsDownloadYingYongBao, 16);
      stream.write(this.iIsActivateYingYongBao, 17);
      stream.write(this.iIsShowRedDot, 18);
      stream.write(this.iHasNewVersion, 19);
      stream.write(this.iUpdateCount, 20);
      value = this.strGrayUpdateUrl;
      if (value != null) {
         stream.write(value, 21);
      }

      value = this.strJailbreakUpdateUrl;
      if (value != null) {
         stream.write(value, 22);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Tags 0 to 2 carry the required flag, so errCode, iRetCode and strErrMsg are expected in
      // every input. The numeric reads pass the current field value as the default.
      this.errCode = stream.read(this.errCode, 0, true);
      this.iRetCode = stream.read(this.iRetCode, 1, true);
      this.strErrMsg = stream.readString(2, true);
      // From tag 3 on, every read is optional.
      this.iUpdateType = stream.read(this.iUpdateType, 3, false);
      this.iDownloadPolicy = stream.read(this.iDownloadPolicy, 4, false);
      this.strPackageUri = stream.readString(5, false);
      this.strAppVersionName = stream.readString(6, false);
      this.iVersionCode = stream.read(this.iVersionCode, 7, false);
      this.strPackageHash = stream.readString(8, false);
      this.iNotificationInterval = stream.read(this.iNotificationInterval, 9, false);
      this.strAppVersionDesc = stream.readString(10, false);
      this.iDownloadSpeedLimit = stream.read(this.iDownloadSpeedLimit, 11, false);
      this.iInExperience = stream.read(this.iInExperience, 12, false);
      // Uses the long overload, matching the long write at tag 13.
      this.llUnixTime = stream.read(this.llUnixTime, 13, false);
      this.iIsShow = stream.read(this.iIsShow, 14, false);
      this.iIsUseYingYongBao = stream.read(this.iIsUseYingYongBao, 15, false);
      this.iIsDownloadYingYongBao = stream.read(this.iIsDownloadYingYongBao, 16, false);
      this.iIsActivateYingYongBao = stream.read(this.iIsActivateYingYongBao, 17, false);
      this.iIsShowRedDot = stream.read(this.iIsShowRedDot, 18, false);
      this.iHasNewVersion = stream.read(this.iHasNewVersion, 19, false);
      this.iUpdateCount = stream.read(this.iUpdateCount, 20, false);
      // The two trailing URL strings close the struct at tags 21 and 22, both optional.
      this.strGrayUpdateUrl = stream.readString(21, false);
      this.strJailbreakUpdateUrl = stream.readString(22, false);
   }
}
