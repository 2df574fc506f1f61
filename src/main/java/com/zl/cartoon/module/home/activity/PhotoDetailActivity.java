/*
 * Shows a picture set passed in as the "picInfoModel" extra: a large image above a horizontal
 * strip of thumbnails, with the first one selected. Tapping a thumbnail changes the large image
 * and imgUrl. The download button checks storage permissions and then, on a background thread,
 * fetches imgUrl with returnBitMap and saves it through FileUtils. The thread reports through
 * mHandler messages, which show or hide the waiting indicator and toggle the button on the main
 * thread. If permission is refused, a dialog offers the app's settings page, and cancelling it
 * closes the screen.
 */
package com.zl.cartoon.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.common.OnClickLitenerManager;
import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.home.adapter.ImageAdapter;
import com.zl.cartoon.module.home.model.PicDetailInfoModel;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.btn_down)
    Button btn_down;
    /**
     * Read from the intent in initViews; its cover and image paths drive the whole screen.
     */
    PicInfoModel picInfoModel;
    @BindView(R.id.lv_list)
    HorizontalListView lv_list;
    ImageAdapter imageAdapter;
    /**
     * One entry per image path, in the model's order.
     */
    List<PicDetailInfoModel> picDetailInfoModelList = new ArrayList<>();

    /**
     * The three message codes that mHandler handles: save finished, save failed, save started.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * Path of the image currently shown, relative to server_url. It starts as the first path,
     * changes on thumbnail click, and is read by the download thread.
     */
    private String imgUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("");
        hideToolbar();
        hideStatus();
        setTransparentForImageView();
        // The caller has to put the model under the "picInfoModel" key, as Photo1Fragment does.
        picInfoModel = (PicInfoModel)getIntent().getSerializableExtra("picInfoModel");
        // Image paths are relative to the server_url setting. It is prefixed here, on thumbnail click and
        // when downloading.
        ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_cover,getString(R.string.server_url) + picInfoModel.getCover());
        // Only index 0 is marked selected and becomes imgUrl; with no paths, imgUrl stays null.
        for (int i=0;i<picInfoModel.getImgs().size();i++){
            PicDetailInfoModel picDetailInfoModel = new PicDetailInfoModel(picInfoModel.getImgs().get(i));
            if(i==0){
                imgUrl = picInfoModel.getImgs().get(i);
                picDetailInfoModel.setSelected(true);
            }
            picDetailInfoModelList.add(picDetailInfoModel);
        }
        // With one image the strip is hidden; with two it gets a fixed 280×170 dp size; with three
        // or more it keeps its layout size.
        if (picDetailInfoModelList.size() == 1) {
            lv_list.setVisibility(View.GONE);
        }else if(picDetailInfoModelList.size() == 2){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lv_list.getLayoutParams();
            layoutParams.width = UIUtil.dp2px(280);
            layoutParams.height = UIUtil.dp2px(170);
            lv_list.setLayoutParams(layoutParams);
        }
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnSingleClickLitener(new OnClickLitenerManager.OnSingleClickLitener<PicDetailInfoModel>() {
            @Override
            public void onSingleClick(PicDetailInfoModel data) {
                // Updating imgUrl here makes the download save the picture currently on screen.
                imgUrl = data.getUrl();
                ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_cover,getString(R.string.server_url) + data.getUrl());
            }
        });
        imageAdapter.setData(picDetailInfoModelList);
        lv_list.setAdapter(imageAdapter);
    }

    @OnClick({R.id.img_back
       ,R.id.btn_down
    })
    @Override
    public void onClick(View v) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (v.getId()) {
            case R.id.img_back:// 返回
                finish();

                break;
            case R.id.btn_down:// 保存
                requestPermission();
                break;
        }
    }

    @Override
    protected void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
    }

    private static final int MY_PERMISSIONS_REQUEST = 1;

    private void requestPermission(){
        // Both write and read access must be granted; if either is missing, both are requested and
        // the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED

                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                ){
            saveToGallery();
        }else{
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST);
        }

    }

    /**
     * The Handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    hideWaiting();
                    ToastUtil.show("图片保存成功,请到相册查找");
                    // Guards against btn_down having been cleared before the message arrives.
                    if(btn_down != null){
                        btn_down.setClickable(true);
                    }
                    break;
                case SAVE_FAILURE:
                    hideWaiting();
                    ToastUtil.show("图片保存失败,请稍后再试...");
                    if(btn_down != null){
                        btn_down.setClickable(true);
                    }
                    break;
                case SAVE_BEGIN:
                    showWaiting(null);
                    if(btn_down != null){
                        btn_down.setClickable(false);
                    }

                    break;
            }
        }

    };

    private void saveToGallery(){
        // Disabled at once on the main thread, so a second tap cannot start another download
        // before SAVE_BEGIN is handled.
        btn_down.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                // Blocking network read, so it has to stay on this background thread.
                Bitmap bitmap = returnBitMap(
                        getString(R.string.server_url) + imgUrl);
                // 插入图库
                String text = FileUtils.saveImageToGallery(
                        PhotoDetailActivity.this, bitmap);
                // FileUtils reports failures as the strings "fileNotFound" and "iOException"; any
                // other result counts as success.
                if (text.equals("fileNotFound")) {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                } else if (text.equals("iOException")) {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                } else {
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Opens the URL, decodes the response stream and always disconnects. A malformed URL or an I/O
     * error is printed and gives null, and decodeStream also returns null for data it cannot
     * decode.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // Only the first result, for WRITE_EXTERNAL_STORAGE, is checked. An interrupted
                // request has no results.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消",
                            "去打开", new AlertDialogBase.DialogListener() {

                                @Override
                                public boolean onClick(Dialog dialog, int button) {
                                    // The right button opens this app's details page in system settings.
                                    if (button == AlertDialogBase.DIALOG_BUTTON_RIGHT) {
                                        // The settings page is opened for the fixed package name
                                        // com.zl.cartoon.
                                        Uri packageURI = Uri.parse("package:com.zl.cartoon");
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        startActivityForResult(intent,  MY_PERMISSIONS_REQUEST);

                                    }
                                    return true;
                                }

                                @Override
                                public void onDialogCancel() {
                                    // Cancelling the dialog closes the detail screen.
                                    finish();
                                }
                            });

                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
