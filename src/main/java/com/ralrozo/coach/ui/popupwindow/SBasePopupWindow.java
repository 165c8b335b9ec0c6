/*
 * Serves as a base dropdown popup for an activity. The constructor sets a translucent background,
 * focus and dismissal on outside touch. A subclass then calls setContentView with a layout id to
 * inflate its content at full width and wrapped height, and it gets the root view back for wiring.
 * showAndHide toggles the popup below an anchor view, and the empty onClick is left for subclasses
 * to fill.
 */
package com.ralrozo.coach.ui.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrozo.coach.R;

public class SBasePopupWindow extends PopupWindow implements View.OnClickListener {
  private Activity activity;
  private View contentView;

  public SBasePopupWindow(Activity activity) {
    super(activity);
    this.activity = activity;
    initView();
  }

  private void initView() {
    setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.translucent_background));
    // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
    setFocusable(true);
    // 设置允许在外点击消失
    setOutsideTouchable(true);
  }

  @Override
  public void onClick(View view) {

  }

  public View setContentView(int layoutResID) {
    // The layout is inflated without a parent, so the popup's size comes from the setWidth and
    // setHeight calls below rather than from the layout root.
    contentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
    setContentView(contentView);
    // 设置弹出窗体的宽
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    return contentView;
  }

  /**
   * Acts as a toggle: the same call shows the popup under the given anchor, or dismisses it if it
   * is already showing.
   */
  public void showAndHide(View view){
    if (!isShowing()) {
      // 弹出窗口显示
      showAsDropDown(view);
    } else {
      // 弹出窗口消失
      dismiss();
    }
  }

  protected Activity getActivity() {
    return activity;
  }

}
