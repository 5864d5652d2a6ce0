/*
 * Binds article entries to rows of the item_book_list layout, using the list the ListBaseAdapter
 * base class holds from the constructor.
 */
package com.as.hhxt.module.cases;

import android.content.Context;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.article.ArticleBean;
import com.as.hhxt.utils.UiUtils;
import com.as.hhxt.view.RoundImageView;

import java.util.List;

public class InterviewAdapter extends ListBaseAdapter<ArticleBean.DataBean> {

    public InterviewAdapter(Context context,List<ArticleBean.DataBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RoundImageView riv = holder.getView(R.id.riv);
        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_count=holder.getView(R.id.tv_count);
        // The entry's pic value is loaded into the rounded image by UiUtils.setImageUseGlide.
        UiUtils.setImageUseGlide(mDataList.get(position).getPic(),riv);
        tv_title.setText(mDataList.get(position).getName());
        // The read count is framed by label text, so a read value of 35 appears as 阅读量:35次.
        tv_count.setText("阅读量:"+mDataList.get(position).getRead()+"次");

    }
}
