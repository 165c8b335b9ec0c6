/*
 * Shows one camp's header (camp name, venue with time span, and entered-versus-total count) above
 * a list of that camp's children fetched from the server. onCreate binds views, reads the
 * ChildrenCampInModel from the intent, builds the adapter and then requests the list. The list is
 * requested again whenever an EHeadPicMessage arrives. The model field is shared state: every
 * fetch does nothing while it is null.
 */
package com.ralrozo.coach.ui.children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ChildrenController;
import com.ralrozo.coach.event.EHeadPicMessage;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ChildrenCampInModel;
import com.ralrozo.coach.respon.GetChildrenCodeListRespon;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.ui.adapter.ChildrenAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Des: 营区儿童列表
 */

public class ChildrenCampChildListActivity extends BaseActivity {
    /**
     * Intent key that newInstance writes the model under and getIntentData reads it back from.
     */
    private static String EXTRA_MODEL = "extra_model";
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private ChildrenAdapter adapter;
    private ChildrenCampInModel model;

    /**
     * Starts this screen with the camp model as an extra; getIntentData reads it back with
     * getSerializableExtra.
     */
    public static void newInstance(Context context, ChildrenCampInModel model) {
        Intent intent = new Intent(context, ChildrenCampChildListActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_camp_child_list);
        ButterKnife.bind(this);
        // Order matters: getIntentData must set model before initData sends the request, and
        // initView must create the adapter before a response can call adapter.setData.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        model = (ChildrenCampInModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        // Without the extra, the headers stay as laid out and getChildrenCodeList sends nothing.
        if (model == null) return;
        tvTitle.setText(model.getCampName());
        // For example, venue "A", start "09:00" and end "11:00" give "A  09:00-11:00".
        tvContent.setText(model.getVenueName() + "  " + model.getStartTime() + "-" + model.getEndTime());
        // Shows the entered count over the total, for example "<label>  3/20" when inNum is 3 and
        // allNum is 20.
        tvNum.setText(getString(R.string.has_entered_the_museum) + "  " + model.getInNum() + "/" + model.getAllNum());

    }

    private void initData() {
        getChildrenCodeList();
    }

    /**
     * EventBus calls this for each posted EHeadPicMessage while this activity is a subscriber; the
     * message content is ignored and the whole list is reloaded.
     */
    @Subscribe
    public void onEvent(EHeadPicMessage message) {
        getChildrenCodeList();
    }

    /**
     * Builds an IdRequest from the model's schedule id and a fixed venue id of "1", then sends it
     * through ChildrenController with code 1803.
     */
    private void getChildrenCodeList() {
        if (model == null) return;
        IdRequest idRequest = new IdRequest();
        idRequest.setVenueId("1");
        idRequest.setScheduleId(model.getScheduleId());
        new ChildrenController(1803, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String his, int order) {
                // Gson parses the raw body; on success its data replaces the adapter contents,
                // otherwise the server message is toasted.
                GetChildrenCodeListRespon respon = new Gson().fromJson(his, GetChildrenCodeListRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            // A failed request shows nothing, and the list keeps its last contents.
            @Override
            public void myError(Call call, Exception e, int order) {

            }
        });
    }

    private void initView() {
        ivClose.setOnClickListener(this);
        setAdapter();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * The adapter is created once per onCreate, and the px30dp dimension is passed for both
     * spacing arguments.
     */
    private void setAdapter() {
        adapter = new ChildrenAdapter(getActivity());
        rvContent.setAdapter(adapter);
        rvContent.addLinearSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px30dp),
                getResources().getDimensionPixelOffset(R.dimen.px30dp));
    }
}
