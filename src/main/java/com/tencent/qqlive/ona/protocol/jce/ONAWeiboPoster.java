/*
 * Holds a poster with an intro, an action, a user list, text lines and reporting strings, encoded
 * as JCE tags 1 to 7. Numbering starts at 1, with no tag 0; only the poster is required. writeTo
 * uses the same numbers as readFrom and skips null optional fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWeiboPoster extends JceStruct
{

	public Poster poster;

	public String intro;

	public Action action;

	public ArrayList<ActorInfo> userList;

	public ArrayList<String> lines;

	public String reportKey;

	public String reportParams;

	public ONAWeiboPoster()
	{
		poster = null;
		intro = "";
		action = null;
		userList = null;
		lines = null;
		reportKey = "";
		reportParams = "";
	}

	public ONAWeiboPoster(Poster poster, String intro, Action action, ArrayList<ActorInfo> userList, ArrayList<String> lines, String reportKey, String reportParams)
	{
		this.poster = null;
		this.intro = "";
		this.action = null;
		this.userList = null;
		this.lines = null;
		this.reportKey = "";
		this.reportParams = "";
		this.poster = poster;
		this.intro = intro;
		this.action = action;
		this.userList = userList;
		this.lines = lines;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Tag 1 is required; decoding fails when the poster is missing.
		poster = (Poster)stream.read(cache_poster, 1, true);
		intro = stream.readString(2, false);
		action = (Action)stream.read(cache_action, 3, false);
		userList = (ArrayList)stream.read(cache_userList, 4, false);
		// lines decodes as a list of strings, with the element type taken from the one-string
		// prototype.
		lines = (ArrayList)stream.read(cache_lines, 5, false);
		reportKey = stream.readString(6, false);
		reportParams = stream.readString(7, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// poster is written unguarded, so it must be set before encoding.
		stream.write(poster, 1);
		if (intro != null)
		{
			stream.write(intro, 2);
		}
		if (action != null)
		{
			stream.write(action, 3);
		}
		if (userList != null)
		{
			// A null list omits tag 4, whereas an empty list is still written.
			stream.write(userList, 4);
		}
		if (lines != null)
		{
			stream.write(lines, 5);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 6);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 7);
		}
	}

	public static Poster cache_poster;
	public static Action cache_action;
	public static ArrayList<ActorInfo> cache_userList;
	public static ArrayList<String> cache_lines;

	static 
	{
		cache_poster = new Poster();
		cache_action = new Action();
		// userList and lines each get one prototype element; the strings in lines matter only as a
		// type marker.
		cache_userList = new ArrayList<>();
		ActorInfo info = new ActorInfo();
		cache_userList.add(info);
		cache_lines = new ArrayList<>();
		String line = "";
		cache_lines.add(line);
	}
}
