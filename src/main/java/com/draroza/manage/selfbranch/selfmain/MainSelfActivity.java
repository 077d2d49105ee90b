package com.draroza.manage.selfbranch.selfmain;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draroza.app_manage.selfbranch.carmanage.SelfCarManageAty;
import com.draroza.app_manage.selfbranch.inventory.SelfVehicleInventoryAty;
import com.draroza.app_manage.selfbranch.member.SelfMemberManageAty;
import com.draroza.app_manage.selfbranch.order.SelfOrderManageActivity;
import com.draroza.app_manage.selfbranch.overview.SelfOverviewAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseListAty;
import com.draroza.app_manage.selfbranch.repair.SelfRepairManageActivity;
import com.draroza.app_manage.selfbranch.violation.SelfNoRulesManageAty;
import com.draroza.app_manage.view.TackNewTabLayout;
import com.draroza.lib_apublic.ModuleCode;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.base.BaseApplication;
import com.draroza.lib_apublic.net.entity.MainBubbleBean;
import com.draroza.lib_apublic.net.entity.SysUserInfoBean;
import com.draroza.manage.R;
import com.draroza.manage.activity.SettingActivity;
import com.draroza.manage.activity.ShowUrlAty;
import com.draroza.manage.activity.lyzc.BillingDetailsActivity;
import com.draroza.manage.integral.IntegralExchangeActivity;
import com.draroza.manage.knowledge.KnowledgeAty;
import com.draroza.manage.selfbranch.selfhour.SelfBusinessHourAty;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.ActivityStack;
import app.common.AnalyticsHelper;
import app.common.LogUtils;
import app.common.EmptyStateHelper;
import app.common.SpUtils;
import app.common.StringUtils;
import app.common.UserCache;

