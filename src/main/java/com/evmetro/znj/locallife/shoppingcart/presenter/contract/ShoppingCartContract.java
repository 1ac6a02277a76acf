/*
 * Links the cart view, which shows items grouped by shop along with the server time or an error
 * state, to a presenter that loads the cart, changes item quantities and deletes items. The
 * quantity change takes the same values OperateGoodNumModel stores.
 */
package com.evmetro.znj.locallife.shoppingcart.presenter.contract;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;

import java.util.List;

public interface ShoppingCartContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示购物车中的商品
         *
         * @param cartGroupList 按店铺分组的商品
         * @param serverTime    服务器时间
         */
        void showContent(List<CartGroup> cartGroupList, long serverTime);

        void showWhenError();
    }

    interface Presenter extends BasePresenter {

        void getData(boolean needLoadingIndicator);

        /**
         * 修改购物车中商品的数量
         */
        void operateGoodNum(int cartItemId, int productId, int requestNum, NumberPickView target);

        /**
         * 删除购物车中的商品
         *
         * @param cartItemIds 以逗号分隔的购物车项
         * @param runnable    删除成功之后执行
         */
        void deleteGoods(String cartItemIds, @NonNull Runnable runnable);
    }
}
