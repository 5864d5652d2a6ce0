/*
 * Adapter for the lower coupon list, with one row per entry in the list it is handed. Every row
 * shows the same image whatever the entry holds. MyCouponActivity shares that list by reference,
 * refills it and then calls notifyDataSetChanged.
 */
package com.as.hhxt.module.person.coupon.mycoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.as.hhxt.R;
import com.as.hhxt.enity.person.StudyTicketBean;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class FootAdapter extends RecyclerView.Adapter<FootAdapter.MyViewHolder> {
    private Context mCtx;
    private final LayoutInflater inflater;
    private List<StudyTicketBean.DataBean> mData;

    public FootAdapter(Context context, List<StudyTicketBean.DataBean> foot) {

        mCtx = context;
        inflater = LayoutInflater.from(context);
        mData = foot;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout
        // parameters while leaving the attaching to the RecyclerView.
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
        UiUtils.setImageUseGlide(R.drawable.iv_coupon_used, holder.iv);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the count follows the activity's latest refill
        // after a notify.
        return mData.size();
    }
}
