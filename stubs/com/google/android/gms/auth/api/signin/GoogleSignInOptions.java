// Stand-in for the Google sign-in SDK type GoogleSignInOptions: keeps what GoogleSignInOptionsCreator reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Map;

/**
 * Public fields and constructor here; the SDK class keeps fields private and is built with
 * GoogleSignInOptions.Builder.
 */
public class GoogleSignInOptions {
    public final int versionCode;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean flag, flag2, flag3;
    public final String str, str2, str3;
    public final Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean flag, boolean flag2,
                               boolean flag3, String str, String str2,
                               Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String str3) {
        this.versionCode = versionCode;
        this.scopes = scopes;
        this.account = account;
        this.flag = flag;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.str = str;
        this.str2 = str2;
        this.extensions = extensions;
        this.str3 = str3;
    }
}
