/*
 * Hosts the fleet list as seven tabs over a ViewPager, each page a SelfCarListFragment built with
 * a status code, plus a back button and a link to the vehicle-use application page. Tab titles and
 * fragments are paired by list position, so the two lists must keep the same order and length.
 */
package com.draroza.app_manage.selfbranch.carmanage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.UseCarApplyAty;
import com.draroza.lib_apublic.base.BaseActivity;

import app.manage.adapter2.TitledFragmentPagerAdapter;

import selfcar.SelfCarListFragment;
import selfcar.SelfCarManagePresenter;

import java.util.ArrayList;

/**
 * 自有分公司车辆管理TAB页面
 */
public class SelfCarManageAty extends BaseActivity<SelfCarManageAty, SelfCarManagePresenter> implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * 适配器
     **/
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_car_manage;
    }

    @Override
    protected SelfCarManagePresenter initPresenter() {
        return new SelfCarManagePresenter();
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_applyUseCar).setOnClickListener(this);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager runs before any adapter exists; TabLayout follows the adapter set at
        // the end of initView and builds its tabs from it then.
        tabLayout.setupWithViewPager(viewPager);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("闲置");
        titles.add("已分配");
        titles.add("已取走");
        titles.add("维修中");
        titles.add("禁用");
        titles.add("提醒");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Position i here pairs with title i above: -1 for all, then 0 to 4 in the same order as
        // the status labels the car info screen shows, and the last tab passes 5 with an extra
        // true flag.
        fragments.add(new SelfCarListFragment("-1"));
        fragments.add(new SelfCarListFragment("0"));
        fragments.add(new SelfCarListFragment("1"));
        fragments.add(new SelfCarListFragment("2"));
        fragments.add(new SelfCarListFragment("3"));
        fragments.add(new SelfCarListFragment("4"));
        fragments.add(new SelfCarListFragment("5", true));

        // Titles and fragments are handed to the adapter as parallel lists, matched by index.
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_back) {

            this.finish();

        } else if (view.getId() == R.id.tv_applyUseCar) {
            toActivity(UseCarApplyAty.class);
        }
    }


}
