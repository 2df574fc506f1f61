/*
 * Shows a hair analysis report built from intent extras: sex, age, beauty score and face shape
 * text, the user's photo, and up to three hairstyle and three hair colour images loaded from
 * server paths. Share draws the report layout to a bitmap, saves and compresses it, uploads it,
 * and shares a link built from the uploaded name. The link is cached in imgUrl, so later shares
 * reuse it without uploading again. Download first asks for storage permissions if they are
 * missing, then draws the same layout and writes it to the gallery on a worker thread.
 */
package com.zl.cartoon.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.control.CustomRoundAngleImageView;
import com.zl.cartoon.control.GoodsImageView;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.FaceShapeInfoModel;
import com.zl.cartoon.utils.DialogUtil;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.SytStringFormatUtil;
import com.zl.cartoon.utils.ToastUtil;
import com.zl.cartoon.utils.WeiChatUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HairResultActivity extends BaseActivity {


    @BindView(R.id.img_head)
    GoodsImageView img_head;
    @BindView(R.id.img_hair_1)
    CustomRoundAngleImageView img_hair_1;
    @BindView(R.id.img_hair_2)
    CustomRoundAngleImageView img_hair_2;
    @BindView(R.id.img_hair_3)
    CustomRoundAngleImageView img_hair_3;
    @BindView(R.id.img_color_1)
    CustomRoundAngleImageView img_color_1;
    @BindView(R.id.img_color_2)
    CustomRoundAngleImageView img_color_2;
    @BindView(R.id.img_color_3)
    CustomRoundAngleImageView img_color_3;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_beauty)
    TextView tv_beauty;
    @BindView(R.id.tv_face_shape)
    TextView tv_face_shape;
    @BindView(R.id.tv_face_shape_detail)
    TextView tv_face_shape_detail;
    @BindView(R.id.lin_view)
    LinearLayout lin_view;

    Bitmap bitmap;
    /**
     * These empty lists are replaced by the intent's lists in initViews.
     */
    List<String> listColorImg = new ArrayList<>();
    List<String> listHairImg = new ArrayList<>();
    FaceShapeInfoModel faceShapeInfoModel;
    /**
     * The defaults are overwritten in initViews by extras that are read without a fallback, so a
     * missing extra leaves null here, not the default.
     */
    String age = "18";
    String beauty = "100";
    String sex = "male";
    String file;
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发型报告分析");
        showLine(false);
        setLightMode(R.color.color_03);
        setRightColor(R.color.white);
        showStatus();
        showToolbar();
        setToolbarColor(R.color.color_03, false);
        setCustomStatusColor(R.color.color_03, false);
        setTitleColor(R.color.white);
        setLeftBtn(R.mipmap.page_back);
        // Unchecked casts: the extras must be serializable lists of strings. Each string is a path
        // appended to the server_url string resource.
        listHairImg= (List<String>) getIntent().getSerializableExtra("hair");
        listColorImg= (List<String>) getIntent().getSerializableExtra("color");
        faceShapeInfoModel= (FaceShapeInfoModel) getIntent().getSerializableExtra("faceShapeInfoModel");
        file= getIntent().getStringExtra("file");
        age = getIntent().getStringExtra("age");
        beauty = getIntent().getStringExtra("beauty");
        sex = getIntent().getStringExtra("sex");
        // Any value other than "male" shows the second label.
        if (sex.equals("male")) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        tv_beauty.setText(beauty);
        tv_age.setText(age);


        // A missing model is replaced with an empty one so the getters below can be called. An
        // empty face shape then shows the label with nothing after it.
        if(faceShapeInfoModel==null){
            faceShapeInfoModel=new FaceShapeInfoModel();
        }
        SytStringFormatUtil.setTextContent(tv_face_shape,"脸型类别："+(StringUtil.isEmpty(faceShapeInfoModel.getFaceShape())?"":faceShapeInfoModel.getFaceShape()));
        tv_face_shape_detail.setText(faceShapeInfoModel.getAnalysis());
        img_head.setSize(110);
        img_head.setCircleUrlRound(file);
        // Each slot is filled only if the list is long enough. With two colours the third colour
        // view is left unchanged, and entries past the third are ignored.
        if(listColorImg.size()>0){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_color_1, getString(R.string.server_url) + listColorImg.get(0));
        }
        if(listColorImg.size()>1){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_color_2, getString(R.string.server_url) + listColorImg.get(1));
        }
        if(listColorImg.size()>2){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_color_3, getString(R.string.server_url) + listColorImg.get(2));
        }
        if(listHairImg.size()>0){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_hair_1, getString(R.string.server_url) + listHairImg.get(0));
        }
        if(listHairImg.size()>1){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_hair_2, getString(R.string.server_url) + listHairImg.get(1));
        }
        if(listHairImg.size()>2){
            ImageViewUtil.setScaleUrlGlideNoPlaceholder(img_hair_3, getString(R.string.server_url) + listHairImg.get(2));
        }
    }
    /**
     * Empty until the first successful upload. After that every share reuses it, so the picture
     * shared is always the one captured the first time.
     */
    private String imgUrl;
    @Override
    @OnClick({R.id.lin_share,R.id.lin_down})
    public void onClick(View view){

        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()) {
            case R.id.lin_down:
                requestPermission();
                break;
            case R.id.lin_share:
                // First share draws lin_view to a bitmap, saves it in the small-image directory
                // and hands the saved path to uploadImage. Later shares skip all of this.
                if(StringUtil.isEmpty(imgUrl)) {
                    bitmap = loadBitmapFromView(lin_view);
                    uploadImage(FileUtils.saveImage(this, bitmap, FileUtils.getSmallDir()));
                }else{
                    WeiChatUtil.showShare(imgUrl, "漫话脸 - 一款神奇的AI智能测脸型和发型设计工具", "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                }
                break;
        }
    }

    /**
     * Compresses the saved file with Luban into the small-image directory; ignoreBy(100) leaves
     * files of 100 KB or less uncompressed. The waiting dialog is hidden once compression ends,
     * before the upload starts. A compression error only hides the dialog, so nothing is shared.
     */
    private void uploadImage(String file) {
        showWaiting(null);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getSmallDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideWaiting();

                        HomeManager.getInstance().uploadFile(file, new Action2<String,String>(){
                            @Override
                            public void run(String error, final String imgFile) {
                                if(error==null){
                                    // The link is the fixed share page with the server's returned
                                    // file name as the name parameter. It is cached in imgUrl for
                                    // later shares.
                                    imgUrl ="https://share.example/share/Analysis?name="+imgFile;
                                    WeiChatUtil.showShare(imgUrl, "漫话脸 - 一款神奇的AI智能测脸型和发型设计工具", "上传一张照片即可分析脸型，设计最适合自己的发型；更有专业发型师在线设计发型");
                                }else{
                                    hideWaiting();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaiting();
                    }
                }).launch();
    }


    /**
     * Allocates an ARGB_8888 bitmap the size of the view: 1080 by 3000 pixels takes 1080*3000*4 =
     * 12,960,000 bytes. It fills the bitmap with white so transparent areas do not come out black,
     * then draws the view into it. The view must already be measured, because a width or height of
     * 0 makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        // Laying out at (0,0) makes drawing start at the canvas origin, whatever the view's
        // position in its parent.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Asks for both permissions if either one is missing. The image is saved at once only when
        // both are already granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST);
        } else {
            saveToGallery();
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first result is checked, which given the request order is
            // WRITE_EXTERNAL_STORAGE. An empty array, as when the request is cancelled, counts as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            } else {
                // Button 2 opens the system app details screen for the com.zl.cartoon package.
                // Cancelling the dialog closes this activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD”权限以便给您更好的服务。", "取消", "去打开", new AlertDialogBase.DialogListener() {

                    @Override
                    public boolean onClick(final Dialog dialog, final int button) {
                        switch (button) {
                            case 2:
                                Uri packageURI = Uri.parse("package:" + "com.zl.cartoon");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, 1);
                                break;
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
                // Permission Denied
            }
        }
        // Runs for every request code, after this class's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 保存截图到相册
     */
    private void saveToGallery() {
        // The view is drawn here, on the UI thread; the worker thread only writes the bitmap.
        final Bitmap bitmap = loadBitmapFromView(lin_view);
        // The bitmap captured above is the only state given to the thread, so the view can change
        // afterwards without affecting the saved image.
        new Thread() {
            @Override
            public void run() {
                // ToastUtil runs on this worker thread, so the thread needs its own Looper.
                // Looper.loop() below keeps the thread alive until the toast has gone.
                Looper.prepare();
                String result = FileUtils.saveImageToGallery(HairResultActivity.this, bitmap);
                // saveImageToGallery reports failure through the strings "fileNotFound" and
                // "iOException". Any other value counts as success.
                if (result.equals("fileNotFound")) {
                    ToastUtil.show("保存失败！未找到保存路径");
                } else if (result.equals("iOException")) {
                    ToastUtil.show("保存失败！保存出错");
                } else {
                    ToastUtil.show("保存成功！");
                }
                ToastUtil.loopUntilToastGone();
            }
        }.start();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hair_result;
    }
}
