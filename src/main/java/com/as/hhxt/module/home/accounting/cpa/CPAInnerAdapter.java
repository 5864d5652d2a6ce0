/*
 * Binds the menu entries of one course group as child rows of a nested list. Each row shows the
 * entry's name and a line built from its duration and play count. An is_free value of "1" shows
 * the pay icon with a lock; any other value shows the other icon and the tv_see text. Row clicks
 * go to the listener set through SubIOnitemClickListener, along with the row position.
 */
package com.as.hhxt.module.home.accounting.cpa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class CPAInnerAdapter extends ListBaseAdapter<CourseListBean.DataBean.MenuBean> {
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * Must be called before rows are bound, because onBindItemHolder attaches a click handler only
     * when this listener is already set.
     */
    public void SubIOnitemClickListener(IOnitemClickListener iOnitemClickListener) {
        this.mIOnitemClickListener = iOnitemClickListener;
    }

    /**
     * list becomes the adapter's data through the base class's setDataList.
     */
    public CPAInnerAdapter(Context context, List<CourseListBean.DataBean.MenuBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_child;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        LinearLayout child = holder.getView(R.id.child);
        ImageView iv_can_see = holder.getView(R.id.iv_can_see);
        TextView tv_class_name = holder.getView(R.id.tv_class_name);
        TextView tv_class_info = holder.getView(R.id.tv_class_info);
        TextView tv_see = holder.getView(R.id.tv_see);
        ImageView iv_lock = holder.getView(R.id.iv_lock);

        // Null, or any value other than "1", takes the else branch.
        String is_free = mDataList.get(position).getIs_free();
        if ("1".equals(is_free)) {
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay, iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            // For example, longTime 45 and playNum 12 produce "45时长12人观看".
            tv_class_info.setText(mDataList.get(position).getLongTime() + "时长" + mDataList.get(position).getPlayNum() + "人观看");
            tv_see.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            UiUtils.setImageUseGlide(R.drawable.iv_video_nopay, iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            tv_class_info.setText(mDataList.get(position).getLongTime() + "时长" + mDataList.get(position).getPlayNum() + "人观看");
            tv_see.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
        }

        // With a null listener no handler is attached, so a recycled row keeps any handler from an
        // earlier binding.
        if (mIOnitemClickListener != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not the holder's current
                    // adapter position.
                    CPAInnerAdapter.this.mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }
    }
}
