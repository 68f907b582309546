/*
 * Hosts the feedback form for one problem type and submits it. onCreate reads the type id, source
 * and memo from the intent, wires EditFeedbackView and shows the form. The view calls back here in
 * two ways. onResultReady launches the image picker with request 16385, and its "select_result"
 * list is passed back into the view. onBundleReady adds memo and source to the form bundle and
 * commits it with request id 16386. The commit button stays disabled while a commit is in flight.
 * After a successful reply the success layout shows, and finishRunnable runs two seconds later.
 */
package com.drarorix.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.api.FeedbackApi;
import com.drarorix.feedback.base.BaseActivity;
import com.drarorix.feedback.model.FeedbackResult;
import com.drarorix.feedback.widget.EditFeedbackView;

import lib.feedback.core.request.RequestCallback;
import lib.feedback.core.launcher.ActivityLauncher;
import common.feedback.core.model.FeedbackImage;
import lib.feedback.core.permission.PermissionHelper;

import java.util.ArrayList;
import androidx.annotation.NonNull;

/**
 * 问题编辑界面
 */
public class ProblemsEditActivity extends BaseActivity implements EditFeedbackView.EditFeedbackCallback {

    /**
     * Defaults to 0 when the extra is missing. This is also the id the main screen gives the
     * "other" type.
     */
    private int problemTypeId;
    private EditFeedbackView editView;
    private View successView;

    private String memo;
    private String from;

    /**
     * The form and the success layout are shown one at a time, never both.
     */
    private void showEditLayout(boolean isShow) {
        editView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        successView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_edit);
        if (FeedbackConfig.getInstance().isImmersiveStatusBar()) {
            enableImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            applyStatusBarStyle(FeedbackConfig.getInstance().getStatusBarStyle());
        }
        readIntent();
        initViews(savedInstanceState);
        showEditLayout(true);

    }

    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            problemTypeId = intent.getIntExtra("extra_problem_type_id", 0);
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4608 is the request code handled here. Result code 0 opens the picker directly, 1 shows
        // a permission tip, and any other code does nothing.
        if (requestCode == 4608) {
            int permissionCode = PermissionHelper.checkResult(this, permissions, grantResults);
            if (permissionCode == 0) {
                if (editView != null) {
                    editView.openImagePicker();
                }
            } else if (permissionCode == 1) {
                showToast(getString(R.string.feedback_permission_tips));
            }
        }
    }

    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editView = findViewById(R.id.feedback_problem_edit_layout);
        editView.setActivity(this);
        successView = findViewById(R.id.feedback_problem_success_layout);
        editView.setSeeMoreViewVisibility(View.GONE);
        // The commit button belongs to the activity layout, not to editView, so it is passed in.
        editView.setCommitButtonView((TextView) findViewById(R.id.tv_main_commit_button));
        editView.setEditFeedbackCallback(this);
        editView.setFromProblemsAction(true);
    }

    @Override
    public void onResultReady(ActivityLauncher launcher) {
        if (launcher != null) {
            // 16385 must match the request code checked in onActivityResult.
            launcher.startForResult(this, 16385);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the view's images unchanged. The picker cancels, for example,
        // when committed with nothing selected.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16385) {
                if (data != null && editView != null) {
                    ArrayList<FeedbackImage> imageList = data.getParcelableArrayListExtra("select_result");//选择结果
                    editView.setImages(imageList);
                }
            }
        }
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs two seconds after a successful commit. It opens the configured success screen
            // and broadcasts the finish-all action. If no success intent is configured, or
            // starting it throws, the activity finishes.
            Intent intent = FeedbackConfig.getInstance().getCommitSuccessIntent();
            if (intent == null) {
                finish();
            }
            try {
                startActivity(intent);
                sendBroadcast(new Intent("action_finish_all_feedback_activity")); // 通知结束所有反馈页面
            } catch (Exception e) {
                finish();
            }
        }
    };

    @Override
    public void onBundleReady(Bundle bundle) {
        // A null bundle sends nothing and leaves the button enabled.
        if (bundle == null) {
            return;
        }
        if (memo != null) {
            bundle.putString("feedback_memo", memo);
        }
        if (from != null) {
            bundle.putString("feedback_from", from);
        }
        if (editView != null) {
            // Disabled until either callback re-enables it, so repeated taps cannot send a second
            // commit meanwhile.
            editView.setCommitEnabled(false);
        }
        FeedbackApi.commitProblem(
                ProblemsEditActivity.this,
                16386L,
                problemTypeId,
                bundle,
                new RequestCallback() {
                    @Override
                    public void onSuccess(long requestId, String response) {
                        if (editView != null) {
                            editView.setCommitEnabled(true);
                        }
                        // A reply with another request id only re-enables the button.
                        if (requestId == 16386L) {
                            FeedbackResult feedbackResult = FeedbackResult.parse(response);
                            // A reply that fails to parse or reports failure returns to the form
                            // with a toast.
                            if (feedbackResult != null && (feedbackResult.isSuccess())) {
                                showEditLayout(false);
                                postDelayed(finishRunnable, 2000L);
                            } else {
                                showToast(getString(R.string.feedback_commit_problem_failed_tips));
                                showEditLayout(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(long requestId, Throwable e) {
                        if (editView != null) {
                            editView.setCommitEnabled(true);
                        }
                        if (requestId == 16386L) {
                            showToast(getString(R.string.feedback_commit_problem_failed_tips));
                            showEditLayout(true);
                        }
                    }
                }
        );
    }

}
