/*
 * A dialog that shows an image from a URL; a tap closes it and a long press offers to save the
 * image. Saving loads the bitmap on a background thread, stores it in the bitmap field and sends
 * message 0x123 to the handler. The handler then saves the bitmap to the gallery and shows a
 * toast, or closes the dialog if no bitmap was loaded. show opens the dialog on the most recent
 * activity and then loads the URL through setUrl.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action3;
import com.renrimex.utils.StringUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends BaseDialog {
    @BindView(R.id.img)
    ImageView img;
    private Bitmap bitmap = null;

    private String url;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * handleMessage runs there and not on the loader thread; the message code must match the one
     * sent below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                if (bitmap != null) {
                    //保存下来,并记录路径
                    FileUtils.saveImageToGallery(BaseApplication.getApp(),bitmap);
                    ToastUtil.show("保存成功");

                } else {
                    ToastUtil.show("保存失败");
                    // A failed load closes the dialog; after a successful save it stays open.
                    cancel();
                }
            }
        }
    };
    public ImageViewer(Context context) {
        super(context);
    }

    public static void show(String url) {
        ImageViewer imageViewer = new ImageViewer(SytActivityManager.lastOrDefault());
        imageViewer.show();
        imageViewer.setUrl(url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A tap anywhere on the root view closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<String> items = new ArrayList<String>();
                items.add("保存");
                ItemSelectorView.show("保存图片", items, new Action3<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView dialog, Integer index, String data) {
                        if (index == 0) {
                            if (!StringUtil.isEmpty(url)){
                                //先检查sdcard是否存在
                                if (FileUtils.hasSdcard()) {
                                    //获取bitmap
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bitmap = FileUtils.getBitmap(url);
                                            handler.sendEmptyMessage(0x123);
                                        }
                                    }).start();
                                } else {
                                    // Without an SD card only a toast is shown and the dialog
                                    // stays open.
                                    ToastUtil.show("设备没有SD卡！");
                                }

                            }else {
                                ToastUtil.show("保存失败");
                                // An empty URL counts as a failure and closes the dialog.
                                cancel();
                            }
                        }
                    }
                });
                // Returning true consumes the long press, so the click listener does not also
                // close the dialog.
                return true;
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
        // Besides showing the image, the stored url is what the save action loads later.
        ImageViewUtil.setScaleUrlGlide(img, url);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_image_viewer;
    }

}
