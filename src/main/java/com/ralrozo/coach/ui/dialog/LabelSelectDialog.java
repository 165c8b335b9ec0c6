/*
 * Lets a coach edit the labels of one user for one course. setData stores the ids and fetches two
 * lists: the user's current labels fill the first list, and the full label catalog fills the
 * second. The first list always begins with a "custom label" entry, and tapping it opens
 * LabelAddDialog. Labels picked from the catalog or typed in the add dialog go through add, which
 * rejects exact duplicates; the delete control of a row goes through remove. Submit sends the
 * labels without that first entry, together with the stored ids and the teacher id. On success it
 * posts ESaveUserLabel and closes, and it needs setData to have run first.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.event.ESaveUserLabel;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AllMarksModel;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.EditUserLabel2Respon;
import com.ralrozo.coach.ui.adapter.LabelAdapter;
import com.ralrozo.coach.ui.adapter.LabelListAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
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

public class LabelSelectDialog extends BaseAppDialog {
    private ImageView iv_close;
    private SRecyclerView rv_content;
    private SRecyclerView rv_content2;
    private TextView tv_submit;
    private LinearLayout ll_content;
    private ImageView iv_head;
    private TextView tv_title;

    private LabelAdapter adapter;
    private LabelListAdapter adapter2;
    private LabelAddDialog labelAddDialog;
    /**
     * userId, courseId, count and mouldId are kept by setData and sent back by submit, where count
     * is sent as the course times.
     */
    private String userId;
    private String courseId;
    private String count;
    private String mouldId;
    private String headImg;
    private String title;

    public LabelSelectDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_label_select);
        // 去除dialog默认的内边距
        paddings(0);
        initView();
    }

    /**
     * 获取已选数据
     */
    private void getData(String userId, String courseId, String count) {
        // Request 123 returns the user's current marks and the catalog of all marks in one
        // response.
        IdRequest request = new IdRequest();
        request.setUserId(userId);
        request.setCourseId(courseId);

        new UserController(123, request, new StringCallBack() {

            @Override
            public void onResponse_(String response, int id) {
                EditUserLabel2Respon respon = new Gson().fromJson(response, EditUserLabel2Respon.class);
                if (respon.isSuccess()) {
                    list = respon.getData().getMarks();
                    list2 = respon.getData().getAllList();
                    // The custom-label entry is inserted at index 0 after each successful load, so
                    // the first row always opens the add dialog and getMarks can drop it by index.
                    list.add(0, getOwnerActivity().getResources().getString(R.string._custom_label));
                    adapter.setData(list);
                    adapter2.setData(list2);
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
     * 将两个集合a,b中相同的字符串从a中剔除
     *
     * @param list0
     * @param list1
     * @return
     */
    private List<String> getListForExclude(List<String> list0, List<String> list1) {
        List<Integer> indexList = new ArrayList<>();// 存放相同字符串的下标
        for (int i = 0; i < list0.size(); i++) {
            for (int j = 0; j < list1.size(); j++) {
                if (list0.get(i).trim().equalsIgnoreCase(list1.get(j).trim())) {// 无视大小写比对
                    indexList.add(i);
                }
            }
        }

        return listRemove(list0, indexList);
    }

    /**
     * Labels shown in the first list, with the custom-label entry at index 0; it stays null until
     * the request in getData succeeds.
     */
    private List<String> list;
    /**
     * Catalog of all marks, shown in the second list.
     */
    private List<AllMarksModel> list2;

    /**
     * 从list中删除集合中相同的下标
     *
     * @param list
     * @param indexList
     * @return
     */
    private List<String> listRemove(List<String> list, List<Integer> indexList) {
        // Removing from the highest index down keeps the lower indices valid: for indices [1, 3],
        // removing 3 and then 1 works, while removing 1 first would shift the old index 3 to 2.
        Collections.reverse(indexList);// 反转整个集合
        for (int i = 0; i < indexList.size(); i++) {
            // intValue() makes this call remove(int), which removes by position, rather than
            // remove(Object).
            list.remove(indexList.get(i).intValue());
        }
        return list;
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        rv_content = (SRecyclerView) findViewById(R.id.rv_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rv_content2 = (SRecyclerView) findViewById(R.id.rv_content2);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());

        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // The head image starts visible; setTitle hides it when the image address is empty.
        iv_head.setVisibility(View.VISIBLE);

        // Both adapters must exist before getData's response arrives, because its callback calls
        // setData on both.
        setAdapter();
        setAdapter2();
    }

    private void setAdapter2() {
        adapter2 = new LabelListAdapter(getOwnerActivity());
        adapter2.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE);
        adapter2.setOnTagClickListener(new LabelListAdapter.OnTagClickListener() {
            @Override
            public void onClick(int position, View v, AllMarksModel model, String str) {
                // A tapped catalog tag takes the same path as a typed custom label, so duplicates
                // are rejected the same way.
                add(str);
            }
        });

        rv_content2.setAdapter(adapter2);
    }

    private void setAdapter() {
        adapter = new LabelAdapter(getOwnerActivity());
        adapter.setIsDel(true);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(int position, View v, String str) {
                // Only the custom-label entry reacts to a plain tap, and it is matched by its
                // displayed text; a label with that same text can't be added, because
                // excludeRepeat finds the entry already in the list.
                if (str.equals(getOwnerActivity().getResources().getString(R.string._custom_label))) {
                    showAddDialog();
                }
            }
        });
        adapter.setOnItemDeleteClickListener(new LabelAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(int position, View v, String item) {
                remove(position);
            }
        });

        // A flexbox layout lets the labels wrap across rows.
        rv_content.setFlexboxLayoutManager(getOwnerActivity());
        // itemAnimator
        rv_content.setItemAnimator(new OvershootInLeftAnimator());
        rv_content.setAdapter(adapter);
    }

    private void showAddDialog() {
        // The add dialog is created on first use and then reused, so its listener is registered
        // only once.
        if (labelAddDialog == null) {
            labelAddDialog = new LabelAddDialog(getOwnerActivity());
            labelAddDialog.setOnAddSuccessListener(new LabelAddDialog.OnAddSuccessListener() {
                @Override
                public void onAddSuccess(String text) {
                    add(text);
                }
            });
        }
        labelAddDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // list is null until getData succeeds, so taps before then send nothing.
                if (list != null) {
                    submit(userId, courseId, count, mouldId, list);
                }
                break;
        }
    }

    private void submit(String userId, String courseId, String count, String mouldId, List<String> list) {
        String teacherId = SharedPreManager.getShared().getTeacherId();
        IdRequest request = new IdRequest();
        request.setUserId(userId);
        request.setCourseId(courseId);
        request.setCourseTimes(count);
        request.setMouldId(mouldId);
        request.setTeacherId(teacherId);
        // getMarks drops index 0, so the custom-label entry is never sent: [custom, A, B] is sent
        // as [A, B].
        request.setMarks(getMarks(list));
        new UserController(124, request, new StringCallBack() {

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    SToast.show(getOwnerActivity().getResources().getText(R.string.save_success));

                    // The event tells other parts of the app that this user's labels were saved.
                    SEventManager.post(new ESaveUserLabel());

                    dismiss();
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    private List<String> getMarks(List<String> list) {
        // Working on a copy leaves list untouched, so the dialog still shows the custom entry if
        // the save fails.
        List<String> marks = new ArrayList<>();
        marks.addAll(list);
        marks.remove(0);
        return marks;
    }

    private void add(String item) {
        if (excludeRepeat(item)) {
            // The new label goes at the end of list, after the custom entry and the loaded labels.
            list.add(item);
            adapter.notifyItemInserted(list.size() - 1);

            // After the insert animation, a full refresh 800 ms later rebinds every row.
            SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 800);

        } else {
            SToast.show(MyApplication.getInstance().getText(R.string.the_selected_tag_already_exists));
        }
    }

    private boolean excludeRepeat(String tag) {
        // The check is exact, with case and spaces counting: with "Yoga" in the list, "yoga" is
        // still accepted.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (tag.equals(adapter.getList().get(i))) {
                return false;
            }
        }
        return true;
    }

    private void remove(int position) {
        // The position from the delete callback is used directly as the index into list; the same
        // delayed full refresh as add follows.
        list.remove(position);
        adapter.notifyItemRemoved(position);

        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * 设置数据
     *
     * @param userId
     * @param courseId
     * @param count
     * @param mouldId
     */
    public void setData(String userId, String courseId, String count, String mouldId) {
        this.userId = userId;
        this.courseId = courseId;
        this.count = count;
        this.mouldId = mouldId;
        // Calling setData again fetches fresh data and replaces both lists, so any unsaved edits
        // are lost.
        getData(userId, courseId, count);
    }

    /**
     * 设置标题和头像，头像地址为空时隐藏头像
     *
     * @param headImg
     * @param title
     */
    public void setTitle(String headImg, String title) {
        this.headImg = headImg;
        this.title = title;

        setTitleViews(headImg, title);
    }

    private void setTitleViews(String headImg, String title) {
        // A null or empty address hides the head image; otherwise the address goes through
        // getAliPicAll and loads with head_portrait as the placeholder.
        if (!TextUtils.isEmpty(headImg)) {
            iv_head.setVisibility(View.VISIBLE);
            GlideUtils.loadIntoUseFitWidth(getOwnerActivity(), ExampleUtil.getAliPicAll(headImg), R.mipmap.head_portrait, iv_head);
        } else {
            iv_head.setVisibility(View.GONE);
        }
        tv_title.setText(title);
    }
}
