/*
 * Binds the parent rows (ItemModel) of an expandable course list. Each row shows its title and an
 * arrow that toggles a nested RecyclerView, and every bind gives that nested view a new
 * BankWorkInnerAdapter over the same shared Goods list. Clicks on nested rows 0 and 1 start
 * PlayVideoActivity; other rows show a toast and start ChoseJobActivity. Both start through the
 * Context kept in mCtx. changetShowDelImage stores a flag and redraws every row.
 */
package com.as.hhxt.module.home.financial.bankwork;

import android.content.Context;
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
import com.as.hhxt.enity.Goods;
import com.as.hhxt.enity.ItemModel;
import com.as.hhxt.interfaces.IOnitemClickListener;
import com.as.hhxt.module.home.chosejob.ChoseJobActivity;
import com.as.hhxt.module.home.playvideo.PlayVideoActivity;
import com.as.hhxt.utils.RxToast;
import com.as.hhxt.utils.RxTool;
import com.as.hhxt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @describetion 银行从业 列表Adapter
*/
public class BankWorkListAdapter extends ListBaseAdapter<ItemModel> {
    private boolean isShow;
    /**
     * This is the list passed to the constructor; every parent row's inner adapter is built over
     * this same list.
     */
    private List<Goods> mGoodsList = new ArrayList<>();
    /**
     * mCtx is kept for starting activities; layout managers and inner adapters use the base
     * class's mContext.
     */
    private Context mCtx;

    public BankWorkListAdapter(Context context, List<Goods> list) {
        super(context);
        this.mGoodsList = list;
        this.mCtx = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_parent;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv = holder.getView(R.id.iv);
        RecyclerView recycleview = holder.getView(R.id.recycleview);

        // mDataList is the base adapter's list of parent rows, filled through setDataList.
        final ItemModel item = mDataList.get(position);

        tv_name.setText(item.title);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the nested list and all its ancestors are visible, so
                // a tap expands a hidden list with an up arrow and collapses a visible one with a
                // down arrow.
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
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // view never keeps the previous row's adapter.
        final BankWorkInnerAdapter adapter = new BankWorkInnerAdapter(mContext, mGoodsList);
        recycleview.setAdapter(adapter);
        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This position belongs to the inner row and hides the outer bind position, so
                // nested rows 0 and 1 open the video player in every parent row.
                if (position == 0 || 1 == position) {
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mCtx is not an
                    // Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                } else {
                    RxToast.success("认证");
                    Intent intent = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            }
        });

    }

    /**
     * @param isShow
     * @param which
     */
    public void changetShowDelImage(boolean isShow, int which) {

        this.isShow = isShow;
        Log.i("adapter", "传递过来的" + isShow);
        Log.i("adapter", "赋值的" + this.isShow);
        // notifyDataSetChanged rebinds all parent rows, so each one is redrawn after the flag
        // changes.
        notifyDataSetChanged();

        notifyDataSetChanged();
    }
}
