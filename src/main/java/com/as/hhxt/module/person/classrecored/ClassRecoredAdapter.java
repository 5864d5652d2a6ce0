/*
 * Binds each viewing-record entry to a row of item_see_record: the cover image, the course name,
 * and the point the user has watched up to, shown as hh:mm:ss. Each bind reads the item at the
 * given position from mDataList, which is filled from the list passed to the constructor.
 */
package com.as.hhxt.module.person.classrecored;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.as.hhxt.R;
import com.as.hhxt.base.adapter.ListBaseAdapter;
import com.as.hhxt.base.holder.SuperViewHolder;
import com.as.hhxt.enity.person.ClassRecordBean;
import com.as.hhxt.utils.UiUtils;

import java.util.List;

public class ClassRecoredAdapter extends ListBaseAdapter<ClassRecordBean.DataBean> {
    public ClassRecoredAdapter(Context context, List<ClassRecordBean.DataBean> list) {
        super(context);
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_see_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView iv=holder.getView(R.id.iv);
        TextView tv_name=holder.getView(R.id.tv_name);
        TextView tv_time=holder.getView(R.id.tv_time);
        UiUtils.setImageUseGlide(mDataList.get(position).getPic(),iv);
        tv_name.setText(mDataList.get(position).getName());
        Long timeLong= Long.valueOf(mDataList.get(position).getLongTime());
        // position in milliseconds, shown as hh:mm:ss
        long hour=timeLong/3600000;
        // For example, 3723000 ms gives hour 1, then min (3723000 - 3600000) / 60000 = 2, then sec
        // (123000 - 120000) / 1000 = 3.
        long min=(timeLong-60*hour*60*1000)/(60*1000);
        long sec=((timeLong-60*hour*60*1000)-60*min*1000)/(1000);
        // Values below 10 get a leading zero, and 0 becomes "00", so the example above shows
        // "已看至：01:02:03". Hours do not wrap at 24, so 100 hours shows as three digits.
        String time="已看至："+(hour==0 ? "00":(hour>=10?hour:("0"+hour)))+":"+(min==0?"00":(min>=10?min:("0"+min)))+":"+(sec==0?"00":(sec>=10?sec:("0"+sec)));
        tv_time.setText(time);
    }


}
