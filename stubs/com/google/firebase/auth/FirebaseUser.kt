/*
 * Stand-in for Firebase Auth's user (the sign-in service is not served here): one local user.
 */
package com.google.firebase.auth

/**
 * Built directly here; the real FirebaseUser is abstract and comes only from FirebaseAuth.
 */
class FirebaseUser(val uid: String, val displayName: String? = null, val email: String? = null)
