package com.evmetro.znj.mine.balance.entity;

public class TradeInfo {
}
