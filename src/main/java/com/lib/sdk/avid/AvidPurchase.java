/*
 * Drives Google Play in-app and subscription purchases for the game. onCreate starts Google
 * sign-in, and a successful 9001 result runs StartUp, which builds and connects the BillingClient;
 * stateListener then runs whatever m_CallBack is waiting. startPurchase saves the order to the
 * "Purchase" preferences, and checkPurchase settles leftover purchases before querySkuDetails and
 * skuResLtr launch the billing flow. purchasesUpdatedListener hands results to
 * handleConsumePurchase or handleSubsPurchase, which pass the token to ReTryCheckData and
 * httpsGetCheck for server verification. The order fields, the preferences and the isChecked,
 * isGoogleBack and isReturn flags are shared across these asynchronous callbacks.
 */
package com.lib.sdk.avid;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aly.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.aly.sdk.ALYAnalysis;
import com.aly.zflog.ZFLogReport;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ps.sdk.request.HttpCallback;
import com.ps.sdk.request.HttpRequest;
import com.pelvotia.lib.PurchaseSDK;
import com.pelvotia.lib.SDKCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PurchaseSDK, whose getGameActivity, getOtherInfo, setSyncParam and notify methods this
 * class uses to report every outcome. A purchase ends through setSyncParam keys such as
 * PayErrorCode, CancelOrderId and DoneOrdId, followed by notifyPurchaseCancel or
 * notifyPurchaseFinish.
 */
public class AvidPurchase extends PurchaseSDK {
    /**
     * Built once in StartUp. Every method that queries, consumes or launches a flow dereferences
     * it, so all of them need StartUp to have run after sign-in.
     */
    private BillingClient m_BillingClient;
    /**
     * One-shot continuation. startPurchase sets it to checkPurchase when setup has not finished,
     * and checkPurchase sets it to querySkuDetails. stateListener runs it on a successful setup,
     * and queryPurchaseINAPP runs it after leftover purchases are handled and then clears it.
     */
    private OnBillingSetupFinishedCallBack m_CallBack;
    private GoogleSignInClient mSignInClient;
    /**
     * Gates the Toast helper and the verbose purchase logs; while it is false, Toast returns at
     * once.
     */
    private boolean debug = false;
    private String Tag = "AvidPurchase";

    /**
     * Read in queryPurchases from the "setting" preferences and sent as alyPlayerId with each
     * purchase report.
     */
    private String GGID = "";

    /**
     * Order context for the purchase in progress. startPurchase fills these from getOtherInfo, and
     * after a restart queryPurchaseINAPP refills the empty ones from the "Purchase" preferences.
     */
    private String userId = "";
    private String serverId = "";
    private String serverName = "";

    private String packageName = "com.melvirio.android";
    private String productId = "";
    private String callUrl = "";
    /**
     * Game order id, sent as CancelOrderId on cancel and as customorderid in the verification URL.
     */
    private String ordId = "";
    /**
     * Google order id of the last PURCHASED update. httpsGetCheck reports it as DoneOrdId and as
     * the AppsFlyer order and receipt id.
     */
    private String GoogleOrdId="";

    private boolean isPurchaseStart = false;
    private boolean isPurchaseEnd = false;


    private boolean isConnect = false;
    /**
     * Chooses acknowledge instead of consume in purchasesUpdatedListener; set per purchase from
     * the product type.
     */
    private boolean isSUBS = false;
    /**
     * True only between a successful billing setup and a disconnect, or until startPurchase finds
     * the client not ready; startPurchase branches on it.
     */
    private boolean isInit = false;
    /**
     * Makes StartUp build the BillingClient only once; later calls only reconnect it.
     */
    private boolean isStartUp = false;

    /**
     * Verification attempt counter shared by the ReTryCheckData timers; timer2 stops once it
     * passes 5.
     */
    private int tryCount = 0;
    /**
     * INAPP or SUBS, chosen per purchase in startPurchase. Both queryPurchaseINAPP and
     * querySkuDetails query with it.
     */
    private String productType = BillingClient.SkuType.INAPP;
    private Handler toastHandler = null;
    /**
     * Set when a consume response arrives, which stops the 10-second consume retry timer started
     * in purchasesUpdatedListener.
     */
    private boolean isGoogleBack=false;
    /**
     * Number of ticks of that retry timer; the timer gives up after 30.
     */
    private int countD=0;

    /**
     * True once the server confirms the order, through ret 1 or a body containing "complete".
     * httpsGetCheck then skips further requests and timer2 finishes the purchase.
     * handleConsumePurchase resets it for each new token.
     */
    private boolean isChecked=false;

    private boolean isCanBilling=true;
    private boolean isPaySupport=true;
    private boolean isPayReady=true;
    /**
     * False while a purchase is in flight, from startPurchase until a notify helper or
     * launchBillingFlow sets it back. isValidHits uses it to block repeated taps.
     */
    private boolean isReturn=true;

    /**
     * The "Purchase" preferences, assigned in queryPurchases and startPurchase. The listeners and
     * httpsGetCheck write through it, so they rely on one of those having run first.
     */
    private SharedPreferences setting;

    /**
     * Last purchase seen in onPurchasesUpdated. The consume retry timer reads this field, so a
     * later update replaces the purchase being retried.
     */
    private Purchase purchaseD;

