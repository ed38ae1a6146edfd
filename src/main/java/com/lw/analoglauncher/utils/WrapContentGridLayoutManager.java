package com.lw.analoglauncher.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

// The grid layout manager of the launcher's lists
public class WrapContentGridLayoutManager extends GridLayoutManager
{
    /**
     * Behaves as a plain GridLayoutManager; spanCount is the column count.
     */
    public WrapContentGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }
}
