/*
 * Binds each nearby-user entry to item_add_griend, showing the picture loaded with Glide, the user
 * name and the distance with a km suffix. Clicks on a row's chat text go, with the row's position,
 * to a listener set from outside.
 */
package com.as.hhxt.module.msg.addfriend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.circle.FindFriendBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RadiusImageView;

import java.util.List;

public class AddFriendAdapter extends ListBaseAdapter<FindFriendBean.DataBean> {
    /**
     * Optional; if it is null at bind time, rows are bound without a chat click handler.
     */
    private IOnitemClickListener mIOnitemClickListener;

    public AddFriendAdapter(Context context, List<FindFriendBean.DataBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_griend;
    }

    public void setmIOnitemClickListener(IOnitemClickListener IOnitemClickListener) {
        mIOnitemClickListener = IOnitemClickListener;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final RadiusImageView riv = holder.getView(R.id.riv);
        final TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_info = holder.getView(R.id.tv_info);
        final TextView tv_chat = holder.getView(R.id.tv_chat);

        UiUtils.setImageUseGlide(mDataList.get(position).getPic(), riv);
        tv_name.setText(mDataList.get(position).getUserName());
        // The distance is concatenated with "km", so a value of 2.5 shows as 2.5km.
        tv_info.setText(mDataList.get(position).getDistance() + "km");
        if (mIOnitemClickListener != null) {
            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time; the notifyDataSetChanged after each
                    // load rebinds rows so that it matches the refreshed data.
                    mIOnitemClickListener.onClick(tv_chat, position);
                }
            });
        }
    }
}
