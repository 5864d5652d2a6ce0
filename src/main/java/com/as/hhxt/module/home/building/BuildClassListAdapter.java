/*
 * Binds a list of section rows, each showing a title, an arrow icon and a nested RecyclerView of
 * course entries. Every row's nested list is built from the same goods list given to the
 * constructor. Each bind opens the row expanded, and tapping the arrow toggles the nested list
 * between visible and gone while swapping the arrow image. Clicks on nested entries are routed by
 * the entry's position: positions 0 and 1 open the video player, and any other position opens the
 * job-choice screen.
 */
package com.as.hhxt.module.home.building;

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

public class BuildClassListAdapter extends ListBaseAdapter<ItemModel> {
    private boolean isShow;
    /**
     * The same list object is handed to the inner adapter of every row, so all sections show the
     * same entries.
     */
    private List<Goods> mGoodsList = new ArrayList<>();
    /**
     * Kept apart from the base class's mContext because activities are started through this
     * context in the nested click handler.
     */
    private Context mCtx;

    public BuildClassListAdapter(Context context, List<Goods> goodsList) {
        super(context);
        mGoodsList = goodsList;
        mCtx = context;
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
        // mDataList comes from ListBaseAdapter and holds the section models; only the title is
        // read from each one.
        ItemModel item = mDataList.get(position);
        tv_name.setText(item.title);
        // Rows are recycled, so a row the user collapsed would otherwise keep its GONE state when
        // it is bound to another item; each bind therefore resets it to expanded with the up
        // arrow.
        recycleview.setVisibility(View.VISIBLE);
        UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible, so it
                // reflects the state set by the previous tap.
                boolean shown = recycleview.isShown();
                Log.i("ss" , "recycleview : "+shown);
                if(!shown){
                    //不可见  点击就显示
                    recycleview.setVisibility(View.VISIBLE);
                    UiUtils.setImageUseGlide(R.drawable.iv_up_arrow, iv);
                }else {
                    //可以看见  点击就消失
                    recycleview.setVisibility(View.GONE);
                    UiUtils.setImageUseGlide(R.drawable.iv_down_arrow, iv);
                }

            }
        });
        // A new layout manager and inner adapter are created on every bind, replacing whatever the
        // recycled row held before.
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        BuildInnerClassAdapter adapter = new BuildInnerClassAdapter(mContext,mGoodsList);
        recycleview.setAdapter(adapter);
        adapter.SubIOnitemClickListener(new IOnitemClickListener() {
                                      @Override
                                      public void onClick(View view, int position) {
                                          // This position is the nested entry's index, which
                                          // shadows the outer row position; for example, tapping
                                          // the third entry (position 2) falls to the default
                                          // branch and opens ChoseJobActivity.
                                          switch (position) {
                                              case 0:
                                                  RxToast.success("播放");
                                                  // The intent is built with the application context
                                                  // from RxTool but started through mCtx;
                                                  // FLAG_ACTIVITY_NEW_TASK allows the start even when
                                                  // mCtx is not an activity.
                                                  Intent intent = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                                                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                  mCtx.startActivity(intent);
                                                  break;
                                              case 1:
                                                  RxToast.success("播放");
                                                  Intent intent1 = new Intent(RxTool.getContext(), PlayVideoActivity.class);
                                                  intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                  mCtx.startActivity(intent1);
                                                  break;
                                              default:
                                                  RxToast.success("认证");
                                                  Intent intent2 = new Intent(RxTool.getContext(), ChoseJobActivity.class);
                                                  intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                  mCtx.startActivity(intent2);
                                                  break;
                                          }
                                      }
                                  }
            );
    }

    /**
     * Stores the flag in isShow and asks the list to rebind every row; the position argument is
     * not read.
     */
    public void changetShowDelImage(boolean isShows, int position){
        isShow = isShows;
        Log.i("adapter","传递过来的"+isShows);
        Log.i("adapter","赋值的"+isShow);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

}
