/*
 * Binds one lesson row inside a course card: name, a text with duration and view count, and icons
 * that mark whether the lesson is paid. For the paid value "1" the row shows the pay icon and a
 * lock and hides the watch label; every other value shows the free icon and the watch label and
 * hides the lock. Row taps are passed to a listener that PAListAdapter registers, which decides
 * between playing, choosing a job and using a coupon. The listener is read at bind time, so it has
 * to be registered before the rows are bound.
 */
package com.as.hhxt.module.home.accounting.pa;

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

public class PAInnerAdapter extends ListBaseAdapter<CourseListBean.DataBean.MenuBean>{

    private IOnitemClickListener mIOnitemClickListener;

    /**
     * Stores the tap listener that onBindItemHolder attaches to each row bound after this call.
     */
    public void SubIOnitemClickListener(IOnitemClickListener iOnitemClickListener) {
        mIOnitemClickListener = iOnitemClickListener;
    }

    public PAInnerAdapter(Context context, List<CourseListBean.DataBean.MenuBean> list) {
        super(context);
        // The base adapter's data is set from the caller's list, and onBindItemHolder reads rows
        // through mDataList.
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

        String is_free = mDataList.get(position).getIs_free();
        if ("1".equals(is_free)) { // 1需要付费 2免费

            UiUtils.setImageUseGlide(R.drawable.iv_video_pay, iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            // Produces, for example, "30" and "12" as "30时长12人观看"; both values are joined as they
            // arrive, with no formatting.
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



        // Rows bound while no listener is set get no click handler from this call.
        if (mIOnitemClickListener != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time and goes to the listener together
                    // with the row's root view.
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }
    }


}
