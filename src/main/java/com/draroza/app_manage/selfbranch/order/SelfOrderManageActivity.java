/*
 * Shows four order-list pages in a tabbed pager, and swaps them for one paged search list when the
 * search box has text. Each edit restarts a one-second delayed message that reloads page 1.
 * Pull-to-refresh, load-more and that message all go through loadData, which checks maxPage and
 * isLoading before asking the presenter for a page. The presenter answers through the public
 * methods, which fill the list, set tab badges, replace the status options or open car-selection
 * dialogs. A tap on the fourth tab opens a status-filter popup, and its choices go to the visible
 * page on confirm.
 */
package com.draroza.app_manage.selfbranch.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.OrderStatusBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.app_manage.view.TackNewTabLayout;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.base.BaseFragment;
import com.draroza.lib_apublic.net.entity.MainBubbleBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.EmptyStateHelper;
import app.common.SpaceItemDecoration;
import app.common.StatusBarUtils;
import app.common.StringUtils;
import app.common.DensityUtil;
import app.common.ToastUtils;
import app.common.GridSpacingDecoration;
import app.common.JsonUtils;
import app.common.LogUtils;

import app.common.ui.DialogHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.manage.adapter2.UseCarAdapter;

import app.manage.adapter2.CarManageFragmentPagerAdapter;

import app.binding.OrderStatusDropBinding;

import kotlin.Unit;

@SuppressLint("NotifyDataSetChanged,NonConstantResourceId")
public class SelfOrderManageActivity extends BaseActivity<SelfOrderManageActivity, SelfOrderManagePresenter> {


