package common.feedback.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorix.feedback.model.ProblemType;

import java.util.List;

/**
 * One row per problem type of the problem feedback list; the row's item is the ProblemType.
 */
public class ProblemTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<ProblemType> types;

    public ProblemTypeAdapter(Context context, List<ProblemType> types) {
        this.context = context;
        this.types = types;
    }

    public void setData(List<ProblemType> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public ProblemType getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}
