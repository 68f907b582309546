/*
 * Runs a media picker screen that shows one or two LoginMultiImagePickerFragment pages (video,
 * photo or both) in a ViewPager2 with a MagicIndicator tab strip, and serves as their pick helper
 * for selection state, folder lists and the header title. Pages report folders through
 * folderLoadSuc, which fills the shared folder RecyclerView on the first call and merges later
 * reports by folder id. Picking a folder retitles the header and passes that set to every page.
 * The select callback opens a square crop, and the crop result closes the screen and goes to a
 * static outer callback that start stores. When storage permission is missing it is requested, and
 * pages already added load their media sets once it is granted.
 */
package com.melvetro.login.main.widget.imagepicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.R;
import com.melvetro.login.api.IAvatarChangeCallback;
import com.melvetro.login.main.widget.crop.LoginCropConfig;
import com.melvetro.login.main.widget.crop.LoginSingleCropActivity;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.custom.LoginCustomImgPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;
import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginPickHelper;
import com.valmelor.qp.DangerPermission;
import com.valmelor.qp.QuickPermission;
import com.valmelor.qp.checker.QpChecker;
import com.valmelor.qp.interfaces.IPermCallback;

import app.backup.AppContext;
import app.backup.BaseFragment2;
import app.backup.BundleBuilder;
import app.backup.DimenUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import app.backup.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ILoginPickHelper so each child page can ask about selection limits and report folders
 * back here. selectConfig and mSelectList are set in onHandleArguments, and the view setup and
 * selection methods below read both.
 */
public class LoginPickerFragment extends BaseFragment2 implements ILoginPickHelper {
    /**
     * Bundle key for the picker config, written by both newInstance and start and read in
     * onHandleArguments.
     */
    public static final String INTENT_SELECT_CONFIG = "intent_select_config";
    /**
     * Bundle key for the user id. Only start writes it, so a fragment built through newInstance
     * ends up with a null mUserUUid.
     */
    private static final String USER_UUID = "userUUid";

    /**
     * Static, so it is shared by every instance. Each call to start or setPickCallback replaces
     * it, and onDestroy of any instance sets it to null.
     */
    private static IAvatarChangeCallback sOutCallback;
    private String mUserUUid;
    private ImagePickerConfig selectConfig;
    // 需要显示的页签，类型，名称
    public List<LoginMultiImagePickerFragment> mFragments = new ArrayList<>();
    /**
     * Kept in step with mFragments, so title i labels page i. When only one type is picked the
     * title is an empty string, because the tab strip is hidden in that case.
     */
    public List<String> titles = new ArrayList<>();
    public MagicIndicator mMagicIndicator;
    public ViewPager2 mContentPager;
    public ImageView mClose;
    public TextView mTitle;
    public ImageView mTitleArrow;
    public View mControl;
    public View mIndicatorLine;
    /**
     * Shared folder list for the mixed video-and-photo mode. toggleFolderList shows and hides it.
     */
    public RecyclerView mParentFolderRv;
    /**
     * Stays null until the first folderLoadSuc call. That null check is how folderLoadSuc decides
     * whether to build the list or merge into it.
     */
    public LoginPickerFolderAdapter mImageSetAdapter;

    // 已经选择的
    private List<LoginImageItem> mSelectList;
    /**
     * Counts addItem calls minus deleteItem calls. canSelect compares it against
     * selectConfig.totalCnt.
     */
    private int selectCnt;

    /**
     * Built in initListener and handed to every page. Of its four methods, only select does any
     * work here. onDestroy clears it.
     */
    private IPickCallback mCallback;

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * For a single media type, the visible page owns its own folder list, so the toggle is passed
     * to that page. For all types, the fragment-level list holds the merged folders of both pages
     * and is toggled instead.
     */
    private void onTitleControlClick(View view) {
        if (!MimeType.ofAll().equals(selectConfig.mimeTypes)) {
            mCurFragment.toggleFolderList();
        } else {
            toggleFolderList();
        }
    }

