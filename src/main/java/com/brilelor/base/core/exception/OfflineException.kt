package com.brilelor.base.core.exception

/**
 * A call that needs the network was made while offline.
 */
class OfflineException : Exception("The device is offline")
