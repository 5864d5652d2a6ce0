/*
 * Binds each course group as a parent row. Each row has a name, an arrow that collapses or expands
 * the group, and a nested RecyclerView that lists the group's menu entries through
 * CPAInnerAdapter. A tap on a menu entry is routed by its fields. is_free "2" opens
 * PlayVideoActivity with the menu id. Otherwise, money "1" opens ChoseJobActivity. Otherwise, a
 * positive coupon count asks for confirmation in an InfoDialog and then calls the
 * IOnUseCouponClickListenr with the menu id and the parent row position, and a zero or negative
 * count shows a toast.
 */
package com.as.hhxt.module.home.accounting.cpa;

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

public class CPAListAdapter extends ListBaseAdapter<CourseListBean.DataBean> {
    private List<CourseListBean.DataBean> mGoodsList = new ArrayList<>();
    private List<CourseListBean.DataBean.MenuBean> menu = new ArrayList<>();
    /**
     * Activity used to start the target screens and as the dialog's context.
     */
    private Activity mCtx;
    private boolean isShow;
    private IOnUseCouponClickListenr mIOnUseCouponClickListenr;


    public CPAListAdapter(Activity context, List<CourseListBean.DataBean> goodsList) {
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


    /**
     * Every bind resets the row to expanded with the up arrow, so a recycled row never keeps a
     * collapsed state. It also builds a fresh CPAInnerAdapter for the group's menu.
     */
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv = holder.getView(R.id.iv);

        final RecyclerView recycleview = holder.getView(R.id.recycleview);
        tv_name.setText(mDataList.get(position).getName());
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when the view or any ancestor is not visible. A collapsed list
                // therefore reads false and is expanded. The arrow follows the state: up when
                // open, down when closed.
                boolean shown = recycleview.isShown();
                Log.i("ss", "recycleview : " + shown);
                if (!shown) {
                    recycleview.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);
                } else {
                    recycleview.setVisibility(View.GONE);
                    UiUtils.setImageUseGlide(R.drawable.iv_down_arrow, iv);
                }

            }
        });
        //设置子项布局
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        menu.clear();
        menu.addAll(mDataList.get(position).getMenu());
        CPAInnerAdapter adapter = new CPAInnerAdapter(mContext, menu);
        recycleview.setAdapter(adapter);
        //设置子项点击事件
        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, final int menuPosition) {
                String is_free = mDataList.get(position).getMenu().get(menuPosition).getIs_free();
                //如果是免费的，则进行跳转
                if ("2".equals(is_free)) {
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", mDataList.get(position).getMenu().get(menuPosition).getMenuId());
                    mCtx.startActivity(intent);
                } else {
                    //该课程为收费之后判断优惠卷是否有
                    String money = mDataList.get(position).getMenu().get(menuPosition).getMoney();
                    if ("1".equals(money)) {
                        //没买课程
                        Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    } else {
                        // Integer.valueOf throws NumberFormatException when coupons is null or not
                        // a whole number, for example "" or "1.5". A value of "3" shows the
                        // dialog, and "0" shows the toast.
                        Integer coupons = Integer.valueOf(mDataList.get(position).getMenu().get(menuPosition).getCoupons());
                        if (coupons > 0) {
                            //表示有这张优惠卷才进行弹窗提示
                            InfoDialog dia = new InfoDialog(mCtx, "播放本节课程需要消费优惠券一张，确定使用优惠券么？", "消息提醒", "确定", "取消");
                            dia.setOnDiaLogListener(new InfoDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                                    // If no coupon listener has been set, confirming the dialog
                                    // does nothing further.
                                    if (null != mIOnUseCouponClickListenr) {
                                        mIOnUseCouponClickListenr.useCoupon(mDataList.get(position).getMenu().get(menuPosition).getMenuId(), position);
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
     * Stores show in isShow and asks the list to rebind every row.
     */
    public void changetShowDelImage(boolean show, int position) {
        this.isShow = show;
        Log.i("adapter", "传递过来的" + show);
        Log.i("adapter", "赋值的" + isShow);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }
}
