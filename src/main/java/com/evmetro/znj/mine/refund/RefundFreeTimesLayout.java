/*
 * Builds the free-refund line from styled text pieces: an optional deadline, then labels around
 * the count of free refunds left.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class RefundFreeTimesLayout extends BabushkaText {


  public RefundFreeTimesLayout(Context context) {
    super(context);
  }

  public RefundFreeTimesLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RefundFreeTimesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Clears the old pieces and rebuilds the line on each call; the deadline part appears only when
   * refundFreeDateLine is above 0, formatted with the refund_free_end_date pattern. For example, a
   * dateline of 0 and a count of 2 shows only label_1, "2" and label_2.
   */
  public void setText(int refundFreeDateLine, int remainRefundCount) {
    reset();
    if (refundFreeDateLine > 0) {
      String deadline = TimeUtils.converToDateStr(refundFreeDateLine, Util.getString(R.string
          .refund_free_end_date));
      addPiece(createPiece(deadline));
      addPiece(createPiece(R.string.refund_free_end_time));
    }
    addPiece(createPiece(R.string.refund_free_refund_label_1));
    addPiece(createPiece(String.valueOf(remainRefundCount)));
    addPiece(createPiece(R.string.refund_free_refund_label_2));
    display();
  }

  /**
   * Values that change, the deadline and the count, are drawn in red at the small font size.
   */
  public Piece createPiece(String text) {
    return Util.createPiece(text, R.color.font_color_e52f17_red, R.dimen.font_size_small);
  }

  /**
   * Fixed labels from string resources are drawn in gray at the same small size.
   */
  public Piece createPiece(@StringRes int textId) {
    return Util.createPiece(Util.getString(textId), R.color.font_color_999999_gray, R.dimen
        .font_size_small);
  }
}
