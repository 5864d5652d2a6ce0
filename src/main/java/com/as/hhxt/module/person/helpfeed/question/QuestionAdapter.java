/*
 * Renders each question row by putting the DataBean's title into the tv_name view of the
 * item_question layout. Row storage in mDataList comes from ListBaseAdapter.
 */
package com.as.hhxt.module.person.helpfeed.question;

import android.content.Context;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.person.FeedListBean;

import java.util.List;

public class QuestionAdapter extends ListBaseAdapter<FeedListBean.DataBean> {
    public QuestionAdapter(Context context, List<FeedListBean.DataBean> list) {
        super(context);
        // Preloads the rows; QuestionActivity passes its own list here.
        setDataList(list);
    }

    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        // The position must be within mDataList; the title is the only field shown.
        tv_name.setText(mDataList.get(position).getTitle());
    }

}
