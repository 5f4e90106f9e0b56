package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

import signinclient.SignInClientImpl;

/** Provides a common way for callers to access sign-in services. */
public final class SignInApi {

    /**
     * Separate key instances keep the public and internal clients apart.
     */
    public static final a_2.g_2<SignInClientImpl> CLIENT_KEY =
            new a_2.g_2<>();

    public static final a_2.g_2<SignInClientImpl> INTERNAL_CLIENT_KEY =
            new a_2.g_2<>();

    public static final a_2.a_3<SignInClientImpl, SignInOptions> CLIENT_BUILDER =
            new SignInClientFactory();

    /**
     * This builder always throws, so building a client through INTERNAL_API never succeeds.
     */
    public static final a_2.a_3<SignInClientImpl, NoSignInOptions>
            INTERNAL_CLIENT_BUILDER = new LegacyClientFactory();

    /** Provides access to Google profile information of the default signed-in account. */
    public static final Scope PROFILE_SCOPE = new Scope("profile");

    /** Provides access to the email address of the default signed-in account. */
    public static final Scope EMAIL_SCOPE = new Scope("email");

    /** Api instance for accessing the sign-in apis. */
    public static final a_2<SignInOptions> API =
            new a_2<>(
                    /* name= */ "SignIn.API",
                    /* factory= */ CLIENT_BUILDER,
                    /* clientKey= */ CLIENT_KEY);

    /** Internal api instance, built with its own builder and client key. */
    public static final a_2<NoSignInOptions> INTERNAL_API =
            new a_2<>(
                    /* name= */ "SignIn.INTERNAL_API",
                    /* factory= */ INTERNAL_CLIENT_BUILDER,
                    /* clientKey= */ INTERNAL_CLIENT_KEY);
}
