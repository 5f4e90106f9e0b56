/*
 * Vote counters for one item plus an optional key and action, serialized at tags 0 to 5, all
 * optional on read. The three counts and unlikeNumber are primitives and always written. voteKey
 * and voteAction, marked @Nullable, are written only when non-null. voteAction decodes through the
 * shared static Action template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VoteData extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Shared template passed to read for tag 5, not a per-instance value.
	 */
	public static Action cache_voteAction = new Action();

	public VoteData()
	{
		this.likeNumber = 0L;
		this.votedCount = 0L;
		this.voteLimit = 0L;
		this.voteKey = "";
		this.unlikeNumber = 0L;
		this.voteAction = null;
	}

	/**
	 * Resets each field to the no-arg defaults, then assigns the arguments. voteKey and voteAction
	 * may arrive null, which writeTo tolerates by skipping them.
	 */
	public VoteData(long likeNumber, long votedCount, long voteLimit, String voteKey, long unlikeNumber, Action voteAction)
	{
		this.likeNumber = 0L;
		this.votedCount = 0L;
		this.voteLimit = 0L;
		this.voteKey = "";
		this.unlikeNumber = 0L;
		this.voteAction = null;
		this.likeNumber = likeNumber;
		this.votedCount = votedCount;
		this.voteLimit = voteLimit;
		this.voteKey = voteKey;
		this.unlikeNumber = unlikeNumber;
		this.voteAction = voteAction;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.likeNumber = stream.read(this.likeNumber, 0, false);
		this.votedCount = stream.read(this.votedCount, 1, false);
		this.voteLimit = stream.read(this.voteLimit, 2, false);
		this.voteKey = stream.readString(3, false);
		this.unlikeNumber = stream.read(this.unlikeNumber, 4, false);
		this.voteAction = (Action)stream.read(cache_voteAction, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.likeNumber, 0);
		stream.write(this.votedCount, 1);
		stream.write(this.voteLimit, 2);
		if (this.voteKey != null) {
			stream.write(this.voteKey, 3);
		}

		stream.write(this.unlikeNumber, 4);
		if (this.voteAction != null) {
			stream.write(this.voteAction, 5);
		}
	}

	public long likeNumber;
	public long votedCount;
	public long voteLimit;
	@Nullable
	public String voteKey;
	public long unlikeNumber;
	@Nullable
	public Action voteAction;
}
