/*
 * Feeds a RecyclerView with medal rows, turning each MedalItemBean into a logo, a name, an
 * optional progress ring, a conditions line and an action button. The button's text, enabled state
 * and click action depend on the medal code's family (paid, balance or consumption amount,
 * consumption count, or a named type) and on the item's status. setData swaps in the list and
 * redraws every row, and setMedalReceived marks one medal as received. Claim clicks go to the
 * presenter, while the purchase button navigates from the owning fragment and a row tap opens the
 * detail screen with the code and id.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.mine.medal.ui.AllMedalsFragment;
import com.evmetro.znj.mine.medal.widget.RoundProgressBar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class AllMedalsAdapter extends RecyclerView.Adapter<AllMedalsAdapter.MyMedalItemViewHold> {
    /**
     * Receives receiveMedal and getFoodieId calls from the row buttons.
     */
    private MedalContract.Presenter mPresenter;
    /**
     * Null until setData is called; the list is held by reference, so changes made to it elsewhere
     * show up on the next bind.
     */
    private List<MedalItemBean> mData;
    /**
     * Used as the starting point when navigating to the medal purchase screen.
     */
    private AllMedalsFragment allMedalsFragment;

    public AllMedalsAdapter(MedalContract.Presenter presenter, AllMedalsFragment fragment) {
        mPresenter = presenter;
        allMedalsFragment = fragment;
    }

    @Override
    public MyMedalItemViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyMedalItemViewHold(inflater.inflate(R.layout.layout_my_medal_item, parent, false));
    }

    /**
     * Replaces the whole list and asks for a full redraw, because no item-level change information
     * is available here.
     */
    public void setData(List<MedalItemBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyMedalItemViewHold holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setData, so no bind runs against a null list.
        return mData != null ? mData.size() : 0;
    }

    // 领取后
    public void setMedalReceived(int medalId) {
        // Requires setData to have supplied a list. Only the first item with a matching id is set
        // to status 1. An id with no match changes nothing, but a redraw still follows.
        for (MedalItemBean itemBean : mData) {
            if (itemBean.getMedalId() == medalId) {
                itemBean.setStatus(1);
                break;
            }
        }

        // A full refresh is used because the loop does not keep the matching position.
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by the matching _ViewBinding class when the holder is created.
     */
    class MyMedalItemViewHold extends AbstractItemViewHolder {
        @BindView(R.id.my_medal_progress)
        RoundProgressBar mRoundProgressBar;
        @BindView(R.id.my_medal_btn)
        AwesomeTextView mBtn;
        @BindView(R.id.my_medal_tips)
        TextView mTips;
        @BindView(R.id.my_medal_image)
        ImageView medalImage;
        @BindView(R.id.my_medal_name)
        TextView medalName;
        @BindView(R.id.my_medal_container)
        View container;

        public MyMedalItemViewHold(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // Holders are recycled, so the previous row's listener is dropped first. Otherwise a
            // branch that does not set a new listener would leave a click that still claims or
            // buys a different medal.
            mBtn.setOnClickListener(null);

            MedalItemBean itemBean = mData.get(position);
            // 解析数据
            final String code = itemBean.getCode();

            // Resolved once and compared against in every branch below. code, status and medalId
            // are final so the anonymous listeners can capture them.
            final MedalType medalType = MedalType.getMedalType(code);
            final int status = itemBean.getStatus(); // 0=未达到 1=已领取 2=可领取
            final int medalId = itemBean.getMedalId();

            // 进徽章详情
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built on each tap from the captured code and id.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_medal_code", code);
                    bundle.putInt("key_medal_id", medalId);
                    NavigationUtil.toMedalDetail(container.getContext(), bundle);
                }
            });

            medalImage.setImageResource(MedalType.getMedalType(code).getLogoResId());
            medalName.setText(itemBean.getName());

            // 付费类
            if (MedalType.isPayType(code)) {
                // Paid medals show no progress ring.
                mRoundProgressBar.setVisibility(View.GONE);

                // 金牌
                if (medalType == MedalType.Gold) {
                    mBtn.setText(R.string.mine_got_it);
                    // 金牌不能点击——已获得
                    mBtn.setEnabled(false);
                } else {
                    // Must be re-enabled explicitly, because a recycled holder may have been
                    // disabled by a Gold row.
                    mBtn.setEnabled(true);

                    final Bundle bundle = new Bundle();
                    // These defaults stay for status 0 or any status other than 1. Status 1 with
                    // Normal gives flag 1 and type 16; status 1 with any other type gives 0 and 1.
                    // Silver then overrides this with 0 | 0x11 = 17 and type 256.
                    int openedFlag = 0;
                    int choosedType = 1;

                    if (status == 0) {
                        mBtn.setText(R.string.mine_get_it_now);
                    } else if (status == 1) {
                        mBtn.setText(R.string.mine_upgrade_now);

                        if (medalType == MedalType.Normal) {
                            openedFlag = 1;
                            choosedType = 16;
                        } else {
                            openedFlag = 0;
                            choosedType = 1;
                        }
                        if (medalType == MedalType.Silver) {
                            openedFlag = (openedFlag | 0x11);
                            choosedType = 256;
                        }
                    }

                    bundle.putInt("key_opened_medal", openedFlag);
                    bundle.putInt("key_choosed_medal_type", choosedType);
                    // A final copy is needed because openedFlag is reassigned above and cannot be
                    // captured directly by the anonymous listener.
                    final int finalOpenedFlag = openedFlag;
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the opened flag is passed on; the navigation starts from the
                            // fragment given to the constructor.
                            NavigationUtil.toOpenMedal(allMedalsFragment, finalOpenedFlag);
                        }
                    });
                }
            }

            // 余额类，消费金额类
            else if (MedalType.isBalanceType(code) || MedalType.isConsumeType(code)) {
                // The colour is ARGB, an opaque grey. The ring label is the finished amount
                // formatted by parseMoneyText, so a finished value of 25000 passes 2 to the
                // ten-thousands string.
                mRoundProgressBar.setVisibility(View.VISIBLE);
                mRoundProgressBar.setTextColor(0xFF999999);
                mRoundProgressBar.setProgressAndText(
                        itemBean.getProgressFinished(),
                        itemBean.getProgressTotal(),
                        parseMoneyText(itemBean.getProgressFinished()));

                // The button starts disabled as "receive now". Status 1 only changes the text,
                // status 2 enables it and wires the claim, and status 0 leaves it disabled.
                mBtn.setText(R.string.mine_receive_it_now);
                mBtn.setEnabled(false);

                if (status == 1) {
                    mBtn.setText(R.string.mine_received_it);
                } else if (status == 2) {
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            }

            // 消费笔数类
            else if (MedalType.isConsumeCountType(code)) {
                // Same flow as the amount branch above, but the ring label counts orders through
                // parseOrderCountText.
                mRoundProgressBar.setVisibility(View.VISIBLE);
                mRoundProgressBar.setTextColor(0xFF999999);
                mRoundProgressBar.setProgressAndText(
                        itemBean.getProgressFinished(),
                        itemBean.getProgressTotal(),
                        parseOrderCountText(itemBean.getProgressFinished()));

                mBtn.setText(R.string.mine_receive_it_now);
                mBtn.setEnabled(false);

                if (status == 1) {
                    mBtn.setText(R.string.mine_received_it);
                } else if (status == 2) {
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            }

            // 其他类型
            else {
                if (medalType == MedalType.Sincerity) {
                    mRoundProgressBar.setVisibility(View.GONE);

                    // Only statuses 1 and 2 set the button here.
                    if (status == 1) {
                        mBtn.setText(R.string.mine_received_it);
                        mBtn.setEnabled(false);
                    } else if (status == 2) {
                        mBtn.setText(R.string.mine_receive_it_now);
                        mBtn.setEnabled(true);
                        mBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.receiveMedal(medalId);
                            }
                        });
                    }
                } else if (medalType == MedalType.Recommend) {
                    mRoundProgressBar.setVisibility(View.GONE);

                    // Disabled first, so only a status other than 0 or 1 ends with an enabled
                    // claim button.
                    mBtn.setEnabled(false);
                    if (status == 0) {
                        mBtn.setText(R.string.mine_receive_it_now);
                    } else if (status == 1) {
                        mBtn.setText(R.string.mine_received_it);
                    } else {
                        mBtn.setText(R.string.mine_receive_it_now);
                        mBtn.setEnabled(true);
                        mBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.receiveMedal(medalId);
                            }
                        });
                    }
                } else if (medalType == MedalType.Comment) {
                    mRoundProgressBar.setVisibility(View.VISIBLE);
                    mRoundProgressBar.setTextColor(0xFF999999);
                    // The label is the completion percentage, truncated: 3 of 8 gives 37.5 and
                    // shows "37%". A total of 0 shows "0%" rather than dividing by zero.
                    mRoundProgressBar.setProgressAndText(
                            itemBean.getProgressFinished(),
                            itemBean.getProgressTotal(),
                            ((int) ((itemBean.getProgressTotal() != 0 ? itemBean.getProgressFinished() * 100f / itemBean.getProgressTotal() : 0))) + "%");

                    mBtn.setEnabled(false);
                    if (status == 0) {
                        mBtn.setText(R.string.mine_receive_it_now);
                    } else if (status == 1) {
                        mBtn.setText(R.string.mine_received_it);
                    } else {
                        mBtn.setText(R.string.mine_receive_it_now);
                        mBtn.setEnabled(true);
                        mBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.receiveMedal(medalId);
                            }
                        });
                    }
                } else if (medalType == MedalType.Foodie) {
                    mRoundProgressBar.setVisibility(View.GONE);

                    mBtn.setEnabled(false);
                    // Unlike the other types, status 0 here enables a buy button that asks the
                    // presenter for an id instead of claiming.
                    if (status == 0) {
                        mBtn.setText(R.string.into_buy);
                        mBtn.setEnabled(true);
                        mBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Guarded, so a holder bound with a null presenter does nothing on
                                // click.
                                if (mPresenter != null) {
                                    mPresenter.getFoodieId();
                                }
                            }
                        });
                    } else if (status == 1) {
                        mBtn.setText(R.string.mine_received_it);
                    } else {
                        mBtn.setText(R.string.mine_receive_it_now);
                        mBtn.setEnabled(true);
                        mBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mPresenter != null) {
                                    mPresenter.receiveMedal(medalId);
                                }
                            }
                        });
                    }
                }
            }

            // getScore must be non-null, because its length is used to place the colour span.
            String content = Util.getString(R.string.mine_medal_conditions, itemBean.getConditions(), itemBean.getScore());
            Spannable span = Spannable.Factory.getInstance().newSpannable(content);
            // Colours the last score.length() + 1 characters, which assumes the formatted text
            // ends with the score plus one trailing character. For example, a score of "50" in a
            // 12-character string colours indices 9 to 11.
            span.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.color_e52f17_red)), content.length() - 1 - itemBean.getScore().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTips.setText(span);
        }
    }

    /**
     * Values are capped at 999999. From 10000 upward only whole ten-thousands are shown: 25000
     * gives 2, and 1234567 is capped and gives 99. Below 10000 the full amount is formatted
     * through Tool.getString.
     */
    private String parseMoneyText(float f) {
        f = Math.min(999999, f);
        String ret;
        if (f >= 10000) {
            ret = Util.getString(R.string.mine_fee_wan, (int) (f / 10000));
        } else {
            ret = Util.getString(R.string.amount_str, Tool.getString(f));
        }

        return ret;
    }

    /**
     * Uses the same cap and ten-thousands cut as parseMoneyText. Below 10000 the count is
     * truncated to an int, so 42.9 shows 42.
     */
    private String parseOrderCountText(float f) {
        f = Math.min(999999, f);
        String ret;
        if (f >= 10000) {
            ret = Util.getString(R.string.mine_fee_wan_count, (int) (f / 10000));
        } else {
            ret = Util.getString(R.string.count_str, (int) f);
        }

        return ret;
    }

    /**
     * Uses the same cap and cut, with people-count strings: 15000 gives 1.
     */
    private String parsePeopleNumberText(float f) {
        f = Math.min(999999, f);
        String ret;
        if (f >= 10000) {
            ret = Util.getString(R.string.mine_people_wan, (int) (f / 10000));
        } else {
            ret = Util.getString(R.string.people, (int) f);
        }

        return ret;
    }
}
