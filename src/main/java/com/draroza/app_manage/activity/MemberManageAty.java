/*
 * Shows members in four tabbed fragment pages and adds a search mode that swaps the tabs for a
 * paged result list. Typing in the search box is debounced by 1.5 s, then page 1 is loaded through
 * the presenter. currentPage, maxPage and the loading flag decide whether a request goes out.
 * onMembersLoaded replaces or extends memberList and clears the flag. Back, the back icon and the
 * close text all leave search mode before the screen can be finished. Leaving search mode clears
 * the text and the list.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.MemberManagePresenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageUserInfoBean;
import com.draroza.app_manage.net.entity.ManageUserInfoListBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.LogUtils;
import app.common.StringUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.manage.adapter2.MemberManageFragmentPagerAdapter;
import app.manage.adapter2.UserInfoAdapter;
import app.manage.home.DrivingLicenseFragment;
import app.manage.home.MemberListFragment;
import app.manage.home.VerifyMobileFragment;
import listener.RecyclerItemClickListener;

/**
 * Holds two modes that share one screen. tabLayout being GONE is how the back handlers tell that
 * search mode is on.
 */
public class MemberManageAty extends BaseActivity<MemberManageAty, MemberManagePresenter> implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MemberManageFragmentPagerAdapter pagerAdapter;

    ImageView ivScreenMode;
    EditText etSearch;
    TextView tvClose;
    private View listLayout;
    private RecyclerView recyclerView;
    private UserInfoAdapter memberAdapter;
    private SmartRefreshLayout refreshLayout;
    private View noDataView;

    /**
     * Debounce target for the search box: message 1 restarts paging at page 1 with the current
     * query.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.e("MemberManageAty", "handler:::::::::::::::::::::::::::::::");
                currentPage = 1;
                loadMembers();
            }
        }
    };

    /**
     * The presenter's result for page 1 replaces this list; later pages are appended to it.
     */
    private List<ManageUserInfoListBean.DataBean.RecordsBean> memberList = new ArrayList<>();
    /**
     * 1-based page counter. It can run one past maxPage before loadMembers sets it back.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response's total; it starts at 1, so the first search may only ask
     * for page 1.
     */
    private int maxPage = 1;
    private int pageSize = 20;
    /**
     * True from the moment a request is sent until onMembersLoaded runs. It blocks both
     * overlapping searches and load-more.
     */
    private boolean loading = false;

    @Override
    protected MemberManagePresenter initPresenter() {
        return new MemberManagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_membermanage;
    }

    @Override
    protected void initData() {
        //设置布局管理器，纵向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Uses recyclerView, which initView finds, so initView has to run before this method.
        recyclerView.setLayoutManager(layoutManager);

        // The new top padding is the view's current top position plus 20 pixels, not its old
        // padding.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getTop() + 20,
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        memberAdapter = new UserInfoAdapter(this, memberList);
        recyclerView.setAdapter(memberAdapter);

        initRefresh();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView){
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int pos = vh.getAdapterPosition();
                // Ignores taps whose adapter position is -1 or past the end of the list. This can
                // happen while the list is being changed.
                if (pos < 0 || memberList.size() <= pos){
                    return;
                }
                //点击列表项。
                ManageUserInfoListBean.DataBean.RecordsBean infoBean = memberList.get(pos);
                // Asks the presenter for the full record by id; openUserInfo is the method that
                // opens the detail screen.
                mPresenter.loadCustomerInfo(infoBean.getId());
            }
        });
    }

    private void initRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page 1.
                currentPage = 1;
                loadMembers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no query, or a request in flight, the load-more spinner stops at once and
                // currentPage stays the same.
                if (loading || StringUtils.isEmpty(etSearch.getText().toString())){
                    refreshLayout.finishLoadMore();
                    return;
                }
                currentPage++;
                loadMembers();
            }
        });
    }

    private void loadMembers(){
        // When maxPage is 0 or less, only page 1 may be loaded. Otherwise a page past maxPage
        // stops loading and sets currentPage back: with maxPage 3, page 4 shows "no more data" and
        // sets currentPage to 3.
        if (maxPage > 0){
            if (maxPage < currentPage){
                hideLoading();
                finishRefreshing();
                showToast("没有更多数据!");
                refreshLayout.finishRefreshWithNoMoreData();
                currentPage = maxPage;
                return;
            }
        }else {
            if (currentPage != 1){
                hideLoading();
                finishRefreshing();
                showToast("没有更多数据!");
                refreshLayout.finishRefreshWithNoMoreData();
                return;
            }
        }

        String queryStr = etSearch.getText().toString();
        // An empty query never reaches the presenter; only the refresh animations are stopped.
        if (StringUtils.isEmpty(queryStr)){
            finishRefreshing();
            return;
        }
        if (loading){
            return;
        }
        // Set before the call so that a second trigger coming back through this method returns
        // early.
        loading = true;
        mPresenter.loadCustomerList(String.valueOf(currentPage), String.valueOf(pageSize) ,queryStr);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        //标题列表
        List<String> titles = new ArrayList<>();
        // The titles pair with fragmentList by index, so both lists must stay in the same order.
        titles.add("待审核");
        titles.add("未认证");
        titles.add("实名认证");
        titles.add("驾照认证");
        //页面列表
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MemberListFragment("1"));
        fragmentList.add(new MemberListFragment("0"));
        fragmentList.add(new VerifyMobileFragment());
        fragmentList.add(new DrivingLicenseFragment());
        pagerAdapter = new MemberManageFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three neighbours four pages can have, so every tab
        // fragment stays alive.
        viewPager.setOffscreenPageLimit(4);

        ivScreenMode = findViewById(R.id.iv_screen_mode);
        ivScreenMode.setOnClickListener(this);

        etSearch = findViewById(R.id.et_search);
        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        listLayout = findViewById(R.id.layout_listdata);
        recyclerView = findViewById(R.id.rcv_content);
        refreshLayout = findViewById(R.id.refresh);
        noDataView = findViewById(R.id.ll_noData);

        findViewById(R.id.rl_back).setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke cancels the pending search and starts a fresh 1.5 s wait, so only
                // the final text is searched.
                if (searchHandler.hasMessages(1)){
                    searchHandler.removeMessages(1);
                }
                searchHandler.sendEmptyMessageDelayed(1, 1500);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int idtfy = v.getId();
        if (idtfy == R.id.iv_screen_mode) {
            switchSearchMode(true);
        } else if (idtfy == R.id.tv_close) {
            switchSearchMode(false);
        } else if (idtfy == R.id.rl_back) {
            // Here, as on the hardware back key, search mode is closed instead of finishing the
            // activity.
            if (tabLayout.getVisibility() == View.GONE) {
                switchSearchMode(false);
            } else {
                finish();
            }
        }
    }

    /**
     * true hides the tabs and pager, shows the search box and result list, and opens the keyboard.
     * false does the reverse, clears the query and results, and shows the empty view.
     */
    private void switchSearchMode(boolean isSearch) {
        if (isSearch) {
            ivScreenMode.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);

            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because showSoftInput acts on the view that has focus.
            imm.showSoftInput(etSearch, 0);
        } else {
            etSearch.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            ivScreenMode.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

            // Clearing the text also fires the text watcher. After 1.5 s the handler calls
            // loadMembers, which sees the empty query and only stops the refresh animations.
            etSearch.setText("");
            memberList.clear();
            memberAdapter.setItems(memberList);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both the refresh and the load-more animations; the paging paths call this before
     * returning.
     */
    public void finishRefreshing(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void openUserInfo(ManageUserInfoBean.DataBean dataBean){
        Bundle bundle = new Bundle();
        // The detail screen reads the record back from the Bundle under this key.
        bundle.putSerializable("ManageUserInfoBean.DataBean", dataBean);
        toActivity(UserInfoActivity.class, bundle);
    }

    public void onMembersLoaded(ManageUserInfoListBean bean) {
        // Cleared before the null checks, so a null response or null data still allows the next
        // request; in that case the list stays as it was.
        loading = false;
        if (bean != null) {
            ManageUserInfoListBean.DataBean data = bean.getData();
            if (data != null) {
                int total = data.getPagination().getTotal();
                // maxPage comes from the server's total and pageSize through getMaxPage.
                maxPage = getMaxPage(total, pageSize);
                // Page 1 takes the response's record list as the list itself, while later pages
                // copy their records onto the end of it.
                if (currentPage == 1){
                    memberList = data.getRecords();
                }else {
                    List<ManageUserInfoListBean.DataBean.RecordsBean> records = data.getRecords();
                    memberList.addAll(records);
                }
                if (memberList.size() > 0){
                    noDataView.setVisibility(View.GONE);
                }else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                memberAdapter.setItems(memberList);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，且处于搜索模式则退出搜索
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Acts on ACTION_DOWN only and returns true so the Activity does not handle back as
            // well; outside search mode back works as usual.
            if (tabLayout.getVisibility() == View.GONE){
                switchSearchMode(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