    /**
     * The page currently on screen. It starts as the first page and onPageSelected keeps it up to
     * date.
     */
    private LoginMultiImagePickerFragment mCurFragment;

    private void initListener() {
        // Sets listeners on views found in onInitializeView, so it must run after those
        // findViewById calls.
        mClose.setOnClickListener(view -> onCloseClick(view));
        mControl.setOnClickListener(view -> onTitleControlClick(view));
        mCallback = new IPickCallback() {
            @Override
            public void select(LoginImageItem item) {
                LoginCropConfig config = new LoginCropConfig();
                // Uses the content URI string when the item has one, and falls back to the file
                // path otherwise.
                config.imgPath = item.getUri() != null ? item.getUri().toString() : item.getPath();
                config.fromType = 1;
                config.isRoundRect = false;
                // Equal X and Y ratios of 50 and 50 give a 1:1 square crop area.
                config.cropRatioX = 50;
                config.cropRatioY = 50;
                // Passes mUserUUid to the crop screen. The anonymous callback closes over this
                // fragment and reads sOutCallback only when the crop finishes.
                LoginSingleCropActivity.start(LoginPickerFragment.this.getActivity(), mUserUUid, config, new IAvatarChangeCallback() {
                    @Override
                    public void onComplete(String s) {
                        // Closes the picker before forwarding, so the screen ends whether the crop
                        // succeeds or fails, even when no outer callback is set.
                        finish();
                        if (sOutCallback != null) {
                            sOutCallback.onComplete(s);
                        }
                    }

                    @Override
                    public void onError(int i, String message) {
                        finish();
                        if (sOutCallback != null) {
                            sOutCallback.onError(i, message);
                        }
                    }
                });
            }

            // Left empty because selection state is already recorded in mSelectList by addItem.
            @Override
            public void add(LoginImageItem item) {

            }

            @Override
            public void onFinish(List<String> path) {

            }

            @Override
            public void close() {

            }
        };
    }

    /**
     * Puts only the config in the arguments and no user id.
     */
    public static LoginPickerFragment newInstance(ImagePickerConfig config) {
        Bundle b = new Bundle();
        LoginPickerFragment mFragment = new LoginPickerFragment();
        b.putSerializable(INTENT_SELECT_CONFIG, config);
        mFragment.setArguments(b);
        return mFragment;
    }

    public static void setPickCallback(IAvatarChangeCallback callback) {
        sOutCallback = callback;
    }

    /**
     * Starts the host activity with this fragment class and a bundle holding the config and user
     * id, then stores the callback in the shared static field.
     */
    public static void start(ImagePickerConfig selectConfig, String userUUId, IAvatarChangeCallback callback) {
        BeeLoginActivity.start(AppContext.get(), LoginPickerFragment.class, false, BundleBuilder.create().putSerializable(INTENT_SELECT_CONFIG, selectConfig).putString(USER_UUID, userUUId).build());
        setPickCallback(callback);
    }

    /**
     * Adds the item to the list and bumps the counter, then notifies mCallback, whose add does
     * nothing.
     */
    @Override
    public void addItem(LoginImageItem item) {
        selectCnt++;
        mSelectList.add(item);
        if (null != mCallback) {
            mCallback.add(item);
        }
    }

    /**
     * Replaces the entry at index in place and leaves selectCnt unchanged. index must be within
     * the current list size, or set throws IndexOutOfBoundsException.
     */
    public void addItemAfterDeal(int index,LoginImageItem item) {
        mSelectList.set(index,item);
    }

