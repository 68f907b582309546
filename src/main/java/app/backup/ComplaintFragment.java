/*
 * Runs a report form for a book chapter, where the user must pick one reason tag and type a
 * message before submitting. The tag click listener and the text watcher both call
 * updateSubmitButton, which copies the typed text into comment and enables the submit view only
 * when both reason and comment are non-empty. On submit, the book and chapter fields taken from
 * the arguments are joined with the reason and comment into one formatted string. That string is
 * sent through FeedbackApi as an "errorReport". Success shows a toast, clears the input and
 * finishes the activity; failure only shows a toast, so the form stays open for another try.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.LybActivity;
import com.drarorix.lyb.callback.RequestCallback;
import com.drarorix.lyb.complaint.LybComplaintTagView;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFragment extends BaseComplaintFragment {

    private LybComplaintTagView tagView;
    /**
     * Holds the exact text of the tapped tag, or "" until a tag is chosen; that text is what gets
     * submitted.
     */
    private String reason;
    private EditText editText;
    private TextView commitView;
    /**
     * Refreshed only inside updateSubmitButton, so the submitted message is the text as of the
     * last watcher or tag callback.
     */
    private String comment;
    private View backView;
    private String bookId;
    private String bookName;
    private String chapterId;
    private String chapterName;

    /**
     * Recomputes both conditions from the current state on every call, so a tag tap and a
     * keystroke lead to the same result. For example, reason "其他问题" with empty input leaves submit
     * disabled, and typing one character enables it. The commitView null check lets a call made
     * before commitView is assigned still update comment.
     */
    private void updateSubmitButton() {
        boolean isReasonSelected = !TextUtils.isEmpty(reason);

        String reasonText = "";
        if (editText != null && editText.getText() != null) {
            reasonText = editText.getText().toString();
        }
        comment = reasonText;
        boolean isCommentFill = !TextUtils.isEmpty(comment);
        if (commitView != null) {
            commitView.setEnabled(isReasonSelected && isCommentFill);
        }

    }

    /**
     * The bundle should carry bookId, bookName, chapterId and chapterName; onHandleArguments reads
     * them once the activity hosts this fragment.
     */
    public static void launch(Context context, Bundle bundle) {
        LybActivity.start(context, ComplaintFragment.class, bundle);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        // Missing keys fall back to "", so the submitted text shows empty slots instead of "null".
        bookId = bundle.getString("bookId", "");
        bookName = bundle.getString("bookName", "");
        chapterId = bundle.getString("chapterId", "");
        chapterName = bundle.getString("chapterName", "");
    }

    @Override
    public int provideContentView() {
        return R.layout.lyb_fragment_complaint;
    }

    @Override
    public void onInitializeView(View view) {
        super.onInitializeView(view);

        if (getActivity() != null) {
            StatusBarUtils.setStatusDark(getActivity(), false);
            StatusBarUtils.adjustStatusBarView(view.findViewById(R.id.status_bar_view));
            tagView = view.findViewById(R.id.lct_tag);
            // The tag view is only filled and listened to when an activity is attached; without it
            // reason stays "" and updateSubmitButton can never enable submit.
            tagView.setTags(getActivity(), buildReasonList());
            tagView.setOnItemClickListener(new LybComplaintTagView.OnItemClickListener2() {

                @Override
                public void onItemClick(View itemview, String text) {
                    reason = text;
                    updateSubmitButton();
                }
            });
        }
        backView = view.findViewById(R.id.back_view);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        // Starts with no reason chosen, so submit needs an explicit tag tap.
        reason = "";
        editText = view.findViewById(R.id.edt_commit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work, so the button state is re-checked once per
                // edit.
                if (s != null) {
                    updateSubmitButton();
                }

            }
        });

        commitView = view.findViewById(R.id.tv_commit);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fills the six %s slots in order: book name, book id, chapter name, chapter id,
                // reason, comment. The trailing empty strings are passed to buildParamsBundle
                // unchanged.
                Bundle bundle = FeedbackApi.buildParamsBundle(String.format("举报信息:《%s》【BID:%s】【章节：%s】【CID:%s】【举报原因：%s】用户留言：%s",
                        bookName, bookId, chapterName, chapterId, reason, comment),
                        "errorReport", "", "", "");
                FeedbackApi.submitFeedback(getActivity(), bundle, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(getActivity(), ResUtils.getString3(getActivity(), R.string.lyb_complaint_failed));
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastUtils.show(getActivity(), ResUtils.getString3(getActivity(), R.string.lyb_complaint_success));
                        // Clearing the input fires the text watcher again, which disables submit
                        // before the activity finishes.
                        if (editText != null) {
                            editText.setText("");
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

            }
        });
    }

    /**
     * Returns eight fixed reason labels in display order; the tapped label's text itself becomes
     * reason.
     */
    private List<String> buildReasonList() {
        List<String> reasonList = new ArrayList<>();
        reasonList.add("低俗色情");
        reasonList.add("政治敏感");
        reasonList.add("血腥暴力");
        reasonList.add("抄袭侵权");
        reasonList.add("侵害未成年人");
        reasonList.add("错别字过多");
        reasonList.add("章节缺失、乱序、重复");
        reasonList.add("其他问题");
        return reasonList;
    }
}
