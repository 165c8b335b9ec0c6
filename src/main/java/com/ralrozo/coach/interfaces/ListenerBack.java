/*
 * Callback interface with two onListener overloads that differ only by an extra tag argument.
 */
package com.ralrozo.coach.interfaces;

/**
 * 界面回调
 */
public interface ListenerBack {

    void onListener(int requestCode, Object backData,Object tag, boolean isTrue);

    void onListener(int requestCode, Object backData, boolean isTrue);
}
