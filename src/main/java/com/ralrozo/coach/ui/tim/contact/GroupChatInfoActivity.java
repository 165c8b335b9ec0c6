/*
 * Shows a group chat's detail screen: name, member grid, member count, group avatar, a
 * do-not-disturb switch and, for the owner only, a dissolve button. onCreate reads the group id
 * and chat name from the intent, wires the views, asks the IM SDK for the current receive option,
 * and sends backend request 1203 for the group info. Changing the avatar is a chain of steps: the
 * gallery picker returns under code 188, the picked path goes to ImageCropUtil, and the cropped
 * file is uploaded on a background thread. The upload ends in onUploadComplete, which posts the
 * result map to mHandler, and the handler calls updateHead to send request 1202. selectList,
 * progressDialog, headPicStr and faceUrl carry state between these separate callbacks.
 */
package com.ralrozo.coach.ui.tim.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ImController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.manager.ImSdkManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.GetGroupMemberInfoUserModel;
import com.ralrozo.coach.respon.GetGroupMemberInfoV1Respon;
import com.ralrozo.coach.respon.ModifyGroupBaseInfoV1Respon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.activity.PhotoViewActivity;
import com.ralrozo.coach.ui.adapter.GroupChatInfoAdapter;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.utils.ImageCropUtil;
import com.ralrozo.coach.utils.PictureUpload;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SelectPopupWindow;
import com.ralrozo.coach.weightapp.SwitchButton;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.LogUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class GroupChatInfoActivity extends BaseTitleActivity implements UploadListener {

    /**
     * Intent keys written by newInstance and read back in getIntentData; any other launcher must
     * use the same keys or groupId and chatName stay null.
     */
    public static final String EXTRA_GROUP_ID = "extra_groupId";
    public static final String EXTRA_CHAT_NAME = "extra_chatName";

    @BindView(R.id.v_switch_button)
    SwitchButton vSwitchButton;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_image_mine)
    ImageView ivImageMine;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Created in setAdapter during initView, which onCreate runs before initData, so the adapter
     * exists before the 1203 response can fill it.
     */
    private GroupChatInfoAdapter adapter;

    /**
     * Set from the picker result under code 188; onUploadComplete drops the upload while this is
     * null and only forwards it when the list has exactly one entry.
     */
    private List<LocalMedia> selectList;//图片选择
    private CustomWaitDialog progressDialog;
    /**
     * Overwritten by the handler with the value from the upload map, then passed to updateHead.
     */
    private String headPicStr;//图片上传后返回的图片地址
    /**
     * Built in initHandler on the thread running onCreate, so it processes messages on that
     * thread's looper whichever thread posts them.
     */
    private Handler mHandler;
    /**
     * The what value mHandler treats as an upload-result map; messages with any other what are
     * ignored.
     */
    private static final int UPDATAUI = 1;

    private String groupId;
    private String chatName;
    /**
     * Avatar URL from the 1203 response; it stays null until that response arrives and is what
     * PhotoViewActivity shows.
     */
    private String faceUrl;


    public static void newInstance(Context context, String groupId, String chatName) {
        Intent intent = new Intent(context, GroupChatInfoActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_CHAT_NAME, chatName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and
        // getIntentData must come before initView and initData because both use groupId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_info);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        chatName = getIntent().getStringExtra(EXTRA_CHAT_NAME);
    }

    /**
     * 获取免打扰的结果
     */
    private void getDontDisturb() {
        // Reads this user's settings in the group from the IM SDK; errors are ignored, so the
        // switch keeps whatever state it already has.
        ImSdkManager.getInstance().getGroupReceiveMessageOpt(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                // The SDK flag is mapped to an option number: 2 selects the switch, 3 clears it,
                // and any other value leaves it unchanged.
                int opt = ImSdkManager.getInstance().getGroupReceiveMessageOpt(timGroupSelfInfo.getMsgFlag());
                if (opt == 2) {
                    vSwitchButton.setSelected(true);
                } else if (opt == 3) {
                    vSwitchButton.setSelected(false);
                }
            }
        });
    }

    /**
     * 设置群消息免打扰
     */
    private void setDontDisturb(final boolean isSelect) {

        int opt = 0;
        if (isSelect) {
            opt = 2;//选中 免打扰
        } else {
            opt = 3;//不选中 接受群聊消息
        }
        String userId = SharedPreManager.getShared().getUserId();
        // Applies the option for the stored user id. On success it reads the option back through
        // getDontDisturb, so the switch shows what the SDK stored; on error the switch is reset
        // and a toast is shown.
        ImSdkManager.getInstance().setGroupReceiveMessageOpt(groupId, userId, opt, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                vSwitchButton.setSelected(!isSelect);
                showToast(MyApplication.getInstance().getContext().getResources().getString(R.string.err_next));
            }

            @Override
            public void onSuccess() {
                LogUtil.e("debug：GroupReceiveMessageOpt设置成功回调");
                getDontDisturb();
            }
        });

    }

    /**
     * 适配器设置
     */
    private void setAdapter() {
        adapter = new GroupChatInfoAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<GetGroupMemberInfoUserModel>() {
            @Override
            public void onClick(int position, View view, GetGroupMemberInfoUserModel data) {

            }
        });

        rvContent.setGridLayoutManager(1, 5);
        rvContent.setAdapter(adapter);
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        getTitleView().getTitleTextView().setText(MyApplication.getInstance().getContext().getString(R.string.group_chat_info));
    }


    private void initView() {
        // The handler must exist before any upload can finish, so it is created before anything
        // else in the view setup.
        initHandler();
        initTitle();
        setAdapter();

        // Passing the activity works because BaseTitleActivity is a View.OnClickListener; the
        // override below handles tv_out and ll_head.
        tvOut.setOnClickListener(this);
        llHead.setOnClickListener(this);
        // Each tap on the switch sends its new state straight to the IM SDK through
        // setDontDisturb.
        vSwitchButton.setOnSelectClickListener(new SwitchButton.OnSelectClickListener() {
            @Override
            public void onClick(View view, boolean isSelect) {
                setDontDisturb(isSelect);
            }
        });

        // Loads the stored option once at startup so the switch starts in the SDK's state, not in
        // its layout default.
        getDontDisturb();
    }


    /**
     * 获取数据
     */
    private void initData() {
        // The request carries the stored user id, the session token and groupId; its other fields
        // stay unset.
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(SharedPreManager.getShared().getUserId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setGroupId(groupId);
        // 1203：获取群成员信息
        new ImController(1203, idRequest,
                new StringCallBack(getActivity()) {
                    @Override
                    public void onResponse_(String response, int id) {
                        // Only a successful response changes the screen; a failed response and a
                        // network error both leave every view as it was.
                        GetGroupMemberInfoV1Respon respon = new Gson().fromJson(response, GetGroupMemberInfoV1Respon.class);
                        if (respon.isSuccess()) {
                            tvName.setText(respon.getData().getName());
                            adapter.setData(respon.getData().getUserList());
                            // The count is read from adapter.getCount() after setData, so it
                            // matches the list just set; for example 12 members fill the
                            // total_people format with "12".
                            tvNum.setText(String.format(MyApplication.getInstance().getString(R.string.total_people), String.valueOf(adapter.getCount())));

                            faceUrl = respon.getData().getFaceUrl();
                            GlideUtils.loadIntoUseFitWidth(getActivity(), faceUrl, R.mipmap.head_portrait, ivImageMine);

                            // Only the group owner sees the dissolve button, decided by comparing
                            // ownerAccount with the stored user id.
                            if (respon.getData().getOwnerAccount().equals(SharedPreManager.getShared().getUserId())) {
                                tvOut.setVisibility(View.VISIBLE);
                            } else {
                                tvOut.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any click handling in BaseTitleActivity still happens
        // before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_out:
                destroyGroup();
                break;
            case R.id.ll_head:
                // Builds a two-action popup: the view with id ll_baidu opens the picker through
                // choicePic, and ll_gaode opens the current faceUrl in PhotoViewActivity.
                SelectPopupWindow menuWindow = new SelectPopupWindow(getActivity(), new SelectPopupWindow.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(View v) {
                        if (v.getId() == R.id.ll_baidu) {
                            choicePic();
                        } else if (v.getId() == R.id.ll_gaode) {
                            PhotoViewActivity.newInstance(getActivity(), faceUrl);
                        }
                    }
                }, MyApplication.getInstance().getContext().getString(R.string.look_pic), MyApplication.getInstance().getContext().getString(R.string.change_pic));

                Rect mScreenRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(mScreenRect);
                int mScreenHeight = getWindow().getDecorView().getHeight();
                // Offset equals the decor view height minus the bottom of the visible frame, which
                // is the height of the window hidden below that frame. For example, a height of
                // 2000 and a visible bottom of 1880 lift the popup by 120 pixels.
                int mPopHeight = mScreenHeight - mScreenRect.bottom;
                menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, mPopHeight);//getWindow().getDecorView()为当前Activtiy的根布局
                break;
        }
    }

    /**
     * 解散群聊
     */
    private void destroyGroup() {
        // Sends request 1205 with the same user, token and groupId fields as initData. On success
        // it shows a toast and calls ImSdkManager.deleteGroupOnSuccess for this group; a failed
        // response shows the server message, and network errors are ignored.
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(SharedPreManager.getShared().getUserId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setGroupId(groupId);
        // 1205：解散群组
        new ImController(1205, idRequest,
                new StringCallBack() {
                    @Override
                    public void onResponse_(String response, int id) {
                        BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                        if (respon.isSuccess()) {
                            SToast.show(MyApplication.getInstance().getText(R.string.the_dissolution_of_success));
                            ImSdkManager.getInstance().deleteGroupOnSuccess(groupId);
                        } else {
                            SToast.show(respon.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                }
        );
    }


    /**
     * 选择图片修改头像
     */
    private void choicePic() {
        //进入相册选择图片
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .isCamera(true)// 是否显示拍照按钮
                .selectionMode(1)//单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .glideOverride(160, 160)// 长宽
                .previewEggs(true)// 预览时是否显示多余按钮 ，比如 拍照，如果开启，则预览时候不能滑动
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .hideBottomControls(true)// 隐藏uCrop工具栏
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .isGif(false)// 是否显示gif图片
                .forResult(188);//结果回调  返回 LocalMedia选图的集合

    }


    /**
     * 更新头像消息处理
     */
    private void initHandler() {

        // With no Looper given, the handler uses the creating thread's looper, here the main
        // thread, so updateHead and its view updates run there even when the upload ends
        // elsewhere.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Any exception in this block, such as a ClassCastException from an obj that is
                // not a map, ends in the generic err_next toast.
                try {
                    if (msg.what == UPDATAUI) {
                        //获取所有图片地址  上传成功后获取ObjectName后 存起来
                        Map<String, String> picMap = (Map<String, String>) msg.obj;
                        if (null != picMap) {
                            Set<Map.Entry<String, String>> set = picMap.entrySet();
                            // Each entry overwrites headPicStr, so the last value in iteration
                            // order wins; onUploadComplete only posts maps of size 1, so one value
                            // arrives.
                            for (Map.Entry<String, String> me : set) {
                                headPicStr = me.getValue();
                            }

                            updateHead(headPicStr);
                        }
                    }
                } catch (Exception e) {
                    showToast(MyApplication.getInstance().getContext().getResources().getString(R.string.err_next));
                }

                // Returning true marks every message as handled, including those with an unknown
                // what.
                return true;
            }
        });
    }

    /**
     * 更新群头像
     *
     * @param headPicStr 上传后的图片地址
     */
    private void updateHead(final String headPicStr) {

        // Sends request 1202 with the new faceUrl. The parameter is final so the callback can
        // reload the avatar from it, and it shadows the field with the same name.
        String userId = SharedPreManager.getShared().getUserId();
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setFaceUrl(headPicStr);
        idRequest.setGroupId(groupId);
        // 1202：修改群基础资料
        new ImController(1202, idRequest,
                new StringCallBack(getActivity()) {
                    @Override
                    public void onResponse_(String response, int id) {
                        ModifyGroupBaseInfoV1Respon respon = new Gson().fromJson(response, ModifyGroupBaseInfoV1Respon.class);
                        if (respon.isSuccess()) {
                            // Success has two levels: respon.isSuccess() for the request, then an
                            // ActionStatus of "OK" in its data. Only when both hold is the new
                            // avatar shown; otherwise the data's error info or the response
                            // message is shown as a toast.
                            if (respon.getData().getActionStatus().equals("OK")) {
                                SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_success));
                                GlideUtils.loadIntoUseFitWidth(getActivity(), headPicStr, R.mipmap.head_portrait, ivImageMine);
                            } else {
                                SToast.show(respon.getData().getErrorInfo());
                            }

                        } else {
                            SToast.show(respon.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK go on, so cancelling the picker or the crop does nothing.
        if (resultCode == RESULT_OK) {
            // 188 matches the forResult code set in choicePic. Exactly one picked item starts
            // cropping; an empty or larger result shows update_pic_err.
            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() == 1) {
                    ImageCropUtil.startCropActivity(getActivity(), selectList.get(0).getPath());
                } else {
                    SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
                }
            } else if (requestCode == 69) {
                String path = ImageCropUtil.onActivityResult(this, requestCode, resultCode, data);
                if (!TextUtils.isEmpty(path)) {
                    // The wait dialog is made once and reused, and show is skipped while it is
                    // visible, so repeated crops don't stack dialogs.
                    if (progressDialog == null) {
                        progressDialog = CustomWaitDialog.getCustomWaitDialog(getActivity(), true);
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // The upload runs on a new thread. PictureUpload gets this activity as its
                    // UploadListener and reports back through onUploadComplete.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String[] pic_new = new String[]{path};
                            String userId = SharedPreManager.getShared().getUserId();
                            PictureUpload.getInstance().setDatas(Arrays.asList(pic_new), GroupChatInfoActivity.this, userId, 1);
                        }
                    }).start();
                }
            }
        }

    }

    @Override
    public void onUploadComplete(Map<String, Object> map, List<String> errorInfo) {

        // The dialog is dismissed on every completion, failed uploads included, and any exception
        // thrown by dismiss is swallowed.
        if (null != progressDialog) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // With no picker result there is nothing to apply, so the upload result is dropped.
        if (selectList == null) {
            return;
        }
        if (selectList.size() == 1) {
            //获取所有图片地址  上传成功后获取ObjectName后 存起来
            if (null != map && map.size() == 1) {
                // Posts the one-entry map to mHandler, so updateHead runs on the handler's thread
                // whichever thread calls this method; errorInfo is never read.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATAUI, map));
            } else {
                SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
            }
        }
    }

}
