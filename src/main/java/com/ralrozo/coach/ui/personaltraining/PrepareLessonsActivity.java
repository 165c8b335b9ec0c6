/*
 * Lets a coach prepare one lesson for a member. The screen shows the member's name, the section
 * number, a type picker, four text fields and a list of movements, and can save the lesson as a
 * draft or send it. Launch values arrive through the four extras written by newInstance. initData
 * then fills the type labels, fetches the allowed section numbers and, when a lesson id is
 * present, loads the existing lesson into the screen. Loading, the adapter, tap-to-delete, the
 * merge in onActivityResult and the payload in saveSendData all share one movement list, and
 * statue tracks lesson status, where 3 means sent.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.event.UpdateMovents;
import com.ralrozo.coach.interfaces.OnMultiClickListener;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ClPerUserMovementsChildrenModel;
import com.ralrozo.coach.respon.DataStringRespon;
import com.ralrozo.coach.respon.GetMoventsModel;
import com.ralrozo.coach.respon.GetMoventsRespon;
import com.ralrozo.coach.respon.GetProgressRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PreparingActionAdapter;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.PickerViewUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 备课
 */
public class PrepareLessonsActivity extends BaseTitleActivity {
    @BindView(R.id.memberNamePITv)
    TextView memberNamePITv;
    @BindView(R.id.sectionNumberPILL)
    LinearLayout sectionNumberPILL;
    @BindView(R.id.sectionNumberPITv)
    TextView sectionNumberPITv;
    @BindView(R.id.typePITv)
    TextView typePITv;
    @BindView(R.id.typePILL)
    LinearLayout typePILL;
    @BindView(R.id.aerobicExercisePITv)
    EditText aerobicExercisePITv;
    @BindView(R.id.stretchPITv)
    EditText stretchPITv;
    @BindView(R.id.coldBodyPITv)
    EditText coldBodyPITv;
    @BindView(R.id.warmUpPITv)
    EditText warmUpPITv;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.sendPAIv)
    TextView sendPAIv;
    @BindView(R.id.addActionPAIv)
    TextView addActionPAIv;
    @BindView(R.id.sectionNumberPIV)
    View sectionNumberPIV;
    /**
     * One dialog serves both the back-arrow and send prompts; each opener replaces its confirm
     * listener before showing it, so confirm runs the action that opened it last.
     */
    private ConfirmDialog confirmDialog;
    private OptionsPickerView optionsPickerView, optionsNumPickerView;
    private PreparingActionAdapter adapter;
    private static final String EXTRA_USER_NAME = "extra_user_name";
    private static final String EXTRA_PREPARINGID = "extra_preparing_id";
    private static final String EXTRA_USERPROJECTID = "extra_userproject_id";
    private static final String EXTRA_PROGRESS = "extra_progress";
    /**
     * Launch values from the intent; any may be null when the caller passed none, and an empty
     * preparingId means a lesson being created.
     */
    private String userName, preparingId, userprojectId, progress;
    /**
     * type is an index into optionsTypeItems, -1 when none is chosen; statue starts at 1 for a new
     * lesson, is overwritten by the loaded lesson and becomes 3 after a send.
     */
    private int type = -1, statue = 1;
    private ArrayList<String> optionsTypeItems = new ArrayList<>();
    private ArrayList<Integer> optionsNumItems = new ArrayList<>();
    /**
     * Movements of this lesson, null until loaded or until actions are first added; the adapter
     * holds this same list, so in-place changes show after notifyDataSetChanged.
     */
    private List<ClPerUserMovementsChildrenModel> clPerUserMovementsChildren;

    /**
     * Packs the four strings under the keys read back by getIntentData and starts the screen from
     * the given context.
     */
    public static void newInstance(Context context, String userName, String preparingId, String userprojectId, String progress) {
        Intent intent = new Intent(context, PrepareLessonsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_NAME, userName);
        bundle.putString(EXTRA_PREPARINGID, preparingId);
        bundle.putString(EXTRA_USERPROJECTID, userprojectId);
        bundle.putString(EXTRA_PROGRESS, progress);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_lessons);
        ButterKnife.bind(this);
        // Order matters here: initView shows the member name and section read from the extras, and
        // it creates the adapter that the loading callback in initData writes into.
        getIntentData();
        initView();
        initData();
    }

    private void initView() {
        getTitleView().getTitleTextView().setText(MyApplication.getInstance().getContext().getResources().getString(R.string.prepare_lessons));
        getTitleView().getTitleTextView().getPaint().setFakeBoldText(true);
        // The back arrow closes the screen only after confirmation, and closing this way never
        // saves.
        getTitleView().getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(SActivityManager.getInstance().getLastActivity());
                }
                confirmDialog.setData(MyApplication.getInstance().getContext().getResources().getString(R.string.sure_left));
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        finish();
                    }
                });
                confirmDialog.show();
            }
        });
        getTitleView().getRightTextView().setText(MyApplication.getInstance().getContext().getResources().getString(R.string.save));
        getTitleView().getRightTextView().setTextColor(MyApplication.getInstance().getContext().getResources().getColor(R.color.color_ffb000));
        // Save keeps the current status and skips the send-only checks.
        getTitleView().getRightTextView().setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                saveSendData(false);
            }
        });
        memberNamePITv.setText(userName);
        sectionNumberPITv.setText(progress);
        addActionPAIv.setBackground(BackgroundLibUtil.getTheme(R.dimen.px40dp));
        // The type row and add button are handled by this activity's onClick switch.
        typePILL.setOnClickListener(this);
        addActionPAIv.setOnClickListener(this);
        setDaysAdapter();
        sendPAIv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A lesson already sent (status 3) ignores further send taps.
                if (statue == 3) {
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(SActivityManager.getInstance().getLastActivity());
                }
                confirmDialog.setData(MyApplication.getInstance().getContext().getResources().getString(R.string.sure_send));
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sending runs every check and stores status 3; the dialog is dismissed
                        // even if a check fails and nothing is sent.
                        saveSendData(true);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    private void getIntentData() {
        // Each read yields null when that extra was not supplied.
        userName = getActivity().getIntent().getStringExtra(EXTRA_USER_NAME);
        preparingId = getActivity().getIntent().getStringExtra(EXTRA_PREPARINGID);
        userprojectId = getActivity().getIntent().getStringExtra(EXTRA_USERPROJECTID);
        progress = getActivity().getIntent().getStringExtra(EXTRA_PROGRESS);
    }

    private void initData() {
        // Type labels are filled synchronously first, so the lesson callback below can turn the
        // stored type index into a label.
        getAerobicJsonData();
        IdRequest idRequest = new IdRequest();
        idRequest.setUserProjectId(userprojectId);
        // Fetches the section numbers the picker offers for this project; if the request fails,
        // the list stays empty and the picker has nothing to pick.
        new ClperactionsController(77, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int code) {
                GetProgressRespon respon = new Gson().fromJson(response, GetProgressRespon.class);
                if (respon.isSuccess()) {
                    getNumJsonData(respon.getData());
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
        // For an existing lesson, the lesson is loaded. For a new one, the section is picked by
        // the coach, so the row's indicator is shown, the row is made clickable and the send
        // button is drawn as status 1.
        if (!TextUtils.isEmpty(preparingId)) {
            getMovents();
        } else {
            sectionNumberPIV.setVisibility(View.VISIBLE);
            sectionNumberPILL.setOnClickListener(this);
            sendSattue(1);
        }
    }

    //某节下的动作
    private void getMovents() {
        // Fetches the lesson by preparingId and copies its section, type, status, texts and
        // movements into the screen.
        IdRequest idRequest = new IdRequest();
        idRequest.setId(preparingId);
        new ClperactionsController(72, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int code) {
                GetMoventsRespon respon = new Gson().fromJson(response, GetMoventsRespon.class);
                if (respon.isSuccess()) {
                    // The response list itself becomes the shared movement list, so later taps and
                    // merges edit what saveSendData sends.
                    clPerUserMovementsChildren = respon.getData().getClPerUserMovementsChildren();
                    adapter.setData(clPerUserMovementsChildren);
                    // A lesson with no stored section lets the coach pick one; a stored section is
                    // shown and the row stops responding to taps.
                    if (TextUtils.isEmpty(respon.getData().getProgress())) {
                        sectionNumberPIV.setVisibility(View.VISIBLE);
                        sectionNumberPILL.setOnClickListener(PrepareLessonsActivity.this);
                    } else {
                        sectionNumberPILL.setOnClickListener(null);
                        sectionNumberPIV.setVisibility(View.GONE);
                        sectionNumberPITv.setText(respon.getData().getProgress());

                    }
                    try {
                        // The type arrives as a string index: "2" gives the third label, a
                        // non-numeric or null value falls back to -1, and an index outside the
                        // five labels leaves the label blank.
                        type = Integer.valueOf(respon.getData().getType());
                    } catch (Exception e) {
                        type = -1;
                    }
                    if (type > -1 && type < optionsTypeItems.size()) {
                        typePITv.setText(optionsTypeItems.get(type));
                    }
                    // Stores the loaded status and restyles the send button to match it.
                    sendSattue(statue = respon.getData().getStatus());
                    aerobicExercisePITv.setText(respon.getData().getAerobic());
                    stretchPITv.setText(respon.getData().getStretching());
                    coldBodyPITv.setText(respon.getData().getColdBody());
                    warmUpPITv.setText(respon.getData().getWarmUp());

                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sectionNumberPILL:
                // The picker is built on the first tap and reused after that; the work is posted
                // to the main handler, so it runs after the current click returns.
                SDHandlerManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (optionsNumPickerView == null) {
                            optionsNumPickerView = PickerViewUtil.createOptionsPickerView(getActivity(), MyApplication.getInstance().getContext().getResources().getString(R.string.section_number),
                                    new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // Guards against an empty list when the section
                                            // request failed or returned nothing.
                                            if (optionsNumItems.size() > 0) {
                                                sectionNumberPITv.setText(String.valueOf(optionsNumItems.get(options1)));
                                            }

                                        }
                                    });
                            optionsNumPickerView.setPicker(optionsNumItems);
                        }
                        optionsNumPickerView.show();
                    }
                });
                break;
            case R.id.typePILL:
                SDHandlerManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (optionsPickerView == null) {
                            optionsPickerView = PickerViewUtil.createOptionsPickerView(getActivity(), MyApplication.getInstance().getContext().getResources().getString(R.string.type),
                                    new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // The picked position is kept as the type index, so it
                                            // follows the label order set in getAerobicJsonData.
                                            type = options1;
                                            typePITv.setText(optionsTypeItems.get(options1));
                                        }
                                    });
                            optionsPickerView.setPicker(optionsTypeItems);
                        }
                        optionsPickerView.show();
                    }
                });
                break;
            case R.id.addActionPAIv:
                Intent intent = new Intent(this, ActionLibraryActivity.class);
                // Request code 2 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Styles the send button: status 1 gets the theme background and any other status a grey one;
     * only status 3 switches the text to the sent label.
     */
    private void sendSattue(int statue) {
        sendPAIv.setBackground(statue == 1 ? BackgroundLibUtil.getTheme(R.dimen.px40dp) : BackgroundLibUtil.getEeeeee(R.dimen.px40dp));
        sendPAIv.setTextColor(MyApplication.getInstance().getContext().getResources().getColor(statue == 1 ? R.color.black_micro_33 : R.color.black_micro));
        sendPAIv.setText(MyApplication.getInstance().getContext().getResources().getString(statue == 3 ? R.string.sended : R.string.send));
    }

    private void saveSendData(boolean isSend) {
        // A section number is required for both save and send.
        if (TextUtils.isEmpty(sectionNumberPITv.getText().toString())) {
            showToast(MyApplication.getInstance().getContext().getResources().getString(R.string.please_choose) + MyApplication.getInstance().getContext().getResources().getString(R.string.section_number));
            return;
        }
        if (isSend) {
            String message = "";
            // Fields are checked in this order and only the first empty one is named: with the
            // type set and the aerobic field empty, the toast asks for the aerobic field.
            if (TextUtils.isEmpty(typePITv.getText().toString())) {
                message = MyApplication.getInstance().getContext().getResources().getString(R.string.type);
            } else if (TextUtils.isEmpty(aerobicExercisePITv.getText().toString())) {
                message = MyApplication.getInstance().getContext().getResources().getString(R.string.aerobic_exercise);
            } else if (TextUtils.isEmpty(stretchPITv.getText().toString())) {
                message = MyApplication.getInstance().getContext().getResources().getString(R.string.strength);
            } else if (TextUtils.isEmpty(coldBodyPITv.getText().toString())) {
                message = MyApplication.getInstance().getContext().getResources().getString(R.string.cold_body);
            } else if (TextUtils.isEmpty(warmUpPITv.getText().toString())) {
                message = MyApplication.getInstance().getContext().getResources().getString(R.string.warm_up);
            }
            if (!TextUtils.isEmpty(message)) {
                showToast(MyApplication.getInstance().getContext().getResources().getString(R.string.please_enter) + message);
                return;
            }
            // A send also needs at least one movement in the list.
            if (clPerUserMovementsChildren == null || clPerUserMovementsChildren.size() < 1) {
                showToast(MyApplication.getInstance().getContext().getResources().getString(R.string.please_add_action));
                return;
            }
        }
        GetMoventsModel defaultsModel = new GetMoventsModel();
        // preparingId is passed as it is, which is empty or null for a lesson being created.
        defaultsModel.setId(preparingId);
        defaultsModel.setUserProjectId(userprojectId);
        defaultsModel.setAerobic(aerobicExercisePITv.getText().toString());
        defaultsModel.setProgress(sectionNumberPITv.getText().toString());
        defaultsModel.setStretching(stretchPITv.getText().toString());
        defaultsModel.setColdBody(coldBodyPITv.getText().toString());
        defaultsModel.setWarmUp(warmUpPITv.getText().toString());
        // The type is included only when a label is shown, so an unset or unmatched type is left
        // out rather than sent as -1.
        if (!TextUtils.isEmpty(typePITv.getText().toString())) {
            defaultsModel.setType(String.valueOf(type));
        }
        // Sending stores status 3; saving keeps the loaded status, or the initial 1.
        defaultsModel.setStatus(isSend?3:statue);
        // The whole list goes out, including items with delFlag 1, so deletions travel as flags
        // rather than as removals.
        defaultsModel.setClPerUserMovementsChildren(clPerUserMovementsChildren);
        new ClperactionsController(73, defaultsModel, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int code) {
                DataStringRespon respon = new Gson().fromJson(response, DataStringRespon.class);
                if (respon.isSuccess()) {
                    // Listeners for UpdateMovents are told to refresh before this screen closes;
                    // the send button is restyled only on a successful send.
                    SEventManager.post(new UpdateMovents());
                    if (isSend) {
                        sendSattue(statue = 3);
                    }
                    finish();
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 设置动作列表，点击条目时标记删除
     */
    private void setDaysAdapter() {
        adapter = new PreparingActionAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ClPerUserMovementsChildrenModel>() {
            @Override
            public void onClick(int position, View with, ClPerUserMovementsChildrenModel data) {
                // A tap marks the item with delFlag 1 instead of removing it; the check skips taps
                // when the list is null or shorter than the position.
                if (clPerUserMovementsChildren != null && clPerUserMovementsChildren.size() > position) {
                    clPerUserMovementsChildren.get(position).setDelFlag(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 2 is read as picked actions under the "movemented" extra, whatever
        // request produced it.
        if (resultCode == 2) {
            List<ClPerUserMovementsChildrenModel> moventsModelList = (List<ClPerUserMovementsChildrenModel>) data.getSerializableExtra("movemented");
            List<ClPerUserMovementsChildrenModel> movementsModels = new ArrayList<>();
            // The first additions become the shared list and are handed to the adapter.
            if (clPerUserMovementsChildren == null) {
                clPerUserMovementsChildren = new ArrayList<>();
                clPerUserMovementsChildren.addAll(moventsModelList);
                adapter.setData(clPerUserMovementsChildren);
            } else {
                if (moventsModelList != null) {
                    for (ClPerUserMovementsChildrenModel getMoventsModel : moventsModelList) {
                        boolean add = false;
                        for (int i = 0; i < clPerUserMovementsChildren.size(); i++) {
                            // Actions match by actionsId, ignoring case. A picked action already
                            // in the list is not added again, and a deleted match is restored.
                            // Example: list [A deleted, B] plus picked [a, C] gives [A restored,
                            // B, C].
                            if (!TextUtils.isEmpty(getMoventsModel.getActionsId()) && getMoventsModel.getActionsId().equalsIgnoreCase(clPerUserMovementsChildren.get(i).getActionsId())) {
                                if (clPerUserMovementsChildren.get(i).getDelFlag() == 1) {
                                    clPerUserMovementsChildren.get(i).setDelFlag(0);
                                }
                                add = true;
                            }
                        }
                        if (!add) {
                            movementsModels.add(getMoventsModel);
                        }
                    }
                }
                // New actions are collected and appended after the scan, so the list is never
                // grown while it is being looped over.
                clPerUserMovementsChildren.addAll(movementsModels);
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 获取有氧
     */
    private void getAerobicJsonData() {
        // Clearing first keeps the five fixed labels from repeating; their positions are the type
        // indexes saved with the lesson.
        optionsTypeItems.clear();
        optionsTypeItems.add("无");
        optionsTypeItems.add("有氧基础训练");
        optionsTypeItems.add("有氧效率训练");
        optionsTypeItems.add("无氧耐力训练");
        optionsTypeItems.add("无氧爆发力训练");
    }

    /**
     * 获取次数
     */
    private void getNumJsonData(List<Integer> numList) {
        // Replaces the section numbers with the fetched list, keeping its order.
        optionsNumItems.clear();
        optionsNumItems.addAll(numList);
    }
}
