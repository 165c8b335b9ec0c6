/*
 * Adds a title row on top of the status-bar spacer. include_title is supplied as the title layout.
 * After the content is attached, the AppTitle is found, given a back icon, wired to this activity
 * as its listener, and styled from the same getThemeMode that colours the spacer.
 */
package com.ralrozo.coach.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.enums.ThemeMode;
import com.ralrozo.coach.weightapp.AppTitle;

/**
 * 带标题栏的activity基础类
 */
public class BaseTitleActivity extends BaseBarActivity implements AppTitle.OnTitleListener
{
    private LinearLayout ll_title_content;
    private AppTitle title;// 标题栏

    @Override
    public void onContentViewBefore()
    {
        super.onContentViewBefore();

    }

    @Override
    protected int onCreateTitleViewResId()
    {
        return R.layout.include_title;
    }

    @Override
    public void onContentViewAfter(View viewContent)
    {
        // The parent runs first, so the status-bar spacer is sized and coloured before the title
        // is set up.
        super.onContentViewAfter(viewContent);
        ll_title_content = (LinearLayout) findViewById(R.id.ll_title_content);
        title = (AppTitle) findViewById(R.id.title);
        title.setLeftImage(R.mipmap.icon_back);
        title.setOnTitleListener(this);
        setTitleStyle(getThemeMode());
    }

    private void setTitleStyle(ThemeMode mode) {
        // Each ThemeMode maps to the TitleMode of the same name; anything else falls back to
        // WHITE.
        switch (mode) {
            case THEME:
                title.setTitleStyle(AppTitle.TitleMode.THEME);
                break;
            case WHITE:
                title.setTitleStyle(AppTitle.TitleMode.WHITE);
                break;
            case WHITE_SHADOW:
                title.setTitleStyle(AppTitle.TitleMode.WHITE_SHADOW);
                break;

            default:
                title.setTitleStyle(AppTitle.TitleMode.WHITE);
                break;
        }
    }

    /**
     * Returns null until onContentViewAfter has run.
     */
    public AppTitle getTitleView()
    {
        return title;
    }

    /**
     * 移除子类标题
     */
    public void removeBaseTitle()
    {
        // Removes every child of the title container, so the row is left empty rather than hidden.
        ll_title_content.removeAllViews();
    }

    @Override
    public void onCLickLeft(View view)
    {
        // Closes directly with finish(), without going through the swipe helper's back handling.
        finish();
    }
}
