/*
 * Shows the teacher's own album as a three-column grid that loads 18 photos per page, lets the
 * user pick up to six gallery images to upload, and deletes a photo when a delete event arrives.
 * Paging state lives in page: getData reads it, a full page advances it, and onRefreshData resets
 * it to 1. An upload runs in order: picker result, background file upload, then a main-thread
 * request that adds the uploaded values to the album and finally reloads from page 1.
 */
package com.ralrozo.coach.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.TeacheralbumController;
import com.ralrozo.coach.event.EPhotoDelete;
import com.ralrozo.coach.event.EPhotoViewFinish;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AlbumModel;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.GetTeacherAlbumListRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.activity.PhotoViewActivity;
import com.ralrozo.coach.ui.adapter.HomeContentImageAdapter;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.ralrozo.coach.utils.PictureUpload;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SNetWorkUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyAlbumActivity extends BaseTitleActivity {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private HomeContentImageAdapter homeContentImageAdapter;

    /**
     * Next page to request, starting at 1; it is advanced only after a full page of 18 arrives and
     * reset to 1 by onRefreshData, so a short page leaves it unchanged.
     */
    private int page = 1;

    /**
     * Counts calls to onRefreshData so a list response requested before the latest reset is
     * ignored.
     */
    private int refreshGeneration;

    /**
     * Images from the last picker result; replaced in onActivityResult, read on the background
     * thread by uploadImage and read again in its completion callback to compare counts.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created on the first upload and reused by later ones.
     */
    private CustomWaitDialog progressDialog;

    /**
     * Starts this screen from any Context with no extras; the teacher id comes from
     * SharedPreManager.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MyAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Views must be bound before initView touches rvContent and the refresh and state layouts.
        ButterKnife.bind(this);
        // initView runs first because getData's callbacks use the adapter created in setAdapter.
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initView() {
        initTitle();
        setAdapter();
        setRefreshLayout();
    }

    private void getData() {
        // Only a first-page load clears the no-more-data flag, so pull-to-refresh enables
        // load-more again after an earlier short page had closed it.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        // Page size 18 is also the threshold in onResponse_ that decides whether another page may
        // exist.
        idRequest.setRows(TypeKey.LIST_ROWS_IMG);
        idRequest.setPage(page);
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        final int generation = refreshGeneration;
        new TeacheralbumController(1501, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                if (generation != refreshGeneration) {
                    return;
                }
                // On a request error both indicators stop, load-more is closed as failed with no
                // more data, and the state layout follows the items the adapter still holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0,false,true);
                vStateLayout.updateStateForCount(homeContentImageAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                if (generation != refreshGeneration) {
                    return;
                }
                GetTeacherAlbumListRespon getTeacherAlbumListRespon = new Gson().fromJson(response, GetTeacherAlbumListRespon.class);
                if (getTeacherAlbumListRespon.isSuccess()) {
                    // The page passed here is the one just requested, because page is only
                    // advanced after this call.
                    homeContentImageAdapter.setData(getTeacherAlbumListRespon.getData(), page);
                    // a full page means more may follow
                    if (getTeacherAlbumListRespon.getData() != null &&
                            getTeacherAlbumListRespon.getData().size() == TypeKey.LIST_ROWS_IMG) {
                        // Example: page 1 returns 18 items, so page becomes 2 and load-more stays
                        // open; page 2 returns 7 items, so page stays 2 and load-more closes with
                        // noMoreData true.
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0,true,false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0,true,true);
                    }
                } else {
                    // A failed response shows its message and closes load-more the same way as a
                    // request error.
                    showToast(getTeacherAlbumListRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0,false,true);
                }
                vSmartRefreshLayout.finishRefresh();
                // Runs for both outcomes so the state layout always follows the adapter's final
                // item count.
                vStateLayout.updateStateForCount(homeContentImageAdapter.getCount());
            }
        });
    }

    private void setRefreshLayout() {
        // The state layout's empty view gets an image and a prompt to upload photos.
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        vStateLayout.getEmptyView().setText(getString(R.string.tip_go_ahead_and_upload_your_photos));
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page, which getData already advanced after the
                // last full page.
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        refreshGeneration++;
        page = 1;
        getData();
    }

    private void setAdapter() {
        homeContentImageAdapter = new HomeContentImageAdapter(getActivity());
        homeContentImageAdapter.setOnItemClickListener(new OnItemClickListener<AlbumModel>() {
            @Override
            public void onClick(int position, View view, AlbumModel entity) {
                // Opens the photo viewer over the adapter's whole list at the tapped position; the
                // cast requires getList to return an ArrayList, otherwise a ClassCastException is
                // thrown.
                PhotoViewActivity.newInstanceModel(getActivity(), (ArrayList<AlbumModel>) homeContentImageAdapter.getList(), position, true);
            }
        });
        rvContent.setAdapter(homeContentImageAdapter);
        rvContent.setGridLayoutManager(1, 3);
        // The spacing is read in pixels from R.dimen.px12dp and the decoration uses the same span
        // of three as the grid.
        final int margin = (int) MyApplication.getInstance().getContext().getResources().getDimension(R.dimen.px12dp);
        rvContent.addGridSpacingItemDecoration(3, margin, false);
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.my_album));
        getTitleView().getRightTextView().setText(MyApplication.getInstance().getString(R.string.upload_photos));
        getTitleView().getRightTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        // The title's right-hand text works as the upload button.
        getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choicePic();
            }
        });
    }

    /**
     * 选择图片
     */
    private void choicePic() {
        // At most six images per upload, and no minimum, so the picker returns zero to six items.
        int num = 6;
        PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .isCamera(false)// 是否显示拍照按钮
                .selectionMode(2)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isGif(false)// 是否显示gif图片
                .selectionMedia(new ArrayList<LocalMedia>())// 是否传入已选图片
                //结果回调onActivityResult code
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored, leaving selectList with its previous contents.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The request code 188 must match the one passed to forResult in choicePic.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    uploadImage();
                    break;
            }
        }
    }

    private void uploadImage() {
        // Without a network connection it returns before the dialog is shown, so nothing is
        // uploaded.
        if (!SNetWorkUtil.isNetWorkEnable(getActivity())) {
            SToast.show((MyApplication.getInstance().getContext().getString(R.string.the_network_connection_is_abnormal_please_check_the_network)));
            return;
        }
        if (progressDialog == null) {
            progressDialog = CustomWaitDialog.getCustomWaitDialog(getActivity(), true);
        }
        // Avoids showing the same dialog again when it is already visible.
        if (!progressDialog.isShowing()) progressDialog.show();
        // Collecting the file paths and starting the upload happen off the main thread.
        SDHandlerManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                final List<String> mDatas = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    mDatas.add(localMedia.getPath());
                }
                PictureUpload.getInstance().setDatas(mDatas, new UploadListener() {
                    @Override
                    public void onUploadComplete(final Map<String, Object> success, final List<String> fault) {
                        // Dismiss failures are swallowed so the result check below still runs.
                        if (progressDialog != null) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                        if (selectList != null && selectList.size() > 0) {
                            // Only a complete result is added: with three images picked and two
                            // entries in success, nothing is added and the error toast is shown.
                            if ((success != null && success.size() == selectList.size())) {
                                // Adding to the album is posted to the main handler, where the
                                // counts are checked against selectList before the request is
                                // built.
                                SDHandlerManager.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (selectList != null && selectList.size() > 0) {
                                            if (success != null && success.size() == selectList.size()) {
                                                List<String> photos = new ArrayList<String>();
                                                for (Map.Entry<String, Object> entry : success.entrySet()) {
                                                    // Each map value becomes one string in the album
                                                    // list; the keys are not sent.
                                                    photos.add(String.valueOf(entry.getValue()));
                                                }
                                                addTeacherAlbum(photos);
                                            } else {
                                                showToast(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
                                            }
                                        }
                                    }
                                });
                            } else {
                                showToast(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
                            }
                        }
                    }
                }, SharedPreManager.getShared().getUserId(), 2);
            }
        });
    }

    /**
     * Sends the uploaded photo values with the teacher id and token to be added to the album.
     */
    private void addTeacherAlbum(List<String> photos) {
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setAlbums(photos);
        new TeacheralbumController(1503, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                showToast(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
            }

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    // A successful add reloads from page 1 so the new photos appear and paging
                    // starts over.
                    onRefreshData();
                } else {
                    showToast(baseRespon.getMsg());
                }
            }
        });
    }

    /**
     * Handles an EPhotoDelete delivered through EventBus by deleting the album entry with the
     * event's id.
     */
    @Subscribe
    public void onEvent(EPhotoDelete ePhotoDelete) {
        deleteTeacherAlbum(ePhotoDelete.getId());
    }

    /**
     * Deletes one album entry by its id for the current teacher.
     */
    private void deleteTeacherAlbum(String albumId) {
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setAlbumId(albumId);
        new TeacheralbumController(1502, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                showToast(MyApplication.getInstance().getContext().getString(R.string.the_network_connection_is_abnormal_please_check_the_network));
            }

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    SToast.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // After a deletion the list reloads from page 1, and EPhotoViewFinish is
                    // posted for its subscribers.
                    onRefreshData();
                    SEventManager.post(new EPhotoViewFinish());
                } else {
                    showToast(baseRespon.getMsg());
                }
            }
        });
    }
}
