/*
 * Holds a current language id plus lists of languages and language-switch entries, and converts
 * them to and from the JCE tagged binary format on tags 0 to 2. readFrom treats every tag as
 * optional and reads them in ascending order, which is the same order writeTo emits them. writeTo
 * leaves out any field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiLanguageInfo extends JceStruct
{
	/**
	 * These are shared, class-wide templates filled once by the static block. Each holds one
	 * sample element so stream.read knows which element type to build for tags 1 and 2. Instance
	 * methods only read them.
	 */
	public static ArrayList<LanguageInfo> cache_allLanguages;
	public static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos;

	public MultiLanguageInfo()
	{
		this.curLanguageId = "";
		this.allLanguages = null;
		this.languageSwitchInfos = null;
	}

	public void readFrom(JceInputStream stream)
	{
		this.curLanguageId = stream.readString(0, false);
		this.allLanguages = ((ArrayList)stream.read(cache_allLanguages, 1, false));
		this.languageSwitchInfos = ((ArrayList)stream.read(cache_languageSwitchInfos, 2, false));
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.curLanguageId != null)
			stream.write(this.curLanguageId, 0);
		if (this.allLanguages != null)
			stream.write(this.allLanguages, 1);
		if (this.languageSwitchInfos != null)
			stream.write(this.languageSwitchInfos, 2);
	}

	public String curLanguageId = "";

	static
	{
		cache_allLanguages = new ArrayList();
		LanguageInfo languageInfo = new LanguageInfo();
		cache_allLanguages.add(languageInfo);
		cache_languageSwitchInfos = new ArrayList();
		LanguageSwitchInfo languageSwitchInfo = new LanguageSwitchInfo();
		cache_languageSwitchInfos.add(languageSwitchInfo);
	}

	public MultiLanguageInfo(String curLanguageId, ArrayList<LanguageInfo> allLanguages, ArrayList<LanguageSwitchInfo> languageSwitchInfos)
	{
		this.curLanguageId = curLanguageId;
		this.allLanguages = allLanguages;
		this.languageSwitchInfos = languageSwitchInfos;
	}

	public ArrayList<LanguageInfo> allLanguages = null;
	public ArrayList<LanguageSwitchInfo> languageSwitchInfos = null;
}
