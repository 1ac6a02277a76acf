/*
 * Shows one month's balance records. On creation it takes the current time in seconds, writes it
 * as a year-month label and puts a UserBalanceFragment for that timestamp into fragment_container.
 * The fragment reports back through onAmountForMonth, which rewrites the label and fills in the
 * month's amount. Tapping the label opens a dialog of twelve months, counting back from the
 * current one. Picking one replaces the fragment with a new one for that month.
 */
package com.evmetro.znj.mine.balance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import java.util.Calendar;

/**
 * 余额：所选月份的收支记录，点击月份选择其他月份
 */
public class UserBalanceActivity extends BaseActivity implements UserBalanceFragment.TradeRecordListener {

    /**
     * Number of months offered in the picker, the current month included.
     */
    private static final int MONTH_COUNT = 12;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.user_balance_month)
    TextView mMonthTv;
    @BindView(R.id.user_balance_month_amount)
    TextView mAmountTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_user_balance);
        // The timestamp is whole seconds in an int; it is turned back into milliseconds wherever
        // it is formatted.
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        showMonth(timeStamp);
    }

    private void showMonth(int timeStamp) {
        // The 1000L makes the multiplication long: a present-day seconds value, about 1.7 billion,
        // times 1000 would overflow an int.
        mMonthTv.setText(TimeUtils.formatTime(timeStamp * 1000L, "yyyy年MM月"));
        // replace removes the previous month's fragment, so only one month's list is ever in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserBalanceFragment.newInstance(timeStamp))
                .commit();
    }

    @Override
    public void onAmountForMonth(int timeStamp, double amount) {
        // The label is set again from the timestamp the fragment reports, so it always matches the
        // data just shown.
        mMonthTv.setText(TimeUtils.formatTime(timeStamp * 1000L, "yyyy年MM月"));
        mAmountTv.setText(getString(R.string.wallet_balance_month_amount, amount));
    }

    /**
     * 选择近一年的月份
     */
    @OnClick(R.id.user_balance_month)
    void chooseMonth() {
        // Both arrays are filled at the same index, so a dialog position maps straight to its
        // timestamp.
        final int[] timeStamps = new int[MONTH_COUNT];
        String[] months = new String[MONTH_COUNT];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < MONTH_COUNT; i++) {
            timeStamps[i] = (int) (calendar.getTimeInMillis() / 1000);
            months[i] = TimeUtils.formatTime(calendar.getTimeInMillis(), "yyyy年MM月");
            // The first entry keeps the current day. Each later entry falls on the 1st of its
            // month at the current time of day. On 15 May the entries are 15 May, then 1 Apr, 1
            // Mar and so on back to 1 Jun of the year before.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
        }
        new AlertDialog.Builder(this)
                .setItems(months, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped label, so it indexes the matching
                        // timestamp.
                        showMonth(timeStamps[which]);
                    }
                })
                .show();
    }
}
