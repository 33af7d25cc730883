/*
 * Stand-in for the card-reader SDK's checkout activity (com/fenvevo is not in the build yet; the
 * SDK part, issue 12, writes the real one and this file goes then). The app starts it for result.
 */
package com.fenvevo.merchant.api

import android.app.Activity

class LoadSumUpPaymentsActivity : Activity()
