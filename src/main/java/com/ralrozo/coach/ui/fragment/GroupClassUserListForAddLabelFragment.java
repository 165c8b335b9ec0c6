/*
 * Shows the seat layout of one class template as a SeatTable and lets the coach open a label
 * picker for any seated student. onCreateView reads the template and course ids from the arguments
 * and then requests the seat grid through CoachScheduleController. Gson parses the reply into the
 * lists grid. A SeatChecker answers every table query from that grid. Glide loads each occupied
 * seat's avatar in the background, stores the bitmap back on its cell and redraws the table.
 * Tapping an occupied seat opens a shared LabelSelectDialog for that seat's user.
 */
package com.ralrozo.coach.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrozo.coach.GlideApp;
import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.QuerySeatByMouldIdRespon;
import com.ralrozo.coach.respon.SeatAndUser;
import com.ralrozo.coach.ui.dialog.LabelSelectDialog;
import com.ralrozo.coach.weight.SeatTable;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

public class GroupClassUserListForAddLabelFragment extends BaseV4Fragment {
    /**
     * These are the argument keys the caller must supply. If the arguments are missing, both ids
     * stay null and the request is sent without a template id.
     */
    public static final String EXTRA_MOULD_ID = "extra_mouldId";
    public static final String EXTRA_COURSE_ID = "extra_courseId";
    private View view;
    Unbinder unbinder;
    @BindView(R.id.seatView)
    SeatTable seatTableView;
    private String mouldId;//模版id
    private String courseId;//课程id

    /**
     * Seat grid indexed as [row][column]. It is replaced on each successful reply and read by the
     * checker callbacks and the Glide targets.
     */
    private List<List<SeatAndUser>> lists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_class_user_list_for_add_label, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must run before initData, because the seat request reads mouldId.
        getIntentData();
        initData();
        return view;
    }

    private void getIntentData() {
        if (getArguments() != null) {
            mouldId = getArguments().getString(EXTRA_MOULD_ID);
            courseId = getArguments().getString(EXTRA_COURSE_ID);
        }
    }

    private void initData() {
        getSeatAndUser();
    }

    /**
     * 获取所有座位和学员
     */
    private void getSeatAndUser() {
        IdRequest idRequest = new IdRequest();
        idRequest.setMouldId(mouldId);
        // myError is empty, so on a failed request the table is never configured or started.
        new CoachScheduleController(212, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse_(String response, int id) {
                // Gson returns null for an empty body. That case falls through to the no-schedule
                // toast below.
                QuerySeatByMouldIdRespon respon = new Gson().fromJson(response, QuerySeatByMouldIdRespon.class);
                if (null != respon) {
                    if (respon.isSuccess()) {
                        lists = respon.getData().getSeatDetails();
                        // A null or empty grid returns before any checker is set, so the table is
                        // not set up or started.
                        if (lists == null || lists.size() < 1) {
                            return;
                        }
                        seatTableView.setSeatChecker(new SeatTable.SeatChecker() {

                            @Override
                            public boolean isValidSeat(int row, int column) {
                                // Any missing row or cell throws and is caught, so that position
                                // counts as invalid. An existing cell is valid unless its pillar
                                // value is 1: pillar 0 gives true, pillar 1 gives false.
                                try {
                                    if (lists.get(row).get(column).getPillar() != 1) {
                                        return true;
                                    }
                                } catch (Exception e) {
                                }
                                return false;
                            }

                            @Override
                            public boolean isSold(int row, int column) {
                                try {
                                    return "1".equals(lists.get(row).get(column).getCheck());//true代表添加有学员
                                } catch (Exception e) {
                                }
                                return false;
                            }

                            @Override
                            public void clickSold(int row, int column) {
                               showLabelEditDialog(lists.get(row).get(column));
                            }

                            @Override
                            public void checked(int row, int column) {

                            }

                            @Override
                            public void unCheck(int row, int column) {

                            }

                            @Override
                            public Bitmap isSoldUrl(int row, int column) {
                                // Only occupied seats can return a bitmap. It stays null until
                                // Glide has delivered that cell's avatar.
                                if (isSold(row, column)) {
                                    try {
                                        return lists.get(row).get(column).getBitmap();
                                    } catch (Exception e) {
                                    }
                                }
                                return null;
                            }


                            @Override
                            public String[] checkedSeatTxt(int row, int column) {
                                // Always returns a one-element array. It holds the cell's sort
                                // number as text when that number is positive and "" otherwise, so
                                // sort 3 gives {"3"} and sort 0 gives {""}.
                                String[] re = {""};
                                try {
                                    if (lists.get(row).get(column).getSort() > 0) {
                                        re[0] = String.valueOf(lists.get(row).get(column).getSort());
                                    } else {
                                        re[0] = "";
                                    }
                                } catch (Exception e) {
                                }

                                return re;
                            }
                        });
                        // The column count comes from the first row only, and every row is taken
                        // to have that width.
                        seatTableView.setData(lists.size(), lists.get(0).size());
                        int i;
                        for (i = 0; i < lists.size(); i++) {
                            int j;
                            for (j = 0; j < lists.get(i).size(); j++) {
                                if ("1".equals(lists.get(i).get(j).getCheck())) {
                                    // The loop indexes are copied into final locals so the
                                    // anonymous target can capture them.
                                    final int myI = i;
                                    final int myJ = j;
                                    // Uses the application context and a circle crop.
                                    // SimpleTarget's onResourceReady fires only with a delivered
                                    // bitmap.
                                    GlideApp                             .with(MyApplication.getInstance().getContext())
                                            .asBitmap()
                                            .load(lists.get(i).get(j).getHeadImg())
                                            .placeholder(R.mipmap.head_portrait)
                                            .error(R.mipmap.head_portrait)
                                            .circleCrop()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // Storing the bitmap on the cell lets isSoldUrl
                                                    // return it. The null check covers replies that
                                                    // arrive after onDestroyView has unbound and cleared
                                                    // seatTableView.
                                                    lists.get(myI).get(myJ).setBitmap(resource);
                                                    if (seatTableView != null) {
                                                        seatTableView.reLoadData();
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                        // Started before the avatars arrive. Each later bitmap triggers reLoadData
                        // instead of another start.
                        seatTableView.start();
                    } else {
                        showToast(respon.getMsg());
                    }
                } else {
                    showToast(MyApplication.getInstance().getContext().getString(R.string.no_teaching_schedule));
                }
            }
        });
    }

    /**
     * Created lazily on the first tap and reused for every later seat.
     */
    private LabelSelectDialog labelEditDialog;

    /**
     * 显示label编辑器
     */
    private void showLabelEditDialog(SeatAndUser seatAndUser) {
        // A seat with no userid shows a toast and opens no dialog.
        if(TextUtils.isEmpty(seatAndUser.getUserid())){
            SToast.show("位置正在等待主人领取");
            return;
        }
        if (labelEditDialog == null) {
            labelEditDialog = new LabelSelectDialog(getActivity());

        }
        // The same dialog instance is refilled with this seat's user, course and template before
        // each show.
        labelEditDialog.setData(seatAndUser.getUserid(),courseId, "1",mouldId);
        labelEditDialog.setTitle(seatAndUser.getHeadImg(), seatAndUser.getUserName());
        labelEditDialog.showBottom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound seatTableView. The Glide callback checks for that before redrawing.
        unbinder.unbind();
    }
}
