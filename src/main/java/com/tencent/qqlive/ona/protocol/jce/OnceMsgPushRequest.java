/*
 * Request body of an openid, a template id, an int scene, an action string and a reserved string,
 * encoded as JCE tags 0 to 4 in declaration order, none of them required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OnceMsgPushRequest extends JceStruct
{
	
	public String openid = "";
	public String template_id = "";
	public int scene = 0;
	public String action = "";
	public String reserved = "";
	
	public OnceMsgPushRequest()
	{
	}
	
	public OnceMsgPushRequest(String openid, String template_id, int scene, String action, String reserved)
	{
		this.openid = openid;
		this.template_id = template_id;
		this.scene = scene;
		this.action = action;
		this.reserved = reserved;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		openid = jceInputStream.readString(0, false);
		template_id = jceInputStream.readString(1, false);
		// scene keeps its current value, 0 on a new object, when tag 2 is missing.
		scene = jceInputStream.read(scene, 2, false);
		action = jceInputStream.readString(3, false);
		reserved = jceInputStream.readString(4, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Null strings are left out so their tag is absent; the int scene is always written
		// because it cannot be null.
		if (openid != null)
		{
			jceOutputStream.write(openid, 0);
		}
		if (template_id != null)
		{
			jceOutputStream.write(template_id, 1);
		}
		jceOutputStream.write(scene, 2);
		if (action != null)
		{
			jceOutputStream.write(action, 3);
		}
		if (reserved != null)
		{
			jceOutputStream.write(reserved, 4);
		}
	}

}
