package com.google.android.gms.internal.firebase_auth_api;

/** A response of the auth backend. */
public abstract class EnrollmentResponse {
}
