package com.fenvevo.merchant.Models;

import com.fenvevo.merchant.R;

/** The ways a mobile payment link reaches the customer, with the label each is offered under. */
public enum MobilePaymentOption
{
	SMS(R.string.sumup_mobile_payments_option_sms),
	SHARE(R.string.sumup_mobile_payments_share_link_button),
	QR_CODE(R.string.sumup_mobile_payments_option_qr_code);

	/**
	 * A string resource id. It has to be resolved against a Context before it is shown.
	 */
	private final int mLabel;

	MobilePaymentOption(int label)
	{
		mLabel = label;
	}

	public int getLabel()
	{
		return mLabel;
	}
}
