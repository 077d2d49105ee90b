/*
 * Shows violation lists as three swipeable pages under a tab bar, each a ViolationListFragment
 * built with its own pair of arguments.
 */
package com.draroza.app_manage.selfbranch.violation;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.view.HeadLayout;
import com.draroza.lib_apublic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import violation.SelfNoRulesPresenter;
import violation.ViolationListFragment;
import violation.ViolationPagerAdapter;

public class SelfNoRulesManageAty extends BaseActivity<SelfNoRulesManageAty, SelfNoRulesPresenter> {

    private HeadLayout headLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private ViolationPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        headLayout = findViewById(R.id.appTopBar);

        headLayout.setTitle("违章管理");

        viewPager = findViewById(R.id.view_pager);

        tabLayout = findViewById(R.id.tab_layout);
        // The adapter pairs titles with fragments by index, so both lists must keep the same order
        // and length.
        tabLayout.setupWithViewPager(viewPager);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("未处理");
        titles.add("已处理");
        titles.add("无订单匹配");


        List<ViolationListFragment> fragments = new ArrayList<>();
        // The first argument differs between the first two pages, and the second argument differs
        // between the first and third.
        fragments.add(new ViolationListFragment("0", "1"));
        fragments.add(new ViolationListFragment("1", "1"));
        fragments.add(new ViolationListFragment("0", "2"));

        //适配器
        pagerAdapter = new ViolationPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three pages, so each fragment stays alive while the others
        // are shown.
        viewPager.setOffscreenPageLimit(4);

    }

    @Override
    protected SelfNoRulesPresenter initPresenter() {
        return new SelfNoRulesPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_norulesmanage;
    }
}
