/*
 * Adapter for the inner horizontal list. It binds item_home_inner rows and, once a listener has
 * been set, forwards image clicks with the row position to it. TextWrapperAdapter creates one of
 * these for each outer row and sets the listener right after setAdapter.
 */
package com.as.hhxt.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.Goods;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

/**
 * 内层
 */

public class TestInnerAdapter extends ListBaseAdapter<Goods> {

    private IOnitemClickListener mIOnitemClickListener;


    /**
     * Call this before the rows are bound. Rows bound while the listener is still null get no
     * click handler.
     */
    public void SubIOnitemClickListener(IOnitemClickListener IOnitemClickListener) {
        mIOnitemClickListener = IOnitemClickListener;
    }

    public TestInnerAdapter(Context context, List<Goods> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_inner;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        ImageView iv = holder.getView(R.id.iv);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);

        UiUtils.setImageUseGlide(R.drawable.test_banner,iv);
        tv_title.setText("欧式古典风格");
        tv_desc.setText("三室一厅 120㎡");
        // The handler is attached only while a listener exists, and it passes the row's itemView
        // rather than the clicked image.
        if (mIOnitemClickListener != null) {//判断监听接口是否被引用
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }

    }


}
