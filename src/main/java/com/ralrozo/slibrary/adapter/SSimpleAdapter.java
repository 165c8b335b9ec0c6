/*
 * Template adapter whose onGetView inflates a layout only when no recycled view is given, calls
 * onInit once for each newly inflated view, then calls onBindData with that position's item every
 * time.
 */
package com.ralrozo.slibrary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使用步骤：
 * 1    getLayoutId 获取布局id，返回0则不加载布局
 * 2    onInit      如果getLayoutId返回布局，那么首次inflate后会调用该方法，可以在该方法进行控件的初始化
 * 3    onBindData  绑定数据
 */
public abstract class SSimpleAdapter<T> extends SBaseAdapter<T> {
    public SSimpleAdapter(Activity activity) {
        super(activity);
    }

    public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

    public void onInit(int position, View target, ViewGroup parent) {
    }

    public abstract void onBindData(int position, View target, ViewGroup parent, T data);

    @Override
    protected View onGetView(int position, View convertView, ViewGroup parent) {
        View target = convertView;
        if (target == null) {
            int id = getLayoutId(position, convertView, parent);
            if (id != 0) {
                // With attachToRoot false, the parent supplies layout params but the view is not
                // added to it.
                target = LayoutInflater.from(getActivity()).inflate(id, parent, false);
                onInit(position, target, parent);
            }
        }
        // Binding runs for recycled views as well; when getLayoutId returns 0 and there is no
        // convertView, target is null and both onBindData and the caller receive null.
        onBindData(position, target, parent, getItem(position));
        return target;
    }
}
