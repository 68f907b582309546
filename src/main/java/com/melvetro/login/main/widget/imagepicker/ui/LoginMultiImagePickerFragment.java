/*
 * Shows a folder list and a four-column grid of local images or videos, and reports picks and
 * camera captures. onViewCreated creates the presenter before findView builds both adapters, and
 * it loads folders only if storage permission is already held. Loading folders leads to
 * loadMediaSetsComplete, then selectImageFromSet(0), then loadMediaItemsFromSet, and finally
 * loadMediaItemsComplete refreshes the grid. Tapping a grid item completes a single pick, while a
 * capture either completes a single pick or is put at the front of the first folder and checked
 * through pickHelper. The fragment shares the folder list, the current item list and selectList
 * across these calls.
 */
package com.melvetro.login.main.widget.imagepicker.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.R;
import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.camera.LoginImagePicker;
import com.melvetro.login.main.widget.imagepicker.custom.LoginCustomImgPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;
import com.melvetro.login.main.widget.imagepicker.error.LoginPickerError;
import com.melvetro.login.main.widget.imagepicker.error.LoginPickerErrorExecutor;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginCameraExecutor;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginPickHelper;
import com.melvetro.login.main.widget.imagepicker.listener.OnLoginImagePickCompleteListener;
import com.melvetro.login.main.widget.imagepicker.loader.LoginMediaItemsDataSource;
import com.melvetro.login.main.widget.imagepicker.loader.LoginMediaSetsDataSource;
import com.valmelor.qp.DangerPermission;
import com.valmelor.qp.QuickPermission;
import com.valmelor.qp.checker.QpChecker;
import com.valmelor.qp.interfaces.IPermCallback;

import app.backup.BaseFragment2;
import app.backup.ToastUtils;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 多图片选择页
 */
