/*
 * Retrofit interface for the server's REST API. Each method returns a cold Observable of a
 * ResponseDataBody wrapper, so nothing is sent until it is subscribed. DefaultTransformer.create()
 * can be composed on it to run the call on the IO scheduler and handle bad-token replies. List
 * endpoints wrap their items in ResponseListDataBody. The Authorization header is never declared
 * here; RetrofitHelper's interceptor adds it.
 */
package com.zl.cartoon.service;

import com.zl.cartoon.module.home.model.CartoonInfoModel;
import com.zl.cartoon.module.home.model.FaceShapeInfoModel;
import com.zl.cartoon.module.home.model.GoodsInfoModel;
import com.zl.cartoon.module.home.model.NoticeInfoModel;
import com.zl.cartoon.module.home.model.OrderInfoModel;
import com.zl.cartoon.module.home.model.PayResponseModel;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.module.home.model.SuggestInfoModel;
import com.zl.cartoon.module.home.model.TestLogInfoModel;
import com.zl.cartoon.module.home.model.XieyiInfoModel;
import com.zl.cartoon.module.login.model.UpdataModel;
import com.zl.cartoon.module.login.model.UserModel;
import com.zl.cartoon.service.entity.ResponseDataBody;
import com.zl.cartoon.service.entity.ResponseListDataBody;
import com.zl.cartoon.service.entity.user.Token;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's API; every path is relative to the server_url setting.
 */
public interface RetrofitService {

    //发型
    @GET("api/Hair/GetRandomRemend")
    Observable<ResponseDataBody<ResponseListDataBody<String>>> getRandomRemend(@Query("faceShape") String faceShape, @Query("gender") String gender, @Query("count") String count);

    /**
     * Like getRandomRemend but without faceShape; the count goes as a String query value, as do
     * all numbers in this interface.
     */
    @GET("api/Hair/GetRandomRemendColor")
    Observable<ResponseDataBody<ResponseListDataBody<String>>> getRandomRemendColor(@Query("gender") String gender, @Query("count") String count);

    @GET("api/Hair/GetAnalysis")
    Observable<ResponseDataBody<FaceShapeInfoModel>> getAnalysis(@Query("gender") String gender, @Query("code") String code);

    @POST("api/Hair/CreateTestHairLog")
    Observable<ResponseDataBody<TestLogInfoModel>> createTestHairLog(@Body RequestBody body);

    //商品、订单、支付
    @GET("api/Goods/GetByArtNo")
    Observable<ResponseDataBody<GoodsInfoModel>> getByArtNo(@Query("artNo") String artNo);

    @GET("api/Goods/GetNormalByArtNo")
    Observable<ResponseDataBody<GoodsInfoModel>> getNormalByArtNo(@Query("artNo") String artNo);

    /**
     * Takes no paging parameters, so the whole list arrives in one ResponseListDataBody.
     */
    @GET("api/Goods/GetAll")
    Observable<ResponseDataBody<ResponseListDataBody<GoodsInfoModel>>> getAll();

    @POST("api/Order/Create")
    Observable<ResponseDataBody<OrderInfoModel>> createOrder(@Body RequestBody body);

    /**
     * The data is a list of Integer codes, which this interface does not interpret.
     */
    @GET("api/Pay/GetPayProvider")
    Observable<ResponseDataBody<ResponseListDataBody<Integer>>> getPayProvider();

    /**
     * Both pay calls are POSTs that send tradeNo in the query next to a body; the data of this
     * reply is a single String, while appWeChatPay returns a PayResponseModel.
     */
    @POST("api/Pay/AppAliPay")
    Observable<ResponseDataBody<String>> appaliPay(@Query("tradeNo") String tradeNo, @Body RequestBody body);

    @POST("api/Pay/AppWeChatPay")
    Observable<ResponseDataBody<PayResponseModel>> appWeChatPay(@Query("tradeNo") String tradeNo, @Body RequestBody body);

