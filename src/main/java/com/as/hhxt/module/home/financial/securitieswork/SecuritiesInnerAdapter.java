/*
 * Renders the nested course rows inside one section of the securities course list. Positions 0 and
 * 1 show the unpaid-video image and the watch label with the lock hidden, and every later position
 * shows the paid image and the lock. The title and info texts are fixed strings, and the bound
 * Goods entries are not read. Taps on the row container go to a listener that the outer
 * SecuritiesListAdapter registers, along with the row position.
 */
package com.as.hhxt.module.home.financial.securitieswork;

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

public class SecuritiesInnerAdapter  extends ListBaseAdapter<Goods> {

    private IOnitemClickListener mIOnitemClickListener;
    /**
     * The click handler is attached only while binding, so a listener set here reaches only rows
     * bound after this call.
     */
    public void SubIOnitemClickListener(IOnitemClickListener iOnitemClickListener) {
      mIOnitemClickListener=iOnitemClickListener;
    }

    public SecuritiesInnerAdapter(Context ctx, List<Goods> goodsList) {
        super(ctx);
        setDataList(goodsList);

    }
    @Override
    public int getLayoutId() {
        return R.layout.item_class_child;
    }
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        LinearLayout child=holder.getView(R.id.child);
        ImageView iv_can_see=holder.getView(R.id.iv_can_see);
        TextView tv_class_name=holder.getView(R.id.tv_class_name);
        TextView tv_class_info=holder.getView(R.id.tv_class_info);
        TextView tv_see=holder.getView(R.id.tv_see);
        ImageView iv_lock=holder.getView(R.id.iv_lock);
        // This is the same 0-or-1 test the outer adapter uses to choose between playback and job
        // selection. For example, position 2 gets the paid image and a visible lock, and a tap on
        // it leads to ChoseJobActivity.
        if (position==0||1 ==position) {
            UiUtils.setImageUseGlide(R.drawable.iv_video_nopay,iv_can_see);
            tv_class_name.setText("第一讲：2018最新课程出炉了。");
            tv_class_info.setText("10:50时长23123人观看");
            tv_see.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
        }else {
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay,iv_can_see);
            tv_class_name.setText("第一讲：2018最新课程出炉了。");
            tv_class_info.setText("10:50时长23123人观看");
            tv_see.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }

        // With no listener, the row gets no click handler at all, so taps do nothing.
        if (mIOnitemClickListener !=null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound, not a value looked
                    // up when the tap happens.
                    mIOnitemClickListener.onClick(holder.itemView,position);
                }
            });
        }
    }

}
