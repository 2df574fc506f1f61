/*
 * Sends the home module's HTTP requests and hands each result to a caller-supplied Action2
 * callback. Each request method builds its input (JSON text from BodyModel, Gson or a map, or a
 * raw file), gets a RetrofitService from RetrofitHelper, applies DefaultTransformer and subscribes
 * with an ApiSubscriber. Its two overrides forward to the callback: the error message and null on
 * failure, or null and the payload on success. updateAndroid passes a Boolean flag instead, and
 * getWxName also stores the nickname in App. Every request's Subscription goes into the one static
 * CompositeSubscription that getInstance creates, so getInstance must run before any request.
 */
package com.zl.cartoon.module.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.common.BaseModuleManager;
import com.zl.cartoon.module.home.model.AgeInfosModel;
import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.home.model.FaceRectModel;
import com.zl.cartoon.module.home.model.FaceShapeInfoModel;
import com.zl.cartoon.module.home.model.GenderInfosModel;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.module.home.model.OrderCreateInfoModel;
import com.zl.cartoon.module.home.model.OrderInfoModel;
import com.zl.cartoon.module.home.model.PayResponseModel;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.module.home.model.SuggestInfoModel;
import com.zl.cartoon.module.home.model.TestLogInfoModel;
import com.zl.cartoon.module.login.model.UpdataModel;
import com.zl.cartoon.module.login.model.UserInfoModel;
import com.zl.cartoon.service.DefaultTransformer;
import com.zl.cartoon.service.RetrofitHelper;
import com.zl.cartoon.service.RetrofitService;
import com.zl.cartoon.service.entity.ApiSubscriber;
import com.zl.cartoon.service.entity.BodyModel;
import com.zl.cartoon.service.entity.ResponseDataBody;
import com.zl.cartoon.service.entity.ResponseListDataBody;
import com.zl.cartoon.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomeManager extends BaseModuleManager {
    /**
     * Public, static and not final, so there is one value shared by every HomeManager, and any
     * class can read or reassign it.
     */
    public static int Share = 10001;

    /**
     * Public, so other classes can also end the tasks. In RxJava 1, clear() cancels the current
     * tasks and still accepts new ones. unsubscribe() cancels them and makes every later add()
     * cancel the new task at once.
     */
    public static CompositeSubscription subscription;

    /**
     * The static subscription is created here, before the singleton is returned. Every request
     * method passes its Subscription to subscription.add, and only this method assigns subscription, so
     * getInstance must have run before any request is made. The field is static, so all callers
     * share one subscription.
     */
    public static HomeManager getInstance() {
        // The check runs on every getInstance call but only replaces a null field. A composite
        // that was unsubscribed elsewhere is not null, so it is kept and handed every later task.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        // The request methods use only the static subscription and no instance fields, so the
        // object returned here adds no state of its own to a request.
        return SingletonManager.getInstance(HomeManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // The bus is looked up by this fixed name on each call; this class keeps no reference to
        // it in a field.
        return EventBus.getSyncEventBus("HomeManager");
    }

    /**
     * 获取随机的推荐发型图片
     *
     * @param callback 结果回调
     */
    public void getRandomRemend(String faceShape, String gender, final Action2<String, List<String>> callback) {

        // A new service object is created through RetrofitHelper on every call. faceShape and
        // gender are passed with the fixed third argument "3", and the Observable is composed with
        // DefaultTransformer. Subscribing is what starts the request in RxJava, and the returned
        // Subscription is what can cancel it.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRandomRemend(faceShape, gender, "3")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<String>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<String>>>() {
                    // ApiSubscriber decides which of its two overrides runs. This one forwards
                    // only the message text, so the callback never sees the underlying exception.
                    @Override
                    protected void callbackError(String msg) {
                        // A null callback is allowed: the request is still sent and subscribed,
                        // and its result is simply dropped.
                        if (callback != null) {
                            // On failure the message comes first and the list is null, so callers
                            // tell failure from success by a non-null first argument.
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<String>> data) {

                        if (callback != null) {
                            // The list is read through data.getData().getItems() with no null
                            // check on getData(), so this path relies on the response carrying a
                            // data object. An empty items list reaches the caller as an empty list
                            // with a null message, not as an error.
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        // Each request's Subscription is handed to the one static subscription. No method here keeps its own
        // reference to the task after returning.
        subscription.add(task);
    }


    /**
     * 获取随机的推荐发型颜色
     *
     * @param callback 结果回调
     */
    public void getRandomRemendColor(String gender, final Action2<String, List<String>> callback) {

        // Same chain as getRandomRemend, but only gender and the fixed "3" are passed. No face
        // shape is sent, so the result depends on gender alone.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRandomRemendColor(gender, "3")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<String>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<String>>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<String>> data) {

                        if (callback != null) {
                            // Unwrapped like getRandomRemend: the caller receives the items list
                            // from the ResponseListDataBody wrapper, not the wrapper itself.
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 分析人脸信息
     *
     * @param callback 结果回调
     */
    public void getAnalysis(String gender, String code, final Action2<String, FaceShapeInfoModel> callback) {

        // gender and code go straight to the service call. The response holds a single
        // FaceShapeInfoModel, so no list wrapper is unwrapped here.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getAnalysis(gender, code)
                .compose(DefaultTransformer.<ResponseDataBody<FaceShapeInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<FaceShapeInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<FaceShapeInfoModel> data) {

                        if (callback != null) {
                            // getData() is passed on unchanged. If the response has no data, the
                            // caller gets (null, null), which looks like success with no result
                            // rather than like an error.
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 通过发型号码获取图片详情
     *
     * @param callback 结果回调
     */
    public void getByArtNo(String artNo, final Action2<String, GoodsInfoModel> callback) {

        // Differs from getNormalByArtNo only in which service method it calls. Both send just
        // artNo and deliver one GoodsInfoModel.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getByArtNo(artNo)
                .compose(DefaultTransformer.<ResponseDataBody<GoodsInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<GoodsInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<GoodsInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 根据发型号码获取详情
     *
     * @param callback 结果回调
     */
    public void getNormalByArtNo(String artNo, final Action2<String, GoodsInfoModel> callback) {

        // artNo is passed as given, with no trimming or empty check. What an empty or unknown
        // number returns is up to the server and arrives through one of the two overrides below.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getNormalByArtNo(artNo)
                .compose(DefaultTransformer.<ResponseDataBody<GoodsInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<GoodsInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<GoodsInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 获取全部商品列表
     *
     * @param callback 结果回调
     */
    public void getAll(final Action2<String, List<GoodsInfoModel>> callback) {

        // No arguments or paging values are sent. The whole items list of the response is
        // delivered in one call.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getAll()
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<GoodsInfoModel>> data) {

                        if (callback != null) {
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 支付方式列表
     *
     * @param callback 结果回调
     */
    public void getPayProvider(final Action2<String, List<Integer>> callback) {

        // The payment providers arrive as a list of Integer codes and are handed to the caller
        // without any mapping.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPayProvider()
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<Integer>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<Integer>>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<Integer>> data) {

                        if (callback != null) {
                            // As with the other list endpoints, the items list is passed through
                            // as is, so an empty provider list reaches the caller with a null
                            // message.
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 查询用户是否会员
     *
     * @param callback 结果回调
     */
    public void isVip(final Action2<String, Boolean> callback) {

        // The result is a boxed Boolean. It is always null on failure and can also be null on
        // success when the body has no data, so callers must check it before unboxing.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .isVip()
                .compose(DefaultTransformer.<ResponseDataBody<Boolean>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Boolean>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<Boolean> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 创建检测记录
     *
     * @param callback 结果回调
     */
    public void createTestHairLog(String imageUrl, String faceShape, String gender, final Action2<String, TestLogInfoModel> callback) {

        // The three arguments become the imgUrl, faceShape and gender entries of the BodyModel.
        // Its getBodyJosn string is then sent as the request body.
        BodyModel model = new BodyModel();
        model.addParameter("imgUrl", imageUrl);
        model.addParameter("faceShape", faceShape);
        model.addParameter("gender", gender);
        // The media type names UTF-8, so OkHttp encodes the body string as UTF-8 bytes under a
        // JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .createTestHairLog(body)
                .compose(DefaultTransformer.<ResponseDataBody<TestLogInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<TestLogInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<TestLogInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 创建订单
     *
     * @param callback 结果回调
     */
    public void createOrder(OrderCreateInfoModel model, final Action2<String, OrderInfoModel> callback) {

        // Gson serializes the whole OrderCreateInfoModel by its fields. A default Gson leaves null
        // fields out of the JSON rather than writing them as null.
        Gson gson = new Gson();
        String ModelJson = gson.toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), ModelJson);
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .createOrder(body)
                .compose(DefaultTransformer.<ResponseDataBody<OrderInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<OrderInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<OrderInfoModel> data) {

                        if (callback != null) {
                            // On success the caller gets the server's OrderInfoModel, not the
                            // model it passed in.
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 支付宝支付
     *
     * @param callback 结果回调
     */
    public void appaliPay(String tradeNo, String provider, String payment, String subject, final Action2<String, String> callback) {

        // tradeNo does not go in the body. It is a separate argument to the service call, while
        // provider, payment and subject make up the JSON body.
        BodyModel model = new BodyModel();
        model.addParameter("provider", provider);
        model.addParameter("payment", payment);
        model.addParameter("subject", subject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .appaliPay(tradeNo, body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        if (callback != null) {
                            // The success value is the plain String in the response data, handed
                            // over without parsing.
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 创建咨讯反馈
     *
     * @param callback 结果回调
     */
    public void createAdvise(String type, String content, String imgUrl, String contact, final Action2<String, SuggestInfoModel> callback) {

        // All four fields are added whatever their values. imgUrl is sent even when the caller
        // passes no image, with whatever value was given.
        BodyModel model = new BodyModel();
        model.addParameter("type", type);
        model.addParameter("content", content);
        model.addParameter("imgUrl", imgUrl);
        model.addParameter("contact", contact);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .createAdvise(body)
                .compose(DefaultTransformer.<ResponseDataBody<SuggestInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SuggestInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<SuggestInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 获取非置顶咨讯列表
     *
     * @param callback 结果回调
     */
    public void getArticleNotTop(String keyword, int pageNo, int pageSize, final Action2<String, List<NoticeInfoModel>> callback) {

        // pageNo and pageSize become decimal strings by concatenation; for example, page 2 with
        // size 20 is sent as "2" and "20". The second argument is the fixed string "1", and
        // keyword is passed as given.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getArticleNotTop(keyword, "1", pageNo + "", pageSize + "")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<NoticeInfoModel>> data) {

                        if (callback != null) {
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 获取置顶咨讯
     *
     * @param callback 结果回调
     */
    public void getArticleTop(final Action2<String, NoticeInfoModel> callback) {

        // Unlike getArticleNotTop, no keyword or paging is sent, and the result is one
        // NoticeInfoModel rather than a list.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getArticleTop()
                .compose(DefaultTransformer.<ResponseDataBody<NoticeInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<NoticeInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<NoticeInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 图片列表
     *
     * @param callback 结果回调
     */
    public void getPictureNotTop(String keyword, int pageNo, int pageSize, final Action2<String, List<PicInfoModel>> callback) {

        // Same paging conversion as getArticleNotTop, but without the fixed "1": keyword, then
        // page number and page size as strings.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPictureNotTop(keyword, pageNo + "", pageSize + "")
                .compose(DefaultTransformer.<ResponseDataBody<ResponseListDataBody<PicInfoModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<PicInfoModel>>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<PicInfoModel>> data) {

                        if (callback != null) {
                            callback.run(null, data.getData().getItems());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 获取置顶图片
     *
     * @param callback 结果回调
     */
    public void getPictureTop(final Action2<String, PicInfoModel> callback) {

        // Takes no arguments and delivers a single PicInfoModel, the counterpart of getArticleTop
        // for pictures.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPictureTop()
                .compose(DefaultTransformer.<ResponseDataBody<PicInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<PicInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<PicInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * Takes an image URL string, not a file, so nothing is uploaded here. The URL is sent as the
     * single headLogo field, and the server's String data is returned.
     */
    public void UpdateHeadLogo(String headImgUrl, final Action2<String, String> callback) {
        BodyModel model = new BodyModel();
        model.addParameter("headLogo", headImgUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .UpdateHeadLogo(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * imagePath is a file path decoded with BitmapFactory.decodeFile, which returns null for a
     * missing or undecodable file. The getWidth call below would then throw NullPointerException
     * before any request is sent or any callback runs. Callers must pass a readable image path.
     */
    public void SwapGenderPic(String imagePath, int gender, final Action2<String, CartoonInfoModel> callback) {
        Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
        Gson gson = new Gson();
        List<GenderInfosModel> models = new ArrayList<>();
        // Exactly one GenderInfosModel is built, so genderInfos always holds a single entry
        // carrying the requested gender.
        GenderInfosModel infosModel = new GenderInfosModel();
        infosModel.setGender(gender);
        // The face rectangle spans the whole decoded image. For an 800 by 600 bitmap the
        // constructor gets 0, 0, 800 and 600, so no face region is located on the device.
        FaceRectModel faceRectModel = new FaceRectModel(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        infosModel.setFaceRect(faceRectModel);
        models.add(infosModel);
        // A map is used so that genderInfos can be a nested list of objects, which Gson writes as
        // a JSON array. Entries come out in HashMap iteration order, not in the order of the put
        // calls.
        Map<String, Object> map = new HashMap<>();
        map.put("genderInfos", models);
        // The decoded Bitmap is given to FileUtils.bitmapToString here; FaceCartoonPic calls the
        // overload that takes the path.
        map.put("image", FileUtils.bitmapToString(imageBitmap));
        map.put("rspImgType", "base64");
        // disableGlobalEffect and rspImgType are put as Strings, so Gson writes "false" as a
        // quoted JSON string, not as a JSON boolean.
        map.put("disableGlobalEffect", "false");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(map));
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .SwapGenderPic(body)
                .compose(DefaultTransformer.<ResponseDataBody<CartoonInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<CartoonInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<CartoonInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 微信支付接口
     *
     * @param callback 结果回调
     */
    public void appWeChatPay(String tradeNo, String provider, String payment, String subject, final Action2<String, PayResponseModel> callback) {

        // The body fields match appaliPay exactly, and tradeNo again goes outside the body. Only
        // the service call and the result type differ: this one delivers a PayResponseModel
        // instead of a String.
        BodyModel model = new BodyModel();
        model.addParameter("provider", provider);
        model.addParameter("payment", payment);
        model.addParameter("subject", subject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .appWeChatPay(tradeNo, body)
                .compose(DefaultTransformer.<ResponseDataBody<PayResponseModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<PayResponseModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<PayResponseModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 卡通形象的变换
     *
     * @param callback 结果回调
     */
    public void FaceCartoonPic(String imagePath, final Action2<String, CartoonInfoModel> callback) {
        // The path itself goes to FileUtils.bitmapToString, with no decoding here and no face
        // rectangle. Unlike SwapGenderPic and ChangeAgePic, this body carries only image,
        // rspImgType and disableGlobalEffect.
        BodyModel model = new BodyModel();
        model.addParameter("image", FileUtils.bitmapToString(imagePath));
        model.addParameter("rspImgType", "base64");
        model.addParameter("disableGlobalEffect", "false");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), model.getBodyJosn());
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .FaceCartoonPic(body)
                .compose(DefaultTransformer.<ResponseDataBody<CartoonInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<CartoonInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<CartoonInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }


    /**
     * 获取微信昵称并保存
     *
     * @param callback 结果回调
     */
    public void getWxName(final Action2<String, String> callback) {

        // No arguments are sent; the nickname comes back as the response data.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getWxName()
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        // On failure App's stored nickname is left unchanged, because only the
                        // success path calls App.setWxName.
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        // The nickname is stored whether or not a callback is given, and before
                        // callback.run.
                        App.setWxName(data.getData());
                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 年龄形象的变换
     *
     * @param callback 结果回调
     */
    public void ChangeAgePic(String imagePath, int age, final Action2<String, CartoonInfoModel> callback) {

        // The whole file is decoded into memory. As in SwapGenderPic, a path decodeFile cannot
        // read gives null, and the getWidth call below then throws before any request is sent.
        Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
        Gson gson = new Gson();
        List<AgeInfosModel> models = new ArrayList<>();
        // Built the same way as the gender request, with age in place of gender and ageInfos as
        // the map key. The int is sent exactly as given; this method does no range check.
        AgeInfosModel infosModel = new AgeInfosModel();
        infosModel.setAge(age);
        // The rectangle again covers the full bitmap from the origin, so its size is the decoded
        // image's own width and height.
        FaceRectModel faceRectModel = new FaceRectModel(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        infosModel.setFaceRect(faceRectModel);
        models.add(infosModel);
        Map<String, Object> map = new HashMap<>();
        map.put("ageInfos", models);
        map.put("image", FileUtils.bitmapToString(imageBitmap));
        map.put("rspImgType", "base64");
        map.put("disableGlobalEffect", "false");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(map));
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .ChangeAgePic(body)
                .compose(DefaultTransformer.<ResponseDataBody<CartoonInfoModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<CartoonInfoModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<CartoonInfoModel> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 更新用户信息
     *
     * @param callback 结果回调
     */
    public void update(UserInfoModel model, final Action2<String, String> callback) {

        // Gson serializes the entire UserInfoModel, so every non-null field is sent, not only the
        // fields the caller changed.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(model));
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .update(body)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }


    /**
     * 上传文件
     *
     * @param callback 回调参数文件地址
     */
    public void uploadFile(File file, final Action2<String, String> callback) {

        // The file is wrapped as a body declared image/jpeg. OkHttp reads the file when the
        // request is written, so it must still exist and be readable then, not only when this
        // method runs.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);


        // This overload always passes "share" as the second argument; apart from the success value
        // it matches the three-argument uploadFile.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .uploadFile(body, "share")
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        if (callback != null) {
                            callback.run(null, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 上传文件
     *
     * @param callback 回调参数文件地址
     */
    public void uploadFile(File file, String type, final Action2<String, String> callback) {

        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);


        // type is passed through unchanged, so calling this with "share" sends the same request as
        // the two-argument overload.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .uploadFile(body, type)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> data) {

                        if (callback != null) {
                            // On success the callback gets the server_url setting followed
                            // by the returned path with its first character dropped. For example,
                            // "/img/a.jpg" becomes the base URL plus "img/a.jpg". The returned
                            // path must be non-null and at least one character long, or substring
                            // throws before the callback runs. The one-argument uploadFile above
                            // hands back the raw path instead.
                            callback.run(null, App.getApp().getString(R.string.server_url) + data.getData().substring(1, data.getData().length()));
                        }
                    }
                });
        subscription.add(task);
    }

    /**
     * 查询安卓最新版本
     *
     * @param callback 结果回调
     */
    public void updateAndroid(final Action2<Boolean, UpdataModel> callback) {

        // No arguments are sent. Unlike every other method here, the callback's first argument is
        // a success flag rather than an error message.
        Subscription task = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .updateAndroid()
                .compose(DefaultTransformer.<ResponseDataBody<UpdataModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UpdataModel>>() {
                    @Override
                    protected void callbackError(String msg) {
                        // The failure message is not passed on: the caller receives false and null
                        // and cannot see why the version check failed.
                        if (callback != null) {
                            callback.run(false, null);
                        }
                    }

                    @Override
                    protected void callback(ResponseDataBody<UpdataModel> data) {

                        if (callback != null) {
                            // true is passed even when getData() is null, so callers must check
                            // the UpdataModel before reading it.
                            callback.run(true, data.getData());
                        }
                    }
                });
        subscription.add(task);
    }
}
