package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.a_2;

/** Options type of <code>SignInApi.INTERNAL_API</code>; equality is not supported. */
public final class NoSignInOptions implements a_2.d_2 {
    /**
     * Both methods throw NullPointerException; never use instances as hash keys.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