    @Override
    public boolean canSelect() {
        // Example: with totalCnt 1, one addItem raises selectCnt to 1, so 1 < 1 is false and
        // further picks are refused until deleteItem lowers the count.
        if (selectCnt < selectConfig.totalCnt) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void deleteItem(LoginImageItem item) {
        selectCnt--;
        // Removes by equals after lowering the counter.
        mSelectList.remove(item);
    }

    @Override
    public void folderLoadSuc(ArrayList<LoginImageSet> lists) {
        // The first report creates the layout manager and adapter and wires the folder click
        // handler. Every later report takes the merge branch.
        if (mImageSetAdapter == null) {
            mParentFolderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mImageSetAdapter = new LoginPickerFolderAdapter(new LoginCustomImgPickerPresenter());
            mImageSetAdapter.setFolderSelectResult(new LoginPickerFolderAdapter.FolderSelectResult() {
                @Override
                public void folderSelected(LoginImageSet set, int position) {
                    // This local lists shadows the parameter. It reads the adapter's current
                    // items, which after merging are the combined folders.
                    List<LoginImageSet> lists = mImageSetAdapter.getItems();
                    toggleFolderList();
                    // Marks only the clicked position as selected, so earlier selections are
                    // cleared.
                    for (int i = 0; i < lists.size(); i++) {
                        LoginImageSet tmp = lists.get(i);
                        tmp.isSelected = (i == position);
                    }
                    mImageSetAdapter.notifyDataSetChanged();
                    folderTitle(set);

                    // Each page searches its own child sets for a set with the same id. If it has
                    // none, it gets a fresh empty LoginImageSet with false, so every page still
                    // receives a call.
                    for (LoginMultiImagePickerFragment fragment : mFragments) {
                        boolean isContain = false;
                        LoginImageSet selectedSet = null;
                        for (LoginImageSet imageSet : fragment.getChildData()) {
                            if (set.id.equals(imageSet.id)) {
                                isContain = true;
                                selectedSet = imageSet;
                                break;
                            }
                        }

                        if (selectedSet == null) {
                            selectedSet = new LoginImageSet();
                        }
                        fragment.loadMediaItemsFromSetForParent(selectedSet, isContain);
                    }
                }
            });
            mParentFolderRv.setAdapter(mImageSetAdapter);
            mImageSetAdapter.refreshData(lists);
        } else {
            // Merge path: folders from a later report are combined by id with the folders already
            // in the adapter.
            List<LoginImageSet> iamgeFolderList = new ArrayList<>();

            List<LoginImageSet> loadFolder = mImageSetAdapter.getItems();
            Map<String, LoginImageSet> folderMaps = new ArrayMap<>();

            for (LoginImageSet folder : loadFolder) {
                // Id "-1" is treated as the all-media folder. It is renamed to the "all" title
                // because the merged entry now covers both types.
                if ("-1".equals(folder.id)) {
                    folder.name = getString(R.string.picker_str_title_all);
                }
                folderMaps.put(folder.id, folder);
            }

            for (LoginImageSet folder : lists) {
                if (folderMaps.containsKey(folder.id)) {
                    LoginImageSet cacheFolder = folderMaps.get(folder.id);
                    if (cacheFolder != null) {
                        // Adds the counts on the cached adapter object in place. For example, a
                        // cached folder with 10 items plus an incoming one with 4 becomes 14.
                        cacheFolder.count += folder.count;
                    }
                } else {
                    folderMaps.put(folder.id, folder);
                }
            }

            // Puts the "-1" folder first, then the others in ArrayMap iteration order, which is
            // not the order they were inserted.
            iamgeFolderList.add(folderMaps.get("-1"));
            folderMaps.remove("-1");
            iamgeFolderList.addAll(folderMaps.values());
            mImageSetAdapter.refreshData(iamgeFolderList);
        }
    }

    @Override
    public void folderShow(boolean show) {
        // The arrow points up while the folder list is open and down while it is closed.
        mTitleArrow.setImageResource(show ? R.drawable.login_pick_ic_arrow_drop_up : R.drawable.login_pick_ic_arrow_drop_down);
    }

    @Override
    public void folderTitle(LoginImageSet set) {
        // The "-1" folder is titled by the configured media type. A config matching none of the
        // three types leaves the title unchanged.
        if ("-1".equals(set.id)) {
            if (MimeType.ofAll().equals(selectConfig.mimeTypes)) {
                mTitle.setText(R.string.picker_str_title_all);
            } else if (MimeType.ofImage().equals(selectConfig.mimeTypes)) {
                mTitle.setText(R.string.picker_str_title_photo);
            } else if (MimeType.ofVideo().equals(selectConfig.mimeTypes)) {
                mTitle.setText(R.string.picker_str_title_video);
            }
        } else {
            mTitle.setText(set.name);
        }
    }

    @Override
    public boolean isSelect(LoginImageItem item) {
        // Membership test uses LoginImageItem.equals against the current selection.
        return mSelectList.contains(item);
    }

    @Override
    public void onDestroy() {
        // Clears both callbacks so a crop that finishes after destruction finds no outer callback
        // and forwards nothing.
        mCallback = null;
        sOutCallback = null;
        super.onDestroy();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle b) {
        super.onHandleArguments(b);
        // Also creates a fresh empty selection list every time the arguments are handled.
        selectConfig = (ImagePickerConfig) b.getSerializable(INTENT_SELECT_CONFIG);
        mUserUUid = b.getString(USER_UUID);
        mSelectList = new ArrayList<>();
    }

    @Override
    public void onInitializeView(View rootLayout) {
        super.onInitializeView(rootLayout);

        mMagicIndicator = rootLayout.findViewById(R.id.magic_indicator);
        mContentPager = rootLayout.findViewById(R.id.view_pager);
        mClose = rootLayout.findViewById(R.id.iv_close);
        mTitle = rootLayout.findViewById(R.id.tv_title);
        mTitleArrow = rootLayout.findViewById(R.id.iv_title_arrow);
        mControl = rootLayout.findViewById(R.id.title_control);
        mIndicatorLine = rootLayout.findViewById(R.id.indicator_line);
        mParentFolderRv = rootLayout.findViewById(R.id.mParentFolderRv);
        // Must run after the views above are found, because it sets click listeners on mClose and
        // mControl and builds mCallback.
        initListener();
        
        View textDone= rootLayout.findViewById(R.id.tv_select_finish);
        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to finish with an empty selection and shows a toast instead.
                if (mSelectList ==null || mSelectList.isEmpty()){
                    ToastUtils.show("请选择至少一张图片");
                    return;
                }
                if(mCallback!=null){
                    List<String>retList=new ArrayList<>();
                    for (LoginImageItem mItem:mSelectList){
                        // Same URI-before-path rule as the crop config, so the returned list lines
                        // up one-to-one with mSelectList.
                        retList.add(mItem.getUri()!=null?mItem.getUri().toString():mItem.path);
                    }
                    mCallback.onFinish(retList);
                }
            }
        });

        // In single mode the Done button is hidden, because the select callback and crop close the
        // screen instead.
        if (selectConfig.isSingleMode){
            textDone.setVisibility(View.GONE);
        }else{
            textDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 根据类型，生成对应的界面 ，video ，image ，all
        if (selectConfig.mimeTypes.equals(MimeType.ofImage())) {
            // The second argument is true for the photo page and false for the video page,
            // matching each branch's type.
            mFragments.add(LoginMultiImagePickerFragment.newInstance(selectConfig, true));
            titles.add("");
            mTitle.setText(R.string.picker_str_title_photo);
            mMagicIndicator.setVisibility(View.GONE);
        } else if (selectConfig.mimeTypes.equals(MimeType.ofVideo())) {
            mFragments.add(LoginMultiImagePickerFragment.newInstance(selectConfig, false));
            titles.add("");
            mTitle.setText(R.string.picker_str_title_video);
            mMagicIndicator.setVisibility(View.GONE);
        } else if (selectConfig.mimeTypes.equals(MimeType.ofAll())) {
            mFragments.add(LoginMultiImagePickerFragment.newInstance(selectConfig, false));
            mFragments.add(LoginMultiImagePickerFragment.newInstance(selectConfig, true));
            titles.add(getString(R.string.picker_str_title_video));
            titles.add(getString(R.string.picker_str_title_photo));
            mTitle.setText(R.string.picker_str_title_all);
            mIndicatorLine.setVisibility(View.VISIBLE);
        }
        // Every page gets this fragment as its helper and shares the same mCallback, so selections
        // from both pages land in one list.
        for (LoginMultiImagePickerFragment fragment : mFragments) {
            fragment.setPickHelper(this);
            fragment.setPickCallback(mCallback);
        }
        // mimeTypes must equal one of the three MimeType sets. Otherwise mFragments is empty and
        // get(0) throws.
        mCurFragment = mFragments.get(0);
        CommonNavigator mNavigator = new CommonNavigator(getActivity());
        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        mNavigator.setScrollPivotX(0.25f);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the indicator use the fixed 20dp width set below rather than
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DimenUtils.dpToPx(context, 3.0f));
                indicator.setLineWidth(DimenUtils.dpToPx(context, 20.0f));
                indicator.setColors(Color.parseColor("#f74d80"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#000000"));
                pagerTitleView.setSelectedColor(Color.parseColor("#f74d80"));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                pagerTitleView.setPadding(DimenUtils.dpToPx(context, 40.0f), 0, DimenUtils.dpToPx(context, 40.0f), 0);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so tapping a tab switches to its
                        // matching page.
                        mContentPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(mNavigator);
        LoginPickFragmentPagerAdapter fragmentPagerAdapter = new LoginPickFragmentPagerAdapter(getActivity(), mFragments);
        // Keeps mCurFragment on the visible page so the title click toggles that page's folder
        // list.
        mContentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurFragment = mFragments.get(position);
            }
        });
        mContentPager.setOffscreenPageLimit(1);
        mContentPager.setAdapter(fragmentPagerAdapter);
        ViewPager2Helper.bind(mMagicIndicator, mContentPager);

        // The request is made only when the check fails. On grant, only pages already added reload
        // their media sets; on denial, a toast is shown.
        if (!QpChecker.check(getActivity(), DangerPermission.Group.STORAGE)) {
            QuickPermission.newInstance(getActivity(), DangerPermission.Group.STORAGE).requestPermission(new IPermCallback() {
                @Override
                public void onPermissionsGranted(List<String> granted) {
                    for (LoginMultiImagePickerFragment fragment : mFragments) {
                        if (fragment.isAdded()) {
                            fragment.loadMediaSets();
                        }
                    }
                }

                @Override
                public void onPermissionsDenied(List<String> denied, List<String> foreverDenied) {
                    ToastUtils.show("请打开存储卡权限");
                }
            });
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.login_fragment_picker;
    }

    /**
     * Switches the folder list between visible and gone, plays the matching animation and updates
     * the title arrow through folderShow.
     */
    public void toggleFolderList() {
        if (mParentFolderRv.getVisibility() == View.GONE) {
            mParentFolderRv.setVisibility(View.VISIBLE);
            mParentFolderRv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.login_picker_anim_in));
            folderShow(true);
        } else {
            mParentFolderRv.setVisibility(View.GONE);
            folderShow(false);
            mParentFolderRv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.login_picker_anim_up));
        }

    }


    /**
     * Contract passed to each page for item events. select starts the crop here, while add,
     * onFinish and close have empty bodies in this fragment.
     */
    public interface IPickCallback {
        // 选中item
        void select(LoginImageItem item);

        // 添加到集合
        void add(LoginImageItem item);

        // 选完，完成操作
        void onFinish(List<String> path);

        // 关闭
        void close();
    }
}
