/*
 * Click callback that is handed the clicked view and its row position.
 */
package com.as.hhxt.interfaces;

import android.view.View;

/**
 *回调接口
 */
public interface IOnitemClickListener {
    void onClick(View view,int postion);
}
