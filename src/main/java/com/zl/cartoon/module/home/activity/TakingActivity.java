/*
 * Hosts a web page in a WebView and answers the page's file-upload requests with local images or
 * files. A chooser request arrives through one of two callback entry points, and that callback is
 * stored in a field. The activity then shows a source dialog or launches a picker, first asking
 * for storage or camera permission when it is missing. The result comes back through
 * onActivityResult, sometimes after onRequestPermissionsResult, where the selection is turned into
 * URIs and handed to the stored callback. Permission denials, dialog cancellation and most caught
 * errors go through restoreUploadMsg, which answers the pending callback with null.
 */
package com.zl.cartoon.module.home.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.utils.ContentUtil;
import com.zl.cartoon.utils.ImageUtilTaking;
import com.zl.cartoon.utils.JSAndroid;
import com.zl.cartoon.utils.LogUtil;
import com.zl.cartoon.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the chooser callback interface so ReWebChromeClient can forward the page's
 * file-chooser requests to this activity.
 */
public class TakingActivity extends BaseActivity implements ReWebChromeClient.OpenFileChooserCallBack {

    /**
     * Assigned by TakingActivity_ViewBinding from the layout's web_view view, and set back to null
     * by its unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Start page, loaded once in initViews; links from it that start with http stay inside this
     * WebView.
     */
    private String baseUrl = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1?device=android";

    // 用于接收网页回调并过滤数据
    private ValueCallback<Uri> mUploadMsg = null;
    // 用于接收网页回调并过滤数据 适配 Android 5.0 以上
    private ValueCallback<Uri[]> mUploadMsgForAndroid5 = null;

    //拍照：请求码 REQUEST_CODE_TAKE_PHOTO
    private Uri imageUri;

    // 从系统相册选择图片标识码
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    // 调用相机拍照标识码
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    //获取文件
    private static final int REQUEST_CODE_PICK_FILE = 3;

    /**
     * Picker intent from the last album launch, kept so ImageUtilTaking.retrievePath can read it
     * alongside the intent the picker returns.
     */
    private Intent mSourceIntent;

    // 读取本地存储图片动态权限码
    private static final int REQUEST_PERMISSIONS_ALBUM = 257;
    // 调用本地相机动态权限码
    private static final int REQUEST_PERMISSIONS_CAMERA = 258;
    // 文件管理器权限
    private static final int REQUEST_PERMISSIONS_FILE = 259;

    /**
     * Delivers a camera result to the Android 5.0+ callback. With RESULT_OK and no returned
     * intent, imageUri is delivered, the target prepared before the camera was launched. Otherwise
     * the URIs come from the intent, and a non-null data string replaces any clip items: clip
     * items [a, b] with data string c give [c]. Any other result code delivers null. The callback
     * is cleared afterwards so it is answered only once.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        LogUtil.d("", "onActivityResultAboveL");
        // Another request code, or no pending 5.0+ callback, returns without answering anything.
        if (requestCode != REQUEST_CODE_TAKE_PHOTO || mUploadMsgForAndroid5 == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {   //  有可能不成功所以为空
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Checked after the clip items, so the data string wins when both are present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMsgForAndroid5.onReceiveValue(results);
        mUploadMsgForAndroid5 = null;
    }

    /**
     * Answers whichever chooser callback is pending with null, which tells the page no file was
     * chosen, and then clears it. The legacy callback is checked first, and only one callback is
     * answered per call.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Configures the WebView, registers the JavaScript bridge and the page client, loads baseUrl,
     * and then installs the chrome client that routes file-chooser requests to this activity.
     */
    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        hideToolbar();
        setDarkMode(R.color.blue21);

        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on, both for the page and for the bridge added below.
        webSettings.setJavaScriptEnabled(true);
        //设置屏蔽同一个WebView访问图片
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists from API 21; ALWAYS_ALLOW lets an HTTPS page load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0以上需要设置该项
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // DOM storage gives the page working localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //显示原生的缩放控件
        webSettings.setDisplayZoomControls(true);
        //缓存设置
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置js交互  第一个参数为本类的对象，第二个参数为 JS 中使用的对象名
        JSAndroid js = new JSAndroid(TakingActivity.this);
        // Page scripts see the bridge as window.Android. It is added before loadUrl so the first
        // page load already has it.
        webView.addJavascriptInterface(js, "Android");

