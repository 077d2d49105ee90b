/*
 * Shows a paged list of orders in a RecyclerView with pull-to-refresh and load-more, and sends
 * each order's button taps to the presenter, to other screens through ARouter, or to car-selection
 * dialogs. Visibility, onStart and setFilter start a load by posting message 1 to the handler,
 * which resets to page 1 once mPresenter exists. Refresh, load-more, the handler and the success
 * callbacks all go through loadOrders, which checks pageNo against maxPage and then calls
 * loadTwoDayList. Results arrive through the public callbacks showRecords, which rebuilds the
 * list, and onCarListLoaded, which filters cars into a popup whose pick opens a confirm dialog.
 * status, statusFilters, pageNo and maxPage are shared by all these paths.
 */
package app.manage.home;

import app.manage.presenter.UseCarOrderPresenter;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.OrderInfoActivity;
import com.draroza.app_manage.activity.OrderManageActivity;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.lib_apublic.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.LogUtils;
import app.common.DensityUtil;
import app.common.EmptyStateHelper;
import app.common.SpaceItemDecoration;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ui.DialogHelper;
import app.manage.adapter2.TwoDayOrderAdapter;
import app.manage.adapter2.UseCarAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment<OrderListFragment, UseCarOrderPresenter, OrderManageActivity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_runnable;
    }

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Built once in initRecyclerView over the initial records list; showRecords pushes each new
     * list into it with setRecords.
     */
    TwoDayOrderAdapter orderAdapter;
    /**
     * Created on the first showCarSelectDialog and reused after that; each call attaches new
     * listeners, a new adapter and a new title to the same content view.
     */
    private BasePopupWindow applyCarDialog;
    /**
     * Holds the most recent plate confirm dialog. The OK and Cancel listeners read this field when
     * clicked, so they dismiss whichever dialog was built last.
     */
    private AlertDialog dialog;
    /**
     * Replaced on every showCarSelectDialog and bound to that call's car list.
     */
    UseCarAdapter carListAdapter;
    private View noDataView;

    /**
     * Message 1 starts a load of page 1 with the current status. It retries every 50 ms until the presenter
     * exists, since onStart, setVisibleHint or setFilter can post it earlier.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                if(mPresenter != null){
                    loadStarted = false;
                    pageNo = 1;
                    loadOrders(status);
                }else{
                    // presenter 未就绪，稍后重试
                    handler.sendEmptyMessageDelayed(1, 50);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Status sent with each list request; empty until the constructor, the "status" argument or
     * setFilter sets it.
     */
    public String status = "";
    /**
     * True only between setVisibleHint posting message 1 and the handler acting on it, so an
     * onStart in that window does not queue a second load.
     */
    private boolean loadStarted = false;
    /**
     * Sent as the page size and also used with the total to work out maxPage.
     */
    private int pageSize = 20;
    /**
     * One-based page to request; load-more increments it before loadOrders checks it.
     */
    private int pageNo = 1;
    /**
     * Page count from the last showRecords; starts at 1 so the first request passes the gate in
     * loadOrders, and a value of 0 or less allows only page 1.
     */
    private int maxPage = 1;
    /**
     * Page 1 replaces this reference with the response's list, and later pages append into it.
     */
    private List<ManageTwoDayListBean.DataBean.RecordsBean> records = new ArrayList<>();

    /**
     * Leaves status empty and helper null; initView reads status back from the arguments, and
     * showRecords skips a null helper.
     */
    public OrderListFragment(){
    }

    /**
     * The helper is told through onLoaded after every response handled by showRecords. status is
     * kept in the arguments too, so a page the system re-creates with the no-arg constructor loads
     * the same list; its host hands it the helper through setHelper.
     */
    public OrderListFragment(String status, EmptyStateHelper helper){
        super();
        this.status = status;
        this.helper = helper;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    public void setHelper(EmptyStateHelper helper){
        this.helper = helper;
    }
    /**
     * Optional listener; showRecords checks it for null before calling onLoadFinished.
     */
    private EmptyStateHelper helper;
    /**
     * Extra status codes from setFilter. loadOrders copies them into the request unless status is
     * "5", where it only checks for "51".
     */
    private List<String> statusFilters = new ArrayList<>();

    @Override
    public void initView(View view) {
        // The argument overrides the field, so an instance re-created without the two-argument
        // constructor still loads the status it was built with.
        if(getArguments() != null){
            status = getArguments().getString("status");
        }
        recyclerView = view.findViewById(R.id.rcv_content);
        refreshLayout = view.findViewById(R.id.refresh);
        noDataView = view.findViewById(R.id.ll_noData);
        initRecyclerView();
    }

    @Override
    protected UseCarOrderPresenter initPresenter() {
        return new UseCarOrderPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs the page to be visible and no load already queued by setVisibleHint; pageNo is
        // reset by the handler, not here.
        if(isFragmentVisible() && !loadStarted){
            showLoading();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void setVisibleHint(boolean visible) {
        // Each time the page becomes visible it reloads page 1, showing the loading indicator
        // first.
        if (visible) {
            showLoading();
            loadStarted = true;
            handler.sendEmptyMessage(1);
        }
    }

    protected void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Both spacing values are 10 dp converted to pixels for the device density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 10.0F),
                DensityUtil.dp2px(getContext(), 10.0F), true));
        orderAdapter = new TwoDayOrderAdapter(getActivity(), records);
        recyclerView.setAdapter(orderAdapter);
        // The listeners are attached only after orderAdapter exists, because
        // setOrderButtonListener registers on it.
        initRefresh();
        setOrderButtonListener();
    }

    private void setOrderButtonListener(){
        orderAdapter.setOnOrderButtonClickListener(new TwoDayOrderAdapter.OnOrderButtonClickListener() {
            @Override
            public void onOrderButtonClick(Object item, int buttonId, int position) {
                // The adapter hands its item over as Object; the cast expects this fragment's
                // record type.
                ManageTwoDayListBean.DataBean.RecordsBean bean = (ManageTwoDayListBean.DataBean.RecordsBean) item;
                String orderId = bean.getId();
                // buttonId picks the action: 1000 calls loadOrderDetail, 1002 and 1004 share
                // applyCar with the branch, order status and the whole record, and 1003 calls
                // loadApplyOrder. Unknown ids do nothing.
                switch (buttonId){
                    case 1000:
                        mPresenter.loadOrderDetail(bean.getId());
                        break;
                    case 1001: // 还车
                        // With no order id the return-car route is not opened; the user is asked
                        // to refresh instead.
                        if(TextUtils.isEmpty(orderId)){
                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                            return;
                        }
                        ARouter.getInstance().build("/app/returncar")
                                .withString("orderId", orderId).navigation();
                        break;
                    case 1002:
                    case 1004:
                        mPresenter.applyCar(bean.getBranchId(), bean.getOrderStatus(), bean);
                        break;
                    case 1003:
                        mPresenter.loadApplyOrder(bean.getId());
                        break;
                    case 1005: // 取车
                        // When getIsBeenPerformed is "1", the user must confirm in a dialog before
                        // the take-car screen opens again; otherwise it opens at once. Both paths
                        // need a customerId and an orderId.
                        if("1".equals(bean.getIsBeenPerformed())){ // 已确认
                            DialogHelper.getInstance().showMessageConfirmDialog(getActivity(),
                                    "", "已同意取车，是否需要重新上传取车验车资料", false, new DialogHelper.ChoiceListener() {
                                        @Override
                                        public void onChoice(boolean leftSide) {
                                            // Only the left choice navigates; any other choice
                                            // does nothing here.
                                            if(leftSide){
                                                String customerId = bean.getCustomerId();
                                                if(TextUtils.isEmpty(customerId) || TextUtils.isEmpty(orderId)){
                                                    ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                                    return;
                                                }
                                                ARouter.getInstance().build("/app/takecar")
                                                        .withString("customerId", customerId)
                                                        .withString("orderId", orderId)
                                                        .navigation();
                                            }
                                        }
                                    });
                        }else{
                            String customerId = bean.getCustomerId();
                            if(TextUtils.isEmpty(customerId) || TextUtils.isEmpty(orderId)){
                                ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                return;
                            }
                            ARouter.getInstance().build("/app/takecar")
                                    .withString("customerId", customerId)
                                    .withString("orderId", orderId)
                                    .navigation();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRefresh(){
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so showRecords replaces the list instead of
                // appending to it.
                pageNo = 1;
                loadOrders(status);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // pageNo is advanced before the request; if it passes maxPage, loadOrders moves it
                // back to maxPage.
                pageNo++;
                loadOrders(status);
            }
        });
    }

    private void loadOrders(String status){
        this.status = status;
        // Page gate: with maxPage 3, a load-more to page 4 shows a toast, marks no more data and
        // sets pageNo back to 3 without sending a request.
        if(maxPage > 0){
            if(maxPage < pageNo){
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageNo = maxPage;
                return;
            }
        }else{
            // With no pages known, only page 1 is requested; a later page stops here and pageNo
            // keeps its advanced value.
            if(pageNo != 1){
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        // Stays empty when status is "5" or no filters are set, so the request then carries an
        // empty list.
        List<String> status2 = new ArrayList<>();
        String pendingStatus = status;
        // 状态"5"且筛选包含"51"时按状态"4"查询，其余状态带上筛选条件
        if("5".equals(status)){
            if(statusFilters.contains("51")){
                pendingStatus = "4";
            }
        }else{
            // The filters are copied into a new list, so the request never shares the
            // statusFilters list.
            if(!statusFilters.isEmpty()){
                status2.addAll(statusFilters);
            }
        }
        // Page number and size go as strings, for example page 2 of size 20 as "2" and "20".
        mPresenter.loadTwoDayList(String.valueOf(pageNo), String.valueOf(pageSize), pendingStatus, status2);
    }

    public void finishLoading(){
        // Ends whichever of the refresh and load-more animations is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void showRecords(ManageTwoDayListBean data){

        // data itself must be non-null. Only the inner DataBean is checked; when it is null the
        // list stays as it was, but the helper is still told.
        ManageTwoDayListBean.DataBean dataBean = data.getData();
        if(dataBean != null){
            // maxPage is recomputed on every response, so a smaller total also lowers the page
            // gate.
            maxPage = getMaxPage(dataBean.getTotal(), pageSize);
            LogUtils.infoWithSource("OrderManageFragment", "maxPage:::::"+maxPage);
            LogUtils.infoWithSource("OrderManageFragment", "mPage:::::"+pageNo);
            List<ManageTwoDayListBean.DataBean.RecordsBean> tempRecords = dataBean.getRecords();
            // On page 1 the response list itself becomes records, so later pages addAll into that
            // list, which must be non-null and mutable.
            if(pageNo == 1){
                records = tempRecords;
            }else{

                records.addAll(tempRecords);
            }
            // The empty view follows the combined list, not just the latest page.
            if(records.size() > 0){
                noDataView.setVisibility(View.GONE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
            }
            // Needed because records may now be a different list from the one the adapter was
            // built with.
            orderAdapter.setRecords(records);
        }
        if(helper != null){
            helper.onLoadFinished();
        }
    }

    public void onPrepareSuccess(){
        showToast("整备成功");
        // Reloads page 1 with the current status and filters.
        pageNo = 1;
        // Reloads the first page directly, without going through the handler or the loading
        // indicator.
        loadOrders(status);
    }

    public void onPlateConfigSuccess(){
        showToast("配车成功");
        // Same page-1 reload as onPrepareSuccess, after a plate is configured.
        pageNo = 1;
        loadOrders(status);
    }

    /**
     * 更换车辆成功
     */
    public void onPlateChangeSuccess() {
        showToast("更换成功");
        // Same page-1 reload, after a car is changed.
        pageNo = 1;
        loadOrders(status);
    }

    public void onCarListLoaded(ManageApplyCarBean carBean, String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean record){
        // A null response and an empty or null car list both end with the same toast and open no
        // popup.
        if(carBean == null){
            showToast("当前没有可选车辆数据");
            return;
        }
        List<ManageApplyCarBean.DataBean> carList = carBean.getData();
        if(carList == null || carList.size() <= 0){
            showToast("当前没有可选车辆数据");
            return;
        }
        // Keeps cars with no orderId, and cars tied to an order only when their status is "32" or
        // "34"; null entries are skipped. For example, cars (no orderId), (orderId, "32") and
        // (orderId, "33") keep the first two.
        List<ManageApplyCarBean.DataBean> carPlateList = new ArrayList<>();
        for(ManageApplyCarBean.DataBean c : carList){
            if(c == null){
                continue;
            }
            String orderId = c.getOrderId();
            String plateStatus = c.getStatus();
            if (StringUtils.isEmpty(orderId)) {

                carPlateList.add(c);
            }else{

                if("32".equals(plateStatus)
                        || "34".equals(plateStatus)){
                    carPlateList.add(c);
                }
            }
        }

        // The order status "31" picks the title; both titles use button id 1 and the same filtered
        // list, which can be empty and still opens the popup.
        if("31".equals(orderStatus)){

            showCarSelectDialog("手动配车", 1, carPlateList, record);
        }else{
            showCarSelectDialog("车辆更换", 1, carPlateList, record);
        }
    }

    private void showConfigPlateDialog(AlertDialog.Builder builder, ManageApplyCarBean.DataBean carBean, ManageTwoDayListBean.DataBean.RecordsBean record){
        View configView = View.inflate(getActivity(), R.layout.dialog_configcarplate, null);
        // Each call builds a new dialog into the shared dialog field; the caller has to show it.
        dialog = builder.setView(configView).create();

        TextView sPlateNumberText = configView.findViewById(R.id.tv_changelicenseP);
        String selectPlateNumber = carBean.getPlateNumber();
        // A missing plate number is shown as empty text.
        if(TextUtils.isEmpty(selectPlateNumber)){
            selectPlateNumber = "";
        }
        sPlateNumberText.setText(selectPlateNumber);

        TextView okText = configView.findViewById(R.id.tv_ok);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK calls cancelApply with the record id and the car id only when a record
                // exists, and dismisses in both cases.
                if(record != null){
                    mPresenter.cancelApply(record.getId(), carBean.getId());
                }
                dialog.dismiss();
            }
        });
        TextView cancel = configView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showChangePlateDialog(AlertDialog.Builder builder, ManageApplyCarBean.DataBean selectCarBean, ManageTwoDayListBean.DataBean.RecordsBean record){

        View changePlateView = View.inflate(getActivity(), R.layout.dialog_changecarplate, null);
        dialog = builder.setView(changePlateView).create();

        // Shows the record's current plate next to the chosen car's plate; record must be non-null
        // here, unlike in the config dialog.
        String plateNumber = record.getPlateNumber();
        if(TextUtils.isEmpty(plateNumber)){
            plateNumber = "";
        }
        TextView oldPlateNumber = changePlateView.findViewById(R.id.tv_licenseP);
        TextView selectPlateNumber = changePlateView.findViewById(R.id.tv_changelicenseP);
        oldPlateNumber.setText(plateNumber);
        TextView title = changePlateView.findViewById(R.id.tv_title);
        String selectPlate = selectCarBean.getPlateNumber();
        if(TextUtils.isEmpty(selectPlate)){
            selectPlate = "";
        }
        selectPlateNumber.setText(selectPlate);

        TextView okText = changePlateView.findViewById(R.id.tv_ok);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sends confirmApply with the record id and the chosen car id, then closes.
                mPresenter.confirmApply(record.getId(), selectCarBean.getId());
                dialog.dismiss();
            }
        });
        TextView cancel = changePlateView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showCarSelectDialog(String title, int buttonId, List<ManageApplyCarBean.DataBean> carBeans, ManageTwoDayListBean.DataBean.RecordsBean record){
        // Created once and reused; every call below sets up its listeners, adapter and title
        // again.
        if(applyCarDialog == null) {
            applyCarDialog = new BasePopupWindow(getActivity())
                    .setLayoutRes(R.layout.dialog_usercar_apply)
                    .inflateContent();
        }

        View inflate = applyCarDialog.getContentView();

        ImageView imgClose = inflate.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCarDialog.dismiss();
            }
        });

        ListView listView = inflate.findViewById(R.id.list_view);

        // The item listener and the adapter share this call's carBeans, so positions map to the
        // same list.
        carListAdapter = new UseCarAdapter(getActivity(), carBeans);
        listView.setAdapter(carListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the end of the list is ignored.
                if(carBeans.size() <= position){
                    return;
                }
                ManageApplyCarBean.DataBean selectCarBean = carBeans.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FloatingDialogTheme);
                // An order status of "31" on the record opens the config dialog, and any other
                // status opens the change dialog. Either one leaves its new dialog in the dialog
                // field, which is why dialog.show() can follow.
                if("31".equals(record.getOrderStatus())){

                    showConfigPlateDialog(builder, selectCarBean, record);
                }else{

                    showChangePlateDialog(builder, selectCarBean, record);
                }
                dialog.show();
                carListAdapter.notifyDataSetChanged();

                // The popup closes 500 ms after a pick, leaving the confirm dialog on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        applyCarDialog.dismiss();
                    }
                }, 500);
            }
        });

        TextView titleView = applyCarDialog.getContentView().findViewById(R.id.tv_title);
        titleView.setText(title);

        // The adapter gets the button id and the list again through setItems before the popup is
        // shown.
        carListAdapter.setItems(buttonId, carBeans);
        carListAdapter.notifyDataSetChanged();
        applyCarDialog.show();
    }

    /**
     * 跳转到订单详情
     * @param orderInfoBean
     */
    public void toOrderInfo(ManageOrderInfoBean.DataBean orderInfoBean){

        Bundle mBundle = new Bundle();
        // The bean is passed as a Serializable extra under the key "ManageOrderInfoBean.DataBean".
        mBundle.putSerializable("ManageOrderInfoBean.DataBean", orderInfoBean);
        toActivity(OrderInfoActivity.class, mBundle);
    }

    public void setFilter(List<String> statusFilters, String status) {

        // The new filters and status apply from the next load, which is posted right away. pageNo
        // goes back to 1.
        this.statusFilters = statusFilters;
        // The list is kept by reference, so later changes the caller makes to it reach future
        // loads.
        this.status = status;
        pageNo = 1;
        handler.sendEmptyMessage(1);
    }
}
