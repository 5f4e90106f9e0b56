/*
 * Carries the result of an update check as a JCE struct with tags 0 through 22: status codes and
 * error text, package location, version and hash, and display and download flags. readFrom
 * requires tags 0 to 2 (errCode, iRetCode, strErrMsg) and treats the rest as optional. writeTo
 * emits the tags in ascending order. It writes every numeric field and strErrMsg on each call, and
 * writes the other strings only when non-null. The constructor takes all 23 values in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppUpdateResponse extends JceStruct{
    public int errCode=0;
    public int iRetCode=0;
    public String strErrMsg="";
    public int iUpdateType=0;
    public int iDownloadPolicy=0;
    public String strPackageUri="";
    public String strAppVersionName="";
    public int iVersionCode=0;
    public String strPackageHash="";
    public int iNotificationInterval=0;
    public String strAppVersionDesc="";
    public int iDownloadSpeedLimit=0;
    public int iInExperience=0;
    public long llUnixTime=0;
    public int iIsShow=0;
    public int iIsUseYingYongBao=0;//是否使用应用宝更新：0不使用，1使用
    public int iIsDownloadYingYongBao=0;//是否直接从应用宝下载：0直连下载，1使用应用宝下载
    public int iIsActivateYingYongBao=0;//是否激活应用宝,0不激活，1激活
    public int iIsShowRedDot=0;//是否显示小红点,0不显示，1显示
    public int iHasNewVersion=0;// 0:表示没有新版本更新； 1:表示有所新版本更新，更新信息在上面节点中
    public int iUpdateCount=0;// 近期升级时累计点击的次数
    public String strGrayUpdateUrl="";// 灰度更新地址
    public String strJailbreakUpdateUrl="";// 越狱环境下使用的包的下载地址

	
    public AppUpdateResponse()
    {
    }

  
    public void readFrom(JceInputStream ois)
    {
    	// The first three tags are required, so a payload missing errCode, iRetCode or strErrMsg
    	// fails to read rather than falling back to the field defaults.
    	errCode=ois.read(errCode,0,true);
    	iRetCode=ois.read(iRetCode,1,true);
    	strErrMsg=ois.readString(2,true);
    	// From tag 3 on, numeric reads pass the current field value as the fallback, so an omitted
    	// tag keeps 0 on a fresh instance; for iHasNewVersion that lands on the no-update value.
    	iUpdateType=ois.read(iUpdateType,3,false);
    	iDownloadPolicy=ois.read(iDownloadPolicy,4,false);
    	strPackageUri=ois.readString(5,false);
    	strAppVersionName=ois.readString(6,false);
    	iVersionCode=ois.read(iVersionCode,7,false);
    	strPackageHash=ois.readString(8,false);
    	iNotificationInterval=ois.read(iNotificationInterval,9,false);
    	strAppVersionDesc=ois.readString(10,false);
    	iDownloadSpeedLimit=ois.read(iDownloadSpeedLimit,11,false);
    	iInExperience=ois.read(iInExperience,12,false);
    	llUnixTime=ois.read(llUnixTime,13,false);
        iIsShow=ois.read(iIsShow, 14, false);
        iIsUseYingYongBao=ois.read(iIsUseYingYongBao, 15, false);
        iIsDownloadYingYongBao=ois.read(iIsDownloadYingYongBao, 16, false);
        iIsActivateYingYongBao=ois.read(iIsActivateYingYongBao, 17, false);
        iIsShowRedDot=ois.read(iIsShowRedDot, 18, false);
        iHasNewVersion = ois.read(iHasNewVersion, 19, false);
        iUpdateCount=ois.read(iUpdateCount, 20, false);
        strGrayUpdateUrl=ois.readString(21,false);
        strJailbreakUpdateUrl=ois.readString(22,false);
    }

    public void writeTo(JceOutputStream oos)
    {
    	oos.write(errCode,0);
    	oos.write(iRetCode,1);
    	// strErrMsg is written without a null check, in line with its required read at tag 2; the
    	// strings after it are guarded.
    	oos.write(strErrMsg,2);
    	oos.write(iUpdateType,3);
    	oos.write(iDownloadPolicy,4);
    	if(strPackageUri!= null)
    	{
    		oos.write(strPackageUri,5);
    	}
    	if(strAppVersionName!= null)
    	{
    		oos.write(strAppVersionName,6);
    	}
    	// iVersionCode is always written. A response with strPackageHash == null writes tags 0 to
    	// 7, skips 8 and continues at 9.
    	oos.write(iVersionCode,7); 
    	if(strPackageHash!= null)
    	{
    		oos.write(strPackageHash,8);
    	}
    	oos.write(iNotificationInterval,9);
    	if(strAppVersionDesc!= null)
    	{
    		oos.write(strAppVersionDesc,10);
    	}
    	oos.write(iDownloadSpeedLimit,11);
    	oos.write(iInExperience,12);
    	// llUnixTime is the only long here and uses the long overloads at tag 13 in both methods.
    	oos.write(llUnixTime,13);
        oos.write(iIsShow, 14);
        oos.write(iIsUseYingYongBao, 15);
        oos.write(iIsDownloadYingYongBao, 16);
        oos.write(iIsActivateYingYongBao, 17);
        oos.write(iIsShowRedDot, 18);
        oos.write(iHasNewVersion, 19);
        oos.write(iUpdateCount,20);
        if(strGrayUpdateUrl!=null){
            oos.write(strGrayUpdateUrl,21);
        }
        if(strJailbreakUpdateUrl!=null){
            // strJailbreakUpdateUrl at tag 22 is the highest tag in use; new fields need tag 23 or
            // above in both readFrom and writeTo.
            oos.write(strJailbreakUpdateUrl,22);
        }

    }

 
    /**
     * Parameters follow tag order 0 to 22 and are assigned unchanged, so any null string other
     * than strErrMsg is later left out by writeTo.
     */
    public AppUpdateResponse(int errCode,
    		int iRetCode,
    		String strErrMsg,
    		int iUpdateType,
    		int iDownloadPolicy,
    		String strPackageUri,
    		String strAppVersionName,
    		int iVersionCode,
    		String strPackageHash,
    		int iNotificationInterval,
    		String strAppVersionDesc,
    		int iDownloadSpeedLimit,
    		int iInExperience,
    		long llUnixTime,
            int iIsShow,
            int iIsUseYingYongBao,
            int iIsDownloadYingYongBao,
            int iIsActivateYingYongBao,
            int iIsShowRedDot,
            int iHasNewVersion,
            int iUpdateCount,
            String strGrayUpdateUrl,
            String strJailbreakUpdateUrl)
    {
    	this.errCode=errCode;
    	this.iRetCode=iRetCode;
    	this.strErrMsg=strErrMsg;
    	this.iUpdateType=iUpdateType;
    	this.iDownloadPolicy=iDownloadPolicy;
		this.strPackageUri=strPackageUri;
		this.strAppVersionName=strAppVersionName;
		this.iVersionCode=iVersionCode;
		this.strPackageHash=strPackageHash;
		this.iNotificationInterval=iNotificationInterval;
    	this.strAppVersionDesc=strAppVersionDesc;
    	this.iDownloadSpeedLimit=iDownloadSpeedLimit;
    	this.iInExperience=iInExperience;
    	this.llUnixTime=llUnixTime;
        this.iIsShow=iIsShow;
        this.iIsUseYingYongBao=iIsUseYingYongBao;
        this.iIsDownloadYingYongBao=iIsDownloadYingYongBao;
        this.iIsActivateYingYongBao=iIsActivateYingYongBao;
        this.iIsShowRedDot=iIsShowRedDot;
        this.iHasNewVersion = iHasNewVersion;
        this.iUpdateCount = iUpdateCount;
        this.strGrayUpdateUrl = strGrayUpdateUrl;
        this.strJailbreakUpdateUrl = strJailbreakUpdateUrl;
    }
}
