/*
 * Edits one personal-training course record: a list of movement rows, plus an optional video with
 * a cover image and a note whose length is shown as a counter out of 50. The record arrives as a
 * serialized model in the launching Intent. onCreate reads it, binds the views, and appends an
 * empty trailing row so the list ends with a blank row ready for input. Picking a video goes
 * through a selector and a trimming screen, then comes back as an event to onEvent. onEvent
 * uploads the video and then its cover, and isUploading stays true across both steps. Saving posts
 * the record and its rows to the server and closes on success; leaving while an upload runs asks
 * for confirmation first.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.event.ESelectSmallVideo;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.interfaces.UploadVedioListener;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordFatherModel;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordModel;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PerTraCourseRecordEditAdapter;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.ui.smallvideo.SmallVideoPlayerActivity;
import com.ralrozo.coach.ui.smallvideo.trim.VideoTrimmerActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.utils.PictureUpload;
import com.ralrozo.coach.utils.SmallVideoUtil;
import com.ralrozo.coach.weight.CircleProgressView;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Module  ：私教，课程记录-编辑页面
 */

public class PerTraCourseRecordEditActivity extends BaseTitleActivity {
    /**
     * Intent extra keys: newInstance writes them and getIntentData reads them back.
     */
    public static final String EXTRA_MODEL = "extra_model";
    public static final String EXTRA_USER_ID = "extra_user_id";
    @BindView(R.id.rv_item)
    SRecyclerView rvItem;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.iv_video)
    SCircleImageView ivVideo;
    @BindView(R.id.et_video)
    EditText etVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.fl_video_have)
    FrameLayout flVideoHave;
    @BindView(R.id.ll_video_no)
    LinearLayout llVideoNo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.v_cpv)
    CircleProgressView vCpv;
    @BindView(R.id.fl_video_uploading)
    FrameLayout flVideoUploading;
    @BindView(R.id.iv_video_uploading)
    SCircleImageView ivVideoUploading;
    /**
     * Record being edited, read from the Intent. Its row list is changed in place here, and each
     * add or remove is followed by notifyDataSetChanged on the adapter.
     */
    private ClPerUserMovementsRecordFatherModel model;
    private PerTraCourseRecordEditAdapter adapter;
    /**
     * Holds a local file path right after a video is picked, then the value returned by the
     * upload; an empty string means no video, which setVideoData shows as the placeholder panel.
     */
    private String url = "";//视频路径
    private String pic = "";//视频封面
    private String classVideo = "";//备注
    private ProgressDialog mProgressDialog;//上传进度
    private String userId = "";//学员的id
    /**
     * Set at the start of uploadVideo and cleared only when the cover upload completes. While
     * true, setVideoData shows the progress panel, saveData refuses to save and leaving asks for
     * confirmation.
     */
    private boolean isUploading;//是否正在上传
    private ConfirmDialog confirmDialog;//正在上传提示
    private ConfirmDialog noVedioConfirmDialog;//未上传提示

    public static void newInstance(Context context, ClPerUserMovementsRecordFatherModel model, String userId) {
        Intent intent = new Intent(context, PerTraCourseRecordEditActivity.class);
        Bundle bundle = new Bundle();
        // Extras are attached only for a non-null model, and userId travels only together with it.
        if (model != null) {
            bundle.putSerializable(EXTRA_MODEL, model);
            bundle.putString(EXTRA_USER_ID, userId);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_tra_course_record_edit);
        // Views must be bound before initView sets listeners on them. initData runs last because
        // it needs both the model from getIntentData and the adapter built in initView.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void initData() {
        // Appends a blank trailing row for the next entry. getUpdateList leaves that row out on
        // save unless both its num and weight were filled in.
        model.getClPerUserMovementsRecordList().add(new ClPerUserMovementsRecordModel());
        adapter.setData(model.getClPerUserMovementsRecordList());
        etVideo.setText(model.getClassVideo());
        classVideo = model.getClassVideo();
        url = model.getUrl();
        pic = model.getPic();
        // Shows the cover of an already saved video, or the choose-a-video placeholder when the
        // record has no url.
        setVideoData(url, pic);
    }

    private void getIntentData() {
        model = (ClPerUserMovementsRecordFatherModel) getActivity().getIntent().getSerializableExtra(EXTRA_MODEL);
        userId = getActivity().getIntent().getStringExtra(EXTRA_USER_ID);
    }

    private void initView() {
        initTitle();
        tvAdd.setOnClickListener(this);
        llVideoNo.setOnClickListener(this);
        flVideoHave.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        tvSave.setBackground(BackgroundLibUtil.getThemeMax());
        llVideoNo.setBackground(BackgroundLibUtil.getF5f5f58());
        // Keeps the counter in step with the note; for example, typing 12 characters shows 12/50.
        etVideo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    tvVideo.setText(s.toString().length() + "/50");
                } catch (Exception e) {
                    tvVideo.setText("0/50");
                    e.printStackTrace();
                }
            }
        });
        setAdapter();

    }

    private void setAdapter() {
        adapter = new PerTraCourseRecordEditAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ClPerUserMovementsRecordModel>() {
            @Override
            public void onClick(int position, View v, ClPerUserMovementsRecordModel clPerUserMovementsRecordModel) {
                // A row with a server id is deleted remotely first and removed from the list only
                // after the server confirms. A row without an id has never been saved, so it is
                // simply dropped.
                if (!TextUtils.isEmpty(clPerUserMovementsRecordModel.getId())) {//服务器删除
                    deleteRecordChildren(position, clPerUserMovementsRecordModel.getId());
                } else {//本地删除
                    delItem(position);
                }
            }
        });
        // When a row's input gains focus, isLastItemAdd may grow the list with a new blank row.
        adapter.setOnEdit2FocusListener(new PerTraCourseRecordEditAdapter.OnEdit2FocusListener() {
            @Override
            public void onFocus(ClPerUserMovementsRecordModel clPerUserMovementsRecordModel) {
                isLastItemAdd(clPerUserMovementsRecordModel);
            }
        });
        rvItem.setAdapter(adapter);
    }

    /**
     * Acts only when the focused row equals the last row and that row's weight is filled. It then
     * appends a blank row and flags focus only on the previous last row, which is now second to
     * last. Example: with 3 rows, focusing row 3 with a weight gives 4 rows, with focus set only
     * on index 2. Assumes at least one row, since get(size - 1) throws on an empty list.
     */
    private void isLastItemAdd(ClPerUserMovementsRecordModel clPerUserMovementsRecordModel) {
        int i = model.getClPerUserMovementsRecordList().size();
        ClPerUserMovementsRecordModel m = model.getClPerUserMovementsRecordList().get(i - 1);
        if (clPerUserMovementsRecordModel.equals(m)) {//最后一个
            if (TextUtils.isEmpty(m.getWeight())) {

            } else {
                model.getClPerUserMovementsRecordList().add(new ClPerUserMovementsRecordModel());
                for (int j = 0; j < model.getClPerUserMovementsRecordList().size(); j++) {
                    if (j == model.getClPerUserMovementsRecordList().size() - 2) {
                        model.getClPerUserMovementsRecordList().get(j).setFocus(true);
                    } else {
                        model.getClPerUserMovementsRecordList().get(j).setFocus(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 服务器删除{movement_id以及子集}
     *
     * @param position
     * @param id
     */
    private void deleteRecordChildren(final int position, String id) {
        // Sends the row id with request code 715. The row at position is captured now and its
        // current index is looked up once the server confirms. A transport error does nothing, so
        // the row stays.
        final ClPerUserMovementsRecordModel row = model.getClPerUserMovementsRecordList().get(position);
        IdRequest req = new IdRequest();
        req.setId(id);
        new ClperactionsController(715, req, new StringCallBack(getActivity()) {
            @Override
            public void myError(Call call, Exception e, int id0) {

            }

            @Override
            public void onResponse_(String response, int id0) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    int index = model.getClPerUserMovementsRecordList().indexOf(row);
                    if (index >= 0) {
                        delItem(index);
                    }
                } else {
                    showToast(respon.getMsg());
                }
            }
        });
    }

    /**
     * 本地删除item
     *
     * @param position
     */
    private void delItem(int position) {
        // Removes by index, so position must still match the row's place in the list when this
        // runs.
        model.getClPerUserMovementsRecordList().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否能够添加item
     */
    private void isAddItem() {
        // Adds a blank row only when the last row has both num and weight. This is the same test
        // getUpdateList applies to the last row.
        int i = model.getClPerUserMovementsRecordList().size();
        ClPerUserMovementsRecordModel m = model.getClPerUserMovementsRecordList().get(i - 1);
        if (TextUtils.isEmpty(m.getNum())) {
            return;
        }
        if (TextUtils.isEmpty(m.getWeight())) {
            return;
        }
        model.getClPerUserMovementsRecordList().add(new ClPerUserMovementsRecordModel());
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置视频
     */
    private void setVideoData(final String url, final String pic) {
        //数据处理
        SDHandlerManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main handler because it touches views. It is also called from upload
                // callbacks. Exactly one of the three panels is made visible. While uploading, pic
                // is still a local file path, so the cover is decoded straight from disk.
                if (isUploading) {//正在上传
                    flVideoUploading.setVisibility(View.VISIBLE);
                    flVideoHave.setVisibility(View.GONE);
                    llVideoNo.setVisibility(View.GONE);
                    //加载本地图片
                    Bitmap bitmap = BitmapFactory.decodeFile(pic);
                    ivVideoUploading.setImageBitmap(bitmap);
                } else {
                    flVideoUploading.setVisibility(View.GONE);
                    // A non-empty url shows the saved video's cover, built through
                    // ExampleUtil.getAliPicAll with a placeholder image; otherwise the empty
                    // choose-a-video panel is shown.
                    if (!TextUtils.isEmpty(url)) {
                        flVideoHave.setVisibility(View.VISIBLE);
                        llVideoNo.setVisibility(View.GONE);
                        //加载图片
                        GlideUtils.loadIntoUseFitWidthCenterCrop(getActivity(), ExampleUtil.getAliPicAll(pic), R.mipmap.head_portrait, ivVideo);
                    } else {
                        llVideoNo.setVisibility(View.VISIBLE);
                        flVideoHave.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Appends a blank row without the num/weight check that isAddItem applies.
            case R.id.tv_add://添加一个课程记录
                model.getClPerUserMovementsRecordList().add(new ClPerUserMovementsRecordModel());
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_video_no://拍摄/选择视频
                // The picked file is not stored here. Its path goes to VideoTrimmerActivity, and
                // the trimmed result returns later as an ESelectSmallVideo event handled by
                // onEvent.
                SmallVideoUtil.openVideoSelecter(getActivity(), new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        VideoTrimmerActivity.newInstance(getActivity(), imageRadioResultEvent.getResult().getOriginalPath());
                    }
                });
                break;
            case R.id.fl_video_have://预览视频
                SmallVideoPlayerActivity.newInstance(getActivity(), url);
                break;
            case R.id.tv_save://保存的操作
                // A note with no video asks for confirmation before saving; the dialog is built
                // once and reused on later taps. With a video, or with an empty note, saving
                // starts at once.
                if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(etVideo.getText().toString())) {
                    if (noVedioConfirmDialog == null) {
                        noVedioConfirmDialog = new ConfirmDialog(getActivity());
                        noVedioConfirmDialog.setData(getString(R.string.you_have_not_uploaded_action_video_yet_will_you_upload_it_next_time));
                        noVedioConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                noVedioConfirmDialog.dismiss();
                                saveData();
                            }
                        });
                    }
                    noVedioConfirmDialog.show();
                } else {
                    saveData();
                }
                break;
            case R.id.iv_del://删除视频
                // Clears only the local fields and shows the placeholder panel. The server keeps
                // its copy until the record is saved with the empty url and pic.
                url = "";
                pic = "";
                setVideoData(url, pic);
                break;
        }
    }

    private void saveData() {
        // Saving during an upload is refused, because url and pic would still hold local paths.
        if (isUploading) {//视频正在上传
            SToast.show(MyApplication.getInstance().getString(R.string.video_has_not_been_uploaded_yet));
        } else {//更新课程记录
            updateRecord(url, pic);
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // The flag is set before setVideoData so the progress panel appears with the local cover.
        // The callbacks then chain: when the video upload completes, url is replaced and the cover
        // upload starts.
        isUploading = true;
        setVideoData(url, pic);
        try {
            String[] uploadPath = new String[]{url};
            PictureUpload.getInstance().uploadVideo(Arrays.asList(uploadPath), new UploadVedioListener() {

                @Override
                public void onUploadComplete(Map<String, Object> map, List<String> netPath) {
                    // If the map has several entries, the last one iterated wins. An empty map
                    // leaves url as the local path.
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        url = (String) entry.getValue();
                    }
                    uploadImage();

                }

                @Override
                public void onProgress(final long currentSize, final long totalSize) {
                    // Progress is posted to the main handler because it updates a view. Both sizes
                    // are cast to int for the progress view.
                    SDHandlerManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            vCpv.setProgress((int) currentSize, (int) totalSize);
                        }
                    });
                }
            }, userId, model.getId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Runs after the video upload, sending the cover from its local path with the same userId
        // and record id.
        isUploading = true;
        try {
            String[] uploadPath = new String[]{pic};
            PictureUpload.getInstance().uploadVideoImage(Arrays.asList(uploadPath), new UploadListener() {
                @Override
                public void onUploadComplete(Map<String, Object> map, List<String> netPath) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        pic = (String) entry.getValue();
                    }
                    // Only here does isUploading go back to false, after both uploads have
                    // completed. The panel then switches to the uploaded cover.
                    isUploading = false;
                    setVideoData(url, pic);

                }
            }, userId, model.getId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建进度条
     *
     * @param message
     * @return
     */
    private ProgressDialog buildDialog(String message) {
        // Creates and shows the dialog only on the first call; later calls just replace its
        // message.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }

    /**
     * Receives the trimmed video path and its cover path. Both overwrite the current url and pic,
     * and uploading starts at once.
     */
    @Subscribe
    public void onEvent(ESelectSmallVideo selectSmallVideo) {//拍摄视频的回调
        url = selectSmallVideo.getPath();
        pic = selectSmallVideo.getPic();
        uploadVideo();
    }

    /**
     * 更新课程记录
     *
     * @param url
     * @param pic
     */
    private void updateRecord(final String url, final String pic) {
        // Builds the request from the model's actions id, title and id, the given url and pic, the
        // note text and the filtered rows, and sends it with request code 714. Success closes the
        // screen; otherwise the server message is shown.
        SDHandlerManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                //前端请求
                IdRequest idRequest = new IdRequest();
                idRequest.setActionsId(model.getActionsId());
                idRequest.setTitle(model.getTitle());
                idRequest.setId(model.getId());
                idRequest.setPic(pic);
                idRequest.setUrl(url);
                idRequest.setClassVideo(etVideo.getText().toString());
                idRequest.setClPerUserMovementsRecordList(getUpdateList());
                //后端请求
                new ClperactionsController(714, idRequest, new StringCallBack(getActivity(), true) {
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse_(String response, int id) {
                        BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                        if (respon.isSuccess()) {
                            finish();
                        } else {
                            showToast(respon.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies every row except the last, and copies the last only when both num and weight are
     * filled, so the blank trailing row is not sent. Example: rows [A, B, blank] give [A, B]; [A,
     * B, C] with C complete gives all three. Middle rows are copied without any check.
     */
    private List<ClPerUserMovementsRecordModel> getUpdateList() {
        List<ClPerUserMovementsRecordModel> list = new ArrayList<>();
        for (int i = 0; i < model.getClPerUserMovementsRecordList().size(); i++) {
            if (i < model.getClPerUserMovementsRecordList().size() - 1) {//所有
                list.add(model.getClPerUserMovementsRecordList().get(i));
            } else {//最后一条如果有数据
                if (!TextUtils.isEmpty(model.getClPerUserMovementsRecordList().get(i).getNum()) && !TextUtils.isEmpty(model.getClPerUserMovementsRecordList().get(i).getWeight())) {
                    list.add(model.getClPerUserMovementsRecordList().get(i));
                }
            }
        }
        return list;
    }


    private void initTitle() {
        getTitleView().setTitleText(model.getTitle());
        // The title bar's back icon goes through the same confirmation as the system back key.
        getTitleView().getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
    }


    /**
     * While uploading, confirming cancels the upload tasks and then finishes. Otherwise the screen
     * finishes at once. The dialog is built once and reused.
     */
    private void showTipDialog() {
        if (isUploading) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setData(MyApplication.getInstance().getString(R.string.uploading_video_exit_or_not));
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureUpload.getInstance().cancleTasks();
                        finish();
                    }
                });
            }
            confirmDialog.show();
        } else {
            finish();
        }
    }

    /**
     * super is not called, so closing always goes through showTipDialog.
     */
    @Override
    public void onBackPressed() {
        showTipDialog();
    }
}
