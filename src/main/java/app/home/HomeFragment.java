/*
 * Shows one paged list, either orders or users depending on orderType, in a RecyclerView with
 * load-more, and acts on the buttons in its rows. A load starts when the page becomes visible or
 * resumes: setVisibleHint or onResume posts message 1 to handler, which resets to page 1 and calls
 * loadData. Load-more raises page and calls loadData too; loadData checks page against maxPage and
 * asks ManageOrderPresenter for data. Results come back through public callbacks such as
 * onOrderListLoaded, onUserListLoaded and showCarList, which fill the records list shared with
 * OrderAdapter or open screens and dialogs. Row buttons reach orderButtonListener, which sends
 * each integer code to a presenter call, a route or a dialog activity.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.draroza.app_manage.activity.UserInfoActivity;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.ManageUserInfoBean;
import com.draroza.app_manage.net.entity.ManageUserInfoListBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.app_manage.selfbranch.order.OrderDialogActivity;
import com.draroza.app_manage.selfbranch.order.OrderDialogParam;
import com.draroza.app_manage.selfbranch.order.SelfOrderInfoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.LogUtils;
import app.common.DensityUtil;
import app.common.EmptyStateHelper;
import app.common.SpaceItemDecoration;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ui.DialogHelper;
import app.manage.adapter2.UseCarAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragment, ManageOrderPresenter, BaseActivity> {
    /**
     * Receives message 1 from onResume (sent at once) and from setVisibleHint (sent after 200 ms).
     * Built without a looper argument, it runs on the looper of the thread that constructs the
     * fragment.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {

        @Override // android.os.Handler
        public void handleMessage(@NonNull Message msg) {
            // Only message 1 is handled. It clears the loading flag set by setVisibleHint, then
            // loads the first page with the current keyword.
            if (msg.what == 1) {
                HomeFragment.this.loading = false;
                HomeFragment.this.page = 1;
                HomeFragment.this.loadData(HomeFragment.this.keyword);
            }
            super.handleMessage(msg);
        }
    };

    private View noDataView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created lazily on the first showCarSelectDialog and reused after that; its close button,
     * list adapter, item listener and title are set again on every call.
     */
    private BasePopupWindow carDialog;
    /**
     * Holds the most recent confirm dialog built by showConfigPlateDialog or
     * showChangePlateDialog; the button listeners and the show() call in showCarSelectDialog all
     * act on whatever this field holds at that moment.
     */
    private AlertDialog plateDialog;
    private OrderAdapter orderAdapter;
    private UseCarAdapter carAdapter;

    /**
     * "0" and "1" request orders and "2" requests users; with any other value loadData sends no
     * request.
     */
    private String orderType = "";
    /**
     * The one list handed to OrderAdapter, holding either order records or user records, which is
     * why elements are Object and orderButtonListener checks their type.
     */
    private List<Object> records = new ArrayList();
    /**
     * True from setVisibleHint until message 1 is handled, so onResume does not post a second load
     * while a delayed one is pending.
     */
    private boolean loading = false;
    private int page = 1;
    /**
     * Set by getMaxPage from each response's total; it starts at 1 so the first request for page 1
     * passes the check in loadData.
     */
    private int maxPage = 1;
    private int pageSize = 20;
    /**
     * Search condition sent with every request; loadData overwrites it with whatever condition it
     * is given.
     */
    private String keyword = "";
    /**
     * May be null until the constructor or setPageLoader sets it; only the page-1 branch of
     * finishLoading uses it.
     */
    private EmptyStateHelper pageLoader;

    /**
     * Builds the vehicle-change confirm dialog without showing it; the caller shows plateDialog.
     * It shows the order's current plate next to the chosen car's plate, and OK sends both ids to
     * updateOrderStatus before dismissing.
     */
    private void showChangePlateDialog(AlertDialog.Builder builder, ManageApplyCarBean.DataBean item, ManageTwoDayListBean.DataBean.RecordsBean order) {
        View changeCarPlateV = View.inflate(getActivity(), R.layout.dialog_changecarplate, null);
        plateDialog = builder.setView(changeCarPlateV).create();

        String needChangePlateP;
        String licensePlateNumberP = order.getPlateNumber();
        // TextUtils.isEmpty counts null as empty, so a missing plate is shown as empty text rather
        // than passed to setText as null.
        if (TextUtils.isEmpty(licensePlateNumberP)) {
            needChangePlateP = "";
        } else {
            needChangePlateP = licensePlateNumberP;
        }
        TextView licenseP = changeCarPlateV.findViewById(R.id.tv_licenseP);
        TextView changeLicenseP = changeCarPlateV.findViewById(R.id.tv_changelicenseP);
        licenseP.setText(needChangePlateP);
        TextView title = changeCarPlateV.findViewById(R.id.tv_title);
        String needChangePlatePc = item.getPlateNumber();
        changeLicenseP.setText(TextUtils.isEmpty(needChangePlatePc) ? "" : needChangePlatePc);

        changeCarPlateV.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.this.mPresenter.updateOrderStatus(order.getId(), item.getId());
                plateDialog.dismiss();
            }
        });
        changeCarPlateV.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                plateDialog.dismiss();
            }
        });
    }


    /**
     * Builds the manual car-assignment confirm dialog, showing only the chosen car's plate. OK
     * sends the order id and the car id, turned into a string, to assignCar; when order is null it
     * skips the call but still dismisses.
     */
    private void showConfigPlateDialog(AlertDialog.Builder builder, ManageApplyCarBean.DataBean item, ManageTwoDayListBean.DataBean.RecordsBean order) {
        View changeCarPlateV = View.inflate(getActivity(), R.layout.dialog_configcarplate, null);
        plateDialog = builder.setView(changeCarPlateV).create();

        String configLicensePlateNumber = item.getPlateNumber();
        TextView configChangeLicenseP = changeCarPlateV.findViewById(R.id.tv_changelicenseP);
        configChangeLicenseP.setText(TextUtils.isEmpty(configLicensePlateNumber) ? "" : configLicensePlateNumber);
        changeCarPlateV.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order != null) {
                    ((ManageOrderPresenter) HomeFragment.this.mPresenter).assignCar(order.getId(), String.valueOf(item.getId()));
                }

                plateDialog.dismiss();
            }
        });
        changeCarPlateV.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                plateDialog.dismiss();
            }
        });
    }

    /**
     * Gets each row button tap with the row's object and an integer code. isBtnBuffering returning
     * true drops the tap. A user record handles only code 1006; an order record handles codes 1000
     * to 1008 except 1006, and any other code is ignored.
     */
    private OrderAdapter.OnOrderButtonClickListener orderButtonListener = new OrderAdapter.OnOrderButtonClickListener() {
        @Override
        public void onOrderButtonClick(Object destObj, int orderType, int position) {
            String orderId;

            if(isBtnBuffering()){
                return;
            }

            if(destObj instanceof ManageUserInfoListBean.DataBean.RecordsBean){
                if(orderType == 1006){
                    ManageUserInfoListBean.DataBean.RecordsBean orderRecordsBean =
                            (ManageUserInfoListBean.DataBean.RecordsBean) destObj;
                    // Asks the presenter for the user's details by record id.
                    mPresenter.loadUserInfo(orderRecordsBean.getId());

                }
            }else if(destObj instanceof ManageTwoDayListBean.DataBean.RecordsBean){
                ManageTwoDayListBean.DataBean.RecordsBean recordsBean = (ManageTwoDayListBean.DataBean.RecordsBean) destObj;
                switch (orderType) {
                    case 1000:
                        // Code 1000 asks the presenter for full order details by id.
                        mPresenter.loadOrderInfo(recordsBean.getId());

                        break;
                    case 1001:
                        // Code 1001 routes to the return-car page with the order id, or shows a
                        // toast and stops when the id is empty.
                        orderId = recordsBean.getId();
                        if (TextUtils.isEmpty(orderId)) {
                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                            return;
                        }
                        ARouter.getInstance().build("/app/selfreturncar").withString("orderId", orderId).navigation();
                        break;

                    case 1002:
                    // Codes 1002 and 1004 both request the branch's available cars with the order
                    // status, passing the record along so the later car choice can refer to this
                    // order.
                    case 1004:
                        mPresenter.applyCar(recordsBean.getBranchId(), recordsBean.getOrderStatus(), recordsBean);
                        break;

                    case 1003:
                        mPresenter.acceptOrder(recordsBean.getId());
                        break;

                    case 1005:

                        // Code 1005 asks for confirmation first when isBeenPerformed is "1", and
                        // routes straight to the take-car page otherwise. Both paths need a
                        // non-empty customer id and order id, or they show a toast instead.
                        if ("1".equals(recordsBean.getIsBeenPerformed())) {
                            DialogHelper.getInstance().showMessageConfirmDialog(getActivity(), "", "该订单已同意取车，是否需要修改取车验车资料", false, new DialogHelper.ChoiceListener() {
                                @Override
                                public void onChoice(boolean choice) {
                                    if (choice) {
                                        String customerId = recordsBean.getCustomerId();
                                        String orderId = recordsBean.getId();
                                        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                            ARouter.getInstance().build("/app/selftakecar").withString("customerId", customerId).withString("orderId", orderId).navigation();
                                        } else {
                                            ToastUtils.show(HomeFragment.this.getActivity(), "无法获取订单，请刷新重试");
                                        }
                                    }
                                }
                            });
                        } else {
                            String customerId = recordsBean.getCustomerId();
                            orderId = recordsBean.getId();
                            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                ARouter.getInstance().build("/app/selftakecar").withString("customerId", customerId).withString("orderId", orderId).navigation();
                            } else {
                                ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                return;
                            }
                        }
                        break;

                    case 1007:

                        // Codes 1007 and 1008 build the same OrderDialogParam from the record and
                        // differ only in the mode passed to the launcher: 1 for 1007 and 2 for
                        // 1008.
                        OrderDialogParam orderDialogParam1 = new OrderDialogParam(
                                recordsBean.getVehicleBrandName(),
                                recordsBean.getId(),
                                recordsBean.getPhone(),
                                recordsBean.getBranchId(),
                                recordsBean.getBillingNodeDate(),
                                recordsBean.getPlanGetDate(),
                                recordsBean.getPlanReturnDate()
                        );

                        OrderDialogActivity.launcher.start(mActivity, 1, orderDialogParam1);
                        break;

                    case 1008:
                        OrderDialogParam orderDialogParam2 = new OrderDialogParam(
                                recordsBean.getVehicleBrandName(),
                                recordsBean.getId(),
                                recordsBean.getPhone(),
                                recordsBean.getBranchId(),
                                recordsBean.getBillingNodeDate(),
                                recordsBean.getPlanGetDate(),
                                recordsBean.getPlanReturnDate()
                        );

                        OrderDialogActivity.launcher.start(mActivity, 2, orderDialogParam2);
                        break;
                }


            }
        }
    };


    /**
     * Rejects pages past the end before any request. Example: maxPage 3 and page 4 hides loading,
     * finishes loading, shows a toast and sets page back to 3, so the next load-more tries 4
     * again. When maxPage is 0 or less, only page 1 is requested; any other page stops here, and
     * page is left as it is.
     */
    private void loadData(String condition) {
        keyword = condition;
        if (this.maxPage > 0) {
            if (this.maxPage < this.page) {
                hideLoading();
                finishLoading();
                this.showToast("没有更多数据!");
                this.page = this.maxPage;
                return;
            }
        } else if (this.page != 1) {
            hideLoading();
            finishLoading();
            this.showToast("没有更多数据!");
            return;
        }

        // "0" and "1" make the same order request; only "2" requests users.
        if ("0".equals(this.orderType)) {
            this.mPresenter.loadTwoDayList(this.page + "", this.pageSize + "", condition);
        } else if ("1".equals(this.orderType)) {
            this.mPresenter.loadTwoDayList(this.page + "", this.pageSize + "", condition);
        } else if ("2".equals(this.orderType)) {
            this.mPresenter.loadUserInfoList(this.page + "", this.pageSize + "", condition);
        }
    }

    /**
     * Shows the car list for one order. Each call installs a new UseCarAdapter over carLists and
     * new listeners on the reused popup, so a tap always acts on the latest list and order. type
     * is passed through to setItems.
     */
    private void showCarSelectDialog(String title, int type, List<ManageApplyCarBean.DataBean> carLists, ManageTwoDayListBean.DataBean.RecordsBean order) {
        if (carDialog == null) {
            carDialog = new BasePopupWindow(getActivity()).setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();
        }

        View view = carDialog.getContentView();

        ImageView img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carDialog.dismiss();
            }
        });

        ListView carListV = view.findViewById(R.id.list_view);
        carListV.setAdapter(carAdapter = new UseCarAdapter(getActivity(), carLists));
        carListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
                // Ignores a tap whose position lies outside the list the listener was built with.
                if (carLists.size() <= position) {
                    return;
                }
                ManageApplyCarBean.DataBean item = carLists.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FloatingDialogTheme);
                // Order status "31" picks the assignment dialog, which calls assignCar. Any other
                // status picks the change dialog, which calls updateOrderStatus. showCarList picks
                // its title by the same status.
                if ("31".equals(order.getOrderStatus())) {
                    showConfigPlateDialog(builder, item, order);//手动配车
                } else {
                    showChangePlateDialog(builder, item, order);//车辆更换
                }

                // plateDialog was just set by the helper called above, so this shows the dialog
                // for this tap.
                plateDialog.show();
                carAdapter.notifyDataSetChanged();
                // Closes the car list 500 ms later through a new Handler on the current thread,
                // leaving the confirm dialog open on its own.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carDialog.dismiss();
                    }
                }, 500L);

            }
        });

        TextView carSelectTitle = carDialog.getContentView().findViewById(R.id.tv_title);
        carSelectTitle.setText(title);
        carAdapter.setItems(type, carLists);
        carAdapter.notifyDataSetChanged();
        carDialog.show();
    }

    /**
     * Turns off pull-to-refresh, so reloads from page 1 come only from message 1, reload and the
     * success callbacks. Load-more raises page before calling loadData, and loadData moves it back
     * when it passes maxPage.
     */
    private void initRefresh() {
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                HomeFragment.this.page = HomeFragment.this.page + 1;
                HomeFragment.this.loadData(HomeFragment.this.keyword);
            }
        });
    }

    /**
     * Passes the details as a Serializable under the key "ManageOrderInfoBean.DataBean";
     * SelfOrderInfoActivity has to read the same key.
     */
    public void toOrderInfo(SelfManageOrderInfoBean.DataBean result) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("ManageOrderInfoBean.DataBean", result);
        toActivity(SelfOrderInfoActivity.class, mBundle);
    }

    /**
     * Reloads from page 1 with the current keyword.
     */
    public void onChangeSuccess() {
        // Resets to page 1 so the reload replaces records instead of appending to them.
        showToast("更换成功");
        this.page = 1;
        loadData(this.keyword);
    }

    /**
     * Adds a 10 dp spacing decoration and gives the adapter the shared records list and the
     * keyword as it stands at this call.
     */
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 10.0F),
                        DensityUtil.dp2px(getContext(), 10.0F),
                        true));
        orderAdapter = new OrderAdapter(getActivity(), this.records, this.keyword);
        this.recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnOrderButtonClickListener(orderButtonListener);
    }

    /**
     * Same reset as the success callbacks, but without a toast.
     */
    public void reload() {
        this.page = 1;
        loadData(this.keyword);
    }

    public void onPrepareSuccess() {
        // Reloads from page 1, like onChangeSuccess.
        this.showToast("整备成功");
        this.page = 1;
        this.loadData(this.keyword);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_bottom;
    }

    @Override
    public void initView(View rootView) {
        // Reads back what the constructor stored, so a fragment the system re-creates with the
        // no-argument constructor recovers orderType and keyword. Without arguments the fields
        // keep their defaults.
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
            keyword = getArguments().getString("keyword");
        }
        recyclerView = rootView.findViewById(R.id.rcv_content);
        noDataView = rootView.findViewById(R.id.ll_noData);
        refreshLayout = rootView.findViewById(R.id.refresh);
        this.initRecyclerView();
        this.initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads at once only when visible and when no delayed load from setVisibleHint is still
        // pending.
        if(this.isFragmentVisible() && !this.loading) {
            this.showLoading();
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void finishLoading() {
        // Page 1 finishes through the page loader its host gave it, posted to the next
        // pass of the current thread's looper. Later pages finish through the refresh layout.
        if (this.page == 1) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    HomeFragment.this.pageLoader.onLoadFinished();
                }
            });
        } else {
            // Pages after the first end the refresh layout's load-more animation instead.
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void setVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible acts. The 200 ms delay goes through the same message 1 that
        // onResume sends, and loading stays true meanwhile so onResume does not send a second one.
        if (isVisibleToUser) {
            this.showLoading();
            this.loading = true;
            this.handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void onConfigSuccess() {
        // Reloads from page 1, like onChangeSuccess.
        this.showToast("配车成功");
        this.page = 1;
        this.loadData(this.keyword);
    }


    @Override
    protected ManageOrderPresenter initPresenter() {
        return new ManageOrderPresenter();
    }

    /**
     * Keeps cars with no order id, plus cars tied to an order whose status is "32" or "34", and
     * skips null entries. Example: A with no order id, B with an order and status "33", C with an
     * order and status "34" gives [A, C]. A null or empty result shows a toast and opens no
     * dialog.
     */
    public void showCarList(ManageApplyCarBean result, String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean order) {
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            List<ManageApplyCarBean.DataBean> carLists1 = result.getData();
            List<ManageApplyCarBean.DataBean> carLists = new ArrayList();
            for (ManageApplyCarBean.DataBean dataBean : carLists1) {
                if (dataBean != null) {
                    String dataOrederId = dataBean.getOrderId();
                    String status = dataBean.getStatus();
                    if (StringUtils.isEmpty(dataOrederId)) {
                        carLists.add(dataBean);
                    } else if ("32".equals(status) || "34".equals(status)) {
                        carLists.add(dataBean);
                    }
                }
            }

            // Status "31" titles the popup for manual assignment, and any other status titles it
            // for vehicle change; type is 1 in both cases.
            if ("31".equals(orderStatus)) {
                showCarSelectDialog("手动配车", 1, carLists, order);//手动配车
            } else {
                showCarSelectDialog("车辆更换", 1, carLists, order);//车辆更换
            }
        } else {
            showToast("当前没有可选车辆数据");
        }
    }

    public void toUserInfo(ManageUserInfoBean.DataBean result) {
        Bundle mBundle = new Bundle();
        // Passes the user details as a Serializable under the key "ManageUserInfoBean.DataBean";
        // UserInfoActivity has to read the same key.
        mBundle.putSerializable("ManageUserInfoBean.DataBean", result);
        toActivity(UserInfoActivity.class, mBundle);
    }

    /**
     * Turns one order page into list state. Page 1 replaces records, and later pages append to the
     * same list, which the adapter then receives. Example: pageSize 20 and page 2 adds up to 20
     * rows after the first 20. A null result clears records and shows the no-data view.
     */
    public void onOrderListLoaded(ManageTwoDayListBean.DataBean result) {
        if (result != null) {
            // The total from this response sets the limit that loadData checks on the next
            // load-more.
            maxPage = getMaxPage(result.getTotal(), pageSize);
            LogUtils.infoWithSource("HomeRunnableFragment", "maxPage:::::" + maxPage);
            LogUtils.infoWithSource("HomeRunnableFragment", "mPage:::::" + page);
            if (page == 1) {
                records.clear();
                records.addAll(result.getRecords());
            } else {
                List<ManageTwoDayListBean.DataBean.RecordsBean> list = result.getRecords();
                records.addAll(list);
            }

            // The no-data view follows the size of the merged list, not of this page alone.
            if (records.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            orderAdapter.updateItems(records);
        } else {
            records.clear();

            if (records.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        // Sent after every response, whether or not the result is null.
        mActivity.sendBroadcast(new Intent("REFRESH_NUM"));
    }

    /**
     * Same flow as onOrderListLoaded, except that the total comes from the response's pagination
     * object.
     */
    public void onUserListLoaded(ManageUserInfoListBean.DataBean result) {
        if (result != null) {
            maxPage = getMaxPage(result.getPagination().getTotal(), pageSize);
            LogUtils.infoWithSource("HomeRunnableFragment", "maxPage:::::" + maxPage);
            LogUtils.infoWithSource("HomeRunnableFragment", "mPage:::::" + page);
            if (page == 1) {
                records.clear();
                records.addAll(result.getRecords());
            } else {
                List<ManageUserInfoListBean.DataBean.RecordsBean> list = result.getRecords();
                records.addAll(list);
            }

            if (records.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }

            orderAdapter.updateItems(records);
        } else {
            records.clear();
            if (records.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        mActivity.sendBroadcast(new Intent("REFRESH_NUM"));
    }

    /**
     * Kept so the system can re-create the fragment. Fields then stay at their defaults until
     * initView reads the arguments, and pageLoader stays null until setPageLoader is called.
     */
    public HomeFragment(){
    }

    /**
     * status picks the list: "0" and "1" load orders, "2" loads users. pageLoadHelper finishes
     * first-page loading in finishLoading. status and condition are kept in the arguments too, so
     * a page the system re-creates with the no-argument constructor loads the same list; its host
     * hands it pageLoader through setPageLoader.
     */
    public HomeFragment(String status, String condition, EmptyStateHelper pageLoadHelper) {
        this.orderType = status;
        this.keyword = condition;
        this.pageLoader = pageLoadHelper;
        Bundle arguments = new Bundle();
        arguments.putString("orderType", status);
        arguments.putString("keyword", condition);
        setArguments(arguments);
    }

    /**
     * A re-created fragment needs this before page 1 finishes loading, because finishLoading reads
     * pageLoader inside the runnable it posts.
     */
    public void setPageLoader(EmptyStateHelper pageLoader) {
        this.pageLoader = pageLoader;
    }


}
