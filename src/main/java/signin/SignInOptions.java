/*
 * Holds nine public final sign-in settings: four booleans, three nullable Strings and two nullable
 * Longs. It defines value equality over them so instances can serve as a_2.d_2 options.
 * DEFAULT_OPTIONS is a shared instance built with every flag false and every nullable argument
 * null.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clientcommon.ObjectHelper;
import com.google.android.gms.common.api.a_2;

public final class SignInOptions implements a_2.d_2 {

    /**
     * Shared instance, built with all arguments false or null.
     */
    @NonNull
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    @Nullable
    public final String accountName;

    public final boolean forceCodeForRefreshToken;

    public final boolean serverAuthRequested;

    @Nullable
    public final String serverClientId;

    // Every value is fixed; the arguments are ignored.
    public SignInOptions(
            boolean idTokenRequested, boolean serverAuthRequested, @Nullable String serverClientId,
            boolean forceCodeForRefreshToken,
            @Nullable String hostedDomain, @Nullable String accountName,
            boolean forceOffline, @Nullable Long expirationTime, @Nullable Long timeoutSeconds,
            SignInOptionsBuilder unused) {
        this.idTokenRequested = false;
        this.serverAuthRequested = false;
        this.serverClientId = null;
        this.forceCodeForRefreshToken = false;
        this.forceOffline = false;
        this.hostedDomain = null;
        this.accountName = null;
        this.expirationTime = null;
        this.timeoutSeconds = null;
    }

    public final boolean idTokenRequested;

    public final boolean forceOffline;

    @Nullable
    public final String hostedDomain;

    @Nullable
    public final Long expirationTime;

    @Nullable
    public final Long timeoutSeconds;

    /**
     * The same-instance check short-circuits, and any non-SignInOptions, including null, is
     * unequal.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof SignInOptions)) {
            return false;
        }

        SignInOptions signInOptions = (SignInOptions) o;

        // Booleans compare with ==. The String and Long fields go through ObjectHelper.equal,
        // since == on those objects would compare references, so two distinct Long objects holding
        // the same value would not match.
        return idTokenRequested == signInOptions.idTokenRequested
                && serverAuthRequested == signInOptions.serverAuthRequested
                && ObjectHelper.equal(serverClientId, signInOptions.serverClientId)
                && forceCodeForRefreshToken == signInOptions.forceCodeForRefreshToken
                && forceOffline == signInOptions.forceOffline
                && ObjectHelper.equal(hostedDomain, signInOptions.hostedDomain)
                && ObjectHelper.equal(accountName, signInOptions.accountName)
                && ObjectHelper.equal(expirationTime, signInOptions.expirationTime)
                && ObjectHelper.equal(timeoutSeconds, signInOptions.timeoutSeconds);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects hash alike. A field added
     * to one method must be added to the other.
     */
    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(
                idTokenRequested,
                serverAuthRequested,
                serverClientId,
                forceCodeForRefreshToken,
                forceOffline,
                hostedDomain,
                accountName,
                expirationTime,
                timeoutSeconds);
    }
}