    /**
     * Debug-only feedback. The toast is posted centered on the main looper because callers may run
     * on billing or timer threads; the text is also logged and copied to the clipboard.
     */
    private void Toast(final String log) {
        if (!debug)
            return;
        toastHandler = new Handler(Looper.getMainLooper());
        toastHandler.post(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getGameActivity(), log, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        Log.d(Tag, log);
        ClipboardManager clipboard = (ClipboardManager) getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", log);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Single-method continuation stored in m_CallBack to resume a purchase step once an
     * asynchronous billing call completes.
     */
    public static interface OnBillingSetupFinishedCallBack {
        public void onCallBack();
    }

    /**
     * The list is '#'-separated product ids, handled by querySku; the prices arrive later through
     * skuAllLtr.
     */
    @Override
    public void requestLocalPrice(String strGoogleProductList) {
        querySku(strGoogleProductList);
    }

    /**
     * Ends a purchase as cancelled. Setting isReturn reopens isValidHits, the current ordId is
     * reported as CancelOrderId, and the cancel is notified.
     */
    private void NotifyCancelOrderId(boolean isError) {
        isReturn = true;
        Log.e(Tag, "---CancelOrderId " + ordId);
        setSyncParam("CancelOrderId", ordId);
        notifyPurchaseCancel();
    }

    /**
     * Reports errCode as PayErrorCode and notifies a cancel. Callers that pair it with
     * NotifyCancelOrderId set the error code before the order id.
     */
    private void NotifyPayError(String errCode) {
        isReturn = true;
        setSyncParam("PayErrorCode", errCode);
        notifyPurchaseCancel();
    }

    // 处理登录的回掉
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask, int requestCode, int resultCode) {
        // getResult throws ApiException when sign-in failed. Success goes straight to StartUp, so
        // billing is only set up after a Google sign-in.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.d(Tag, "GooglePlayAPI, handleSignInResult, Sign_OK");
            Toast("GoogleSignInAccount Go StartUp ");
            StartUp();
        } catch (ApiException e) {
            Log.e(Tag, "GooglePlay , handleSignInResult, e =" + e);

            // The ApiException status code becomes PayErrorCode as a string; for example, status 7
            // gives "7".
            if (e.getStatusCode() == 5  ) {
                NotifyPayError("5");
            }else{
                NotifyPayError(String.valueOf(e.getStatusCode()));
            }
            // CancelOrderId is written as "0" and then overwritten with ordId by
            // NotifyCancelOrderId, so ordId is the final value.
            setSyncParam("CancelOrderId", "0");
            NotifyCancelOrderId(true);
        }
    }

    /**
     * 9001 is the request code onCreate used for the sign-in intent; results with other codes only
     * reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
        super.onActivityResult(requestCode, resultCode, data, act);
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task, requestCode, resultCode);

        }
    }

    /**
     * Uses the default sign-in options. The client is kept in mSignInClient, and the intent is
     * started from getGameActivity rather than from act.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Activity act) {
        super.onCreate(savedInstanceState, act);
        // 先登录Google，结果(9001)回来后才StartUp
        mSignInClient = GoogleSignIn.getClient(act, GoogleSignInOptions.DEFAULT_SIGN_IN);
        getGameActivity().startActivityForResult(mSignInClient.getSignInIntent(), 9001);
    }


    /**
     * Loads both preference files and records readiness in isPayReady, then queries unfinished
     * purchases of the current productType only: INAPP, unless startPurchase chose SUBS.
     */
    public void queryPurchases() {
        setting = getGameActivity().getSharedPreferences("Purchase", Context.MODE_PRIVATE);
        SharedPreferences settingGG = getGameActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        GGID = settingGG.getString("GGID", "");

        // Readiness is only recorded here; the query below runs either way.
        if (m_BillingClient.isReady()) {
            isPayReady=true;
        } else {
            Log.i(Tag, "2.BillingClient: Start connection...");
            isPayReady=false;
        }

        Log.d(Tag, "queryPurchases: INAPP && SUBS");
        queryPurchaseINAPP();


    }

