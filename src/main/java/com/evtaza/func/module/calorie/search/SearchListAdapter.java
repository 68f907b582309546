/*
 * Recycler adapter for search results that bolds the first place the current keyword appears in
 * each result string. It also installs a touch handler that reacts only to taps on clickable
 * spans. setKeywordAndData has to run before binding, because bindData reads keyword. The nested
 * movement method maps a touch point to a text offset and fires or selects a clickable span there;
 * when there is none, it falls back to normal text scrolling.
 */
package com.evtaza.func.module.calorie.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.base.widget.TextViewFixTouch;

import app.backup.BaseItemViewHolder;

import java.util.List;

/**
 * @desc: 搜索列表适配器
 * <p>
 */
public class SearchListAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<String>, String> {

    public SearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_search_list_item;
    }

    @Override
    public BaseItemViewHolder<String> createViewHolder(View view, int type) {
        return new BaseItemViewHolder<String>(view) {

            public TextViewFixTouch contentView;

            @Override
            public void initViews() {
                contentView = (TextViewFixTouch) getView(R.id.tv_name);
            }

            @Override
            public void bindData(String name) {
                SpannableString string = new SpannableString(name);
                // The keyword must be non-null here, because contains throws on null. Only the
                // first match is bolded: for "apple pie apple" with keyword "apple", start is 0
                // and end is 5.
                if (name.contains(keyword)) {
                    int start = name.indexOf(keyword);
                    int end = start + keyword.length();

                    StyleSpan nameStyle = new StyleSpan(Typeface.BOLD);
                    string.setSpan(nameStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                contentView.setText(string);
                // The shared instance is set on every bind. This text carries only a StyleSpan and
                // no clickable spans, so taps land in the no-link branch.
                contentView.setMovementMethod(LinkTouchMovement.getInstance());
            }

            @Override
            public void onItemClick(View view, String item) {
            }
        };
    }

    public static class LinkTouchMovement extends LinkMovementMethod {
        public static LinkTouchMovement instance;

        public static LinkTouchMovement getInstance() {
            if (null == instance) {
                instance = new LinkTouchMovement();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Moves and cancels skip the link lookup and go straight to the framework's scroll
            // handling.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return Touch.onTouchEvent(widget, buffer, event);
            }
            // Converts the touch point from view coordinates to layout coordinates by subtracting
            // padding and adding scroll. For example, a tap at x=50 with 16 px left padding and
            // scrollX 0 becomes x=34.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                // Marks the custom text view's linkHit flag so it can tell that this touch hit a
                // link.
                if (widget instanceof TextViewFixTouch){
                    ((TextViewFixTouch)widget).linkHit=true;
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }

        }
    }

    /**
     * Set together with the list, so every bind reads the keyword that belongs to the current
     * data.
     */
    private String keyword;

    /**
     * 设置关键词
     *
     * @param keyword 关键词
     * @param list    回传的数据
     */
    public void setKeywordAndData(String keyword, List<String> list) {
        this.keyword = keyword;

        setItems(list);
    }
}
