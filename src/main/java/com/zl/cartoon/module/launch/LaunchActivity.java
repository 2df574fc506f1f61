/*
 * Runs the launch screen. On the first run it shows a consent dialog whose text has two clickable,
 * coloured ranges that open a web page. The app records consent, initialises the SDK and moves on
 * only after the right-hand button is pressed; on later runs it moves on at once. Moving on closes
 * this screen if a home or login screen already exists; otherwise it waits one second on the UI
 * thread and replaces this screen with the home screen. A separate permission path leads either to
 * the same step or to the app's system settings page.
 */
package com.zl.cartoon.module.launch;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrimex.utils.ThreadUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.common.WebViewActivity;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.utils.DialogUtil;

public class LaunchActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Assigned by builder.show() when the consent dialog opens, and read by the confirm button's
     * listener to dismiss it; it stays null on runs where no dialog is shown.
     */
    AlertDialog dialog;
    @Override
    protected int getContentView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        // The consent decision runs during view setup, so every path out of this screen begins
        // here.
        show();
    }

    private void show() {
        // An absent flag reads as false (see getIsSee), so a fresh install always shows the
        // dialog.
        if (!LoginManager.getInstance().getIsSee()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_web_view, null);
            TextView content=view.findViewById(R.id.tv_contant);
            SpannableStringBuilder consentText=new SpannableStringBuilder();
            consentText.append ("欢迎使用“AI漫话相机”，我们非常重视您的个人信息和隐私说明，在您使用“AI漫话相机”" +
                    "服务之前请仔细阅读AI漫话相机《用户协议》和《隐私条款》，" +
                    "我们将严格按照经您同意的各项条款使用您的个人信息，以及为您提供更好的服务。进入“AI" +
                    "漫话相机”，需要用到以下权限：\n" +
                    "1.设备信息（获取IMEI/MAC）确认用户身份唯一性。\n" +
                    "2.软件列表（用于判断用户是否安装微信、" +
                    "调起微信支付）");
          // The offsets 58..64 and 65..71 are char positions in the text above, and the click
          // spans and colour spans below use the same two ranges, so editing the text means moving
          // all four. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at
          // its edges.
          consentText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the web page screen, passing title and url as key/value extras.
                    SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "");
                }
            }, 58,64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(consentText);
            consentText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "");
                }
            },65,71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(consentText);
            consentText.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF"))
                    ,58,64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            consentText.setSpan(new ForegroundColorSpan(Color.parseColor("#1F87FF"))
                    ,65,71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the ClickableSpans never reach their onClick.
            // The last setText runs after every span is attached, so the displayed text carries
            // all four.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(consentText);
            Button btn_right =  view.findViewById(R.id.btn_right);
            Button btn_left =  view.findViewById(R.id.btn_left);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unless it finishes at once, continueStartup only posts start() with a
                    // one-second delay. The consent flag and SDK init below therefore run before
                    // the home screen opens.
                    continueStartup();
                    LoginManager.getInstance().setIsSee(true);
                    App.getinst().initSDK();
                    dialog.dismiss();
                }
            });
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes this screen without saving consent, so the dialog appears
                    // again on the next launch.
                    finish();
                }
            });
            builder.setView(view);
            builder.setPositiveButton(null, null);
            // Not cancelable: back or an outside tap cannot dismiss it, leaving the two buttons as
            // the only exits.
            builder.setCancelable(false);
            dialog = builder.show();

        } else {
            continueStartup();
        }

    }

    private void continueStartup() {
        // If a home or login screen is already tracked, this screen closes instead of opening a
        // second home screen.
        if (SytActivityManager.hasHomeActivity() || SytActivityManager.hasLoginActivity()) {
            finish();
            return;
        }
        // start() runs on the UI thread after 1000 ms, which keeps the launch layout visible for
        // that second.
        ThreadUtil.runOnUI(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 1000);
    }

    private void requestPermission() {
        // Startup continues only when both storage permissions are already granted. Otherwise both
        // are requested under MY_PERMISSIONS_REQUEST, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            continueStartup();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        }
    }

    private void start() {
        // Both calls run in the same UI task, so the launch screen closes as the home screen
        // opens.
        finish();
        SytActivityManager.startNew(HomeActivity.class);

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first entry, the write-storage result, decides the branch.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                continueStartup();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int button) {
                        // The right button opens this package's app details settings; the left one
                        // continues startup without the permission.
                        if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                            Uri uri = Uri.parse("package:com.zl.cartoon");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            startActivityForResult(intent, 1);
                        } else {
                            continueStartup();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        // Cancelling the alert closes the launch screen.
                        finish();
                    }
                });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
