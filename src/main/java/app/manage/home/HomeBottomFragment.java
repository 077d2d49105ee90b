/*
 * Shows a paged list of either order records or user records, chosen by a list type, and lets
 * staff act on each row. loadList checks the page against maxPage and asks the presenter for one
 * page. The results come back through onOrderListLoaded or onUserListLoaded, which replace or
 * extend the shared items list, switch the empty view and broadcast "REFRESH_NUM". Row buttons go
 * through orderButtonListener to presenter calls or ARouter routes, and car assignment runs as a
 * popup list, then a confirm dialog, then assignCar or changeCar. Becoming visible or starting
 * posts message 1, which resets to page 1, and the success callbacks reload.
 */
package app.manage.home;

import app.manage.presenter.OrderManagePresenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.OrderInfoActivity;
import com.draroza.app_manage.activity.UserInfoActivity;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.ManageUserInfoBean;
import com.draroza.app_manage.net.entity.ManageUserInfoListBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.common.LogUtils;
import app.common.DensityUtil;
import app.common.EmptyStateHelper;
import app.common.SpaceItemDecoration;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ui.DialogHelper;
import app.manage.adapter2.MixedRecordAdapter;
import app.manage.adapter2.UseCarAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomFragment extends BaseFragment<HomeBottomFragment, OrderManagePresenter2, BaseActivity> {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * True while a delayed load from setVisibleHint is pending, so onStart does not start a second
     * load at the same time.
     */
    private boolean loading = false;
    /**
     * Page count taken from the last response's total, starting at 1. loadList refuses pages above
     * it, and when it is 0 or below only page 1 may load.
     */
    private int maxPage = 1;
    private int pageSize = 20;
    /**
     * One-based page to request next. Page 1 replaces items and any higher page appends to them.
     */
    private int page = 1;
    private String keyword = "";
    private MixedRecordAdapter orderAdapter;
    private UseCarAdapter carListAdapter;
    /**
     * "0" and "1" load order records, "2" loads user records, and any other value loads nothing.
     */
    private String listType = "";
    /**
     * Supplied by the three-argument constructor or by setStateHelper. finishLoading calls it
     * after each page-1 load.
     */
    private EmptyStateHelper stateHelper;
    /**
     * Message 1 clears the pending flag and loads page 1 with the current keyword.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Clearing the flag here lets a later onStart schedule its own load again.
                loading = false;
                page = 1;
                loadList(keyword);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * One list holds both order and user records, because MixedRecordAdapter renders either kind.
     * This same list object is handed to the adapter both at creation and in setItems.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Built lazily on first use and then reused. Each call to showCarSelectDialog re-binds its
     * listeners and gives it a new adapter.
     */
    private BasePopupWindow applyCarDialog;
    /**
     * Fills the reused popup with the candidate cars and sets its title. A tap on a car opens an
     * assign or change confirm dialog for that order, then the popup closes half a second later.
     */
    private void showCarSelectDialog(String title, final int status, final List<ManageApplyCarBean.DataBean> lists, ManageTwoDayListBean.DataBean.RecordsBean order) {
        if (applyCarDialog == null) {
            applyCarDialog = new BasePopupWindow(getActivity()).setLayoutRes(R.layout.dialog_usercar_apply)
                    .inflateContent();
        }
        View contentView = applyCarDialog.getContentView();
        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCarDialog.dismiss();
            }
        });
        ListView listView = contentView.findViewById(R.id.list_view);
        // A fresh adapter bound to this call's list keeps the click positions in step with the
        // list that the listener reads.
        carListAdapter = new UseCarAdapter(getActivity(), lists);
        listView.setAdapter(carListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position outside the list instead of throwing on get.
                if(lists.size() <= position) {
                    return;
                }
                ManageApplyCarBean.DataBean carBean = lists.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FloatingDialogTheme);
                    // Order status "31" means a car is being assigned for the first time, so the
                    // assign dialog is used. Any other status uses the change dialog. Both helpers
                    // store their new dialog in the dialog field, which is then shown below.
                    if("31".equals(order.getOrderStatus())) {
                        showConfigPlateDialog(builder, carBean, order);
                    } else {
                        showChangePlateDialog(builder, carBean, order);
                    }
                    dialog.show();
                carListAdapter.notifyDataSetChanged();
                // The popup closes after a delay of 500 ms. By then the confirm dialog is already
                // on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyCarDialog.dismiss();
                    }
                }, 500);
            }
        });
        TextView txtTitle = applyCarDialog.getContentView().findViewById(R.id.tv_title);
        txtTitle.setText(title);
        // The status comes from the caller, and showCarList always passes 1.
        carListAdapter.setItems(status, lists);
        carListAdapter.notifyDataSetChanged();
        applyCarDialog.show();
    }

    /**
     * Holds the most recent confirm dialog built by either plate helper. Its ok and cancel
     * listeners dismiss the dialog through this field.
     */
    private AlertDialog dialog;
    /**
     * Builds but does not show a dialog with the order's current plate and the selected car's
     * plate, using an empty string for a missing plate. Confirming calls changeCar with the order
     * id and the car id.
     */
    private void showChangePlateDialog(AlertDialog.Builder builder, final ManageApplyCarBean.DataBean carBean, final ManageTwoDayListBean.DataBean.RecordsBean order) {
        View view = View.inflate(getActivity(), R.layout.dialog_changecarplate, null);
        dialog = builder.setView(view).create();
        String plateNumber = order.getPlateNumber();
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumber = "";
        }
        TextView oldLPTxt = view.findViewById(R.id.tv_licenseP);
        TextView newLPTxt = view.findViewById(R.id.tv_changelicenseP);
        oldLPTxt.setText(plateNumber);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        plateNumber = carBean.getPlateNumber();
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumber = "";
        }
        newLPTxt.setText(plateNumber);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeCar(order.getId(), carBean.getId());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds but does not show a dialog with only the selected car's plate. Confirming calls
     * assignCar with the car id as a string, and it skips the call when order is null.
     */
    private void showConfigPlateDialog(AlertDialog.Builder builder, final ManageApplyCarBean.DataBean carBean, final ManageTwoDayListBean.DataBean.RecordsBean order) {
        View view = View.inflate(getActivity(), R.layout.dialog_configcarplate, null);
        dialog = builder.setView(view).create();
        TextView newLPTxt = view.findViewById(R.id.tv_changelicenseP);
        String plateNumber = carBean.getPlateNumber();
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumber = "";
        }
        newLPTxt.setText(plateNumber);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null) {
                    mPresenter.assignCar(order.getId(), String.valueOf(carBean.getId()));
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Used when the system re-creates the fragment. listType and keyword are then read back from
     * the arguments in initView.
     */
    public HomeBottomFragment() {}

    /**
     * type and keyword are kept in the arguments too, so a page the system re-creates with the
     * no-arg constructor loads the same list; its host hands it stateHelper through setStateHelper.
     */
    public HomeBottomFragment(String type, String keyword, EmptyStateHelper stateHelper) {
        listType = type;
        this.keyword = keyword;
        this.stateHelper = stateHelper;
        Bundle arguments = new Bundle();
        arguments.putString("listType", type);
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    /**
     * Lets a host give a re-created fragment its helper, because the no-arg constructor leaves the
     * field unset.
     */
    public void setStateHelper(EmptyStateHelper stateHelper) {
        this.stateHelper = stateHelper;
    }

    /**
     * Checks whether the current page may be loaded, then calls the presenter for the list type.
     * The answer arrives later through onOrderListLoaded or onUserListLoaded. With maxPage 3 and
     * page 4, it toasts, stops the load-more footer and puts page back to 3. With maxPage 0 and
     * page 2, it toasts and stops without changing page.
     */
    private void loadList(String keyword) {
        // The keyword is stored even when there is no presenter yet, so a later reload uses it.
        this.keyword = keyword;
        if (mPresenter == null) {
            return;
        }
        if (maxPage > 0 ) {
            if (maxPage < page) {
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                // Putting page back means the next load-more asks again for maxPage + 1 and hits
                // this same check.
                page = maxPage;
                return;
            }
        } else {
            if (page != 1) {
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                return;
            }
        }

        // Types "0" and "1" both use loadTwoDayList, "2" uses loadUserList, and any other type sends
        // nothing.
        if ("0".equals(listType)) {
            mPresenter.loadTwoDayList(String.valueOf(page), String.valueOf(pageSize), keyword);
            return;
        }
        if ("1".equals(listType)) {
            mPresenter.loadTwoDayList(String.valueOf(page), String.valueOf(pageSize), keyword);
            return;
        }
        if ("2".equals(listType)) {
            mPresenter.loadUserList(String.valueOf(page), String.valueOf(pageSize), keyword);
        }
    }

    /**
     * Acts on the row button ids set by the adapter. For a user record, 1006 fetches user details.
     * For an order record, 1000 fetches order details, 1001 opens return-car, 1002 and 1004 fetch
     * candidate cars, 1003 prepares the car, and 1005 opens take-car.
     */
    private MixedRecordAdapter.OnOrderButtonClickListener orderButtonListener = new MixedRecordAdapter.OnOrderButtonClickListener() {
        @Override
        public void onOrderButtonClick(Object item, int id, int orderStatus) {
            if (item instanceof ManageUserInfoListBean.DataBean.RecordsBean) {
                switch (id) {
                    case 1006:
                        ManageUserInfoListBean.DataBean.RecordsBean records = (ManageUserInfoListBean.DataBean.RecordsBean) item;
                        mPresenter.getUserInfo(records.getId());
                        break;
                }
            } else if (item instanceof ManageTwoDayListBean.DataBean.RecordsBean) {
                final ManageTwoDayListBean.DataBean.RecordsBean order = (ManageTwoDayListBean.DataBean.RecordsBean) item;
                final String orderId = order.getId();
                switch (id) {
                    case 1000:
                        mPresenter.getOrderInfo(order.getId());
                        break;
                    case 1001:
                        // Without an order id, the route is not opened and a toast asks for a
                        // refresh.
                        if(!TextUtils.isEmpty(orderId)) {
                            ARouter.getInstance().build("/app/returncar")
                                    .withString("orderId", orderId).navigation();
                        }else {
                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                        }
                        break;
                    case 1002:
                    case 1004:
                        // The presenter answers through showCarList with this same order, which
                        // then opens the car popup.
                        mPresenter.getApplyCarList(order.getBranchId(), order.getOrderStatus(), order);
                        break;
                    case 1003:
                        mPresenter.prepareCar(order.getId());
                        break;
                    case 1005:
                        // When the flag is "1", the take-car screen opens only after the user
                        // confirms in a dialog. The return ends the listener because the choice
                        // arrives later in a callback.
                        if ("1".equals(order.getIsBeenPerformed())) {
                            DialogHelper.getInstance().showMessageConfirmDialog(getActivity(), "", "该订单已同意取车，是否需要修改取车验车资料", false, new DialogHelper.ChoiceListener() {
                                @Override
                                public void onChoice(boolean isOk) {
                                    if (isOk) {
                                        String customerId = order.getCustomerId();
                                        if(!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                            ARouter.getInstance().build("/app/takecar")
                                                    .withString("customerId", customerId)
                                                    .withString("orderId", orderId).navigation();
                                        }else {
                                            ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                        }
                                    }
                                }
                            });
                            return;
                        } else {
                            String customerId = order.getCustomerId();
                            if(!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(orderId)) {
                                ARouter.getInstance().build("/app/takecar")
                                        .withString("customerId", customerId)
                                        .withString("orderId", orderId).navigation();
                            }else {
                                ToastUtils.show(getActivity(), "无法获取订单，请刷新重试");
                                return;
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Sets up a vertical list with 10 dp spacing and a single adapter over items. The adapter
     * receives the keyword as it stands when the view is built.
     */
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                DensityUtil.dp2px(getContext(), 10f),
                DensityUtil.dp2px(getContext(), 10f),
                true);
        recyclerView.addItemDecoration(decoration);
        orderAdapter = new MixedRecordAdapter(getActivity(), items, keyword);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnOrderButtonClickListener(orderButtonListener);
    }

    /**
     * Pull-to-refresh is turned off, so only load-more changes the page. The page is increased
     * first, and loadList then decides whether it goes past maxPage.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadList(keyword);
            }
        });
    }

    /**
     * Starts again from page 1 with the stored keyword. An exception thrown by loadList is printed
     * and not passed on to the success callbacks that call this method.
     */
    public void reload() {
        page = 1;
        try {
            loadList(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_bottom;
    }

    @Override
    public void initView(View view) {
        // Values in the arguments override the constructor's fields, which restores the list after
        // the system re-creates the fragment.
        if (getArguments() != null) {
            listType = getArguments().getString("listType");
            keyword = getArguments().getString("keyword");
        }
        recyclerView = view.findViewById(R.id.rcv_content);
        emptyView = view.findViewById(R.id.ll_noData);
        refreshLayout = view.findViewById(R.id.refresh);
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected OrderManagePresenter2 initPresenter() {
        return new OrderManagePresenter2();
    }

    /**
     * When the fragment becomes visible, it shows the loading state and marks a load as pending.
     * It then loads page 1 through the handler after 200 ms.
     */
    @Override
    protected void setVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser) {
            showLoading();
            loading = true;
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Loads page 1 at once only if the fragment is visible and no delayed load from setVisibleHint
     * is already waiting.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFragmentVisible() && !loading) {
            showLoading();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After a page-1 load, it notifies stateHelper in a later message on the calling thread's
     * looper. For any later page, it only stops the load-more footer.
     */
    public void finishLoading() {
        if (page == 1) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    stateHelper.onLoadFinished();
                }
            });
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sets maxPage from the pagination total, then replaces items on page 1 or appends the records
     * on later pages. It shows the empty view whenever items ends up empty. A null response clears
     * the list. Either way, the broadcast tells listeners to refresh their counts.
     */
    public void onUserListLoaded(ManageUserInfoListBean.DataBean data) {
        if (data != null) {
            maxPage = getMaxPage(data.getPagination().getTotal(), pageSize);
            LogUtils.infoWithSource("HomeRunnableFragment", "maxPage:::::" + maxPage);
            LogUtils.infoWithSource("HomeRunnableFragment", "mPage:::::" + page);
            if (page == 1) {
                items.clear();
                items.addAll(data.getRecords());
            } else {
                List<ManageUserInfoListBean.DataBean.RecordsBean> records = data.getRecords();
                items.addAll(records);
            }
            if (items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            orderAdapter.setItems(items);
        } else {
            // After the clear, items is always empty here, so the empty view is always shown on
            // this path.
            items.clear();
            orderAdapter.notifyDataSetChanged();
            if (items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        Intent intent = new Intent();
        intent.setAction("REFRESH_NUM");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Works the same way as onUserListLoaded, but for order records, and reads the total directly
     * from data instead of from a pagination object.
     */
    public void onOrderListLoaded(ManageTwoDayListBean.DataBean data) {
        if (data != null) {
            maxPage = getMaxPage(data.getTotal(), pageSize);
            LogUtils.infoWithSource("HomeRunnableFragment", "maxPage:::::" + maxPage);
            LogUtils.infoWithSource("HomeRunnableFragment", "mPage:::::" + page);
            if (page == 1) {
                items.clear();
                items.addAll(data.getRecords());
            } else {
                List<ManageTwoDayListBean.DataBean.RecordsBean> records = data.getRecords();
                items.addAll(records);
            }
            if (items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            orderAdapter.setItems(items);
        } else {
            items.clear();
            orderAdapter.notifyDataSetChanged();
            if (items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        Intent intent = new Intent();
        intent.setAction("REFRESH_NUM");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Reloads from page 1 with the current keyword.
     */
    public void onAssignSuccess() {
        showToast("配车成功");
        reload();
    }


    /**
     * Keeps the cars that may be offered. A non-null car with no orderId is kept, and one that has
     * an orderId is kept only if its status is "32" or "34". For example, car A with no order id
     * is kept, car B with order "x" and status "32" is kept, and car C with order "y" and status
     * "33" is dropped. The popup opens even if the filter leaves no cars. A null or empty response
     * only shows a toast.
     */
    public void showCarList(ManageApplyCarBean applyCarBean, String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean records) {
        if (applyCarBean != null && applyCarBean.getData() != null && applyCarBean.getData().size() > 0) {
            List<ManageApplyCarBean.DataBean> data = applyCarBean.getData();
            List<ManageApplyCarBean.DataBean> applyCarBeans = new ArrayList<>();
            for (ManageApplyCarBean.DataBean carBean : data) {
                if(carBean != null){
                    String orderId = carBean.getOrderId();
                    String status = carBean.getStatus();
                    if (StringUtils.isEmpty(orderId)) {
                        applyCarBeans.add(carBean);
                    } else {
                        if ("32".equals(status) || "34".equals(status)) {
                            applyCarBeans.add(carBean);
                        }
                    }
                }
            }
            // Order status "31" gives the manual-assign title, and any other status gives the
            // change-car title. The list and the status passed are the same either way.
            if (("31").equals(orderStatus)) {
                showCarSelectDialog("手动配车", 1, applyCarBeans, records);
            } else {
                showCarSelectDialog("车辆更换", 1, applyCarBeans, records);
            }
        } else {
            showToast("当前没有可选车辆数据");
        }
    }

    /**
     * Reloads from page 1 with the current keyword.
     */
    public void onChangeSuccess() {
        showToast("更换成功");
        reload();
    }

    /**
     * OrderInfoActivity receives the details in a Serializable extra under this exact key string.
     */
    public void openOrderInfo(ManageOrderInfoBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageOrderInfoBean.DataBean", data);
        toActivity(OrderInfoActivity.class, bundle);
    }

    /**
     * UserInfoActivity receives the details in a Serializable extra under this exact key string.
     */
    public void openUserInfo(ManageUserInfoBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageUserInfoBean.DataBean", data);
        toActivity(UserInfoActivity.class, bundle);
    }

    /**
     * Reloads from page 1 with the current keyword.
     */
    public void onPrepareSuccess() {
        showToast("整备成功");
        reload();
    }
}
