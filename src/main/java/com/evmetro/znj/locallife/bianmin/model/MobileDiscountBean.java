package com.evmetro.znj.locallife.bianmin.model;

public class MobileDiscountBean {
}
