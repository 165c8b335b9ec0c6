/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinal). The gallery is a device:
 * openGallery() opens no screen but leaves the subscriber waiting for a pick.
 * Hook: RxGalleryFinal.deliver(path) hands the picked file to the waiting subscriber (through
 * RxBusResultDisposable.onNext, so its onEvent runs on the calling thread: call it on the main thread)
 * as an ImageRadioResultEvent whose getResult().getOriginalPath() is path, and returns whether one was
 * waiting. Each openGallery() is answered once.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {

    private static RxBusResultDisposable<? extends BaseResultEvent> sPending;

    private RxBusResultDisposable<? extends BaseResultEvent> mDisposable;

    private RxGalleryFinal() {
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal video() {
        return this;
    }

    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal crop() {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> rxBusResultDisposable) {
        mDisposable = rxBusResultDisposable;
        return this;
    }

    public void openGallery() {
        sPending = mDisposable;
    }

    /**
     * 设备一方：把选中的文件交给等待中的订阅者
     */
    @SuppressWarnings("unchecked")
    public static boolean deliver(String path) {
        RxBusResultDisposable<BaseResultEvent> pending = (RxBusResultDisposable<BaseResultEvent>) sPending;
        sPending = null;
        if (pending == null) {
            return false;
        }
        ImageCropBean bean = new ImageCropBean();
        bean.setOriginalPath(path);
        pending.onNext(new ImageRadioResultEvent(bean));
        return true;
    }
}
