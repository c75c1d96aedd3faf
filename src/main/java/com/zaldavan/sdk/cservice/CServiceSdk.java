/*
 * Static entry point for the help screens: a questions screen opened through LoadingActivity and
 * an FAQ screen, plus custom feedback, picture upload and new-reply checks. initSdk checks its
 * arguments, then init stores the product id and context in GlobalData and chains two requests,
 * the product UI config and then the FAQ type list. initSuccessed is set only when both succeed,
 * and commonEnter refuses to open screens until then. Results from init, custom feedback and
 * picture upload are re-posted to the main thread through ThreadHelper before the caller's
 * callback sees them.
 */
package com.zaldavan.sdk.cservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aly.sdk.ALYAnalysis;
import com.zaldavan.sdk.cservice.activity.FaqActivity;
import com.zaldavan.sdk.cservice.activity.LoadingActivity;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.base.utils.CpLog;
import com.zaldavan.sdk.cservice.base.utils.LogUtils;
import com.zaldavan.sdk.cservice.base.utils.ThreadHelper;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;
import com.zaldavan.sdk.cservice.data.Picture;
import com.zaldavan.sdk.cservice.data.ProductUIConfigEntity;
import com.zaldavan.sdk.cservice.listener.CSSExistNewReplyCallback;
import com.zaldavan.sdk.cservice.userdata.AASHelper;
import com.zaldavan.sdk.cservice.userdata.AlyTokenHelper;
import com.zaldavan.sdk.cservice.userdata.GlobalData;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常见问题 & 反馈入口
 */
public class CServiceSdk {

    /**
     * Compared by ordinal in commonEnter to choose which activity to open.
     */
    private enum EnterType {QUEST, FAQLIST}

    /**
     * Static and process-wide, and set true only in the FAQ type list success callback. A failed
     * init leaves it false so initSdk can be tried again, while any call after success returns at
     * once in init.
     */
    private static boolean initSuccessed = false;
    /**
     * 初始化 SDK
     *
     * @param context 上下
     * @param cpId    游戏产品唯一标示
     */
    public static void initSdk(final Context context, final String cpId, final InitCallback initCallback) {

        // A null context or an empty cpId only logs an error. initCallback is not called in these
        // cases, so a caller waiting on it gets no reply.
        if (context == null) {
            CpLog.e("context is null, can't init CServiceSdk.");
            return;
        }

        if (TextUtils.isEmpty(cpId)) {
            CpLog.e("productId is null, can't init CServiceSdk.");
            return;
        }

        init(context, cpId, initCallback);

    }


    public static void setNewReplayCallback(CSSExistNewReplyCallback callback) {
        if (callback == null) {
            CpLog.w("CSSExistNewReplyCallback should not be s null");
            return;
        }

        // The new-reply query needs the analysis user id. An empty id skips the request, and the
        // callback is never invoked.
        if (TextUtils.isEmpty(ALYAnalysis.getUserId())) {
            CpLog.w("please  call setNewReplayCallback after initializating analysis sdk");

            return;
        }
        BusinessRequest.getExistNewReply(callback);
    }

    /**
     * 进入问题界面
     *
     * @param context   上下
     */
    public static void showQuestion(Context context) {
        commonEnter(context, EnterType.QUEST);
    }


    /**
     * Opens the FAQ screen, not a feedback form; see commonEnter.
     */
    public static void feedback(Context context) {
        commonEnter(context, EnterType.FAQLIST);
    }

