/*
 * Full-screen photo pager, started either with plain image URLs or with AlbumModel entries plus a
 * flag that shows a delete button. initData reads the intent extras and chooses the pager adapter
 * matching the list it received. It then jumps to the requested page and writes the "n/total"
 * counter, which the page listener keeps current through selectPosition. Delete posts an
 * EPhotoDelete event for the album at selectPosition instead of removing anything here. Close,
 * back, tapping or dragging a photo away, and an EPhotoViewFinish event all go through
 * finishPhoto.
 */
package com.ralrozo.coach.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.event.EPhotoDelete;
import com.ralrozo.coach.event.EPhotoViewFinish;
import com.ralrozo.coach.respon.AlbumModel;
import com.ralrozo.coach.ui.adapter.SDPagerAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.DragPhotoView;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.manager.SEventManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PhotoViewActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "extra_image_urls";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_IMAGE_MODELS = "extra_image_models";
    public static final String EXTRA_IMAGE_HAS_DEL = "extra_image_has_del";
    /**
     * None of the launch methods here set EXTRA_CONTENT; a caption shows only if a caller adds
     * this extra itself.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    private SDViewPager viewPager;
    private TextView txv_page;
    private ImageView iv_down_load;
    private ImageView iv_close;
    private LinearLayout ll_del;

    /**
     * Set only when launched with URLs; null otherwise, and every use is null-checked.
     */
    private ArrayList<String> listImageUrl;
    private PhotoViewPageAdapter adapter;
    /**
     * Zero-based index of the visible page, taken from EXTRA_POSITION and updated on every page
     * change. Delete and the counter both read it.
     */
    private int selectPosition;
    private TextView tv_content;
    private String content;

    /**
     * Set only when launched through newInstanceModel; needed both for the delete event and for
     * album ids.
     */
    private ArrayList<AlbumModel> listImageModel;
    private PhotoViewPageModelAdapter modelAdapter;
    private boolean hasDel;
    /**
     * @param activity
     * @param imageUrl 图片地址
     */
    public static void newInstance(Context activity, String imageUrl) {
        ArrayList<String> listUrl = new ArrayList<>();
        listUrl.add(imageUrl);
        // A single URL is wrapped in a one-item list and opened at position 0.
        newInstance(activity, listUrl, 0);
    }
    public static void newInstance(Context activity, ArrayList<String> listImageUrl, int position) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, listImageUrl);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    public static void newInstanceModel(Context activity, ArrayList<AlbumModel> listImageModel, int position,
                                        boolean showDel) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // Stored as a Serializable extra and read back with getSerializableExtra, so the
        // AlbumModel entries must serialize.
        intent.putExtra(EXTRA_IMAGE_MODELS, listImageModel);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IMAGE_HAS_DEL, showDel);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_view);
        initView();
        initData();
    }

    private void initView() {
        viewPager = (SDViewPager) findViewById(R.id.viewPager);
        txv_page = (TextView) findViewById(R.id.txv_page);
        iv_down_load = (ImageView) findViewById(R.id.iv_down_load);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_del = (LinearLayout) findViewById(R.id.ll_del);
    }

    private void initData() {
        selectPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        hasDel = getIntent().getBooleanExtra(EXTRA_IMAGE_HAS_DEL, false);
        listImageUrl = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Unchecked cast; the extra is null unless newInstanceModel launched the activity.
        listImageModel = (ArrayList<AlbumModel>) getIntent().getSerializableExtra(EXTRA_IMAGE_MODELS);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        // The delete button appears only when the caller asked for it; the default is hidden.
        if (hasDel){
            ll_del.setVisibility(View.VISIBLE);
        }else{
            ll_del.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }else{
            tv_content.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (listImageUrl != null) {
            adapter = new PhotoViewPageAdapter(listImageUrl, this);
            viewPager.setAdapter(adapter);
        }
        // If both lists were supplied, this second setAdapter replaces the URL adapter, so the
        // models win.
        if (listImageModel != null){
            modelAdapter = new PhotoViewPageModelAdapter(listImageModel,this);
            viewPager.setAdapter(modelAdapter);
        }
        viewPager.setCurrentItem(selectPosition);
        // Called directly so the counter is filled in without depending on a page-change callback
        // firing for the initial position.
        updateSelected();
        iv_down_load.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ll_del.setOnClickListener(this);
        ll_del.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp,R.color.white_10,R.color.white_10,R.dimen.px0dp));
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_down_load:
                savePic();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_del:
                if (listImageModel !=null){
                    // Only acts when models are present. The album id is taken at the current
                    // page, and subscribers to EPhotoDelete do the actual removal; the viewer
                    // stays open.
                    SEventManager.post(new EPhotoDelete(listImageModel.get(selectPosition).getAlbumId()));
                }
                break;
            default:
                break;
        }
    }
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps selectPosition in step with swipes so delete targets the photo on screen.
            selectPosition = position;
            updateSelected();
        }
        @Override
        public void onPageScrolled(int i, float v, int i1) {}
        @Override
        public void onPageScrollStateChanged(int i) {}
    };
    private void updateSelected(){
        if (listImageUrl != null){
            // Counter is one-based, so the second of five photos shows "2/5". When both lists
            // exist, the model line below runs last and its text stands.
            txv_page.setText(selectPosition + 1 + "/" + listImageUrl.size());
        }
        if (listImageModel != null){
            txv_page.setText(selectPosition+1+"/"+listImageModel.size());
        }
    }
    private void savePic() {
    }
    /**
     * 接受关闭的相应
     */
    @Subscribe
    public void onEvent(EPhotoViewFinish event) {
        // An event from elsewhere closes the viewer with the same exit animation.
        finishPhoto();
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back always leaves through finishPhoto and its slide-down
        // animation.
        finishPhoto();
    }

    /**
     * Makes one DragPhotoView per URL page and loads the URL through GlideUtils, after passing it
     * through ExampleUtil.getAliPicAll, with a course illustration as placeholder.
     */
    class PhotoViewPageAdapter extends SDPagerAdapter<String> {
        public PhotoViewPageAdapter(List<String> listModel, Activity context) {
            super(listModel, context);
        }
        @Override
        public View getView(ViewGroup container, int position) {
            String url = getItemModel(position);
            DragPhotoView view = new DragPhotoView(getActivity());
            GlideUtils.loadImage(getActivity(), ExampleUtil.getAliPicAll(url), R.mipmap.course_illustrations,view);
            // Both dragging the photo off and a single tap close the viewer.
            view.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float v, float v1, float v2, float v3) {
                    finishPhoto();
                }
            });
            view.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    finishPhoto();
                }
            });
            return view;
        }
    }

    private void finishPhoto() {
        // Close and delete are hidden first so they are not drawn while the exit animation runs.
        iv_close.setVisibility(View.GONE);
        ll_del.setVisibility(View.GONE);
        finish();
        // Must follow finish directly. It sets no enter animation and slides this screen out to
        // the bottom.
        overridePendingTransition(0, R.anim.dialog_exit_sliding_to_bottom);
    }

    /**
     * Same page building as the URL adapter, but the image address comes from each AlbumModel's
     * getAlbum.
     */
    class PhotoViewPageModelAdapter extends SDPagerAdapter<AlbumModel> {
        public PhotoViewPageModelAdapter(List<AlbumModel> listModel, Activity context) {
            super(listModel, context);
        }
        @Override
        public View getView(ViewGroup container, int position) {
            AlbumModel model = getItemModel(position);
            String url = model.getAlbum();
            DragPhotoView view = new DragPhotoView(getActivity());
            GlideUtils.loadImage(getActivity(), ExampleUtil.getAliPicAll(url), R.mipmap.course_illustrations,view);
            view.setOnExitListener(new DragPhotoView.OnExitListener() {
                @Override
                public void onExit(DragPhotoView view, float v, float v1, float v2, float v3) {
                    finishPhoto();
                }
            });
            view.setOnTapListener(new DragPhotoView.OnTapListener() {
                @Override
                public void onTap(DragPhotoView view) {
                    finishPhoto();
                }
            });
            return view;
        }
    }
}
