/*
 * Shows a two-pane picker of training actions: categories on the left, one selected at a time, and
 * their actions on the right, where several can be ticked. Once the library loads, the incoming
 * "movement" list decides which actions start ticked. Selection lives in the isSelected flag of
 * the library's own model objects, which both adapters display and onViewClicked reads back.
 * Pressing the add button merges that state with the incoming movements and returns the merged
 * list as result code 2 under "movemented".
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.respon.ClPerActionsChildrenListModel;
import com.ralrozo.coach.respon.ClPerUserMovementsChildrenModel;
import com.ralrozo.coach.respon.ClperactionsGetModel;
import com.ralrozo.coach.respon.ClperactionsGetRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.LibrayActionAdapter;
import com.ralrozo.coach.ui.adapter.LibrayContentAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActionLibraryActivity extends BaseTitleActivity {
    @BindView(R.id.librayActionSR)
    SRecyclerView librayActionSR;
    @BindView(R.id.librayContentSR)
    SRecyclerView librayContentSR;
    @BindView(R.id.addLibraryTv)
    TextView addLibraryTv;

    /**
     * Movements passed in by the caller, or null when the extra is absent. onViewClicked changes
     * delFlag on these same objects and returns them.
     */
    private ArrayList<ClPerUserMovementsChildrenModel> movements;
    private LibrayActionAdapter librayActionAdapter;
    private LibrayContentAdapter librayContentAdapter;
    /**
     * Library as loaded, with each category holding its list of child actions; it stays null until
     * a request succeeds.
     */
    private List<ClperactionsGetModel> clperactionsGetModels;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ActionLibraryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_library);
        ButterKnife.bind(this);
        getIntentData();

        initView();
        getList();
    }

    private void getIntentData() {
        // The cast is unchecked: the "movement" extra has to be an ArrayList of
        // ClPerUserMovementsChildrenModel.
        movements = (ArrayList<ClPerUserMovementsChildrenModel>) getActivity().getIntent()
                .getSerializableExtra("movement");
    }

    private void getList(){
        new ClperactionsController(71, null, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                ClperactionsGetRespon respon = new Gson().fromJson(response,
                        ClperactionsGetRespon.class);
                if (respon.isSuccess()) {
                    clperactionsGetModels = respon.getData();

                    // Ticks every library action whose id equals the actionsId of a movement that
                    // has delFlag 0 and a non-empty actionsId. Movements with any other delFlag
                    // leave their action unticked, and categories with a null child list are
                    // skipped.
                    if(clperactionsGetModels!=null&&movements!=null){
                        for(int i=0;i<clperactionsGetModels.size();i++){
                            if(clperactionsGetModels.get(i).getClPerActionsChildrenList()!=null){
                                for(int j=0;j<clperactionsGetModels.get(i).getClPerActionsChildrenList().size();j++){
                                    for(int k=0;k<movements.size();k++){
                                        if (movements.get(k).getDelFlag()==0&&!TextUtils.isEmpty(movements.get(k).getActionsId())){
                                            if(movements.get(k).getActionsId().equals(clperactionsGetModels.get(i)
                                                    .getClPerActionsChildrenList().get(j).getId())){
                                                clperactionsGetModels.get(i).getClPerActionsChildrenList().get(j).setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The right pane starts on the first category's actions; when the library is
                    // null or empty, the right pane is left unset.
                    librayActionAdapter.setData(clperactionsGetModels);
                    if(clperactionsGetModels!=null&&!clperactionsGetModels.isEmpty()){
                        librayContentAdapter.setData(clperactionsGetModels.get(0).getClPerActionsChildrenList());
                    }

                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addLibraryTv:
                Intent intent=new Intent();
                ArrayList<ClPerUserMovementsChildrenModel> models = new ArrayList<>();
                List<ClPerActionsChildrenListModel> childrenLists = new ArrayList<>();
                // Step one collects every ticked action from all categories, not just the one
                // currently shown.
                if(clperactionsGetModels!=null){
                    for(int i=0;i<clperactionsGetModels.size();i++){
                        if(clperactionsGetModels.get(i).getClPerActionsChildrenList()!=null){
                            for(int j=0;j<clperactionsGetModels.get(i).getClPerActionsChildrenList().size();j++){
                                if(clperactionsGetModels.get(i).getClPerActionsChildrenList().get(j).isSelected()){
                                    childrenLists.add(clperactionsGetModels.get(i).getClPerActionsChildrenList().get(j));
                                }
                            }
                        }
                    }
                }

                // Step two decides which incoming movements to return. b means the movement's
                // actionsId matches a library action, and c means a matching action is ticked.
                // Matched and ticked: kept with delFlag 0. Matched, unticked, with a non-empty id:
                // kept with delFlag 1. Matched, unticked, without an id: dropped. Unmatched: kept
                // unchanged. Example: a saved movement whose action was unticked comes back with
                // delFlag 1, while an unsaved one is removed.
                if(movements!=null){
                    for(int i=0;i<movements.size();i++){
                        boolean b=false;boolean c=false;
                        if(clperactionsGetModels!=null){
                            for(int j=0;j<clperactionsGetModels.size();j++){
                                if(clperactionsGetModels.get(j).getClPerActionsChildrenList()!=null){
                                    for(int k=0;k<clperactionsGetModels.get(j).getClPerActionsChildrenList().size();k++){
                                        if (!TextUtils.isEmpty(movements.get(i).getActionsId())&&movements.get(i).getActionsId().equals(clperactionsGetModels.get(j)
                                                .getClPerActionsChildrenList().get(k).getId())){
                                            b=true;
                                            if(clperactionsGetModels.get(j).getClPerActionsChildrenList()
                                                    .get(k).isSelected()){
                                                c=true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // If the same action id appears under several categories, c is true
                        // when any one of those copies is ticked.
                        if(b){
                            if(c||!TextUtils.isEmpty(movements.get(i).getId())){
                                movements.get(i).setDelFlag(c?0:1);
                                models.add(movements.get(i));
                            }
                        }else{
                            models.add(movements.get(i));
                        }
                    }
                }

                // Step three adds each ticked action whose id matches no incoming movement's
                // actionsId, whatever that movement's delFlag. It is added as a new movement
                // carrying only title and actionsId; matched actions were already handled in step
                // two.
                for(int i=0;i<childrenLists.size();i++){
                    boolean b=false;
                    if(movements!=null){
                        for(int j=0;j<movements.size();j++){
                            if (!TextUtils.isEmpty(movements.get(j).getActionsId())&&movements.get(j).getActionsId()
                                    .equals(childrenLists.get(i).getId())){
                                b=true;
                            }
                        }
                    }
                    if(!b){
                        ClPerUserMovementsChildrenModel clPerUserMovementsChildrenModel=new ClPerUserMovementsChildrenModel();
                        clPerUserMovementsChildrenModel.setTitle(childrenLists.get(i).getTitle());
                        clPerUserMovementsChildrenModel.setActionsId(childrenLists.get(i).getId());
                        models.add(clPerUserMovementsChildrenModel);
                    }
                }

                // The caller must read result code 2 and the key "movemented". The list holds the
                // kept movements first and the newly added ones after them.
                intent.putExtra("movemented",models);
                setResult(2,intent);
                finish();
                break;
        }
    }

    private void initView() {
        getTitleView().getTitleTextView().setText(MyApplication.getInstance().getContext().getResources().getString(R.string.action_library));
        getTitleView().getTitleTextView().getPaint().setFakeBoldText(true);
        addLibraryTv.setBackground(BackgroundLibUtil.getTheme(R.dimen.px44dp));
        setDaysAdapter();
    }

    private void setDaysAdapter() {
        //左菜单
        librayActionAdapter = new LibrayActionAdapter(getActivity());
        librayActionAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        librayActionAdapter.setOnItemClickListener(new OnItemClickListener<ClperactionsGetModel>() {
            @Override
            public void onClick(int position, View view, ClperactionsGetModel data) {
                // Tapping a category swaps the right pane to that category's child list. Because
                // these are the same model objects, ticks made in one category survive switching
                // to another.
                librayContentAdapter.setData(data.getClPerActionsChildrenList());
            }
        });
        librayActionSR.setAdapter(librayActionAdapter);
        //右内容
        librayContentAdapter = new LibrayContentAdapter(getActivity());
        // Several actions can be ticked at once, and onViewClicked later reads isSelected from the
        // models rather than asking this adapter.
        librayContentAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.MULTI);
        librayContentAdapter.setOnItemClickListener(new OnItemClickListener<ClPerActionsChildrenListModel>() {
            @Override
            public void onClick(int position, View view, ClPerActionsChildrenListModel data) {
                // The category list is redrawn after every tap on an action.
                librayActionAdapter.notifyDataSetChanged();
            }
        });
        librayContentSR.setAdapter(librayContentAdapter);
    }

}
