/*
 * Holds a server reply made of an error code, two ServerInfo lists at tags 1 and 2, a client IPv6
 * string and a third ServerInfo list, and moves them to and from a JCE stream. readFrom and
 * writeTo use the same tag numbers, 0 to 4, so a struct written by one can be read back by the
 * other. Each list field is decoded using its static cache_ list as the element type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class NACResponse extends com.qq.taf.jce.JceStruct
{

    public NACResponse()
    {
        errCode = 0;
        serverList = null;
        serverListv6 = null;
        cliIPv6 = "";
        netSpeedList = null;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Only tag 0 is read with the required flag set; the other four tags are optional.
        errCode = jceinputstream.read(errCode, 0, true);
        serverList = (ArrayList)jceinputstream.read(cache_serverList, 1, false);
        serverListv6 = (ArrayList)jceinputstream.read(cache_serverListv6, 2, false);
        cliIPv6 = jceinputstream.readString(3, false);
        netSpeedList = (ArrayList)jceinputstream.read(cache_netSpeedList, 4, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // A null field is skipped rather than written, so a reader sees its tag as absent. errCode
        // is a primitive and is always written.
        if(serverList != null)
            jceoutputstream.write(serverList, 1);
        if(serverListv6 != null)
            jceoutputstream.write(serverListv6, 2);
        if(cliIPv6 != null)
            jceoutputstream.write(cliIPv6, 3);
        if(netSpeedList != null)
            jceoutputstream.write(netSpeedList, 4);
    }

    public NACResponse(int errCode, ArrayList<ServerInfo> serverList, ArrayList<ServerInfo> serverListv6, String cliIPv6, ArrayList<ServerInfo> netSpeedList)
    {
        this.errCode = 0;
        this.serverList = null;
        this.serverListv6 = null;
        this.cliIPv6 = "";
        this.netSpeedList = null;
        this.errCode = errCode;
        this.serverList = serverList;
        this.serverListv6 = serverListv6;
        this.cliIPv6 = cliIPv6;
        this.netSpeedList = netSpeedList;
    }

    static 
    {
        // Each cache list holds one default ServerInfo so the decoder knows which element type to
        // build. These lists are static and shared by every instance.
        cache_serverList = new ArrayList();
        NACResponse.cache_serverList.add(new ServerInfo());
        cache_serverListv6 = new ArrayList();
        NACResponse.cache_serverListv6.add(new ServerInfo());
        cache_netSpeedList = new ArrayList();
        NACResponse.cache_netSpeedList.add(new ServerInfo());
    }

    public int errCode;
    public ArrayList<ServerInfo> serverList;
    public ArrayList<ServerInfo> serverListv6;
    public String cliIPv6;
    public ArrayList<ServerInfo> netSpeedList;
    public static ArrayList<ServerInfo> cache_serverList;
    public static ArrayList<ServerInfo> cache_serverListv6;
    public static ArrayList<ServerInfo> cache_netSpeedList;
}
