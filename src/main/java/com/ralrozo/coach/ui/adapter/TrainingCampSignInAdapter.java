/*
 * Binds each trainee of a training camp lesson to a sign-in row with an avatar, a name, a make-up
 * button and a sign-in button; their texts and styles depend on the sign status. The two buttons
 * report separately, each with the bind-time position and the item at that position. The make-up
 * button goes to the base adapter's item click listener, and the sign-in button goes to
 * OnSignClicklinstener. Tapping the avatar opens the member homepage. The three private helpers
 * hold the only button styles used here, each pairing a background drawable with a text color.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.SignInPageModel;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 签到,训练营课程签到
 */

public class TrainingCampSignInAdapter extends SSimpleRecyclerAdapter<SignInPageModel> {
    private OnSignClicklinstener onSignClicklinstener;

    public TrainingCampSignInAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_training_camp_sign_in;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final SignInPageModel model) {
        ImageView ivImage = holder.get(R.id.iv_image);
        TextView tvName = holder.get(R.id.tv_name);
        TextView tvMakeUpLesson = holder.get(R.id.tv_make_up_lesson);
        TextView tvSignIn = holder.get(R.id.tv_sign_in);


        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.head_portrait, ivImage);

        tvName.setText(model.getUserName());
        // All four known statuses keep both buttons enabled and change only labels and styles, so
        // clicks always reach the listeners and the caller must decide what each status allows.
        // Any other value leaves the recycled row's previous texts and styles.
        if (model.getSignStatus() == 0) {
            tvMakeUpLesson.setEnabled(true);
            tvSignIn.setEnabled(true);
            tvMakeUpLesson.setText(MyApplication.getInstance().getText(R.string.to_make_up_a_missed_lesson));
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.sign_in));
            // Status 0: both buttons get the outlined light style, so neither action is
            // highlighted.
            setWihte(tvMakeUpLesson);
            setWihte(tvSignIn);
        } else if (model.getSignStatus() == 1) {
            tvMakeUpLesson.setEnabled(true);
            tvSignIn.setEnabled(true);
            tvMakeUpLesson.setText(MyApplication.getInstance().getText(R.string.to_make_up_a_missed_lesson));
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.signed_in));
            // Status 1: the sign-in button reads R.string.signed_in and takes the theme style,
            // while the make-up button is grayed.
            setGray(tvMakeUpLesson);
            setTheme(tvSignIn);
        } else if (model.getSignStatus() == 2) {
            tvMakeUpLesson.setEnabled(true);
            tvSignIn.setEnabled(true);
            tvMakeUpLesson.setText(MyApplication.getInstance().getText(R.string.to_make_up_a_missed_lesson));
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.sign_in));
            // Statuses 2 and 3 both highlight the make-up button and gray the sign-in button.
            // Status 3 also changes the make-up text to R.string.have_make_up_a_missed_lesson.
            setTheme(tvMakeUpLesson);
            setGray(tvSignIn);
        } else if (model.getSignStatus() == 3) {
            tvMakeUpLesson.setEnabled(true);
            tvSignIn.setEnabled(true);
            tvMakeUpLesson.setText(MyApplication.getInstance().getText(R.string.have_make_up_a_missed_lesson));
            tvSignIn.setText(MyApplication.getInstance().getText(R.string.sign_in));
            setTheme(tvMakeUpLesson);
            setGray(tvSignIn);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberHomepageActivity.newInstance(getActivity(), model.getAppUserId());
            }
        });

        tvMakeUpLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Make-up taps use the base adapter's listener, set through
                // setOnItemClickListener.
                if (onItemClickListener != null) {
                    OnItemClickListener listener = onItemClickListener;
                    listener.onClick(position, v, getItem(position));
                }
            }
        });

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in taps use this class's own listener, so callers set the two listeners
                // independently and either may be missing without error.
                if (onSignClicklinstener != null) {
                    onSignClicklinstener.onClick(position, v, getItem(position));
                }
            }
        });
    }

    /**
     * Theme-colored background with R.color.black_micro_66 text, used for the highlighted button.
     */
    private void setTheme(TextView textView) {
        textView.setBackground(BackgroundLibUtil.getThemeMax());
        textView.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_66));
    }

    /**
     * Gray background with white text, used for the dimmed button.
     */
    private void setGray(TextView textView) {
        textView.setBackground(BackgroundLibUtil.getCcccccMax());
        textView.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.white));
    }

    /**
     * Outlined light background with R.color.black_micro_66 text, used when neither action is
     * highlighted.
     */
    private void setWihte(TextView textView) {
        textView.setBackground(BackgroundLibUtil.getEeeeeeStrokeMax());
        textView.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_66));
    }

    public interface OnSignClicklinstener {
        void onClick(int position, View v, SignInPageModel item);
    }

    public void setOnSignClicklinstener(OnSignClicklinstener onSignClicklinstener) {
        this.onSignClicklinstener = onSignClicklinstener;
    }
}
