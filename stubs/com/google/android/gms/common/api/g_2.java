// Stand-in for Play services' API descriptor.
package com.google.android.gms.common.api;

/** An API descriptor. */
public final class g_2 {}
