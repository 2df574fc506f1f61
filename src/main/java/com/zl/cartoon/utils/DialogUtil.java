/*
 * Builds, configures and shows the app's dialogs in one call each, always hosting them on the
 * activity returned by SytActivityManager.lastOrDefault(). Every helper sets the caller's
 * listener, calls show, and returns the dialog so the caller can keep a reference to it. The
 * public Show methods return the base dialog type while their private builders work with the
 * concrete class. Every public alert overload funnels into one private alert that picks a
 * single-button or two-button layout.
 */
package com.zl.cartoon.utils;

import android.app.Activity;

import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialog;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.AlertDialogBaseCloseAd;
import com.zl.cartoon.control.AlertDialogBaseFinish;
import com.zl.cartoon.control.AlertDialogBaseIn;
import com.zl.cartoon.control.AlertDialogBaseSavePhoto;
import com.zl.cartoon.control.AlertDialogBaseSaveSuccess;
import com.zl.cartoon.control.AlertDialogCloseAd;
import com.zl.cartoon.control.AlertDialogFinish;
import com.zl.cartoon.control.AlertDialogIn;
import com.zl.cartoon.control.AlertDialogSavePhoto;
import com.zl.cartoon.control.AlertDialogSaveSuccess;
import com.zl.cartoon.control.EditTextDialog;

/**
 * 对话框的类，包含多个对话框的实现
 */
public class DialogUtil {

    /**
     * Single-button alert whose button text and listener are both passed on as null.
     */
    public static AlertDialog alert(String message) {
        return alert(message,  1, null, null, null);
    }

    private static AlertDialogCloseAd alertCloseAd(AlertDialogBaseCloseAd.DialogListener listener) {
        AlertDialogCloseAd dialog = new AlertDialogCloseAd(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the dialog as its base type, so callers only need AlertDialogBaseCloseAd.
     */
    public static AlertDialogBaseCloseAd alertCloseAdShow(AlertDialogBaseCloseAd.DialogListener listener) {
        return alertCloseAd(listener);
    }

    private static AlertDialogFinish alertFinish(Activity activity, AlertDialogBaseFinish.DialogListener listener) {
        AlertDialogFinish dialog = new AlertDialogFinish(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        // The given activity is stored on the dialog apart from the host activity used to
        // construct it, so the two may differ.
        dialog.setActiviyty(activity);
        dialog.show();
        return dialog;
    }

    public static AlertDialogBaseFinish alertFinishShow(Activity activity,AlertDialogBaseFinish.DialogListener listener) {
        return alertFinish(activity,listener);
    }
    private static AlertDialogIn alertIn(AlertDialogBaseIn.DialogListener listener) {
        AlertDialogIn dialog = new AlertDialogIn(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
    public static AlertDialogBaseIn alertInShow(AlertDialogBaseIn.DialogListener listener) {
        return alertIn(listener);
    }

    private static AlertDialogSavePhoto alertSavePhoto(AlertDialogBaseSavePhoto.DialogListener listener) {
        AlertDialogSavePhoto dialog = new AlertDialogSavePhoto(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    public static AlertDialogBaseSavePhoto alertSavePhotoShow(AlertDialogBaseSavePhoto.DialogListener listener) {
        return alertSavePhoto(listener);
    }
    private static AlertDialogSaveSuccess alertSaveSuccess(Activity activity,AlertDialogBaseSaveSuccess.DialogListener listener) {
        AlertDialogSaveSuccess dialog = new AlertDialogSaveSuccess(SytActivityManager.lastOrDefault());
        dialog.setListener(listener);
        // As in alertFinish, the given activity is stored apart from the host activity.
        dialog.setActiviyty(activity);
        dialog.show();
        return dialog;
    }

    public static AlertDialogBaseSaveSuccess alertSaveSuccessShow(Activity activity,AlertDialogBaseSaveSuccess.DialogListener listener) {
        return alertSaveSuccess(activity,listener);
    }
    /**
     *  带有输入框对话框的类，用户可以输入自己想要的编辑的ETtext
     *
     * @param title 输入框上显示的属性（昵称，手机号码等）
     * @param inputType 输入类型
     * @param hint 输入框内提示文字
     * @param length 输入框最大长度
     * @param listener 对话框监听
     */
    public static EditTextDialog createCoustomEditDialog(String title, int inputType, String hint, int length, AlertDialogBase.DialogListener listener) {
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setProperty(inputType, hint);
        // Unlike createEditDialog, this sets a length limit and no digits value.
        dialog.setEtCoustomLength(length);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
    /**
     * 带有输入框对话框的类，用户可以输入自己想要的编辑的ETtext
     */
    public static EditTextDialog createEditDialog(String digits, String title, int inputType, String hint, AlertDialogBase.DialogListener listener) {
        EditTextDialog dialog = new EditTextDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(title);
        dialog.setProperty(inputType, hint);
        // Sets digits here but no length limit.
        dialog.setDigits(digits);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
    public static AlertDialog alert(String message, AlertDialogBase.DialogListener listener) {
        // Single-button mode with null button text.
        return alert(message,  1, null, null, listener);
    }

    public static AlertDialog alert(String message, String rightBtn, AlertDialogBase.DialogListener listener) {
        // Single-button mode labelled rightBtn.
        return alert(message,  1, null, rightBtn, listener);
    }

    public static AlertDialog alert(String message, String leftBtn, String rightBtn, AlertDialogBase.DialogListener listener) {
        // Mode 0 selects the two-button layout with both labels.
        return alert(message, 0, leftBtn, rightBtn, listener);
    }

    private static AlertDialog alert(String message, int mode, String mLeftBtn, String mRightBtn, AlertDialogBase.DialogListener listener) {
        AlertDialog dialog = new AlertDialog(SytActivityManager.lastOrDefault());
        dialog.setTitle(message);
        // Only mode 1 gives one button, labelled by mRightBtn, and mLeftBtn is then ignored. Any
        // other mode value gives the left/right layout.
        if (mode == 1) {
            dialog.setSingleMode(mRightBtn);
        } else {
            dialog.setLeftRightMode(mLeftBtn, mRightBtn);
        }
        // The listener is set after the layout is chosen and may be null.
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
}
