/*
 * Lists module and code pairs for looking up help parameters; both constants share the module
 * REFUND and differ only in code.
 */
package com.evmetro.znj.util;

/**
 * 帮助参数（gdmmParams）的 module 与 code
 */
public enum HelpParam {

    REFUND("REFUND", "POUNDAGE"),//退款手续费比例
    REFUNTHIT("REFUND", "TIPS");//退款提示

    private String module;
    private String code;

    HelpParam(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
