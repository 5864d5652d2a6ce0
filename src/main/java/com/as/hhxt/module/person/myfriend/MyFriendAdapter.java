/*
 * Binds one friend per row of item_my_friend: Glide loads the friend's pic value into a rounded
 * image view, and the user name is shown beside it.
 */
package com.as.hhxt.module.person.myfriend;

import android.content.Context;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.person.MyFriendBean;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RadiusImageView;

import java.util.List;

/**
 * One friend per row in item_my_friend: avatar and name.
 */
public class MyFriendAdapter extends ListBaseAdapter<MyFriendBean.DataBean> {
    public MyFriendAdapter(Context context, List<MyFriendBean.DataBean> list) {
        super(context);
        // The rows come from the list given here or from later setDataList calls.
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_friend;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RadiusImageView riv = holder.getView(R.id.riv);
        TextView tv_name = holder.getView(R.id.tv_name);
        // Both views are looked up by id on every bind, and the entry at this position supplies
        // their values.
        UiUtils.setImageUseGlide(mDataList.get(position).getPic(), riv);
        tv_name.setText(mDataList.get(position).getUserName());
    }
}
