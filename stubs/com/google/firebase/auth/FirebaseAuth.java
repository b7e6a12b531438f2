// Stand-in for Firebase Auth, a sign-in service.
package com.google.firebase.auth;

/** The sign-in service. */
public final class FirebaseAuth {}
