/*
 * Management home screen that shows vehicle, certification, order and violation counts supplied by
 * RideCarPresenter. It also shows a horizontal row of five shortcuts and four task tabs hosted in
 * a ViewPager. initView binds the views, builds the adapters, attaches the shortcut listener,
 * requests statistics and registers a connectivity receiver, which onDestroy unregisters. A
 * loading flag allows one statistics request at a time until showStatistics clears it.
 * Connectivity broadcasts start a background network check whose result is sent to a Handler that
 * shows or hides the offline banner.
 */
package com.draroza.app_manage.fragment;

import app.manage.presenter.RideCarPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.CarManageAty;
import com.draroza.app_manage.activity.DrivingLicenseActivity;
import com.draroza.app_manage.activity.MemberManageAty;
import com.draroza.app_manage.activity.NoRulesManageAty;
import com.draroza.app_manage.activity.OrderManageActivity;
import com.draroza.app_manage.activity.RepairManageActivity;
import com.draroza.app_manage.activity.UseCarApplyListActivity;
import com.draroza.app_manage.activity.VerifyActivity;
import com.draroza.app_manage.activity.inventory.VehicleInventoryAty;
import com.draroza.app_manage.bean.CarTypeBean;
import com.draroza.app_manage.net.entity.ManageStatisticsBean;
import com.draroza.app_manage.view.TackTabLayout;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.base.BaseFragment;

import app.manage.adapter2.CarTypeAdapter;
import app.manage.adapter2.HomeFragmentPagerAdapter;
import app.common.LogUtils;
import app.manage.home.RunnableFragment;
import listener.RecyclerItemClickListener;
import app.common.ui.NetworkTypeHelper;

import java.util.ArrayList;
import java.util.List;

public class RideCarFragment extends BaseFragment<RideCarFragment, RideCarPresenter, BaseActivity> implements View.OnClickListener {
    private TextView carCountText;
    private TextView runningCarText;
    private TextView usingCarText;
    private TextView authenticatedText;
    private TextView unauthenticatedText;
    private TextView authenticatingText;
    private TextView orderCountText;
    private TextView runningOrderText;
    private TextView payOrderText;
    private TextView violationCountText;
    private TextView unhandledViolationText;
    private TextView handlingViolationText;
    private TextView noOrderViolationText;
    private RecyclerView topRecyclerView;
    private CarTypeAdapter carTypeAdapter;
    private HomeFragmentPagerAdapter pagerAdapter;
    private ViewPager contentPager;
    private TackTabLayout tabLayout;

    /**
     * Positions follow the order of the shortcut list built in initAdapters; positions outside 0
     * to 4 do nothing. Reordering that list requires changing these cases too.
     */
    private void initItemTouchListener() {
        topRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(topRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                switch (viewHolder.getLayoutPosition()) {
                    case 0:
                        toActivity(UseCarApplyListActivity.class);
                        break;
                    case 1:
                        toActivity(RepairManageActivity.class);
                        break;
                    case 2:
                        toActivity(VerifyActivity.class);
                        break;
                    case 3:
                        toActivity(DrivingLicenseActivity.class);
                        break;
                    case 4:
                        toActivity(VehicleInventoryAty.class);
                        break;
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    /**
     * Looks up the thirteen count labels and routes taps on the four summary blocks to onClick.
     */
    private void bindViews(View view) {
        carCountText = view.findViewById(R.id.tv_car_num);
        runningCarText = view.findViewById(R.id.tv_carrun_num);
        usingCarText = view.findViewById(R.id.tv_caruse_num);

        authenticatedText = view.findViewById(R.id.tv_authentication_num);
        unauthenticatedText = view.findViewById(R.id.tv_authentication_no_num);
        authenticatingText = view.findViewById(R.id.tv_authentication_ing_num);

        orderCountText = view.findViewById(R.id.tv_order_num);
        runningOrderText = view.findViewById(R.id.tv_orderrun_num);
        payOrderText = view.findViewById(R.id.tv_orderpay_num);

        violationCountText = view.findViewById(R.id.tv_violation_num);
        unhandledViolationText = view.findViewById(R.id.tv_violation_no_num);
        handlingViolationText = view.findViewById(R.id.tv_violation_ing_num);
        noOrderViolationText = view.findViewById(R.id.tv_violation_nooder_num);

        view.findViewById(R.id.ll_layout_car).setOnClickListener(this);

        view.findViewById(R.id.ll_layout_authentication).setOnClickListener(this);

        view.findViewById(R.id.ll_layout_order).setOnClickListener(this);

        view.findViewById(R.id.ll_layout_violation).setOnClickListener(this);
    }

    private LinearLayout networkLayout;

    /**
     * The action string is the same value onReceive compares against
     * ConnectivityManager.CONNECTIVITY_ACTION.
     */
    private void registerNetworkReceiver() {
        if (networkReceiver != null) {
            //动态注册广播去接收网络变化的广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  //添加action
            getActivity().registerReceiver(networkReceiver, intentFilter);         //执行注册
        }
    }

    /**
     * Message what 1 carries the network type as a boxed Integer. Type 0 shows the offline banner
     * and any other value hides it.
     */
    private Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Unboxes the Integer that checkNetwork autoboxed into msg.obj.
                    int netType = (int) msg.obj;
                    if (netType == 0) {
                        networkLayout.setVisibility(View.VISIBLE);
                    } else {
                        networkLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Looks up the network type on a new thread. Removing queued what-1 messages first means that,
     * during a burst of broadcasts, an unhandled older result is dropped in favour of the newest.
     */
    private void checkNetwork() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int netType = NetworkTypeHelper.getNetworkType(getActivity());
                LogUtils.infoWithSource("RideCarFragment", "netStatus:::::::::::::::" + netType);
                networkHandler.removeMessages(1);
                Message m = Message.obtain();
                m.what = 1;
                m.obj = netType;
                networkHandler.sendMessage(m);
            }
        }).start();
    }

