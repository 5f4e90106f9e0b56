/*
 * Callback contract: handle takes two ints, an input Bundle and an output Bundle, and returns an
 * int.
 */
package talvarix.internal;

import android.os.Bundle;

public abstract interface CommandHandler
{
	public abstract int handle(int flag, int count, Bundle input, Bundle output);
}
