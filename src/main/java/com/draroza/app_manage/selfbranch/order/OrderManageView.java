/*
 * Fragment that shows a paged order list with pull-to-refresh and load-more, and turns each
 * order's action buttons into presenter calls or navigation to other screens. Loads go through
 * loadData, which checks pageNum against maxPage before asking the presenter for a page;
 * showRecords takes a list response, updates maxPage, replaces or extends records and hands them
 * to the adapter. Most loads are started by posting message 1 to refreshHandler, which waits in 50
 * ms steps until the presenter exists. Assigning or replacing a car runs from a button through
 * loadApplyCars, showApplyCars, the candidate popup and a confirm dialog to assignCar or
 * replaceCar; the success callbacks then reload page 1. pageNum, maxPage, searchKeyword and
 * statuses are shared by every load path.
 */
package com.draroza.app_manage.selfbranch.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.lib_apublic.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.EmptyStateHelper;
import app.common.SpaceItemDecoration;
import app.common.StringUtils;
import app.common.DensityUtil;
import app.common.ToastUtils;
import app.common.LogUtils;

import app.common.ui.DialogHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.manage.adapter2.UseCarAdapter;

public class OrderManageView
        extends BaseFragment<OrderManageView, OrderManagePresenter, SelfOrderManageActivity>
        {
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    private View noDataView;
    private SmartRefreshLayout refreshLayout;
    private BasePopupWindow applyCarDialog;
    private UseCarAdapter carAdapter;
            private List<String> statuses = new ArrayList<>();

            @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1)
            {
                if (mPresenter != null)
                {
                    dataLoaded = false;
                    loadData(searchKeyword);
                }
                else
                {
                    refreshHandler.sendEmptyMessageDelayed(1, 50);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Current search text, reused by every reload. The two-argument constructor also stores it in
     * the fragment arguments, and initView reads it back from there.
     */
    public String searchKeyword = "";

    private int pageSize = 20;
    /**
     * 1-based page to request next. Refresh and the success callbacks reset it to 1, load-more
     * increments it, and loadData may pull it back to maxPage.
     */
    private int pageNum = 1;
    /**
     * Page count taken from the last list response. It starts at 1, so the first load is never
     * blocked.
     */
    private int maxPage = 1;
    /**
     * The list the adapter shows. On page 1 it is replaced by the response's own list, and later
     * pages are appended to that list object.
     */
    private List<ManageTwoDayListBean.DataBean.RecordsBean> records = new ArrayList<>();

    public OrderManageView() {
    }

    /**
     * Builds the replace-car confirm dialog and stores it in dialog without showing it; the caller
     * shows it. The current plate is shown as empty when missing. OK sends replaceCar with the
     * order id and the chosen candidate's id.
     */
    private void showChangePlateDialog(AlertDialog.Builder builder,ManageApplyCarBean.DataBean applyBean,ManageTwoDayListBean.DataBean.RecordsBean bean) {
        final View layout = View.inflate(getActivity(), R.layout.dialog_changecarplate, null);
        dialog = builder.setView(layout).create();
        String licPlate = bean.getPlateNumber();
        if (TextUtils.isEmpty(licPlate)){
            licPlate = "";
        }
        TextView tv_licPlate_business = layout.findViewById(R.id.tv_licenseP);
        TextView tv_newlicPlate = layout.findViewById(R.id.tv_changelicenseP);
        tv_licPlate_business.setText(licPlate);
        TextView tv_title= layout.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(applyBean.getPlateNumber())){
            tv_newlicPlate.setText("");
        }else {
            tv_newlicPlate.setText(applyBean.getPlateNumber());
        }
        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.replaceCar(bean.getId(),applyBean.getId());
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Holds the dialog most recently built by either confirm helper. The OK and cancel listeners
     * dismiss it through this field, so they always act on the last dialog that was built.
     */
    private AlertDialog dialog;
    /**
     * Builds the assign-car confirm dialog, which shows only the candidate plate. OK calls
     * assignCar only when the order is non-null, but dismisses the dialog either way.
     */
    private void showConfigPlateDialog(AlertDialog.Builder builder,ManageApplyCarBean.DataBean applyBean,ManageTwoDayListBean.DataBean.RecordsBean bean) {
        final View layout = View.inflate(getActivity(), R.layout.dialog_configcarplate, null);
        dialog = builder.setView(layout).create();
        TextView tv_newlicPlate = layout.findViewById(R.id.tv_changelicenseP);
        if (TextUtils.isEmpty(applyBean.getPlateNumber())){
            tv_newlicPlate.setText("");
        }else {
            tv_newlicPlate.setText(applyBean.getPlateNumber());
        }
        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    mPresenter.assignCar(bean.getId(), applyBean.getId());
                }
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
            /**
             * Gate for every page request. With maxPage 3 and pageNum 4, it ends the refresh
             * indicators, shows a "no more data" toast, marks load-more finished and sets pageNum
             * back to 3 without sending a request. When maxPage is 0 (an empty result), only page
             * 1 is ever requested.
             */
            private void loadData(String keyword) {
                searchKeyword = keyword;
                if (maxPage > 0) {
                    if (maxPage < pageNum) {
                        hideLoading();
                        finishRefreshing();
                        showToast("没有更多数据!");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        pageNum = maxPage;
                        return;
                    }
                } else {
                    if (pageNum != 1) {
                        hideLoading();
                        finishRefreshing();
                        showToast("没有更多数据!");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }
                // Page number and size are sent as strings, together with the current status
                // filter.
                mPresenter.loadRecords(String.valueOf(pageNum), String.valueOf(pageSize), keyword,statuses);
            }

    /**
     * Candidate-car popup, created on first use and reused afterwards. Each call gives it a new
     * adapter, new listeners and a new title. The type argument and the list are passed to the
     * adapter through setItems.
     */
    private void showCarSelectDialog(
            String title, int type,List<ManageApplyCarBean.DataBean> bean,ManageTwoDayListBean.DataBean.RecordsBean orderInfo) {
        if (applyCarDialog == null) {
            applyCarDialog = new BasePopupWindow(getActivity()).setLayoutRes(R.layout.dialog_usercar_apply)
                    .inflateContent();
        }
        View v = applyCarDialog.getContentView();
        ImageView iv_close = v.findViewById(R.id.img_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCarDialog.dismiss();
            }
        });
        ListView listView = v.findViewById(R.id.list_view);
        listView.setAdapter(carAdapter = new UseCarAdapter(getActivity(), bean));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores clicks whose position is outside the list.
                if (bean.size()<=i){
                    return;
                }
                ManageApplyCarBean.DataBean applyBean = bean.get(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FloatingDialogTheme);
                // Order status "31" opens the assign dialog; any other status opens the replace
                // dialog.
                if ("31".equals(orderInfo.getOrderStatus())){
                    showConfigPlateDialog(builder,applyBean,orderInfo);
                }else {
                    showChangePlateDialog(builder,applyBean,orderInfo);
                }

                // Relies on the helper just called having stored its new dialog in the dialog
                // field.
                dialog.show();
                carAdapter.notifyDataSetChanged();
                Handler handler = new Handler();
                // Closes the popup half a second after the confirm dialog has opened.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyCarDialog.dismiss();
                    }
                },500);
            }
        });
        TextView titleView = applyCarDialog.getContentView().findViewById(R.id.tv_title);
        titleView.setText(title);
        carAdapter.setItems(type, bean);
        carAdapter.notifyDataSetChanged();
        applyCarDialog.show();
    }

    /**
     * Maps adapter button codes to actions: 1000 loads order details, 1003 prepares the car, 1002
     * and 1004 load candidate cars, 1005 opens the pick-up route, 1001 opens the return route, and
     * 1007 and 1008 start OrderDialogActivity in mode 1 or 2 with the same parameters. Any other
     * code does nothing. Clicks are dropped while isBtnBuffering reports true.
     */
    private void initButtonListener() {
        adapter.setOnOrderButtonClickListener(new OrderListAdapter.OrderButtonClickListener() {
            @Override
            public void onButtonClick(Object bean, int buttonType, int position) {
                if (isBtnBuffering()) {
                    return;
                }
                // Assumes the adapter always passes an order record as the bean.
                ManageTwoDayListBean.DataBean.RecordsBean orderInfo = (ManageTwoDayListBean.DataBean.RecordsBean) bean;
                String orderId = orderInfo.getId();
                switch (buttonType) {
                    case 1000:
                        mPresenter.loadOrderInfo(
                                orderInfo.getId()
                                );
                        break;
                    case 1003:
                        mPresenter.prepareCar(
                                orderInfo.getId()
                                );
                        break;
                    case 1002:
                    case 1004:
                        mPresenter.loadApplyCars(orderInfo.getBranchId(),orderInfo.getOrderStatus(),orderInfo);
                        break;
                    case 1005:
                        // When the order's isBeenPerformed flag is "1", the user must first
                        // confirm re-uploading the pick-up inspection data. Otherwise the route
                        // opens directly. Both paths need a non-empty customer id and order id.
                        if ("1".equals(orderInfo.getIsBeenPerformed())){
                            DialogHelper.getInstance().showMessageConfirmDialog(getActivity(), "", "已同意取车，是否需要重新上传取车验车资料", false, new DialogHelper.ChoiceListener() {
                                @Override
                                public void onChoice(boolean isOk) {
                                    if (isOk) {
                                        String customerId = orderInfo.getCustomerId();
                                        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                            ARouter.getInstance().build("/app/selftakecar").withString("customerId", customerId).withString("orderId", orderId).navigation();
                                        } else {
                                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                        }
                                    }
                                }
                            });
                        }else {
                            String customerId = orderInfo.getCustomerId();
                            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                ARouter.getInstance().build("/app/selftakecar").withString("customerId", customerId).withString("orderId", orderId).navigation();
                            } else {
                                ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                            }
                        }
                        break;
                    case 1001:
                        // Without an order id, the return route is not opened and a toast asks the
                        // user to refresh.
                        if (TextUtils.isEmpty(orderId)) {
                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                            return;
                        }
                        ARouter.getInstance().build("/app/selfreturncar").withString("orderId", orderId).navigation();
                        break;
                    case 1007:
                        OrderDialogParam assignParams = new OrderDialogParam(
                                orderInfo.getVehicleBrandName(),
                                orderInfo.getId(),
                                orderInfo.getPhone(),
                                orderInfo.getBranchId(),
                                orderInfo.getBillingNodeDate(),
                                orderInfo.getPlanGetDate(),
                                orderInfo.getPlanReturnDate()
                        );
                        OrderDialogActivity.launcher.start(
                                (SelfOrderManageActivity) mActivity,
                                1,
                                assignParams);
                        break;
                    case 1008:
                        OrderDialogParam prepParams = new OrderDialogParam(
                                orderInfo.getVehicleBrandName(),
                                orderInfo.getId(),
                                orderInfo.getPhone(),
                                orderInfo.getBranchId(),
                                orderInfo.getBillingNodeDate(),
                                orderInfo.getPlanGetDate(),
                                orderInfo.getPlanReturnDate()
                        );
                        OrderDialogActivity.launcher.start(
                                (SelfOrderManageActivity) mActivity,
                                2,
                                prepParams);
                        break;
                }
            }
        });
    }

    /**
     * Refresh always restarts from page 1. Load-more increments pageNum before calling loadData,
     * which may undo the increment when it passes maxPage.
     */
    private void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(searchKeyword);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadData(searchKeyword);

            }
        });
    }
    /**
     * May be null for a fragment built with the no-argument constructor until setEmptyStateHelper
     * is called; showRecords checks for null.
     */
    private EmptyStateHelper emptyStateHelper;
    /**
     * The helper passed in is notified after every list response in showRecords. searchKeyword is
     * kept in the arguments too, so a page the system re-creates with the no-arg constructor loads
     * the same list; its host hands it the helper through setEmptyStateHelper.
     */
    public OrderManageView(String searchKeyword, EmptyStateHelper emptyStateHelper) {
        this.searchKeyword = searchKeyword;
        this.emptyStateHelper = emptyStateHelper;
        Bundle arguments = new Bundle();
        arguments.putString("searchKeyword", searchKeyword);
        setArguments(arguments);
    }

    public void setEmptyStateHelper(EmptyStateHelper emptyStateHelper) {
        this.emptyStateHelper = emptyStateHelper;
    }

    /**
     * The receiving activity must read the bean under the same key string.
     */
    public void toOrderInfo(SelfManageOrderInfoBean.DataBean orderInfoBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageOrderInfoBean.DataBean",orderInfoBean);
        toActivity(SelfOrderInfoActivity.class,bundle);
    }

    /**
     * After a successful replacement, the list is reloaded from page 1 with the current keyword.
     */
    public void onChangeSuccess(){
        showToast("更换成功");
        pageNum = 1;
        loadData(searchKeyword);
    }

            /**
             * Stores the new filter and keyword, then loads through refreshHandler rather than
             * loadData directly, so a call made before the presenter exists still takes effect.
             */
            protected void refreshWithFilter(List<String> statuses, String searchKeyword) {
                this.statuses = statuses;
                pageNum = 1;
                this.searchKeyword = searchKeyword;
                refreshHandler.sendEmptyMessage(1);
            }
    /**
     * After a successful preparation, the list is reloaded from page 1.
     */
    public void onPrepareSuccess(){
        showToast("整备成功");
        pageNum = 1;
        loadData(searchKeyword);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_runnable;
    }

    @Override
    public void initView(View rootView) {
        // Keyword from the arguments replaces the field, so a fragment restored by the system
        // keeps its search.
        if (getArguments() != null) {
            searchKeyword = getArguments().getString("searchKeyword");
        }
        recyclerView = rootView.findViewById(R.id.rcv_content);
        refreshLayout = rootView.findViewById(R.id.refresh);
        noDataView = rootView.findViewById(R.id.ll_noData);
        initRecyclerView();
    }

    @Override
    protected OrderManagePresenter initPresenter() {
        return new OrderManagePresenter();
    }

    /**
     * Loads on start only when the fragment is visible and dataLoaded is false.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFragmentVisible() && !dataLoaded) {
            showLoading();
            refreshHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running.
     */
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * After a successful assignment, the list is reloaded from page 1.
     */
    public void onAssignSuccess() {
        showToast("配车成功");
        pageNum = 1;
        loadData(searchKeyword);
    }
    private boolean dataLoaded = false;

    /**
     * Every time the page becomes visible, it shows loading and queues a load; the handler then
     * clears dataLoaded again before loading.
     */
    @Override
    protected void setVisibleHint(boolean isVisible) {
        if (isVisible) {
            showLoading();
            dataLoaded = true;
            refreshHandler.sendEmptyMessage(1);
        }
    }

            /**
             * Rejects a missing or empty response with a toast. Otherwise it keeps a candidate
             * when its order id is empty, or when its status is "32" or "34", and skips null
             * entries. For example, a car with an order id and status "33" is dropped. If nothing
             * passes the filter, the popup still opens with an empty list.
             */
            public void showApplyCars(ManageApplyCarBean bean,String orderStatus,ManageTwoDayListBean.DataBean.RecordsBean record) {
                if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                    showToast("当前没有可选车辆数据");
                    return;
                }

                List<ManageApplyCarBean.DataBean> list = bean.getData();
                List<ManageApplyCarBean.DataBean> data = new ArrayList<>();

                for (ManageApplyCarBean.DataBean d : list) {
                    if (d == null) continue;

                    String orderId = d.getOrderId();
                    String status = d.getStatus();

                    if (StringUtils.isEmpty(orderId)) {
                        data.add(d);
                        continue;
                    }

                    // 条件2：status 为 32 或 34
                    if ("32".equals(status) || "34".equals(status)) {
                        data.add(d);
                    }
                }

                // 后续展示逻辑
                if ("31".equals(orderStatus)){
                    // The title depends on the status: "31" uses the manual-assign title, and any
                    // other status uses the replace title.
                    showCarSelectDialog("手动配车", 1, data, record);
                }else {
                    showCarSelectDialog("车辆更换", 1, data, record);
                }
            }
            
            /**
             * When the response has no data, records and views are left unchanged, but the
             * empty-state helper is still notified.
             */
            public void showRecords(ManageTwoDayListBean bean) {
                ManageTwoDayListBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    // 计算最大页数
                    maxPage = getMaxPage(dataBean.getTotal(), pageSize);
                    LogUtils.infoWithSource("OrderManageFragment", "maxPage:::::" + maxPage);
                    LogUtils.infoWithSource("OrderManageFragment", "mPage:::::" + pageNum);

                    // 更新数据
                    if (pageNum == 1) {
                        records = dataBean.getRecords();
                    } else {
                        List<ManageTwoDayListBean.DataBean.RecordsBean> newRecords = dataBean.getRecords();
                        records.addAll(newRecords);
                    }

                    // 更新空页面
                    if (records.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    adapter.updateData(records);
                }
                if (emptyStateHelper != null) {
                    emptyStateHelper.onLoadFinished();
                }
            }
    /**
     * Sets a vertical list with 10 dp spacing and an adapter over records. Refresh and button
     * listeners are wired here because they need refreshLayout and the adapter, both of which
     * exist only after initView has looked them up.
     */
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dp2px(getContext(), 10),
                DensityUtil.dp2px(getContext(), 10),
                true));
        adapter = new OrderListAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        initRefreshListeners();
        initButtonListener();
    }

}
