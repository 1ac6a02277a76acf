/*
 * An empty class with no fields or methods.
 */
package com.evmetro.znj.mine.recharge.pay;

public class PayParamItem {
}
