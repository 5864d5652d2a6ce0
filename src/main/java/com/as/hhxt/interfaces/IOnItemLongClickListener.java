/*
 * Callback for a long press on a list row, given the view and position.
 */
package com.as.hhxt.interfaces;

import android.view.View;

/**
 * Recycleview longClick 回调接口
 */
public interface IOnItemLongClickListener {
    void onLongClick(View view, int position);
}
