/*
 * Extends a_2.f_2 with callbacks for a SignInResponse result and for disconnection.
 */
package signin;

import com.google.android.gms.common.api.a_2;

import signinclient.SignInResponse;

public interface SignInCallbacks extends a_2.f_2 {
    void onResult(SignInResponse result);

    void onDisconnect();
}
