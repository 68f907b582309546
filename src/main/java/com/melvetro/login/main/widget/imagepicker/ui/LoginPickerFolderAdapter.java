package com.melvetro.login.main.widget.imagepicker.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表：每行"名称 (数量)"，点击回调所选文件夹
 */
public class LoginPickerFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FolderSelectResult {
        void folderSelected(LoginImageSet set, int position);
    }

    private final List<LoginImageSet> items = new ArrayList<>();
    private final IPickerPresenter presenter;
    private FolderSelectResult folderSelectResult;

    public LoginPickerFolderAdapter(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setFolderSelectResult(FolderSelectResult folderSelectResult) {
        this.folderSelectResult = folderSelectResult;
    }

    public void refreshData(List<LoginImageSet> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<LoginImageSet> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.parseColor("#222222"));
        row.setBackgroundColor(Color.WHITE);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LoginImageSet set = items.get(position);
        ((TextView) holder.itemView).setText(set.name + " (" + set.count + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderSelectResult != null) {
                    int pos = holder.getAdapterPosition();
                    folderSelectResult.folderSelected(items.get(pos), pos);
                }
            }
        });
    }
}
