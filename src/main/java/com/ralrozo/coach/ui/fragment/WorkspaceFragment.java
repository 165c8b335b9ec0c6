/*
 * Builds a workspace screen of four fixed icon-and-label grids shown under a status-bar spacer.
 * onCreateView inflates the layout, binds the views with ButterKnife, then runs initView and
 * initData in that order. initView sizes and colours the spacer and attaches a WorkspaceAdapter to
 * each SRecyclerView. initData then gives each adapter a hard-coded list of WorkspaceModel entries
 * built from mipmap icons and string resources. The bindings made here are released in
 * onDestroyView.
 */
package com.ralrozo.coach.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.WorkspaceModel;
import com.ralrozo.coach.ui.adapter.WorkspaceAdapter;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.coach.weight.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceFragment extends BaseFragment {

    /**
     * Set in onCreateView; it is the only handle for clearing the bound view fields in
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.rv_common)
    SRecyclerView rvCommon;
    @BindView(R.id.rv_venue_services)
    SRecyclerView rvVenueServices;
    @BindView(R.id.rv_per_tra)
    SRecyclerView rvPerTra;
    @BindView(R.id.rv_camp)
    SRecyclerView rvCamp;

    private WorkspaceAdapter commonAdapter;  //常用
    private WorkspaceAdapter venueAdapter;  //场馆服务
    private WorkspaceAdapter pertarAdapter; //PT销售
    private WorkspaceAdapter campAdapter; //夏令营
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workspace, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must come before initData: the initDataFor methods call setData on the adapters
        // created in setAdapter, and those fields are null until then, which would throw a
        // NullPointerException.
        initView();
        initData();
        return view;
    }

    /**
     * Fills each of the four grids with its fixed entries; nothing here reads from the network or
     * from saved state.
     */
    private void initData() {
        initDataForCommon();
        initDataForVenue();
        initDataForPertra(false);
        initDataForCamp();

    }

    /**
     * Four shortcuts for the common grid, added in display order, each pairing a mipmap icon with
     * a label read through getString, which works here because the fragment is attached during
     * onCreateView.
     */
    private void initDataForCommon() {
        List<WorkspaceModel> list = new ArrayList<>();
        WorkspaceModel model1 = new WorkspaceModel(R.mipmap.icon_jgm, getString(R.string.enter_the_venue_qr_code));
        WorkspaceModel model2 = new WorkspaceModel(R.mipmap.icon_pb, getString(R.string.scheduling));
        WorkspaceModel model3 = new WorkspaceModel(R.mipmap.icon_hypp, getString(R.string.member_management));
        WorkspaceModel model4 = new WorkspaceModel(R.mipmap.icon_tkpj, getString(R.string.member_evaluation));
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        commonAdapter.setData(list);
    }

    private void initDataForVenue() {
        List<WorkspaceModel> list = new ArrayList<>();
        WorkspaceModel model1 = new WorkspaceModel(R.mipmap.icon_hypp2, getString(R.string.member_of_the_match));
        WorkspaceModel model2 = new WorkspaceModel(R.mipmap.icon_fishing_guide, getString(R.string.fishing_guide));
        WorkspaceModel model3 = new WorkspaceModel(R.mipmap.icon_qinzi, getString(R.string.parents_and_children_in_and_out_of_the_museum));
        list.add(model1);
        list.add(model2);
        list.add(model3);
        venueAdapter.setData(list);
    }

    /**
     * Builds the three entries shown in the rvPerTra grid.
     */
    private void initDataForPertra(boolean choose) {
        List<WorkspaceModel> list = new ArrayList<>();
        WorkspaceModel model1 = new WorkspaceModel(R.mipmap.icon_unlimited_member, getString(R.string.unlimited_appointment_member));
        WorkspaceModel model2 = new WorkspaceModel(R.mipmap.icon_pertrasale, getString(R.string.per_tra_sale));
        WorkspaceModel model3 = new WorkspaceModel(R.mipmap.icon_sjkbjj, getString(R.string.price_reduction_of_per_package));
        list.add(model1);
        list.add(model2);
        list.add(model3);
        pertarAdapter.setData(list);
    }

    /**
     * The camp grid gets a single entry, so its list holds one item.
     */
    private void initDataForCamp() {
        List<WorkspaceModel> list = new ArrayList<>();
        WorkspaceModel model1 = new WorkspaceModel(R.mipmap.icon_xly, getString(R.string.training_camp_sign_in));
        list.add(model1);
        campAdapter.setData(list);
    }

    private void initView() {
        setStatusBar();
        setAdapter();
    }

    /**
     * Creates one WorkspaceAdapter per SRecyclerView, each with the hosting activity as context,
     * and gives all four the same setGridLayoutManager(1, 4) call.
     */
    private void setAdapter() {
        commonAdapter = new WorkspaceAdapter(getActivity());
        rvCommon.setAdapter(commonAdapter);
        rvCommon.setGridLayoutManager(1, 4);

        venueAdapter = new WorkspaceAdapter(getActivity());
        rvVenueServices.setAdapter(venueAdapter);
        rvVenueServices.setGridLayoutManager(1, 4);

        pertarAdapter = new WorkspaceAdapter(getActivity());
        rvPerTra.setAdapter(pertarAdapter);
        rvPerTra.setGridLayoutManager(1, 4);

        campAdapter = new WorkspaceAdapter(getActivity());
        rvCamp.setAdapter(campAdapter);
        rvCamp.setGridLayoutManager(1, 4);
    }

    /**
     * Sizes the spacer to the status bar height so content starts below it; before KitKat the
     * spacer keeps its layout-defined height and only receives the background colour.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取通知栏高度 并进行动态设置
            int statusBarHight = StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext());
            // LinearLayout.LayoutParams assumes the spacer's parent in fragment_workspace is a
            // LinearLayout; a parent of another type would not accept these params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHight);
            vStatusbar.setLayoutParams(layoutParams);
        }
        // Applied on every API level, unlike the height change above.
        vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
    }

    private void getHomeCommon() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getHomeCommon();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again; showing a hidden fragment through a
        // FragmentTransaction does not re-run onResume, so this mirrors that call.
        if (!hidden) {
            getHomeCommon();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinding a second time would throw IllegalStateException
        // from the binding class.
        unbinder.unbind();
    }
}
