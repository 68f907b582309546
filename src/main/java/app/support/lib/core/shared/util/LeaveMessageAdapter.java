package app.support.lib.core.shared.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.drarorix.feedback.R;
import com.drarorix.feedback.image.ImageLoader;
import com.drarorix.lyb.entity.LeaveMessageEntity;

import java.util.List;

/**
 * Rows of the message board: each message with its time and pictures, and the reply under it
 * when there is one. Rows look the same on the editable and the read-only page.
 */
public class LeaveMessageAdapter extends BaseAdapter {
    private final Context context;
    private final boolean readOnly;
    private List<LeaveMessageEntity> messages;

    public LeaveMessageAdapter(Context context, List<LeaveMessageEntity> messages, boolean readOnly) {
        this.context = context;
        this.messages = messages;
        this.readOnly = readOnly;
    }

    public void setData(List<LeaveMessageEntity> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public LeaveMessageEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lyb_item_leave_message, parent, false);
        LeaveMessageEntity message = getItem(position);
        ((TextView) view.findViewById(R.id.tv_lm_content)).setText(message.getFeedback());
        ((TextView) view.findViewById(R.id.tv_lm_time)).setText(message.getFeedbackTime());
        TextView replyView = view.findViewById(R.id.tv_lm_reply);
        if (TextUtils.isEmpty(message.getReply())) {
            replyView.setVisibility(View.GONE);
        } else {
            replyView.setVisibility(View.VISIBLE);
            replyView.setText(context.getString(R.string.lyb_reply_text, message.getReplier(), message.getReply()));
        }
        LinearLayout imagesLayout = view.findViewById(R.id.vg_lm_images);
        imagesLayout.removeAllViews();
        if (message.getSmallImageUrl() != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.lyb_item_image_size);
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.lyb_icon_empty_image)
                    .error(R.drawable.lyb_icon_empty_image).centerCrop();
            for (String url : message.getSmallImageUrl()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imagesLayout.addView(imageView);
                ImageLoader.load(context, url, options, imageView);
            }
        }
        imagesLayout.setVisibility(imagesLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