    /**
     * 统一入口
     *
     * @param context   上下文
     * @param enterType 入口类型
     */
    private static void commonEnter(Context context, EnterType enterType) {
        // Screens open only after init has completed both config requests. Otherwise only an error
        // is logged.
        if (!initSuccessed) {
            CpLog.e("No initialized ");
            return;
        }
        // Parameters are refreshed on every entry. If GlobalData still lacks the necessary ones,
        // the screen silently does not open.
        AlyTokenHelper.freshPramaters();
        if (!GlobalData.isNecessaryParamtersAvailable()){
            return;
        }

        // A context is cached only when none is stored yet. A null argument then falls back to the
        // cached one, and if both are null nothing opens.
        if (GlobalData.getContext() == null) {
            GlobalData.cacheContext(context);
        }

        if (context == null) {
            context = GlobalData.getContext();
        }
        if (context == null) {
            return;
        }
        GlobalData.setConfig(context);
        Intent intent = null;
        // With only two enum values, one branch always matches, so intent is non-null below. The
        // FAQ screen also gets act_from set to act_from_none.
        if (enterType.ordinal() == EnterType.QUEST.ordinal()) { // 问题列表页
            intent = new Intent(context, LoadingActivity.class);
        } else if (enterType.ordinal() == EnterType.FAQLIST.ordinal()) { // 常见问题
            intent = new Intent(context, FaqActivity.class);
            intent.putExtra("act_from", "act_from_none") ;
        }
        // NEW_TASK allows starting the activity from a context that may be an application context
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * No argument checks happen here; everything goes straight to BusinessRequest.feedBackCustom.
     * Both outcomes are re-posted to the main thread, where a null callback is skipped.
     */
    public static void customFeedback(final Context context, int priority, String subject, String body, final String email, final String uid, final String fileName, List<String> ids, List<String> suffixes, final RequestCallback<String> callback) {
        BusinessRequest.feedBackCustom(context, priority, subject, body, email, uid, fileName, ids, suffixes, new RequestCallback<String>() {
            @Override
            public void onFail(final String msg, final int code) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFail(msg, code);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String o) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }
                });
            }
        });

    }

    public static void uploadPics(List<String> bases, final RequestCallback<List<String>> callback) {
        // A null or empty list only logs an error and returns without calling the callback.
        if (bases == null || bases.size() == 0) {
            CpLog.e("图片资源为空");
            return;
        }

        BusinessRequest.uploadPics(bases, new RequestCallback<Map<String, List<Picture>>>() {
            @Override
            public void onFail(final String msg, final int code) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFail(msg, code);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Map<String, List<Picture>> result) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The list stored under Constants.JSON_PICNAME is reduced to picture
                            // names in the same order. For example, two Picture entries yield a
                            // two-element name list. This conversion happens only when a callback
                            // exists.
                            List<Picture> picList = result.get(Constants.JSON_PICNAME);
                            List<String> picNames = new ArrayList<>();
                            for (Picture picture : picList) {
                                picNames.add(picture.getPicName());
                            }
                            callback.onSuccess(picNames);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化函数
     */
    private static void init(final Context context, String cpId, final InitCallback initCallback) {

        // A second call after success does nothing and fires no callback.
        if (initSuccessed) {
            return;
        }

        // The product id and context are stored before the library check, so they stay set even
        // when init then fails.
        GlobalData.setProductId(cpId);
        // 全局context缓存到最开始
        GlobalData.cacheContext(context);
        // The picture library gets its context from this provider, which returns the context
        // passed to init.
        PictureAppMaster.getInstance().setApp(new IApp() {
            @Override
            public Context getAppContext() {
                return context;
            }
        });

        try {
            // 依赖 AlyAnalysis SDK
            if (!AlyTokenHelper.isExistAlyLib()) {
                CpLog.e("missed alynasis SDK, can't init CServiceSdk.");
                notifyInitCallback(initCallback, false, "missed alynasis SDK, can't init CServiceSdk.");
                return;
            }

            // 刷新 AAS 的 ggid
            if (AASHelper.isExistAASLib()) {
                AASHelper.freshGgid();
            }
            AlyTokenHelper.freshPramaters();
            BusinessRequest.getProductUIConfig(new RequestCallback<ProductUIConfigEntity>() {
                @Override
                public void onFail(final String msg, final int code) {
                    notifyInitCallback(initCallback, false, "failed to init CServiceSdk error msg: " + msg + " code : " + code);
                }

                @Override
                public void onSuccess(ProductUIConfigEntity o) {
                    LogUtils.i("onSuccess in getProductUIConfig" + o);

                    // The defaults differ by case. No config at all gives colour #3291F8, submit
                    // model WEAK and delay 2. A config with an empty colour or a null model gets
                    // #3291F8 or NORMAL, and keeps its own showDelayTime.
                    if (o == null) {// 无配置时使用默认值
                        GlobalData.setUiColor("#3291F8");
                        GlobalData.setSubmitModel(SubmitEntryModelEnum.WEAK);
                    } else {
                        GlobalData.setUiColor(!TextUtils.isEmpty(o.color) ? o.color : "#3291F8");
                        GlobalData.setSubmitModel(o.modelEnum == null ? SubmitEntryModelEnum.NORMAL : o.modelEnum);
                    }
                    if (o == null) {
                        GlobalData.setShowDelayTime(2);
                    }else {
                        GlobalData.setShowDelayTime(o.showDelayTime);
                    }
                    // FAQ types are fetched only after the UI config succeeded. A failure here
                    // leaves initSuccessed false.
                    BusinessRequest.getFaqTypeList(new RequestCallback<List<FaqTypeItem>>() {
                        @Override
                        public void onFail(String msg, int code) {
                            // Error code 20110 is reported with its own message; any other code
                            // reports msg and code.
                            if (code == 20110) {
                                notifyInitCallback(initCallback, false, "can't get online config for your product ");
                            } else {
                                notifyInitCallback(initCallback, false, "failed to init CServiceSdk error msg: " + msg + " code : " + code);
                            }
                        }

                        @Override
                        public void onSuccess(List<FaqTypeItem> typeItems) {
                            // The flag is set before the types are stored and the callback is
                            // posted, so commonEnter works as soon as this runs.
                            initSuccessed = true;
                            GlobalData.setTypeItems(typeItems);
                            notifyInitCallback(initCallback, true, "");
                        }
                    });
                }

            });

        } catch (Exception e) {
            // Exceptions thrown inside this try block are reported as an init failure carrying the
            // exception message.
            notifyInitCallback(initCallback, false, "failed to init CServiceSdk, exception: " + e.getMessage());
        }
    }

    /**
     * 初始化后收到的回调
     *
     * @param initSuccess 是否成功
     * @param logMsg      失败信息
     */
    private static void notifyInitCallback(final InitCallback initCallback, final boolean initSuccess, final String logMsg) {
        // With a null callback the result is dropped. Otherwise exactly one of onInitSuccess or
        // onInitFailed is called, on the main thread.
        if (initCallback == null) {
            return;
        }
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                if (initSuccess) {
                    initCallback.onInitSuccess();
                } else {
                    initCallback.onInitFailed(logMsg);
                }
            }
        });

    }

    public static void addExtraMsg(Map map) {
        // Null or empty maps are ignored, so any earlier extra info in GlobalData is left
        // unchanged.
        if (map == null || map.size() <= 0) {
            return;
        }
        GlobalData.setCpInfo(map);
    }

}
