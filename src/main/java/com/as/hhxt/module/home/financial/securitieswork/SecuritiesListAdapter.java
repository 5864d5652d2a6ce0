/*
 * Binds each ItemModel as a collapsible section header whose body is a nested RecyclerView. Every
 * section's nested list shows the same Goods list. Tapping the arrow image shows or hides the
 * nested list and swaps between the up and down arrow. Each bind builds a fresh
 * SecuritiesInnerAdapter and gives it a listener. That listener opens PlayVideoActivity for inner
 * rows 0 and 1 and ChoseJobActivity for any other row.
 */
package com.as.hhxt.module.home.financial.securitieswork;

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

public class SecuritiesListAdapter extends ListBaseAdapter<ItemModel> {
    private boolean isShow;
    private Context mCtx;
    /**
     * The constructor replaces this empty list with the caller's list, and every inner adapter
     * then shares that same reference.
     */
    private List<Goods> mGoodsList=new ArrayList<Goods>();


    public SecuritiesListAdapter(Context context, List<Goods> goodsList) {
        super(context);
        mGoodsList=goodsList;
        mCtx=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_parent;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_name=holder.getView(R.id.tv_name);
        final ImageView iv=holder.getView(R.id.iv);
        final RecyclerView recycleview=holder.getView(R.id.recycleview);
        final ItemModel item=mDataList.get(position);
        tv_name.setText(item.title);
        // Every bind resets the section to expanded with an up arrow. A recycled header that had
        // been collapsed therefore comes back expanded, because the collapse state is not stored
        // per item.
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when this view or any of its ancestors is not visible. In that
                // case the tap expands the list rather than collapsing it.
                boolean isShow=recycleview.isShown();
                Log.i("ss","recycleview : "+isShow);
                if (isShow==false){
                    recycleview.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGlide(R.drawable.iv_up_arrow,iv);
                }else {
                    recycleview.setVisibility(View.GONE);
                    UiUtils.setImageUseGlide(R.drawable.iv_down_arrow,iv);
                }
            }
        });

        // A new layout manager and adapter are created on every bind, so the nested rows are
        // rebuilt whenever a header scrolls back into view.
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        SecuritiesInnerAdapter securitiesInnerAdapter=new SecuritiesInnerAdapter(mContext,mGoodsList);
        recycleview.setAdapter(securitiesInnerAdapter);
        securitiesInnerAdapter.SubIOnitemClickListener(new IOnitemClickListener() {

            @Override
            public void onClick(View v, int position) {
                // Here position is the index of the inner row, not the index of the section
                // header.
                if (position==0||1 ==position) {
                    RxToast.success("播放");
                    Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is added so that starting the activity also works
                    // when mCtx is not an Activity.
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
     * Stores the flag and triggers a full rebind of every header row.
     */
    public void changetShowDelImage(boolean shows, int position) {

        this.isShow=shows;
        Log.i("adapter","传递过来的"+shows);
        Log.i("adapter","赋值的"+isShow);
        notifyDataSetChanged();
        notifyDataSetChanged();

    }
}
