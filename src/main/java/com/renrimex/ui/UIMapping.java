/*
 * Binds annotated objects to inflated Android layouts by reflection. Each mapping overload reads
 * the layout id from the class-level ViewMapping annotation and inflates it with the application
 * context. initViews then walks the instance's own declared fields, assigns each ViewMapping field
 * the view found by its id, and passes every field to eventMapping. eventMapping puts a gesture
 * detector on View-typed fields that carry EventMapping, so a matching tap, double tap or long
 * press reflectively calls a named method that takes one String on the same instance. Reflection
 * failures are printed and the field is skipped.
 */
package com.renrimex.ui;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrimex.BaseApplication;
import com.renrimex.utils.ClassUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UIMapping
{
	private static void eventMapping(final Field field , final Object target)
	{
		// Tests the field's declared type, not the runtime value, so a field declared as Object
		// that holds a View is ignored.
		if (!ClassUtils.isSubClass(field.getType() , View.class))
			return;
		// 获取事件注释并检查是否为空.
		final EventMapping annotation = field.getAnnotation(EventMapping.class);
		if (annotation == null)
			return;
		// 调用器初始化.
		Method targetMethod = null;
		View element = null;
		try
		{
			field.setAccessible(true);
			element = (View) field.get(target);
			// Marking the view clickable lets its own onTouchEvent consume the down event. Later
			// events of the gesture then still reach the touch listener, even though the
			// detector's default onDown returns false.
			element.setClickable(true);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		if (element == null)
			return;
		try
		{
			// Only methods declared on the instance's runtime class are found, not inherited ones,
			// and the method must take exactly one String parameter.
			targetMethod = target.getClass().getDeclaredMethod(annotation.target() , String.class);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		if (targetMethod == null)
			return;
		targetMethod.setAccessible(true);
		// 方法通知设置.
		final Method eventMethod = targetMethod;
		final GestureDetector gesture = new GestureDetector(element.getContext() , new GestureDetector.SimpleOnGestureListener()
		{
			private void execute(final int type)
			{
				// The codes match the overrides below: 0 for single tap, 1 for double tap, 2 for
				// long press; any other eventType never fires.
				if (annotation.eventType() == type)
					try
					{
						eventMethod.invoke(target , annotation.arg());
					}
					catch (final Exception ex)
					{
						ex.printStackTrace();
					}
			}

			@Override
			public boolean onDoubleTap(final MotionEvent event)
			{
				// 双击
				execute(1);
				return super.onDoubleTap(event);
			}

			@Override
			public void onLongPress(final MotionEvent event)
			{
				// 长按
				execute(2);
				super.onLongPress(event);
			}

			@Override
			public boolean onSingleTapUp(final MotionEvent event)
			{
				// 单击
				execute(0);
				return super.onSingleTapUp(event);
			}
		});
		element.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View view , final MotionEvent motionEvent)
			{
				return gesture.onTouchEvent(motionEvent);
			}
		});
	}

	/**
	 * 初始化视图
	 */
	private static void initViews(final Object instance , final View parent)
	{
		for (final Field field : instance.getClass().getDeclaredFields())
		{
			try
			{
				field.setAccessible(true);
				final ViewMapping annotation = field.getAnnotation(ViewMapping.class);
				if (annotation != null)
				{
					field.set(instance , parent.findViewById(annotation.value()));
				}
				// Runs after the assignment above, so a field filled from the layout already holds
				// its view when events are wired.
				eventMapping(field , instance);
			}
			catch (final Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	public static View mapping(final Object instance)
	{

		final ViewMapping mapping = instance.getClass().getAnnotation(ViewMapping.class);
		if (mapping == null)
		{
			// A class without the annotation gets null and no field is touched.
			return null;
		}

		final View parent = LayoutInflater.from(BaseApplication.getApp()).inflate(mapping.value() , null);
		initViews(instance , parent);
		return parent;
	}

	public static View mapping(final Object instance , final ViewGroup container , final boolean attach)
	{
		final ViewMapping mapping = instance.getClass().getAnnotation(ViewMapping.class);
		if (mapping == null)
		{
			return null;
		}
		// When attach is true the inflater returns the container itself, so field lookups search
		// the whole container.
		final View parent = LayoutInflater.from(BaseApplication.getApp()).inflate(mapping.value() , container , attach);
		initViews(instance , parent);
		return parent;
	}
}
