package appinfo.sdk.core.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorix.about.R;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.callback.IOptionClickListener;

import appinfo.sdk.core.AppInfoSdk;

import java.util.List;

/** The about page's rows: title on the left, value on the right. */
public class AppInfoAdapter extends RecyclerView.Adapter<AppInfoAdapter.Holder> {
    private final List<InfoItem> items;

    public AppInfoAdapter(List<InfoItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.appinfo_item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InfoItem item = items.get(position);
        holder.title.setText(item.title);
        holder.value.setText(item.value);
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppInfoSdk.infoListener instanceof IOptionClickListener) {
                    ((IOptionClickListener) AppInfoSdk.infoListener).onClicked(v.getContext(), holder.getAdapterPosition(), item.tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_info_title);
            value = view.findViewById(R.id.tv_info_value);
        }
    }
}
