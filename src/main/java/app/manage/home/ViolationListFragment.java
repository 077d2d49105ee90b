/*
 * Shows a paged violation list filtered by three strings, with pull-to-refresh, load-more, and a
 * tap that opens ViolationInfoActivity with the tapped record. Every request goes through
 * loadData, which stores the three filters, checks pageNo against maxPage and calls
 * loadViolationList. onStart and visibility set pageNo to 1 and post message 1, which the handler
 * retries every 50 ms until mPresenter exists. showRecords and onPageFailed are the public result
 * hooks: the first recomputes maxPage and replaces or extends records, and the second steps pageNo
 * back.
 */
package app.manage.home;

import app.manage.presenter.CarManagePresenter2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.NoRulesManageAty;
import com.draroza.app_manage.activity.ViolationInfoActivity;
import com.draroza.app_manage.net.entity.ManageViolationListBean;
import com.draroza.lib_apublic.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.manage.adapter2.ViolationRecordAdapter;
import listener.RecyclerItemClickListener;

/**
 * 违章列表
 **/
public class ViolationListFragment extends BaseFragment<ViolationListFragment, CarManagePresenter2, NoRulesManageAty> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_runnable;
    }

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    ViolationRecordAdapter adapter;
    private View noDataView;

    /**
     * Message 1 loads the stored filters at the current pageNo; the code that posts it sets pageNo
     * to 1 first.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                if(mPresenter != null){
                    loadStarted = false;
                    loadData(filterFirst, filterSecond, filterThird);
                }else{
                    // presenter 未就绪，稍后重试
                    handler.sendEmptyMessageDelayed(1, 50);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The three query filters; loadData overwrites them with its arguments, so refresh and
     * load-more reuse the last ones.
     */
    private String filterFirst = "";
    private String filterSecond = "";
    private String filterThird = "";
    /**
     * Set by setVisibleHint so that an onStart before the handler runs does not queue a second
     * load; the handler clears it.
     */
    private boolean loadStarted = false;

    private int pageSize = 20;
    private int pageNo = 1;
    /**
     * Starts at 1 so the first request passes the gate; 0 or less allows only page 1.
     */
    private int maxPage = 1;
    private List<ManageViolationListBean.DataBean.RecordsBean> records = new ArrayList<>();

    public ViolationListFragment(){
    }

    /**
     * The filters are kept only in fields, not in arguments, so an instance built through the
     * no-arg constructor loads with empty filters.
     */
    public ViolationListFragment(String first, String second, String third){
        super();
        this.filterFirst = first;
        this.filterSecond = second;
        this.filterThird = third;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rcv_content);
        refreshLayout = view.findViewById(R.id.refresh);
        noDataView = view.findViewById(R.id.ll_noData);
        initRecyclerView();
    }

    @Override
    protected CarManagePresenter2 initPresenter() {
        return new CarManagePresenter2();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isFragmentVisible() && !loadStarted){
            showLoading();
            pageNo = 1;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void setVisibleHint(boolean visible) {
        if (visible) {
            showLoading();
            loadStarted = true;
            pageNo = 1;
            handler.sendEmptyMessage(1);
        }
    }

    protected void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Top padding becomes the view's getTop() plus 25 pixels; the other sides keep their
        // padding.
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getTop() + 25,
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom());

        adapter = new ViolationRecordAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        initRefreshListeners();
        // item点击事件
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position is -1 when the holder has none; that case and positions
                // past the end of the list are ignored.
                int position = vh.getAdapterPosition();
                if(position < 0 || records.size() <= position){
                    return;
                }
                Bundle bundle = new Bundle();
                // The record is cast to Serializable and passed under the key
                // "ManageViolationListBean.DataBean.RecordsBean".
                bundle.putSerializable("ManageViolationListBean.DataBean.RecordsBean", (Serializable) records.get(position));
                toActivity(ViolationInfoActivity.class, bundle);
            }
        });
    }

    private void initRefreshListeners(){
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData(filterFirst, filterSecond, filterThird);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // pageNo is advanced before the request; loadData or onPageFailed moves it back if
                // that page cannot be used.
                pageNo++;
                loadData(filterFirst, filterSecond, filterThird);
            }
        });
    }

    private void loadData(String acceptedState, String processingState, String type){
        this.filterFirst = acceptedState;
        this.filterSecond = processingState;
        this.filterThird = type;
        if(maxPage > 0){
            // With maxPage 2, a load-more to page 3 shows a toast, marks no more data and sets
            // pageNo back to 2.
            if(maxPage < pageNo){
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageNo = maxPage;
                return;
            }
        }else{
            if(pageNo != 1){
                hideLoading();
                finishLoading();
                showToast("没有更多数据!");
                refreshLayout.finishLoadMoreWithNoMoreData();
                // With no pages known, a later page resets pageNo to 1 instead of requesting it.
                pageNo = 1;
                return;
            }
        }
        mPresenter.loadViolationList(String.valueOf(pageNo), String.valueOf(pageSize), acceptedState, processingState, type);
    }

    public void finishLoading(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * A failed later page is stepped back, so the next load-more asks for it again.
     */
    public void onPageFailed(){
        // Page 1 is never lowered, so pageNo stays at least 1.
        if(pageNo > 1){
            pageNo--;
        }
    }

    public void showRecords(ManageViolationListBean.DataBean data){
        // A null result leaves the list, maxPage and the empty view unchanged.
        if(data == null){
            return;
        }
        // getPagination must be non-null; the total it gives sets the page gate for later
        // load-more requests.
        maxPage = getMaxPage(data.getPagination().getTotal(), pageSize);
        List<ManageViolationListBean.DataBean.RecordsBean> tempRecords = data.getRecords();
        // Page 1 takes the response list as records, and later pages append into it, so it must be
        // non-null and mutable.
        if(pageNo == 1){
            records = tempRecords;
        }else{
            records.addAll(tempRecords);
        }
        if(records.size() > 0){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.VISIBLE);
        }
        adapter.setRecords(records);
    }
}
