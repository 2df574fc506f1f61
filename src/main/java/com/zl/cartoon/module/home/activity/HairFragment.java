/*
 * Runs a sales page for a paid design service. onLoad sizes the banner and section views from the
 * screen width and shows placeholder prices, then getByArtNo fetches the goods record for article
 * number "10005" and shows its price. Tapping a design target checks that WeChat is installed and
 * that the user is logged in, then createOrder builds a one-item order from that goods record. Its
 * success callback stores the order and calls appPayWeChat, which asks the server for pay
 * parameters and passes them to wxPay to open the WeChat payment. The consult targets open
 * TakingActivity instead.
 */
package com.zl.cartoon.module.home.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UISize;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseFragment;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.module.home.model.OrderCreateInfoModel;
import com.zl.cartoon.module.home.model.OrderInfoModel;
import com.zl.cartoon.module.home.model.PayResponseModel;
import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.activity.LoginActivity;
import com.zl.cartoon.utils.SytStringFormatUtil;
import com.zl.cartoon.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HairFragment extends BaseFragment {

    @BindView(R.id.img_hair_banner)
    ImageView img_hair_banner;
    @BindView(R.id.rel_two)
    RelativeLayout rel_two;
    @BindView(R.id.rel_five)
    RelativeLayout rel_five;
    @BindView(R.id.rel_three)
    RelativeLayout rel_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_six)
    ImageView img_six;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    /**
     * Set only by a successful getByArtNo response. While it is null, createOrder returns at once,
     * so a tap made before the fetch finishes, or after it failed, places no order and shows
     * nothing.
     */
    GoodsInfoModel goodsInfoModel;

    /**
     * Replaced on each wxPay call by a new instance tied to the current activity.
     */
    IWXAPI api;

    /**
     * Consult and design each have a text target and a button target that share one branch.
     */
    @OnClick({R.id.tv_zixun,R.id.tv_sheji,R.id.btn_zixun,R.id.btn_sheji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zixun:
            case R.id.btn_zixun:
                SytActivityManager.startNew(TakingActivity.class);
                break;
            case R.id.tv_sheji:
            case R.id.btn_sheji:
                // Returns before the login check, so a user without WeChat sees only the toast and
                // is never sent to log in.
                if(!isWeixinAvilible(getActivity())){
                    ToastUtil.show("请先安装微信！");
                    return;
                }
                if(LoginManager.getInstance().isLogin()){
                    App.setPayWhere(1);
                    createOrder();
                }else{
                    // The pending order is not resumed after login within this class; the user has
                    // to tap again.
                    SytActivityManager.startNew(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hair;
    }

    /**
     * Holds the order from the last successful createOrder; appPayWeChat reads its id and payment
     * from here.
     */
    OrderInfoModel orderInfoModel;
    //provider = 0 微信
    int payType=0;
    @Override
    protected void onLoad() {
        // Heights scale from a 750-unit-wide design. On a 1080-pixel-wide screen the banner gets
        // 1080*590/750 = 849.6, truncated to 849 pixels.
        UISize size=PhoneState.getScreenSize();
        UIUtil.setLayoutHeight(img_hair_banner,(int) size.width*590/750);
        UIUtil.setLayoutHeight(rel_two,(int) size.width*782/750);
        UIUtil.setLayoutHeight(rel_three,(int) size.width*1068/750);
        UIUtil.setLayoutHeight(img_four,(int) size.width*856/750);
        UIUtil.setLayoutHeight(rel_five,(int) size.width*796/750);
        UIUtil.setLayoutHeight(img_six,(int) size.width*1526/750);

        // Fixed values shown until getByArtNo returns. Only the current price is later replaced by
        // the server price; the old price stays as set here.
        tv_old_price.setText("原价69元");
        tv_now_price.setText("38");
        // setFlags replaces all of the paint's flags with the strike-through flag alone; it does
        // not add to them.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Runs after the default prices are set, so a fast response cannot be overwritten by them.
        getByArtNo();
    }

    /**
     * Builds an order with one cart line (count 1 of the fetched goods), a fixed remark, order
     * type 0 and payType as the provider. The waiting dialog stays open until the callback. On
     * error it is only hidden, with no message to the user.
     */
    private void createOrder(){
        if(goodsInfoModel==null) return;
        OrderCreateInfoModel orderCreateInfoModel = new OrderCreateInfoModel();
        List<OrderCreateInfoModel.CartsBean> listCart = new ArrayList<>();
        OrderCreateInfoModel.CartsBean cartsBean = new OrderCreateInfoModel.CartsBean();
        cartsBean.setCount(1);
        cartsBean.setGoodId(goodsInfoModel.getId());
        listCart.add(cartsBean);
        orderCreateInfoModel.setCarts(listCart);
        orderCreateInfoModel.setRemark("设计费");
        orderCreateInfoModel.setOrderType(0);
        orderCreateInfoModel.setProvider(payType);
        showWaiting(null);
        HomeManager.getInstance().createOrder(orderCreateInfoModel,new Action2<String,OrderInfoModel>(){

            @Override
            public void run(String error, OrderInfoModel rspData) {
                hideWaiting();
                if(error==null){
                    // Stored in the field because appPayWeChat reads the order from here, not from
                    // a parameter.
                    orderInfoModel = rspData;
                    // payType is only ever set at its declaration, so every order in this class
                    // goes to WeChat payment.
                    if(payType==0){
                        appPayWeChat();
                    }
                }
            }
        });
    }

    /**
     * Sends the order id, the string "0", the payment amount turned into text by string
     * concatenation, and a fixed description. A failed request is dropped without feedback.
     */
    private void appPayWeChat(){
        HomeManager.getInstance().appWeChatPay(orderInfoModel.getOrderId(), "0", orderInfoModel.getPayment() + "", "AI漫画相机-去广告", new Action2<String, PayResponseModel>(){
            @Override
            public void run(String error, PayResponseModel rspData) {
                if(error==null){
                    wxPay(rspData);
                }
            }
        });
    }

    /**
     * Fills a PayReq with the server's partner id, prepay id, nonce, timestamp and signature, plus
     * the fixed package value the WeChat pay SDK expects. The boolean returned by sendReq is not
     * checked.
     */
    private void wxPay(PayResponseModel payResponseModel){
        api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER", false);
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
        request.partnerId = payResponseModel.getPartnerid();
        request.prepayId= payResponseModel.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= payResponseModel.getNoncestr();
        request.timeStamp= payResponseModel.getTimestamp();
        request.sign= payResponseModel.getSign();
        api.sendReq(request);
    }

    private void getByArtNo(){

        // On success it stores the model for createOrder and shows its price. On failure the
        // default price stays and goodsInfoModel stays null.
        HomeManager.getInstance().getByArtNo("10005",new Action2<String, GoodsInfoModel>(){
            @Override
            public void run(String error, GoodsInfoModel rspData){
                if(error==null){
                    goodsInfoModel = rspData;
                    SytStringFormatUtil.setTextContent(tv_now_price, rspData.getPrice());
                }
            }

        });
    }

    /***
     * 判断是否安装微信
     * @param context
     * @return true 为安装，否则没有安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for no extra package details. Each package name is compared until
        // "com.tencent.mm" is found; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
