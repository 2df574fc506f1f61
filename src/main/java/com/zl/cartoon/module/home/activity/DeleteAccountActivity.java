/*
 * Screen for deleting the signed-in account. Its single button opens a confirmation dialog, and
 * only the confirm button clears the account and access token held by LoginManager. It then shows
 * a success toast and closes the screen.
 */
package com.zl.cartoon.module.home.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.ToastUtil;

public class DeleteAccountActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("注销账号");

    }

    @OnClick({R.id.btn_delete})
    @Override
    public void onClick(View v) {


        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        // btn_delete is the only bound id, so no other view reaches this switch.
        switch (v.getId()) {
            case R.id.btn_delete:
                DialogUtil.alert("确定注销账号？", "取消", "确定", new AlertDialogBase.DialogListener() {
                    @Override
                    public void onDialogCancel() {

                    }

                    @Override
                    public boolean onClick(Dialog dialog, int button) {
                        // Only the right button, labelled "确定", deletes. Cancel and the left
                        // button leave the account as it is.
                        if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            deleteAccount();
                        }
                        return true;
                    }
                });

                break;

        }


    }

    /**
     * Deletion here only resets LoginManager state: the account becomes null and the token becomes
     * an empty string. finish then returns to the previous screen.
     */
    private void deleteAccount() {
        LoginManager.getInstance().setAccount(null);
        LoginManager.getInstance().setAccess_token("");
        ToastUtil.show("注销成功！");
        finish();
    }
}
