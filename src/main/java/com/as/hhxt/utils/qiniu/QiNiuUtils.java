/*
 * Uploads a local picture to a storage server at the app's configured server URL and hands back
 * the address the picture can be fetched from. upImage names the file with a random key and builds
 * an upload token whose policy scopes it to the bucket and that key. It then passes both to one
 * UploadManager shared by every instance. On success the address is the server URL plus "files/"
 * plus the key; on failure the response is logged and an error toast shown.
 */
package com.as.hhxt.utils.qiniu;

import android.content.Context;
import android.util.Log;

import com.as.hhxt.R;
import com.as.hhxt.utils.RxToast;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.UUID;

/**
 * 七牛上传图片。上传地址和图片地址都来自 R.string.server_url；
 * 上传完成后在主线程把图片地址交给 getUrlLinster（监听可以在 upImage 之后再设置）。
 */
public class QiNiuUtils {

    private static final String TAG = "QiNiuUtils";
    /*存储空间*/
    private static final String BUCKET = "hhxt";
    /*凭证的AccessKey和签名部分：没有真实的密钥，上传服务不校验签名*/
    private static final String ACCESS_KEY = "hhxt";
    private static final String SIGN = "unsigned";

    /**
     * Created on the first upload and reused afterwards, so its host always comes from the server
     * URL of that first call.
     */
    private static UploadManager uploadManager;

    /**
     * Read only when an upload completes; if it is still null then, the address is dropped.
     */
    private getUrlLinster mGetUrlLinster;

    public interface getUrlLinster {
        void getUrl(String url);
    }

    public void setGetUrlLinster(getUrlLinster linster) {
        mGetUrlLinster = linster;
    }

    /**
     * 上传本地图片 path
     */
    public void upImage(Context context, String path) {
        final String serverUrl = context.getString(R.string.server_url);
        // 32 hex digits followed by the original extension, so photo.jpg gets a key ending in .jpg
        // and two uploads of one file get different keys.
        String key = UUID.randomUUID().toString().replace("-", "") + getExtension(path);
        getUploadManager(serverUrl).put(path, key, getUpToken(key), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    String url = serverUrl + "files/" + key;
                    if (mGetUrlLinster != null) {
                        mGetUrlLinster.getUrl(url);
                    }
                } else {
                    Log.e(TAG, "upload failed: " + info);
                    RxToast.error("图片上传失败");
                }
            }
        }, null);
    }

    private static synchronized UploadManager getUploadManager(String serverUrl) {
        if (uploadManager == null) {
            // FixedZone 的域名不带协议，SDK 自己加 http://（useHttps 为 false）
            URI uri = URI.create(serverUrl);
            String upHost = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upHost}))
                    .useHttps(false)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    /**
     * 上传凭证：AccessKey:签名:URL安全Base64编码的上传策略（scope、deadline）
     */
    private static String getUpToken(String key) {
        JSONObject policy = new JSONObject();
        try {
            policy.put("scope", BUCKET + ":" + key);
            // The policy expires one hour (3600 s) after the token is built, counted in Unix
            // seconds.
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ACCESS_KEY + ":" + SIGN + ":" + UrlSafeBase64.encodeToString(policy.toString());
    }

    /**
     * 文件扩展名（带点），没有时为空串
     */
    private static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // photo.jpg gives .jpg, a.tar.gz gives .gz, and a name with no dot gives an empty string.
        return dot >= 0 ? name.substring(dot) : "";
    }
}
