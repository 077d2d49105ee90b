/*
 * Lists car-use orders in pages of 20 under two tabs, and each tab maps to a status string sent to
 * the presenter. Pull-to-refresh, a tab change and every onStart reset pageNum to 1, while
 * load-more increments it. loadList refuses pages past maxPage, which onRecordsLoaded recomputes
 * from each response's total. Tapping a row opens UseCarApplyAty with that order in detail mode,
 * and the apply button opens it empty.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.UseCarApplyListPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarOrderListBean;
import com.draroza.lib_apublic.base.BaseActivity;

import app.manage.adapter2.ApplyCarOrderAdapter;
import listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UseCarApplyListActivity extends BaseActivity<UseCarApplyListActivity, UseCarApplyListPresenter> implements View.OnClickListener {

    private TabLayout tabLayout;
    private MaterialRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;
    private ApplyCarOrderAdapter listAdapter;

    /**
     * Backing list shared with the adapter and the row-click handler. A page 1 response replaces
     * it, and later pages append to it.
     */
    private List<ManageApplyCarOrderListBean.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * pageNum counts from 1. maxPage starts at 1, so the first load always passes the page check.
     */
    private int pageNum = 1;
    private int maxPage = 1;
    private String status = "0";
    private int pageSize = 20;

    private void loadList(String status) {
        this.status = status;

        // Worked case: with maxPage 3, load-more raises pageNum to 4; since 3 < 4, no request is
        // made, a toast shows, and pageNum falls back to 3. When the last total gave maxPage 0,
        // only page 1 may be requested.
        if (maxPage > 0) {
            if (maxPage < pageNum) {
                // Ends the loading and refresh indicators here because no request is sent.
                hideLoading();
                stopRefresh();
                showToast("没有更多数据!");
                pageNum = maxPage;
                return;
            }
        } else if (pageNum != 1) {
            hideLoading();
            stopRefresh();
            showToast("没有更多数据!");
            pageNum = 1;
            return;
        }

        mPresenter.loadApplyCarOrders(String.valueOf(pageNum), String.valueOf(pageSize), status);
    }

    public void onRecordsLoaded(ManageApplyCarOrderListBean.DataBean loaded) {
        if (loaded != null) {
            // maxPage is recomputed from every response, so a total that shrinks also limits later
            // load-more calls.
            maxPage = getMaxPage(loaded.getTotal(), pageSize);

            if (pageNum == 1) {
                // Page 1 swaps in the response's own list. Later pages append to that same object,
                // and the row click reads the list that was passed to setItems.
                records = loaded.getRecords();
            } else {
                List<ManageApplyCarOrderListBean.DataBean.RecordsBean> dataBeans = loaded.getRecords();
                records.addAll(dataBeans);
            }

            if (records.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }

            listAdapter.setItems(records);
        }
    }

    /**
     * Posts to a Handler on the calling thread's looper, which finishes both the refresh and the
     * load-more indicators; it skips this when the layout is not bound.
     */
    public void stopRefresh() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected UseCarApplyListPresenter initPresenter() {
        return new UseCarApplyListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_usecar_apply_list;
    }

    @Override
    protected void initData() {
        super.initData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 20 extra pixels of top padding to the list and keeps the other sides as laid out.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop() + 20,
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());

        listAdapter = new ApplyCarOrderAdapter(mContext, records);
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                loadList(status);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                loadList(status);
            }
        });

        refreshLayout.setLoadMore(true);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                // Ignores NO_POSITION (-1) and any position beyond records. It then passes the
                // order under the key that UseCarApplyAty reads, so that screen opens in detail
                // mode.
                if (position < 0 || records.size() <= position) {
                    return;
                }

                ManageApplyCarOrderListBean.DataBean.RecordsBean recordsBean = records.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ManageApplyCarOrderListBean.DataBean.RecordsBean", recordsBean);
                toActivity(UseCarApplyAty.class, bundle);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.mrl_refresh);
        noDataLayout = findViewById(R.id.ll_noData);
        recyclerView = findViewById(R.id.recyclerView);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("进行中");
        tabTitles.add("已完成");

        // Two fixed tabs, whose order must match the positions the listener below maps to
        // statuses.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_applyUseCar).setOnClickListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The first tab lists status "0" and the second status "50". pageNum restarts at 1
                // here.
                switch (position) {
                    case 0:
                        status = "0";
                        break;
                    case 1:
                        status = "50";
                        break;
                }

                pageNum = 1;
                loadList(status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_name_title) { // 姓名选择
            mPresenter.loadApplyUsers();
        } else if (id == R.id.rl_back) { // 返回
            finish();
        } else if (id == R.id.tv_applyUseCar) { // 申请
            toActivity(UseCarApplyAty.class);
        }
    }

    @Override
    protected void onStart() {
        // Reloads on every return to the screen, e.g. after applying or returning a car, using the
        // current status from page 1.
        super.onStart();
        pageNum = 1;
        loadList(status);
    }
}
