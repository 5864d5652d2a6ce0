/*
 * Binds one row per menu entry of a course group into item_class_child. The icon, lock and "watch"
 * label switch on whether is_free equals "1", and the title and info line come from the entry's
 * name, duration and play count. Row clicks go only to a listener registered through
 * SubIOnitemClickListener, which receives the row view and its index.
 */
package com.as.hhxt.module.home.englishs.level6;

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

public class Level6EngInnerClassAdapter extends ListBaseAdapter<CourseListBean.DataBean.MenuBean> {



    //定义接口对象
    private IOnitemClickListener mIOnitemClickListener;

    //设置条目点击监听
    public void SubIOnitemClickListener(IOnitemClickListener mIOnitemClickListener) {
        this.mIOnitemClickListener = mIOnitemClickListener;
    }



    public Level6EngInnerClassAdapter(Context context, List<CourseListBean.DataBean.MenuBean> list) {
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
        ImageView iv_lock= holder.getView(R.id.iv_lock);
        // Only the exact string "1" takes the first branch; null or any other value, such as "2",
        // takes the else branch.
        String is_free = mDataList.get(position).getIs_free();

        if ("1".equals(is_free)){
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay,iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            // Plain concatenation: for example, a duration of "10:00" and 25 plays give
            // "10:00时长25人观看".
            tv_class_info.setText(mDataList.get(position).getLongTime()+"时长"+mDataList.get(position).getPlayNum()+"人观看");
            tv_see.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else {
            UiUtils.setImageUseGlide(R.drawable.iv_video_nopay,iv_can_see);
            tv_class_name.setText(mDataList.get(position).getName());
            tv_class_info.setText(mDataList.get(position).getLongTime()+"时长"+mDataList.get(position).getPlayNum()+"人观看");
            tv_see.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);

        }



        if (mIOnitemClickListener!=null){
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnitemClickListener.onClick(holder.itemView,position);
                }
            });
        }

    }


}
