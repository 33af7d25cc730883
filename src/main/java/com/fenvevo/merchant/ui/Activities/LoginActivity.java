/*
 * Shows no UI of its own: onCreate checks the launch extras, logs the shared user model in and
 * finishes at once with a result. The checks run in a fixed order, so an already logged-in user
 * gets that error even when the key or token is also missing.
 */
package com.fenvevo.merchant.ui.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.api.SumUpAPI;

/**
 * Logs the SDK in for an app (isAffiliate): with the merchant's access token and the app's
 * affiliate key from the extras. The result carries the SumUpAPI.Response result code.
 */
public class LoginActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String affiliateKey = intent.getStringExtra(SumUpAPI.Param.AFFILIATE_KEY);
		String accessToken = intent.getStringExtra(SumUpAPI.Param.ACCESS_TOKEN);
		UserModel userModel = CoreState.Instance().get(UserModel.class);

		if (userModel.isLoggedIn())
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_ALREADY_LOGGED_IN);
		}
		else if (TextUtils.isEmpty(affiliateKey))
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_INVALID_AFFILIATE_KEY);
		}
		else if (TextUtils.isEmpty(accessToken))
		{
			finishWith(SumUpAPI.Response.ResultCode.ERROR_INVALID_TOKEN);
		}
		else
		{
			userModel.login(accessToken, affiliateKey);
			finishWith(SumUpAPI.Response.ResultCode.SUCCESSFUL);
		}
	}

	/**
	 * Maps the detailed code to the platform result: only SUCCESSFUL gives RESULT_OK, every error
	 * gives RESULT_CANCELED, and the detailed code always goes in the result extra.
	 */
	private void finishWith(int resultCode)
	{
		setResult(resultCode == SumUpAPI.Response.ResultCode.SUCCESSFUL ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
			new Intent().putExtra(SumUpAPI.Response.RESULT_CODE, resultCode));
		finish();
	}
}
