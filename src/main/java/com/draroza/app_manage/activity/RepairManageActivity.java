/*
 * Shows a paged list of repair requests filtered by a status code and an optional vehicle id, and
 * lets the user switch filters through tabs and a vehicle picker. Every reload goes through
 * loadRepairList, which saves the current filter, checks the page bounds and asks the presenter
 * for one page. onRepairListLoaded then either replaces or extends repairList and hands it to the
 * adapter. Vehicle data arrives through onCarListLoaded and feeds a popup built on first use, and
 * a tapped row asks the presenter for details that toRepairInfo opens. pageIndex, maxPage, status
 * and carId are shared by all these paths, and onStart reloads page one whenever the screen
 * becomes visible.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.RepairManagePresenter;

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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageCarInfoBean;
import com.draroza.app_manage.net.entity.ManageRepairInfoBean;
import com.draroza.app_manage.net.entity.ManageRepairListBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.manage.adapter2.RepairManageAdapter;
import app.manage.adapter2.UseCarAdapter;
import listener.RecyclerItemClickListener;

/*
 * 维修申请列表界面，可按状态和车辆筛选
 * */
public class RepairManageActivity extends BaseActivity<RepairManageActivity, RepairManagePresenter> implements View.OnClickListener {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView carNumView;

    private SmartRefreshLayout refreshLayout;

    private RepairManageAdapter repairAdapter;

    //维修列表
    private List<ManageRepairInfoBean.DataBean> repairList = new ArrayList<>();
    /**
     * pageIndex is the 1-based page to request next. maxPage starts at 1 so the first request
     * always passes the bound check in loadRepairList: with pageIndex 1 and maxPage 1, neither
     * stop condition holds. maxPage is recomputed after every non-null page result.
     */
    private int pageIndex = 1, maxPage = 1, pageSize = 20;
    /**
     * status starts as "1", the same code the first tab sends, so the initial load matches the tab
     * TabLayout selects by default. carId is replaced by an intent extra in initData or by a
     * picked vehicle, and every later tab switch and reload reuses it.
     */
    private String status = "1", carId="";

    private BasePopupWindow carSelectDialog;
    private UseCarAdapter carAdapter;
    /**
     * Raw list that onCarListLoaded refills in place with clear and addAll. It is passed again to
     * carAdapter.setItems before each showing of the popup.
     */
    private List carList = new ArrayList<>();

    @Override
    protected RepairManagePresenter initPresenter() {
        return new RepairManagePresenter();
    }

