/*
 * Describes a feed source as a required int type at tag 0, with optional text, imageUrl and Action
 * at tags 1 to 3. readFrom and writeTo use the same tag order, and writeTo drops any null
 * reference field. cache_action gives the decoder the Action type for tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedSource extends JceStruct {
	public static Action cache_action;

	public FeedSource() {
		this.type = 0;
		this.text = "";
		this.imageUrl = "";
		this.action = null;
	}

	public int type;
	public String text;
	public String imageUrl;
	public Action action;

	public void readFrom(JceInputStream jceinputstream) {
		// Only type is read as required; the other three fields may be missing from the stream.
		this.type = jceinputstream.read(this.type, 0, true);
		this.text = jceinputstream.readString(1, false);
		this.imageUrl = jceinputstream.readString(2, false);
		this.action = (Action) jceinputstream.read(cache_action, 3, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.type, 0);
		if (text != null) {
			jceoutputstream.write(this.text, 1);
		}
		if (imageUrl != null) {
			jceoutputstream.write(this.imageUrl, 2);
		}

		if (action != null) {
			jceoutputstream.write(this.action, 3);
		}
	}

	public FeedSource(int type, String text, String imageUrl, Action action) {
		this.type = type;
		this.text = text;
		this.imageUrl = imageUrl;
		this.action = action;
	}

	static {
		cache_action = new Action();
	}
}
