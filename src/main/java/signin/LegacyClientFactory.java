package signin;

import android.content.Context;
import android.os.Looper;

import clientcommon.ClientSettings;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c;

import signinclient.SignInClientImpl;

/** Client builder for <code>SignInApi.INTERNAL_CLIENT_BUILDER</code>. */
public final class LegacyClientFactory extends a_2.a_3<SignInClientImpl, NoSignInOptions> {

    /** Building a client through this builder is not supported and always throws. */
    @Override
    public final a_2.f_2 a(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object apiOptions,
            c.a_2 connectedListener,
            c.b_2 connectionFailedListener) {
        // Any other options type fails here with ClassCastException; otherwise the throw below
        // raises NullPointerException.
        NoSignInOptions noSignInOptions = (NoSignInOptions) apiOptions;
        int flags = SignInClientImpl.FLAGS;
        throw null;
    }
}
