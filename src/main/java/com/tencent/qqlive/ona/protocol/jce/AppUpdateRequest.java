/*
 * Request struct that carries device, OS and app build details for an update check, serialized by
 * JCE tags 0 through 24. readFrom treats every tag as optional, and writeTo emits the tags in
 * ascending order. writeTo writes each int and the long unconditionally and each string only when
 * non-null. Numeric fields therefore always reach the peer, zero included, while a null string
 * leaves its tag absent. The 25-argument constructor takes its values in tag order and assigns
 * them unchanged.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
app升级配置请求包
 */
public final class AppUpdateRequest extends JceStruct{
    public int iType=0;
    public int iOs=0;
    public String strOsVersion="";
    public int iPlatform=0;
    public String strCpu="";
    public int iAppPlatform=0;
    public String strAppVersionName="";
    public int iAppVersionCode=0;
    public int iUpdaterVersion=0;
    public String strMemorySize="";
    public String strDeviceId="";
    public String strQq="";
    public String strDeviceType="";
    public int iCgiVersion=0;
    public String strMarketId="";
    public String strGuid="";
    public int iAppVerionBuild=0;
    /**
     * lUnixTime is the only long in the struct and uses the long overloads of read and write at
     * tag 17, so its type must match on both sides.
     */
    public long lUnixTime=0;
    public String strAppId="";
    public String strIp="";
    public int iH5Version=0;
    public int iIsJailBreakDevice=0;
    public int iDebug=0;
    public int iInnerReq=0;
    public String strOriIp="";
	
    public AppUpdateRequest()
    {
    }

     
    /**
     * Reads all 25 tags as optional. For the int and long tags, the current field value is passed
     * as the fallback, so an absent numeric tag leaves the field as it was (0 on a fresh
     * instance). String tags take whatever readString returns.
     */
    public void readFrom(JceInputStream ois)
    {
        iType=ois.read(iType,0,false);
        iOs=ois.read(iOs,1,false);
        strOsVersion=ois.readString(2,false);
        iPlatform=ois.read(iPlatform,3,false);
        strCpu=ois.readString(4,false);
        iAppPlatform=ois.read(iAppPlatform,5,false);
        strAppVersionName=ois.readString(6,false);
        iAppVersionCode=ois.read(iAppVersionCode,7,false);
        iUpdaterVersion=ois.read(iUpdaterVersion,8,false);
        strMemorySize=ois.readString(9,false);
        strDeviceId=ois.readString(10,false);
        strQq=ois.readString(11,false);
        strDeviceType=ois.readString(12,false);
        iCgiVersion=ois.read(iCgiVersion,13,false);
        strMarketId=ois.readString(14,false);
        strGuid=ois.readString(15,false);
        iAppVerionBuild=ois.read(iAppVerionBuild,16,false);
        lUnixTime=ois.read(lUnixTime,17,false);
        strAppId=ois.readString(18,false);
        strIp=ois.readString(19,false);
        iH5Version=ois.read(iH5Version,20,false);
        iIsJailBreakDevice=ois.read(iIsJailBreakDevice,21,false);
        iDebug=ois.read(iDebug,22,false);
        iInnerReq=ois.read(iInnerReq,23,false);
        strOriIp=ois.readString(24,false);
    }

     
    /**
     * Tag order here matches readFrom. A request built with strCpu == null writes tags 0 to 3,
     * skips 4 and resumes at 5, and the reader sees tag 4 as absent.
     */
    public void writeTo(JceOutputStream oos)
    {
        oos.write(iType,0);
        oos.write(iOs,1);
        if(strOsVersion!= null)
        {
            oos.write(strOsVersion,2);
        }
        oos.write(iPlatform,3);
        if(strCpu!= null)
        {
            oos.write(strCpu,4);
        }
        oos.write(iAppPlatform,5);
        if(strAppVersionName!= null)
        {
            oos.write(strAppVersionName,6);
        }
        oos.write(iAppVersionCode,7);
        oos.write(iUpdaterVersion,8);
        if(strMemorySize!= null)
        {
            oos.write(strMemorySize,9);
        }
        if(strDeviceId!= null)
        {
            oos.write(strDeviceId,10);
        }
        if(strQq!= null)
        {
            oos.write(strQq,11);
        }
        if(strDeviceType!= null)
        {
            oos.write(strDeviceType,12);
        }
        oos.write(iCgiVersion,13);
        if(strMarketId!= null)
        {
            oos.write(strMarketId,14);
        }
        if(strGuid!= null)
        {
            oos.write(strGuid,15);
        }
        oos.write(iAppVerionBuild,16);
        oos.write(lUnixTime,17);
        if(strAppId!= null)
        {
            oos.write(strAppId,18);
        }
        if(strIp!= null)
        {
            oos.write(strIp,19);
        }
        oos.write(iH5Version,20);
        oos.write(iIsJailBreakDevice,21);
        oos.write(iDebug,22);
        oos.write(iInnerReq,23);
        // strOriIp at tag 24 is the highest tag in use; a new field needs tag 25 or above in both
        // readFrom and writeTo.
        if(strOriIp!= null)
        {
            oos.write(strOriIp,24);
        }
    }

   
    /**
     * Parameters follow tag order 0 to 24 and are stored without checks, so any null string passed
     * here is later skipped by writeTo.
     */
    public AppUpdateRequest(int iType,
            int iOs,
            String strOsVersion,
            int iPlatform,
            String strCpu,
            int iAppPlatform,
            String strAppVersionName,
            int iAppVersionCode,
            int iUpdaterVersion,
            String strMemorySize,
            String strDeviceId,
            String strQq,
            String strDeviceType,
            int iCgiVersion,
            String strMarketId,
            String strGuid,
            int iAppVerionBuild,
            long lUnixTime,
            String strAppId,
            String strIp,
            int iH5Version,
            int iIsJailBreakDevice,
            int iDebug,
            int iInnerReq,
            String strOriIp)
    {
    	this.iType=iType;
    	this.iOs=iOs;
    	this.strOsVersion=strOsVersion;
    	this.iPlatform=iPlatform;
    	this.strCpu=strCpu;
    	this.iAppPlatform = iAppPlatform;
    	this.strAppVersionName = strAppVersionName;
    	this.iAppVersionCode = iAppVersionCode;
    	this.iUpdaterVersion = iUpdaterVersion;
    	this.strMemorySize = strMemorySize;
    	this.strDeviceId=strDeviceId;
    	this.strQq=strQq;
    	this.strDeviceType=strDeviceType;
    	this.iCgiVersion=iCgiVersion;
    	this.strMarketId=strMarketId;
    	this.strGuid=strGuid;
    	this.iAppVerionBuild=iAppVerionBuild;
    	this.lUnixTime=lUnixTime;
    	this.strAppId=strAppId;
    	this.strIp=strIp;
    	this.iH5Version=iH5Version;
    	this.iIsJailBreakDevice=iIsJailBreakDevice;
    	this.iDebug=iDebug;
    	this.iInnerReq=iInnerReq;
    	this.strOriIp=strOriIp;
    }
    
    
}
