/*
 * Lets the user edit a user's labels for a course by moving them between a selected list with
 * delete buttons and a tag cloud of remaining choices. It can also add custom labels and save the
 * result. setData stores the ids and loads the data: the selected list gets the current marks with
 * a custom-label entry inserted at index 0. The tag cloud gets all marks minus those already
 * selected, compared trimmed and ignoring case. Tapping a tag moves it into the selected list,
 * deleting moves a label back to the cloud, and custom text is appended only to the selected list.
 * Submit sends the selected list without the custom entry and posts ESaveUserLabel on success.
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
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.EditUserLabelRespon;
import com.ralrozo.coach.ui.adapter.LabelAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.TagCloudView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

import okhttp3.Call;

@Deprecated
public class LabelEditDialog extends BaseAppDialog {

    private LabelAdapter adapter;
    private LabelAdapter adapter2;

    private SRecyclerView rv_content;

    private TagCloudView tag_cloud_view;

    /**
     * This list holds the selected labels and is the adapter's data after a successful load. Index
     * 0 holds the custom-label entry that opens the add dialog.
     */
    private List<String> list;
    /**
     * These are the unselected labels shown in the tag cloud; positions from tag clicks index into
     * this list.
     */
    private List<String> list2;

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

    private LabelAddDialog labelAddDialog;

    private ImageView iv_head;
    private TextView tv_title;

    private String headImg;
    private String title;

    public LabelEditDialog(Activity context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_label_edit);
        paddings(0);
        initView();
    }


    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        rv_content = (SRecyclerView) findViewById(R.id.rv_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tag_cloud_view = (TagCloudView) findViewById(R.id.tag_cloud_view);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());
        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_head.setVisibility(View.VISIBLE);
        setAdapter();
        setTagCloudView();
    }

    private void setTagCloudView() {
        tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Order matters here: add reads list2.get(position) before remove2 deletes that
                // entry. Swapping the two calls would move the wrong tag, or fail at the last
                // position.
                add(position);
                remove2(position);
            }
        });
    }

    private void setAdapter() {
        adapter = new LabelAdapter(getOwnerActivity());
        adapter.setIsDel(true);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(int position, View view, String item) {
                // Only the entry whose text equals the custom-label string opens the add dialog;
                // taps on ordinary labels do nothing.
                if (item.equals(getOwnerActivity().getResources().getString(R.string._custom_label))) {
                    showAddDialog();
                }
            }
        });
        adapter.setOnItemDeleteClickListener(new LabelAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(int position, View view, String item) {
                // add2 copies list.get(position) into the cloud before remove deletes it from the
                // selected list. The reverse order would move the neighbouring label instead.
                add2(position);
                remove(position);
            }
        });
        rv_content.setFlexboxLayoutManager(getOwnerActivity());
        rv_content.setItemAnimator(new OvershootInLeftAnimator());
        rv_content.setAdapter(adapter);
    }

    private void showAddDialog() {
        // The dialog and its listener are created once and then reused; LabelAddDialog clears its
        // own field after each submit.
        if (labelAddDialog == null) {
            labelAddDialog = new LabelAddDialog(getOwnerActivity());
            labelAddDialog.setOnAddSuccessListener(new LabelAddDialog.OnAddSuccessListener() {
                @Override
                public void onAddSuccess(String content) {
                    // A custom label goes only into the selected list. If it is deleted later,
                    // add2 moves it into the tag cloud like any other label.
                    add(content);
                }
            });
        }
        labelAddDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_submit:
                // list stays null until the first successful load, so submitting earlier does
                // nothing.
                if (list != null) {
                    submit(userId, courseId, count, mouldId, list);
                }
                break;
        }
    }

    /**
     * The request uses the stored ids plus the teacher id read from shared preferences, and sends
     * request code 124. On success, it shows a toast, posts ESaveUserLabel so that
     * LabelCurrentDialog refetches, and dismisses. On failure, it shows the server message.
     * Network errors are left unhandled.
     */
    private void submit(String userId, String courseId, String count, String mouldId, List<String> marks) {
        String teacherId = SharedPreManager.getShared().getTeacherId();
        IdRequest request = new IdRequest();
        request.setUserId(userId);
        request.setCourseId(courseId);
        request.setCourseTimes(count);
        request.setMouldId(mouldId);
        request.setTeacherId(teacherId);
        request.setMarks(getMarks(marks));
        new UserController(
                124, request, new StringCallBack() {
            @Override
            public void onResponse_(String respon, int id) {
                BaseRespon baseRespon = new Gson().fromJson(respon, BaseRespon.class);

                if (baseRespon.isSuccess()) {
                    SToast.show(getOwnerActivity().getResources().getText(R.string.save_success));
                    SEventManager.post(new ESaveUserLabel());
                    dismiss();
                } else {
                    SToast.show(baseRespon.getMsg());
                }
            }

            @Override
            public void myError(Call request1, Exception e, int id) {
            }
        });
    }

    /**
     * Works on a copy so that the adapter's list keeps its custom entry. For example, [custom, A,
     * B] is sent as [A, B].
     */
    private List<String> getMarks(List<String> list) {
        List<String> list2 = new ArrayList<>();
        list2.addAll(list);
        // 移除第一个（自定义）
        list2.remove(0);
        return list2;
    }

    private void add(int index) {
        add(list2.get(index));
    }

    private void add(String str) {
        list.add(str);
        // Inserting at the last index animates the new row. The full refresh 800 ms later redraws
        // every row once the animation has had time to run.
        adapter.notifyItemInserted(list.size() - 1);
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 800);
    }

    private void add2(int index) {
        list2.add(list.get(index));
        // The cloud is given the whole list again after each change rather than being updated item
        // by item.
        tag_cloud_view.setTags(list2);
    }

    private void remove(int index) {
        list.remove(index);
        // The removal animates first; the delayed full refresh then redraws the remaining rows
        // with their new positions.
        adapter.notifyItemRemoved(index);
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 800);
    }

    private void remove2(int index) {
        list2.remove(index);
        tag_cloud_view.setTags(list2);
    }

    public void setData(String userId, String courseId, String count, String mouldId) {
        this.userId = userId;
        this.courseId = courseId;
        this.count = count;
        this.mouldId = mouldId;
        getData(userId, courseId, count);
    }

    private void getData(String userId, String courseId, String count) {
        IdRequest request = new IdRequest();
        request.setUserId(userId);
        request.setCourseId(courseId);
        new UserController(
                123, request, new StringCallBack() {
            @Override
            public void onResponse_(String respon, int id) {
                // The custom entry is inserted into the response's own list, which then becomes
                // both list and the adapter data.
                EditUserLabelRespon editStudyReportRespon = new Gson().fromJson(respon, EditUserLabelRespon.class);

                if (editStudyReportRespon.isSuccess()) {
                    // 请求到数据
                    list = editStudyReportRespon.getData().getMarks();
                    // 添加自定义
                    list.add(0, getOwnerActivity().getResources().getString(R.string._custom_label));
                    adapter.setData(list);
                    // The custom entry is already in list when excluding, so an entry in allMarks
                    // with the same text also stays out of the cloud. The allMarks list from the
                    // response is modified in place and becomes list2.
                    list2 = getListForExclude(editStudyReportRespon.getData().getAllMarks(), list);
                    tag_cloud_view.setTags(list2);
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
     * Index i is recorded at most once, because the inner loop breaks on the first match; indices
     * are collected in ascending order. For example, allList [" a", "B", "c"] and selectedList
     * [custom, "A"] give excludeList [0] and the result ["B", "c"].
     */
    private List<String> getListForExclude(List<String> allList, List<String> selectedList) {
        List<Integer> excludeList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            for (int j = 0; j < selectedList.size(); j++) {
                if (allList.get(i).trim().equalsIgnoreCase(selectedList.get(j).trim())) {
                    excludeList.add(i);
                    break;
                }
            }
        }
        return listRemove(allList, excludeList);
    }

    private List<String> listRemove(List<String> list, List<Integer> removeList) {
        // Indices are removed from the highest down so that earlier removals do not shift later
        // ones. Removing [1, 3] from [a, b, c, d] goes 3 then 1, giving [a, c]; ascending order
        // would remove b and then find index 3 out of range. This also reverses the caller's
        // removeList.
        Collections.reverse(removeList);
        for (int i = 0; i < removeList.size(); i++) {
            // intValue() selects List.remove(int), which removes by position. Passing the Integer
            // itself would call remove(Object) and look for an equal element instead.
            list.remove(removeList.get(i).intValue());
        }
        return list;
    }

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
