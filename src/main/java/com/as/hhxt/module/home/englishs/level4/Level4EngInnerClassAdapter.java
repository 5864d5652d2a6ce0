/*
 * Binds one row per lesson of a course chapter into item_class_child, showing the name, duration
 * and view count. The is_free value picks the look: "1" shows the pay icon and the lock and hides
 * the watch label, and any other value shows the no-pay icon and the watch label. Row clicks go to
 * a listener registered through SubIOnitemClickListener, together with the row position.
 */
package com.as.hhxt.module.home.englishs.level4;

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

public class Level4EngInnerClassAdapter extends ListBaseAdapter<CourseListBean.DataBean.MenuBean> {
    /**
     * Receives row clicks; while it is null, rows are bound without a click handler.
     */
    private IOnitemClickListener mIOnitemClickListener;

    public void SubIOnitemClickListener(IOnitemClickListener listener) {
        this.mIOnitemClickListener = listener;
    }

    public Level4EngInnerClassAdapter(Context context, List<CourseListBean.DataBean.MenuBean> list) {
        super(context);
        // Hands the given list to the base adapter through setDataList.
        this.setDataList(list);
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
        // Compared as "1".equals(is_free), so a null is_free falls into the else branch.
        String is_free = mDataList.get(position).getIs_free();
        if ("1".equals(is_free)) {
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay, iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            // The info text joins the duration, a duration label, the play count and a viewer
            // label with no separators.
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

        // Checked at bind time, so a listener set after a row was bound reaches that row only once
        // it is bound again.
        if (this.mIOnitemClickListener != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's root view and the position captured when the row was
                    // bound.
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }
    }
}
