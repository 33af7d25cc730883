package com.fenvevo.merchant.helpers;

/** Names of the monitoring metrics the checkout screens report. */
public final class PythiaHelper
{
	private PythiaHelper()
	{
	}

	public static String createMobileCheckoutCreationMetric(Boolean isSuccess)
	{
		// True gives "mobile_checkout_creation.success"; a null Boolean throws on unboxing.
		return "mobile_checkout_creation." + (isSuccess ? "success" : "failure");
	}

	public static String createMobilePaymentStatusMetric(String status)
	{
		// "failed" gives "mobile_payment_status.failed"; null gives ".null".
		return "mobile_payment_status." + status;
	}
}
