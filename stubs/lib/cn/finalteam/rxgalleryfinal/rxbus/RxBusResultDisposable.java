/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable (an RxJava
 * observer in the library; here a plain receiver fed by RxGalleryFinal.deliver).
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;

public abstract class RxBusResultDisposable<T extends BaseResultEvent> {

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "onEvent", e);
        }
    }

    protected abstract void onEvent(T t) throws Exception;
}
