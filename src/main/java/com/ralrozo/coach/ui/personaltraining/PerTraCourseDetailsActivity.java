/*
 * Shows one personal-training course, picked by the user project id in the launching intent, then
 * fills a header and a three-page pager from a server response. onCreate binds the views, reads
 * the id, wires the click listeners, starts the details request and highlights the first tab. The
 * pager adapter is attached only after the request succeeds, because each page fragment is built
 * with the project name and user name that the response supplies. The tab rows and the plan row
 * share one onClick handler, and selectTab keeps the highlighted label and the visible page in
 * step.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetClPerUserDeTailsRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.ui.personaltraining.fragment.PerTraCourseDetailsForMomentsFragment;
import com.ralrozo.coach.ui.personaltraining.fragment.PerTraCourseDetailsForRecordFragment;
import com.ralrozo.coach.ui.personaltraining.fragment.PerTraCourseDetailsForTrainFragment;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.adapter.SDFragmentPagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * ============================================
 * 包名： com.ralrozo.coach.ui.personaltraining
 * ============================================
 */
public class PerTraCourseDetailsActivity extends BaseTitleActivity
{


    /**
     * Intent key under which newInstance stores the user project id and getIntentData reads it
     * back, so both sides must use this same constant.
     */
    public static final  String EXTRA_USER_PROJECT_ID = "extra_user_project_id";
    @BindView(R.id.tv_project_name)
    TextView                   tvProjectName;