    /**
     * Recovers from an interrupted purchase before a new one starts. Empty order fields are
     * refilled from the saved preferences, a saved purchase token is re-verified with the server,
     * and unfinished purchases are consumed or reported as pending.
     */
    private void queryPurchaseINAPP() {

        SharedPreferences setting = getGameActivity().getSharedPreferences("Purchase", Context.MODE_PRIVATE);
        if (ordId.equals(""))
            ordId = setting.getString("customorderid","");

        if (productId.equals(""))
            productId = setting.getString("productId","");

        if (serverId.equals(""))
            serverId = setting.getString("serverId", "");

        if (serverName.equals(""))
            serverName = setting.getString("serverName", "");

        if (callUrl.equals(""))
            callUrl = setting.getString("callUrl", "");

        // A non-empty purchaseToken means a purchase was stored but httpsGetCheck never cleared
        // it. Verification therefore restarts with the saved product, token and order ids.
        String token = setting.getString("purchaseToken", "");
        if (token.length() > 0) {
             String orderId = setting.getString("orderId", "");
             ReTryCheckData(productId, token, ordId,orderId);
        }
        try {

            // The response arrives later on a billing callback. The surrounding try only covers
            // exceptions thrown while dispatching the query, such as a null m_BillingClient.
            m_BillingClient.queryPurchasesAsync(productType, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    int size = list.size();
                    Log.d(Tag, "3.queryPurchases: INAPP count :" + size);

                    // handleConsumePurchase saves PendingOrdId for a PENDING purchase. If Google
                    // now lists no purchases, that purchase is gone, so the marker is cleared and
                    // the order is reported cancelled without running m_CallBack.
                    String c = setting.getString("PendingOrdId", "");
                    if (!c.equals("") && list.size() == 0) {
                        setting.edit().putString("PendingOrdId", "").commit();
                        NotifyCancelOrderId(false);
                        return;
                    }

                    int responseCode = billingResult.getResponseCode();

                    if (responseCode == BillingClient.BillingResponseCode.OK&&list!=null) {

                        for (final Purchase purchase : list) {
                            Log.d(Tag, "purchase INAPP getOrderId =" + purchase.getOrderId());
                            Log.d(Tag, "purchase INAPP PurchaseState =" + purchase.getPurchaseState());
                            // Purchases still PURCHASED were never consumed. They are re-reported
                            // with again=1, which sets them apart from the first report in
                            // onPurchasesUpdated, and then consumed.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                HashMap<String, String> extraMap = new HashMap();
                                extraMap.put("alyPlayerId", GGID);
                                extraMap.put("region", "");
                                extraMap.put("server", serverName);
                                extraMap.put("roleId", userId);
                                extraMap.put("again","1");
                                ZFLogReport.logReportWithServerAndExtraMap(userId, serverName, purchase.getOriginalJson(), purchase.getSignature(), extraMap);
                                handleConsumePurchase(purchase);}
                                else if( purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                Log.d(Tag, "Last Purchase Pending,Need to wait");
                                Toast("Last purchase pending, please wait");
                                setSyncParam("CancelOrderId", "0");

                                NotifyPayError("10");
                               return;
                                }
                                else if( purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                                    Log.d(Tag, "Old Purchase Purchase.PurchaseState.UNSPECIFIED_STATE ");
                                    Toast("Last Purchase UNSPECIFIED");

                                }
                            }

                        // Runs the waiting step, normally querySkuDetails from checkPurchase, only
                        // after the whole list is handled. Clearing it afterwards stops a later
                        // response from repeating it.
                        if(m_CallBack!=null) {
                            m_CallBack.onCallBack();
                            m_CallBack=null;
                        }
                    }else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.e(Tag, "onPurchasesUpdated USER CANCELED");
                        Toast("queryPurchaseINAPP USER CANCELED");
                    } else {
                        Toast("queryPurchaseINAPP Error " + responseCode);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(Tag, "queryPurchaseINAPP Error " + ex.getMessage());
            Toast("queryPurchaseINAPP Error " + ex.getMessage());
            NotifyCancelOrderId(true);
        }

    }

    /**
     * Builds the client once, with purchasesUpdatedListener and pending purchases enabled. After
     * that, repeated calls only reconnect a client that is not ready.
     */
    public void StartUp() {

        if (!isStartUp) {
            m_BillingClient = BillingClient.newBuilder(getGameActivity()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

            isStartUp = true;
        }
        if (!m_BillingClient.isReady()) {
            Log.d(Tag, "BillingClient: Start connection...");
            m_BillingClient.startConnection(stateListener);
        }

    }

    /**
     * Purchase entry point. It takes all order details from getOtherInfo keys and saves them. It
     * then runs checkPurchase now or, before billing setup has finished, reports error "9" and
     * parks checkPurchase in m_CallBack for stateListener.
     */
    @Override
    public void startPurchase() {

        if(debug) {
            Log.d(Tag, "--- StartPurchase ");
        }

        // Taps within 3 s of the last accepted one are ignored while a purchase is still in
        // flight; see isValidHits.
        if(!isValidHits()) {

               return;
            }

        // Marks a purchase in flight until a notify helper or launchBillingFlow resets the flag.
        isReturn = false;

        String OdrId = getOtherInfo("PurchaseParamGameOrderStr");
        String strSId = getOtherInfo("PurchaseParamGameServerId");
        String Price= getOtherInfo("PurchaseParamGameProductPrice") ;

        String strProductId = getOtherInfo("PurchaseParamGameProductId");
        String strProductName = getOtherInfo("PurchaseParamGameProductName");
        String strProductDes = getOtherInfo("PurchaseParamGameProductDes");
        String strProductNum = getOtherInfo("PurchaseParamGameProductNum");

        String strUserLv = getOtherInfo("PurchaseParamGameUserLv");
        String strUserName = getOtherInfo("PurchaseParamGameUserName");
        String strUserId = getOtherInfo("PurchaseParamGameUserId");

        String strSName = getOtherInfo("PurchaseParamGameServerName");
        String strUserViplevel = getOtherInfo("PurchaseParamGameUserVipLv");

        String strProductType = getOtherInfo("PurchaseParamGameProductType");
        productType = BillingClient.SkuType.INAPP;

        // Any value other than exactly "subs", including an empty string, gives INAPP.
        if (strProductType.equals("subs")) {
            isSUBS = true;
            productType = BillingClient.SkuType.SUBS;
        } else {
            isSUBS = false;
            productType = BillingClient.SkuType.INAPP;
        }

        // A saved PendingOrdId leaves the previous order's fields and preferences untouched, so
        // the new request does not overwrite a pending purchase. setting must already be assigned
        // here by an earlier queryPurchases or startPurchase.
        String c = setting.getString("PendingOrdId", "");
        if (c.equals("")) {
            userId = strUserId;
            ordId = OdrId;
            productId = strProductId;
            serverName = strSName;
            serverId = strSId;
            callUrl = getOtherInfo("PurchaseCallbackUrl");

            // Everything later steps need after a restart is committed before billing starts.
            // purchaseToken is cleared so queryPurchaseINAPP does not re-verify an old token.
            // Revenue, currency, quantity and content_id feed the AppsFlyer event in
            // httpsGetCheck.
            setting = getGameActivity().getSharedPreferences("Purchase", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("productId", productId);
            editor.putString("customorderid", ordId);
            editor.putString("purchaseToken", "");
            editor.putString("serverId", serverId);
            editor.putString("serverName", serverName);
            editor.putString("callUrl", callUrl);

            editor.putString("revenue",Price);
            editor.putString("currency","USD");
            editor.putString("quantity",strProductNum);
            editor.putString("content_id",strProductId);
            editor.commit();
        } else {
            Log.d(Tag, "startPurchase PendingOrdId ");
        }


        if (debug) {
            Log.d(Tag, "----------=Purchase OdrId:" + OdrId + "|ProductId:" + strProductId + "|Price:" + Price + "|ProductNum:" + strProductNum + "|UserId:" + strUserId + "|UserName:" + strUserName + "|UserLv:" + strUserLv);
            Log.d(Tag, "----------=Purchase  UserId-" + strUserId + "  UserName-" + strUserName + " ServerId" + strSId + " ProductName" + strProductName);
        }


        // isInit turns true only in stateListener's OK case. In this branch the game is told the
        // order failed with "9", while checkPurchase still runs later if a setup succeeds.
        if (!isInit) {
            setSyncParam("CancelOrderId", ordId);
            NotifyPayError("9");
            Log.d(Tag, "no isInit GoogleSignIn : " + productId + "  productType= " + productType);
            m_CallBack = new OnBillingSetupFinishedCallBack() {
                public void onCallBack(){

                    checkPurchase();
                }
            };

        } else {

            // The client was initialised but is not ready. isInit is cleared so the next
            // startPurchase takes the first branch, and this order is cancelled.
            if(!m_BillingClient.isReady()) {
                isInit=false;
                NotifyCancelOrderId(true);
                return;
            }
            checkPurchase();

        }

        // Requested on every purchase attempt that passes isValidHits; the results are only
        // logged.
        ALYAnalysis.getPayUserLayerData(new PayUserLayerDataListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(Tag,"onSuccess: PayUserLayer :" + s);
            }
            @Override
            public void onFail(String s) {
                Log.i(Tag,"onFail: PayUserLayer :" + s);
            }
        });

    }

