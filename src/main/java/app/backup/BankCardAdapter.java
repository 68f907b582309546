/*
 * Binds a list of integer bank codes to card rows, each showing an icon and a bank name looked up
 * from the code, with a divider under every row except the last.
 */
package app.backup;

import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import androidx.annotation.NonNull;

public class BankCardAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public BankCardAdapter(List<Integer> banks) {
        super(R.layout.layout_bankcard_item,banks);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_bankcard);

        ChartColors.setPropertyIcon(imageView, item);
        helper.setText(R.id.tv_bankcard, AccountHelper.getBankName(item,"其它银行"));
        // The divider is hidden only when this row's adapter position equals getItemCount() - 1,
        // so the final row shows no line beneath it.
        helper.setGone(com.drarorix.feedback.R.id.line, helper.getAdapterPosition() == getItemCount() - 1);
    }
}
