package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Target server address. ip is required; netMode and host are optional.
 */
public final class ServerInfo extends JceStruct
{

	/**
	 * 目的ip
	 * 
	 */
	public String ip = "";

	/**
	 * 网络运营商，0:移动；1:联通;2:电信;3:其他
	 * 
	 */
	public int netMode = 0;

	/**
	 * 请求server的host
	 * 
	 */
	public String host = "";

	public ServerInfo()
	{
	}

	public ServerInfo(String ip, int netMode, String host)
	{
		this.ip = ip;
		this.netMode = netMode;
		this.host = host;
	}


	public void readFrom(JceInputStream _os)
	{
		this.ip = _os.readString(0, true);
		this.netMode = _os.read(this.netMode, 1, false);
		this.host = _os.readString(2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ip, 0);
		// netMode is written even when 0; host is written only when non-null.
		_os.write(this.netMode, 1);
		if (this.host != null)
		{
			_os.write(this.host, 2);
		}
	}

}
