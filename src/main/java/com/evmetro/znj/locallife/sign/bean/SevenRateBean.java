/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evmetro.znj.locallife.sign.bean;

public class SevenRateBean {
}
