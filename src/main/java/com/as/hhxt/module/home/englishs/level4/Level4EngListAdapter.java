/*
 * Lists course chapters; each row shows the chapter name, an arrow toggle and a nested list of its
 * lessons built with Level4EngInnerClassAdapter. The arrow collapses or expands the nested list
 * and swaps the arrow image. A lesson click is routed by its fields. If is_free is "2" it opens
 * PlayVideoActivity with the lesson id; otherwise, if money is "1" it opens ChoseJobActivity.
 * Otherwise a positive coupon count asks for confirmation and, on yes, passes the lesson id and
 * chapter position to the coupon listener, while a zero or negative count shows a toast. The
 * owning fragment supplies that listener and sends the coupon request.
 */
package com.as.hhxt.module.home.englishs.level4;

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

public class Level4EngListAdapter extends ListBaseAdapter<CourseListBean.DataBean> {
    /**
     * Assigned from the constructor argument; binding reads mDataList from the base class instead.
     */
    private List<CourseListBean.DataBean> mGoodsList = new ArrayList<>();
    private List<CourseListBean.DataBean.MenuBean> menu = new ArrayList<>();
    private boolean isShow;
    /**
     * Kept as an Activity so that startActivity and the confirmation dialog have a context with a
     * window.
     */
    private Activity mCtx;
    private IOnUseCouponClickListenr mIOnUseCouponClickListenr;

    public Level4EngListAdapter(Activity context, List<CourseListBean.DataBean> goodsList) {
        super(context);
        this.mGoodsList = goodsList;
        this.mCtx = context;
    }

    public void setIOnUseCouponClickListenr(IOnUseCouponClickListenr listener) {
        mIOnUseCouponClickListenr = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_parent;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv = holder.getView(R.id.iv);
        final RecyclerView recycleview = holder.getView(R.id.recycleview);
        tv_name.setText(mDataList.get(position).getName());
        // Every bind starts expanded with the up arrow, so a collapsed row opens again when it is
        // rebound.
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible, so the
                // toggle follows the current on-screen state.
                boolean shown = recycleview.isShown();
                Log.i("ss", "recycleview : " + shown);
                if (!shown) {
                    recycleview.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGlide(R.drawable.iv_up_arrow,iv);
                } else {
                    recycleview.setVisibility(View.GONE);
                    UiUtils.setImageUseGlide(R.drawable.iv_down_arrow,iv);

                }
            }
        });
        // A new layout manager and a new inner adapter are created on each bind.
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        menu.clear();
        menu.addAll(mDataList.get(position).getMenu());
        Level4EngInnerClassAdapter adapter = new Level4EngInnerClassAdapter(mContext, menu);
        recycleview.setAdapter(adapter);
        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, final int index) {
                // The lesson is looked up again through mDataList at click time, using the chapter
                // position and the lesson index.
                String is_free = mDataList.get(position).getMenu().get(index).getIs_free();
                // Here "2" means play directly, while the inner adapter treats "1" as the locked
                // look; any other value goes on to the money and coupon checks.
                if ("2".equals(is_free)) {
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", mDataList.get(position).getMenu().get(index).getMenuId());
                    mCtx.startActivity(intent);
                } else {
                    String money = mDataList.get(position).getMenu().get(index).getMoney();
                    if ("1".equals(money)) {
                        Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    } else {
                        // The coupon string must be a whole number or Integer.valueOf throws
                        // NumberFormatException; for example, "3" gives 3 and opens the dialog,
                        // and "0" gives 0 and shows the toast.
                        Integer coupons = Integer.valueOf(mDataList.get(position).getMenu().get(index).getCoupons());
                        if (coupons > 0) {
                            InfoDialog dia = new InfoDialog(mCtx,
                                    "播放本节课程需要消费优惠券一张，确定使用优惠券么？",
                                    "消息提醒", "确定", "取消");
                            dia.setOnDiaLogListener(new InfoDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                    // If no listener is registered, confirming does nothing.
                                    if (mIOnUseCouponClickListenr != null) {
                                        mIOnUseCouponClickListenr.useCoupon(mDataList.get(position).getMenu().get(index).getMenuId(), position);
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
     * Stores the flag and asks the list to redraw all rows.
     */
    public void changetShowDelImage(boolean isShows, int position) {
        this.isShow = isShows;
        Log.i("adapter", "传递过来的" + isShows);
        Log.i("adapter", "赋值的" + isShow);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }


}
