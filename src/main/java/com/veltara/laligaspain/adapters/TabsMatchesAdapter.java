/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of titles, which must have
 * at least as many entries.
 */
package com.veltara.laligaspain.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per round: page i shows fragment i under title i.
 */
public class TabsMatchesAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> listFragments;
    private ArrayList<String> listTitles;

    public TabsMatchesAdapter(FragmentManager fm, ArrayList<Fragment> listFragments, ArrayList<String> listTitles) {
        super(fm);
        this.listFragments = listFragments;
        this.listTitles = listTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the held instance rather than creating a new one each time the pager asks for
        // a page.
        return listFragments.get(position);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitles.get(position);
    }
}
