/*
 * Adapter for the outer list. Each ItemModel row shows its title and holds a horizontal
 * RecyclerView, filled by a new TestInnerAdapter over the shared goods list, so every outer row
 * shows the same goods.
 */
package com.as.hhxt.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.Goods;
import com.as.hhxt.enity.ItemModel;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 外层
 */

public class TextWrapperAdapter extends ListBaseAdapter<ItemModel> {
    private List<Goods> mGoodsList = new ArrayList<>();

    public TextWrapperAdapter(Context context, List<Goods> list) {
        super(context);
        // The list is kept by reference, so later changes to the caller's list show up in inner
        // lists created after that.
        mGoodsList = list;/*保存传入的商品列表，供内层列表使用*/
    }

    /**
     * 返回 item_home_parent.xml
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_home_parent;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView mInfoTextView = holder.getView(R.id.info_text);
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerview_inner);
        ItemModel itemModel = mDataList.get(position);

        //设置title
        mInfoTextView.setText(itemModel.title);
        //内层列表水平排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // A new layout manager and a new inner adapter are built on every bind, so a recycled row
        // replaces the inner list it held before.
        TestInnerAdapter innerAdapter = new TestInnerAdapter(mContext, mGoodsList);
        mRecyclerView.setAdapter(innerAdapter);

        //内层点击时提示位置
        innerAdapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                RxToast.info("内层点击" + position);
            }
        });
    }
}
