/*
 * Adds a status-bar spacer row. include_bar is supplied as the bar layout, and once the content is
 * attached, the v_statusbar view is resized to the real status bar height and coloured by the
 * theme mode. This fills the area under the transparent or translucent bar that BaseActivity sets
 * up, so content starts below it.
 */
package com.ralrozo.coach.ui.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.enums.ThemeMode;
import com.ralrozo.coach.utils.StatusBarUtil;

//支持BAR的基类
public class BaseBarActivity extends BaseActivity {
    /**
     * Fixed at WHITE. Subclasses change the look by overriding getThemeMode, not by assigning this
     * field.
     */
    private ThemeMode mode = ThemeMode.WHITE;

    private View vStatusbar;

    @Override
    public void onContentViewBefore() {
        super.onContentViewBefore();
    }

    @Override
    protected int onCreateBarViewResId() {
        return R.layout.include_bar;
    }

    protected ThemeMode getThemeMode() {
        return mode;
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBar(ThemeMode mode) {
        switch (mode) {
            case THEME:
                setStatusBarColor(R.color.theme_backgroud);
                break;
            case WHITE:
                setStatusBarColor(R.color.black_micro_cc);
                break;

            default:
                setStatusBarColor(R.color.theme_backgroud);
                break;
        }

    }

    @Override
    public void onContentViewAfter(View viewContent) {
        super.onContentViewAfter(viewContent);
        // The bar layout must contain R.id.v_statusbar, or the next two calls hit a null view.
        vStatusbar = findViewById(R.id.v_statusbar);
        //初始化沉浸式状态栏
        statusbar();
        // WHITE, WHITE_SHADOW and any other mode all get black_micro_cc; only THEME gets
        // theme_backgroud.
        setBarStyle(getThemeMode());
    }

    private void setBarStyle(ThemeMode mode) {
        switch (mode) {
            case THEME:
                vStatusbar.setBackgroundColor(getResources().getColor(R.color.theme_backgroud));
                break;
            case WHITE:
                vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
                break;
            case WHITE_SHADOW:
                vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
                break;

            default:
                vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
                break;
        }
    }

    /**
     * description:沉浸式状态栏配置
     */
    private void statusbar() {
        // BaseActivity's flags let content run under the status bar only from API 19, so only then
        // is the spacer given the status bar height. On older versions it keeps its height from
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStatusbar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext())));
        }
    }
}
