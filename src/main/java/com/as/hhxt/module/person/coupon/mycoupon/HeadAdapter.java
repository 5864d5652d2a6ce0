/*
 * Adapter for the upper coupon list, which MyCouponActivity fills with entries whose status is
 * "1". Each row shows the same image regardless of the entry's fields, so only the number of
 * entries affects what appears.
 */
package com.as.hhxt.module.person.coupon.mycoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.as.hhxt.R;
import com.as.hhxt.enity.person.StudyTicketBean;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.MyViewHolder> {
    private Context mCtx;
    private final LayoutInflater inflater;
    private List<StudyTicketBean.DataBean> mData;

    public HeadAdapter(Context context, List<StudyTicketBean.DataBean> head) {

        mCtx = context;
        inflater = LayoutInflater.from(context);
        mData = head;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_coupon, parent, false));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is ignored, and every row binds the same drawable.
        UiUtils.setImageUseGlide(R.drawable.iv_coupon_unused, holder.iv);

    }

    @Override
    public int getItemCount() {
        Log.i("headAdapter", "优惠券数量: ");
        // Returns the size of the list shared with the activity, read afresh each time so cleared
        // and refilled contents appear after a notify.
        return mData.size();
    }
}
