/*
 * Adapts BDGameSDK to the DDSdk contract, covering init, login, account switching, payment,
 * logout, exit and activity lifecycle forwarding. ddInit must run first: it stores
 * mChannelInitCallback, which the account-switch listener later reports through, and it reads
 * appid, appkey, debug flag and orientation via getConfigReader. ddLogin stores the login callback
 * that both the login response and the session-expiry listener use, and ddPay stores the pay
 * callback read when the payment response arrives. In every flow, BDGameSDK's integer result codes
 * are mapped onto calls of the matching core callback.
 */
package com.wellaza.sdk.duokucommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.wellaza.sdk.core.DDSDKCore;
import com.wellaza.sdk.core.callback.SDKInternalCallBack;
import com.wellaza.sdk.core.config.ConfigReader;
import com.wellaza.sdk.core.openApi.DDSdk;
import com.wellaza.sdk.core.openApi.SDKInterface;
import com.wellaza.sdk.core.openApi.UserInfo;
import com.wellaza.sdk.core.param.OrderParams;
import com.wellaza.sdk.core.param.Param;
import com.wellaza.sdk.core.util.LogUtil;
import com.wellaza.sdk.core.util.ThreadUtils;
import com.wellaza.sdk.duokucommon.params.LoginParam;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DDProxy extends DDSdk {
    private static String TAG = DDProxy.class.getSimpleName();
    private static String CHANNEL_NAME = "baidu";
    private static int CHANNEL_ID = 11;
    private static String CHANNEL_VERSION = "1.0.0";

    private SDKInterface.InitCallBack mChannelInitCallback;//渠道初始化的回调
    private SDKInternalCallBack.LoginCallBack mLoginCallBack;//回调到点点的登录监听器
    private SDKInterface.PayCallBack mPayCallBack;//渠道支付限死通过此回调函数回调到点点SDK

    /**
     * Filled on the UI thread in ddInit from the init config; channelAppId must be decimal text
     * because it goes through Integer.valueOf.
     */
    private String channelAppKey = null;
    private String channelAppId = null;
    private boolean isDebug = false;

    /**
     * Reset to empty at the start of each ddPay and filled only when the pay JSON carries a
     * notifyUrl key.
     */
    private String debugNotifyUrl = "";
    /**
     * Holds the order from the latest ddPay call.
     */
    private OrderParams mOrderParams = null;

    /**
     * 可以模仿 DDSdk 中的定义  在这里初始化渠道所特有的一些常量信息
     * 该信息只用于本对象
     */
    @Override
    public int getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getVersion() {
        return CHANNEL_VERSION;
    }

    @Override
    public String ddGetChannelName() {
        return CHANNEL_NAME;
    }

    /////// 子SDK特有属性 ///////
    /**
     * 是否实现了登录
     */
    @Override
    public boolean hasLogin() {
        return true;
    }

    /**
     * 是否调用login接口进行登录
     */
    @Override
    public boolean channelHasExistView() {
        return true;
    }

    @Override
    public void ddSubmitUserInfo(UserInfoType userInfoType, UserInfo userInfo, SDKInterface.CompleteCallBack completeCallBack) {
        // The zone id counts only when positive; a zero or negative id falls back to requiring a
        // non-empty zone name, and with neither the method throws before the callback runs.
        String serverIdstr = null;
        if (userInfo.getZoneId() > 0) {
            serverIdstr = "" + userInfo.getZoneId();
        }
        if (TextUtils.isEmpty(serverIdstr)) {
            if (TextUtils.isEmpty(userInfo.getZoneName())) {
                //抛异常
                throw new RuntimeException("submituserinfo serverid and server name are null,check userInfo");
            } else {
                userInfo.getZoneName();
            }
        }
        // Completion is reported synchronously; nothing is sent to BDGameSDK here.
        completeCallBack.onComplete();
    }

    /**
     * 子SDK初始化
     *
     * @param initCallBack
     */
    @Override
    protected void ddInit(SDKInterface.InitCallBack initCallBack) {
        LogUtil.d(TAG, "PROXY DDInit");

        Context context = DDSDKCore.getInstance().getContext();
        // initApplication is called only when the core context is an Application; with any other
        // context this step is skipped and only the init below runs.
        if (context instanceof Application) {
            Log.e(TAG, "CONTEXT INSTANCEOF APPLICATION");
            BDGameSDK.initApplication((Application) context);
        }

        mChannelInitCallback = initCallBack;
        // The activity lookup and BDGameSDK.init run on the UI thread; a null activity fails init
        // without reading any config.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = DDSDKCore.getInstance().getActivity();
                if (activity == null) {
                    mChannelInitCallback.initFailed("初始化失败");
                } else {
                    // Each of the four keys must be present because every get result is
                    // dereferenced directly; duokuConfigReader stores them all as string Params.
                    HashMap<String, Param> initParam = getConfigReader().getInitConfig();
                    channelAppId = initParam.get(duokuConfigReader.CHANNEL_ID).getStringValue();
                    channelAppKey = initParam.get(duokuConfigReader.CHANNEL_KEY).getStringValue();
                    isDebug = initParam.get(duokuConfigReader.IS_DEBUG).getBooleanValue();
                    int orientation = initParam.get(duokuConfigReader.ORIENTATION).getIntValue();

                    // Integer.valueOf throws NumberFormatException if the appid is not decimal
                    // text, which aborts init before either callback is called.
                    BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
                    // 游戏appId
                    mBDGameSDKSetting.setAppID(Integer.valueOf(channelAppId));
                    //百度appKey
                    mBDGameSDKSetting.setAppKey(channelAppKey);
                    //调试或正式环境
                    mBDGameSDKSetting.setDomain(isDebug ? BDGameSDKSetting.Domain.DEBUG : BDGameSDKSetting.Domain.RELEASE);
                    //设定游戏启动横竖屏
                    boolean portrait = orientation != 0;
                    // Orientation 0 selects landscape; any other value, such as 1 or -1, selects
                    // portrait.
                    mBDGameSDKSetting.setOrientation(portrait ? BDGameSDKSetting.Orientation.PORTRAIT : BDGameSDKSetting.Orientation.LANDSCAPE);
                    BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {
                        @Override
                        public void onResponse(int resultCode, String resultDesc, Void extraData) {
                            // Only result code 0 counts as success; every other code goes to
                            // initFailed with the SDK's description.
                            switch (resultCode) {
                                case 0:
                                    LogUtil.e(TAG, "INIT_SUCCESS");
                                    mChannelInitCallback.initSucceed(resultDesc);
                                    break;
                                default:
                                    LogUtil.e(TAG, "INIT_FAIL");
                                    mChannelInitCallback.initFailed(resultDesc);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Registered in ddLogin for account switches from the floating window, and it reports through
     * mChannelInitCallback, so ddInit must already have stored that callback. Code 0 reads the new
     * uid and token back from BDGameSDK, while -20 and -21 report failure with empty ids; any
     * other code is ignored.
     */
    IResponse<Void> changeAccountListener = new IResponse<Void>() {

        @Override
        public void onResponse(int resultCode, String resultDesc, Void extraData) {
            switch (resultCode) {
                case 0:
                    LoginParam loginParam = new LoginParam();
                    String loginUid = BDGameSDK.getLoginUid();
                    String loginAccessToken = BDGameSDK.getLoginAccessToken();
                    loginParam.setBasicParams(loginUid, loginAccessToken);
                    mChannelInitCallback.switchAccount(true, loginUid, loginAccessToken, "切换账号成功");
                    break;
                case -20:
                    mChannelInitCallback.switchAccount(false, "", "", "用户取消");
                    break;
                case -21:
                    mChannelInitCallback.switchAccount(false, "", "", "切换账号失败");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 会话过期监听器的设置
     */
    private void setSessionInvalidListener() {
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 is reported, as a login failure, and only once ddLogin has stored a
                // login callback.
                if (resultCode == 0 && mLoginCallBack != null) {
                    mLoginCallBack.failed(resultDesc);
                }
            }
        });
    }

    /**
     * 子SDK登录
     *
     * @param loginCallBack
     */
    @Override
    protected void ddLogin(SDKInternalCallBack.LoginCallBack loginCallBack) {
        // The callback is stored before any listener is registered because the session listener
        // and the login response both read this field; a later ddLogin replaces it.
        mLoginCallBack = loginCallBack;
        BDGameSDK.setSuspendWindowChangeAccountListener(DDSDKCore.getInstance().getActivity(), changeAccountListener);
        setSessionInvalidListener();
        BDGameSDK.getAnnouncementInfo(DDSDKCore.getInstance().getActivity());

        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Code -20 means cancelled and 0 means success; on success the uid and access
                // token are read back from BDGameSDK rather than from the response, and any other
                // code is a plain failure.
                switch (resultCode) {
                    case -20:
                        mLoginCallBack.cancelled();
                        break;
                    case 0:
                        LoginParam loginParam = new LoginParam();
                        //从SDK内部拿到UID和TOKEN并封装
                        String uid = BDGameSDK.getLoginUid();
                        String loginAccessToken = BDGameSDK.getLoginAccessToken();
                        loginParam.setBasicParams(uid, loginAccessToken);
                        mLoginCallBack.succeed(loginParam, "登录成功");
                        break;

                    default:
                        mLoginCallBack.failed("登录失败");
                        break;
                }
            }
        });
    }

    @Override
    public ConfigReader getConfigReader() {
        // Prefers the core's reader; when that is null, a new duokuConfigReader is built on every
        // call and is not stored back.
        ConfigReader mConfigReader = DDSDKCore.getInstance().mConfigReader;
        if (mConfigReader == null) {
            mConfigReader = new duokuConfigReader(DDSDKCore.getInstance().getContext());
        }
        return mConfigReader;
    }

    /**
     * 子SDK支付
     *
     * @param orderParams
     * @param payCallBack
     */
    @Override
    protected void ddPay(final OrderParams orderParams, String jsonInfoData, SDKInterface.PayCallBack payCallBack) {

        // The pay handler reads these fields when the SDK responds, so a later ddPay replaces the
        // callback it reports to.
        mPayCallBack = payCallBack;
        mOrderParams = orderParams;
        //根据可选字段确定 notifyUrl
        debugNotifyUrl = "";
        if (jsonInfoData != null) {
            try {
                // The substring check only gates parsing; if the text is not valid JSON or
                // notifyUrl cannot be read as a string, the exception is printed and the URL stays
                // empty. For example, {"notifyUrl":"x"} yields x.
                if (jsonInfoData.contains("notifyUrl")) {
                    debugNotifyUrl = new JSONObject(jsonInfoData).getString("notifyUrl");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //百度收银台参数组装
        PayOrderInfo payOrderInfo = buildOrderInfo(orderParams);
        if (payOrderInfo != null) {
            // An empty notify URL is passed to pay as null rather than as an empty string.
            LogUtil.e(TAG, "debugNotifyUrl:" + (TextUtils.isEmpty(debugNotifyUrl) ? "null" : debugNotifyUrl));
            //将订单信息及其他参数传给SDK
            BDGameSDK.pay(DDSDKCore.getInstance().getActivity(), payOrderInfo,
                    (TextUtils.isEmpty(debugNotifyUrl) ? null : debugNotifyUrl),/*游戏订单号对应的回调地址*/
                    new IResponse<PayOrderInfo>() {
                        @Override
                        public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                            String str = null;
                            // Codes map onto the pay callback: -30 cancelled, 0 succeeded with
                            // this order's id, -31 failed, and any other code is reported as
                            // ordered with an unknown result. The callback is read from the field
                            // at response time.
                            switch (resultCode) {
                                case -30:
                                    str = "取消支付";
                                    mPayCallBack.cancelled(str);
                                    break;
                                case 0:
                                    str = "支付成功:" + resultDesc;
                                    mPayCallBack.succeed(orderParams.getOrderId(), str);
                                    break;
                                case -31:
                                    str = "支付失败：" + resultDesc;
                                    mPayCallBack.failed(str);
                                    break;
                                default:
                                    str = "订单已经提交，支付结果未知";
                                    mPayCallBack.ordered(str);
                                    break;
                            }
                        }
                    });
        } else {
            mPayCallBack.failed("支付参数缺失");
        }

    }

    //构建百度订单参数
    private PayOrderInfo buildOrderInfo(OrderParams orderParams) {
        String orderId = orderParams.getOrderId();//订单号 全局唯一
        String productName = orderParams.getProductName();//商品名称
        String price = orderParams.getPrice();//订单价格
        // The ratio is fixed at 1 for every order.
        int ratio = 1;//兑换比例
        String gameExtra = orderParams.getGameExtra();//开发者自定义字段

        // An empty or null price becomes "0" before parsing.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(orderId);
        payOrderInfo.setProductName(productName);
        // The price text is read as whole cents, so "600" becomes 600 cents; text with a decimal
        // point or letters makes Long.parseLong throw NumberFormatException out of ddPay.
        payOrderInfo.setTotalPriceCent(Long.parseLong(price));
        payOrderInfo.setRatio(ratio);
        payOrderInfo.setExtInfo(gameExtra);
        String uid = null;
        try {
            // The cp uid comes from the UID key of the session extra JSON; if that text cannot be
            // parsed or lacks UID, the exception is printed and uid stays null.
            uid = new JSONObject(DDSDKCore.getInstance().getUserSession().getExtra()).getString("UID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a uid the order is still returned, just with no cp uid set and a log line
        // instead.
        if (!TextUtils.isEmpty(uid)) {
            payOrderInfo.setCpUid(uid);
        } else {
            LogUtil.e(TAG, "uid:" + uid);
        }
        return payOrderInfo;
    }

    /**
     * 子SDK支付额外参数
     */
    @Override
    protected HashMap<String, String> ddPayExtr() {
        // Returns null rather than an empty map, so no extra pay parameters are supplied.
        return null;
    }

    /**
     * 登录成功后的操作
     * 如果需要调用其他接口  请在子SDK中重写该方法并调用登录成功后的操作
     */
    @Override
    protected void ddDoAfterLogin() {
        // A NullPointerException from showing the float view is printed and swallowed, so it does
        // not propagate to the caller.
        try {
            BDGameSDK.showFloatView(DDSDKCore.getInstance().getActivity());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 子SDK注销
     */
    @Override
    protected void ddLogOut(SDKInterface.LogoutCallBack logoutCallback) {
        BDGameSDK.logout();
        // Success is reported as soon as BDGameSDK.logout returns, without waiting for any SDK
        // result.
        logoutCallback.succeed();
    }

    /**
     * 子SDK退出
     */
    @Override
    protected void ddExit(final SDKInterface.ExitCallBack exitCallBack) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // exitCallBack.onChannelHasExitView is called only from the SDK's onGameExit,
                // never directly from ddExit.
                BDGameSDK.gameExit(DDSDKCore.getInstance().getActivity(), new OnGameExitListener() {
                    @Override
                    public void onGameExit() {
                        exitCallBack.onChannelHasExitView();
                    }
                });
            }
        });


    }

    /**
     * 子SDK查询是否存在XX功能
     */
    @Override
    protected void ddInitSupportMethods() {

    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void onResume(Activity activity, SDKInterface.CompleteCallBack completeCallBack) {
        // BDGameSDK is told about the resume before the base class handling runs.
        BDGameSDK.onResume(activity);
        super.onResume(activity, completeCallBack);
    }

    @Override
    public void onPause(Activity activity, SDKInterface.CompleteCallBack completeCallBack) {
        // BDGameSDK is told about the pause before the base class handling runs.
        BDGameSDK.onPause(activity);
        super.onPause(activity, completeCallBack);
    }

    @Override
    public void onDestroy(Activity activity, SDKInterface.CompleteCallBack destroyCallBack) {
        super.onDestroy(activity, destroyCallBack);
    }

    @Override
    public void onBackPressed(SDKInterface.ExitCallBack exitCallBack) {
        super.onBackPressed(exitCallBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, SDKInterface.CompleteCallBack completeCallBack) {
        super.onActivityResult(requestCode, resultCode, data, completeCallBack);
    }
}