        // Keeps http and https navigation inside this WebView, passes other schemes to the system,
        // and stops the load on certificate errors.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("", "onPageFinished");
                TextUtils.isEmpty(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("", "onPageStarted");
                // Shows the WebView as soon as any page starts loading.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription needs API 23, so older builds log the error
                // object itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtil.d("", "onReceivedError: " + error.getDescription());
                } else {
                    LogUtil.d("", "onReceivedError: " + error);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error ends the load, so the page is not shown after a failed TLS
                // check.
                super.onReceivedSslError(view, handler, error);
                LogUtil.d("", "onReceivedSslError");
                // 证书错误时中止加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("", "shouldOverrideUrlLoading: " + url);
                // startsWith("http") matches both http and https; such URLs are loaded here and
                // false is returned. Other schemes, for example tel:, go to whatever activity
                // handles ACTION_VIEW. If no activity handles it, the exception is only printed,
                // and returning true still keeps the WebView from trying to load the URL.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
        // 加载网页
        webView.loadUrl(baseUrl);
        // 设置WebChromeClient，由ReWebChromeClient回调文件选择
        webView.setWebChromeClient(new ReWebChromeClient(this));
    }

    /**
     * Routes picker and camera results to the pending chooser callback by request code. A result
     * other than RESULT_OK answers any pending callback with null; for example, a camera closed
     * with back returns RESULT_CANCELED and the page gets null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.d("", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                // With no callback pending, the page is no longer waiting, so the camera result is
                // dropped.
                if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                    return;
                }
                Uri result = null;
                if (intent != null && resultCode == 2) {
                    result = intent.getData();
                }
                // The 5.0+ callback goes to onActivityResultAboveL, which chooses between imageUri
                // and the intent's URIs; a lone legacy callback gets result and is cleared.
                if (mUploadMsgForAndroid5 != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(result);
                    mUploadMsg = null;
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    // Before 5.0 the page uses the single-URI callback, and from 5.0 on the array
                    // callback. Both branches resolve the file path the same way.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//5.0以下系统
                        if (mUploadMsg == null) {
                            return;
                        }
                        // A null intent or null data throws here, and the catch below answers the
                        // callback with null.
                        LogUtil.d("", "图片文件地址1: " + intent.getData().getPath());
                        String imagePath = ImageUtilTaking.retrievePath(this, mSourceIntent, intent);
                        LogUtil.d("", "图片文件地址2: " + imagePath);
                        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                            Uri uri = Uri.fromFile(new File(imagePath));
                            //返回被选中文件的URI
                            mUploadMsg.onReceiveValue(uri);
                        }
                    } else {//5.0系统
                        if (mUploadMsgForAndroid5 == null) {
                            return;
                        }
                        LogUtil.d("", "图片文件地址1: " + intent.getData().getPath());
                        String imagePath = ImageUtilTaking.retrievePath(this, mSourceIntent, intent);
                        LogUtil.d("", "图片文件地址2: " + imagePath);
                        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                            Uri uri = Uri.fromFile(new File(imagePath));
                            Uri[] uris = new Uri[]{uri};
                            // 返回被选中文件的URI
                            mUploadMsgForAndroid5.onReceiveValue(uris);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_CODE_PICK_FILE:
                // Only the 5.0+ callback is served here. If the path lookup throws, the catch
                // delivers the original content URI instead of a file URI.
                try {
                    if (mUploadMsgForAndroid5 != null && intent.getData() != null) {
                        LogUtil.d("", "文件地址1: " + intent.getData().getPath());
                        String filePath = ContentUtil.getFilePathFromURI(this, intent.getData());
                        // A null path shows a toast and answers null instead of a URI.
                        if (filePath == null) {
                            Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            return;
                        }
                        LogUtil.d("", "文件地址2: " + filePath);
                        Uri uri = Uri.fromFile(new File(filePath));
                        Uri[] uris = new Uri[]{uri};
                        // 返回被选中文件的URI
                        mUploadMsgForAndroid5.onReceiveValue(uris);
                    }
                } catch (Exception e) {
                    // 出现异常时直接使用原始URI
                    Uri[] uris = new Uri[]{intent.getData()};
                    // 返回被选中文件的URI
                    mUploadMsgForAndroid5.onReceiveValue(uris);
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resumes a chooser request that was waiting on a permission. For each request code, the grant
     * counts only if every entry in grantResults is PERMISSION_GRANTED; for example, [GRANTED,
     * DENIED] for storage and camera fails. Success launches the matching picker or camera. Denial
     * shows a hint pointing to the system settings and answers the callback with null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.d("", "onRequestPermissionsResult: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS_ALBUM:
                boolean verifyAlbum = true;
                for (int permission : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != permission) {
                        verifyAlbum = false;
                        break;
                    }
                }
                if (verifyAlbum) {
                    try {
                        // mSourceIntent is stored before the launch because the result handler
                        // passes it to retrievePath.
                        mSourceIntent = ImageUtilTaking.choosePicture();
                        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("", e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }

                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_PERMISSIONS_CAMERA:
                boolean verifyCamera = true;
                for (int permission : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != permission) {
                        verifyCamera = false;
                        break;
                    }
                }
                if (verifyCamera) {
                    try {
                        // Camera output goes to the root of external storage, named from
                        // SystemClock.currentThreadTimeMillis; a value of 5321 gives <external
                        // storage>/5321.jpg.
                        File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(photoFile);
                        int sdk_int = Build.VERSION.SDK_INT;
                        LogUtil.d("", "SDK_INT: " + sdk_int);
                        if (sdk_int >= Build.VERSION_CODES.N) {
                            LogUtil.d("", "使用FileProvider: " + imageUri);
                            imageUri = FileProvider.getUriForFile(TakingActivity.this, "com.example.h5demo.fileprovider", photoFile);
                        }
                        // imageUri stays set so onActivityResultAboveL can fall back to it when
                        // the camera returns no intent.
                        ImageUtilTaking.takePicture(TakingActivity.this, imageUri, REQUEST_CODE_TAKE_PHOTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("", e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }

                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            case REQUEST_PERMISSIONS_FILE:
                boolean verifyFile = true;
                for (int permission : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != permission) {
                        verifyFile = false;
                        break;
                    }
                }
                if (verifyFile) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//无类型限制
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
        }
    }

    /**
     * Entry point for the single-URI callback. acceptType is not used; the dialog decides where
     * the file comes from.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;

        showOptions();
    }

    // For Android 5.0+
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Storing the callback first lets any later path answer it. Single-file mode shows the
        // source dialog. Multiple mode goes straight to the generic file picker, or to a storage
        // permission request that continues in onRequestPermissionsResult. Returning true tells
        // WebView that this activity takes charge of answering filePathCallback.
        mUploadMsgForAndroid5 = filePathCallback;

        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
            // 单选时弹出选择框
            showOptions();
        } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            // 判断是否获得了权限
            if (PermissionUtil.isPermissionValid(TakingActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//无类型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
            } else {
                // 回调留到权限结果后再回答
                PermissionUtil.requestPermissions(TakingActivity.this, REQUEST_PERMISSIONS_FILE, "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
        return true;
    }

    /**
     * 提示用户从相机拍照上传还是从图库选取上传
     */
    public void showOptions() {
        // Cancelling the dialog answers the pending callback with null through
        // DialogOnCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        //将数组转换为List（通过  “Arrays.asList（要转换的数组）”）
        List<String> selections = new ArrayList<>(Arrays.asList("相册"));
        //将list转换为数组（通过“list.toArray（空数组）”）
        CharSequence[] items = selections.toArray(new CharSequence[]{});
        // The item list holds one entry, the album, at index 0.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (0 == which) {//相册 相册动态权限使用  除Android6.0以上其他系统权限都能选择相册
                    // READ_EXTERNAL_STORAGE exists from API 16, so it is checked only there; older
                    // systems launch the album picker directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//Android 4.1 及以上
                        if (PermissionUtil.isPermissionValid(TakingActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                            try {
                                mSourceIntent = ImageUtilTaking.choosePicture();
                                // If the launch throws, the error is shown in a toast and the
                                // callback is answered with null.
                                startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.d("", e.getLocalizedMessage());
                                Toast.makeText(TakingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                            }

                        } else {
                            // 回调留到权限结果后再回答
                            PermissionUtil.requestPermissions(TakingActivity.this, REQUEST_PERMISSIONS_ALBUM, "android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } else {//低于 Android 4.1
                        try {
                            mSourceIntent = ImageUtilTaking.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d("", e.getLocalizedMessage());
                            Toast.makeText(TakingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }
                    }
                } else {//拍照 动态权限使用  除Android6.0以上其他系统权限都能选择相机
                    // Camera capture needs both storage-write and camera permission; if either is
                    // missing, both are requested under REQUEST_PERMISSIONS_CAMERA.
                    if (PermissionUtil.isPermissionValid(TakingActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                        try {
                            File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                            imageUri = Uri.fromFile(photoFile);
                            int sdk_int = Build.VERSION.SDK_INT;
                            LogUtil.d("", "SDK_INT: " + sdk_int);
                            if (sdk_int >= Build.VERSION_CODES.N) {
                                LogUtil.d("", "使用FileProvider: " + imageUri);
                                imageUri = FileProvider.getUriForFile(TakingActivity.this, "com.example.h5demo.fileprovider", photoFile);
                            }
                            ImageUtilTaking.takePicture(TakingActivity.this, imageUri, REQUEST_CODE_TAKE_PHOTO);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.d("", e.getLocalizedMessage());
                            Toast.makeText(TakingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }

                    } else {
                        // 回调留到权限结果后再回答
                        PermissionUtil.requestPermissions(TakingActivity.this, REQUEST_PERMISSIONS_CAMERA, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    }
                }
            }
        }).show();
    }

    @Override
    protected int getContentView() {
        // Layout for this activity; it must contain web_view for the binding to succeed.
        return R.layout.activity_taking;
    }

    /**
     * 系统本机弹框监听事件
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Runs when the dialog is dismissed with back or an outside touch, not when an item is
            // picked, and answers the callback with null.
            restoreUploadMsg();
        }
    }
}