    /*
    * 维修列表刷新监听，包括刷新更新列表，加载更多列表
    * */
    private void setRefreshListeners(){
        // Pull-to-refresh restarts from page one with the saved filter. Load-more advances the
        // page and relies on loadRepairList to stop past the last page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadRepairList(status,carId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If this page turns out to be beyond maxPage, loadRepairList rolls pageIndex back
                // to maxPage, so repeated pulls do not keep raising it.
                pageIndex++;
                loadRepairList(status,carId);
            }
        });
    }

    /*
    * 维修列表加载
    * @param status: 维修申请的状态
    * @param carId: 车辆id
    * */
    private void loadRepairList(String status,String carId) {
        // The filter is saved before the bound check, so a tab or vehicle change is remembered
        // even when no request is sent.
        this.status = status;
        this.carId = carId;
        // 已超过最大页数时不再请求
        if(maxPage > 0 && maxPage < pageIndex || (maxPage <= 0 && pageIndex != 1)) {
            hideLoading();
            finishRefreshAndLoad();
            showToast("没有更多数据!");
            // Puts the footer into its no-more-data state so the load-more gesture reflects the
            // end of the list.
            refreshLayout.finishLoadMoreWithNoMoreData();
            if(maxPage > 0 && maxPage < pageIndex) {
                pageIndex = maxPage;
            }
            return;
        }
        mPresenter.loadRepairList(String.valueOf(pageIndex),String.valueOf(pageSize),status, carId);
    }

    /*
    * 车辆选择弹窗
    * */
    private void showCarSelectDialog(String title,int type) {
        // The popup and its listeners are built only once. Later calls just retitle it, push
        // carList into the adapter and show it again.
        if(carSelectDialog == null){
            carSelectDialog = new BasePopupWindow(this)
                    .setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();
            View view = carSelectDialog.getContentView();
            ImageView imgClose = view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carSelectDialog.dismiss();
                }
            });
            ListView listView = view.findViewById(R.id.list_view);
            carAdapter = new UseCarAdapter(mContext,carList);
            listView.setAdapter(carAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps whose position is no longer inside carList.
                    if(carList.size() <= position) return;

                    Object object = carList.get(position);

                    // Only vehicle entries change the filter. The tapped row is highlighted and
                    // its plate number shown, then the list reloads from page one with that
                    // vehicle's id and the current status.
                    if(object instanceof ManageApplyCarBean.DataBean){
                        ManageApplyCarBean.DataBean usecarBean = (ManageApplyCarBean.DataBean) object;

                        carAdapter.setAltSelectedIndex(position);
                        carNumView.setText(usecarBean.getPlateNumber());

                        pageIndex = 1;
                        loadRepairList(status,String.valueOf(usecarBean.getId()));
                    }
                    carAdapter.notifyDataSetChanged();

                    // Closing is delayed by 500 ms, so the updated selection stays on screen
                    // briefly before the popup goes away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carSelectDialog.dismiss();
                        }
                    },500);
                }
            });
        }

        View mView = carSelectDialog.getContentView();
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        carAdapter.setItems(type,carList);
        carAdapter.notifyDataSetChanged();
        carSelectDialog.show();
    }

    /**
     * Ends both the refresh and the load-more animations, whichever one is running.
     */
    public void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /*
    * 车辆列表加载完成
    * */
    public void onCarListLoaded(ManageApplyCarBean bean) {
        // A null bean, null data or empty list only shows a toast. carList and the popup are left
        // untouched.
        if(bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            showToast("当前没有使用车辆信息!");
            return;
        }

        List<ManageApplyCarBean.DataBean> list = bean.getData();
        carList.clear();
        carList.addAll(list);
        showCarSelectDialog("车辆选择", 1);
    }

    /*
    * 跳转维修详情界面
    * */
    public void toRepairInfo(ManageRepairInfoBean.DataBean infoBean){
        Bundle bundle = new Bundle();
        // Passes the bean as a Serializable under a key named after its class.
        bundle.putSerializable("ManageRepairInfoBean.DataBean",infoBean);
        toActivity(RepairInfoActivity.class,bundle);
    }

    /*
    * 维修列表内容加载
    * */
    public void onRepairListLoaded(ManageRepairListBean.DataBean bean) {
        if(bean != null) {
            // The bound used by loadRepairList follows the total reported in each response.
            maxPage = getMaxPage(bean.getTotal(), pageSize);
            // On page one the returned records list itself becomes repairList, discarding older
            // rows. On later pages the new records are appended. The row-click handler reads the
            // same field, so its positions line up with what the adapter was given.
            if (pageIndex == 1) {
                repairList = bean.getRecords();
            } else {
                List<ManageRepairInfoBean.DataBean> records = bean.getRecords();
                repairList.addAll(records);
            }
            if(repairList.size() > 0){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
            repairAdapter.setRepairs(repairList);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            repairList.clear();
            repairAdapter.setRepairs(repairList);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairmanage;
    }

    @Override
    protected void initData() {
        super.initData();
        // Optional vehicle passed in the intent. When it is present, its id becomes the vehicle
        // filter before the list and listeners are set up and before onStart triggers the first
        // load.
        ManageCarInfoBean.DataBean.TLycxVehicleBean serializableExtra =
                (ManageCarInfoBean.DataBean.TLycxVehicleBean)
                 getIntent().getSerializableExtra("ManageCarInfoBean.DataBean.TLycxVehicleBean");
        if(serializableExtra != null){
            carId = String.valueOf(serializableExtra.getId());
        }
        // Depends on recyclerView, tabLayout and refreshLayout, which initView looks up, so it
        // must run after initView.
        initRepairList();
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tab_layout);
        // The tab texts double as keys: onTabSelected maps each text to a status code, so renaming
        // a tab here needs the same change there.
        tabLayout.addTab(tabLayout.newTab().setText("已申请"));
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addTab(tabLayout.newTab().setText("已延期"));
        tabLayout.addTab(tabLayout.newTab().setText("已驳回"));

        recyclerView = findViewById(R.id.rcv_content);
        refreshLayout = findViewById(R.id.refresh);
        emptyView = findViewById(R.id.ll_noData);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_most).setOnClickListener(this);
        findViewById(R.id.rl_carSelect).setOnClickListener(this);
        carNumView = findViewById(R.id.tv_carNum);
    }

    protected void initRepairList() {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mlayoutManager);

        repairAdapter = new RepairManageAdapter(this, repairList);
        recyclerView.setAdapter(repairAdapter);

        setRefreshListeners();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageIndex = 1;
                // Each selection resets to page one and turns the tab text into the code handed to
                // the presenter. For example, 已延期 sends "4" and 已驳回 sends "9"; a text not listed
                // sends nothing.
                String status = tab.getText().toString();
                if("进行中".equals(status)){
                    loadRepairList("2",carId);
                }else if("已完成".equals(status)){
                    loadRepairList("3",carId);
                }else if("已申请".equals(status)){
                    loadRepairList("1",carId);
                }else if("已延期".equals(status)){
                    loadRepairList("4",carId);
                }else if("已驳回".equals(status)){
                    loadRepairList("9",carId);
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
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // getAdapterPosition returns -1 while the row has no position. The size check
                // covers a list that was replaced since the touch.
                if(position < 0 || repairList.size() <= position)
                    return;

                ManageRepairInfoBean.DataBean repairBean = repairList.get(position);
                // Only the row id goes to the presenter. The detail screen itself is opened by
                // toRepairInfo with a full bean.
                mPresenter.loadRepairInfo(repairBean.getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_back){
            finish();
        }else if(v.getId() == R.id.rl_most){
            // Opens the detail screen with no bundle, unlike toRepairInfo.
            toActivity(RepairInfoActivity.class);
        }else if(v.getId() == R.id.rl_carSelect){
            // The popup is not opened here. showCarSelectDialog is reached through
            // onCarListLoaded, which skips it when the list is empty.
            mPresenter.loadRepairCars();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, such as coming back from the detail view, so the
        // list is refetched from page one with the saved status and vehicle.
        pageIndex = 1;
        loadRepairList(status,carId);
    }
}