import app.home.HomeFragment;
import app.manage.adapter2.HomeFragmentPagerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MainSelfActivity")
public class MainSelfActivity extends BaseActivity<MainSelfActivity, MainSelfPresenter> {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tab)
    TackNewTabLayout tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.img_open)
    ImageView openDraw;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_unread_order)
    TextView tv_orderNum;
    @BindView(R.id.tv_unread_vio)
    TextView tv_vioNum;
    @BindView(R.id.tv_unread_auth)
    TextView tv_authNum;
    @BindView(R.id.tv_unread_carManage)
    TextView tv_carNum;
    @BindView(R.id.tv_offline_pay)
    TextView tv_offline_pay;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    List<Fragment> fragments = new ArrayList<>();

    HomeFragmentPagerAdapter pagerAdapter;

    /**
     * The ll_check entry is shown only when the logged-in user name exactly matches one of these.
     */
    private String[] checkAccounts = {"demo", "developer"};

    /**
     * 上次按返回键的时间
     */
    private long lastBackPressTime = 0;


    EmptyStateHelper refreshListener = new EmptyStateHelper() {
        @Override
        public void onLoadFinished() {
            refresh.finishRefresh();
        }
    };

    /**
     * Pages the system re-creates after a restart get the same listener as those built in
     * initData.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setPageLoader(refreshListener);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_self;
    }


    @Override
    protected MainSelfPresenter initPresenter() {
        return new MainSelfPresenter();
    }


    /**
     * The badge starts hidden and is shown only for a positive count. A non-empty count must be a
     * decimal integer, or parseInt throws. Counts over 99 show as "99", e.g. "150" shows "99"
     * while "42" stays "42".
     */
    private void setBubbleCount(TextView view, String count) {
        view.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(count)) {
            int countInt = Integer.parseInt(count);
            if (countInt > 0) {
                String value = countInt > 99 ? "99" : count;
                view.setText(value);
                view.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加载用户信息。
     */
    private void loadUserInfo() {
        // Stops quietly if no user is cached; the name fields then keep their layout text.
        SysUserInfoBean.DataBean dataBean = UserCache.getUserInfo();
        if (dataBean == null) {
            return;
        }
        SysUserInfoBean.DataBean.UserInfoBean userInfo = dataBean.getUserInfo();
        if (userInfo == null) {
            return;
        }
        tv_name.setText(userInfo.getRealName());
        tv_userName.setText(userInfo.getUserName());

        String json = UserCache.getUserData();
        String userId = "";
        // The crash-report id comes from "username" in the cached JSON. The telephone is used only
        // when parsing fails or that key is missing, because org.json getString throws on a
        // missing key. If the cached data is empty, the telephone is not used either.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                userId = object.getString("username");
            } catch (JSONException e) {
                e.printStackTrace();
                if(!TextUtils.isEmpty(userInfo.getTelephone())){
                    userId = userInfo.getTelephone();
                }
            }
        }
        CrashReport.setUserId(userId);
        LogUtils.info("BUGLY", "当前设置ID是：" + userId);
    }


    private void initRefresh() {
        // The listener reloads the badge counts and the page currently shown. The adapter hands
        // back the page it shows, which after a re-creation is the one the system restored, not
        // the one in fragments.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadBubble();
                ((HomeFragment) pagerAdapter.instantiateItem(vp_content, vp_content.getCurrentItem())).reload();
            }
        });
        refresh.setEnableLoadMore(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();
        // Assumes a logged-in user: both the cached info and its nested user info must be non-null
        // here.
        SysUserInfoBean.DataBean userInfo = UserCache.getUserInfo();
        String userId = userInfo.getUserInfo().getId();
        mPresenter.deleteAlias(userId);
        initRefresh();
        ArrayList<String> titles = new ArrayList<>();
        // Title order must match the fragment order below and the tab indexes 0 to 2 used in
        // updateBubbles().
        titles.add("近2日待取车");
        titles.add("近2日待还车");
        titles.add("认证处理");
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments.add(new HomeFragment("0", "1",refreshListener));
        fragments.add(new HomeFragment("1", "2",refreshListener));
        fragments.add(new HomeFragment("2", "102",refreshListener));
        pagerAdapter = new HomeFragmentPagerAdapter(fragmentManager, titles, fragments);
        vp_content.setAdapter(pagerAdapter);
        tab.bindViewPager(vp_content, titles);
        // With three pages, a limit of 3 keeps every page alive, so switching pages does not
        // recreate a fragment.
        vp_content.setOffscreenPageLimit(3);

    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        Object isAskPermissions = SpUtils.getPref(BaseApplication.getInstance(), "isAskPermission", true);
        boolean isAskPermission = (boolean) isAskPermissions;
        // Like initData(), this assumes the cached user info and its nested user info are
        // non-null.
        String userName = UserCache.getUserInfo().getUserInfo().getUserName();
        for (String str : checkAccounts) {
            if (str.equals(userName)) {
                ll_check.setVisibility(View.VISIBLE);
                break;
            }
        }
        loadUserInfo();
    }

    @OnClick({R.id.img_open, R.id.ll_set, R.id.ll_integral, R.id.ll_knowledge, R.id.rl_order, R.id.rl_carManage, R.id.rl_violation, R.id.rl_inventory,
            R.id.rl_auth, R.id.rl_repair,R.id.rl_overview,R.id.rl_reimburse, R.id.ll_check, R.id.ll_businessHour, R.id.rl_offline_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                // Only opens the drawer; a tap while it is open does nothing.
                if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.ll_set:
                if (isBtnBuffering()) return;
                toActivity(SettingActivity.class);
                break;
            case R.id.ll_integral:
                if (isBtnBuffering()) return;
                IntegralExchangeActivity.actionStart(MainSelfActivity.this);
                break;
            case R.id.ll_knowledge:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.APP_KNOWLEDGE_SCHOOL.name());
                KnowledgeAty.actionStart(MainSelfActivity.this);
                break;
            case R.id.ll_businessHour:
                // The event is logged before the isBtnBuffering() check, so it is recorded even
                // when navigation is skipped.
                AnalyticsHelper.onEvent(ModuleCode.LYZC_BUSINESS_HOURS.name());
                if (isBtnBuffering()) return;
                SelfBusinessHourAty.actionStart(MainSelfActivity.this);
                break;
            case R.id.rl_order:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_ORDER_MANGER.name());
                toActivity(SelfOrderManageActivity.class);
                break;
            case R.id.rl_carManage:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_MANGER.name());
                toActivity(SelfCarManageAty.class);
                break;
            case R.id.rl_inventory:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_MANGER.name());
                toActivity(SelfVehicleInventoryAty.class);
                break;
            case R.id.rl_violation:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_VIOLATION_MANGER.name());
                toActivity(SelfNoRulesManageAty.class);
                break;
            case R.id.rl_auth:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_AUTH_MANGER.name());
                toActivity(SelfMemberManageAty.class);
                break;
            case R.id.rl_repair:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_REPAIR.name());
                toActivity(SelfRepairManageActivity.class);
                break;
            case R.id.rl_reimburse:
                if (isBtnBuffering()) return;
                AnalyticsHelper.onEvent(ModuleCode.LYZC_REIMBURSEMENT_MANGER.name());
                toActivity(SelfReimburseListAty.class);
                break;
            case R.id.rl_overview:
                if (isBtnBuffering()) return;
                toActivity(SelfOverviewAty.class);
                break;
            // This entry and offline pay have no isBtnBuffering() check.
            case R.id.ll_check:
                toActivity(ShowUrlAty.class);
                break;
            case R.id.rl_offline_pay:
                AnalyticsHelper.onEvent(ModuleCode.LYZC_OFFLINE_PAY.name());
                toActivity(BillingDetailsActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a hint and records the time. A second press within 2000 ms
        // finishes every activity on the stack. Since lastBackPressTime starts at 0, the first
        // press always shows the hint. The key is consumed either way, so the default back
        // handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(MainSelfActivity.this, "再按一次退出", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed every time the screen returns to the foreground.
        mPresenter.loadBubble();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Assumes getData() is non-null. authNum feeds both the auth badge and tab 2. Tab 0 gets the
     * pick-up count and tab 1 the return count, matching the title order.
     */
    public void updateBubbles(MainBubbleBean mainBubbleBean) {
        String orderNum = mainBubbleBean.getData().getOrderNum();
        String waitToReturnNum = mainBubbleBean.getData().getWaitToReturnNum();
        String waitToGetNum = mainBubbleBean.getData().getWaitToGetNum();
        String violationNum = mainBubbleBean.getData().getViolationNum();
        String authNum = mainBubbleBean.getData().getAuthenticationNum();
        String carNum = mainBubbleBean.getData().getInsuranceExpiresNum();
        String offlinePayNumStr = mainBubbleBean.getData().getOfflinePayNum();
        setBubbleCount(tv_orderNum, orderNum);
        setBubbleCount(tv_vioNum, violationNum);
        setBubbleCount(tv_authNum, authNum);
        setBubbleCount(tv_carNum, carNum);
        setBubbleCount(tv_offline_pay, offlinePayNumStr);
        tab.setBadge(0, waitToGetNum);
        tab.setBadge(1, waitToReturnNum);
        tab.setBadge(2, authNum);
    }

}
