/*
 * Draws a progress ring in onDraw from values the setters store, clamp and then invalidate to
 * redraw. Both colours start at 0, which is transparent, until they are set.
 */
package com.fenvevo.merchant.ui.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the finished part of the progress (0-100) in one colour, the rest in another.
 */
public class CircleProgress extends View
{
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private int mFinishedColor;
	private int mUnfinishedColor;
	private int mProgress;

	public CircleProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		// The stroke is 8 dp, converted to pixels by the display density.
		mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
	}

	public void setFinishedColor(int color)
	{
		mFinishedColor = color;
		invalidate();
	}

	public void setUnfinishedColor(int color)
	{
		mUnfinishedColor = color;
		invalidate();
	}

	public void setProgress(int progress)
	{
		mProgress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Insets the oval by half the stroke so the stroke stays inside the view.
		float inset = mPaint.getStrokeWidth() / 2;
		mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// Example: progress 25 gives a 90-degree finished arc clockwise from the top (-90), and an
		// unfinished arc from 0 degrees over the remaining 270.
		float sweep = 360f * mProgress / 100;
		mPaint.setColor(mUnfinishedColor);
		canvas.drawArc(mOval, -90 + sweep, 360 - sweep, false, mPaint);
		mPaint.setColor(mFinishedColor);
		canvas.drawArc(mOval, -90, sweep, false, mPaint);
	}
}