    /**
     * Chains two asynchronous steps. queryPurchases settles leftover purchases first, and only its
     * OK response runs the callback set here, which queries details for productId.
     */
    private void checkPurchase(){
        Log.d(Tag, "1.CheckPurchase productId=" + productId + "   ordId = "+ordId);
        m_CallBack = new OnBillingSetupFinishedCallBack() {
            public void onCallBack() {
                querySkuDetails();
            }
        };

        queryPurchases();


    }

    /**
     * Handles BillingClient connection results. Only OK moves a purchase forward: it marks the
     * client initialised and runs m_CallBack without clearing it.
     */
    BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            int errorCode = billingResult.getResponseCode();
            String errorMessage = billingResult.getDebugMessage();
            Log.d(Tag, "onBillingSetupFinished: " + errorCode + " " + errorMessage);
            Log.e(Tag, "billingResult.getResponseCode= " + billingResult.getResponseCode());


            switch (errorCode) {
                case BillingClient.BillingResponseCode.OK:
                    isConnect = true;
                    isInit = true;
                    // Writing PayErrorCode "0" clears an earlier setup error before the waiting
                    // step runs.
                    setSyncParam("PayErrorCode", "0");

                    if (m_CallBack != null) {
                        m_CallBack.onCallBack();
                    }
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:


                    // BILLING_UNAVAILABLE and FEATURE_NOT_SUPPORTED only set flags and notify
                    // nothing.
                    isCanBilling=false;
                    break;
                case BillingClient.BillingResponseCode.ERROR:

                    NotifyPayError("6");
                    // ERROR reconnects at once with the same listener, with no delay or limit, so
                    // a lasting error keeps returning to this case.
                    m_BillingClient.startConnection(stateListener);

                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:


                    NotifyPayError("5");


                    break;
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    isPaySupport=false;

                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    NotifyPayError("7");
                    break;
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    NotifyPayError("8");

                    break;
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    NotifyPayError("4");
                    break;
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:

                    NotifyPayError("2");
                    break;
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    NotifyPayError("-3");
                    break;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:

                    NotifyPayError("-1");
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    NotifyPayError("1");
                    break;

                default:
                    Toast("GooglePay Billing Error Code=" + errorCode);
                    break;
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Log.d(Tag, "onBillingServiceDisconnected ");
            isConnect = false;
            isInit = false;
        }
    };

    /**
     * Answers querySku. Each SkuDetails becomes "sku#price#currency|"; for example, two items give
     * "gem1#$0.99#USD|gem2#$4.99#USD|". The result is stored as GoogleLocalPrice on the account
     * SDK, followed by notifyShareFinished(1).
     */
    private SkuDetailsResponseListener skuAllLtr = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {

            if (null == billingResult) {
                Log.e(Tag, "queryProductDetailsAsync: null BillingResult");
                Toast("Error billingResult null");
                return;
            } else {
                // A null or empty list stores an empty GoogleLocalPrice and still notifies, so the
                // caller always gets an answer.
                if (skuDetailsList == null) {

                    AvidAccount account = (AvidAccount) SDKCenter.account();
                    account.setSyncParam("GoogleLocalPrice", "");
                    Log.d(Tag, "GoogleLocalPrice = null");
                    account.notifyShareFinished(1);
                    return;
                }
                if (skuDetailsList.size() == 0) {
                    Log.e(Tag, "skuDetailsList size=0 ");
                    AvidAccount account = (AvidAccount) SDKCenter.account();
                    account.setSyncParam("GoogleLocalPrice", "");
                    Log.d(Tag, "GoogleLocalPrice = 0");
                    account.notifyShareFinished(1);
                    return;
                }




                StringBuilder sbResult = new StringBuilder();
                AvidAccount account = (AvidAccount) SDKCenter.account();

                for (SkuDetails skuInfo : skuDetailsList) {
                    String price = skuInfo.getPrice();
                    String priceCode = skuInfo.getPriceCurrencyCode();
                    String sku= skuInfo.getSku();

                    String strResult = sku+"#"+price+"#"+priceCode+"|";
                    sbResult.append(strResult);
                    Log.d(Tag,strResult);
                }
                account.setSyncParam("GoogleLocalPrice", sbResult.toString());
                Log.d(Tag, "GoogleLocalPrice =" + sbResult);
                account.notifyShareFinished(1);

            }
        }

    };


    /**
     * Answers querySkuDetails. Any listed non-OK code becomes a PayErrorCode string and ends the
     * order; otherwise the billing flow is launched for the entry whose SKU equals productId.
     */
    private SkuDetailsResponseListener skuResLtr = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> payResList) {
            Log.d(Tag, "onProductDetailsResponse Code= " + billingResult.getResponseCode());

            if (null == billingResult) {
                Log.e(Tag, "queryProductDetailsAsync: null BillingResult");
                Toast("Error billingResult null");
                NotifyCancelOrderId(false);
                return;
            }

            int errCode = billingResult.getResponseCode();
            String errMsg = billingResult.getDebugMessage();
            // Codes map to PayErrorCode strings: TIMEOUT "-3", FEATURE_NOT_SUPPORTED "-2",
            // DISCONNECTED "-1", USER_CANCELED "1", SERVICE_UNAVAILABLE "2", BILLING_UNAVAILABLE
            // "3", ITEM_UNAVAILABLE "4", DEVELOPER_ERROR "5", ERROR "6", ITEM_ALREADY_OWNED "7",
            // ITEM_NOT_OWNED "8".
            switch (errCode) {
                case BillingClient.BillingResponseCode.OK:

                    break;
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:

                    NotifyPayError("-3");
                    NotifyCancelOrderId(true);
                    return;

                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:

                    NotifyPayError("-2");
                    NotifyCancelOrderId(true);
                    return;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:

                    NotifyPayError("-1");
                    NotifyCancelOrderId(true);
                    return;
                case BillingClient.BillingResponseCode.USER_CANCELED:


                    NotifyPayError("1");
                    NotifyCancelOrderId(false);
                    return;

                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    NotifyPayError("2");
                    NotifyCancelOrderId(true);
                    return;

                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    NotifyPayError("3");
                    NotifyCancelOrderId(true);
                    return;

                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:

                    setSyncParam("CancelOrderId", "0");
                    NotifyPayError("4");
                    NotifyCancelOrderId(true);
                    return;

                // After DEVELOPER_ERROR and ERROR, NotifyCancelOrderId is not called, so
                // CancelOrderId stays "0".
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    setSyncParam("CancelOrderId", "0");
                    NotifyPayError("5");
                    return;
                case BillingClient.BillingResponseCode.ERROR:
                    setSyncParam("CancelOrderId", "0");
                    NotifyPayError("6");
                    return;

                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    NotifyPayError("7");
                    NotifyCancelOrderId(false);
                    return;
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    NotifyPayError("8");
                    NotifyCancelOrderId(false);
                    return;

                // Unknown codes fall through to the list handling below.
                default:

                    Toast("GooglePay Billing Error");
                    break;
            }

            // An empty list ends the order as cancelled.
            if (payResList.size() == 0) {
                Log.e(Tag, "skuDetailsList size=0 ");
                NotifyCancelOrderId(true);
                return;
            }

            // If no entry matches productId, the loop ends without launching a flow or notifying
            // anything.
            for (SkuDetails skuInfo : payResList) {
                if (productId.equals(skuInfo.getSku())) {

                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()

                            .setSkuDetails(skuInfo)                 //must
                            .setObfuscatedAccountId(userId)
                            .build();
                    BillingResult billingRet = m_BillingClient.launchBillingFlow(getGameActivity(), flowParams);
                    int responseCode = billingRet.getResponseCode();
                    Log.i(Tag, "Pay " + productId + " Start launchBillingFlow >> responseCode:" + errCode);

                    // Resetting isReturn once the flow is launched lets isValidHits accept a new
                    // tap while the purchase screen is shown.
                    isReturn=true;

                    // A failed launch cancels the order; a successful one waits for
                    // purchasesUpdatedListener.
                    if (responseCode == BillingClient.BillingResponseCode.OK ) {
                        isPurchaseStart = true;
                        isPurchaseEnd = false;

                     } else {
                        Log.e(Tag, "billingResult.getResponseCode= " + errCode);
                        isPurchaseStart = false;
                        NotifyCancelOrderId(true);
                    }




                }
            }


        }
    };

    /**
     * Receives the result of launchBillingFlow. OK hands each purchase to consume or acknowledge;
     * the three listed errors set PayErrorCode and then cancel; any other code cancels, with the
     * code shown only in a debug toast.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated( BillingResult billingResult,  List<Purchase> list) {

            if (null == billingResult) {
                Log.e(Tag, "onPurchasesUpdated: null BillingResult");
                NotifyCancelOrderId(true);
                return;
            }
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Log.d(Tag, "onPurchasesUpdated: " + debugMessage);

            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK:
                    Toast("Pay Ok Go Consume");
                    Log.d(Tag, "onPurchasesUpdated: BillingResponseCode.OK, size:" + list.size());
                    for (Purchase purchase : list) {
                        // Each purchase's token and Google order id are persisted before
                        // consuming, so queryPurchaseINAPP can re-verify it after a restart.
                        purchaseD=purchase;
                        if (purchaseD.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                            isGoogleBack=false;
                            HashMap<String, String> extraMap = new HashMap();
                            extraMap.put("alyPlayerId", GGID);
                            extraMap.put("region", "");
                            extraMap.put("server", serverName);
                            extraMap.put("roleId", userId);
                            ZFLogReport.logReportWithServerAndExtraMap(userId, serverName, purchase.getOriginalJson(), purchase.getSignature(), extraMap);

                            SharedPreferences.Editor editor = setting.edit();
                            editor.putString("productId", productId);
                            editor.putString("purchaseToken", purchaseD.getPurchaseToken());
                            editor.putString("customorderid",ordId);

                            GoogleOrdId=purchaseD.getOrderId();
                            editor.putString("orderId", GoogleOrdId);
                            editor.commit();
                            // Backup consume loop: the first run is after 10 s, then every 10 s.
                            // Each run bumps countD and retries handleConsumePurchase until a
                            // consume response sets isGoogleBack. Runs 1 to 30 retry; the 31st
                            // run, about 310 s in, cancels the timer.
                            countD=0;
                            final Timer timerD = new Timer();
                            timerD.schedule(new TimerTask() {
                                @Override
                                public void run () {
                                    if (countD >= 30) {
                                        Toast("countD >=30 return");
                                        timerD.cancel();
                                        return;
                                    }
                                     countD++;
                                     if(isGoogleBack)
                                     {
                                         timerD.cancel();
                                         return;
                                     }

                                     Toast("Retry ConsumePurchase "+countD);
                                     handleConsumePurchase(purchaseD);

                                }
                            },10000, 10000);

                        }
                        // Runs for every purchase state, so PENDING and other states reach
                        // handleConsumePurchase's own branches. Subscriptions take the acknowledge
                        // path instead.
                        if (isSUBS) {
                            handleSubsPurchase(purchaseD);
                        } else {
                            handleConsumePurchase(purchaseD);
                        }

                    }
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    Log.e(Tag, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                    // These errors set PayErrorCode directly rather than through NotifyPayError,
                    // so the game gets a single cancel notification.
                    setSyncParam("PayErrorCode", "5");
                    NotifyCancelOrderId(false);

                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    Log.d(Tag, "onPurchasesUpdated: The user already owns this item");
                    setSyncParam("PayErrorCode", "7");
                    NotifyCancelOrderId(false);

                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Log.d(Tag, "onPurchasesUpdated: User canceled the purchase");
                    setSyncParam("PayErrorCode", "1");
                    NotifyCancelOrderId(false);

                    break;
                default:
                    Toast("Pay Error Code " + billingResult.getResponseCode() + " CancelOrder");
                    NotifyCancelOrderId(true);
                    break;
            }

        }
    };

    /**
     * Splits the '#'-separated list, so "gem1#gem2" gives [gem1, gem2] and an empty string gives
     * one empty id. The query is always INAPP. notifyShareFinished(10001) fires right after
     * dispatch, before skuAllLtr posts the prices with code 1.
     */
    public void querySku(String strSkuList) {

        List<String> skuList = new ArrayList<>();

        String[] tempstr =strSkuList.split("#");

        for (String key :tempstr)
        {
            skuList.add(key);
        }

        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
        m_BillingClient.querySkuDetailsAsync(skuDetailsParams, skuAllLtr);
        AvidAccount account = (AvidAccount) SDKCenter.account();
        account.notifyShareFinished(10001);
    }

    /**
     * Queries only the current productId with productType; skuResLtr then launches the purchase.
     */
    public void querySkuDetails() {

        Log.d(Tag, "querySkuDetails : " + productId + "  productType= " + productType);
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        SkuDetailsParams prodectParmas = SkuDetailsParams.newBuilder().setType(productType).setSkusList(skuList).build();
        m_BillingClient.querySkuDetailsAsync(prodectParmas, skuResLtr);


    }

    /**
     * Consumes a PURCHASED item, then starts server verification. It is called from
     * onPurchasesUpdated, from its 10 s retry timer and from queryPurchaseINAPP.
     */
    void handleConsumePurchase(final Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            isPurchaseEnd = true;

            ConsumeParams consume = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            m_BillingClient.consumeAsync(consume, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    int resultCode = billingResult.getResponseCode();
                    // OK and ITEM_ALREADY_OWNED both count as consumed: isGoogleBack stops the
                    // retry timer and verification begins.
                    if (resultCode == BillingClient.BillingResponseCode.OK ||  resultCode ==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ) {
                        isGoogleBack=true;
                        isPurchaseEnd = true;
                        Log.d(Tag, "onConsumeResponse ordId=" + ordId + " purchaseToken=" + purchaseToken);

                        Toast("Consume OK Go Check");

                        String oid = purchase.getOrderId();
                        try{
                            String strOrd=purchase.getOriginalJson();
                            Log.d(Tag, "onConsumeResponse getOriginalJson=" + strOrd);
                            // The product id inside the purchase JSON replaces productId, so
                            // verification names what Google sold even if the fields were restored
                            // from another order. A parse error keeps the current field value.
                            JSONObject jsonObject = new JSONObject(strOrd);
                            String  prodId=jsonObject.getString("productId");
                            if(!prodId.equals(productId))
                            {
                                Log.e(Tag, "onConsumeResponse prodId=" + prodId + " productId="+productId);
                            }
                            productId=prodId;
                        }catch (JSONException ex)
                        {
                            Log.e(Tag, "getOriginalJson result error " + ex.getMessage());
                        }

                        SharedPreferences.Editor editor = setting.edit();
                        editor.putString("productId", productId);
                        editor.putString("purchaseToken", purchaseToken);
                        editor.putString("customorderid",ordId);
                        editor.putString("orderId", oid);
                        editor.commit();

                        // Reset so that httpsGetCheck sends requests for this new token.
                        isChecked=false;
                        ReTryCheckData(productId, purchaseToken, ordId,oid);
                    }
                    else if( resultCode ==BillingClient.BillingResponseCode.SERVICE_TIMEOUT){
                        NotifyPayError("-3");
                    }
                    else if( resultCode ==BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
                        NotifyPayError("-1");
                    }

                    else if( resultCode ==BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE){
                        NotifyPayError("2");
                    }
                    else if( resultCode ==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                        NotifyPayError("7");
                    }
                    else  {
                        // Any other code sets isGoogleBack, which ends the retries without
                        // verification.
                        isGoogleBack=true;
                        Toast("Consume other code ="+resultCode);
                    }

                }
            });

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Saves PendingOrdId so startPurchase keeps this order's data and queryPurchaseINAPP
            // can later cancel it. For now the game is told to cancel, with CancelOrderId "0".
            Log.e(Tag, "Purchase PENDING , Wait");
            setting.edit().putString("PendingOrdId", ordId).commit();

            setSyncParam("CancelOrderId", "0");
            notifyPurchaseCancel();

        }else{
            Toast("PurchaseState NOT PURCHASED Code =" +purchase.getPurchaseState());
            NotifyCancelOrderId(false);
        }
    }

    /**
     * Subscriptions are acknowledged instead of consumed, and verification starts only after an OK
     * acknowledgement. An already acknowledged purchase gets no action and no notification.
     */
    void handleSubsPurchase(final Purchase purchase) {


        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchasePrams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                m_BillingClient.acknowledgePurchase(acknowledgePurchasePrams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Toast("Purchase ok go check");
                            String token = purchase.getPurchaseToken();

                            Log.d(Tag, "onConsumeResponse purchaseToken " + token);
                            isPurchaseEnd = true;
                            ReTryCheckData(productId, token, ordId,purchase.getOrderId());

                        } else {
                            Log.e(Tag, "billingResult.getResponseCode= " + billingResult.getResponseCode());
                            String debugMessage = billingResult.getDebugMessage();
                            Log.e(Tag, "onAcknowledgePurchaseResponse: " + debugMessage);
                            NotifyCancelOrderId(false);
                        }
                    }
                });
            }


        } else {
            NotifyCancelOrderId(false);
        }

    }

    /**
     * Verifies a purchase with the game server by a GET to callUrl, for example callUrl +
     * "?packageName=...&productId=gem1&customorderid=A1&orderid=G1&purchaseToken=tok". The values
     * are appended as they are. Returns false without a request once isChecked is set, otherwise
     * true right after dispatch.
     */
    private boolean httpsGetCheck(String productID, String purchaseToken, String customorderid,String googleOrd) {

        if(isChecked)
            return false;


        String checkUrl = callUrl + "?packageName=" + packageName + "&productId=" + productID + "&customorderid=" + customorderid+"&orderid="+googleOrd+ "&purchaseToken=" + purchaseToken;
        Log.d(Tag, "httpsGetCheck= " + checkUrl);

        HttpRequest.requestHttpByGet(checkUrl, new HashMap(), new HttpCallback<String>() {

            @Override
            public void onResponseSuccess(String result) {
                Log.d(Tag, "httpsGetCheck result " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when ret is missing or not numeric, so the "complete" branch
                    // needs a parsable ret other than 1 or 2. JSON errors are only logged, and
                    // later timer runs retry.
                    int ret = jsonObject.getInt("ret");
                    // Success reports DoneOrdId and logs the AppsFlyer purchase from the saved
                    // revenue and quantity. It then clears every saved order key, including
                    // PendingOrdId, before notifyPurchaseFinish.
                    if (ret == 1) {
                        isChecked=true;
                        Log.d(Tag, "Pay Callback url get 1 success ");
                        setSyncParam("DoneOrdId", GoogleOrdId);
                        setSyncParam("CancelOrderId", "0");


                        String strRevenue=setting.getString("revenue","");
                        String strQuantity=setting.getString("quantity","");
                        String strContentId=setting.getString("content_id","");

                        // Parses the strings startPurchase saved, for example "4.99" and "1".
                        float revenue = Float.valueOf(strRevenue);
                        int quantity = Integer.valueOf(strQuantity);

                        Map<String, Object> eventValues = new HashMap();
                        eventValues.put(AFInAppEventParameterName.REVENUE,revenue);
                        eventValues.put(AFInAppEventParameterName.CURRENCY, "USD");
                        eventValues.put(AFInAppEventParameterName.QUANTITY,quantity);
                        eventValues.put(AFInAppEventParameterName.CONTENT_ID, strContentId);
                        eventValues.put(AFInAppEventParameterName.ORDER_ID, GoogleOrdId);
                        eventValues.put(AFInAppEventParameterName.RECEIPT_ID, GoogleOrdId);
                        AppsFlyerLib.getInstance().logEvent(getGameActivity(), AFInAppEventType.PURCHASE, eventValues);
                        Toast("Pay OK "+strRevenue+" USD "+strContentId+" "+GoogleOrdId);

                        SharedPreferences.Editor editor = setting.edit();
                        editor.putString("productId", "");
                        editor.putString("purchaseToken", "");
                        editor.putString("customorderid","");
                        editor.putString("orderId", "");
                        editor.putString("revenue","" );
                        editor.putString("quantity", "");
                        editor.putString("content_id", "");
                        editor.putString("PendingOrdId", "").commit();
                        editor.commit();



                        notifyPurchaseFinish(null);

                    } else if (ret == 2) {
                        Log.d(Tag, "Pay Callback url get 2 failed ");

                        Toast("Check Order Failed");
                        setSyncParam("CancelOrderId", "0");
                        notifyPurchaseCancel();
                    }else if(result.contains("complete")){
                        // Marks the order checked without notifying; timer2's next run then sends
                        // DoneOrdId "0" and notifyPurchaseFinish.
                        isChecked=true;

                    }  else {
                        Log.d(Tag, "httpsGetCheck wrong");
                        setSyncParam("CancelOrderId", "0");
                        notifyPurchaseCancel();
                    }

                } catch (JSONException e) {
                    Log.e(Tag, "httpsGetCheck result error " + e.getMessage());
                }

            }

            // A transport failure retries the same request at once, with no delay or count, until
            // a response arrives.
            @Override
            public void onResponedFail(Throwable error, int errorNo) {
                Log.e(Tag, "httpsGetCheck result code " + errorNo + error.getMessage());
                httpsGetCheck(productID, purchaseToken, customorderid,googleOrd);
            }
        });
        return true;
    }


    /**
     * Time of the last tap that isValidHits accepted, in milliseconds.
     */
    protected long lastClickTime;
    /**
     * A tap more than 3000 ms after the last accepted one always passes and resets the window. For
     * example, with an accept at 0 ms, a tap at 1000 ms passes only if isReturn is true, and a tap
     * at 3500 ms passes regardless.
     */
    protected boolean isValidHits() {
        if (System.currentTimeMillis() - lastClickTime > 3000) {
            lastClickTime = System.currentTimeMillis();
            isReturn=true;
            return true;
        }
        if(isReturn)
        {
            Log.d(Tag, "----isReturn true-----");
        }else{
            Log.e(Tag, "----isReturn false-----");
        }
       return isReturn;
    }

    /**
     * Verification schedule: one request now, a one-shot request at 3 s, then timer2 at 6 s and
     * every 3 s after. Each request is skipped by httpsGetCheck once isChecked is set.
     */
    private void ReTryCheckData(String productID, String purchaseToken, String customorderid,String googleOrd) {

        httpsGetCheck(productID, purchaseToken, customorderid,googleOrd);


        Log.e(Tag, "Pay Callback get Data Error 2 times!  " + purchaseToken);
         tryCount = 1;

        final Timer timer = new Timer();
        final Timer timer2 = new Timer();


        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                httpsGetCheck(productID, purchaseToken, customorderid,googleOrd);
                Log.d(Tag, "Post Check Again  " + purchaseToken);
                tryCount++;

            }
        }, 3000); // delay
        // in milliseconds


        // first check after 6 s, then every 3 s until checked or too many tries
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {

                // Finish path for orders confirmed by ret 1 or "complete": reports DoneOrdId "0"
                // and notifyPurchaseFinish, then stops.
                if(isChecked)
                {
                    setSyncParam("DoneOrdId", "0");
                    notifyPurchaseFinish(null);
                    timer2.cancel();
                    return;
                }

                httpsGetCheck( productID,  purchaseToken,  customorderid,googleOrd);
                Log.e(Tag, "Post Check Error  " + purchaseToken);

                tryCount++;
                // tryCount starts at 1 and the 3 s task makes it 2. timer2's runs at 6, 9, 12 and
                // 15 s raise it to 3, 4, 5 and 6, so the run at 15 s is the last.
                if (tryCount > 5) {
                    timer2.cancel();
                }

            }
        }, 6000, 3000);

    }

    /**
     * Maps an acknowledgement result straight to finish or cancel, without server verification.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponse = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                notifyPurchaseFinish(null);
            } else {
                notifyPurchaseCancel();
            }
        }
    };

}
