/*
 * Maps each chat item's integer type to a view holder and a layout for a RecyclerView adapter base
 * class. Types 0 and 1 share ChatViewHolder but get different layouts, and type 2 uses
 * TimeViewHolder with the time layout. getItemViewType reads the type from the item at that
 * position.
 */
package lyb.gallery;

import android.content.Context;
import android.view.View;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.recyclerview.BaseRecyclerAdapter;
import com.drarorix.lyb.base.recyclerview.LybMultiViewBean;

import shared.lib.base.core.common.util.BaseViewHolder;
import shared.lib.base.core.common.util.ChatViewHolder;
import shared.lib.base.core.common.util.TimeViewHolder;
import androidx.annotation.NonNull;

public class ChatAdapter extends BaseRecyclerAdapter<BaseViewHolder<LybMultiViewBean>, LybMultiViewBean> {
    @Override // com.drarorix.lyb.base.recyclerview.BaseRecyclerAdapter
    public BaseViewHolder<LybMultiViewBean> newViewHolder(View itemView, int type) {
        // Any type other than 0, 1 or 2 produces no holder, so item types must stay within these
        // three codes.
        switch (type) {
            case 0:
            case 1:
                return new ChatViewHolder(itemView);
            case 2:
                return new TimeViewHolder(itemView);
            default:
                return null;
        }
    }

    public ChatAdapter(@NonNull Context context) {
        super(context);
    }

    @Override // com.drarorix.lyb.base.recyclerview.BaseRecyclerAdapter
    public int getItemLayoutId(int type) {
        // Type 0 and any unlisted code fall back to lyb_item_chat_me.
        int resId = R.layout.lyb_item_chat_me;
        switch (type) {
            case 1:
                return R.layout.lyb_item_chat_xb;
            case 2:
                return R.layout.lyb_item_chat_time;
            default:
                return resId;
        }
    }

    @Override // com.drarorix.lyb.base.recyclerview.BaseRecyclerAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Guards a null or empty list and positions outside 0..size-1; with 3 items, position 3
        // returns type 0 instead of throwing from get.
        if (getItems() == null || getItems().size() == 0 || position < 0 || position > getItems().size() - 1) {
            return 0;
        }
        return getItems().get(position).getType();
    }
}
