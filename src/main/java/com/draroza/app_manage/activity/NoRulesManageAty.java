/*
 * Shows a titled screen with three tabs, each a ViolationListFragment built with its own three
 * string arguments. The fragments load and show their own lists.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.NoRulesManagePresenter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.view.HeadLayout;
import com.draroza.lib_apublic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.manage.adapter2.CarManageFragmentPagerAdapter2;

import app.manage.home.ViolationListFragment;

public class NoRulesManageAty extends BaseActivity<NoRulesManageAty, NoRulesManagePresenter> {
    private HeadLayout headLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CarManageFragmentPagerAdapter2 pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_norulesmanage;
    }

    @Override
    public void initView() {
        headLayout = findViewById(R.id.appTopBar);
        headLayout.setTitle("违章管理");

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        //标题列表
        ArrayList<String> titles = new ArrayList<>();
        titles.add("未受理");
        titles.add("已处理");
        titles.add("无订单匹配");
        //页面列表
        List<ViolationListFragment> fragmentList = new ArrayList<>();

        // The fragment order matches the titles by index; the two-argument tabs differ only in
        // their third argument.
        fragmentList.add(new ViolationListFragment("0", "0", "1"));
        fragmentList.add(new ViolationListFragment("1", "1", "1"));
        fragmentList.add(new ViolationListFragment("0", "0", "2"));
        pagerAdapter = new CarManageFragmentPagerAdapter2(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers both neighbours of every page among three, so all three fragments
        // stay alive.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected NoRulesManagePresenter initPresenter() {
        return new NoRulesManagePresenter();
    }
}