    MyReceiver networkReceiver = new MyReceiver();

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are ignored, so only connectivity changes start a
            // check.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            checkNetwork();
        }
    }

    /**
     * Clears loading first so a later loadStatistics can send a new request. A null bean sets
     * every label to "0". A null section zeroes only its own labels; for example, a null vehicle
     * section with an order section present shows car counts of "0" and the real order counts.
     */
    public void showStatistics(ManageStatisticsBean.DataBean homeStatisticsBean) {
        loading = false;
        if (homeStatisticsBean != null) {
            //车辆统计
            ManageStatisticsBean.DataBean.VehicleStatBean carBean = homeStatisticsBean.getVehicleStat();
            if (carBean != null) {
                carCountText.setText(String.valueOf(carBean.getTatolVehicleNum()));
                runningCarText.setText(String.valueOf(carBean.getOnOnlineVehicleNum()));
                usingCarText.setText(String.valueOf(carBean.getOffOnlineVehicleNum()));
            } else {
                carCountText.setText("0");
                runningCarText.setText("0");
                usingCarText.setText("0");
            }
            //认证统计
            ManageStatisticsBean.DataBean.UserStatBean certificationBean = homeStatisticsBean.getUserStat();
            if (certificationBean != null) {
                authenticatedText.setText(String.valueOf(certificationBean.getTatolUserNum()));
                unauthenticatedText.setText(String.valueOf(certificationBean.getUploadedNum()));
                authenticatingText.setText(String.valueOf(certificationBean.getNoIdentityNum()));
            } else {
                authenticatedText.setText("0");
                unauthenticatedText.setText("0");
                authenticatingText.setText("0");
            }
            //订单统计
            ManageStatisticsBean.DataBean.OrderStatBean orderBean = homeStatisticsBean.getOrderStat();
            if (orderBean != null) {
                orderCountText.setText(String.valueOf(orderBean.getOrdering()));
                runningOrderText.setText(String.valueOf(orderBean.getConfirmeOrder()));
                payOrderText.setText(String.valueOf(orderBean.getReturnApplyOrder()));
            } else {
                orderCountText.setText("0");
                runningOrderText.setText("0");
                payOrderText.setText("0");
            }
            //违章统计
            ManageStatisticsBean.DataBean.ViolayionStatBean violationBean = homeStatisticsBean.getViolayionStat();
            if (violationBean != null) {
                violationCountText.setText(String.valueOf(violationBean.getTatolViolayionNum()));
                unhandledViolationText.setText(String.valueOf(violationBean.getUndisposedNum()));
                handlingViolationText.setText(String.valueOf(violationBean.getDisposedNum()));
                noOrderViolationText.setText(String.valueOf(violationBean.getNoViolayionNum()));
            } else {
                violationCountText.setText("0");
                unhandledViolationText.setText("0");
                handlingViolationText.setText("0");
                noOrderViolationText.setText("0");
            }
        } else {
            carCountText.setText("0");
            runningCarText.setText("0");
            usingCarText.setText("0");

            authenticatedText.setText("0");
            unauthenticatedText.setText("0");
            authenticatingText.setText("0");

            orderCountText.setText("0");
            runningOrderText.setText("0");
            payOrderText.setText("0");

            violationCountText.setText("0");
            unhandledViolationText.setText("0");
            handlingViolationText.setText("0");
            noOrderViolationText.setText("0");
        }
    }

    /**
     * Set by loadStatistics and cleared by showStatistics; while it is true, further requests are
     * skipped.
     */
    private boolean loading = false;

    /**
     * Without a presenter nothing is sent and the flag stays unchanged. For example, two
     * visibility callbacks before a response produce only one presenter call.
     */
    public void loadStatistics() {
        if (mPresenter != null) {
            if (loading)
                return;
            loading = true;
            mPresenter.loadStatistics();
        }
    }


    /**
     * The shortcut entries are added in the order the touch listener's switch expects: apply,
     * repair, identity, licence, inventory.
     */
    protected void initAdapters() {
        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 1);
        gridLayout.setOrientation(GridLayoutManager.HORIZONTAL);
        LinearLayoutManager topLayout = new LinearLayoutManager(getActivity());
        topLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayout);
        ArrayList<CarTypeBean> carTypeBeanArrayList = new ArrayList<>();
        carTypeBeanArrayList.add(new CarTypeBean("用车申请", R.drawable.ic_shenqing));
        carTypeBeanArrayList.add(new CarTypeBean("车辆维修", R.drawable.ic_repair));
        carTypeBeanArrayList.add(new CarTypeBean("实名认证", R.drawable.icon_verify2));
        carTypeBeanArrayList.add(new CarTypeBean("驾照认证", R.drawable.icon_driver_auth));
        carTypeBeanArrayList.add(new CarTypeBean("车辆盘点", R.drawable.icon_inventory));
        carTypeAdapter = new CarTypeAdapter(getActivity(), carTypeBeanArrayList);
        topRecyclerView.setAdapter(carTypeAdapter);

        //Tab
        ArrayList<String> tabsList = new ArrayList<>();
        tabsList.add("还车任务");
        tabsList.add("认证任务");
        tabsList.add("整备任务");
        tabsList.add("车辆盘点任务");
        List<Fragment> tabViews = new ArrayList<>();
        tabViews.add(new RunnableFragment("0", "33"));
        tabViews.add(new RunnableFragment("2", "1"));
        tabViews.add(new RunnableFragment("0", "32"));
        tabViews.add(new RunnableFragment("3", "102"));
        pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), tabsList, tabViews);
        contentPager.setAdapter(pagerAdapter);
        tabLayout.setupTabs(contentPager, tabsList);
        // A limit of 6 exceeds the four pages, so every tab fragment stays alive once created
        // instead of being rebuilt when swiped away.
        contentPager.setOffscreenPageLimit(6);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmen_ridecar;
    }

    @Override
    public void initView(View view) {
        // All views, including networkLayout, are looked up before initAdapters and before the
        // receiver is registered, because both read these fields.
        bindViews(view);
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        topRecyclerView = view.findViewById(R.id.rcv_top2);

        contentPager = view.findViewById(R.id.vp_content);
        tabLayout = view.findViewById(R.id.tab);
        networkLayout = view.findViewById(R.id.ll_network);

        initAdapters();
        initItemTouchListener();
        loadStatistics();
        registerNetworkReceiver();
    }

    @Override
    protected RideCarPresenter initPresenter() {
        return new RideCarPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_layout_car) {
            toActivity(CarManageAty.class);
        } else if (id == R.id.ll_layout_authentication) {
            toActivity(MemberManageAty.class);
        } else if (id == R.id.ll_layout_order) {
            toActivity(OrderManageActivity.class);
        } else if (id == R.id.ll_layout_violation) {
            toActivity(NoRulesManageAty.class);
        }
    }

    @Override
    public void onDestroy() { //注销广播接收者
        super.onDestroy();
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void setVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            loadStatistics();
        }
    }
}
