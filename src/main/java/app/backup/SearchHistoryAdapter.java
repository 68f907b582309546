/*
 * List adapter that shows each search history entry's name in a row inflated from
 * layout_search_history_item. BaseQuickAdapter calls convert for every bound row, passing the
 * entity at that position.
 */
package app.backup;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.annotation.NonNull;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.layout_search_history_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchHistoryEntity searchHistoryEntity) {
        // The view id comes from com.melvetro.login.R and must name a view inside
        // layout_search_history_item.
        helper.setText(com.melvetro.login.R.id.tv_name, searchHistoryEntity.name);
    }
}
