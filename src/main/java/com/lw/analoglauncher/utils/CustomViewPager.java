package com.lw.analoglauncher.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

// The launcher's pager of the music, home and app list pages
public class CustomViewPager extends ViewPager
{
    /**
     * This two-argument constructor is the one used when the pager is inflated from layout XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
