/*
 * A filter bar whose title text shows or closes a drop-down list of CoachScheduleDayModel items
 * under the view. Construction inflates the bar and builds the popup and its FilterAdapter once.
 * The title reads the cancel string while the list is open and the filter string after
 * closePopWindow. Picking a non-null item closes the popup and then passes that item to the
 * registered OnTrainLableChangeListene. The list's data arrives through setStoreListData, which
 * forwards it to the adapter built with the popup.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CoachScheduleDayModel;
import com.ralrozo.coach.ui.adapter.FilterAdapter;
import com.ralrozo.coach.weightapp.BaseAppView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;

import java.util.List;

public class FilterMemberView extends BaseAppView {
    private PopupWindow popupWindow = null;
    private TextView trainstorelableTitleTv;
    private OnTrainLableChangeListene onTrainLableChangeListene;
    private FilterAdapter filterAdapter;
    private View contentView;
    private View view;

    /**
     * Both shorter constructors chain into this one, so initView runs once for every way the view
     * is built.
     */
    public FilterMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FilterMemberView(Context context) {
        this(context, null);
    }

    public FilterMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        setContentView(R.layout.view_filtermember);
        trainstorelableTitleTv = findViewById(R.id.filterShowTv);
        // The click handler checks the popup's own showing state. popupWindow is non-null by the
        // time a tap arrives only because initPopWindow runs later in this same method.
        trainstorelableTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!popupWindow.isShowing()) {
                    showPopWindow();
                } else {
                    closePopWindow();
                }
            }
        });

        initPopWindow();
    }

    private void initPopWindow() {
        contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_filtermember_list, null, false);
        // The popup is full width and as tall as its content. Outside touches are turned off
        // below, so closing is left to the title toggle, an item pick, the filtermember_view tap
        // or a direct closePopWindow call.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucent_background));
        popupWindow.setOutsideTouchable(false);


        if (contentView == null) {
            return;
        }

        final SRecyclerView status_list = contentView.findViewById(R.id.filtermember_list);
        filterAdapter = new FilterAdapter(getActivity());
        status_list.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new OnItemClickListener<CoachScheduleDayModel>() {
            @Override
            public void onClick(int position, View view, CoachScheduleDayModel coachScheduleDayModel) {
                // Null items are ignored. The popup is closed before the listener runs, so the
                // listener sees the title already reset to the filter text.
                if (coachScheduleDayModel != null) {
                    closePopWindow();
                    if (onTrainLableChangeListene != null) {
                        onTrainLableChangeListene.onTrainLableChangeListene(coachScheduleDayModel);
                    }
                }
            }
        });


        contentView.findViewById(R.id.filtermember_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
            }
        });
    }


    public interface OnTrainLableChangeListene {

        void onTrainLableChangeListene(CoachScheduleDayModel trainStoreLabelModel);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setTrainLableChangeListene(OnTrainLableChangeListene filterMemberListener) {
        onTrainLableChangeListene = filterMemberListener;
    }


    private void showPopWindow() {
        if (popupWindow != null) {
            // The list drops down from the bottom-left of this whole view, with no offset, rather
            // than from the title text.
            popupWindow.showAsDropDown(this, 0, 0);
            if (trainstorelableTitleTv != null) {
                trainstorelableTitleTv.setText(MyApplication.getInstance().getContext().getString(R.string.cancel));
            }
        }
    }

    /**
     * The title is reset even when the popup is not showing, so calling this while closed only
     * rewrites the text.
     */
    public void closePopWindow() {
        if (trainstorelableTitleTv != null) {
            trainstorelableTitleTv.setText(MyApplication.getInstance().getContext().getString(R.string.filter));
        }
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Nothing happens if the adapter was never built; otherwise the list is passed to
     * FilterAdapter.setData.
     */
    public void setStoreListData(List<CoachScheduleDayModel> dateModelList) {
        if (filterAdapter == null) {
            return;
        }
        filterAdapter.setData(dateModelList);
    }
}
