/*
 * Each public method builds its own parameter list and a parser for the response's data value,
 * then hands both to request. On the shared worker thread, request puts productId, userId, ggid
 * and language from GlobalData in front of those parameters, sends GET or POST, checks the HTTP
 * status and then the JSON code, and calls exactly one of onSuccess or onFail on that same thread.
 * Results reach callers only through the callback, so anything that touches views must be posted
 * to the main thread. Because every request goes through one worker, requests run strictly in call
 * order.
 */
package com.zaldavan.sdk.cservice.business;

import android.content.Context;

import com.zaldavan.sdk.BuildConfig;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.base.utils.LogUtils;
import com.zaldavan.sdk.cservice.base.utils.SpHelper;
import com.zaldavan.sdk.cservice.base.utils.ThreadHelper;
import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.data.FaqItem;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;
import com.zaldavan.sdk.cservice.data.HistoryItem;
import com.zaldavan.sdk.cservice.data.Picture;
import com.zaldavan.sdk.cservice.data.ProductUIConfigEntity;
import com.zaldavan.sdk.cservice.data.SystemMsgEntity;
import com.zaldavan.sdk.cservice.data.SystemNoticeItem;
import com.zaldavan.sdk.cservice.listener.CSSExistNewReplyCallback;
import com.zaldavan.sdk.cservice.userdata.AlyTokenHelper;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CService 服务器的请求。每个请求在工作线程执行，并在该工作线程回调。
 * 读取用 GET（查询参数），提交用 POST 表单；每个请求都带上产品 id、用户 id、ggid 和语言。
 * 服务器应答 {"code":0,"msg":...,"data":...}，code 非 0 时以该 code 回调 onFail。
 */
public class BusinessRequest {

    /**
     * Applied separately to connecting and to each read (15 seconds).
     */
    private static final int TIMEOUT_MS = 15000;
    // 网络或解析错误的 code
    private static final int CODE_REQUEST_ERROR = -1;

    /**
     * Turns the raw data value into the callback's type; the value may be a JSONObject, JSONArray,
     * Boolean, JSONObject.NULL, or null when the key is absent. Any exception the parser throws
     * becomes onFail with code -1.
     */
    private interface Parser<T> {
        T parse(Object data) throws JSONException;
    }

    // 服务器地址：系统属性 cservice.api 优先
    private static String baseUrl() {
        // Falls back to the build-time address when the system property is unset.
        return System.getProperty("cservice.api", BuildConfig.CSERVICE_API);
    }

    public static void getProductUIConfig(RequestCallback<ProductUIConfigEntity> callback) {
        // data 为 null 表示该产品没有界面配置
        get(BuildConfig.PRODUCT_URL + "/uiconfig", new ArrayList<String[]>(), data -> {
            // Explicit JSON null is the no-config case, and onSuccess then receives null.
            if (data == JSONObject.NULL) {
                return null;
            }
            JSONObject o = (JSONObject) data;
            ProductUIConfigEntity entity = new ProductUIConfigEntity();
            // The null fallback leaves color null when the key is absent, unlike the empty strings
            // used elsewhere.
            entity.color = o.optString("color", null);
            String model = o.optString("model", "");
            // An empty or absent model gives null; an unknown name makes valueOf throw
            // IllegalArgumentException, which request turns into onFail with code -1.
            entity.modelEnum = model.isEmpty() ? null : SubmitEntryModelEnum.valueOf(model);
            // optInt yields 0 when showDelayTime is missing or not numeric.
            entity.showDelayTime = o.optInt("showDelayTime");
            return entity;
        }, callback);
    }

