/*
 * Lists course comments for the signed-in teacher, split by a horizontal row of course-type tabs.
 * Two shared fields drive every request: teacherType, set by the selected tab, and page, the next
 * page to ask for. Tab changes and pull-to-refresh reset page to 1 before calling getList.
 * Load-more calls getList with page as it stands, and the response handler moves page forward only
 * after a non-empty result. Each response also ends the refresh and load-more animations and
 * updates the state layout from how many comments the adapter holds.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CommentsTitleModel;
import com.ralrozo.coach.respon.TeacherCommentInfoModel;
import com.ralrozo.coach.respon.TeacherCommentInfoRespon;
import com.ralrozo.coach.ui.adapter.CommentAdapter;
import com.ralrozo.coach.ui.adapter.CommentsTitleAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程评价列表
 */
public class CourseCommentsActivity extends BaseTitleActivity implements View.OnClickListener
{
    public static final String EXTRA_TEACHERTYPE = "extra_teacherType";
    /**
     * Counts from 1. It stays at the last requested page until a non-empty page arrives.
     */
    private int page = 1;
    private int teacherType = 0;

    @BindView(R.id.rv_title)
    SRecyclerView rvTitle;
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private CommentsTitleAdapter titleAdapter;
    private CommentAdapter commentAdapter;//评价适配器

    public static void newInstance(Context context)
    {
        Intent intent = new Intent(context, CourseCommentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The order matters. Views must be inflated before ButterKnife binds them, and initView
        // must create both adapters before getTitleData fills the tabs and sends the first
        // request.
        setContentView(R.layout.activity_pending_disposal_class_list);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        getTitleData();
    }

    private void getTitleData()
    {
        // Tabs appear in this order with types 0, 1, 4, 2, 3, so their order on screen differs
        // from the numeric order of the types.
        List<CommentsTitleModel> list = new ArrayList<>();
        CommentsTitleModel model =new CommentsTitleModel();
        model.setTitle(getResources().getString(R.string.tuanke));
        model.setType(0);
        list.add(model);

        CommentsTitleModel model1 =new CommentsTitleModel();
        model1.setTitle(getResources().getString(R.string.per_tra));
        model1.setType(1);
        list.add(model1);

        CommentsTitleModel model2 =new CommentsTitleModel();
        model2.setTitle(getResources().getString(R.string.mini_personal_training));
        model2.setType(4);
        list.add(model2);

        CommentsTitleModel model3 =new CommentsTitleModel();
        model3.setTitle(getResources().getString(R.string.training_camp));
        model3.setType(2);
        list.add(model3);

        CommentsTitleModel model4 =new CommentsTitleModel();
        model4.setTitle(getResources().getString(R.string.grant_fishing));
        model4.setType(3);
        list.add(model4);
        titleAdapter.setData(list);
        // The list is never empty here. The first tab's type, 0, becomes teacherType, and its
        // first page is loaded.
        if (list.size() > 0)
        {
            teacherType = list.get(0).getType();
            getList();
        }
    }

    private void initView()
    {
        initTitle();
        setTitleAdapter();
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setTitleAdapter()
    {
        titleAdapter = new CommentsTitleAdapter(getActivity());
        // In this mode exactly one tab is always selected, and tapping the selected tab keeps it
        // selected.
        titleAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        titleAdapter.setOnItemClickListener(new OnItemClickListener<CommentsTitleModel>()
        {
            @Override
            public void onClick(int position, View view, CommentsTitleModel item)
            {
                // Tapping the active tab sends no request; a new type restarts from page 1.
                // Because teacherType already starts at 0, tapping the first tab right after
                // opening does nothing.
                if (teacherType != item.getType())
                {
                    teacherType = item.getType();
                    onRefreshData();
                }
            }
        });
        rvTitle.setAdapter(titleAdapter);
        rvTitle.setLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
    }

    private void setRefreshLayout()
    {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses page as moved forward by the last non-empty response, so after page 1
                // returns items this asks for page 2.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData()
    {
        // Shared by pull-to-refresh and tab changes; both start again from the first page.
        page = 1;
        getList();
    }

    private void setStoreAdapter()
    {
        commentAdapter = new CommentAdapter(getActivity());
        lvContent.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener<TeacherCommentInfoModel>()
        {
            @Override
            public void onClick(int position, View view, TeacherCommentInfoModel item)
            {
                // Copies the comment's image paths into an ArrayList for PhotoViewActivity, which
                // opens at the position the adapter passes.
                ArrayList<String> urls =new ArrayList<>();
                urls.addAll(item.getImagePaths());
                PhotoViewActivity.newInstance(getActivity(),urls,position);
            }
        });
    }

    private void getList()
    {
        // An empty string is sent when no user id is stored. The teacher id comes from
        // SharedPreManager's own getter.
        String userid = SharedPreManager.getShared(
                MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest request = new IdRequest();
        request.setUserId(userid);
        request.setTeacherType(String.valueOf(teacherType));
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // Ten comments per page.
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new UserController(120, request, new StringCallBack(getActivity(), true)
        {
            @Override
            public void myError(Call call, Exception e, int id)
            {
                // On failure both animations end. finishLoadMore(0, false, true) reports no
                // success and marks that there is no more data, and the state layout updates from
                // whatever the adapter already holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(commentAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id)
            {
                TeacherCommentInfoRespon respon = new Gson().fromJson(response, TeacherCommentInfoRespon.class);
                if (respon.isSuccess())
                {
                    // Set before setData so the adapter renders the new rows with the type they
                    // were fetched for.
                    commentAdapter.setTeacherType(teacherType);
                    commentAdapter.setData(respon.getData(), page);
                    // Only an empty or null page stops paging. If page 1 returns 10 items, page
                    // becomes 2. If page 2 returns only 3 items, page still moves to 3. An empty
                    // page 3 leaves page at 3 and marks no more data.
                    if (respon.getData() != null && respon.getData().size() > 0)
                    {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                    else
                    {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                }
                else
                {
                    // A refused request shows the server's message (nothing if it is empty) and
                    // marks no more data, the same as a network failure.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Runs for every parsed response, success or not, so the refresh spinner and the
                // state layout always catch up.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(commentAdapter.getCount());
            }
        });
    }

    private void getIntentData()
    {

    }

    private void initTitle()
    {
        getTitleView().setTitleText(getResources().getString(R.string.evaluation));
    }
}
