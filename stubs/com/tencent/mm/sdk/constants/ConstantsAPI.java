/** Stand-in for the old WeChat SDK (com.tencent.mm.sdk.constants), which no registry serves: the type of a WeChat Pay answer. */
package com.tencent.mm.sdk.constants;

/**
 * Empty here; WeChat's ConstantsAPI holds command types such as COMMAND_PAY_BY_WX.
 */
public interface ConstantsAPI {
}
