package com.dranerix.model;

import android.os.Bundle;

import com.dranerix.R;
import com.dranerix.ui.fragment.HomeFragment;
import com.dranerix.ui.fragment.MeFragment;

/**
 * The bottom tabs of MainActivity, in order. Index 1 must be the map (tag "REDPACKET"): it is
 * the default tab and its indicator stays hidden behind the send button.
 */
public enum MainTabs {
    ME("ME", R.string.tab_me, R.drawable.tab_me, MeFragment.class),
    REDPACKET("REDPACKET", R.string.tab_map, R.drawable.tab_map, HomeFragment.class);

    public final String mTag;
    public final int mTitle;
    public final int mIcon;
    public final Class<?> mClass;
    public final Bundle mBundle = null;

    MainTabs(String tag, int title, int icon, Class<?> clss) {
        mTag = tag;
        mTitle = title;
        mIcon = icon;
        mClass = clss;
    }
}
