/*
 * Hosts two swappable panels in one white FrameLayout: an in-and-out panel and a search panel. The
 * in-and-out panel's search listener swaps in the search panel and opens the soft keyboard. The
 * search panel's cancel listener swaps the in-and-out panel back. Each panel is built on its first
 * display and then reused, so its state survives every switch.
 */
package com.ralrozo.coach.ui.children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.children.view.ChildrenInAndOutView;
import com.ralrozo.coach.ui.children.view.ChildrenSearchView;

public class ChildrenInAndOutMainActivity extends BaseTitleActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Built on first display and kept for the activity's lifetime.
     */
    private ChildrenInAndOutView childrenInAndOutView;
    /**
     * Built the first time search is opened and reused afterwards.
     */
    private ChildrenSearchView childrenSearchView;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ChildrenInAndOutMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
        flContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        addInAndOutView();
    }

    private void initTitle() {
        getTitleView().setTitleText(getString(R.string.parents_and_children_in_and_out_of_the_museum));
    }

    private void addInAndOutView() {
        if (childrenInAndOutView == null) {
            childrenInAndOutView = new ChildrenInAndOutView(getActivity());
            childrenInAndOutView.setOnSearchLisener(new ChildrenInAndOutView.OnSearchLisener() {
                @Override
                public void onClick(View view) {
                    addSearchView();
                }
            });
        }
        // Clearing first leaves exactly one panel in the container and detaches the reused panel,
        // because adding a view that still has a parent throws.
        flContent.removeAllViews();
        flContent.addView(childrenInAndOutView);
    }

    private void addSearchView() {
        if (childrenSearchView == null) {
            childrenSearchView = new ChildrenSearchView(getActivity());
            childrenSearchView.setOnCancelLisener(new ChildrenSearchView.OnCancelLisener() {
                @Override
                public void onClick(View view) {
                    addInAndOutView();
                }
            });
        }
        flContent.removeAllViews();
        flContent.addView(childrenSearchView);
        // The keyboard is requested only after the panel has been attached.
        childrenSearchView.showSoftKeyBoard();
    }
}
