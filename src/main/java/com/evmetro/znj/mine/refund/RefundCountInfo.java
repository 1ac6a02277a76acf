/*
 * Declares an empty type with no fields or methods.
 */
package com.evmetro.znj.mine.refund;

public class RefundCountInfo {
}