public class LoginMultiImagePickerFragment extends BaseFragment2 implements LoginPickerItemAdapter.OnActionResult,
        ILoginCameraExecutor {

    /**
     * Argument key for the image/video flag; the config travels under the literal
     * "intent_select_config" key, used by both newInstance and onHandleArguments.
     */
    private static final String INTENT_IS_IMAGE = "intent_is_image";

    /**
     * Chooses image or video MIME types for loading and photo or video for the camera action.
     */
    private boolean isImage;

    /**
     * Handed to the grid adapter at construction; notifyOnSingleImagePickComplete clears and
     * refills this same list object rather than replacing it.
     */
    public ArrayList<LoginImageItem> selectList = new ArrayList<>();
    private FragmentActivity mContext;
    private GridLayoutManager layoutManager;
    private LoginPickerItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LoginPickerFolderAdapter mImageSetAdapter;
    private RecyclerView mFolderListRecyclerView;
    private View view;
    /**
     * Set in onViewCreated and nulled in onDestroy; notifyPickerComplete and dealCustomBack check
     * it for null, but onClickItem and the load methods do not.
     */
    private IPickerPresenter presenter;
    private ImagePickerConfig selectConfig;
    private LoginPickerFragment.IPickCallback callback;
    /**
     * Supplied from outside through setPickHelper. onCheckItem, takePhoto and takeVideo call it
     * without a null check, so it must be set before those run.
     */
    private ILoginPickHelper pickHelper;

    /**
     * Folders currently shown; replaced wholesale by loadMediaSetsComplete and edited in place by
     * addItemInImageSets.
     */
    private List<LoginImageSet> loginImageSets = new ArrayList<>();
    private LoginImageSet currentLoginImageSet;
    /**
     * Items of the folder last loaded into the grid; captures are inserted at its front.
     */
    private ArrayList<LoginImageItem> loginImageItems = new ArrayList<>();

    private OnLoginImagePickCompleteListener onLoginImagePickCompleteListener;

    /**
     * initAdapters must run before setListener, which attaches to the folder adapter it creates;
     * both need presenter to be set already.
     */
    private void findView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mFolderListRecyclerView = view.findViewById(R.id.mSetRecyclerView);
        initAdapters();
        initUI();
        setListener();
    }

    private void initAdapters() {
        mFolderListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mImageSetAdapter = new LoginPickerFolderAdapter(presenter);
        mFolderListRecyclerView.setAdapter(mImageSetAdapter);
        mImageSetAdapter.refreshData(loginImageSets);

        // Starts with an empty item list; items arrive later through loadMediaItemsComplete.
        mAdapter = new LoginPickerItemAdapter(selectList, new ArrayList<LoginImageItem>(), presenter, selectConfig, pickHelper);

        mAdapter.setHasStableIds(true);
        mAdapter.setOnActionResult(this);
        layoutManager = new GridLayoutManager(mContext, 4);

        // Change animations are turned off so notifyDataSetChanged after each check toggle redraws
        // cells without a fade.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerView.getItemAnimator().setChangeDuration(0L);
        }

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initUI() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        setFolderListHeight(mFolderListRecyclerView);
    }

    public static LoginMultiImagePickerFragment newInstance(ImagePickerConfig selectConfig, boolean isImage) {

        Bundle bundle = new Bundle();
        LoginMultiImagePickerFragment fragment = new LoginMultiImagePickerFragment();
        bundle.putSerializable("intent_select_config", selectConfig);
        bundle.putBoolean(INTENT_IS_IMAGE, isImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks only the chosen folder as selected, loads its items and tells pickHelper the new
     * title. setListShow is true when the choice came from the folder list, so that list is
     * closed; the automatic first selection passes false.
     */
    private void selectImageFromSet(int position, boolean setListShow) {
        currentLoginImageSet = loginImageSets.get(position);

        if (setListShow) {
            toggleFolderList();
        }

        for (LoginImageSet loginImageSet : loginImageSets) {
            loginImageSet.isSelected = false;
        }

        currentLoginImageSet.isSelected = true;
        mImageSetAdapter.notifyDataSetChanged();
        loadMediaItemsFromSet(currentLoginImageSet);
        if (pickHelper != null) {
            pickHelper.folderTitle(currentLoginImageSet);
        }
    }

    private void setListener() {

        mImageSetAdapter.setFolderSelectResult(new LoginPickerFolderAdapter.FolderSelectResult() {

            @Override
            public void folderSelected(LoginImageSet loginImageSet, int position) {
                selectImageFromSet(position, true);
            }
        });

    }

    /**
     * Puts the item at index 0 of imageItems, then makes that list the content of the first
     * folder, with the item as its cover. With no folders, a new all-media folder titled for video
     * or image is created. Otherwise folder 0 is updated, e.g. 10 items become 11 and count
     * becomes 11. imageItems must really be an ArrayList, or the casts throw.
     */
    public void addItemInImageSets(@NonNull List<LoginImageSet> loginImageSets, @NonNull List<LoginImageItem> imageItems, @NonNull LoginImageItem item) {

        imageItems.add(0, item);
        if (loginImageSets.size() == 0) {
            //如果图片文件夹数量等于0，则创建新的文件夹，并把媒体信息添加进去
            LoginImageSet loginImageSet = LoginImageSet.allImageSet(item.isVideo() ?
                    getActivity().getString(R.string.picker_str_folder_item_video) :
                    getActivity().getString(R.string.picker_str_folder_item_image));
            loginImageSet.cover = item;
            loginImageSet.coverPath = item.path;
            loginImageSet.loginImageItems = (ArrayList<LoginImageItem>) imageItems;
            loginImageSet.count = loginImageSet.loginImageItems.size();
            loginImageSets.add(loginImageSet);
        } else {
            loginImageSets.get(0).loginImageItems = (ArrayList<LoginImageItem>) imageItems;
            loginImageSets.get(0).cover = item;
            loginImageSets.get(0).coverPath = item.path;
            loginImageSets.get(0).count = imageItems.size();
        }

    }

    public void checkTakePhotoOrVideo() {
        if (isImage) {
            takePhoto();
        } else {
            takeVideo();
        }
    }

    /**
     * Back first closes an open folder list. Otherwise the presenter may intercept the cancel, and
     * if it does not, the cancel code is reported to the completion listener.
     */
    public void dealCustomBack() {
        if (mFolderListRecyclerView != null && mFolderListRecyclerView.getVisibility() == View.VISIBLE) {
            toggleFolderList();
        } else {
            if (presenter != null && presenter.interceptPickerCancel(getActivity(), selectList)) {
                return;
            }
            LoginPickerErrorExecutor.executeError(onLoginImagePickCompleteListener, LoginPickerError.CANCEL.getCode());
        }
    }

    /**
     * Folders as the folder adapter holds them.
     */
    public List<LoginImageSet> getChildData() {
        return mImageSetAdapter.getItems();
    }

    public IPickerPresenter getPresenter() {
        return presenter;
    }

    /**
     * Points the shared item field at the folder's list, so later captures are added to what the
     * grid shows.
     */
    public void loadMediaItemsComplete(LoginImageSet loginImageSet) {
        loginImageItems = loginImageSet.loginImageItems;
        mAdapter.refreshData(loginImageItems);

    }

    /**
     * Reuses items already loaded for this folder. Otherwise it asks for a first batch of 40 and
     * the full list, and both callbacks store the result on the folder and refresh the grid. A
     * wait dialog is shown only for a folder other than all-media holding more than 1000 items;
     * each callback dismisses it.
     */
    public void loadMediaItemsFromSet(@NonNull LoginImageSet loginImageSet) {
        if (loginImageSet.loginImageItems == null || loginImageSet.loginImageItems.size() == 0) {
            DialogInterface progressDialog = null;
            //非“全部图片” && 图片数量大于 1000 个，弹起 dialog 提示用户等待。
            if (!loginImageSet.isAllMedia() && loginImageSet.count > 1000) {
                progressDialog = getPresenter().showProgressDialog(getActivity());
            }

            final DialogInterface finalProgressDialog = progressDialog;

            LoginImagePicker.provideMediaItemsFromSetWithPreload(
                    getActivity(),
                    loginImageSet,
                    isImage ? MimeType.ofImage() : MimeType.ofVideo(),
                    40, new LoginMediaItemsDataSource.MediaItemPreloadProvider() {
                        @Override
                        public void providerMediaItems(ArrayList<LoginImageItem> loginImageItems) {
                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }
                            loginImageSet.loginImageItems = loginImageItems;
                            loadMediaItemsComplete(loginImageSet);
                        }
                    }, new LoginMediaItemsDataSource.MediaItemProvider() {
                        @Override
                        public void providerMediaItems(ArrayList<LoginImageItem> loginImageItems, LoginImageSet loadedSet) {

                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }

                            loginImageSet.loginImageItems = loginImageItems;
                            loadMediaItemsComplete(loginImageSet);
                        }
                    }, isImage ? 1 : 2);
        } else {
            loadMediaItemsComplete(loginImageSet);
        }
    }

    /**
     * Same as loadMediaItemsFromSet except when nothing is loaded and canExit is false: then the
     * grid is refreshed with the folder's current, empty or null, items and nothing is fetched.
     */
    public void loadMediaItemsFromSetForParent(@NonNull LoginImageSet loginImageSet, boolean canExit) {
        if (loginImageSet.loginImageItems == null || loginImageSet.loginImageItems.size() == 0) {
            if (!canExit) {
                loadMediaItemsComplete(loginImageSet);
                return;
            }
            DialogInterface progressDialog = null;
            //非“全部图片” && 图片数量大于 1000 个，弹起 dialog 提示用户等待。
            if (!loginImageSet.isAllMedia() && loginImageSet.count > 1000) {
                progressDialog = getPresenter().showProgressDialog(getActivity());
            }

            final DialogInterface finalProgressDialog = progressDialog;

            LoginImagePicker.provideMediaItemsFromSetWithPreload(
                    getActivity(),
                    loginImageSet,
                    isImage ? MimeType.ofImage() : MimeType.ofVideo(),
                    40, new LoginMediaItemsDataSource.MediaItemPreloadProvider() {
                        @Override
                        public void providerMediaItems(ArrayList<LoginImageItem> loginImageItems) {
                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }
                            loginImageSet.loginImageItems = loginImageItems;
                            loadMediaItemsComplete(loginImageSet);
                        }
                    }, new LoginMediaItemsDataSource.MediaItemProvider() {
                        @Override
                        public void providerMediaItems(ArrayList<LoginImageItem> loginImageItems, LoginImageSet loadedSet) {

                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }

                            loginImageSet.loginImageItems = loginImageItems;
                            loadMediaItemsComplete(loginImageSet);
                        }
                    }, isImage ? 1 : 2);
        } else {
            loadMediaItemsComplete(loginImageSet);
        }
    }

    /**
     * Does nothing once the fragment has no activity, since loading needs it; on success the
     * folders are applied, then pickHelper is told.
     */
    public void loadMediaSets() {

        if (getActivity() == null) {
            return;
        }
        LoginImagePicker.provideMediaSets(getActivity(), isImage ? MimeType.ofImage() : MimeType.ofVideo(), new LoginMediaSetsDataSource.MediaSetProvider() {
            @Override
            public void providerMediaSets(ArrayList<LoginImageSet> loginImageSets) {
                loadMediaSetsComplete(loginImageSets);
                if (pickHelper != null) {
                    pickHelper.folderLoadSuc(loginImageSets);
                }
            }
        }, isImage ? 3 : 4);

    }

    /**
     * Ignores null or empty results and a lone folder with count 0, keeping the current folders.
     * Otherwise it replaces them and opens the first without toggling the list.
     */
    public void loadMediaSetsComplete(@Nullable List<LoginImageSet> loginImageSets) {

        if (loginImageSets != null && loginImageSets.size() != 0) {

            if (!(loginImageSets.size() == 1 && loginImageSets.get(0).count == 0)) {

                this.loginImageSets = loginImageSets;
                mImageSetAdapter.refreshData(loginImageSets);
                selectImageFromSet(0, false);
            }
        }
    }

    /**
     * Reduces the selection to just this item before completing, so any earlier checks are
     * dropped.
     */
    public void notifyOnSingleImagePickComplete(LoginImageItem loginImageItem) {
        if (callback != null) {
            callback.select(loginImageItem);
        }
        selectList.clear();
        selectList.add(loginImageItem);
        notifyPickerComplete();
    }

    /**
     * Stops when the presenter is gone or intercepts. Otherwise every selected item is stamped
     * with the current original-image flag before the list is handed to the listener.
     */
    public void notifyPickerComplete() {

        if (presenter == null || presenter.interceptPickerCompleteClick(getActivity(), selectList)) {
            return;
        }

        if (null != onLoginImagePickCompleteListener) {

            for (LoginImageItem imageItem : selectList) {
                imageItem.isOriginalImage = LoginImagePicker.isOriginalImage;
            }
            onLoginImagePickCompleteListener.onImagePickComplete(selectList);

        }

    }

    /**
     * The item's isChecked has already been flipped by the caller; this mirrors it into pickHelper
     * and redraws the grid.
     */
    @Override
    public void onCheckItem(LoginImageItem loginImageItem) {
        if (loginImageItem.isChecked) {
            pickHelper.addItem(loginImageItem);
        } else {
            pickHelper.deleteItem(loginImageItem);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With the camera cell shown, position 0 is that cell: the presenter may intercept it, else
     * photo or video capture starts. Any other position completes a single pick and stores the
     * item as the grid's tag.
     */
    @Override
    public void onClickItem(@NonNull LoginImageItem loginImageItem, int position) {
        boolean showCamera = selectConfig.showCamera;
        if (showCamera && position - 1 < 0) {
            if (!(presenter.interceptCameraClick(getActivity(), this))) {
                checkTakePhotoOrVideo();
            }
            return;
        }
        mRecyclerView.setTag(loginImageItem);
        notifyOnSingleImagePickComplete(loginImageItem);

    }

    /**
     * Clearing these makes later completion and back handling stop at their null checks instead of
     * calling out.
     */
    @Override
    public void onDestroy() {
        presenter = null;
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        isImage = arguments.getBoolean(INTENT_IS_IMAGE);
        selectConfig = (ImagePickerConfig) arguments.getSerializable("intent_select_config");
    }

    /**
     * Single mode finishes at once with the capture. Otherwise the capture is added to folder 0
     * and the current item list, both adapters are refreshed, and onCheckItem adds it to
     * pickHelper, since the capture callback already set isChecked.
     */
    @Override
    public void onTakePhotoResult(@NonNull LoginImageItem loginImageItem) {

        if (selectConfig.isSingleMode) {
            notifyOnSingleImagePickComplete(loginImageItem);
        } else {
            addItemInImageSets(loginImageSets, loginImageItems, loginImageItem);
            mAdapter.refreshData(loginImageItems);
            mImageSetAdapter.refreshData(loginImageSets);
            onCheckItem(loginImageItem);
        }
    }

    /**
     * The static original-image flag is reset for each new picker. Folders load here only when
     * storage permission is already granted; otherwise nothing is requested.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        mContext = getActivity();
        presenter = new LoginCustomImgPickerPresenter();
        LoginImagePicker.isOriginalImage = false;
        findView();
        if (QpChecker.check(getActivity(), DangerPermission.Group.STORAGE)) {
            loadMediaSets();
        }

    }

    @Override
    public int provideContentView() {
        return R.layout.login_picker_activity_multipick;
    }

    /**
     * Only unchecks and redraws; pickHelper is not told, unlike onCheckItem.
     */
    public void removeItem(LoginImageItem imageItem) {
        imageItem.isChecked = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requires RelativeLayout params, or the cast throws; pins the folder list to the parent top
     * with no margin.
     */
    public void setFolderListHeight(RecyclerView mFolderRecyclerView) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFolderRecyclerView
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        layoutParams.topMargin = 0;

        mFolderRecyclerView.setLayoutParams(layoutParams);
    }

    public void setPickCallback(LoginPickerFragment.IPickCallback callback) {
        this.callback = callback;
    }

    public void setPickHelper(ILoginPickHelper pickHelper) {
        this.pickHelper = pickHelper;
    }

    /**
     * Returns when the fragment is detached or pickHelper reports the limit is reached. After the
     * camera permission is granted, the first non-null captured item is marked checked and handled
     * like any capture.
     */
    @Override
    public void takePhoto() {

        if (getActivity() == null) {
            return;
        }
        if (!pickHelper.canSelect()) {
            ToastUtils.show("不能选择更多素材了");
            return;
        }
        QuickPermission.newInstance(getActivity(), DangerPermission.Group.CAMERA)
                .requestPermission(new IPermCallback() {
                    @Override
                    public void onPermissionsDenied(List<String> badList, List<String> purgeList) {
                        ToastUtils.show("请打开相机权限");
                    }

                    @Override
                    public void onPermissionsGranted(List<String> grantList) {
                        LoginImagePicker.takePhoto(getActivity(), null, true, new OnLoginImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<LoginImageItem> itemList) {
                                if (itemList != null && itemList.size() > 0 && itemList.get(0) != null) {
                                    LoginImageItem loginImageItem = itemList.get(0);
                                    loginImageItem.isChecked = true;
                                    onTakePhotoResult(loginImageItem);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as takePhoto but starts video capture.
     */
    @Override
    public void takeVideo() {

        if (getActivity() == null) {
            return;
        }
        if (!pickHelper.canSelect()) {
            ToastUtils.show("不能选择更多素材了");
            return;
        }
        QuickPermission.newInstance(getActivity(), DangerPermission.Group.CAMERA)
                .requestPermission(new IPermCallback() {
                    @Override
                    public void onPermissionsDenied(List<String> badList, List<String> purgeList) {
                        ToastUtils.show("请打开相机权限");
                    }

                    @Override
                    public void onPermissionsGranted(List<String> grantList) {
                        LoginImagePicker.takeVideo(getActivity(), null, 0L, true, new OnLoginImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<LoginImageItem> itemList) {
                                if (itemList != null && itemList.size() > 0 && itemList.get(0) != null) {
                                    LoginImageItem loginImageItem = itemList.get(0);
                                    loginImageItem.isChecked = true;
                                    onTakePhotoResult(loginImageItem);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * GONE makes the list visible with the in animation; any other visibility hides it with the up
     * animation. pickHelper, when set, is told the new state.
     */
    public void toggleFolderList() {

        if (mFolderListRecyclerView.getVisibility() == View.GONE) {

            mFolderListRecyclerView.setVisibility(View.VISIBLE);

            /** 被弹出时隐藏的 folder list ，此时开启 in 动画 */
            mFolderListRecyclerView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_picker_anim_in));

            if(pickHelper != null) {
                pickHelper.folderShow(true);
            }

        } else {

            mFolderListRecyclerView.setVisibility(View.GONE);

            if(pickHelper != null) {
                pickHelper.folderShow(false);
            }

            /** 此时隐藏文件夹列表，开启 up 动画 */
            mFolderListRecyclerView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.login_picker_anim_up));

        }

    }

}
