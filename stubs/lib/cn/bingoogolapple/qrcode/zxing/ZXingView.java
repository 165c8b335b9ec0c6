/*
 * Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.zxing.ZXingView (the ZXing-backed scanner view,
 * used in layouts). Decoding is played by the QRCodeView.scan hook; see QRCodeView.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
