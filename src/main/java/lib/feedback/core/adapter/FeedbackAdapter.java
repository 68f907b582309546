package lib.feedback.core.adapter;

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
import com.drarorix.feedback.model.FeedbackItem;

import java.util.List;

/**
 * Rows of sent feedback: the text and its time, the pictures, and the reply when there is one.
 * In main mode (the list under the edit form) the pictures are left out.
 */
public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    private List<FeedbackItem> items;
    private boolean mainMode;

    public FeedbackAdapter(Context context, List<FeedbackItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setMainMode(boolean mainMode) {
        this.mainMode = mainMode;
    }

    public void updateItems(List<FeedbackItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FeedbackItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.feedback_item_feedback, parent, false);
        FeedbackItem item = getItem(position);
        ((TextView) view.findViewById(R.id.feedback_item_content)).setText(item.getFeedback());
        ((TextView) view.findViewById(R.id.feedback_item_time)).setText(item.getFeedbackTime());
        TextView replyView = view.findViewById(R.id.feedback_item_reply);
        if (TextUtils.isEmpty(item.getReply())) {
            replyView.setVisibility(View.GONE);
        } else {
            replyView.setVisibility(View.VISIBLE);
            replyView.setText(context.getString(R.string.feedback_reply_text, item.getReply()));
        }
        LinearLayout imagesLayout = view.findViewById(R.id.feedback_item_images);
        imagesLayout.removeAllViews();
        if (!mainMode) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.feedback_item_image_size);
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.feedback_empty_default_image)
                    .error(R.drawable.feedback_empty_default_image).centerCrop();
            for (String url : item.getImages()) {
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
