/*
 * Shows labels in a flexbox-arranged SRecyclerView. Tapping the add button appends a generated
 * label, and tapping a label removes it. Each change to list is first announced to adapter as a
 * single insert or remove so the item animator can play, and a full refresh is posted on the main
 * handler one second later. initView must run before any click, since it creates adapter and wires
 * both listeners.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.LabelModel;
import com.ralrozo.coach.ui.adapter.LabelAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

public class LabelActivity extends BaseTitleActivity implements View.OnClickListener{
    @BindView(R.id.rv_content)
    SRecyclerView rv_content;
    /**
     * Built in setAdapter; add and remove notify it after each change to list.
     */
    private LabelAdapter adapter;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * 标签列表
     */
    private List<LabelModel> list = new ArrayList<>();

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LabelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setAdapter();
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing list.size() puts the new label at the end, e.g. with 3 labels the new
                // one goes to index 3.
                add(list.size());
            }
        });
    }

    private void setAdapter() {
        //定义adapter
        adapter = new LabelAdapter(getActivity());
        // The click position is used directly as the index into list, so it must match the label's
        // current place.
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(int position, View view, String data) {
                remove(position);

            }
        });
        // OvershootInLeftAnimator animates the targeted notifyItemInserted and notifyItemRemoved
        // calls made in add and remove.
        rv_content.setItemAnimator(new OvershootInLeftAnimator());
        rv_content.setFlexboxLayoutManager(getActivity());
        rv_content.setAdapter(adapter);

    }

    private void initData() {

    }
    private void add(int index) {

        LabelModel aa = new LabelModel();
        // The text is a fixed prefix followed by index, so index 3 yields the prefix plus "3".
        aa.setText("哈哈哈"+index);
        list.add(aa);
        adapter.getList().add(aa.getText());
        adapter.notifyItemInserted(index);
        // The delayed full refresh rebinds every row after the one-second animation; calling
        // notifyDataSetChanged at once would cut the animation short.
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    private void remove(int index) {

        // A null entry is left in place and nothing is notified.
        if (list.get(index) == null) {
            return;
        }
        list.remove(index);
        adapter.getList().remove(index);
        // Later items move up one place; the range change rebinds them at once so their positions
        // follow the list again.
        adapter.notifyItemRemoved(index);
        adapter.notifyItemRangeChanged(index, list.size() - index);
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }
}
