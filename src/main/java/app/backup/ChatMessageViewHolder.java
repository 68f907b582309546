/*
 * Binds one chat message to a list row. initViews looks up the text, error icon and progress
 * views, and bindMessage relies on those fields to set the text and show the progress view, the
 * error icon or neither, according to the message's commit status.
 */
package app.backup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarorix.feedback.R;
import com.drarorix.lyb.chat.LybChatMessage;

public class ChatMessageViewHolder extends BaseMultiViewHolder<LybChatMessage> {
    private TextView contentView;
    private ImageView errorView;
    private View loadingView;

    public ChatMessageViewHolder(View v) {
        super(v);
    }

    @Override
    public void initViews() {
        contentView = (TextView) findView(R.id.tv_content);
        errorView = (ImageView) findView(R.id.error_view);
        loadingView = findView(R.id.loading_progressbar);
    }

    @Override
    public void bindMessage(LybChatMessage msg) {
        if (msg != null) {
            ViewUtils.setText(contentView, msg.getMsg());
            // Status 1 shows only the progress view, 2 shows only the error icon, and any other
            // value hides both; a null message leaves the row as it was.
            int commitStatus = msg.getCommitStatus();
            if (commitStatus == 1) {
                ViewUtils.setVisibility(View.VISIBLE, loadingView);
                ViewUtils.setVisibility(View.GONE, errorView);
            } else if (commitStatus == 2) {
                ViewUtils.setVisibility(View.GONE, loadingView);
                ViewUtils.setVisibility(View.VISIBLE, errorView);
            } else {
                ViewUtils.setVisibility(View.GONE, loadingView, errorView);
            }
        }
    }

    @Override
    public void onItemClick(View v, LybChatMessage msg) {

    }
}
