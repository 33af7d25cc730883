package com.brilelor.base.core.exception

/**
 * A call that needs a signed-in user was made while signed out.
 */
class NotSignedInException : Exception("No user is signed in")
