/*
 * Lists self-service repair records for one vehicle, split by processing state into tabs, with
 * pull-to-refresh and page-by-page loading. Tab selection, refresh, load-more, onStart and the
 * vehicle chooser all go through loadRecords. loadRecords stores the chosen state and vehicle in
 * fields, so later refreshes reuse them, and then asks the presenter for a page. onRecordList,
 * onApplyCarList and showRepairInfo take loaded data and update the list, open the vehicle chooser
 * or open the detail screen. pageNum, maxPage, processState and vehicleId are the shared paging
 * state that these paths read and reset.
 */
package com.draroza.app_manage.selfbranch.repair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manage.adapter2.UseCarAdapter;
import app.manage.repair.RepairListAdapter;
import app.manage.repair.SelfRepairManagePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageCarInfoBean;
import com.draroza.app_manage.net.entity.SelfRepairInfoBean;
import com.draroza.app_manage.net.entity.SelfRepairListBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import listener.RecyclerItemClickListener;

public class SelfRepairManageActivity extends BaseActivity<SelfRepairManageActivity, SelfRepairManagePresenter>
        implements View.OnClickListener {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private TextView plateNumberView;


    private RepairListAdapter repairAdapter;
    private BasePopupWindow carSelectDialog;
    private UseCarAdapter carSelectAdapter;

    /**
     * Backing list for the repair adapter; onRecordList swaps in the response's own list for page
     * 1 and appends to it for later pages, so item clicks index into whatever was loaded last.
     */
    private List<SelfRepairListBean.DataBean.RecordsBean> recordList
            = new ArrayList<SelfRepairListBean.DataBean.RecordsBean>();
    /**
     * Page to request next, starting at 1; maxPage is recomputed from the reported total on each
     * response and caps how far load-more can go.
     */
    private int pageNum = 1;
    private int maxPage = 1;
    private int pageSize = 20;

    /**
     * The default code "1" is the code that onTabSelected gives the first tab added in initView,
     * so the first load matches the tab that starts selected.
     */
    private String processState = "1";
    /**
     * Empty until a vehicle arrives by intent extra or is picked in the chooser; it is sent as is
     * with each list request.
     */
    private String vehicleId = "";
    /**
     * Raw list shared with the chooser adapter; onApplyCarList refills it in place so the adapter,
     * created only once, sees the new vehicles.
     */
    private List carList = new ArrayList();

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        ManageCarInfoBean.DataBean.TLycxVehicleBean vehicleBean = (ManageCarInfoBean.DataBean.TLycxVehicleBean)
                intent.getSerializableExtra("ManageCarInfoBean.DataBean.TLycxVehicleBean");
        // Without the extra, vehicleId stays empty.
        if (vehicleBean != null) {
            vehicleId = String.valueOf(vehicleBean.getId());
        }

        // initRecordList uses recyclerView, tabLayout and refreshLayout, so initView must have run
        // before this.
        initRecordList();

    }

    protected void initRecordList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        repairAdapter = new RepairListAdapter(this, recordList);
        recyclerView.setAdapter(repairAdapter);

        initRefreshListeners();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // a different state starts again from the first page
                pageNum = 1;
                // Tabs are matched by title text: in the order added in initView they load codes
                // 1, 2, 3, 4 and 9, and a title matching none of them loads nothing.
                String title = tab.getText().toString();
                if ("进行中".equals(title)) {
                    loadRecords("2", vehicleId);

                } else if ("已完成".equals(title)) {
                    loadRecords("3", vehicleId);

                } else if ("已申请".equals(title)) {
                    loadRecords("1", vehicleId);

                }else if ("已延期".equals(title)) {
                    loadRecords("4", vehicleId);

                }else if ("已驳回".equals(title)) {
                    loadRecords("9", vehicleId);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                if (isBtnBuffering()) return;

                int position = holder.getAdapterPosition();
                // Skips a position past the end of recordList, for example one left over after
                // page 1 replaced a longer list.
                if (recordList.size() <= position) return;

                SelfRepairListBean.DataBean.RecordsBean recordsBean = recordList.get(position);
                // Only the record id is sent; showRepairInfo is what opens the detail screen from
                // a loaded SelfRepairInfoBean.
                mPresenter.loadRepairInfo(recordsBean.getId());
            }
        });
    }

    private void initRefreshListeners(){
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the stored state and vehicle.
                pageNum = 1;
                loadRecords(processState, vehicleId);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the guard in loadRecords, which pulls it back when it
                // passes maxPage.
                pageNum++;
                loadRecords(processState, vehicleId);
            }
        });
    }

    /**
     * A page-1 request always goes through: with maxPage > 0 the test maxPage < 1 fails, and with
     * maxPage <= 0 only page 1 is allowed. For example, with maxPage = 3, a load-more that raises
     * pageNum to 4 shows the toast, marks no more data and resets pageNum to 3, so the next
     * load-more tries 4 again.
     */
    private void loadRecords(String state, String vehicleId) {
        this.processState = state;
        this.vehicleId = vehicleId;

        if (maxPage > 0) {
            if (maxPage < pageNum) {
                // No request is sent on this path, so the loading state and both spinners are
                // ended here.
                hideLoading();
                finishRefresh();

                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();

                pageNum = maxPage;
                return;
            }

        } else {
            // A maxPage of 0 or less allows only page 1.
            if (pageNum != 1) {
                hideLoading();
                finishRefresh();

                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }

        }
        mPresenter.loadRepairList(String.valueOf(pageNum), String.valueOf(pageSize), state, vehicleId);

    }

    @Override
    protected void initView() {
        super.initView();

        tabLayout = findViewById(R.id.tab_layout);
        // The order of these tabs decides which one starts selected and which codes onTabSelected
        // loads, since it matches by title.
        tabLayout.addTab(tabLayout.newTab().setText("已申请"));
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addTab(tabLayout.newTab().setText("已延期"));
        tabLayout.addTab(tabLayout.newTab().setText("已驳回"));

        recyclerView = findViewById(R.id.rcv_content);

        refreshLayout = findViewById(R.id.refresh);
        emptyView = findViewById(R.id.ll_noData);


        // All three clickable areas share onClick, which tells them apart by view id.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_most).setOnClickListener(this);
        findViewById(R.id.rl_carSelect).setOnClickListener(this);

        plateNumberView = findViewById(R.id.tv_carNum);
    }

    @Override
    public void onClick(View view) {
        if (isBtnBuffering()) return;

        if (view.getId() == R.id.rl_back) {
            finish();

        } else if (view.getId() == R.id.rl_most) {
            // Opens the detail screen without a bundle, unlike showRepairInfo.
            toActivity(SelfRepairInfoActivity.class);

        } else if (view.getId() == R.id.rl_carSelect) {
            // The chooser is opened from onApplyCarList once the vehicle list is available.
            mPresenter.loadVehicles();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, with the current state and vehicle,
        // starting again from page 1.
        pageNum = 1;
        loadRecords(processState, vehicleId);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairmanage;
    }

    @Override
    protected SelfRepairManagePresenter initPresenter() {
        return new SelfRepairManagePresenter();
    }

    // 显示车辆信息选择
    private void showCarSelectDialog(String title, int flag) {
        if (carSelectDialog == null) {
            carSelectDialog = new BasePopupWindow(this)
                    .setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();

            View contentView = carSelectDialog.getContentView();
            ImageView img_close = contentView.findViewById(R.id.img_close);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    carSelectDialog.dismiss();
                }
            });
            ListView listview = contentView.findViewById(R.id.list_view);
            carSelectAdapter = new UseCarAdapter(mContext, carList);
            listview.setAdapter(carSelectAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (carList.size() <= position) return;

                    Object selectedItem = carList.get(position);

                    // Only ManageApplyCarBean.DataBean items change the selection; loadRecords
                    // stores the new vehicle id, so later tab switches and refreshes filter by it.
                    if (selectedItem instanceof ManageApplyCarBean.DataBean) {
                        ManageApplyCarBean.DataBean dataBean = (ManageApplyCarBean.DataBean) selectedItem;
                        carSelectAdapter.setAltSelectedIndex(position);

                        plateNumberView.setText(dataBean.getPlateNumber());

                        pageNum = 1;
                        loadRecords(processState, String.valueOf(dataBean.getId()));
                    }
                    carSelectAdapter.notifyDataSetChanged();
                    // The popup closes 500 ms after any tap, including taps on items of another
                    // type; the Handler posts to the looper of the thread running this listener.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carSelectDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }
        TextView tv_title = carSelectDialog.getContentView().findViewById(R.id.tv_title);
        tv_title.setText(title);
        carSelectAdapter.setItems(flag, carList);
        carSelectAdapter.notifyDataSetChanged();
        carSelectDialog.show();
    }

    /**
     * Ends both the pull-down and the load-more indicators of refreshLayout.
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * A null response or an empty list leaves carList unchanged and only shows a toast; otherwise
     * carList is refilled in place before the chooser opens.
     */
    public void onApplyCarList(ManageApplyCarBean carBean) {
        if (carBean != null) {
            List<ManageApplyCarBean.DataBean> dataBeanList = carBean.getData();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                carList.clear();
                carList.addAll(dataBeanList);

                showCarSelectDialog("车辆选择", 1);
                return;
            }
        }
        showToast("当前没有使用车辆信息!");
    }

    /**
     * Expects a non-null resultBean; its data travels serialized in the bundle under this key.
     */
    public void showRepairInfo(SelfRepairInfoBean resultBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SelfRepairInfoBean.DataBean", resultBean.getData());

        toActivity(SelfRepairInfoActivity.class, bundle);

    }

    /**
     * maxPage is refreshed from the total on every response, so the load-more guard uses the
     * latest count. For page 1 the response's list becomes recordList itself rather than a copy;
     * the empty view follows whether any rows are held.
     */
    public void onRecordList(SelfRepairListBean.DataBean dataBean) {
        if (dataBean != null) {
            maxPage = getMaxPage(dataBean.getPagination().getTotal(), pageSize);
            if (pageNum == 1) {
                recordList = dataBean.getRecords();
            } else {
                List<SelfRepairListBean.DataBean.RecordsBean> records = dataBean.getRecords();
                recordList.addAll(records);
            }
            if (recordList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            repairAdapter.setRecords(recordList);

        } else {
            // A null response shows the empty view and clears the list whatever the page.
            emptyView.setVisibility(View.VISIBLE);
            recordList.clear();
            repairAdapter.setRecords(recordList);
        }
    }
}
