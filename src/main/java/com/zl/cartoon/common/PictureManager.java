/*
 * Drives picture selection for an activity: it checks and requests camera and storage permissions,
 * shows a two-item chooser, launches the camera or gallery, can pass the image to the system crop
 * activity, and reports a file path to a PictureSelectListner. Results come back only when the
 * host activity passes its onActivityResult and onRequestPermissionsResult calls here; the
 * request-code constants tell them apart. fileName, oldFileName and outImageUri are shared between
 * the launch methods and the result handler, so one capture or crop should finish before the next
 * starts on the same instance. The nested Util turns content, document and file URIs into paths
 * and builds the app-settings intent.
 */
package com.zl.cartoon.common;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrimex.actions.Action3;
import com.zl.cartoon.control.ItemSelectorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PictureManager {


    /**
     * The four request codes differ, so the result handlers can tell which launch a result belongs
     * to.
     */
    public static final int TAKE_PHOTO_CODE = 1000;
    public static final int CHOOSE_PHOTO_CODE = 2000;
    public static final int PICTURE_CROP_CODE = 3000;

    public static final int REQUEST_PERMISSIONS = 4000;
    /**
     * Name of the photo file inside the package-named folder on external storage; initSavedFile
     * replaces it when a file of that name already exists and a new name is needed.
     */
    private String fileName;
    /**
     * Set only when a crop moves to a new name; the crop result deletes the file with this name.
     */
    private String oldFileName;

    /**
     * Where the camera or crop writes its output; set by initSavedFile and read back when the crop
     * result arrives.
     */
    private Uri outImageUri;
    Activity activity;

    PictureSelectListner pictureSelectListner;
    private boolean isNeedCrop = false;//是否裁剪
    private boolean isScale = true;//是否等比缩放
    private boolean isContinuous = false;//同一文件名已存在时是否另存为新文件

    /**
     * Passed to the crop activity as given; the zero defaults are sent unchanged.
     */
    private int aspectX = 0, aspectY = 0;//裁剪宽高比例
    private int outputX = 900, outputY = 900;//裁剪分辨率，默认900x900


    public PictureManager(Activity activity) {
        this(activity, null);
    }

    public PictureManager(Activity activity, PictureSelectListner pictureSelectListner) {
        this.activity = activity;
        this.pictureSelectListner = pictureSelectListner;
        // A millisecond timestamp, so two instances made in the same millisecond share the name.
        this.fileName = System.currentTimeMillis() + ".jpg";
    }

    /**
     * 为图片加上文字水印
     *
     * @param src         原图
     * @param textColor   字体颜色
     * @param textSize    字体大小
     * @param isHorizon   true--->水印在左方,false>右方
     * @param spaceX      左右边间隔
     * @param spaceY      上下边间隔
     * @param recycle     是否回收
     * @return 水印处理后的图片
     */
    public static Bitmap addTextWatermark(Bitmap src,
                                          String content,
                                          int textSize,
                                          int textColor,
                                          float spaceX,
                                          float spaceY,
                                          boolean isHorizon,
                                          boolean recycle) {

        // Returns null for a null, zero-width or zero-height bitmap or null text, and then leaves
        // src alone even when recycle is true.
        if (isEmptyBitmap(src) || content == null) {
            return null;
        }

        // Drawing happens on a mutable copy with the same config, so src is not changed; with
        // recycle true src is then freed and only the copy is usable.
        Bitmap ret = src.copy(src.getConfig(), true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        Rect bounds = new Rect();
        // bounds is measured from the baseline, so top is negative for glyphs above it and height
        // equals bottom minus top.
        paint.getTextBounds(content, 0, content.length(), bounds);

        if (isHorizon) {
            // The baseline y works out to height minus bounds.bottom minus spaceY, which puts the
            // lowest pixel spaceY above the bottom edge; for height 100, top -20, bottom 5 and
            // spaceY 10, y is 100-25+20-10 = 85 and the text ends at 90.
            canvas.drawText(content,
                    spaceX,
                    src.getHeight() - bounds.height() - bounds.top - spaceY, paint);
        } else {
            // x works out to width minus spaceX minus bounds.right, which right-aligns the text
            // spaceX from the edge; for width 200, left 2, right 80 and spaceX 10, x is
            // 200-10-78-2 = 110 and the text ends at 190.
            canvas.drawText(content,
                    src.getWidth() - spaceX - bounds.width() - bounds.left,
                    src.getHeight() - bounds.height() - bounds.top - spaceY, paint);
        }

        // Only src is freed; the returned copy stays valid.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 是否有权限
     *
     * @return
     */
    private boolean checkPermission() {

        // Returns true only when all three are already granted. Otherwise it requests all three
        // and returns false, the caller's action is dropped, and after a grant
        // onRequestPermissionsResult reopens the chooser.
        String[] PERMISSION = {"android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};

        if (checkSelfPermission(activity, PERMISSION[0]) &&
                checkSelfPermission(activity, PERMISSION[1]) &&
                checkSelfPermission(activity, PERMISSION[2]))
            return true;
        ActivityCompat.requestPermissions(activity, PERMISSION, REQUEST_PERMISSIONS);

        return false;
    }

    private boolean checkSelfPermission(Activity activity, String permission) {

        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        // Below M, permissions are granted at install, so they count as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            return activity.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // targetSdkVersion < Android M, we have to use PermissionChecker
            return PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    private void cropPicture(Uri fileUri) {

        // When the current fileName exists, as after takePhoto, the crop gets a new timestamp
        // name, and the photo's name is kept in oldFileName so it can be deleted later.
        initSavedFile(true);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");

        intent.putExtra("crop", "true");

        //裁剪宽高比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);

        //裁剪输出分辨率
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);

        intent.putExtra("scale", isScale);
        //不通过返回数据传递图片，结果写入 output
        intent.putExtra("return-data", false);

        // The crop activity writes to outImageUri, and the crop result reads the path back from
        // that same field.
        intent.putExtra("output", outImageUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        //临时添加读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PICTURE_CROP_CODE);
    }

    private void initSavedFile(boolean forCrop) {

        // Makes sure a directory named after the package exists on external storage.
        File outputImage = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());


        if (!outputImage.exists()) {
            outputImage.mkdir();

        } else if (!outputImage.isDirectory()) {
            // A plain file with the directory's name is removed so the directory can be made in
            // its place.
            outputImage.delete();
            outputImage.mkdir();
        }

        outputImage = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/" + fileName);


        try {
            if (outputImage.exists()) {
                // Crop output (forCrop true) always moves to a new timestamp name when the file
                // exists. The existing photo's name is kept in oldFileName so it can be removed
                // after cropping. Names come from currentTimeMillis, so the recursion repeats
                // until the clock gives a name not yet on disk.
                if (isContinuous || forCrop) {
                    if (forCrop) oldFileName = fileName;
                    fileName = System.currentTimeMillis() + ".jpg";

                    initSavedFile(forCrop);
                    return;
                } else {
                    // Not cropping and not continuous: the old file is deleted and recreated empty
                    // under the same name, so the new output replaces it.
                    outputImage.delete();
                }
            }
            // Creates the file empty before its URI is handed out; an IOException is only printed,
            // and the URI is still set below.
            outputImage.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Crop output, and any output below N, gets a file: URI; camera output on N and later gets
        // a FileProvider URI under the package name plus .fileprovider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || forCrop)
            outImageUri = Uri.fromFile(outputImage);
        else {
            outImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputImage);
        }


    }

    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public void choosePhoto() {

        if (checkPermission()) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            intent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(intent, CHOOSE_PHOTO_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled camera, is ignored and the listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            // Built from the current fileName, which for a camera result is the file takePhoto
            // prepared.
            File outputFile = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/" + fileName);

            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    if (isNeedCrop) {
                        // Camera result: the file is cropped when cropping is on; otherwise its
                        // absolute path is reported.
                        cropPicture(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(outputFile) :
                                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile));
                    } else {

                        if (pictureSelectListner != null)
                            pictureSelectListner.onPictureSelect(outputFile.getAbsolutePath());
                    }
                    break;
                case CHOOSE_PHOTO_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Gallery result: the picked URI is turned into a path by Util, and an
                        // empty path is reported through throwError.
                        String filePath = Util.getFilePathByUri(activity, uri);
                        if (TextUtils.isEmpty(filePath)) {
                            if (pictureSelectListner != null)
                                pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                            return;
                        }
                        // The crop reads the picked file directly, while its output goes to a new
                        // file from initSavedFile.
                        if (isNeedCrop) {
                            File currentFile = new File(filePath);
                            cropPicture(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(currentFile) :
                                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", currentFile));
                        } else {
                            if (pictureSelectListner != null)
                                pictureSelectListner.onPictureSelect(filePath);
                        }
                    }
                    break;
                case PICTURE_CROP_CODE:
                    // cropPicture set outImageUri to a file: URI, so Util returns its path
                    // directly.
                    String filePath = Util.getFilePathByUri(activity, outImageUri);
                    if (!TextUtils.isEmpty(oldFileName)) {
                        File oldFile = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/" + oldFileName);
                        // The uncropped photo is no longer needed once the crop is written.
                        oldFile.delete();
                    }

                    // The old photo has already been deleted by the time an empty crop path is
                    // reported.
                    if (TextUtils.isEmpty(filePath)) {
                        if (pictureSelectListner != null)
                            pictureSelectListner.throwError(new NullPointerException("没有找到对应的路径"));
                        return;
                    }
                    if (pictureSelectListner != null)
                        pictureSelectListner.onPictureSelect(filePath);
                    break;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSIONS:

                // result stays 1 only if every entry is granted. An empty grantResults array (an
                // interrupted request) grants nothing and gives 0.
                int result = grantResults.length > 0 ? 1 : 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        result = 0;
                    }
                }

                boolean hasPermission = result == 1;

                // Granted: the chooser reopens and checks permissions again. Denied: a toast is
                // shown and this app's settings screen opens.
                if (hasPermission)
                    showSelectPicturePopupWindow();
                else {
                    Toast.makeText(activity, "没有获取对应的权限", Toast.LENGTH_SHORT).show();
                    // The intent carries NEW_TASK and points at this app's details screen.
                    Intent intent = Util.getSettingIntent(activity);
                    activity.startActivity(intent);

                }
                break;
        }
    }


    /**
     * Builder-style setters return this so configuration calls can be chained.
     */
    public PictureManager setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;

        return this;
    }

    public PictureManager setContinuous(boolean continuous) {
        isContinuous = continuous;

        return this;
    }

    public PictureManager setNeedCrop(boolean needCrop) {
        isNeedCrop = needCrop;

        return this;
    }

    public PictureManager setOutPutSize(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;

        return this;
    }

    public void setPictureSelectListner(PictureSelectListner pictureSelectListner) {
        this.pictureSelectListner = pictureSelectListner;
    }

    public PictureManager setScaleAble(boolean scale) {
        isScale = scale;

        return this;
    }

    public void showSelectPicturePopupWindow() {
        // With no activity, the error goes to the listener; if no listener is set, requireNonNull
        // throws instead.
        if (activity == null) {
            Objects.requireNonNull(pictureSelectListner, "上下文activity不可为空")
                    .throwError(new NullPointerException("上下文activity不可为空"));
            return;
        }

        if (checkPermission()) {

            List list = new ArrayList();
            list.add("拍照");
            list.add("从相册选择");

            // Index 0 is the first item, which starts takePhoto; index 1 starts choosePhoto; any
            // other index does nothing.
            ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
                @Override
                public void run(ItemSelectorView arg, Integer index, String data) {

                    if (index == 0) {

                        takePhoto();

                    } else if (index == 1) {

                        choosePhoto();
                    } else if (index == 2) {

                    }
                }
            });
        }

    }

    /**
     * Same chooser, checks and index dispatch as showSelectPicturePopupWindow.
     */
    public void showSelectPicturePopupWindow1() {
        if (activity == null) {
            Objects.requireNonNull(pictureSelectListner, "上下文activity不可为空")
                    .throwError(new NullPointerException("上下文activity不可为空"));
            return;
        }

        if (checkPermission()) {

            List list = new ArrayList();
            list.add("拍照");
            list.add("从相册选择");

            ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
                @Override
                public void run(ItemSelectorView arg, Integer index, String data) {

                    if (index == 0) {
                        takePhoto();
                    } else if (index == 1) {
                        choosePhoto();
                    } else if (index == 2) {
                    }
                }
            });
        }

    }

    public void takePhoto() {

        if (checkPermission()) {
            // Prepares an empty output file and its URI: with isContinuous false an existing file
            // of that name is deleted and reused, otherwise a new timestamp name is chosen.
            initSavedFile(false);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to EXTRA_OUTPUT, so the result handler finds the photo at fileName
            // rather than in the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
            activity.startActivityForResult(intent, TAKE_PHOTO_CODE);
        }
    }


    static class Util {

        public static String getFilePathByUri(Context mContext, Uri uri) {
            String path = null;
            // Returns null for a null context or URI, and for any URI form not handled below.
            if(mContext == null || uri == null){
                return null;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 判断 uri 是否是 DocumentProvider 类型Uri
                if (DocumentsContract.isDocumentUri(mContext, uri)) {
                    // 如果是 DocumentProvider 类型的Uri，则通过document id处理
                    String docId = DocumentsContract.getDocumentId(uri);
                    // Media document ids look like image:42, so the part after the colon gives the
                    // selection _id=42. Download ids must be plain numbers, or Long.valueOf throws
                    // NumberFormatException. Other document authorities leave path null.
                    if ("com.android.providers.media.documents"
                            .equals(uri.getAuthority())) {
                        // 通过内容提供者的方式获取数据
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "="
                                + id;
                        // 通过 MediaStore 获取文件的真实路径
                        path = getImagePath(
                                mContext,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                selection);

                    } else if ("com.android.providers.downloads.documents"
                            .equals(uri.getAuthority())) {
                        // 下载目录中的文件，通过 public_downloads 查询路径
                        Uri contentUri = ContentUris
                                .withAppendedId(
                                        Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(docId));
                        path = getImagePath(mContext, contentUri, null);
                    }

                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // 如果不是 DocumentProvider 类型Uri，则通过普通普通处理

                    path = getImagePath(mContext, uri, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    // file: URIs already carry the path.
                    path = uri.getPath();
                }
            } else {
                // 如果不是 DocumentProvider 类型Uri，则通过普通普通处理

                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // 通过内容提供者的方式获取数据

                    path = getImagePath(mContext, uri, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
            }
            return path;
        }

        public static String getImagePath(Context mContext, Uri uri,
                                          String selection) {
            String path = null;
            // All columns are requested; with a null selection the query covers every row the URI
            // names.
            Cursor cursor = mContext.getContentResolver().query(uri, null,
                    selection, null, null);
            if (cursor != null) {
                // Returns the DATA column of the first row only. It returns null when the query
                // returns nothing or the provider has no DATA column.
                if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                    path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
            return path;
        }


        /**
         * 调用系统应用管理
         */
        public static Intent getSettingIntent(Context context) {
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Gingerbread on, the app details screen is opened by a package URI; the older
            // branch targets the settings app's class directly by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            return intent;
        }

    }


    /**
     * Receives either a path (absolute for camera output) or the error raised when a path lookup
     * fails or the activity is missing.
     */
    public interface PictureSelectListner {
        void onPictureSelect(String path);

        void throwError(Exception e);
    }


}
