/*
 * Carries one id string in JCE form at tag 0, which is read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelectedSchoolRequest extends JceStruct
{

	/**
	 * 由服务器生成
	 * 
	 */
	public String selectedSchoolId = "";

	public SelectedSchoolRequest()
	{
	}

	public SelectedSchoolRequest(String selectedSchoolId)
	{
		this.selectedSchoolId = selectedSchoolId;
	}


	public void readFrom(JceInputStream _os)
	{
		this.selectedSchoolId = _os.readString(0, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written without a null check, because readFrom requires tag 0 and the two must stay in
		// step.
		_os.write(this.selectedSchoolId, 0);
	}

}
