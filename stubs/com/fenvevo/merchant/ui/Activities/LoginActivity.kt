/*
 * Stand-in for the card-reader SDK's login activity (com/fenvevo is not in the build yet; the
 * SDK part, issue 12, writes the real one and this file goes then). The app starts it for result.
 */
package com.fenvevo.merchant.ui.Activities

import android.app.Activity

class LoginActivity : Activity()
