/*
 * Collects a complaint or suggestion with a category, free text, an optional phone number and
 * photos, and sends it to the server. The category comes from the radio group, and each photo goes
 * through the picker, Luban compression and an upload before its returned URL is kept. Picked
 * photos and the chosen category live in fields that the photo and radio callbacks write and that
 * submitSuggest reads. The picker is built on the first add-photo tap, and permission and activity
 * results are forwarded to it. A submit with empty text shows a toast, and a successful one closes
 * the screen.
 */
package com.zl.cartoon.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseActivity;
import com.zl.cartoon.common.PictureManager;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.FullyGridLayoutManager;
import com.zl.cartoon.control.adapter.AddAndListPhotoAdapter;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.SuggestInfoModel;
import com.zl.cartoon.utils.FileUtils;
import com.zl.cartoon.utils.PhotoUtils;
import com.zl.cartoon.utils.ToastUtil;

import com.sxu.shadowdrawable.ShadowDrawable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.lin_content)
    LinearLayout lin_content;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;


    /**
     * Category sent with the advice; it starts as "1" and changes only when rd1 or rd2 is checked,
     * so any other checked id keeps the previous value.
     */
    String type = "1";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    AddAndListPhotoAdapter recyclerAdapter;
    /**
     * Server URLs of uploaded photos, in upload order; they are passed through PhotoUtils.strUrl
     * when the advice is submitted.
     */
    private List<String> imgList = new ArrayList<>();
    PictureManager selectPictureManager;


    private void initPhotoView() {
        // Three columns, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recyclerAdapter = new AddAndListPhotoAdapter(this);
        recyclerAdapter.initAddPhoto();
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {
                initSelectPictureManager();
            }

            @Override
            public void onRemoveClick(int position) {
                // The adapter position is used directly as the list index, so this relies on
                // imgList holding the URLs in the same order as the adapter shows them.
                imgList.remove(position);
            }
        });
    }

    /**
     * Only the suggestion text is required; the phone field is sent as typed, even empty. On a
     * server error the waiting dialog is hidden but the screen stays open and nothing is shown
     * here.
     */
    private void submitSuggest() {
        if (StringUtil.isEmpty(edt_content.getText().toString())) {
            ToastUtil.show("请输入建议");
            return;
        }
        showWaiting(null);
        HomeManager.getInstance().createAdvise(type, edt_content.getText().toString(), PhotoUtils.strUrl(imgList),
                ed_phone.getText().toString(), new Action2<String, SuggestInfoModel>() {
                    @Override
                    public void run(String error, SuggestInfoModel suggestInfoModel) {
                        hideWaiting();
                        if (error == null) {
                            ToastUtil.show("提交成功！");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sugges;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("投诉建议");
        initPhotoView();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                if (checkedId == R.id.rd1) {
                    type = "1";
                } else if (checkedId == R.id.rd2) {
                    type = "2";
                }
            }
        });
        ShadowDrawable.setShadowDrawable(lin_type, new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")}
                , UIUtil.dp2px(5), Color.parseColor("#30000000"), UIUtil.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_content, new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")}
                , UIUtil.dp2px(5), Color.parseColor("#30000000"), UIUtil.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(lin_address, new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")}
                , UIUtil.dp2px(5), Color.parseColor("#30000000"), UIUtil.dp2px(5), 0, 0);
    }

    @Override
    @OnClick({R.id.btn_apply})
    public void onClick(View view) {
        // The keyboard is hidden before the view id is checked, so this runs for any click routed
        // here.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        if (view.getId() == R.id.btn_apply) {
            submitSuggest();
        }
    }

    /**
     * Shows the waiting dialog per picked image and hides it when the upload reports back or
     * compression fails. Luban leaves files under 100 KB uncompressed and writes results into the
     * app's photo directory.
     */
    private void uploadImage(String url) {
        showWaiting(null);
        Luban.with(this)
                .load(url)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPhotoDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        HomeManager.getInstance().uploadFile(file, "upload", new Action2<String, String>() {
                            @Override
                            public void run(String error, String imgUrl) {
                                hideWaiting();
                                if (error == null) {
                                    // The URL is added to both the list and the adapter so their
                                    // positions stay matched for later removals.
                                    imgList.add(imgUrl);
                                    recyclerAdapter.addImgUrl(imgUrl);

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
     * Forwarded so a picker that asked for permissions can carry on; before the first add-photo
     * tap there is no picker to receive it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (selectPictureManager != null) {
            selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // the picker is created lazily and is gone after the activity was recreated
        if (selectPictureManager != null) {
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The picker and its listener are created only once and then reused; every tap only reopens
     * the popup. Each selected picture starts an upload, and picker errors are just printed.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String result) {
                    uploadImage(result);
                }

                @Override
                public void throwError(Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
        selectPictureManager.showSelectPicturePopupWindow1();
    }
}
