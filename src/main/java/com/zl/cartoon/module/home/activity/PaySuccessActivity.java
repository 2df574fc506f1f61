/*
 * Full-screen confirmation screen that shows the text from App.getWxName(). Its copy button puts
 * that text on the clipboard, shows a toast, and then launches another app's launcher activity by
 * its explicit component name.
 */
package com.zl.cartoon.module.home.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.BaseApplication;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.utils.ToastUtil;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_wxid)
    TextView tv_wxid;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("");
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        // The same App.getWxName() value is read again when copying, so the clipboard receives the
        // current value, not the shown text.
        tv_wxid.setText(App.getWxName());
    }

    @Override
    @OnClick({R.id.btn_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy: {
                ClipboardManager cmb = (ClipboardManager)BaseApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                // Appending "" turns a null name into the text "null" rather than passing null to
                // setText.
                cmb.setText(App.getWxName() + "");
                ToastUtil.show("微信号已复制");
                ComponentName componetName = new ComponentName(
                        //这里是微信包名
                        "com.tencent.mm",
                        //这里是微信启动用到的页面
                        "com.tencent.mm.ui.LauncherUI");
                Intent intent = new Intent();
                intent.setComponent(componetName);
                // The target belongs to another app's package, so it is started with
                // FLAG_ACTIVITY_NEW_TASK in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
        }
    }
}
