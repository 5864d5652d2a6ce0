package com.as.hhxt.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
    public static void setImageUseGlide(Object resOrUrl, ImageView imageView) {
        if (resOrUrl instanceof Integer) {
            Glide.with(imageView).load((Integer) resOrUrl).into(imageView);
        } else {
            Glide.with(imageView).load(resOrUrl).into(imageView);
        }
    }

    /**
     * After a recreation, the fragment that the manager restored under fresh's tag (its simple
     * class name, as the screens add it); otherwise fresh.
     */
    public static Fragment restoredOr(FragmentManager manager, Fragment fresh) {
        Fragment restored = manager.findFragmentByTag(fresh.getClass().getSimpleName());
        return restored != null ? restored : fresh;
    }

    /**
     * Asks the gallery for one picture; getImagePath reads the answer.
     */
    public static Intent pickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The file path of a picked picture: a file Uri gives it directly, a media Uri through its
     * DATA column.
     */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
