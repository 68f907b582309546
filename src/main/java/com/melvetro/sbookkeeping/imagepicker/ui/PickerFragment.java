/*
 * Builds a media picker screen with one picker tab per allowed media kind: a single tab for photos
 * or for videos, or a video tab and a photo tab when all kinds are allowed, kept in step by a tab
 * indicator and a ViewPager2. onHandleArguments reads the config and creates the selection list,
 * onInitializeView finds the views and wires the close, title and finish buttons, and
 * onViewCreated then builds the tabs and asks for storage permission if needed. Child tabs report
 * selections and folder lists back through the pick-helper methods, so the count and the merged
 * folder list are kept here. Finish hands the selected items' uri or path strings to the callback.
 */
package com.melvetro.sbookkeeping.imagepicker.ui;

import android.Manifest;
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

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.custom.LoginCustomImgPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginPickHelper;
import com.melvetro.login.main.widget.imagepicker.ui.LoginMultiImagePickerFragment;
import com.melvetro.login.main.widget.imagepicker.ui.LoginPickerFolderAdapter;
import com.melvetro.login.main.widget.imagepicker.ui.LoginPickerFragment;
import com.valmelor.qp.DangerPermission;
import com.valmelor.qp.QuickPermission;
import com.valmelor.qp.checker.QpChecker;
import com.valmelor.qp.interfaces.IPermCallback;

import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;
import app.backup.ToastUtils;
import app.backup.ImagePagerAdapter;
import app.backup.DimenUtils;
import app.backup.BaseFragment3;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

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
 * Hosts one LoginMultiImagePickerFragment per media kind and acts as their shared ILoginPickHelper, so the
 * selection count and selected items live here and are shared across the video and photo tabs.
 */
public class PickerFragment extends BaseFragment3 implements ILoginPickHelper {

    /**
     * Bundle key under which newInstance stores the config and onHandleArguments reads it back.
     */
    public static final String SELECT_CONFIG_KEY = "intent_select_config";
    /**
     * Tabs in page order; an index here matches the same index in titles and the ViewPager2
     * position. Rebuilt in onViewCreated.
     */
    public List<LoginMultiImagePickerFragment> fragments = new ArrayList<>();
    /**
     * Holds empty strings in the single-kind modes, where the indicator is hidden anyway.
     */
    public List<String> titles = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public ViewPager2 viewPager;
    public ImageView closeButton;
    public TextView titleText;
    public ImageView titleArrow;
    public View titleControl;
    public View indicatorLine;
    /**
     * Stays null until the first folderLoadSuc call; folderLoadSuc uses that null to tell the
     * first folder load from later ones that must be merged.
     */
    public LoginPickerFolderAdapter folderAdapter;
    public RecyclerView folderList;
    private ImagePickerConfig config;
    /**
     * Kept apart from selectedItems.size(): addItem raises it, deleteItem lowers it, replaceItem
     * leaves it alone, and canSelect compares it with config.totalCnt.
     */
    private int selectedCount;
    /**
     * Starts as the first tab and follows the page-change callback; onTitleClick hands folder
     * toggling to it in single-kind mode.
     */
    private LoginMultiImagePickerFragment currentFragment;
    /**
     * Items in the order they were added; created in onHandleArguments, so it is null until the
     * arguments have been handled.
     */
    private List<LoginImageItem> selectedItems;
    /**
     * May be null, so each use is guarded. onViewCreated passes the current reference to each
     * child tab, so a callback set after that point does not reach the tabs.
     */
    private IPickCallback callback;

    private void onCloseClick(View view) {
        if (callback != null) {
            callback.close();
        }
    }

    /**
     * With all kinds allowed, the merged folder list owned here is toggled; in single-kind mode
     * the visible tab's own folder list is toggled instead.
     */
    private void onTitleClick(View view) {
        if (!MimeType.ofAll().equals(config.mimeTypes)) {
            currentFragment.toggleFolderList();
        } else {
            toggleFolderList();
        }
    }