    public static void getFaqTypeList(RequestCallback<List<FaqTypeItem>> callback) {
        get(BuildConfig.PRODUCT_URL + "/faqtypes", new ArrayList<String[]>(), data -> {
            // The cast requires data to be an array; anything else fails the whole request with
            // code -1.
            JSONArray array = (JSONArray) data;
            List<FaqTypeItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                FaqTypeItem item = new FaqTypeItem();
                item.id = o.optString("id");
                item.type = o.optString("type");
                items.add(item);
            }
            return items;
        }, callback);
    }

    public static void getFaqList(String typeId, RequestCallback<List<FaqItem>> callback) {
        List<String[]> params = new ArrayList<>();
        // A null typeId is dropped by add, so the request is then sent without that parameter.
        add(params, "typeId", typeId);
        get(BuildConfig.QUESTION_URL + "/faqs", params, BusinessRequest::faqList, callback);
    }

    public static void getFaqDetail(String faqId, RequestCallback<FaqItem> callback) {
        List<String[]> params = new ArrayList<>();
        add(params, "faqId", faqId);
        get(BuildConfig.QUESTION_URL + "/detail", params, data -> faqItem((JSONObject) data), callback);
    }

    public static void searchFaq(String keyword, RequestCallback<List<FaqItem>> callback) {
        List<String[]> params = new ArrayList<>();
        // encode escapes the keyword, so "log in" is sent as keyword=log+in.
        add(params, "keyword", keyword);
        get(BuildConfig.QUESTION_URL + "/search", params, BusinessRequest::faqList, callback);
    }

    /**
     * 已点击“我知道了”的公告（SpHelper 中记为 true 的 id）不再返回
     */
    public static void getSystemNoticeList(RequestCallback<ArrayList<SystemNoticeItem>> callback) {
        get(BuildConfig.SYSTEM_URL + "/notices", new ArrayList<String[]>(), data -> {
            // Needs GlobalData.cacheContext to have run first; the preferences are read here on
            // the worker thread.
            SpHelper spHelper = new SpHelper(GlobalData.getContext(), Constants.SP_NAME);
            JSONArray array = (JSONArray) data;
            ArrayList<SystemNoticeItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SystemNoticeItem item = new SystemNoticeItem();
                item.id = o.optString("id");
                item.title = o.optString("title");
                item.content = o.optString("content");
                // A notice id stored as true marks it as acknowledged. Unknown ids default to
                // false and are kept, so for notices 1, 2 and 3 with only 2 stored, 1 and 3 are
                // returned.
                if (!spHelper.getBoolean(item.id, false)) {
                    items.add(item);
                }
            }
            return items;
        }, callback);
    }

    public static void getSystemMsgList(RequestCallback<ArrayList<SystemMsgEntity>> callback) {
        get(BuildConfig.SYSTEM_URL + "/messages", new ArrayList<String[]>(), data -> {
            JSONArray array = (JSONArray) data;
            ArrayList<SystemMsgEntity> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SystemMsgEntity item = new SystemMsgEntity();
                item.id = o.optString("id");
                item.title = o.optString("title");
                item.content = o.optString("content");
                item.time = o.optString("time");
                // Status is kept as the raw string; unread messages compare equal to
                // Constants.SYSTEM_MSG_UNREAD.
                item.status = o.optString("status");
                items.add(item);
            }
            return items;
        }, callback);
    }

    // 用户是否提交过问题
    public static void getExistRecord(RequestCallback<Boolean> callback) {
        get(BuildConfig.QUESTION_URL + "/record", new ArrayList<String[]>(), data -> (Boolean) data, callback);
    }

    // 用户的问题及回复；服务器随之把回复记为已读
    public static void getHistoryList(RequestCallback<List<HistoryItem>> callback) {
        get(BuildConfig.QUESTION_URL + "/history", new ArrayList<String[]>(), data -> {
            JSONArray array = (JSONArray) data;
            List<HistoryItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HistoryItem item = new HistoryItem();
                item.id = o.optString("id");
                item.subject = o.optString("subject");
                item.body = o.optString("body");
                item.time = o.optString("time");
                item.replies = new ArrayList<>();
                // getJSONArray throws when replies is missing or not an array, which fails the
                // whole list with code -1; the other fields fall back to empty strings.
                JSONArray replies = o.getJSONArray("replies");
                for (int j = 0; j < replies.length(); j++) {
                    item.replies.add(replies.getString(j));
                }
                items.add(item);
            }
            return items;
        }, callback);
    }

    /**
     * 接入方调用：先刷新用户 id（统计 SDK 可能在初始化之后才有 id）
     */
    public static void getExistNewReply(CSSExistNewReplyCallback callback) {
        // This runs on the caller's thread before the request is queued, so the new user id is
        // already in GlobalData when request reads it on the worker.
        AlyTokenHelper.freshPramaters();
        getExistNewReplyInner(callback);
    }

    /**
     * Adapts RequestCallback to the integrator callback: the failure code is dropped and only the
     * message is passed on.
     */
    public static void getExistNewReplyInner(final CSSExistNewReplyCallback callback) {
        get(BuildConfig.QUESTION_URL + "/newreply", new ArrayList<String[]>(), data -> (Boolean) data,
                new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean reply) {
                        callback.hasNewReplySuccess(reply);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        callback.hasNewReplyFail(msg);
                    }
                });
    }

    /**
     * 提交反馈，成功时回调新问题的 id。addExtraMsg 的附加信息以 JSON 文本随之提交。
     */
    public static void feedBackCustom(Context context, int priority, String subject, String body, String email, String uid,
                                      String fileName, List<String> ids, List<String> suffixes, RequestCallback<String> callback) {
        // Null arguments are left out of the form, and ids and suffixes each become one repeated
        // key per element.
        List<String[]> params = new ArrayList<>();
        add(params, "priority", String.valueOf(priority));
        add(params, "subject", subject);
        add(params, "body", body);
        add(params, "email", email);
        add(params, "uid", uid);
        add(params, "fileName", fileName);
        addAll(params, "ids", ids);
        addAll(params, "suffixes", suffixes);
        if (GlobalData.getCpInfo() != null) {
            // The whole extra-info map is serialized into one JSON object string in the extraInfo
            // field.
            add(params, "extraInfo", new JSONObject(GlobalData.getCpInfo()).toString());
        }
        // Success requires data to be an object with an id key; anything else reports code -1.
        post(BuildConfig.QUESTION_URL + "/submit", params, data -> ((JSONObject) data).getString("id"), callback);
    }

    /**
     * 上传图片（base64 文本），按上传顺序返回服务器保存的图片名，列表在 Constants.JSON_PICNAME 下
     */
    public static void uploadPics(List<String> bases, RequestCallback<Map<String, List<Picture>>> callback) {
        List<String[]> params = new ArrayList<>();
        // Each base64 string is sent as another pics field in list order, so two images give
        // pics=...&pics=....
        addAll(params, "pics", bases);
        post(BuildConfig.QUESTION_URL + "/pictures", params, data -> {
            JSONArray names = ((JSONObject) data).getJSONArray(Constants.JSON_PICNAME);
            List<Picture> pictures = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                pictures.add(new Picture(names.getString(i)));
            }
            Map<String, List<Picture>> result = new HashMap<>();
            // The single key mirrors the response's own key, so callers look up
            // Constants.JSON_PICNAME.
            result.put(Constants.JSON_PICNAME, pictures);
            return result;
        }, callback);
    }

    /**
     * Shared by getFaqList and searchFaq; every element must be an object, or the request fails
     * with code -1.
     */
    private static List<FaqItem> faqList(Object data) throws JSONException {
        JSONArray array = (JSONArray) data;
        // 可修改的列表：FaqActivity 会在末尾补充空项
        List<FaqItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(faqItem(array.getJSONObject(i)));
        }
        return items;
    }

    private static FaqItem faqItem(JSONObject o) {
        FaqItem item = new FaqItem();
        item.id = o.optString("id");
        item.title = o.optString("title");
        item.content = o.optString("content");
        return item;
    }

    /**
     * Skipping nulls keeps optional fields out of the request entirely, while empty strings are
     * still sent as "key=".
     */
    private static void add(List<String[]> params, String key, String value) {
        if (value != null) {
            params.add(new String[]{key, value});
        }
    }

    /**
     * A null list adds nothing, and null elements inside it are skipped by add.
     */
    private static void addAll(List<String[]> params, String key, List<String> values) {
        if (values != null) {
            for (String value : values) {
                add(params, key, value);
            }
        }
    }

    private static <T> void get(String path, List<String[]> params, Parser<T> parser, RequestCallback<T> callback) {
        request(false, path, params, parser, callback);
    }

    private static <T> void post(String path, List<String[]> params, Parser<T> parser, RequestCallback<T> callback) {
        request(true, path, params, parser, callback);
    }

    /**
     * Does all networking off the caller's thread: it queues the work on the shared worker, builds
     * the query or body, reads and parses the reply, then reports the result.
     */
    private static <T> void request(final boolean post, final String path, final List<String[]> params,
                                    final Parser<T> parser, final RequestCallback<T> callback) {
        ThreadHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // failMsg doubles as the outcome flag: null after the try means success, and any
                // other value means failure.
                T result = null;
                String failMsg = null;
                int failCode = 0;
                try {
                    List<String[]> all = new ArrayList<>();
                    // Identity fields come first and the request's own params after. For example,
                    // getFaqList("7") sends productId=..&userId=..&ggid=..&language=..&typeId=7,
                    // and unset values are skipped.
                    add(all, "productId", GlobalData.getProductId());
                    add(all, "userId", GlobalData.getUserId());
                    add(all, "ggid", GlobalData.getGgid());
                    add(all, "language", GlobalData.getLanguage());
                    all.addAll(params);
                    String form = encode(all);
                    // GET appends the form as a query string; POST leaves the URL bare and sends
                    // the same text as the body.
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path + (post ? "" : "?" + form)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    if (post) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                        // The body must be fully written before getResponseCode, which sends the
                        // request and waits for the reply; try-with-resources closes the stream
                        // first.
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = conn.getResponseCode();
                    // Every status other than 200, including other 2xx codes, is reported as
                    // itself; for example, 500 gives onFail("HTTP 500", 500).
                    if (status != HttpURLConnection.HTTP_OK) {
                        failMsg = "HTTP " + status;
                        failCode = status;
                    } else {
                        JSONObject json = new JSONObject(read(conn.getInputStream()));
                        // getInt throws if code is missing, which lands in the catch as -1.
                        failCode = json.getInt("code");
                        if (failCode != 0) {
                            // optString returns "" when msg is absent, so failMsg is never null
                            // here and the fail branch still runs.
                            failMsg = json.optString("msg");
                        } else {
                            // opt returns null when data is missing, and the parser receives that
                            // null as is.
                            result = parser.parse(json.opt("data"));
                        }
                    }
                } catch (Exception e) {
                    // 网络错误或应答格式不对
                    LogUtils.e("request " + path + " failed: " + e);
                    // String.valueOf turns a null message into the text "null", which keeps
                    // failMsg non-null so the failure branch is taken.
                    failMsg = String.valueOf(e.getMessage());
                    failCode = CODE_REQUEST_ERROR;
                }
                // Callbacks run outside the try, so an exception thrown inside onSuccess is not
                // turned into onFail.
                if (failMsg == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(failMsg, failCode);
                }
            }
        });
    }

    private static String encode(List<String[]> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder uses form encoding with '+' for spaces, so subject "a b&c" becomes
            // subject=a+b%26c.
            sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=').append(URLEncoder.encode(pair[1], "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        // Closes the given stream when done. The whole body is buffered and decoded as UTF-8 only
        // at the end, so multi-byte characters split across chunks still decode correctly.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