    @BindView(R.id.tv_is_progress)
    TextView tvIsProgress;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_plan_tips)
    TextView tvPlanTips;

    @BindView(R.id.ll_plan)
    LinearLayout llPlan;

    /**
     * Entry point for other screens: it packs the id into the intent that onCreate later reads
     * through getIntentData.
     */
    public static void newInstance(Context context,String userProjectId)
    {
        Intent intent = new Intent(context, PerTraCourseDetailsActivity.class);

        intent.putExtra(EXTRA_USER_PROJECT_ID, userProjectId);

        context.startActivity(intent);
    }

    /**
     * Set once from the intent in onCreate, then sent with the details request and passed to each
     * of the three page fragments and to the plan list.
     */
    private String userProjectId;

    /**
     * Stays null until the details request succeeds; the plan row ignores clicks while it is
     * empty, and the fragments read it when the adapter creates them.
     */
    private String projectName;

    private String userName;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_tra_course_details);
        ButterKnife.bind(this);
        // Must run before getData, which sends userProjectId in the request.
        getIntentData();
        initView();

        // Asynchronous: the header and the pager are filled later, in the callback.
        getData();
       // Highlights the initial tab at once, even though the pager has no adapter until the
       // request returns.
       selectTab(0);

    }


    private void getIntentData()
    {
        userProjectId = getIntent().getStringExtra(EXTRA_USER_PROJECT_ID);
    }
    @BindView(R.id.vpg_content)
    SDViewPager vpgContent;
    @BindView(R.id.tv_tab0)
    TextView   tvTab0;

    @BindView(R.id.v_tab0)
    View vTab0;

    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;

    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.v_tab1)
    View vTab1;

    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;

    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.v_tab2)
    View vTab2;

    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;

    /**
     * Holds each fragment the adapter created, keyed by page position; building a position again
     * replaces its entry.
     */
    private SparseArray<BaseV4Fragment> arrFragment     = new SparseArray<>();

    private void initView()
    {
        initTitle();
        // The activity itself handles all four clicks in onClick.
        llPlan.setOnClickListener(this);
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Passes the click to the base class first, then dispatches on the view id.
        super.onClick(view);
        switch (view.getId()){
            // The tab rows are not in page order: the first row opens page 1 and the second opens
            // page 0, which matches the label that selectTab highlights for each index.
            case R.id.ll_tab0:
                selectTab(1);

                break;

            case R.id.ll_tab1:
                selectTab(0);

                break;

            case R.id.ll_tab2:
                selectTab(2);

                break;
            case R.id.ll_plan:
                // Keeps the plan list from opening before the details response has supplied a
                // project name.
                if(!TextUtils.isEmpty(projectName))
                {
                    PerTraTrainingPlanListActivity.newInstance(getActivity(),userProjectId,projectName);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 选择tab
     *
     * @param index
     */
    private void selectTab(final int index)
    {
        // Resets all three tabs so only the chosen one ends up highlighted; for example, index 0
        // highlights tvTab1 and vTab1 and shows page 0.
        cleanTabColor();
        if (index == 0)
        {
            setTabColor(tvTab1, vTab1);

        } else if (index == 1)
        {
            setTabColor(tvTab0, vTab0);
        } else if (index == 2)
        {
            setTabColor(tvTab2, vTab2);
        }
        // Moves the pager to the same index as the highlighted tab.
        vpgContent.setCurrentItem(index);
    }

    /**
     * 选中tab效果
     *
     * @param textView
     * @param viwe
     */
    private void setTabColor(TextView textView, View viwe)
    {
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        viwe.setBackground(BackgroundLibUtil.getThemeMax());
    }

    /**
     * 清除tab效果
     */
    private void cleanTabColor()
    {
        tvTab0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        vTab0.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }
    /**
     * 初始化ViewPager
     */
    private void initSDViewPager()
    {
        // With a limit of 2 and three pages, every page stays within range of the current one, so
        // switching tabs keeps the created fragments alive.
        vpgContent.setOffscreenPageLimit(2);
        vpgContent.setLocked(true);
        // getItemFragment never reads these strings, only the position.
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        data.add("");
        vpgContent.setAdapter(new LivePagerAdapter(data, this, getSupportFragmentManager()));
    }

    /**
     * Builds one fragment per pager position, each with its own argument bundle under string keys
     * that the fragments read.
     */
    private class LivePagerAdapter extends SDFragmentPagerAdapter<String>
    {
        public LivePagerAdapter(List<String> dataList, Activity activity, FragmentManager fm)
        {
            super(dataList, activity, fm);
        }

        @Override
        public Fragment getItemFragment(int position, String model)
        {
            // Used only for a position outside 0 to 2, since each listed case replaces it.
            BaseV4Fragment fragment = new BaseV4Fragment();
            Bundle bundle = new Bundle();
            switch (position)
            {
                case 0:
                    // Page 0 also receives the project and user names, so those fields must be set
                    // before the adapter is attached.
                    bundle.putString("userprojectid", userProjectId);
                    bundle.putString("projectName",projectName);
                    bundle.putString("userName",userName);
                    fragment = new PerTraCourseDetailsForRecordFragment();
            break;
                case 2:
                    bundle.putString("userprojectid", userProjectId);
                    fragment = new PerTraCourseDetailsForTrainFragment();
                    break;
                case 1:
                    bundle.putString("userprojectid", userProjectId);
                    bundle.putString("username",userName);
                    fragment = new PerTraCourseDetailsForMomentsFragment();
                    break;
                default:
                    break;
            }




            // The arguments go to whichever fragment the switch chose, before it is returned and
            // recorded.
            fragment.setArguments(bundle);
            arrFragment.put(position, fragment);
            return fragment;
        }




    }

    /**
     * Requests the course details for userProjectId. On success it records the names, fills the
     * header, toggles the plan hint and only then builds the pager.
     */
    private void getData()
    {
        IdRequest idRequest = new IdRequest();
        idRequest.setUserProjectId(userProjectId);
        new ClperactionsController(75, idRequest,
                new StringCallBack(getActivity(),true)
        {
            @Override
            public void onResponse_(String json, int resultId)
            {
                Gson gson = new Gson();
                // Parses the whole body with Gson before checking the success flag.
                GetClPerUserDeTailsRespon getClPerUserDeTailsRespon = gson.fromJson(json,GetClPerUserDeTailsRespon.class);

                if(getClPerUserDeTailsRespon.isSuccess())
                {
                    projectName = getClPerUserDeTailsRespon.getData().getProjectName();
                    userName = getClPerUserDeTailsRespon.getData().getName();

                    tvProjectName.setText(getClPerUserDeTailsRespon.getData().getProjectName());

                    // The progress count is turned into text for the format resource; for example,
                    // a value of 3 is passed as "3".
                    tvIsProgress.setText(String.format(MyApplication.getInstance().getString(R.string.have_been_num_classes),
                            String.valueOf(getClPerUserDeTailsRespon.getData().getIsProgress())));

                    tvName.setText(getClPerUserDeTailsRespon.getData().getName());


                    // A plan value of 0 shows the hint, and any other value hides it.
                    if(getClPerUserDeTailsRespon.getData().getPlan() == 0)
                    {
                        tvPlanTips.setVisibility(View.VISIBLE);
                    }else
                    {
                        tvPlanTips.setVisibility(View.GONE);
                    }
                    // Runs after the names are assigned, so the fragments receive them in their
                    // arguments.
                    initSDViewPager();
                }else
                {
                    // On failure the server message is shown and the pager is never created.
                    showToast(getClPerUserDeTailsRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int resultId)
            {

            }
        });

    }

    /**
     *初始化title
     */
    private void initTitle()
    {
        getTitleView().setTitleText(getResources().getString(R.string.course_details));
    }
}
