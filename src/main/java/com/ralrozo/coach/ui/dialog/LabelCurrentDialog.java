/*
 * Shows a user's current labels for a course as a display-only list under a header image and
 * title, and opens a LabelSelectDialog to change them. The caller sets the ids with setData, which
 * stores them and starts the fetch, and sets the header with setTitle. The submit button forwards
 * both sets of values to a select dialog that is created on first use. When an ESaveUserLabel
 * event arrives, the labels are fetched again with the stored ids, so the list reflects a save
 * made elsewhere.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.event.ESaveUserLabel;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.EditUserLabelRespon;
import com.ralrozo.coach.respon.LabelModel;
import com.ralrozo.coach.ui.adapter.LabelAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class LabelCurrentDialog extends BaseAppDialog {

    private LabelAdapter adapter;

    private SRecyclerView rv_content;

    private List<LabelModel> list;

    /**
     * These four ids are stored only to be forwarded to the select dialog; the fetch uses just
     * userId and courseId.
     */
    private String userId;
    private String courseId;
    private String count;
    private String mouldId;

    /**
     * 关闭时触发
     */
    private ImageView iv_close;

    /**
     * 提交时触发
     */
    private TextView tv_submit;

    private LinearLayout ll_content;

    private ImageView iv_head;
    private TextView tv_title;

    /**
     * Created on the first submit click and reused after that, so each later click refreshes its
     * data and header and shows it again.
     */
    private LabelSelectDialog labelEditDialog;

    private String headImg;
    private String title;

    public LabelCurrentDialog(Activity context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_label_current);
        paddings(0);
        initView();
    }


    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        rv_content = (SRecyclerView) findViewById(R.id.rv_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());
        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The header image stays visible until setTitle decides from headImg whether to hide it.
        iv_head.setVisibility(View.VISIBLE);
        setAdapter();
    }


    private void setAdapter() {
        adapter = new LabelAdapter(getOwnerActivity());
        // Item clicks are deliberately left empty here because this list only displays labels.
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(int position, View view, String item) {
            }
        });
        rv_content.setFlexboxLayoutManager(getOwnerActivity());
        rv_content.setItemAnimator(new OvershootInLeftAnimator());
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_submit:
                // These are the values stored by setData; if setData was never called, nulls are
                // passed on.
                showLabelEditDialog(userId, courseId, count, mouldId);
                break;
        }
    }


    private void showLabelEditDialog(String userId, String courseId, String count, String mouldId) {
        if (labelEditDialog == null) {
            labelEditDialog = new LabelSelectDialog(getOwnerActivity());
        }
        // The same ids and header values are passed along so that the select dialog edits the same
        // user and course that this dialog shows.
        labelEditDialog.setData(userId, courseId, count, mouldId);
        labelEditDialog.setTitle(headImg, title);
        labelEditDialog.showBottom();
    }

    /**
     * Call this before the user can press submit, since it supplies the ids that
     * showLabelEditDialog forwards.
     */
    public void setData(String userId, String courseId, String count, String mouldId) {
        this.userId = userId;
        this.courseId = courseId;
        this.count = count;
        this.mouldId = mouldId;
        getData(userId, courseId, count);
    }

    /**
     * Sends request code 123 through UserController. On success, the adapter is filled with the
     * response's marks. On failure, the server message is shown as a toast. Network errors are
     * left unhandled, so the list keeps its old contents.
     */
    private void getData(String userId, String courseId, String count) {
        IdRequest request = new IdRequest();
        request.setUserId(userId);
        request.setCourseId(courseId);
        new UserController(
                123, request, new StringCallBack() {
            @Override
            public void onResponse_(String respon, int id) {
                EditUserLabelRespon editStudyReportRespon = new Gson().fromJson(respon, EditUserLabelRespon.class);

                if (editStudyReportRespon.isSuccess()) {
                    // 请求到数据
                    adapter.setData(editStudyReportRespon.getData().getMarks());
                } else {
                    showToast(editStudyReportRespon.getMsg());
                }

            }

            @Override
            public void myError(Call request1, Exception e, int id) {
            }
        });
    }

    /**
     * LabelEditDialog posts this event after a successful save, so the displayed labels are
     * refreshed from the server.
     */
    @Subscribe
    public void onEvent(ESaveUserLabel event){
        getData(userId, courseId, count);
    }

    /**
     * Stores the values so that a later submit click can pass them to the select dialog.
     */
    public void setTitle(String headImg, String title) {
        this.headImg = headImg;
        this.title = title;
        setTitleViews(headImg, title);
    }

    private void setTitleViews(String headImg, String title) {
        // A null or empty headImg hides the image. Otherwise, the value from
        // ExampleUtil.getAliPicAll is loaded with head_portrait as the placeholder.
        if (!TextUtils.isEmpty(headImg)) {
            iv_head.setVisibility(View.VISIBLE);
            GlideUtils.loadIntoUseFitWidth(
                    getOwnerActivity(),
                    ExampleUtil.getAliPicAll(
                            headImg
                    ),
                    R.mipmap.head_portrait,
                    iv_head
            );
        } else {
            iv_head.setVisibility(View.GONE);
        }
        tv_title.setText(title);
    }
}
