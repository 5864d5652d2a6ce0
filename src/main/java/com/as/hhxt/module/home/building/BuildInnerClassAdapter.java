/*
 * Shows the nested course entries of one section, with one row per item in the goods list passed
 * in. The row content depends only on the position, not on the Goods data. Positions 0 and 1 show
 * the no-pay video icon and the "see" label. Later positions show the pay icon and a lock. Row
 * clicks are forwarded to the listener set through SubIOnitemClickListener, together with the row
 * position.
 */
package com.as.hhxt.module.home.building;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.Goods;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class BuildInnerClassAdapter extends ListBaseAdapter<Goods> {
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * The listener is checked while rows bind, so rows bound before this call get no click
     * handler.
     */
    public void SubIOnitemClickListener(IOnitemClickListener iOnitemClickListener) {
        this.mIOnitemClickListener = iOnitemClickListener;
    }

    public BuildInnerClassAdapter(Context context, List<Goods> goodsList){
        super(context);
        // The goods list becomes the adapter's data, so its size decides how many entries appear.
        setDataList(goodsList);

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
        // Example: with four goods, rows 0 and 1 show the "see" label without a lock, and rows 2
        // and 3 hide it and show the lock icon.
        switch (position){
            case 0:
                UiUtils.setImageUseGlide(R.drawable.iv_video_nopay,iv_can_see);
                tv_class_name.setText("第一讲：2018最新课程出炉了。");
                tv_class_info.setText("10:50"+"时长"+"23123人"+"观看");
                tv_see.setVisibility(View.VISIBLE);
                iv_lock.setVisibility(View.GONE);
                break;
            case 1:
                UiUtils.setImageUseGlide(R.drawable.iv_video_nopay,iv_can_see);
                tv_class_name.setText("第一讲：2018最新课程出炉了。");
                tv_class_info.setText("10:50"+"时长"+"23123人"+"观看");
                tv_see.setVisibility(View.VISIBLE);
                iv_lock.setVisibility(View.GONE);
                break;
            default:
                UiUtils.setImageUseGlide(R.drawable.iv_video_pay,iv_can_see);
                tv_class_name.setText("第一讲：2018最新课程出炉了。");
                tv_class_info.setText("10:50"+"时长"+"23123人"+"观看");
                tv_see.setVisibility(View.GONE);
                iv_lock.setVisibility(View.VISIBLE);
                break;

        }
       // When no listener is set, no handler is attached in this bind, and a recycled row keeps
       // any handler from an earlier bind.
       if (mIOnitemClickListener != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the whole row view, not the child layout that was tapped, along with
                    // the position captured at bind time.
                    mIOnitemClickListener.onClick(holder.itemView,position);
                }
            });
        }
    }
}
