/*
 * Builds WeChat OpenSDK share requests and sends them through the WxApiManager singleton,
 * returning false when the SDK could not launch WeChat. Three payload kinds are supported: a web
 * page with a thumbnail downloaded from a URL, a local image file sent as the image itself, and a
 * mini-program card with a cover bitmap. Thumbnails are encoded in two ways. bmpToByteArray writes
 * an already small bitmap as PNG, while compressBitmapToByteArray lowers JPEG quality step by step
 * until the bytes fit about 100 KB. Both encoders recycle the bitmap they are given when
 * needRecycle is true, so that bitmap must not be used afterwards.
 */
package com.ralrozo.coach.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareManager {
    /**
     * 多媒体url分享
     *
     * @param scene       微信相关 Options - WXSceneSession  会话（即发送给朋友） WXSceneTimeline  朋友圈 WXSceneFavorite  收藏
     * @param title       标题
     * @param description 描述
     * @param picUrl      缩略图链接
     * @param webpageUrl  打开网页需要输入网页链接
     * @return false 拉起微信失败
     */
    public static boolean shareWxPicContent(int scene, String title, String description, String picUrl, String webpageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        // The description goes both into the page object's extInfo and, through shareWx, into the
        // message description.
        webpage.extInfo = description;
        Bitmap bitmap = null;
        try {
            URL url = new URL(picUrl);
            // The image is fetched synchronously on the calling thread. The stream is closed in
            // finally even when decoding throws.
            InputStream is = url.openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            if (bmp != null) {
                // The download is scaled to a fixed 119x119 square, and the full-size original is
                // recycled at once to free its pixels. If the URL fails with an IOException or
                // decoding yields null, bitmap stays null and the page is shared with no
                // thumbnail.
                bitmap = Bitmap.createScaledBitmap(bmp, 119, 119, true);
                bmp.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareWx(webpage, title, description, bitmap, scene);
    }

    /**
     * 本地图片分享
     *
     * @param scene       微信相关 Options - WXSceneSession  会话（即发送给朋友） WXSceneTimeline  朋友圈 WXSceneFavorite  收藏
     * @param title       标题
     * @param description 描述
     * @param filePath         图片
     * @return false 拉起微信失败
     */
    public static boolean shareWxPicContent(int scene, String title, String description, String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Here the decoded file itself is the shared content, sent at full size inside a
        // WXImageObject with no separate thumbnail data.
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        if (title != null)
            msg.title = title;
        if (description != null)
            msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds as a string, which tells requests
        // made in different milliseconds apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return WxApiManager.getInstance().share(req);
    }


    /**
     * 多媒体分享
     *
     * @param media       IMediaObject
     * @return false 拉起微信失败
     */
    private static boolean shareWx(WXMediaMessage.IMediaObject media, String title, String description, Bitmap bitmap, int scene) {
        // Title and description are set only when non-null. The thumbnail is encoded as PNG, and
        // the bitmap passed in is recycled, so the caller must not draw it afterwards.
        WXMediaMessage msg = new WXMediaMessage(media);
        if (title != null)
            msg.title = title;
        if (description != null)
            msg.description = description;
        if (bitmap != null)
            msg.thumbData = bmpToByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return WxApiManager.getInstance().share(req);
    }

    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect. The bitmap is recycled only
        // after compress has written all its bytes to the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The activity argument is not used, and the card is always sent with scene 0, which the
     * javadoc below maps to a chat.
     */
    public static void openShareMini(Activity activity, String orignalId, String path, String title, String description, Bitmap bitmap) {
        shareMiniWxPicContent(0, orignalId, path, title, description, bitmap);
    }

    /**
     * 分享小程序
     *
     * @param scene       0表示聊天，1表示朋友圈，2表示收藏
     * @param orignalId   小程序原始id
     * @param path        小程序页面路径
     * @param title       小程序分享标题
     * @param description 小程序分享描述
     * @param bitmap      分享封面图
     * @return false 拉起微信失败
     */
    public static boolean shareMiniWxPicContent(int scene, String orignalId, String path, String title, String description, Bitmap bitmap) {
        // The cover is stretched to 500x400 whatever the source aspect ratio. Only this scaled
        // copy is recycled by compressBitmapToByteArray, so the caller's bitmap stays usable.
        Bitmap miniBitmap = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
        //初始化小程序消息
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接，就是微信版本比较低，或者手机版本比较低，不能启动小程序，就会调转到H5的页面
        miniProgramObj.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralrozo.app";
        //小程序原始id
        miniProgramObj.userName = orignalId;
        //小程序页面的路径
        miniProgramObj.path = path;
        //正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = 0;
        //把小程序的对象打包
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        //小程序消息标题
        msg.title = title;
        //小程序消息描述
        msg.description = description;
        //小程序消息封面图片，小于128k
        msg.thumbData = compressBitmapToByteArray(miniBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the other requests, the transaction id here is an empty string.
        req.transaction = "";
        req.scene = scene;
        req.message = msg;
        return WxApiManager.getInstance().share(req);
    }

    /*
     * 获取图片所占内存大小rgb---首先质量压缩100%，如果大于100KB===>按百分比微调质量===>直到压缩后的大小在指定大小之内
     *
     * @param bm  bitmap类型图片
     * @return byte[]  返回bitmap所占内存的byte[]数组
     */
    public static byte[] compressBitmapToByteArray(Bitmap bm, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        // Worked trace: if the quality-100 JPEG is 250 KB, the loop resets and encodes at 100
        // again, then at 90, 80 and so on. It stops at the first size whose whole-kilobyte count
        // is 100 or less. Because of integer division, 103423 bytes (100 after truncation) already
        // passes.
        while (output.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            output.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        // Recycling waits until the loop ends because every iteration re-encodes from bm.
        if (needRecycle) {
            bm.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
