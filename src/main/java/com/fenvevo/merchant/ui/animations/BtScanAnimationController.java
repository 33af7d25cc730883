/*
 * Fades the first child of a container, or the container itself when it has no children, between
 * full and 30% opacity, back and forth until stopped. init must run before startScanAnimation, and
 * each start first stops any earlier animation, so only one runs.
 */
package com.fenvevo.merchant.ui.animations;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pulses the views of the scan animation container while the Bluetooth scan runs.
 */
public class BtScanAnimationController
{
	private static final long PULSE_MS = 1200;

	private ViewGroup mContainer;
	private ObjectAnimator mAnimator;

	public void init(ViewGroup container)
	{
		mContainer = container;
	}

	public void startScanAnimation()
	{
		stopScanAnimation();
		View target = mContainer.getChildCount() > 0 ? mContainer.getChildAt(0) : mContainer;
		mAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.3f);
		mAnimator.setDuration(PULSE_MS);
		mAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mAnimator.setRepeatMode(ValueAnimator.REVERSE);
		mAnimator.start();
	}

	public void stopScanAnimation()
	{
		if (mAnimator != null)
		{
			mAnimator.cancel();
			mAnimator = null;
		}
	}
}
