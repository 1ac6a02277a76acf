/*
 * Drives a list of food-stamp amounts. Each position except the last shows a preset value, and the
 * last is a SelectEditText for a custom amount. clickTemp holds the selection, and setSeclection
 * changes it, redraws and tells CountNumChangeListener the value, with null meaning custom.
 * getView styles each cell and installs the custom field's listeners. Its text watcher keeps a
 * foodstamps suffix after the typed digits and reports the digits alone.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.adapter.ListViewAdapter;
import com.evmetro.znj.mine.reward.bean.FoodStampNumItem;
import com.evmetro.znj.mine.reward.view.SelectEditText;
import com.evmetro.znj.util.Util;

public class FoodStampNumAdapter extends ListViewAdapter<FoodStampNumItem> {

    /**
     * Hides the keyboard whenever the custom field changes focus or is reset, and shows it for the
     * selected custom cell.
     */
    protected InputMethodManager imm = null;
    CountNumChangeListener numChangeListener;
    /**
     * Selected position, or -1 before any choice. It equals getCount() - 1 when the custom cell is
     * chosen.
     */
    private int clickTemp = -1;

    public FoodStampNumAdapter(Context context, CountNumChangeListener numChangeListener) {
        super(context);
        this.numChangeListener = numChangeListener;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Expects index to lie inside the list. With four items, index 2 reports item 2's value, and
     * index 3, the last, reports null.
     */
    public void setSeclection(int index) {
        this.clickTemp = index;
        notifyDataSetChanged();
        if (numChangeListener != null) {
            if (clickTemp < getCount() - 1) {
                FoodStampNumItem item = mList.get(clickTemp);
                numChangeListener.numChange(item.getValue());
            } else {
                numChangeListener.numChange(null);//表示自定义
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_reward_foodstamp_item, null);
            vHolder.foodstamp_linear = (LinearLayout) convertView.findViewById(R.id.foodstamp_linear);
            vHolder.tv_foodstamp_value = (TextView) convertView.findViewById(R.id.tv_foodstamp_value);
            vHolder.tv_foodstamp_str = (TextView) convertView.findViewById(R.id.tv_foodstamp_str);
            vHolder.foodstamp_edit = (SelectEditText) convertView.findViewById(R.id.foodstamp_edit);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        final SelectEditText foodstampEdit = vHolder.foodstamp_edit;
        FoodStampNumItem item = mList.get(position);
        if (null != item) {
            vHolder.tv_foodstamp_value.setText(item.getValue());
        }
        //最后一个特殊处理
        int lastCount = getCount() - 1;
        // The last position is always the custom input. The edit field replaces the preset box
        // there and is hidden everywhere else.
        if (position == lastCount) {
            vHolder.foodstamp_edit.setVisibility(View.VISIBLE);
            vHolder.foodstamp_linear.setVisibility(View.GONE);
        } else {
            vHolder.foodstamp_edit.setVisibility(View.GONE);
            vHolder.foodstamp_linear.setVisibility(View.VISIBLE);
        }

        // A selected preset gets a red rounded box with white text. The selected custom cell gets
        // its cursor and the keyboard. Unselected cells get a white box with a grey stroke and
        // grey text, and their edit field is reset.
        if (clickTemp == position) {
            if (clickTemp != lastCount) {
                clearEditChoose(vHolder.foodstamp_edit);
                vHolder.foodstamp_edit.setCursorVisible(false);
                vHolder.foodstamp_edit.clearFocus();
                ViewUtils.setBackgroundDrawable(vHolder.foodstamp_linear, Util.getDrawableCorner(mContext, R.color.bg_color_e52f17_red, 5));
                vHolder.tv_foodstamp_value.setTextColor(Util.resolveColor(R.color.white));
                vHolder.tv_foodstamp_str.setTextColor(Util.resolveColor(R.color.white));
            } else {
                vHolder.foodstamp_edit.setCursorVisible(true);
                imm.showSoftInput(vHolder.foodstamp_edit, 0);
            }
        } else {
            clearEditChoose(vHolder.foodstamp_edit);
            vHolder.foodstamp_edit.setCursorVisible(false);
            vHolder.foodstamp_edit.clearFocus();
            Drawable drawable = Util.getDrawableStroke(mContext, R.color.white, R.color.color_cccccc_white, 1, 3);
            ViewUtils.setBackgroundDrawable(vHolder.foodstamp_linear, drawable);
            vHolder.tv_foodstamp_value.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            vHolder.tv_foodstamp_str.setTextColor(Util.resolveColor(R.color.color_333333_gray));
        }

        // The selection and focus listeners are replaced on every bind. The text watcher is added
        // only once per holder, because addTextChangedListener keeps every listener it is given.
        if (position == lastCount) {
            vHolder.foodstamp_edit.setEditTextSelectChange(new SelectEditText.EditTextSelectChange() {
                @Override
                public void change(int start, int end) {
                    // keep the cursor in front of the two-character suffix
                    int length = foodstampEdit.length();
                    if (length >= 3) {
                        if (end > length - 2) {
                            end = length - 2;
                        }
                    }
                    // Example: with length 5, end 5 becomes 3, and with fewer than three
                    // characters end is kept. Only end is used, so a range selection collapses to
                    // a caret.
                    foodstampEdit.setSelection(end);
                }
            });
            vHolder.foodstamp_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    // The keyboard is hidden on both gaining and losing focus. When the redraw
                    // marks this cell as selected, getView shows it again.
                    hideSoftInputFromWindow(editText);
                    if (hasFocus) {
                        Drawable foodstampDrawable = Util.getDrawableStroke(mContext, R.color.white, R.color.color_e52f17_red, 1, 3);
                        ViewUtils.setBackgroundDrawable(editText, foodstampDrawable);
                        editText.setCursorVisible(true);
                        clickTemp = getCount() - 1;

                        // Reports null to the listener and redraws, so the preset that was
                        // selected before loses its highlight.
                        setSeclection(clickTemp);
                        notifyDataSetChanged();
                    } else {
                        editText.setBackgroundResource(R.drawable.reward_custom_icon);
                        editText.setCursorVisible(false);
                        // Clearing the text runs the text watcher with an empty value, which
                        // reports an empty string only if the custom cell is still selected.
                        editText.setText("");
                    }
                }
            });

            if (!vHolder.textWatcherAdded) {
                vHolder.textWatcherAdded = true;
                vHolder.foodstamp_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A bare suffix, left after the digits are deleted, is cleared. Any other
                        // text without the suffix gets it appended. The setText below re-enters
                        // this watcher, which then stops here because the text now ends in the
                        // suffix.
                        if (TextUtils.isEmpty(s.toString().trim()) || s.toString().trim().endsWith(mContext.getString(R.string.foodstamps))) {
                            if (s.toString().trim().equals(mContext.getResources().getString(R.string.foodstamps))) {
                                foodstampEdit.setText("");
                            }
                        } else {
                            String foodstamp = mContext.getResources().getString(R.string.foodstamps);
                            s = s + foodstamp;
                            SpannableStringBuilder ssBuilder = Util.setColorSpannable(s.toString(), foodstamp, 40, Util.resolveColor(R.color.color_333333_gray), false);
                            foodstampEdit.setText(ssBuilder);
                            // Typed 5 becomes 5 plus the suffix, with the cursor at 1, just before
                            // the suffix.
                            foodstampEdit.setSelection(s.length() - foodstamp.length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String reulst = s.toString().trim();
                        String foodstamp = mContext.getResources().getString(R.string.foodstamps);
                        try {
                            if (s.toString().trim().endsWith(foodstamp)) {
                                // indexOf(foodstamp) + 2 - foodstamp.length() equals the suffix's
                                // start when the suffix is two characters long. So 15 plus the
                                // suffix gives 15, and any exception during the cut gives an empty
                                // result.
                                reulst = reulst.substring(0, reulst.indexOf(foodstamp) + 2 - foodstamp.length());
                            }
                        } catch (Exception e) {
                            reulst = "";
                        }
                        // Typed values are reported only while the custom cell is the selection.
                        if (numChangeListener != null && clickTemp == getCount() - 1) {
                            numChangeListener.numChange(reulst);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Stored in the item view's tag so that recycled rows skip findViewById. textWatcherAdded
     * travels with the holder, so a reused edit field never gets a second watcher.
     */
    class ViewHolder {
        LinearLayout foodstamp_linear;
        TextView tv_foodstamp_value;
        TextView tv_foodstamp_str;
        SelectEditText foodstamp_edit;
        boolean textWatcherAdded;
    }


    /**
     * Returns the custom field to its idle look: keyboard hidden, custom icon background and no
     * cursor. Callers clear focus themselves.
     */
    private void clearEditChoose(EditText editText) {
        hideSoftInputFromWindow(editText);
        editText.setBackgroundResource(R.drawable.reward_custom_icon);
        editText.setCursorVisible(false);
    }

    /**
     * 显示键盘
     */
    protected void showSoftInputFromWindow() {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInputFromWindow(EditText etv) {
        if (etv != null)
            imm.hideSoftInputFromWindow(etv.getWindowToken(), 0);
    }

    /**
     * numChange receives a preset's value, null when the custom cell is chosen, or the typed
     * digits without the suffix.
     */
    public interface CountNumChangeListener {
        public void numChange(String value);
    }

}
