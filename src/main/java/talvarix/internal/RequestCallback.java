/*
 * Abstract callback that receives a parameter Bundle on success or failure.
 */
package talvarix.internal;

import android.os.Bundle;

public abstract class RequestCallback {

    public abstract void onSuccess(Bundle params);

    public abstract void onFailure(Bundle params);
}