    @GET("api/Pay/GetWxName")
    Observable<ResponseDataBody<String>> getWxName();

    //文章、作品
    @GET("api/Article/GetNotTop")
    Observable<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>> getArticleNotTop(@Query("keyword") String keyword, @Query("fixed") String fixed, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Returns one NoticeInfoModel, not a list page like getArticleNotTop.
     */
    @GET("api/Article/GetTop")
    Observable<ResponseDataBody<NoticeInfoModel>> getArticleTop();

    @GET("api/Article/GetByTitle")
    Observable<ResponseDataBody<XieyiInfoModel>> getByTitle(@Query("title") String title);

    /**
     * pageNo and pageSize are passed as Strings and go into the query unchanged.
     */
    @GET("api/Picture/GetNotTop")
    Observable<ResponseDataBody<ResponseListDataBody<PicInfoModel>>> getPictureNotTop(@Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Single item, like getArticleTop.
     */
    @GET("api/Picture/GetTop")
    Observable<ResponseDataBody<PicInfoModel>> getPictureTop();

    //人脸
    @POST("api/Face/FaceCartoonPic")
    Observable<ResponseDataBody<CartoonInfoModel>> FaceCartoonPic(@Body RequestBody body);

    /**
     * Same body style and CartoonInfoModel reply as FaceCartoonPic.
     */
    @POST("api/Face/ChangeAgePic")
    Observable<ResponseDataBody<CartoonInfoModel>> ChangeAgePic(@Body RequestBody body);

    @POST("api/Face/SwapGenderPic")
    Observable<ResponseDataBody<CartoonInfoModel>> SwapGenderPic(@Body RequestBody body);

    /**
     * AuthService.getAuth blocks on this call and stores the returned String.
     */
    @GET("api/Face/GetAccessToken")
    Observable<ResponseDataBody<String>> getFaceAccessToken();

    //用户
    @POST("api/TokenAuth/SendSms")
    Observable<ResponseDataBody<String>> sendSms(@Query("phoneNumber") String phoneNumber);

    /**
     * All three authenticate calls reply with a Token in the data.
     */
    @POST("api/TokenAuth/AuthenticateByPhoneCaptcha")
    Observable<ResponseDataBody<Token>> authenticateByPhoneCaptcha(@Body RequestBody body);

    @POST("api/TokenAuth/AuthenticateByQQ")
    Observable<ResponseDataBody<Token>> AuthenticateByQQ(@Body RequestBody body);

    @POST("api/TokenAuth/AuthenticateByWechat")
    Observable<ResponseDataBody<Token>> AuthenticateByWechat(@Body RequestBody body);

    /**
     * A BAD_TOKEN code in this reply, as in any reply passed through DefaultTransformer, starts
     * the forced logout.
     */
    @GET("api/Session/GetCurrentLoginInformations")
    Observable<ResponseDataBody<UserModel>> GetCurrentLoginInformations();

    @POST("api/User/UpdateHeadLogo")
    Observable<ResponseDataBody<String>> UpdateHeadLogo(@Body RequestBody body);

    /**
     * The only PUT in this interface.
     */
    @PUT("api/User/Update")
    Observable<ResponseDataBody<String>> update(@Body RequestBody body);

    /**
     * The data is a boxed Boolean; Gson leaves it null when the reply has none, so unboxing it
     * directly would throw.
     */
    @GET("api/User/IsVip")
    Observable<ResponseDataBody<Boolean>> isVip();

    @POST("api/Advise/Create")
    Observable<ResponseDataBody<SuggestInfoModel>> createAdvise(@Body RequestBody body);

    /**
     * The order of the parameters does not matter to Retrofit; the file is the body and type goes
     * in the query.
     */
    @POST("api/File/Upload")
    Observable<ResponseDataBody<String>> uploadFile(@Body RequestBody file, @Query("type") String type);

    @GET("api/Version/UpdateAndroid")
    Observable<ResponseDataBody<UpdataModel>> updateAndroid();
}
