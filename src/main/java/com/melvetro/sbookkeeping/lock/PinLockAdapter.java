/*
 * Supplies a fixed 12-cell numeric keypad to a RecyclerView: eleven number cells followed by one
 * delete cell. The digits are padded so the cell before the last digit stays blank, which gives
 * the order 1 to 9, blank, 0, delete. A click on a number cell passes the digit stored in its tag
 * to the number listener. Taps and long presses on the delete cell go to the delete listener. The
 * delete cell's visibility depends on the PinConfig and the filled count, which the owner must
 * set.
 */
package com.melvetro.sbookkeeping.lock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;

import app.shared.core.common.support.util.PinConfig;

public class PinLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NUMBER = 0;
    private static final int TYPE_DELETE = 1;

    /**
     * Padded digit list, 11 long for a 10-key input, with the -1 blank marker at index 9.
     */
    private int[] digits;
    private PinConfig pinConfig;

    /**
     * Number of PIN digits entered so far, set by the owner; it only affects whether the delete
     * cell is visible.
     */
    private int filledCount;

    private OnNumberClickListener numberListener;
    private OnDeleteClickListener deleteListener;
    private Context context;

    public PinLockAdapter(Context context) {
        this.context = context;
        digits = padKeys(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
    }

    private void bindDeleteButton(PinLockAdapter.DeleteViewHolder holder) {
        if (holder == null) {
            return;
        }

        holder.icon.setBackgroundResource(R.drawable.selector_lock_txt_bg);

        // pinConfig must be set before this cell binds. The icon shows only when the config allows
        // it and at least one digit is entered: hidden at filledCount 0, shown at 1.
        boolean visible = pinConfig.isShowDeleteButton() && filledCount > 0;
        if (visible) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

    }

    private void bindNumberButton(PinLockAdapter.NumberViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        holder.label.setBackgroundResource(R.drawable.selector_lock_txt_bg);
        // Index 9 is the padding slot from padKeys, so that cell is hidden instead of showing -1.
        if (position == 9) { //自定义空白
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setText(String.valueOf(digits[position]));
            holder.label.setVisibility(View.VISIBLE);
            // The digit is stored as the view's tag because the click listener in NumberViewHolder
            // reads it from there, not from the position.
            holder.label.setTag(digits[position]);
        }
    }

    /**
     * Copies the first nine keys and moves the tenth one slot to the right with -1 placed before
     * it, so {1,2,3,4,5,6,7,8,9,0} becomes {1,2,3,4,5,6,7,8,9,-1,0}; the result is one element
     * longer than the input.
     */
    private int[] padKeys(int[] keys) {
        int[] paddedKeys = new int[keys.length + 1];
        for (int i = 0; i < keys.length; i++) {
            if (i < 9) {
                paddedKeys[i] = keys[i];
            } else {
                paddedKeys[i] = -1; //自定义空白
                paddedKeys[i + 1] = keys[i];
            }
        }

        return paddedKeys;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, 11, is the delete cell; positions 0 to 10 map onto the padded
        // digits.
        return position != getItemCount() - 1 ? TYPE_NUMBER : TYPE_DELETE;
    }

    public PinConfig getPinConfig() {
        return pinConfig;
    }

    public int[] getDigits() {
        return digits;
    }

    public PinLockAdapter.OnDeleteClickListener getDeleteListener() {
        return deleteListener;
    }

    public PinLockAdapter.OnNumberClickListener getNumberListener() {
        return numberListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_NUMBER) {
            bindNumberButton((NumberViewHolder) holder, position);
        } else if (holder.getItemViewType() == TYPE_DELETE) {
            bindDeleteButton((DeleteViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NUMBER) {
            viewHolder = new PinLockAdapter.NumberViewHolder(inflater.inflate(R.layout.layout_number_item, parent, false));
        } else {
            viewHolder = new PinLockAdapter.DeleteViewHolder(inflater.inflate(R.layout.layout_delete_item, parent, false));
        }
        return viewHolder;
    }

    public int getFilledCount() {
        return filledCount;
    }

    public void setPinConfig(PinConfig pinConfig) {
        this.pinConfig = pinConfig;
    }

    public void setDigits(int[] digits) {
        this.digits = padKeys(digits);
        // Rebinds all cells so the new digit order shows at once.
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so the delete cell reflects the new count only on its next bind
     * and the owner has to trigger that refresh.
     */
    public void setFilledCount(int filledCount) {
        this.filledCount = filledCount;
    }

    public void setOnDeleteClickListener(PinLockAdapter.OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemClickListener(PinLockAdapter.OnNumberClickListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public int getItemCount() {
        // Fixed size: 11 padded digit cells plus the delete cell, whatever the length of the
        // digits array.
        return 12;
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public NumberViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.button);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (numberListener != null) {
                        // The tag is the Integer set in bindNumberButton, unboxed by the cast.
                        numberListener.onNumberClicked((int) v.getTag());
                    }
                }
            });
        }
    }

    public class DeleteViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public DeleteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.buttonImage);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClicked();
                    }
                }
            });
            // Returning true consumes the long press in every case, so no plain click follows it.
            icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (deleteListener == null) {
                        return true;
                    }
                    deleteListener.onDeleteLongClicked();
                    return true;
                }
            });
        }
    }

    public interface OnNumberClickListener {

        public void onNumberClicked(int num);
    }

    public interface OnDeleteClickListener {

        public void onDeleteClicked();

        public void onDeleteLongClicked();
    }

}
