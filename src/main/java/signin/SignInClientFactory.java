/*
 * Implements the a_2.a_3 factory method a for SignInOptions. It returns a new SignInClientImpl
 * built from the caller's context, looper, settings and both listeners.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import clientcommon.ClientSettings;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c;

import signinclient.SignInClientImpl;

/** Builds the sign-in client for <code>SignInApi.CLIENT_BUILDER</code>. */
public final class SignInClientFactory extends a_2.a_3<SignInClientImpl, SignInOptions> {

    @Override
    public final a_2.f_2 a(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object gso,
            c.a_2 connectedListener,
            c.b_2 connectionFailedListener) {
        // The cast throws ClassCastException when gso is non-null and not a SignInOptions. A null
        // gso passes.
        SignInOptions signInOptions = (SignInOptions) gso;
        // The client's options come from settings through optionsFromSettings, not from gso.
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.optionsFromSettings(settings), connectedListener, connectionFailedListener);
    }

}