    /**
     * The config goes into the arguments bundle as a Serializable, so Android can restore it when
     * the fragment is recreated.
     */
    public static PickerFragment newInstance(ImagePickerConfig config) {
        Bundle args = new Bundle();
        PickerFragment fragment = new PickerFragment();
        args.putSerializable(SELECT_CONFIG_KEY, config);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener() {
        closeButton.setOnClickListener(view -> onCloseClick(view));
        titleControl.setOnClickListener(view -> onTitleClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picker;

    }

    /**
     * Replaces by position in selection order; index must be within 0 to size minus one or
     * ArrayList throws IndexOutOfBoundsException. The count is not changed.
     */
    public void replaceItem(int index, LoginImageItem item) {
        selectedItems.set(index, item);
    }

    public void setCallback(IPickCallback callback) {
        this.callback = callback;
    }

    /**
     * The limit is not checked here; canSelect is the separate query for it. The outer callback is
     * told of each added item.
     */
    @Override
    public void addItem(LoginImageItem item) {
        selectedCount++;
        selectedItems.add(item);
        if (callback != null) {
            callback.add(item);
        }
    }

    @Override
    public boolean canSelect() {
        // Example: with totalCnt 9, eight selected gives true and nine selected gives false.
        return selectedCount < config.totalCnt;
    }


    @Override
    public void deleteItem(LoginImageItem item) {
        // Removes by equals; unlike addItem, the outer callback is not told.
        selectedCount--;
        selectedItems.remove(item);
    }

    /**
     * The first call builds the folder adapter and shows imageSets as given; each later call, such
     * as one from the second tab, merges its folders into those already shown.
     */
    @Override
    public void folderLoadSuc(ArrayList<LoginImageSet> imageSets) {
        if (folderAdapter == null) {
            folderList.setLayoutManager(new LinearLayoutManager(getActivity()));
            folderAdapter = new LoginPickerFolderAdapter(new LoginCustomImgPickerPresenter());
            folderAdapter.setFolderSelectResult(new LoginPickerFolderAdapter.FolderSelectResult() {
                @Override
                public void folderSelected(LoginImageSet imageSet, int pos) {
                    // Marks only the tapped position as selected, closes the list, which is open
                    // while it can be tapped, and sets the title from the chosen folder.
                    List<LoginImageSet> data = folderAdapter.getItems();
                    toggleFolderList();
                    for (int i = 0; i < data.size(); i++) {
                        LoginImageSet imageFolder = data.get(i);
                        imageFolder.isSelected = i == pos;
                    }
                    folderAdapter.notifyDataSetChanged();
                    folderTitle(imageSet);
                    // Every tab switches, not just the visible one, so both tabs show the same
                    // folder. A tab without a folder of that id gets an empty LoginImageSet and
                    // find=false.
                    for (LoginMultiImagePickerFragment fragment : fragments) {
                        LoginImageSet target = null;
                        boolean find = false;
                        for (LoginImageSet f : fragment.getChildData()) {
                            if (imageSet.id.equals(f.id)) {
                                target = f;
                                find = true;
                                break;
                            }
                        }
                        if (target == null) {
                            target = new LoginImageSet();
                        }
                        fragment.loadMediaItemsFromSetForParent(target, find);
                    }
                }
            });
            folderList.setAdapter(folderAdapter);
            folderAdapter.refreshData(imageSets);
        } else {
            // Merge by folder id: existing folders are kept and new ids are added, while a
            // repeated id adds its count to the existing object in place. Example: shown [-1 with
            // 10, A with 3] plus loaded [-1 with 5, B with 2] gives -1 with 15, then A with 3 and
            // B with 2.
            List<LoginImageSet> totalImgFolder = new ArrayList<>();
            List<LoginImageSet> data = folderAdapter.getItems();
            Map<String, LoginImageSet> map = new ArrayMap<>();
            for (LoginImageSet imageFolder : data) {
                // "-1" is the id of the folder holding all media
                if ("-1".equals(imageFolder.id)) {
                    // The all-media folder now counts media from every tab, so it takes the
                    // generic all title instead of a per-kind name.
                    imageFolder.name = getString(R.string.picker_str_title_all);
                }
                map.put(imageFolder.id, imageFolder);
            }
            for (LoginImageSet imageFolder : imageSets) {
                if (!map.containsKey(imageFolder.id)) {
                    map.put(imageFolder.id, imageFolder);
                } else {
                    LoginImageSet x = map.get(imageFolder.id);
                    if (x != null) {
                        x.count += imageFolder.count;
                    }
                }
            }

            // The all-media folder is pinned first and then dropped from the map so it is not
            // listed twice; the rest follow in ArrayMap iteration order, which is not necessarily
            // load order.
            totalImgFolder.add(map.get("-1"));
            map.remove("-1");
            totalImgFolder.addAll(map.values());
            folderAdapter.refreshData(totalImgFolder);
        }
    }

    @Override
    public void folderShow(boolean isShow) {
        // Up arrow while the folder list is shown, down arrow while it is hidden.
        titleArrow.setImageResource(isShow ? R.drawable.pick_ic_arrow_drop_up : R.drawable.pick_ic_arrow_drop_down);
    }

    @Override
    public void folderTitle(LoginImageSet imageSet) {
        // The all-media folder is titled by the configured kind; a config that matches none of the
        // three kinds leaves the title as it was. Any other folder shows its own name.
        if ("-1".equals(imageSet.id)) {
            if (MimeType.ofAll().equals(config.mimeTypes)) {
                titleText.setText(R.string.picker_str_title_all);
            } else if (MimeType.ofImage().equals(config.mimeTypes)) {
                titleText.setText(R.string.picker_str_title_photo);
            } else if (MimeType.ofVideo().equals(config.mimeTypes)) {
                titleText.setText(R.string.picker_str_title_video);
            }
        } else {
            titleText.setText(imageSet.name);
        }
    }

    @Override
    public boolean isSelect(LoginImageItem item) {
        // Membership relies on LoginImageItem equality, the same test deleteItem uses for removal.
        return selectedItems.contains(item);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        super.onHandleArguments(args);
        // onInitializeView and onViewCreated read config and selectedItems without null checks, so
        // this has to run before them.
        config = (ImagePickerConfig) args.getSerializable(SELECT_CONFIG_KEY);
        selectedItems = new ArrayList<>();
    }

    @Override
    public void onInitializeView(View content) {
        super.onInitializeView(content);
        magicIndicator = content.findViewById(R.id.magic_indicator);
        viewPager = content.findViewById(R.id.view_pager);
        closeButton = content.findViewById(R.id.iv_close);
        titleText = content.findViewById(com.melvetro.wechat.R.id.tv_title);
        titleArrow = content.findViewById(R.id.iv_title_arrow);
        titleControl = content.findViewById(R.id.title_control);
        indicatorLine = content.findViewById(R.id.indicator_line);
        folderList = content.findViewById(R.id.mParentFolderRv);
        initListener();
        // An empty selection only shows a toast. Otherwise each item becomes its uri string, or
        // its path when the uri is null, and the list goes to the callback in selection order.
        View tvSelectFinish = content.findViewById(R.id.tv_select_finish);
        tvSelectFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems == null || selectedItems.isEmpty()) {
                    ToastUtils.show("请选择至少一张素材");
                    return;
                }
                if (callback != null) {
                    List<String> data = new ArrayList<>();
                    for (LoginImageItem item : selectedItems) {
                        data.add(item.getUri() == null ? item.path : item.getUri().toString());
                    }
                    callback.onFinish(data);
                }
            }
        });
        // Single mode hides the finish button, so finishing must be driven from elsewhere in that
        // mode.
        if(config.isSingleMode){
            tvSelectFinish.setVisibility(View.GONE);
        }else{
            tvSelectFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps tabs from doubling if the view is created again on the same
        // fragment instance.
        fragments.clear();
        titles.clear();
        // The boolean passed to newInstance is true for the tab titled as photos and false for the
        // tab titled as videos, in every branch below.
        if (config.mimeTypes.equals(MimeType.ofImage())) {
            fragments.add(LoginMultiImagePickerFragment.newInstance(config, true));
            titles.add("");
            titleText.setText(R.string.picker_str_title_photo);
            magicIndicator.setVisibility(View.GONE);
        } else if (config.mimeTypes.equals(MimeType.ofVideo())) {
            fragments.add(LoginMultiImagePickerFragment.newInstance(config, false));
            titles.add("");
            titleText.setText(R.string.picker_str_title_video);
            magicIndicator.setVisibility(View.GONE);
        } else if (config.mimeTypes.equals(MimeType.ofAll())) {
            fragments.add(LoginMultiImagePickerFragment.newInstance(config, false));
            fragments.add(LoginMultiImagePickerFragment.newInstance(config, true));
            titles.add(getString(R.string.picker_str_title_video));
            titles.add(getString(R.string.picker_str_title_photo));
            titleText.setText(R.string.picker_str_title_all);
            // Only the two-tab mode shows the indicator line; in the single-kind branches the
            // indicator itself is hidden.
            indicatorLine.setVisibility(View.VISIBLE);
        }
        for (LoginMultiImagePickerFragment fragment : fragments) {
            fragment.setPickHelper(this);
            fragment.setPickCallback(callback);
        }
        // The first tab is treated as current until the pager reports a page change.
        currentFragment = fragments.get(0);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        // Scroll pivot 0.25 keeps the selected title about a quarter of the way in from the left
        // when the navigator scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads the list at call time, so the navigator sees the tabs built just above.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DimenUtils.dpToPx(context, 3f));
                indicator.setLineWidth(DimenUtils.dpToPx(context, 20f));
                indicator.setColors(Color.parseColor("#f74d80"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f74d80"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setPadding(DimenUtils.dpToPx(context, 40f), 0,
                        DimenUtils.dpToPx(context, 40f), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps move the pager; ViewPager2Helper.bind below moves the
                        // indicator when the pager is swiped.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ImagePagerAdapter fragmentStateAdapter = new ImagePagerAdapter(getActivity(), fragments);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentFragment in step with the page so title clicks reach the visible
                // tab.
                currentFragment = fragments.get(position);
            }
        });
        // With at most two tabs, a limit of one keeps both tabs created once the pager is laid
        // out.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(fragmentStateAdapter);
        ViewPager2Helper.bind(magicIndicator, viewPager);
        // Both storage permissions must be held to skip the request. After a grant, folder loading
        // is redone only for tabs already added to the fragment manager; a denial just shows a
        // toast.
        if (!QpChecker.check(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            QuickPermission.newInstance(getActivity(), DangerPermission.Group.STORAGE).requestPermission(new IPermCallback() {
                @Override
                public void onPermissionsDenied(List<String> list, List<String> list1) {
                    ToastUtils.show("请打开存储卡权限");
                }

                @Override
                public void onPermissionsGranted(List<String> list) {
                    for (LoginMultiImagePickerFragment fragment : fragments) {
                        if (fragment.isAdded()) {
                            fragment.loadMediaSets();
                        }
                    }
                }
            });
        }
    }

    /**
     * Only GONE counts as hidden, so a list that is INVISIBLE is treated as shown and is hidden.
     * folderShow keeps the arrow in step with each change.
     */
    public void toggleFolderList() {
        if (folderList.getVisibility() == View.GONE) {
            folderList.setVisibility(View.VISIBLE);
            folderList.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.picker_anim_in));
            folderShow(true);
        } else {
            folderList.setVisibility(View.GONE);
            folderShow(false);
            folderList.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.picker_anim_up));
        }
    }

    public int[] getViewIds() {
        return null;
    }

    public int[] getExtraViewIds() {
        return null;
    }

    /**
     * Extends the parent picker callback. onFinish gets the uri or path strings built by the
     * finish button, close comes from the close button, and add fires on each addItem.
     */
    public interface IPickCallback extends LoginPickerFragment.IPickCallback {
        void onFinish(List<String> selectedItems);

        void close();

        void add(LoginImageItem data);

        void select(LoginImageItem data);
    }
}
