package com.as.hhxt.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UiUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 用Glide加载图片：资源id（Integer）或网址（String）
     */
    public static void setImageUseGild(Object resOrUrl, ImageView imageView) {
        if (resOrUrl instanceof Integer) {
            Glide.with(imageView).load((Integer) resOrUrl).into(imageView);
        } else if (resOrUrl instanceof String) {
            Glide.with(imageView).load((String) resOrUrl).into(imageView);
        } else {
            Glide.with(imageView).load(resOrUrl).into(imageView);
        }
    }
}
