/*
 * Callback contract through which the login screens hand off a submitted phone with a password, a
 * password plus SMS code, or an SMS code alone.
 */
package com.evmetro.znj.login;

/**
 * 登录页提交：手机号+密码，或更换设备时再加短信验证码，或手机号+短信验证码
 */
public interface OnSubmitListener {

    void onLoginForPhonePwd(String phone, String password);

    void onLoginForPhonePwdVCode(String phone, String password, String verifyCode);

    void onLoginForPhoneSms(String phone, String verifyCode);
}
