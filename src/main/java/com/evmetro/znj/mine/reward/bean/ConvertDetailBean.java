package com.evmetro.znj.mine.reward.bean;

public class ConvertDetailBean {
}
