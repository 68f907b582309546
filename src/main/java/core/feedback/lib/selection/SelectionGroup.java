package core.feedback.lib.selection;

import android.view.View;

import com.drarorix.feedback.widget.ViewCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Views that act as one choice: tapping one selects it and clears the others, tapping the selected
 * one clears it. Each view stands for a value.
 */
public class SelectionGroup {
    private final Map<View, String> items = new LinkedHashMap<>();
    private View selected;
    private ViewCallback listener;

    public void setOnSelectListener(ViewCallback listener) {
        this.listener = listener;
    }

    public void addItem(View view, String value) {
        if (view == null) {
            return;
        }
        items.put(view, value);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(v == selected ? null : v);
            }
        });
    }

    private void select(View view) {
        selected = view;
        for (View item : items.keySet()) {
            item.setSelected(item == view);
        }
        if (listener != null) {
            listener.onSelected(view);
        }
    }

    /** The value of the selected view, or null when none is selected. */
    public String getSelectedValue() {
        return selected == null ? null : items.get(selected);
    }
}
