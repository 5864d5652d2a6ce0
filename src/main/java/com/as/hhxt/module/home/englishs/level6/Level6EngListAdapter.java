/*
 * Shows course groups as expandable rows. Each row sets the group name, starts expanded with an up
 * arrow, and fills a nested RecyclerView with a Level6EngInnerClassAdapter over the group's menu
 * entries. Tapping the arrow toggles the nested list and swaps the arrow. Tapping a menu entry
 * picks one of four outcomes from its is_free, money and coupons fields: open the video player,
 * open the job chooser, confirm and hand the coupon use to the listener from
 * setIOnUseCouponClickListenr, or show a shortage toast.
 */
package com.as.hhxt.module.home.englishs.level6;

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

public class Level6EngListAdapter extends ListBaseAdapter<CourseListBean.DataBean> {


    private List<CourseListBean.DataBean> mGoodsList = new ArrayList<>();
    /**
     * One list reused by every bind, cleared and refilled with the current group's menu before it
     * is handed to a new nested adapter.
     */
    private List<CourseListBean.DataBean.MenuBean> menu = new ArrayList<>();
    /**
     * Activity used to start the player and job screens and as the dialog's context.
     */
    private Activity mCtx;






    public Level6EngListAdapter(Activity context, List<CourseListBean.DataBean> goodsList) {
        super(context);
        this.mGoodsList = goodsList;
        this.mCtx = context;


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_parent;
    }


    /**
     * Receives the menu id and the parent row position once the coupon dialog is confirmed; it may
     * stay null, in which case confirming does nothing.
     */
    private IOnUseCouponClickListenr mIOnUseCouponClickListenr;

    public void setIOnUseCouponClickListenr(IOnUseCouponClickListenr listener) {
        this.mIOnUseCouponClickListenr = listener;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv = holder.getView(R.id.iv);
        final RecyclerView recycleview = holder.getView(R.id.recycleview);
        tv_name.setText(mDataList.get(position).getName());
        // Each bind resets the row to expanded with an up arrow, so a collapsed state does not
        // survive rebinding or recycling.
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown also reports false when an ancestor is hidden, so in that case the tap
                // expands the list.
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


        recycleview.setLayoutManager(new LinearLayoutManager(mContext));

        menu.clear();
        menu.addAll(mDataList.get(position).getMenu());

        Level6EngInnerClassAdapter adapter = new Level6EngInnerClassAdapter(mContext, menu);


        recycleview.setAdapter(adapter);

        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int menuPosition) {
                // Looks the entry up from the bound group's own menu, using the parent position
                // captured at bind time and the child index from the inner adapter.
                String is_free = mDataList.get(position).getMenu().get(menuPosition).getIs_free();
                if ("2".equals(is_free)) {
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", mDataList.get(position).getMenu().get(menuPosition).getMenuId());
                    mCtx.startActivity(intent);
                }else {

                    String money = mDataList.get(position).getMenu().get(menuPosition).getMoney();

                    // Reached for any is_free other than "2"; a money value of "1" sends the user
                    // to the job chooser instead of spending a coupon.
                    if ("1".equals(money)) {

                        Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);

                    } else {
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric
                        // coupons string; "3" gives 3 and opens the confirm dialog, while "0"
                        // falls through to the shortage toast.
                        Integer coupons = Integer.valueOf(mDataList.get(position).getMenu().get(menuPosition).getCoupons());
                        if (coupons > 0) {

                            InfoDialog dia = new InfoDialog(mCtx,"播放本节课程需要消费优惠券一张，确定使用优惠券么？","消息提醒","确定","取消");

                            dia.setOnDiaLogListener(new InfoDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

                                    if (mIOnUseCouponClickListenr!=null){
                                        // Passes the parent position, not menuPosition, so the
                                        // receiver resolves the group from its own list.
                                        mIOnUseCouponClickListenr.useCoupon(mDataList.get(position).getMenu().get(menuPosition).getMenuId(),position);
                                    }

                                }

                                @Override
                                public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

                                }
                            });
                            dia.showDialog();



                        }
                        else {
                            ToastUtil.showShortToast("所剩优惠券不足，快去分享获取优惠券吧!");
                        }
                    }
                }
            }
        });

    }

    private boolean isShow;

    /**
     * Stores the flag and asks the whole list to redraw.
     */
    public void changetShowDelImage(boolean isShows, int position) {
        isShow = isShows;
        Log.i("adapter", "传递过来的" + isShows);
        Log.i("adapter", "赋值的" + isShow);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

}
