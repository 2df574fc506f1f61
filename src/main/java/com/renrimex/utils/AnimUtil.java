/*
 * Starts short fade and slide animations that show or hide a view and switch its visibility around
 * them. Slides move by the view's own width or height toward or from one edge, chosen by the
 * direction constants. Show methods make the view VISIBLE before starting. Hide methods return
 * null for a view that is already GONE, and otherwise set GONE when the animation ends. After
 * that, the optional callback runs.
 */
package com.renrimex.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtil
{
	/**
	 * Direction codes read by both slide builders; any other value leaves every offset at 0, so
	 * the slide moves nothing for its duration.
	 */
	public static final int ANIM_DIRECTION_BOTTOM = 3;
	public static final int ANIM_DIRECTION_LEFT = 0;
	public static final int ANIM_DIRECTION_RIGHT = 2;
	public static final int ANIM_DIRECTION_TOP = 1;
	/**
	 * Duration in milliseconds for every animation built here.
	 */
	private static final int DEFAULT_DURATION = 200;

	/**
	 * Starts one full view size off toward the given edge and ends at the view's own place. For
	 * example, TOP gives fromY -1, so the view starts one height above its spot and slides down
	 * into it.
	 */
	private static TranslateAnimation createInDirectionAnim(int direction)
	{
		float fromXValue = 0;
		float fromYValue = 0;

		float toXValue = 0;
		float toYValue = 0;
		switch ( direction )
		{
			case ANIM_DIRECTION_TOP:
				fromYValue = -1;
				break;
			case ANIM_DIRECTION_BOTTOM:
				fromYValue = +1;
				break;
			case ANIM_DIRECTION_LEFT:
				fromXValue = -1;
				break;
			case ANIM_DIRECTION_RIGHT:
				fromXValue = 1;
				break;
		}
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF , fromXValue , Animation.RELATIVE_TO_SELF , toXValue , Animation.RELATIVE_TO_SELF , fromYValue , Animation.RELATIVE_TO_SELF ,
				toYValue);
		animation.setDuration(DEFAULT_DURATION);
		return animation;
	}

	/**
	 * Mirror of the entry slide: starts in place and ends one size toward the edge. For example,
	 * RIGHT gives toX 1, so the view finishes one width to the right.
	 */
	private static TranslateAnimation createOutDirectionAnim(int direction)
	{
		float fromXValue = 0;
		float fromYValue = 0;

		float toXValue = 0;
		float toYValue = 0;
		switch ( direction )
		{
			case ANIM_DIRECTION_TOP:
				toYValue = -1;
				break;
			case ANIM_DIRECTION_BOTTOM:
				toYValue = +1;
				break;
			case ANIM_DIRECTION_LEFT:
				toXValue = -1;
				break;
			case ANIM_DIRECTION_RIGHT:
				toXValue = 1;
				break;
		}
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF , fromXValue , Animation.RELATIVE_TO_SELF , toXValue , Animation.RELATIVE_TO_SELF , fromYValue , Animation.RELATIVE_TO_SELF ,
				toYValue);
		animation.setDuration(DEFAULT_DURATION);
		return animation;
	}

	public static Animation hideByAlpha(final View view , final Runnable completedCallback)
	{
		if ( view.getVisibility() == View.GONE )
		{
			return null;
		}
		AlphaAnimation animation = new AlphaAnimation(1 , 0);
		animation.setDuration(DEFAULT_DURATION);
		// Forces an INVISIBLE view to be drawn while it fades out.
		view.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation anim)
			{
				// Setting GONE at the end matters because the animation does not keep its final
				// state, so the view would otherwise pop back at full opacity.
				view.setVisibility(View.GONE);
				if ( completedCallback != null )
				{
					completedCallback.run();
				}
			}

			@Override
			public void onAnimationRepeat(Animation anim)
			{
			}

			@Override
			public void onAnimationStart(Animation anim)
			{
			}
		});
		view.startAnimation(animation);
		return animation;
	}

	/**
	 * Unlike hideByAlpha, this does not set VISIBLE first, so an INVISIBLE view slides while still
	 * hidden.
	 */
	public static Animation hideByDirection(final View view , int direction , final Runnable completedCallback)
	{
		if ( view.getVisibility() == View.GONE )
		{
			return null;
		}
		TranslateAnimation animation = createOutDirectionAnim(direction);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation anim)
			{
				view.setVisibility(View.GONE);
				if ( completedCallback != null )
				{
					completedCallback.run();
				}
			}

			@Override
			public void onAnimationRepeat(Animation anim)
			{
			}

			@Override
			public void onAnimationStart(Animation anim)
			{
			}
		});
		view.startAnimation(animation);
		return animation;
	}

	/**
	 * No visibility check here, so a view that is already visible fades in again from transparent.
	 */
	public static Animation showByAlpha(View view , final Runnable completedCallback)
	{
		AlphaAnimation animation = new AlphaAnimation(0 , 1);
		animation.setDuration(DEFAULT_DURATION);
		view.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation anim)
			{
				if ( completedCallback != null )
				{
					completedCallback.run();
				}
			}

			@Override
			public void onAnimationRepeat(Animation anim)
			{
			}

			@Override
			public void onAnimationStart(Animation anim)
			{
			}
		});
		view.startAnimation(animation);
		return animation;
	}

	/**
	 * The view is made visible before the slide so that its first frame is drawn at the off-edge
	 * start position.
	 */
	public static Animation showByDirection(View view , int direction , final Runnable completedCallback)
	{
		TranslateAnimation animation = createInDirectionAnim(direction);
		view.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation anim)
			{
				if ( completedCallback != null )
				{
					completedCallback.run();
				}
			}

			@Override
			public void onAnimationRepeat(Animation anim)
			{
			}

			@Override
			public void onAnimationStart(Animation anim)
			{
			}
		});
		view.startAnimation(animation);
		return animation;
	}

}
