package lib.base.extra.extra.data.common;

import android.view.View;

import com.drarorix.lyb.callback.ViewClickCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tag views that act as one choice: tapping one selects it and clears the others, tapping the
 * selected one clears it (the listener then gets null). Each view stands for a tag.
 */
public class TagSelector {
    private final Map<View, String> tags = new LinkedHashMap<>();
    private View selected;
    private ViewClickCallback listener;

    public void setListener(ViewClickCallback listener) {
        this.listener = listener;
    }

    public void bind(View view, String tag) {
        if (view == null) {
            return;
        }
        tags.put(view, tag);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v == selected ? null : v;
                for (View item : tags.keySet()) {
                    item.setSelected(item == selected);
                }
                if (listener != null) {
                    listener.onClick(selected);
                }
            }
        });
    }

    /** The selected tag, or "" when none is selected. */
    public String getSelectedTag() {
        return selected == null ? "" : tags.get(selected);
    }
}
