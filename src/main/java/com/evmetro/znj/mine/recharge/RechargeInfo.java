package com.evmetro.znj.mine.recharge;

public class RechargeInfo {
}
