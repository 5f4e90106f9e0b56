/*
 * Holds one account binding, a numeric type and an account string, and fills in the base class
 * hooks that copy, print, compare, read and write those two fields. readFrom and writeTo both pair
 * bindAccountType with 0 and bindAccount with 1, so a change to one side must be mirrored in the
 * other.
 */
package jalmerex.sdk.internal;

import kingcardsdk.common.wup.be;
import kingcardsdk.common.wup.bg;
import kingcardsdk.common.wup.bh;
import kingcardsdk.common.wup.bi;
import kingcardsdk.common.wup.bj;

public final class AccountBindInfo extends bi implements Cloneable
{
	static int structCount;
	public int bindAccountType;
	public String bindAccount;

	/**
	 * A new instance starts with the type taken from BundleUtil.DEFAULT and an empty account
	 * string rather than null.
	 */
	public AccountBindInfo()
	{
		this.bindAccountType = BundleUtil.DEFAULT.getValue();
		this.bindAccount = "";
	}

	@Override
	public Object clone()
	{
		// If super.clone() throws, the assert fires only when assertions are enabled; otherwise
		// null is returned.
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException localCloneNotSupportedException)
		{
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder paramStringBuilder, int paramInt)
	{
		be localbe = new be(paramStringBuilder, paramInt);
		localbe.a(this.bindAccountType, "bindAccountType");
		localbe.a(this.bindAccount, "bindAccount");
	}

	@Override
	public void displaySimple(StringBuilder paramStringBuilder, int paramInt)
	{
		be localbe = new be(paramStringBuilder, paramInt);
		localbe.a(this.bindAccountType, true);
		localbe.a(this.bindAccount, false);
	}

	@Override
	public boolean equals(Object paramObject)
	{
		if (!(paramObject instanceof AccountBindInfo))
			return false;
		AccountBindInfo localAccountBindInfo = (AccountBindInfo)paramObject;
		return (bj.a(this.bindAccountType, localAccountBindInfo.bindAccountType)) && (bj.a(this.bindAccount, localAccountBindInfo.bindAccount));
	}

	@Override
	public int hashCode() {
		int i = 0;
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}return i;
	}

	@Override
	public void readFrom(bg parambg)
	{
		this.bindAccountType = parambg.a(this.bindAccountType, 0, true);
		this.bindAccount = parambg.a(1, true);
	}

	@Override
	public void writeTo(bh parambh)
	{
		parambh.a(this.bindAccountType, 0);
		parambh.a(this.bindAccount, 1);
	}
}
