/*
 * Binds each course entry into an item_class_child row, choosing the icon and which of tv_see and
 * iv_lock shows from the entry's is_free value. The base adapter supplies mDataList and the
 * holder, and this class names the layout and fills each row.
 */
package com.as.hhxt.module.home.playvideo.classtable;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.course.CourseLibBean;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class ClassTableAdapter extends ListBaseAdapter<CourseLibBean.DataBean> {

    private IOnitemClickListener mIOnitemClickListener;
    public void SubIOnitemClickListener(IOnitemClickListener mIOnitemClickListener) {
        this.mIOnitemClickListener = mIOnitemClickListener;
    }

    /**
     * Passes the list to the base adapter at construction, so rows can bind before any later
     * setDataList call.
     */
    public ClassTableAdapter(Context context, List<CourseLibBean.DataBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout view = holder.getView(R.id.child);//item布局
        ImageView iv_can_see = holder.getView(R.id.iv_can_see);
        TextView tv_class_name = holder.getView(R.id.tv_class_name);
        TextView tv_class_info = holder.getView(R.id.tv_class_info);
        TextView tv_see = holder.getView(R.id.tv_see);
        ImageView iv_lock = holder.getView(R.id.iv_lock);

        // Only the exact string "2" takes the first branch; any other value, null included, takes
        // the second, because equals is called on the literal.
        String is_free = mDataList.get(position).getIs_free();
        // This branch shows the iv_video_nopay icon, makes tv_see visible and hides the lock.
        if ("2".equals(is_free)) {
            UiUtils.setImageUseGlide(R.drawable.iv_video_nopay,iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            // Info text is duration, 时长, play count, then 人观看; for example longTime "12:30" and
            // playNum "8" give "12:30时长8人观看".
            tv_class_info.setText(mDataList.get(position).getLongTime()+"时长"+mDataList.get(position).getPlayNum()+"人观看");
            tv_see.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
        } else  {
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay,iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            tv_class_info.setText(mDataList.get(position).getLongTime()+"时长"+mDataList.get(position).getPlayNum()+"人观看");
            tv_see.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }

    }
}
