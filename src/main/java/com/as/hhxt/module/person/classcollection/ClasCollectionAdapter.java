/*
 * Binds each collected course in the adapter's data list to one row of item_class_collection,
 * reading the item at the bound position from mDataList on every call. The constructor hands the
 * caller's list to setDataList, so the rows show whatever that list holds when the wrapping
 * adapter is notified.
 */
package com.as.hhxt.module.person.classcollection;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.person.CollectionBean;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class ClasCollectionAdapter extends ListBaseAdapter<CollectionBean.DataBean> {
    public ClasCollectionAdapter(Context context, List<CollectionBean.DataBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_collection;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView iv=holder.getView(R.id.iv);
        TextView tv_name=holder.getView(R.id.tv_name);
        TextView tv_time=holder.getView(R.id.tv_time);
        TextView tv_type=holder.getView(R.id.tv_type);
        TextView tv_count=holder.getView(R.id.tv_count);
        // The cover picture URL goes to UiUtils.setImageUseGlide, which loads it into the row's
        // ImageView.
        UiUtils.setImageUseGlide(mDataList.get(position).getPic(),iv);
        tv_name.setText(mDataList.get(position).getName());
        tv_time.setText("时长："+mDataList.get(position).getLongTime());
        // Academy and exam are joined with " - ", so "A" and "B" show as "A - B".
        tv_type.setText(mDataList.get(position).getAcademy()+" - "+mDataList.get(position).getExam());
        // The count is shown as it comes; 12 gives "12人已收藏".
        tv_count.setText(mDataList.get(position).getCollect()+"人已收藏");
    }



}
