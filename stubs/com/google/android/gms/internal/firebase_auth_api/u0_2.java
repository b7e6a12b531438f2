// Stand-in for Firebase Auth's response type.
package com.google.android.gms.internal.firebase_auth_api;

/** A response of the sign-in service. */
public interface u0_2 {}
