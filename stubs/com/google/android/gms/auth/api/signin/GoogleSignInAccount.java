// Stand-in for the Google sign-in SDK type GoogleSignInAccount: keeps what GoogleSignInAccountCreator reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Public fields and constructor here; the SDK class keeps its fields private behind getters.
 */
public class GoogleSignInAccount {
    public final int versionCode;
    public final String str, str2, str3, str4, str5, str6, str7, str8;
    public final Uri uri;
    public final long longValue;
    public final ArrayList<Scope> scopes;

    public GoogleSignInAccount(int versionCode, String str, String str2, String str3, String str4, Uri uri,
                               String str5, long longValue, String str6, ArrayList<Scope> scopes, String str7, String str8) {
        this.versionCode = versionCode;
        this.str = str;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.uri = uri;
        this.str5 = str5;
        this.longValue = longValue;
        this.str6 = str6;
        this.scopes = scopes;
        this.str7 = str7;
        this.str8 = str8;
    }
}