    @BindView(R.id.rcv_content)
    RecyclerView rcv_content;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tab_layout)
    TackNewTabLayout tab_layout;

    /**
     * Container of the search results. It is shown only while searching: switchSearchMode toggles
     * it against view_pager, and both back paths check its visibility to decide between leaving
     * search and finishing.
     */
    @BindView(R.id.layout_listdata)
    View layout_listdata;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.tv_new)
    TextView tv_new;

    /**
     * The four pages in tab order, created with list types "1" to "4". The order must match
     * tabList so that tab i shows fragment i.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Built on the first showStatusDropdown and then reused. onPopupCancel and onPopupConfirm can
     * dismiss it directly because their listeners are attached only after it exists.
     */
    private PopupWindow popupWindow;

    /**
     * Options shown in the status popup. setStatusList fills it, or the string array does if it is
     * still empty when the popup is first built. Selection flags live on these beans, so choices
     * survive closing and reopening the popup.
     */
    private final List<OrderStatusBean.DropSelectBean> dropSelectList = new ArrayList<>();

    // 搜索输入防抖
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. afterTextChanged removes any pending one before posting a
            // new one, so only the last edit within a second triggers the reload from page 1.
            if (msg.what == 1) {
                LogUtils.e("OrderManageActivity", "handler:::::::::::::::::::::::::::::::");
                mPage = 1;
                loadData();
            }
        }
    };

    /**
     * Backs the search adapter. On page 1 showSearchResult swaps in the response's list, and on
     * later pages it appends to it.
     */
    private List<ManageTwoDayListBean.DataBean.RecordsBean> records = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * 1-based page to request next. loadData pulls it back to maxPage when load-more runs past the
     * end.
     */
    private int mPage = 1;
    /**
     * Page count from the last search response. It starts at 1, so a first request for page 1
     * always passes the page check.
     */
    private int maxPage = 1;
    private int pageSize = 20;
    /**
     * Set by loadData and cleared only through resetLoading. Until that is called, loadData and
     * onLoadMore issue no new request.
     */
    private boolean isLoading = false;
    private UseCarAdapter useCarAdapter;
    private BasePopupWindow carApplyPopup;
    /**
     * Holds the most recent plate dialog. Each show*PlateDialog call overwrites it, and its button
     * listeners dismiss whichever dialog is held here.
     */
    private AlertDialog alertDialog;
    /**
     * Handed to every page. Whenever a page reports that it finished loading, the badge counts are
     * requested again, so the first two tab badges follow list changes.
     */
    EmptyStateHelper loadCallback = new EmptyStateHelper() {
        @Override
        public void onLoadFinished() {
            mPresenter.requestBubble();
        }
    };

    /**
     * Pages the system re-creates after a restart get the same callback as those built in
     * initView.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderManageView) {
            ((OrderManageView) fragment).setEmptyStateHelper(loadCallback);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ordermanage_new;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.order_bar);
        // Titles are added in the same order as the fragments below. With four pages, an offscreen
        // limit of 4 keeps every page alive, which onPopupConfirm relies on when it fetches the
        // current one.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("近2日待取车 ");
        tabList.add("近2日待还车 ");
        tabList.add("异常订单");
        tabList.add("全部订单");
        fragments.add(new OrderManageView("1", loadCallback));
        fragments.add(new OrderManageView("2", loadCallback));
        fragments.add(new OrderManageView("3", loadCallback));
        fragments.add(new OrderManageView("4", loadCallback));
        CarManageFragmentPagerAdapter adapter = new CarManageFragmentPagerAdapter(getSupportFragmentManager(), tabList, fragments);
        view_pager.setAdapter(adapter);
        view_pager.setOffscreenPageLimit(4);

        // Hidden at start so the pager is what the user sees first.
        layout_listdata.setVisibility(View.GONE);

        tab_layout.bindViewPager(view_pager, tabList);
        // Only the fourth tab gets the touch listener. onTabTouch returns false, so the tab still
        // switches pages as well as opening the filter popup.
        tab_layout.getTabAt(3).view.setOnTouchListener(this::onTabTouch);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The old message is removed before reposting. Without that, each keystroke would
                // schedule its own reload.
                if (handler.hasMessages(1))
                    handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before bindAdapterListener runs, because that method sets a
        // listener on it. Badge counts and status options are requested once at startup.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rcv_content.setLayoutManager(mLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 10), true);
        rcv_content.addItemDecoration(itemDecoration);

        adapter = new OrderListAdapter(this, records);
        rcv_content.setAdapter(adapter);
        bindRefreshListeners();
        bindAdapterListener();
        mPresenter.requestBubble();
        mPresenter.requestStatusList();
    }

    private void bindAdapterListener() {
        adapter.setOnOrderButtonClickListener(this::onOrderButtonClick);
    }

    private void bindRefreshListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, so the result replaces the
                // list instead of being appended.
                mPage = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * data must be a RecordsBean, or the cast throws. 1000 requests details, 1001 routes to
     * "/app/selfreturncar", 1002 and 1004 request candidate cars, 1003 calls submitPrepare, 1005
     * routes to "/app/selftakecar", and 1007 and 1008 open OrderDialogActivity in mode 1 or 2. Any
     * other code does nothing.
     */
    private void onOrderButtonClick(Object data, int type, int pos) {
        ManageTwoDayListBean.DataBean.RecordsBean Rdata = (ManageTwoDayListBean.DataBean.RecordsBean) data;
        String orderId = Rdata.getId();
        switch (type) {
            case 1000:
                mPresenter.requestOrderInfo(Rdata.getId());
                break;
            case 1001:
                // An empty order id stops here with a toast, so no navigation happens without an
                // id.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtils.show(this, "无法获取订单，请刷新重试");
                    return;
                }

                ARouter.getInstance().build("/app/selfreturncar")
                        .withString("orderId", orderId)
                        .navigation();
                break;
            case 1002:
            case 1004:
                // The record is passed along so showApplyCarList can choose the dialog title, and
                // the plate dialog can use the order's id and current plate.
                mPresenter.requestApplyCars(Rdata.getBranchId(), Rdata.getOrderStatus(), Rdata);
                break;
            case 1003:
                mPresenter.submitPrepare(Rdata.getId());
                break;
            case 1005:
                // When the flag is "1", the user must confirm before navigating. Otherwise
                // navigation is immediate. Both paths need non-empty customerId and orderId, or
                // they show a toast instead.
                if ("1".equals(Rdata.getIsBeenPerformed())) {
                    //已经同意过取车
                    DialogHelper.getInstance().showMessageConfirmDialog(this, "", "已同意取车，是否需要重新上传取车验车资料", false, new DialogHelper.ChoiceListener() {
                        @Override
                        public void onChoice(boolean isSure) {
                            if (isSure) {
                                String customerId = Rdata.getCustomerId();
                                if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                    ARouter.getInstance().build("/app/selftakecar")
                                            .withString("customerId", customerId)
                                            .withString("orderId", orderId)
                                            .navigation();
                                } else {
                                    ToastUtils.show(SelfOrderManageActivity.this, "无法获取订单，请刷新重试");
                                }
                            }
                        }
                    });
                } else {

                    String customerId = Rdata.getCustomerId();
                    if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                        ARouter.getInstance().build("/app/selftakecar")
                                .withString("customerId", customerId)
                                .withString("orderId", orderId)
                                .navigation();
                    } else {
                        ToastUtils.show(this, "无法获取订单，请刷新重试");
                    }
                }


                break;
            case 1007:
                // Agree (1007) and refuse (1008) build identical parameters and differ only in the
                // mode number passed to start.
                OrderDialogParam agreeParams = new OrderDialogParam(Rdata.getVehicleBrandName(),
                        Rdata.getId(), Rdata.getPhone(), Rdata.getBranchId(), Rdata.getBillingNodeDate(),
                        Rdata.getPlanGetDate(), Rdata.getPlanReturnDate());
                OrderDialogActivity.launcher.start(this, 1, agreeParams);
                break;
            case 1008:
                OrderDialogParam refuseParams = new OrderDialogParam(Rdata.getVehicleBrandName(),
                        Rdata.getId(), Rdata.getPhone(), Rdata.getBranchId(), Rdata.getBillingNodeDate(),
                        Rdata.getPlanGetDate(), Rdata.getPlanReturnDate());
                OrderDialogActivity.launcher.start(this, 2, refuseParams);
                break;
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // While a request is running, only the spinner stops and mPage is not raised. This keeps a
        // page from being skipped when load-more fires twice.
        if (isLoading) {
            refresh.finishLoadMore();
            return;
        }
        // Raised before loadData. If this passes maxPage, loadData shows the end message and
        // restores it.
        mPage++;
        loadData();
    }

    public void resetLoading() {
        isLoading = false;
    }

    public void finishRefreshing() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    private boolean onTabTouch(View view, MotionEvent event) {
        // Reacts only to ACTION_UP, so each tap opens the popup once, not on every move event.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            showStatusDropdown();
        }
        return false;
    }

    private void resetDropIcon() {
        tab_layout.setDropIcon(false);
    }

    private Unit onStatusItemSelected(DropSelectAdapter dropAdapter, Integer position, Boolean wasSelected) {
        // position is an index into dropSelectList and must be in range. The item is set to the
        // opposite of the flag the adapter reports.
        dropSelectList.get(position).setSelected(!wasSelected);
        dropAdapter.notifyDataSetChanged();
        return null;
    }

    private void onPopupCancel(View it) {
        popupWindow.dismiss();
    }

    /**
     * Clears every flag but applies nothing. The pages change only when onPopupConfirm runs.
     */
    private void onResetStatus(DropSelectAdapter dropAdapter, View it) {
        for (OrderStatusBean.DropSelectBean selectBean : dropSelectList) {
            selectBean.setSelected(false);
        }
        dropAdapter.notifyDataSetChanged();
    }

    private void onPopupConfirm(View it) {
        popupWindow.dismiss();
        // Collects the keys of the selected options in list order. With nothing selected, an empty
        // list is sent.
        List<String> statusList = new ArrayList<>();
        for (OrderStatusBean.DropSelectBean selectBean : dropSelectList) {
            if (selectBean.isSelected()) {
                statusList.add(selectBean.getKey());
            }
        }
        // The filter goes to whichever page the pager shows when confirm is tapped. "4" is the
        // same list type the fourth fragment was created with.
        OrderManageView fragment = (OrderManageView) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
        fragment.refreshWithFilter(statusList, "4");
    }

    private void showCarSelectDialog(String btn_text, int type, List<ManageApplyCarBean.DataBean> list, ManageTwoDayListBean.DataBean.RecordsBean record) {

        // The popup shell is built once. The adapter and listeners are rebuilt on every call, so
        // the item click uses the current list and record.
        if (carApplyPopup == null) {
            carApplyPopup = new BasePopupWindow(this).setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();
        }
        View view = carApplyPopup.getContentView();

        ImageView img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carApplyPopup.dismiss();
            }
        });
        ListView view2 = view.findViewById(R.id.list_view);
        useCarAdapter = new UseCarAdapter(this, list);
        view2.setAdapter(useCarAdapter);
        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Guards against a position past the end of the list the listener captured.
                if (list.size() <= pos) return;
                ManageApplyCarBean.DataBean dataBean = list.get(pos);
                AlertDialog.Builder build = new AlertDialog.Builder(SelfOrderManageActivity.this, R.style.FloatingDialogTheme);
                // Status "31" gets the plate dialog that calls assignCar. Every other status gets
                // the one that calls changeCar. Both set alertDialog before it is shown below.
                if ("31".equals(record.getOrderStatus())) {
                    showConfigPlateDialog(build, dataBean, record);
                } else {
                    showChangePlateDialog(build, dataBean, record);
                }
                alertDialog.show();
                useCarAdapter.notifyDataSetChanged();
                // The car list closes half a second after the confirm dialog opens, not right
                // away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carApplyPopup.dismiss();
                    }
                }, 500);
            }
        });


        TextView tv_title = carApplyPopup.getContentView().findViewById(R.id.tv_title);
        tv_title.setText(btn_text);
        useCarAdapter.setItems(type, list);
        useCarAdapter.notifyDataSetChanged();
        carApplyPopup.show();

    }

    /**
     * Shows the order's current plate next to the chosen car's plate, with a null or empty plate
     * shown blank. OK sends changeCar with the order id and car id, then closes the dialog.
     */
    private void showChangePlateDialog(AlertDialog.Builder build, ManageApplyCarBean.DataBean data, ManageTwoDayListBean.DataBean.RecordsBean record) {
        View view = View.inflate(this, R.layout.dialog_changecarplate, null);
        alertDialog = build.setView(view).create();
        String oldPlate = record.getPlateNumber();
        if (TextUtils.isEmpty(oldPlate)) {
            oldPlate = "";
        }
        TextView tv_licenseP = view.findViewById(R.id.tv_licenseP);
        TextView tv_changelicenseP = view.findViewById(R.id.tv_changelicenseP);
        tv_licenseP.setText(oldPlate);
        TextView tv_title = view.findViewById(R.id.tv_title);
        String newPlate = data.getPlateNumber();
        if (TextUtils.isEmpty(newPlate)) {
            newPlate = "";
        }
        tv_changelicenseP.setText(newPlate);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeCar(record.getId(), data.getId());
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows only the chosen car's plate. OK calls assignCar only when record is non-null, and the
     * dialog closes either way.
     */
    private void showConfigPlateDialog(AlertDialog.Builder build, ManageApplyCarBean.DataBean data, ManageTwoDayListBean.DataBean.RecordsBean record) {
        View view = View.inflate(this, R.layout.dialog_configcarplate, null);
        alertDialog = build.setView(view).create();
        TextView tv_changelicenseP = view.findViewById(R.id.tv_changelicenseP);
        String newPlate = data.getPlateNumber();
        if (TextUtils.isEmpty(newPlate)) {
            newPlate = "";
        }
        tv_changelicenseP.setText(newPlate);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record != null) {
                    mPresenter.assignCar(record.getId(), data.getId());
                }
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void loadData() {
        // With a known page count, a page past it ends loading. For example, with maxPage 3,
        // load-more raises mPage to 4; the end message shows and mPage returns to 3, so the next
        // load-more gives the same result. With no pages (maxPage 0 or less), only page 1 may be
        // requested.
        if (maxPage > 0) {
            if (maxPage < mPage) {
                hideLoading();
                finishRefreshing();
                showToast("没有更多数据!");
                refresh.finishLoadMoreWithNoMoreData();
                mPage = maxPage;
                return;
            }
        } else {
            if (mPage != 1) {
                hideLoading();
                finishRefreshing();
                showToast("没有更多数据!");
                refresh.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        // Checked after the page limits so the end-of-data state is still shown while a request is
        // in flight.
        if (isLoading) {
            return;
        }
        isLoading = true;

        String key = et_search.getText().toString();

        // Always requests list type "4" with the current search text, which may be empty.
        mPresenter.searchOrders(String.valueOf(mPage), String.valueOf(pageSize), "4", key);
    }

    //切换搜索
    private void switchSearchMode(boolean isSearch) {
        // Entering search shows the list, focuses the box and opens the keyboard. Leaving empties
        // records and hands the empty list to the adapter, so old results are not shown on the
        // next search.
        if (isSearch) {
            view_pager.setVisibility(View.GONE);
            layout_listdata.setVisibility(View.VISIBLE);
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_search, 0);
        } else {
            layout_listdata.setVisibility(View.GONE);
            view_pager.setVisibility(View.VISIBLE);
            records.clear();
            adapter.updateData(records);
        }
    }

    //显示状态框
    private void showStatusDropdown() {
        // The popup is built once. Width -1 is MATCH_PARENT, and the height is the screen height
        // minus the tab bottom, so it fills the area below the tabs. Its dismiss listener resets
        // the drop icon set below.
        if (popupWindow == null) {
            int top = DensityUtil.getScreenHeight(this) - tab_layout.getBottom();
            OrderStatusDropBinding bind = OrderStatusDropBinding.inflate(getLayoutInflater());
            popupWindow = new PopupWindow(bind.getRoot(), -1, top);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(this::resetDropIcon);

            bind.statusList.setLayoutManager(new GridLayoutManager(this, 4));
            bind.statusList.addItemDecoration(new GridSpacingDecoration(4, DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 10)));

            // Fallback used only when no status list has arrived yet. Each array entry is parsed
            // as JSON into a bean.
            if (dropSelectList.isEmpty()) {
                String[] strArray = getResources().getStringArray(R.array.self_order_status);
                for (String s : Arrays.asList(strArray)) {
                    OrderStatusBean.DropSelectBean bean = JsonUtils.fromJson(s, OrderStatusBean.DropSelectBean.class);
                    dropSelectList.add(bean);
                }
            }
            DropSelectAdapter dropAdapter = new DropSelectAdapter(this);
            // The adapter reports a position and that item's current flag. onStatusItemSelected
            // flips the flag on the shared bean and redraws.
            dropAdapter.setSelectListener((position, wasSelected) -> onStatusItemSelected(dropAdapter, position, wasSelected));
            bind.statusList.setAdapter(dropAdapter);
            dropAdapter.submitList(dropSelectList);

            bind.holder.setOnClickListener(this::onPopupCancel);
            bind.resetLayout.setOnClickListener(it -> onResetStatus(dropAdapter, it));
            bind.confirmText.setOnClickListener(this::onPopupConfirm);
        }
        // The icon is turned on at every opening and turned off only by the dismiss listener.
        tab_layout.setDropIcon(true);
        popupWindow.showAsDropDown(tab_layout);

    }

    @OnClick({R.id.rl_back, R.id.iv_cancel, R.id.tv_new})
    public void onClick(View view) {
        if (isBtnBuffering()) return;
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            // Clearing the text fires the watcher, so a reload still follows a second later.
            // showSearchResult then sees empty text and keeps the pager shown.
            et_search.setText("");
            switchSearchMode(false);

        } else if (id == R.id.rl_back) {
            // Same rule as onBackPressed: leave search if it is showing, otherwise close the
            // screen.
            if (layout_listdata.getVisibility() == View.VISIBLE) {
                et_search.setText("");
                switchSearchMode(false);
            } else {
                this.finish();
            }
        } else if (id == R.id.tv_new) {
            // 新增订单
            toActivity(SelfAddNewOrderAty.class);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the only outcomes are leaving search or calling finish.
        if (layout_listdata.getVisibility() == View.VISIBLE) {
            et_search.setText("");
            switchSearchMode(false);

        } else {
            finish();
        }
    }

    public void setStatusList(List<OrderStatusBean.DropSelectBean> statusList) {
        // Earlier selections are dropped together with the old options. statusList must not be
        // null.
        dropSelectList.clear();
        if (!statusList.isEmpty()) {
            dropSelectList.addAll(statusList);
        }
    }


    public void showBubble(MainBubbleBean bubbleBean) {
        // getData must not be null. Only the first two tabs get badges: pick-up count on tab 0,
        // return count on tab 1.
        String todayGet = bubbleBean.getData().getWaitToGetNum();
        String todayReturn = bubbleBean.getData().getWaitToReturnNum();
        tab_layout.setBadge(0, todayGet);
        tab_layout.setBadge(1, todayReturn);
    }

    public void showSearchResult(ManageTwoDayListBean listBean) {
        // If the box was emptied while the request ran, the response is discarded and the pager
        // comes back.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            switchSearchMode(false);
        } else {
            switchSearchMode(true);

            // A null response or null data leaves the list and the empty view as they were.
            if (listBean != null) {
                ManageTwoDayListBean.DataBean data = listBean.getData();
                if (data != null) {
                    // maxPage is set from the total and pageSize 20 before merging, so the next
                    // loadData checks against the new count.
                    maxPage = getMaxPage(data.getTotal(), pageSize);
                    LogUtils.e("OrderManageActivity", "maxPage:::::" + maxPage);
                    LogUtils.e("OrderManageActivity", "mPage:::::" + mPage);
                    if (mPage == 1) {
                        records = data.getRecords();
                    } else {
                        List<ManageTwoDayListBean.DataBean.RecordsBean> records2 = data.getRecords();
                        records.addAll(records2);
                    }
                    // The empty view follows the size of the merged list, not the size of the
                    // latest page.
                    if (records.size() > 0) {
                        ll_noData.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.VISIBLE);
                    }

                    adapter.updateData(records);

                }
            }
        }
    }

    public void openOrderInfo(SelfManageOrderInfoBean.DataBean data) {
        Bundle bundle = new Bundle();
        // The bean goes under the key "ManageOrderInfoBean.DataBean", so SelfOrderInfoActivity
        // must read that same key.
        bundle.putSerializable("ManageOrderInfoBean.DataBean", data);
        toActivity(SelfOrderInfoActivity.class, bundle);
    }

    public void showApplyCarList(ManageApplyCarBean dataBeans, String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean record) {
        // A null response, null data or an empty list shows a toast and no dialog.
        if (dataBeans == null || dataBeans.getData() == null || dataBeans.getData().size() <= 0) {
            showToast("当前没有可选车辆数据");
            return;
        }
        List<ManageApplyCarBean.DataBean> data = dataBeans.getData();
        List<ManageApplyCarBean.DataBean> list = new ArrayList<>();
        // Keeps each car with an empty orderId, and each car with an orderId only if its status is
        // "32" or "34". Null entries are skipped. For example, cars (no id), (id, "32") and (id,
        // "33") leave two entries.
        for (ManageApplyCarBean.DataBean bean : data) {
            if (bean == null) continue;
            String orderId = bean.getOrderId();
            String status = bean.getStatus();
            if (StringUtils.isEmpty(orderId)) {
                list.add(bean);
            } else {
                if ("32".equals(status) || "34".equals(status)) {
                    list.add(bean);
                }
            }
        }
        // Filtering can leave the list empty, and the dialog still opens in that case. Only the
        // title depends on the order status, and the type is always 1.
        if ("31".equals(orderStatus)) {
            showCarSelectDialog("手动配车", 1, list, record);
        } else {
            showCarSelectDialog("车辆更换", 1, list, record);
        }

    }

    public void onPrepareSuccess() {
        showToast("整备成功");
        // Reloads from page 1 so the list is replaced rather than appended to.
        mPage = 1;
        loadData();
    }

    public void onAssignSuccess() {
        showToast("配车成功");
        // Same restart from page 1 as onPrepareSuccess, so the assigned car shows in a fresh list.
        mPage = 1;
        loadData();
    }

    public void onChangeCarSuccess() {
        showToast("更换成功");
        mPage = 1;
        loadData();

    }

    @Override
    protected SelfOrderManagePresenter initPresenter() {
        return new SelfOrderManagePresenter();
    }

}
