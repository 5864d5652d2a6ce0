/*
 * Binds each course card: its name, a collapsible nested list of lessons and the tap logic for
 * those lessons. Each bind resets the card to expanded with an up arrow, fills the shared menu
 * list with that course's lessons and gives the nested RecyclerView a new PAInnerAdapter. A lesson
 * tap plays a free lesson, opens the job picker when money is "1", or, if the course still has
 * coupons, asks for confirmation and passes the lesson id and card position to the coupon listener
 * set by PAFragment. With no coupons left it only shows a toast.
 */
package com.as.hhxt.module.home.accounting.pa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.course.CourseListBean;
import com.as.hhxt.interfaces.IOnUseCouponClickListenr;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.ToastUtil;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;

public class PAListAdapter extends ListBaseAdapter<CourseListBean.DataBean> {

    /**
     * Activity used to start the next screens and to host the coupon dialog.
     */
    private Activity mCtx;
    private boolean isShow;
    private List<CourseListBean.DataBean> mGoodsList = new ArrayList<>();
    /**
     * Receives the confirmed coupon use; if it is null, confirming the dialog does nothing.
     */
    private IOnUseCouponClickListenr mIOnUseCouponClickListenr;
    private List<CourseListBean.DataBean.MenuBean> menu = new ArrayList<>();

    public PAListAdapter(Activity context, List<CourseListBean.DataBean> goodsList) {
        super(context);
        mGoodsList = goodsList;
        mCtx = context;
    }

    public void setIOnUseCouponClickListenr(IOnUseCouponClickListenr iOnUseCouponClickListenr) {
        mIOnUseCouponClickListenr = iOnUseCouponClickListenr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_parent;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv = holder.getView(R.id.iv);
        final RecyclerView recycleview = holder.getView(R.id.recycleview);

        tv_name.setText(mDataList.get(position).getName());
        // Every bind expands the card again, so a rebind after notifyDataSetChanged undoes any
        // collapse.
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isShown is false when the list or any ancestor is hidden, so a hidden list is
                // expanded on the next tap.
                boolean shown = recycleview.isShown();
                Log.i("ss","recycleview : " + shown);

                if (!shown) {
                    recycleview.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGlide( R.drawable.iv_up_arrow,iv);
                } else {
                    recycleview.setVisibility(View.GONE);
                    UiUtils.setImageUseGlide( R.drawable.iv_down_arrow,iv);
                }

            }
        });

        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        // One menu list is reused across bindings, refilled with this card's lessons before the
        // inner adapter is built.
        menu.clear();
        menu.addAll(mDataList.get(position).getMenu());
        final PAInnerAdapter adapter = new PAInnerAdapter(mContext, menu);
        recycleview.setAdapter(adapter);

        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position2) {

                // position is the card index and position2 the lesson index, so the lesson is read
                // again from mDataList at tap time rather than from menu.
                String is_free = mDataList.get(position).getMenu().get(position2).getIs_free();
                // Paid value "2" skips payment checks and opens the player with the lesson's menu
                // id.
                if ("2".equals(is_free)) {
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",mDataList.get(position).getMenu().get(position2).getMenuId());
                    mCtx.startActivity(intent);
                } else {

                    String money = mDataList.get(position).getMenu().get(position2).getMoney();

                    // Example: is_free "1" and money "1" open ChoseJobActivity; is_free "1", money
                    // "0" and 3 coupons show the confirmation dialog.
                    if ("1".equals(money)) {
                        Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);

                    } else {
                        Integer coupons = Integer.valueOf(mDataList.get(position).getMenu().get(position2).getCoupons());
                        Log.i("sss", coupons + "张优惠券");

                        // Zero or fewer coupons only shows a toast; nothing is consumed.
                        if (coupons > 0) {

                            InfoDialog dia = new InfoDialog(mCtx, "播放本节课程需要消费优惠券一张，确定使用优惠券么？",
                                    "消息提醒", "确定", "取消");
                            dia.setOnDiaLogListener(new InfoDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

                                    if (mIOnUseCouponClickListenr != null) {
                                        // The card index is passed, not the lesson index, because
                                        // PAFragment uses it to find the course's subject id.
                                        mIOnUseCouponClickListenr.useCoupon(mDataList.get(position).getMenu().get(position2).getMenuId(),position);

                                    }
                                }

                                @Override
                                public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                                }
                            });
                            dia.showDialog();

                        } else {
                            ToastUtil.showShortToast("所剩优惠券不足，快去分享获取优惠券吧!");
                        }

                    }

                }

            }
        });

    }

    /**
     * Stores the flag and asks every row to rebind, which also expands every card again.
     */
    public void changetShowDelImage(boolean isShows, int position) {
        isShow = isShows;

        Log.i("adapter","传递过来的" + isShows);
        Log.i("adapter","赋值的" + isShow);

        notifyDataSetChanged();
        notifyDataSetChanged();
    }


}
