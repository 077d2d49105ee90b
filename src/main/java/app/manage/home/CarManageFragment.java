/*
 * Shows a paged list of managed vehicles with pull-to-refresh and load-more, and opens a vehicle's
 * details when a row is tapped. Refresh and load-more set the shared page counter and call
 * loadPage, which either stops at the last known page or asks the presenter for that page with the
 * current keyword. showCarList takes a list response, recomputes maxPage, then replaces or extends
 * records and hands them to the adapter. A tap first finds the device's coordinates, from the
 * cached JSON, the cached fix or a fresh location request, and only then asks the presenter for
 * the vehicle detail that openCarInfo displays.
 */
package app.manage.home;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.CarInfoActivity;
import com.draroza.app_manage.activity.CarManageAty;
import com.draroza.app_manage.net.entity.ManageCarInfoBean;
import com.draroza.app_manage.net.entity.ManageCarInfoListBean;
import com.draroza.lib_apublic.base.BaseFragment;
import com.draroza.lib_apublic.permissionlib.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.LogUtils;
import app.common.JsonUtils;
import app.common.LocationHelper;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.UserCache;
import app.manage.adapter2.ManageCarAdapter;
import listener.RecyclerItemClickListener;
import app.manage.presenter.CarManageListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarManageFragment extends BaseFragment<CarManageFragment, CarManageListPresenter, CarManageAty> {
    private RecyclerView recyclerView;
    private ManageCarAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Message 1 means "load the current keyword's list from page 1"; it reposts itself every 50 ms
     * until the presenter exists, so a load asked for before attachment is delayed, not lost.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message 1 is handled; any other message just reaches the base handler.
            if (msg.what == 1) {
                // retry until the presenter is attached
                if (mPresenter != null) {
                    loaded = false;
                    page = 1;
                    loadPage(keyword);
                } else {
                    handler.sendEmptyMessageDelayed(1, 50);
                }
            }
            super.handleMessage(msg);
        }
    };
    private View emptyView;
    /**
     * Read by onStart so that a start only triggers a load when the flag is false; setVisibleHint
     * sets it, and the message handler clears it once a load actually begins.
     */
    private boolean loaded = false;
    private int page = 1;
    /**
     * Starts at 1 so that page 1 can be requested before any response; each showCarList then
     * overwrites it with the server total.
     */
    private int maxPage = 1;
    /**
     * Passed unchanged to the presenter as the list filter; "0" is what the no-argument
     * constructor leaves in place.
     */
    private String keyword = "0";
    /**
     * In select mode the adapter hides its row actions; tapping a row still requests its details.
     */
    private boolean selectMode = false;


    public CarManageFragment() {
    }

    public CarManageFragment(String keyword) {
        this.keyword = keyword;
    }

    public CarManageFragment(String keyword, boolean selectMode) {
        this.keyword = keyword;
        this.selectMode = selectMode;
    }

    /**
     * Rows per request, sent as a string; it is also the divisor showCarList passes when it
     * computes maxPage.
     */
    private int pageSize = 20;
    private List<ManageCarInfoListBean.DataBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_runnable;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rcv_content);
        refreshLayout = view.findViewById(R.id.refresh);
        emptyView = view.findViewById(R.id.ll_noData);
        initRecycler();
    }

    /**
     * Ends both the refresh and the load-more animations, since loadPage may return early from
     * either gesture without reaching the presenter.
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The new top padding comes from the view's current top position plus 20 px, not from its
        // existing top padding; left, right and bottom padding are kept.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getTop() + 20, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        // The adapter gets the same list the click handler indexes; showCarList later passes it
        // the current list through setRecords.
        adapter = new ManageCarAdapter(getActivity(), records);
        adapter.setHideActions(selectMode);
        recyclerView.setAdapter(adapter);

        initRefresh();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewholder) {
                if (isBtnBuffering())
                    return;
                int position = viewholder.getAdapterPosition();
                // The adapter position can be -1 during layout changes, or beyond the list after a
                // replace, so taps that do not map to a record are dropped.
                if (position < 0 || records.size() <= position)
                    return;
                ManageCarInfoListBean.DataBean.RecordsBean recordsBean = records.get(position);
                String jsonLocation = UserCache.getLastLocationData();
                // With no cached location JSON, the location permission is requested and, once
                // granted, locateCar finds the position instead.
                if (StringUtils.isEmpty(jsonLocation)) {
                    ((CarManageAty) mActivity).checkPermission(() -> onLocationGranted(recordsBean), R.string.permission_location, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                    return;
                }
                Map<String, Object> map = JsonUtils.fromJsonMap(jsonLocation);
                if (map == null)
                    return;
                // The cached JSON must hold gd_lat and gd_lng as numbers that parse to Double;
                // they are turned into strings for the request.
                String lat = String.valueOf(((Double) map.get("gd_lat")).doubleValue());
                String lon = String.valueOf(((Double) map.get("gd_lng")).doubleValue());
                mPresenter.loadCarDetail(String.valueOf(recordsBean.getId()), lat, lon);
            }

            private void onLocationGranted(ManageCarInfoListBean.DataBean.RecordsBean recordsBean) {
                locateCar(recordsBean);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPage(keyword);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before validation; loadPage rolls it back when it
                // runs past the last page.
                page++;
                loadPage(keyword);
            }
        });
    }

    private void loadPage(String keyword) {
        this.keyword = keyword;

        // Example: with maxPage 3, a fourth load-more makes page 4, so no request is sent, the
        // footer shows "no more data" and page returns to 3. When maxPage is 0 (no records), only
        // page 1 is ever requested.
        if (maxPage > 0) {
            if (maxPage < page) {
                hideLoading();
                finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                page = maxPage;
                return;
            }
        } else {
            if (page != 1) {
                hideLoading();
                finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }

        mPresenter.loadCarList(page + "", pageSize + "", keyword);
    }

    private void locateCar(ManageCarInfoListBean.DataBean.RecordsBean record) {
        // Only fine location is checked here, even though both coarse and fine are requested on
        // tap.
        if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.show(getActivity(), "请打开定位权限");
            return;
        }

        showLoading();
        AMapLocation amapLocation = UserCache.getLocation();
        // A cached fix is tried before starting a new location request; if that fix has a nonzero
        // error code, the loading indicator is hidden and no request is made.
        if (amapLocation != null) {
            hideLoading();
            if (amapLocation.getErrorCode() == 0) {
                // 获取地理位置
                String lng = String.valueOf(amapLocation.getLongitude());
                String lat = String.valueOf(amapLocation.getLatitude());
                if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                    // 请求后台服务器的接口

                    mPresenter.loadCarDetail(String.valueOf(record.getId()), lat, lng);
                } else {
                    // 请求原生接口或后台服务器的接口
                    startLocating(record);
                }
            }
        } else {
            // 请求原生接口或后台服务器的接口
            startLocating(record);
        }
    }

    private void startLocating(ManageCarInfoListBean.DataBean.RecordsBean record) {
        // A new helper is built for each tap, and its listener handles the resulting fix.
        LocationHelper locationHelper = new LocationHelper(getActivity());
        // 配置定位参数
        locationHelper.configureLocation(0l, true, true);
        // 设置位置监听器
        locationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Loading is hidden on every callback, including failed fixes, before the
                // tap-buffer check can drop the result.
                hideLoading();
                if (isBtnBuffering())
                    return;
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // 获取地理位置
                        String lng = String.valueOf(amapLocation.getLongitude());
                        String lat = String.valueOf(amapLocation.getLatitude());
                        // Note the argument order: latitude comes before longitude, matching the
                        // cached-JSON path.
                        mPresenter.loadCarDetail(String.valueOf(record.getId()), lat, lng);
                    }
                }
            }
        });
        // 开始定位
        locationHelper.startLocation();
    }

    @Override
    protected CarManageListPresenter initPresenter() {
        return new CarManageListPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a visible fragment that has not marked itself loaded starts the first load; the
        // handler then waits for the presenter.
        if (isFragmentVisible() && !loaded) {
            showLoading();
            handler.sendEmptyMessage(1);
        }
    }


    public void showCarList(ManageCarInfoListBean manageCarInfoListBean) {
        ManageCarInfoListBean.DataBean data = manageCarInfoListBean.getData();
        if (data == null)
            return;
        // maxPage is derived from the server's total record count and pageSize through the base
        // class helper.
        maxPage = this.getMaxPage(data.getPagination().getTotal(), pageSize);
        LogUtils.infoWithSource("CarManageFragment", "maxPage:::::" + maxPage);
        LogUtils.infoWithSource("CarManageFragment", "mPage:::::" + page);
        // Page 1 replaces the list reference with the response's list, so a refresh drops earlier
        // pages; later pages are appended to it.
        if (page == 1) {
            records = data.getRecords();
        } else {
            List<ManageCarInfoListBean.DataBean.RecordsBean> records = data.getRecords();
            this.records.addAll(records);
        }
        // The "no data" view follows the combined list, so an empty later page keeps earlier rows
        // on screen.
        if (this.records.size()>0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setRecords(this.records);
    }

    public void openCarInfo(ManageCarInfoBean.DataBean dataBean) {
        // A missing detail or a missing vehicle inside it shows a data-error toast instead of
        // opening the detail screen.
        if (dataBean == null || dataBean.getTLycxVehicle() == null) {
            showToast(R.string.text_title_data_error);
            return;
        }
        ManageCarInfoBean.DataBean.TLycxVehicleBean car = dataBean.getTLycxVehicle();
        Bundle bundle = new Bundle();
        // CarInfoActivity must read the vehicle back under this exact key; the vehicle bean goes
        // into the bundle as a Serializable.
        bundle.putSerializable("ManageCarInfoBean.DataBean.TLycxVehicleBean", car);
        toActivity(CarInfoActivity.class, bundle);
    }

    @Override
    protected void setVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, page 1 is reloaded through the handler, even if
        // it was loaded before.
        if (isVisibleToUser) {
            showLoading();
            loaded = true;
            handler.sendEmptyMessage(1);
        }
    }
}
