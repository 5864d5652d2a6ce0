/*
 * Binds each group row to its picture, name, description and member count, with an action label
 * that depends on the row's status. Status "1" shows the join label, and any other value shows the
 * discussion label, which matches the activity's branch on the same field. Only taps on that label
 * reach the listener, along with the row position. Rows come from the list passed to the
 * constructor through setDataList.
 */
package com.as.hhxt.module.msg.addgroup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.circle.GroupListBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RadiusImageView;

import java.util.List;

public class AddGroupAdapter extends ListBaseAdapter<GroupListBean.DataBean.CrowdBean> {
    private IOnitemClickListener mIOnitemClickListener;

    public AddGroupAdapter(Context context, List<GroupListBean.DataBean.CrowdBean> list) {
        super(context);
        setDataList(list);
    }

    public void setIOnitemClickListener(IOnitemClickListener listener) {
        this.mIOnitemClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_group;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RadiusImageView riv = holder.getView(R.id.riv);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_info = holder.getView(R.id.tv_info);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_chat = holder.getView(R.id.tv_chat);

        String status = mDataList.get(position).getStatus();
        if ("1".equals(status)) {
            tv_chat.setText("加入该群");
        } else {
            tv_chat.setText("开始讨论");
        }
        UiUtils.setImageUseGlide(mDataList.get(position).getPic(), riv);
        tv_name.setText(mDataList.get(position).getName());
        tv_info.setText(mDataList.get(position).getDesc());
        // Member count with the suffix "人", e.g. 35 shows as "35人".
        tv_count.setText(mDataList.get(position).getNumber() + "人");
        // The listener is checked at bind time, so a listener set after a row was bound reaches
        // that row only once it is bound again.
        if (mIOnitemClickListener != null) {
            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIOnitemClickListener.onClick(tv_chat, position);
                }
            });
        }
    }
}
