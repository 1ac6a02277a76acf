package com.evmetro.znj.mine.settings.setting.model;

public class UserCloseNum {
}
