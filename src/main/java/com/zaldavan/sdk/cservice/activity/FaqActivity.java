/*
 * Shows a help screen of FAQ categories and their questions, with a queue of notice popups and
 * title-bar indicators. initView treats the layout as landscape when it holds the vertical
 * category list, and initData then fills either TabLayout tabs or that list from GlobalData's
 * category items. Choosing a category calls requestFaq, whose result replaces the faqs list and
 * grid adapter that the click handlers read. The FAQ list, the system notices and the service
 * record check each OR a bit into netReqStatus, and the loading view hides once all three bits are
 * set.
 */
package com.zaldavan.sdk.cservice.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.adapter.HorizonTabAdapter;
import com.zaldavan.sdk.cservice.adapter.SimpleTextGridViewAdapter;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.base.utils.LogUtils;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.data.FaqItem;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;
import com.zaldavan.sdk.cservice.data.SystemMsgEntity;
import com.zaldavan.sdk.cservice.data.SystemNoticeItem;
import com.zaldavan.sdk.cservice.listener.CSSExistNewReplyCallback;
import com.zaldavan.sdk.cservice.userdata.GlobalData;
import com.zaldavan.sdk.cservice.view.CommonDialog;
import com.zaldavan.sdk.cservice.view.CssRoundBtn;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaqActivity extends AbstractBaseActivity {
    /**
     * Bit flags, one per request: 1 | 2 | 4 = 7, which is TAG_ALL_REQ_DONE. A flag is OR-ed in on
     * success and on failure alike, so the order of completion does not matter and a repeated
     * request sets no new bit.
     */
    private static final int TAG_REQ_FAQLIST = 1;
    private static final int TAG_REQ_SYSTEM_NOTICE = 2;
    private static final int TAG_REQ_SERVICE_HISTORY = 4;
    private static final int TAG_ALL_REQ_DONE = 7;
    private LinearLayout loadingView;
    private AbsListView tabsContentView;
    private ListView verticalTabs;
    private TextView nodataView;
    private TabLayout mTab;
    private CssRoundBtn qaSubmitBtn;
    private CssRoundBtn qaHistoryBtn;
    private List<FaqItem> faqs = new ArrayList<FaqItem>();
    private boolean newSevicesReply;
    /**
     * Pending notice dialogs keyed by notice id, in insertion order; entries are removed as the
     * user confirms them.
     */
    private Map<String, CommonDialog> noticeDialogs = new LinkedHashMap<>();
    private HorizonTabAdapter horizonTabAdapter;
    private SimpleTextGridViewAdapter contentViewAdapter;
    /**
     * Dialog and id last picked by showNoticeDialog; the positive-click handler dismisses
     * targetDialog, so it must still point to the dialog on screen.
     */
    CommonDialog targetDialog = null;
    String targetId = "";
    /**
     * Created with the activity, so it posts to the looper of the thread that built it; onDestroy
     * removes its pending runnable.
     */
    private Handler delayShowQaBtnHandler = new Handler();
    private Runnable delayShowQaBtnRunnable = null;
    /**
     * 记录网络请求的状态，3个网络请求是否都处理完
     * 当该状态值为7时，请求状态即完成
     */
    private int netReqStatus;

    private boolean mIsLand = false;

    @Override
    public int getLayoutId() {
        return R.layout.css_activity_faq;
    }

    @Override
    protected void initExtraData() {
    }

    @Override
    public void initData() {
        // Without categories there is nothing to request, so the screen shows error -100 and stops
        // before any list is filled or request sent.
        faqTypeItems = GlobalData.getTypeItems();
        if (faqTypeItems == null || faqTypeItems.size() <= 0) {
            showError(-100);
            return;
        }
        // mIsLand is set in initView, so this branch needs initView to have run first.
        if (mIsLand) {
            initDatainLand();
        } else {
            initDatainPort();
        }

        showLoadingView();
        // The first category loads at start, matching tab 0 or list row 0 being selected.
        requestFaq(0);
        requestSystemNotice();

        // act_from lets a caller open another screen on top: the noreply value opens feedback,
        // hasreply opens history, and any other value only shows this screen.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("act_from"))) {
            String actFrom = getIntent().getStringExtra("act_from");
            if (actFrom.equals("act_from_noreply")) {
                Intent toFeedBack = new Intent(this, FeedBackActivity.class);
                toFeedBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(toFeedBack);
            } else if (actFrom.equals("act_from_hasreply")) {
                Intent toHistory = new Intent(this, HistoryActivity.class);
                toHistory.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(toHistory);
            }
        }
    }

    private void initDatainPort() {
        // When mTab is null, no tabs are built and only the item click listener is set.
        if (mTab != null) {
            initTabLayout();
        }
        initFaqList();

    }

    private void initDatainLand() {
        // Row position maps straight to faqTypeItems; the selected id is set before the redraw so
        // the highlight follows the click.
        horizonTabAdapter = new HorizonTabAdapter(FaqActivity.this, faqTypeItems);
        verticalTabs.setAdapter(horizonTabAdapter);
        verticalTabs.setSelection(0);
        verticalTabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                horizonTabAdapter.setSelectedId(position);
                horizonTabAdapter.notifyDataSetChanged();
                requestFaq(position);
            }
        });
    }

    private void initTabLayout() {
        List<String> strings = new ArrayList<>();
        // Tabs are added in faqTypeItems order, so tab.getPosition() can be passed to requestFaq
        // as an index.
        for (FaqTypeItem faqTypeItem : faqTypeItems) {
            strings.add(faqTypeItem.type);
        }
        for (String string : strings) {
            mTab.addTab(mTab.newTab().setText(string));
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                requestFaq(tab.getPosition());
                // Redraws the current adapter; the new list replaces it when requestFaq's result
                // arrives.
                if (contentViewAdapter != null) {
                    contentViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab sends no request.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        verticalTabs = findViewById(R.id.css_horizontab);
        mTab = findViewById(R.id.css_tabs);
        // A layout that contains css_horizontab is treated as landscape; otherwise mTab is
        // coloured and later filled with tabs.
        mIsLand = verticalTabs != null;
        if (!mIsLand) {
            mTab.setSelectedTabIndicatorColor(GlobalData.getUiColor());
            mTab.setTabTextColors(getResources().getColor(R.color.css_color_text_gray),
                    GlobalData.getUiColor());
        }
        initCommonView();
    }

    private void initCommonView() {
        qaSubmitBtn = findViewById(R.id.css_btn_submit_qa);
        qaHistoryBtn = findViewById(R.id.css_faq_rightbtn);
        // NORMAL shows the submit button at once, WEAK shows it after a delay, and any other value
        // applies neither style.
        if (GlobalData.getSubmitModel() == SubmitEntryModelEnum.NORMAL) {
            showNormalStyle();
        } else if (GlobalData.getSubmitModel() == SubmitEntryModelEnum.WEAK) {
            showWeakStyle();
        }
        LinearLayout searchBar = (LinearLayout) showTitleShortSearch(true);
        showTitleBack(true);
        tabsContentView = findViewById(R.id.css_faqs_list);
        loadingView = findViewById(R.id.css_loading_layout);
        nodataView = findViewById(R.id.css_recommedfaq_nodata);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, FaqSearchActivity.class));
            }
        });
        // Blank padding items from requestFaq have no id, so clicks on them are ignored.
        tabsContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(faqs.get(position).id)) {
                    return;
                }

                goToFaqDetail(position);
            }
        });
    }

    private void initFaqList() {
        // AdapterView holds one item-click listener, so this one, with the same rule, replaces the
        // one set in initCommonView.
        tabsContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(faqs.get(position).id)) {
                    return;
                }
                goToFaqDetail(position);
            }
        });
    }

    /**
     * Submit button visible with no alert icon, history button hidden, and the title gets an entry
     * to system messages.
     */
    private void showNormalStyle() {
        qaSubmitBtn.setVisibility(View.VISIBLE);
        qaSubmitBtn.setAlertIconVisible(View.GONE);
        qaHistoryBtn.setVisibility(View.GONE);
        showTitleSystemMsg(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, SystemMsgActivity.class));
            }
        });
        qaSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, FeedBackActivity.class));
            }
        });
        qaHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, HistoryActivity.class));
            }
        });
    }

    List<FaqTypeItem> faqTypeItems;

    private void showWeakStyle() {
        qaSubmitBtn.setVisibility(View.GONE);
        qaSubmitBtn.setAlertIconVisible(View.GONE);
        // Kept in a field so onDestroy can cancel it if the screen closes before the delay ends.
        delayShowQaBtnRunnable = new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs the animation on the UI thread, and at once when the Handler
                // already posts there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation a = AnimationUtils.loadAnimation(FaqActivity.this, R.anim.css_enter_bottom_to_up);
                        qaSubmitBtn.startAnimation(a);
                        qaSubmitBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // The delay from GlobalData is in seconds: a value of 3 posts the slide-up after 3000 ms.
        delayShowQaBtnHandler.postDelayed(delayShowQaBtnRunnable, GlobalData.getShowDelayTime() * 1000);
        qaHistoryBtn.setVisibility(View.GONE);
        showTitleSystemMsg(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, SystemMsgActivity.class));
            }
        });
        qaSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaqActivity.this, FeedBackActivity.class));
            }
        });
    }

    /**
     * Each call clears the no-data view and shows loading before the list for that category is
     * fetched. Requests run in the order they are made, so the last tab's result is shown last.
     */
    private void requestFaq(int position) {
        hideNodataView();
        showLoadingView();
        // position indexes faqTypeItems, so it must lie in 0..size-1; the category's id selects
        // the list to fetch.
        BusinessRequest.getFaqList(faqTypeItems.get(position).getId(), new RequestCallback<List<FaqItem>>() {
            @Override
            public void onSuccess(final List<FaqItem> data) {
                // Once all three bits are set, every later completion finds 7 and hides the
                // loading view that this call showed.
                netReqStatus = netReqStatus | TAG_REQ_FAQLIST;
                checkReqStatus();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list returned by the request becomes faqs itself on the UI thread,
                        // together with the adapter, so clicks read the list that is shown.
                        faqs = data;
                        // A null or empty result hides the grid; the no-data view stays hidden,
                        // since only onFail shows it.
                        if (faqs == null || faqs.size() <= 0) {
                            tabsContentView.setVisibility(View.GONE);
                            return;
                        } else {
                            tabsContentView.setVisibility(View.VISIBLE);
                            //填充数据
                            faqs.add(new FaqItem());
                            faqs.add(new FaqItem());
                            contentViewAdapter = new SimpleTextGridViewAdapter(FaqActivity.this, faqs);
                            tabsContentView.setAdapter(contentViewAdapter);
                        }
                    }
                });
            }

            @Override
            public void onFail(String info, int code) {
                netReqStatus = netReqStatus | TAG_REQ_FAQLIST;
                checkReqStatus();
                // A failed load shows the no-data view, which also hides the grid.
                showNodataView();
            }
        });
    }

    private void requestRecord() {
        // Called on each resume; when a record exists, the title gets a service entry that opens
        // HistoryActivity.
        BusinessRequest.getExistRecord(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean existRecord) {
                netReqStatus = netReqStatus | TAG_REQ_SERVICE_HISTORY;
                checkReqStatus();
                if (existRecord) {
                    showTitleService(true, false, new TitlePopListWindowListener() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(FaqActivity.this, HistoryActivity.class));
                        }
                    });
                } else {
                    return;
                }
            }

            @Override
            public void onFail(String reqId, int code) {
                netReqStatus = netReqStatus | TAG_REQ_SERVICE_HISTORY;
                checkReqStatus();
            }
        });
    }

    private void requestSystemNotice() {
        BusinessRequest.getSystemNoticeList(new RequestCallback<ArrayList<SystemNoticeItem>>() {
            @Override
            public void onSuccess(final ArrayList<SystemNoticeItem> results) {
                // The bit is set before the empty check, so an empty list still counts as done.
                netReqStatus = netReqStatus | TAG_REQ_SYSTEM_NOTICE;
                checkReqStatus();
                if (null == results || results.size() <= 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (SystemNoticeItem item : results) {
                            // All dialogs are built before any is shown, each with one positive
                            // button in the UI colour; put replaces an earlier dialog with the
                            // same id.
                            final CommonDialog commonDialog = new CommonDialog(FaqActivity.this);
                            commonDialog.setMessage(item.content).setTitle(item.title)
                                    .setSingle(true)
                                    .setPositive(getResources().getString(R.string.css_string_got_it))
                                    .setPositiveColor(GlobalData.getUiColor());
                            noticeDialogs.put(item.id, commonDialog);
                        }
                        if (noticeDialogs.size() > 0) {
                            showNoticeDialog();
                        }
                    }
                });
            }

            @Override
            public void onFail(String info, int code) {
                netReqStatus = netReqStatus | TAG_REQ_SYSTEM_NOTICE;
                checkReqStatus();
                LogUtils.i("requestSystemNotice onFail is " + info);
            }
        });
    }

    //遍历map，字典可能有多个
    private void showNoticeDialog() {
        // The loop keeps only the last entry, so notices appear in reverse insertion order: for A,
        // B, C the user sees C, then B, then A.
        for (Map.Entry<String, CommonDialog> entry : noticeDialogs.entrySet()) {
            targetId = entry.getKey();
            targetDialog = entry.getValue();
        }
        // Null only if no entry was ever picked; callers check that the map is not empty first.
        if (targetDialog == null) {
            return;
        }

        // The listener gets its own copy of the id, so each confirmation removes exactly the
        // notice it was built for.
        targetDialog.setOnClickBottomListener(new DialogBtnListener(targetId));
        targetDialog.show(FaqActivity.this);
    }

    /**
     * Only the positive button acts; the negative handler does nothing.
     */
    class DialogBtnListener implements CommonDialog.OnClickBottomListener {
        private String targetId;

        public DialogBtnListener(String targetId) {
            this.targetId = targetId;
        }

        @Override
        public void onPositiveClick() {
            //点击“我知道了”，将dialog消失
            spHelper.putBoolean(targetId, true);
            noticeDialogs.remove(targetId);
            // Still this notice's dialog, because showNoticeDialog has not yet run again to move
            // the field.
            targetDialog.dismiss();
            if (noticeDialogs.size() == 0) {
                return;
            } else {
                showNoticeDialog();
            }
        }

        @Override
        public void onNegtiveClick() {

        }
    }

    /**
     * The reply flag is kept in newSevicesReply and passed to the title; a failure leaves the
     * indicator as it was.
     */
    private void getNewReply() {
        BusinessRequest.getExistNewReplyInner(new CSSExistNewReplyCallback() {
            @Override
            public void hasNewReplySuccess(boolean reply) {
                newSevicesReply = reply;
                showTitleServiceReply(newSevicesReply);
            }

            @Override
            public void hasNewReplyFail(String info) {
            }
        });
    }

    private void getSystemMsg() {
        BusinessRequest.getSystemMsgList(new RequestCallback<ArrayList<SystemMsgEntity>>() {
            @Override
            public void onSuccess(ArrayList<SystemMsgEntity> list) {
                // One message whose status equals SYSTEM_MSG_UNREAD is enough to turn the title
                // indicator on; a null or empty list leaves it unchanged.
                if (null != list && list.size() > 0) {
                    boolean unread = false;
                    for (SystemMsgEntity item : list) {
                        if (item.status.equals(Constants.SYSTEM_MSG_UNREAD)) {
                            unread = true;
                            break;
                        }
                    }

                    if (unread) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTitleSystemMsgReply(true);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTitleSystemMsgReply(false);
                            }
                        });
                    }

                }

            }

            @Override
            public void onFail(String info, int code) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only WEAK mode sets the runnable; removeCallbacksAndMessages(null) also clears anything
        // else queued on this Handler.
        if (delayShowQaBtnRunnable != null) {
            delayShowQaBtnHandler.removeCallbacks(delayShowQaBtnRunnable);
            delayShowQaBtnHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks the record, new replies and unread system messages, so changes
        // made in other screens show on return.
        requestRecord();
        getNewReply();
        getSystemMsg();
    }

    private void hideLoadingView() {
        // Request callbacks call this, so the change is posted to the UI thread; isShown() is
        // false when the view or any ancestor is hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView.isShown()) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 检查网络请求是否完成，若完成则隐藏loading view
     * tag : 请求成功或者失败，该标记值均需增加对应标签的值
     */
    private void checkReqStatus() {
        // Exactly 7 is needed: after the FAQ list and notices finish the value is 1 | 2 = 3, and
        // loading stays until the record check adds 4.
        if (netReqStatus == TAG_ALL_REQ_DONE) {
            hideLoadingView();
        } else {
            LogUtils.i("dont hide loading ,netReqStatus : " + netReqStatus);
        }
    }

    private void hideNodataView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nodataView.isShown()) {
                    nodataView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showLoadingView() {
        // Not posted, so callers must already be on the UI thread, as the tab and row listeners
        // are.
        if (!loadingView.isShown()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void showNodataView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!nodataView.isShown()) {
                    nodataView.setVisibility(View.VISIBLE);
                }
                // The previous category's list is not left beside the no-data view.
                tabsContentView.setVisibility(View.GONE);
            }
        });
    }


    private void goToFaqDetail(int position) {
        // position indexes faqs, the list behind the current adapter, so the id and title match
        // the tapped cell.
        Intent intent = new Intent(this, FaqDetailActvity.class);
        intent.putExtra(Constants.KEY_RECOMMEND_ID, faqs.get(position).id);
        intent.putExtra(Constants.KEY_RECOMMEND_NAME, faqs.get(position).title);
        startActivity(intent);
    }
}
