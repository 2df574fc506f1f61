/*
 * A PopupWindow subclass, kept as a lazily created application-wide instance, that shows
 * full-screen dialogs built from the confirm layout. Each create method inflates a fresh copy of
 * that layout and makes it the popup's content. It then sizes the popup to match its parent, makes
 * it focusable over a translucent background, and fills in or hides the message, extra content and
 * the cancel and confirm buttons. show anchors the shared instance over the activity's top content
 * view, so a create call on getInstance() must come first. createLoadingDialog stands apart and
 * returns a separate Dialog.
 */
package com.renrimex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrimex.BaseApplication;
import com.renrimex.R;

public class AlertDialogManager extends PopupWindow
{
	/**
	 * Shared instance built with the application context; every create call on it overwrites the
	 * content shown last.
	 */
	private static AlertDialogManager sInstance;

	/**
	 * Builds a new Dialog on each call without touching the shared popup; the caller shows and
	 * dismisses it.
	 */
	public static Dialog createLoadingDialog(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.layout_loading_dialog , null);// 得到加载view
		LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局

		Dialog loadingDialog = new Dialog(context , R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(false); // 不可以用“返回键”取消
		loadingDialog.setContentView(layout , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT)); // 设置布局

		return loadingDialog;
	}

	public static AlertDialogManager getInstance()
	{
		// Created on first use and reused afterwards.
		if ( sInstance == null )
			sInstance = new AlertDialogManager(BaseApplication.getApp());
		return sInstance;
	}

	/**
	 * The most recently inflated confirm layout; stays null until a create method runs.
	 */
	private View mView;

	public AlertDialogManager(Context context)
	{
		this(context , null);
	}

	public AlertDialogManager(Context context , AttributeSet attrs)
	{
		this(context , attrs , 0);
	}

	/**
	 * Both shorter constructors chain here with null attributes and a zero style.
	 */
	public AlertDialogManager(Context context , AttributeSet attrs , int defStyleAttr)
	{
		super(context , attrs , defStyleAttr);
	}

	/**
	 * Single-button alert: cancel and fg are hidden, and confirm keeps the layout's own text.
	 */
	public void createAlter(String message , View.OnClickListener onConfirm)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable lets the popup take focus and key input away from the window below.
		setFocusable(true);
		// A translucent black ARGB color that dims the screen behind the dialog.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		((TextView) mView.findViewById(R.id.tvMessage)).setText(message);
		mView.findViewById(R.id.cancel).setVisibility(View.GONE);
		mView.findViewById(R.id.fg).setVisibility(View.GONE);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
	}

	/**
	 * Same as the message-only alert, with the confirm button's text replaced.
	 */
	public void createAlter(String message , String confirmText , View.OnClickListener onConfirm)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		((TextView) mView.findViewById(R.id.tvMessage)).setText(message);
		mView.findViewById(R.id.cancel).setVisibility(View.GONE);
		mView.findViewById(R.id.fg).setVisibility(View.GONE);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
		((TextView) mView.findViewById(R.id.confirm)).setText(confirmText);
	}

	/**
	 * Shows a caller-supplied view in place of the message. The view must not already have a
	 * parent, since addView throws if it does.
	 */
	public void createAlterView(View content , View.OnClickListener onConfirm)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		mView.findViewById(R.id.tvMessage).setVisibility(View.GONE);
		mView.findViewById(R.id.cancel).setVisibility(View.GONE);
		mView.findViewById(R.id.fg).setVisibility(View.GONE);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
		LinearLayout viewContent = mView.findViewById(R.id.viewContent);
		// Made visible explicitly so the added view appears whatever visibility the layout gives
		// this container.
		viewContent.setVisibility(View.VISIBLE);
		viewContent.addView(content);
	}

	/**
	 * Custom-content alert with a custom confirm label; message, cancel and fg are hidden.
	 */
	public void createAlterView(View content , String confirmText , View.OnClickListener onConfirm)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		mView.findViewById(R.id.tvMessage).setVisibility(View.GONE);
		mView.findViewById(R.id.cancel).setVisibility(View.GONE);
		mView.findViewById(R.id.fg).setVisibility(View.GONE);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
		((TextView) mView.findViewById(R.id.confirm)).setText(confirmText);
		LinearLayout viewContent = mView.findViewById(R.id.viewContent);
		viewContent.setVisibility(View.VISIBLE);
		viewContent.addView(content);
	}

	/**
	 * Two-button confirm that keeps both buttons' layout text; fg is left as the layout sets it.
	 */
	public void createConfirm(String message , final View.OnClickListener onConfirm , final View.OnClickListener onCancel)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		((TextView) mView.findViewById(R.id.tvMessage)).setText(message);
		mView.findViewById(R.id.cancel).setOnClickListener(onCancel);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
	}

	/**
	 * Two-button confirm with message, custom content and custom labels on both buttons.
	 */
	public void createConfirm(View content , String message , String confirmText , final View.OnClickListener onConfirm , String cancelText , final View.OnClickListener onCancel)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		((TextView) mView.findViewById(R.id.tvMessage)).setText(message);
		mView.findViewById(R.id.cancel).setOnClickListener(onCancel);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
		((TextView) mView.findViewById(R.id.confirm)).setText(confirmText);
		((TextView) mView.findViewById(R.id.cancel)).setText(cancelText);
		LinearLayout viewContent = mView.findViewById(R.id.viewContent);
		viewContent.setVisibility(View.VISIBLE);
		viewContent.addView(content);
	}

	/**
	 * Two-button confirm with custom labels and no extra content.
	 */
	public void createConfirm(String message , String confirmText , final View.OnClickListener onConfirm , String cancelText , final View.OnClickListener onCancel)
	{
		LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mLayoutInflater.inflate(R.layout.confirm , null);
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		((TextView) mView.findViewById(R.id.tvMessage)).setText(message);
		mView.findViewById(R.id.cancel).setOnClickListener(onCancel);
		mView.findViewById(R.id.confirm).setOnClickListener(onConfirm);
		((TextView) mView.findViewById(R.id.confirm)).setText(confirmText);
		((TextView) mView.findViewById(R.id.cancel)).setText(cancelText);
	}

	/**
	 * Returns the view from the latest create call, or null before any.
	 */
	public View getView()
	{
		return this.mView;
	}

	public void show(Context context)
	{
		// The context must be an Activity, or the cast throws.
		ViewGroup vg = ((Activity) context).findViewById(android.R.id.content);
		View top = vg.getChildAt(0);
		// Child 0 of the content frame is the activity's own root view; with no content set yet,
		// nothing is shown.
		if ( top == null )
			return;
		// Always shows the shared instance, centred and shifted down by the status bar height,
		// whichever instance this method is called on.
		AlertDialogManager.getInstance().showAtLocation(top , Gravity.CENTER , 0 , PhoneState.getStatusBarHeight(context));
	}
}
