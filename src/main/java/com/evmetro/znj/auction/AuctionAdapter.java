/*
 * Fills each recycled auction list row from an AuctionInfoItem, with the row form chosen by the
 * type passed to the constructor. onBindItemViewHolder first sets the shared parts: image, bid and
 * viewer counts, tag backgrounds, and hidden variant frames. Then, per type, it shows one of three
 * forms: a current-price row with a right-hand column (11, 13), a finished row with end time and
 * result (3, 12), or a name-only row (1). getValue formats every money amount, switching to a 万
 * unit at ten thousand. hasOffer decides whether the pink bid tags appear.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.math.BigDecimal;

public class AuctionAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AuctionInfoItem, String, String> {
    private Context mContext;
    /**
     * Fixed for the adapter's life, so every row is drawn in the same form.
     */
    private int type;

    public AuctionAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;//类型参考AuctionFragment
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_auction, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are skipped, so the field accesses below cannot fail on them.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        AuctionInfoItem item = getItem(position);

        if (item == null) {
            return;
        }

        viewHolder.auctionLogo.setImageURI(item.getAuctionImg());

        viewHolder.tvOfferNum.setText(item.getAuctionOfferNumManual() + "人出价");
        viewHolder.tvSeeNum.setText(item.getAuctionClickNumManual() + "人围观");

        // A 3dp corner radius converted to pixels; the round drawables are created anew on every
        // bind.
        int radius = DensityUtils.dpToPixel(mContext, 3.0f);
        Drawable redPricePic = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e52f17_red), radius);
        Drawable pinkPricePic = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.font_color_ff6666_red), radius);
        ViewUtils.setBackgroundDrawable(viewHolder.historySuccessContainer, redPricePic);
        ViewUtils.setBackgroundDrawable(viewHolder.historyFailed, redPricePic);
        ViewUtils.setBackgroundDrawable(viewHolder.historyOffer, pinkPricePic);
        ViewUtils.setBackgroundDrawable(viewHolder.offer, pinkPricePic);

        int redColor = Util.resolveColor(R.color.font_color_e52f17_red);
        int grayColor = Util.resolveColor(R.color.font_color_999999_gray);
        int blackColor = Util.resolveColor(R.color.font_color_333333_gray);

        // Both tags show only when getMoney is above zero; type 13 hides the offer tag again
        // further down.
        viewHolder.historyOffer.setVisibility(hasOffer(item.getMoney()) ? View.VISIBLE : View.GONE);//是否出价(粉色标签)
        viewHolder.offer.setVisibility(hasOffer(item.getMoney()) ? View.VISIBLE : View.GONE);//是否出价(粉色标签)
        viewHolder.singleName.setVisibility(View.GONE);

        // Every variant part starts hidden so only the switch decides what shows; the default
        // branch leaves them all hidden.
        viewHolder.historyFrame.setVisibility(View.GONE);
        viewHolder.commonFrame.setVisibility(View.GONE);
        viewHolder.timer.setVisibility(View.GONE);
        viewHolder.rightLinear.setVisibility(View.GONE);
        switch (type) {
            case 11:
            case 13:
                viewHolder.rightLinear.setVisibility(View.VISIBLE);
                viewHolder.commonFrame.setVisibility(View.VISIBLE);
                viewHolder.name.setText(item.getName());
                // INVISIBLE rather than GONE keeps both slots' space in the right column; the type
                // check below reveals just one of them.
                viewHolder.rightPrice2.setVisibility(View.INVISIBLE);
                viewHolder.rightPrice.setVisibility(View.INVISIBLE);

                // The current price uses getCurrentAuctionMoney only when getHasAuctionMoney is
                // exactly 1; any other value falls back to getPrice.
                boolean hasCurrentPrice = item.getHasAuctionMoney() == 1;
                viewHolder.priceFlag.setText("当前价");
                if (hasCurrentPrice) {
                    getValue(item.getCurrentAuctionMoney(), viewHolder.price);
                } else {
                    getValue(item.getPrice(), viewHolder.price);
                }

                int priceColor = redColor;
                int rmbColor = grayColor;
                // Type 13 shows the user's own bid in the first right slot, colours the right-hand
                // unit red and turns the current price black. Type 11 shows the increase range in
                // the second slot and keeps the current price red with a gray right-hand unit.
                if (type == 13) {
                    viewHolder.offer.setVisibility(View.GONE);
                    viewHolder.rightFlag.setText("我的出价");
                    viewHolder.rightPrice.setVisibility(View.VISIBLE);
                    getValue(item.getMoney(), viewHolder.rightPrice);
                    rmbColor = redColor;
                    priceColor = blackColor;
                } else if (type == 11) {
                    viewHolder.rightFlag.setText("加价幅度");
                    viewHolder.rightPrice2.setVisibility(View.VISIBLE);
                    getValue(item.getAuctionMoneyIncreaseRange(), viewHolder.rightPrice2);
                } else {
                    priceColor = -1;
                    rmbColor = -1;
                }
                viewHolder.startPriceRmb.setTextColor(priceColor);
                viewHolder.price.setTextColor(priceColor);
                viewHolder.rightRmb.setTextColor(rmbColor);
                break;
            case 3:
            case 12:
                // Timer mode 2 with a fixed end-time text; getAuctionEndTime is turned into a
                // string before TimeUtils.formatTime applies the month-day hour-minute pattern.
                viewHolder.timer.setVisibility(View.VISIBLE);
                viewHolder.timer.setType(2);
                viewHolder.timer.setText(TimeUtils.formatTime(String.valueOf(item.getAuctionEndTime()), "MM月dd日 HH:mm") + "结束");

                viewHolder.historyFrame.setVisibility(View.VISIBLE);
                // Both result flags start hidden, so for type 12 only status 1 or 3 brings one
                // back, and for type 3 neither appears.
                viewHolder.historyFailed.setVisibility(View.GONE);
                viewHolder.historySuccessContainer.setVisibility(View.GONE);

                viewHolder.historyName.setText(item.getName());
                // Type 12 shows the starting price in black plus a result flag. Status 1 shows the
                // success container with getAvgPrice, status 3 shows the failed flag, and any
                // other status shows neither. Type 3 shows getAvgPrice in red under the 成交价 label.
                if (type == 12) {
                    viewHolder.historyFlag.setText("起拍价");
                    getValue(item.getPrice(), viewHolder.historyPrice);
                    viewHolder.historyPrice.setTextColor(blackColor);
                    viewHolder.historyRmb.setTextColor(blackColor);
                    int auctionStatus = item.getAuctionStatus();
                    if (auctionStatus == 1) {
                        viewHolder.historySuccessContainer.setVisibility(View.VISIBLE);
                        getValue(item.getAvgPrice(), viewHolder.historySuccessPrice);
                    } else if (auctionStatus == 3) {
                        viewHolder.historyFailed.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.historyPrice.setTextColor(redColor);
                    viewHolder.historyRmb.setTextColor(redColor);
                    viewHolder.historyFlag.setText("成交价");
                    getValue(item.getAvgPrice(), viewHolder.historyPrice);
                }
                break;
            // Only the single name line shows; the frames, timer and right column stay hidden from
            // the reset above.
            case 1:
                viewHolder.singleName.setVisibility(View.VISIBLE);
                viewHolder.singleName.setText(item.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Rounds half up to two decimals and switches to the 万 form once value divided by 10000 rounds
     * to 1 or more. Example: 12345 gives 1.2345, rounded to 1.23, so the text is
     * Tool.getString(1.23) followed by 万. 500 gives 0.05, below 1, so the text is Tool.getString
     * of 500.00. 9950 gives 0.995, which already rounds to 1.00 and takes the 万 form.
     */
    private void getValue(double value, TextView textView) {
        // The double is taken at its exact binary value, so rounding works on that value rather
        // than on its shortest decimal form.
        BigDecimal bValue = new BigDecimal(value);
        BigDecimal bWan = bValue.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
        boolean hasWan = bWan.compareTo(new BigDecimal(1)) >= 0;
        String sValue = hasWan ? (Tool.getString(bWan.doubleValue()) + "万") : Tool.getString(bValue.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        if (hasWan) {
            SpannableString stringSpan = new SpannableString(sValue);
            // Only the trailing 万 character gets the 32 pixel size; the digits keep the TextView's
            // own size.
            stringSpan.setSpan(new AbsoluteSizeSpan(32), sValue.length() - 1, sValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(stringSpan);
        } else {
            textView.setText(sValue);
        }
    }

    /**
     * Only a positive amount counts as a bid; zero or less hides the tags.
     */
    private boolean hasOffer(double money) {
        return new BigDecimal(money).compareTo(new BigDecimal(0)) > 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.auction_logo)
        SimpleDraweeView auctionLogo;

        @BindView(R.id.tv_auction_time)
        AuctionTimerTextView timer;

        @BindView(R.id.tv_offer_num)
        TextView tvOfferNum;

        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;

        @BindView(R.id.fl_common)
        FrameLayout commonFrame;

        @BindView(R.id.tv_auction_name)
        TextView name;

        @BindView(R.id.start_price_flag)
        TextView priceFlag;

        @BindView(R.id.start_price_rmb)
        TextView startPriceRmb;

        @BindView(R.id.tv_start_price)
        TextView price;

        @BindView(R.id.offer_flag)
        TextView offer;

        @BindView(R.id.linear_right)
        LinearLayout rightLinear;

        @BindView(R.id.price_step)
        TextView rightFlag;

        @BindView(R.id.price_rmb)
        TextView rightRmb;

        @BindView(R.id.tv_auction_price)
        TextView rightPrice;

        @BindView(R.id.tv_auction_price2)
        TextView rightPrice2;

        @BindView(R.id.fl_history)
        FrameLayout historyFrame;

        @BindView(R.id.tv_history_name)
        TextView historyName;

        @BindView(R.id.tv_history_flag)
        TextView historyFlag;

        @BindView(R.id.tv_history_rmb)
        TextView historyRmb;

        @BindView(R.id.tv_history_price)
        TextView historyPrice;

        @BindView(R.id.history_hasoffer_flag)
        TextView historyOffer;

        @BindView(R.id.history_success_flag)
        LinearLayout historySuccessContainer;

        @BindView(R.id.tv_history_success_price)
        TextView historySuccessPrice;

        @BindView(R.id.history_failed_flag)
        TextView historyFailed;

        @BindView(R.id.tv_auction_single)
        TextView singleName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
