/*
 * Binds each row of the nested course list using the item_class_child layout. The row's look
 * depends only on its position: positions 0 and 1 get one image with the see label shown and the
 * lock hidden, and every other position gets the other image with the label hidden and the lock
 * shown. The text is fixed and the Goods item is not read. Row clicks go to the listener
 * registered through SubIOnitemClickListener.
 */
package com.as.hhxt.module.home.financial.bankwork;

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

/**
* @describetion 银行从业 子Adapter
*/
public class BankWorkInnerAdapter extends ListBaseAdapter<Goods> {
    /**
     * Null until SubIOnitemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * 设置条目点击监听
     *
     * @param listener
     */
    public void SubIOnitemClickListener(IOnitemClickListener listener) {
        mIOnitemClickListener = listener;
    }

    public BankWorkInnerAdapter(Context context, List<Goods> list) {
        super(context);
        // The list goes to the base adapter's setDataList, which supplies the rows to bind.
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        LinearLayout child = holder.getView(R.id.child);
        ImageView iv_can_see = holder.getView(R.id.iv_can_see);
        TextView tv_class_name = holder.getView(R.id.tv_class_name);
        TextView tv_class_info = holder.getView(R.id.tv_class_info);
        TextView tv_see = holder.getView(R.id.tv_see);
        ImageView iv_lock = holder.getView(R.id.iv_lock);


        // For example, positions 0 and 1 show tv_see and hide iv_lock, while position 2 and later
        // hide tv_see and show iv_lock.
        if (position == 0 || 1 == position) {
            UiUtils.setImageUseGlide(R.drawable.iv_video_nopay, iv_can_see);
            tv_class_name.setText("第一讲：2018最新课程出炉了。");
            tv_class_info.setText("10:50时长23123人观看");
            tv_see.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
        } else {
            UiUtils.setImageUseGlide(R.drawable.iv_video_pay, iv_can_see);
            tv_class_name.setText("第一讲：2018最新课程出炉了。");
            tv_class_info.setText("10:50时长23123人观看");
            tv_see.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }

        if (mIOnitemClickListener != null) {
            //判断是否设置了监听器

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole row view together with the position captured when this row
                    // was bound.
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
        }

    }


}
