/*
 * Turns raw SDK data into usable values and log text. It pulls single string or int fields out of
 * JSON text, strips escape sequences, checks account-style strings against fixed regexes, splits
 * comma lists and builds dashless UUIDs. Most methods map numeric result codes to fixed messages.
 * The mach* methods take a code as text, parse it when it is an integer and hand it to initResult,
 * loginResult, makecallResult or imResult; any other text is returned unchanged. The only mutable
 * state is the static lastip, and no call order is required.
 */
package com.galnefen.connectevent.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.galnefen.connectevent.base.ManageLog;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

	/**
	 * Tag for both the ManageLog.D calls and the Log.i call in filterJSON.
	 */
	private static final String TAG = "StringUtils";
	
	/**
	 * One value shared process-wide. It starts empty, and because it is public, callers can
	 * overwrite it directly as well as through setLastip.
	 */
	public static String lastip = "";
	public static final String GALNEFEN_EVENT_SDK_ON_DISCONNECT = "GALNEFEN_EVENT_SDK_ON_DISCONNECT";
	public static final String GALNEFEN_PAAS_RESPONSE_ON_DISCONNECT = "GALNEFEN_PAAS_RESPONSE_ON_DISCONNECT";
	
	public static String getLastip() {
		return lastip;
	}

	public static void setLastip(String lastip) {
		StringUtils.lastip = lastip;
	}

	/**
	 * Returns the value of a top-level JSON key as text, or "" when the key text is absent, the
	 * JSON is malformed or the key is missing. The contains check is only a substring test on the
	 * raw text, so it also passes when the key appears as a value or inside another key; the JSON
	 * parse then settles it. A null sss throws from contains before any parsing.
	 */
	public static String getStringValue(String key, String sss) {
		if (sss.contains(key)) {
			try {
				JSONObject jobj = new JSONObject(sss);
				// With no fallback argument, optString yields "" for a key that is not in the
				// object, so a substring hit on a value, such as key "id" in {"uid":"x"}, still
				// ends with "".
				String strv = jobj.optString(key);
				if (null == strv) {
					return "";
				} else {
					return strv;
				}
			} catch (JSONException e) {
				ManageLog.D(TAG, "getStringValue json parse error");
				e.printStackTrace();
				return "";
			}
		} else {
			ManageLog.D(TAG, "getStringValue null key");
			return "";
		}
	}

	/**
	 * Returns -1 when the key text is absent or the JSON does not parse. Otherwise it returns
	 * whatever optInt gives, which is 0 when the key is missing or its value cannot be read as a
	 * number.
	 */
	public static int getIntValue(String key, String sss) {
		if (sss.contains(key)) {
			try {
				JSONObject jobj = new JSONObject(sss);
				// Example: key "code" with {"name":"code"} passes the substring test, but the
				// object has no "code" member, so this returns 0, not -1. Callers must not treat 0
				// alone as a real value.
				return jobj.optInt(key);
			} catch (JSONException e) {
				ManageLog.D(TAG, "getIntValue exception");
				e.printStackTrace();
				return -1;
			}
		} else {
			ManageLog.D(TAG, "getIntValue key = null");
			return -1;
		}
	}

	//对于json解析成功当刻过滤其中的\t和\n\  
	public static String filterJSON(String str){
		// Null and empty input both return "", so callers always get a non-null string back.
		if(TextUtils.isEmpty(str)){
			return "";
		}else{
			// The regex matches a literal backslash followed by n, a literal backslash followed by
			// t, or a lone backslash. Real newline and tab characters are left alone. The
			// alternatives are tried left to right at each position, so the text a\nb, with a real
			// backslash, becomes ab instead of anb. Escaped quotes also lose their backslash: a\"b
			// becomes a"b.
			str = str.replaceAll("(\\\\n|\\\\t|\\\\)", "");
			// Logs the whole filtered string at info level, so large payloads go to the log in
			// full.
			Log.i(TAG,"filterJSON \\\\: ="+str);
			return str;
		}
	}
	
	/**
	 * Fixed message per init return code. Any code not listed gives "unknown" followed by the
	 * number with no space, so 7 becomes "unknown7".
	 */
	public static String initReason(int code) {
		switch (code) {
		case -4:
			return "没有足够权限";
		case -3:
			return "Connect已经初始化";
		case -2:
			return "Connect已经初始化";
		case -1:
			return "读配置文件失败";
		case 2:
			return "点击太快";
		case 3:
			return "网络问题";
		default:
			return "unknown" + code;
		}
	}

	/**
	 * Same lookup style as initReason, but over the codes reported by the init callback. Unknown
	 * codes fall back to "unknown" plus the number.
	 */
	public static String onInitReason(int code) {
		switch (code) {
		case -100:
			return "SIP_Start参数错误";
		case -10:
			return "初始化SIP_Start失败";
		case -3:
			return "初始化VOIP失败";
		case -2:
			return "SIP协议栈启动失败";
		case -1:
			return "获取NPS参数失败";
		default:
			return "unknown" + code;
		}
	}
	
	
	//----    Uninit    ------------------------
		public static String UnInitReason(int code) {
			// Every listed message starts with "Uninit=" and the code itself, so the number
			// survives in the log text. Unlisted codes get the plain "unknown" prefix instead.
			switch (code) {
			case -9998:
				return "Uninit=-9998Connect还未初始化";
			case -2:
				return "Uninit=-2Connect还未初始化";
			case 0:
				return "Uninit=0;UninitConnect成功";
			case 2:
				return "Uninit=2点击太快";
			case 3:
				return "Uninit=3网络问题";
			default:
				return "unknown" + code;
			}
		}
	
	//----    register    ------------------------
	public static String registerReason(int code) {
		// Register return codes to messages. Codes 2 and 3 share their wording with initReason,
		// and unknown codes give "unknown" plus the number.
		switch (code) {
		case -2:
			return "-2Connect还未初始化";
		case -1:
			return "-1参数不合法";
		case 0:
			return "0;register成功";
		case 2:
			return "点击太快";
		case 3:
			return "网络问题";
		default:
			return "unknown" + code;
		}
	}
		//UnRegister
		public static String UnRegisterReason(String code) {
			// The code arrives as text and is compared exactly, so " 0" or "00" match nothing and
			// fall to the final branch, giving "UnRegister= 0" and "UnRegister=00". A null code
			// throws from equals.
			if(code.equals("0")){
				return "UnRegister=0,UnRegister ok";
			}else if(code.equals("2")){
				return "onUnRegister=2,UnRegister 调用太快";
			}else if(code.equals("3")){
				return "onUnRegister=3,UnRegister 断网";
			}else if(code.equals("-1")){
				return "UnRegister=-1,UnRegister 参数不合法";
			}else if(code.equals("-2")){
				return "UnRegister=-2,UnRegister 未初始化";
			}else{
				return "UnRegister="+code;
			}
		}	
		
		//代表成功失败
		public static String onUnRegisterReason(String code) {
			// Codes beyond the five listed here are handed to registerResult, not
			// onUnRegisterResult. So "-10002" comes back with the "register" prefix, and text
			// unknown there ends as "reason unknow" plus the code.
			if(code.equals("0")){
				return "onUnRegister=0,UnRegister ok";
			}else if(code.equals("2")){
				return "onUnRegister=2,UnRegister 调用太快";
			}else if(code.equals("3")){
				return "onUnRegister=3,UnRegister 断网";
			}else if(code.equals("-1")){
				return "onUnRegister=-1,UnRegister 参数不合法";
			}else if(code.equals("-2")){
				return "onUnRegister=-2,UnRegister 未初始化";
			}else{
				return registerResult(code);
			}
		}	

	/**
	 * 判断字符串是否是校验格式(字母、数字和_)1-32位
	 */
	public static boolean passwdCheck(String str) {
		// matches() requires the whole input to fit, so "ab c" fails on the space, and 33 valid
		// characters fail on length. The pattern is compiled again on every call, and a null str
		// throws from matcher.
		Pattern p = Pattern.compile("[a-zA-Z0-9_]{1,32}");
		Matcher m = p.matcher(str);
		if (m.matches()) {
			return true;
		}
		return false;
	}

	public static boolean isInteger(String str) {
		// Accepts an optional single + or - followed by one or more ASCII or Unicode digits across
		// the whole string. "+5" and "-0" pass; "", "5.0" and " 5" fail.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
		return pattern.matcher(str).matches();
	}

	public static int toInt(String str) {
		// A digit string outside the int range, such as "99999999999", passes isInteger, but
		// parseInt then throws NumberFormatException, which is not caught here. Text that is not
		// an integer returns 555 instead of throwing.
		if (isInteger(str)) {
			return Integer.parseInt(str);
		} else {
			return 555;
		}
	}
	//连接
	public static String machOnInitReason(String i) {
		// Example: "0" parses and maps to "0;init ok", "abc" is returned unchanged, and "-10" maps
		// through initResult. Integer text out of int range throws as in toInt.
		if (isInteger(i)) {
			return initResult(Integer.parseInt(i));
		} else {
			return i;
		}
	}
//登陆 onLogin
	public static String machOnLoginReason(String i) {
		// Same parse-or-echo pattern as machOnInitReason, but integer text is looked up in
		// loginResult, so "-2087" becomes "HEC_ERROR_INVALID_SESSION".
		if (isInteger(i)) {
			return loginResult(Integer.parseInt(i));
		} else {
			return i;
		}
	}
	//onHangup
	public static String machOnDisconnReason(String i) {
		// Disconnect reasons share the makecall code table, so "-6030" is reported with the
		// "makecall" prefix even though it arrives as a hangup reason.
		if (isInteger(i)) {
			return makecallResult(Integer.parseInt(i));
		} else {
			return i;
		}
	}
	/**
	 * Integer text goes through imResult, whose HEC codes are positive, so "8" maps while "-2008"
	 * falls to its "reason unknow" default.
	 */
	public static String machOnImReason(String i) {
		if (isInteger(i)) {
			return imResult(Integer.parseInt(i));
		} else {
			return i;
		}
	}
	//nube格式校验
	public static boolean nubeCheck(String str) {
		// Whole-string match of 8 to 10 ASCII digits: "12345678" passes, while "1234567" and
		// "12345678901" fail. Leading zeros are allowed.
		Pattern p = Pattern.compile("[0-9]{8,10}");
		Matcher m = p.matcher(str);
		if (m.matches()) {
			return true;
		}
		return false;
	}
	
	// 1-10位数字
	public static boolean numberCheck(String str) {
		// Whole-string match of 1 to 10 ASCII digits. A ten-digit value such as "9999999999"
		// passes even though it exceeds the int range, so passing this check does not make the
		// text safe for Integer.parseInt.
		Pattern p = Pattern.compile("[0-9]{1,10}");
		Matcher m = p.matcher(str);
		if (m.matches()) {
			return true;
		}
		return false;
	}

	public static String getString(int code) {
		// Maps callback and group message codes to their constant names. The codes are not
		// contiguous; for example, 10029, 10032, 10036 and 10044 have no case.
		switch (code) {
		case 10000:
			return "GALNEFEN_ANDROID_CALLBACK";
		case 10001:
			return "GALNEFEN_ANDROID_ON_INTI";
		case 10002:
			return "GALNEFEN_ANDROID_ON_UNINIT";
		case 10003:
			return "GALNEFEN_ANDROID_ON_REGISTER";
		case 10004:
			return "GALNEFEN_ANDROID_ON_UNREGISTER";
		case 10005:
			return "GALNEFEN_ANDROID_ON_LOGIN";
		case 10006:
			return "GALNEFEN_ANDROID_ON_LOGOUT";
		case 10007:
			return "GALNEFEN_ANDROID_ON_RING";
		case 10008:
			return "GALNEFEN_ANDROID_ON_CONNECT";
		case 10009:
			return "GALNEFEN_ANDROID_ON_DISCONNECT";
		case 10010:
			return "GALNEFEN_ANDROID_ON_NEWCALL";
		case 10011:
			return "GALNEFEN_ANDROID_ON_SETBUSY";
		case 10012:
			return "GALNEFEN_ANDROID_ON_ACCESSNUMQUEUESIZE";
		case 10013:
			return "GALNEFEN_ANDROID_ON_GETAGENTSTATUS";
		case 10014:
			return "GALNEFEN_ANDROID_ON_SYSACDQUEUE";
		case 10015:
			return "GALNEFEN_ANDROID_ON_ASYNACDQUEUE";
		case 10016:
			return "GALNEFEN_ANDROID_ON_OCCUPYINGAGENT";
		case 10017:
			return "GALNEFEN_ANDROID_ON_SENDMESSAGE";
		case 10018:
			return "GALNEFEN_ANDROID_ON_NEWMESSAGE";
		case 10019:
			return "GALNEFEN_ANDROID_ON_UPLOADFILE";
		case 10020:
			return "GALNEFEN_ANDROID_ON_TAKEPICTURE";
		case 10021:
			return "GALNEFEN_ANDROID_ON_RECORD";
		case 10022:
			return "GALNEFEN_ANDROID_ON_SENDONLINENOTIFY";
		case 10023:
			return "GALNEFEN_ANDROID_ON_NEWONLINENOTIFY";
		case 10024:
			return "GALNEFEN_ANDROID_ON_REMOTECAMERAENABLED";
		case 10025:
			return "GALNEFEN_ANDROID_ON_STARTCAMERAPREVIEW";
		case 10026:
			return "GALNEFEN_ANDROID_ON_STOPCAMERAPREVIEW";
		case 10027:
			return "GALNEFEN_ANDROID_ON_CAMERARESETNOTIFY";
		case 10028:
			return "GALNEFEN_ANDROID_ON_SENDMESSAGECOMB";
		case 10030:
			return "GALNEFEN_ANDROID_ON_AGENTDISCONNECT";
		case 10031:
			return "GALNEFEN_ANDROID_ON_NEWPERMITUSERCALL";
		case 10033:
			return "GALNEFEN_ANDROID_ONCDRNOTIFY";
		case 10034:
			return "GALNEFEN_ANDROID_ON_CALLERCALLHANLERNOTIFY";
		case 10035:
			return "GALNEFEN_ANDROID_ON_UPLOADFILEPROCESS";
		case 10037:
			return "GALNEFEN_ANDROID_ON_GROUP_OPERATE_CALLBACK";
		case 10038:
			return "GALNEFEN_ANDROID_ON_GROUP_EVENT_NOTIFY";
		case 10039:
			return "GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE";
		case 10040:
			return "GALNEFEN_ANDROID_ON_GROUP_NEW_MESSAGE_ARRIVE";
		case 10041:
			return "GALNEFEN_ANDROID_ON_LOGIN_WITH_TOKEN";
		// 短消息
		case 10042:
			return "GALNEFEN_ANDROID_ON_SEND_SHORT_MSG";
		case 10043:
			return "GALNEFEN_ANDROID_ON_NEW_SHORT_MSG_ARRIVE";

		case 10045:
			return "GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK";
		case 10046:
			return "GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK";
		case 10047:
			return "GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE_COMB";
		//首帧到达
		case 10048:
			return "GALNEFEN_ANDROID_ON_FIRST_I_FRAME_ARRIVE";
		case 10049:
			return "GALNEFEN_ANDROID_ON_X_ONE_ALARM_NOTIFY";
		case 10070:
			return "GALNEFEN_ANDROID_ON_UP_DOWN_QOS";
		case 6101:
			return "GROUP_MESSAGE_EVENT_CREATE";
		case 6102:
			return "GROUP_MESSAGE_EVENT_UPDATE";
		case 6103:
			return "GROUP_MESSAGE_EVENT_ADDUSER";
		case 6104:
			return "GROUP_MESSAGE_EVENT_DELUSER";
		case 6105:
			return "GROUP_MESSAGE_EVENT_QUIT";
		case 6106:
			return "GROUP_MESSAGE_EVENT_DELETE";
		case 6201:
			return "GROUP_MESSAGE_FUNCT_CREATE";
		case 6202:
			return "GROUP_MESSAGE_FUNCT_UPDATE";
		case 6203:
			return "GROUP_MESSAGE_FUNCT_ADDUSER";
		case 6204:
			return "GROUP_MESSAGE_FUNCT_DELUSER";
		case 6205:
			return "GROUP_MESSAGE_FUNCT_QUIT";
		case 6206:
			return "GROUP_MESSAGE_FUNCT_DELETE";
		case 6207:
			return "GROUP_MESSAGE_FUNCT_QUERY";
		case 6208:
			return "GROUP_MESSAGE_FUNCT_GETALL";
		// Unlisted codes come back as just the decimal number, such as "10029", with no prefix, so
		// the result may be a name or a bare number.
		default:
			return "" + code;
		}
	}

	// init 结果
	public static String initResult(int reason) {
		// Used by machOnInitReason. Most messages begin with the code and a semicolon, so callers
		// keep the number in the text. Unknown codes give "reason unknow" followed by the number.
		switch (reason) {
		case 0:
			return "0;init ok";
		case 2:
			return "2;init 调用太快";
		case 3:
			return "3;init 断网";	
		case -100:
			return "init SIP_Start参数错误";
		case -10:
			return "-10;init 初始化SIP_Start失败";
		case -3:
			return "-3;init 初始化VOIP失败";
		case -1:
			return "-1;init 获取NPS参数失败";
			
			
		default:
			return "reason unknow" + reason;
		}
	}

	//----- Register -----
	public static String registerResult(String code) {
		// Exact string comparison against each code in turn. A code with surrounding spaces or a
		// leading "+" matches nothing and gets the "reason unknow" fallback.
		if(code.equals("0")){
			return "register ok";
		}else if(code.equals("2")){
			return "register 调用太快";
		}else if(code.equals("3")){
			return "register 断网---";
			
			//# SIP错误码: -10001~-10199
		}else if(code.equals("-10001")){	//SIP_ERROR_PARM_FORMAT_ERROR	参数格式有误
			return "register 参数格式有误";
		}else if(code.equals("-10002")){	//SIP_ERROR_USERPASS_ERROR	账号密码有误
			return "register 账号密码有误";
		}else if(code.equals("-10079")){	//SIP_NPS_ERROR	系统异常
			return "register 系统异常";
		}else if(code.equals("-10108")){	//SIP_SQL_ERROR	数据库异常
			return "register 数据库异常";
		}else if(code.equals("-10201")){	//SIP_TOKEN_INVALID	授权令牌无效
			return "register 授权令牌无效";
		}else if(code.equals("-10910")){	//DEF_SERV_ERR_PARAMS	参数不全
			return "register 参数不全";
		}else if(code.equals("-10914")){	//DEF_SERV_ERR_VERIFY_MAIL	发送邮件失败，请检查邮箱是否存在
			return "register 发送邮件失败，请检查邮箱是否存在";
		}else if(code.equals("-10915")){	//DEF_SERV_ERR_PARAMS_VALUE	请求参数不能为空
			return "register 请求参数不能为空";
		}else if(code.equals("-10916")){	//DEF_SERV_ERR_CALL_RANGE	调用号段服务出现异常
			return "register 调用号段服务出现异常";
		}else if(code.equals("-10917")){	//DEF_SERV_ERR_NUBE_EXIST	新增号段不合法或存在已被占用的nube
			return "register 新增号段不合法或存在已被占用的nube";
		}else if(code.equals("-10919")){	//DEF_SERV_ERR_RANGE_USED_OUT	号段资源已用完
			return "register 号段资源已用完";
		}else if(code.equals("-10920")){	//DEF_SERV_ERR_CALL_CLIENT	调用号段服务或个人中心出现异常
			return "register 调用号段服务或个人中心出现异常";
		}else if(code.equals("-10921")){	//DEF_SERV_ERR_USER_EXIST	不存在匹配用户/开发网现网弄混淆
			return "register 不存在匹配用户/开发网现网弄混淆";
		}else if(code.equals("-10923")){	//DEF_SERV_ERR_LOGIN	用户登录或鉴权失败
			return "register 用户登录或鉴权失败";
		}else if(code.equals("-10924")){	//DEF_SERV_ERR_UID_EXIST	Uid已经存在且与appkey不匹配
			return "register Uid已经存在且与appkey不匹配";
		}else if(code.equals("-10925")){	//DEF_SERV_ERR_APPKEY_EXIST	Appkey已经存在
			return "register Appkey已经存在";
		}else if(code.equals("-10926")){	//DEF_SERV_ERR_UID_EXIST_2	该uid已经被注册
			return "register 该uid已经被注册";
		}else if(code.equals("-10927")){	//DEF_SERV_ERR_DN_EXIST	座席号已经存在
			return "register 座席号已经存在";
		}else if(code.equals("-10928")){	//DEF_SERV_ERR_BIND_DN_EXIST	预绑定串号已被占用
			return "register 预绑定串号已被占用";
		}else if(code.equals("-10929")){	//DEF_SERV_ERR_NUM_FORZEN	该号码已冻结
			return "register 该号码已冻结";
		}else if(code.equals("-10930")){	//DEF_SERV_ERR_NUM_NULL	号段不存在
			return "register 号段不存在";
		}else if(code.equals("-10940")){	//DEF_SERV_ERR_NUM_PERIOD	该号码不在使用有效期内
			return "register 该号码不在使用有效期内";
		}else{
		return "reason unknow" + code;
	     }
	}

		//----    onUnRegister    ----代表成功失败
			public static String onUnRegisterResult(String code) {
				// Also compared as exact strings. Unlike registerResult, this covers -10918 but
				// not the SIP codes -10001 to -10201, which fall to "onUnregister= " plus the
				// code.
				if(code.equals("0")){
					return "onUnregister 注销成功";
					
				}else if(code.equals("-10914")){	//DEF_SERV_ERR_VERIFY_MAIL	发送邮件失败，请检查邮箱是否存在
					return "onUnregister 发送邮件失败，请检查邮箱是否存在";
				}else if(code.equals("-10915")){	//DEF_SERV_ERR_PARAMS_VALUE	请求参数不能为空
					return "onUnregister 请求参数不能为空";
				}else if(code.equals("-10916")){	//DEF_SERV_ERR_CALL_RANGE	调用号段服务出现异常
					return "onUnregister 调用号段服务出现异常";
				}else if(code.equals("-10917")){	//DEF_SERV_ERR_NUBE_EXIST	新增号段不合法或存在已被占用的nube
					return "onUnregister 新增号段不合法或存在已被占用的nube";
				}else if(code.equals("-10918")){	//DEF_SERV_ERR_APPKEY_NOT_EXIST	Appkey不存在
					return "onUnregister Appkey不存在";
				}else if(code.equals("-10919")){	//DEF_SERV_ERR_RANGE_USED_OUT	号段资源已用完
					return "onUnregister 号段资源已用完";
				}else if(code.equals("-10920")){	//DEF_SERV_ERR_CALL_CLIENT	调用号段服务或个人中心出现异常
					return "onUnregister 调用号段服务或个人中心出现异常";
				}else if(code.equals("-10921")){	//DEF_SERV_ERR_USER_EXIST	不存在匹配用户
					return "onUnregister 不存在匹配用户";
				}else if(code.equals("-10923")){	//DEF_SERV_ERR_LOGIN	用户登录或鉴权失败
					return "onUnregister 用户登录或鉴权失败";
				}else if(code.equals("-10924")){	//DEF_SERV_ERR_UID_EXIST	Uid已经存在且与appkey不匹配
					return "onUnregister Uid已经存在且与appkey不匹配";
				}else if(code.equals("-10925")){	//DEF_SERV_ERR_APPKEY_EXIST	Appkey已经存在
					return "onUnregister Appkey已经存在";
				}else if(code.equals("-10926")){	//DEF_SERV_ERR_UID_EXIST_2	该uid已经被注册
					return "onUnregister 该uid已经被注册";
				}else if(code.equals("-10927")){	//DEF_SERV_ERR_DN_EXIST	座席号已经存在
					return "onUnregister 座席号已经存在";
				}else if(code.equals("-10928")){	//DEF_SERV_ERR_BIND_DN_EXIST	预绑定串号已被占用
					return "onUnregister 预绑定串号已被占用";
				}else if(code.equals("-10929")){	//DEF_SERV_ERR_NUM_FORZEN	该号码已冻结
					return "onUnregister 该号码已冻结";
				}else if(code.equals("-10930")){	//DEF_SERV_ERR_NUM_NULL	号段不存在
					return "onUnregister 号段不存在";
				}else if(code.equals("-10940")){	//DEF_SERV_ERR_NUM_PERIOD	该号码不在使用有效期内
					return "onUnregister 该号码不在使用有效期内";
				}else{
					return "onUnregister= "+code;
				}
			}
			

	// login 结果
	public static String loginReason(int reason) {
		// Synchronous login return codes. This table is separate from loginResult, which covers
		// the codes from the login callback.
		switch (reason) {
		case 0:
			return "0;login同步成功";
		case -1:
			return "-1;login参数不合法";
		case -2:
			return "-2;login未初始化";
		case 2:
			return "2;login 调用太快";
		case 3:
			return "3;login 断网---";
		case -3:
			return "-3;用户已经登录";
		case -4:
			return "-4;登录号码不合法";
		case -9998:
			return "-9998;未曾init";

		default:
			return "unknown" + reason;
		}
	}

	// -------- login ---------------
	public static String loginResult(int reason) {
		// Covers the SIP and service error codes also used by registerResult, plus the HEC codes
		// and -100. Only 0 counts as success here.
		switch (reason) {
			

// SIP服务器错误
		case -10001:
			return "login 参数格式有误";
		case -10002:
			return "login 账号密码有误";
			
		case -10079:
			return "login 系统异常";
		case -10108:
			return "login 数据库异常";
		case -10201:
			return "login 授权令牌无效";

		case -10910:
			return "login 参数不全";
			
			
	case -10914:
			return "login 发送邮件失败，请检查邮箱是否存在";
	case -10915:
		return "login 请求参数不能为空";
	case -10916:
		return "login 调用号段服务出现异常";
	case -10917:
		return "login 新增号段不合法或存在已被占用的nube";
	case -10919:
		return "login 号段资源已用完";
	case -10920:
		return "login 调用号段服务或个人中心出现异常";
	case -10921:
		return "login 不存在匹配用户";
	case -10923:
		return "login 用户登录或鉴权失败";
	case -10924:
		return "login Uid已经存在且与appkey不匹配";
	case -10925:
		return "login Appkey已经存在";
	case -10926:
		return "login 该uid已经被注册";
	case -10927:
		return "login 座席号已经存在";
	case -10928:
		return "login 预绑定串号已被占用";
	case -10929:
		return "login 该号码已冻结";
	case -10930:
		return "login 号段不存在";
	case -10940:
		return "login 该号码不在使用有效期内";
		
	// HEC 错误码
	case -2087:
		return "HEC_ERROR_INVALID_SESSION";
	case -2121:
		return "HEC_ERROR_SENDTO_FAILURE_49";
	case -2114:
		return "HEC_ERROR_UC_INVALID_ACCESS_TOKEN";
	case -2109:
		return "HEC_ERROR_COUNT";
	case -2108:
		return "HEC_ERROR_UNSUPPORTED_DYNAMIC_CONFIGURE_ITEM";
	case -2107:
		return "HEC_ERROR_UNSUPPORTED_CONFIGURE_ITEM";
	case -2105:
		return "HEC_HOST_PID_CHANGED";
	case -2098:
		return "HEC_ERROR_DISCONNECTED_TO_HOST";
	case -2088:
		return "HEC_ERROR_USER_NOT_LOGIN";
	case -2086:
		return "HEC_ERROR_SESSION_NOT_FOUND";
	case -2085:
		return "HEC_ERROR_COMMAND_NOT_IMPLEMENTED";
	case -2084:
		return "HEC_ERROR_INVALID_SIP_PARAM";
	case -2083:
		return "HEC_ERROR_TRANSACTION_TERMINATED";
	case -2082:
		return "HEC_ERROR_INVALID_FSM";
	case -2081:
		return "HEC_ERROR_DHT_NOT_JOINED";
	case -2080:
		return "HEC_ERROR_CM_NOT_CONNECTED";
	case -2079:
		return "HEC_ERROR_DHT_NOT_CONNECTED";
	case -2077:
		return "HEC_ERROR_INVALID_PEER_TYPE";
	case -2076:
		return "HEC_ERROR_SAME_USER";
	case -2075:
		return "HEC_ERROR_HTTP_404_NOT_FOUND";
	case -2074:
		return "HEC_ERROR_EVENT_HANDLER_NOT_DEFINED";
	case -2073:
		return "HEC_ERROR_REPEAT_SYNC_CALL";
	case -2072:
		return "HEC_ERROR_CALLBACK_NOT_IMPLEMENTED";
	case -2071:
		return "HEC_ERROR_USER_NOT_FOUND";
	case -2070:
		return "HEC_ERROR_TOTAL_COUNT";
	case -2069:
		return "HEC_ERROR_NOT_CONNECTED";
	case -2068:
		return "HEC_ERROR_USER_ALREADY_LOGIN";
	case -2067:
		return "HEC_ERROR_NO_HOST";
	case -2066:
		return "HEC_ERROR_STATUS_NOT_IMPLEMENTED";
	case -2065:
		return "HEC_ERROR_STATUS_CREATOR_NOT_DEFINED";
	case -2064:
		return "HEC_ERROR_SERVICE_NOT_READY";
	case -2063:
		return "HEC_ERROR_TRANSFORMER_NOT_DEFINED";
	case -2062:
		return "HEC_ERROR_INVALID_ID";
	case -2061:
		return "HEC_ERROR_TRANSACTION_CREATOR_NOT_DEFINED";
	case -2060:
		return "HEC_ERROR_TRANSACTION_TABLE_NOT_DEFINED";
	case -2059:
		return "HEC_ERROR_PROTOCOL_NOT_IMPLEMENTED";
	case -2058:
		return "HEC_ERROR_MSG_HANDLER_NOT_IMPLEMENTED";
	case -2057:
		return "HEC_ERROR_TRANS_NOT_IMPLEMENTED";
	case -2056:
		return "HEC_ERROR_PEER_ID_NOT_SET";
	case -2055:
		return "HEC_ERROR_DECODE_ERROR";
	case -2054:
		return "HEC_ERROR_ENCODE_ERROR";
	case -2053:
		return "HEC_ERROR_START_ARCHIVE_FAILED";
	case -2052:
		return "HEC_ERROR_INIT_ARCHIVE_FAILED";
	case -2051:
		return "HEC_ERROR_LOAD_IP_DATA_FAILED";
	case -2050:
		return "HEC_ERROR_EXIT";
	case -2049:
		return "HEC_ERROR_PARAM_TRANSFORM_MISS";
	case -2048:
		return "HEC_ERROR_PROTOCOL_NOT_READY";
	case -2047:
		return "HEC_ERROR_TRANSPORT_NOT_READY";
	case -2046:
		return "HEC_ERROR_INVALID_MESSAGE";
	case -2045:
		return "HEC_ERROR_FSM_STATUS_FAILED";
	case -2044:
		return "HEC_ERROR_OVERFLOW";
	case -2043:
		return "HEC_ERROR_INSUFFICIENT_BUFFER_SIZE";
	case -2042:
		return "HEC_ERROR_MESSGE_TOO_LONG";
	case -2041:
		return "HEC_ERROR_INVALID_ADDRESS";
	case -2040:
		return "HEC_ERROR_SOCKET_NOT_EXIST";
	case -2039:
		return "HEC_ERROR_TOO_MANY_UDP_PORT";
	case -2038:
		return "HEC_ERROR_SOCKET_NOT_READY";
	case -2037:
		return "HEC_ERROR_RESETING";
	case -2036:
		return "HEC_ERROR_REPEAT_SOCKET_TYPE";
	case -2035:
		return "HEC_ERROR_USER_REJECT";
	case -2034:
		return "HEC_ERROR_UNSUPPORTED_CMD";
	case -2033:
		return "HEC_ERROR_INVALID_EVENT";
	case -2032:
		return "HEC_ERROR_LIBAUTH_ERROR";
	case -2031:
		return "HEC_ERROR_REMOTE_LOGON";
	case -2030:
		return "HEC_ERROR_FORCE_LOGOFF";
	case -2029:
		return "HEC_ERROR_NOT_AUTHENTICATED";
	case -2027:
		return "HEC_ERROR_ALREADY_EXIST";
	case -2026:
		return "HEC_RECONNECTED";
	case -2025:
		return "HEC_ERROR_HOST_CACHE_NOT_EXIST";
	case -2024:
		return "HEC_ERROR_INVALID_MAGIC";
	case -2023:
		return "HEC_ERROR_HOST_CACHE_ERROR";
	case -2022:
		return "HEC_ERROR_NO_DATA";
	case -2021:
		return "HEC_ERROR_INVALID_STATE";
	case -2020:
		return "HEC_ERROR_USER_KICKED";
	case -2019:
		return "HEC_ERROR_NOT_FOUND";
	case -2018:
		return "HEC_ERROR_INVALID_PACKET_TYPE";
	case -2017:
		return "HEC_ERROR_SHOULD_NOT_BE_HERE";
	case -2016:
		return "HEC_ERROR_TIMEOUT";
	case -2015:
		return "HEC_ERROR_BOOTSTRAP_FAIL";
	case -2014:
		return "HEC_ERROR_NO_DHT";
	case -2013:
		return "HEC_ERROR_UNSUPPORTED_TRANSPORT_TYPE";
	case -2012:
		return "HEC_ERROR_TRANSC_NOT_EXIST";
	case -2011:
		return "HEC_ERROR_TRANSC_ID_EXIST";
	case -2010:
		return "HEC_ERROR_OPERATION_NOT_SUPPORTED";
	case -2009:
		return "HEC_ERROR_NULL_POINTER";
	case -2008:
		return "HEC_ERROR_INVALID_PARAM";
	case -2007:
		return "HEC_ERROR_SOCKET_ERROR";
	case -2006:
		return "HEC_ERROR_UNSUPPORTED_TRANSPORT_PROTOCOL";
	case -2005:
		return "HEC_ERROR_PEER_EXIST";
	case -2004:
		return "HEC_REDIRECT";
	case -2003:
		return "HEC_CONTINUE";
	case -2002:
		return "HEC_ERROR_FATAL_ERROR";
	case -2001:
		return "HEC_GENERAL_ERROR";
	case -100:
		return "登陆参数无效";
	case 0:
		return "login ok";

		default:
			return "reason unknow" + reason;
		}
	}

	// logout ----
	public static String logoutReason(String reason) {
		// The only lookup here that trims, so " 0 " matches "0". A null reason throws from trim,
		// and unknown text is wrapped as "reason", then the code, then " unknown".
		reason = reason.trim();
		// onLogout
		if (reason.equals("0")) {
			return "0;logout同步成功";
		} else if (reason.equals("2")) {
			return "2;logout调用太快";
		} else if (reason.equals("3")) {
			return "-2;logout断网";
		} else if (reason.equals("-2")) {
			return "-2;logout之前未曾初始化";
		} else if (reason.equals("-3")) {
			return "-3;logout之前已经处于离线";
		} else {
			return "reason" + reason + " unknown";
		}
	}

	// makecall ---结果
	public static String makecallResult(int reason) {
		// Call and hangup codes in ranges -6036 to -6030, -4910 to -4820, -2020, -1302 to -999,
		// and a few small codes. Some messages keep the tab characters written into their
		// literals.
		switch (reason) {

		case -6036:
			return "makecall 通话中SIP P2P保活失败";
		case -6035:
			return "makecall Media通道保活全部失败";
		case -6034:
			return "makecall 与Host保活超时";
		case -6033:
			return "makecall 被叫应答超时";
		case -6032:
			return "makecall 主叫外呼超时";
		case -6031:
			return "makecall 主叫用户取消呼叫";
		case -6030:
			return "makecall 被叫拒接";
		case -4910:
			return "makecall 媒体变更冲突";
		case -4882:
			return "makecall 视频协商失败";
		case -4881:
			return "makecall 音频协商失败";
		case -4880:
			return "makecall 媒体变更失败";
		case -4865:
			return "makecall 被叫拒接陌生人呼叫";
		case -4864:
			return "makecall 被叫建路失败";
		case -4863:
			return "makecall 被叫GetCandidates获取打洞信息失败";
		case -4862:
			return "makecall \t被叫GetPath失败";
		case -4861:
			return "makecall \t被叫获取SID失败，解析主叫SDP为空";
		case -4860:
			return "makecall 被叫忙，拒接";
		case -4859:
			return "makecall \tINVITE后没有收到任何SIP响应";
		case -4858:
			return "makecall \t主叫GetDstUserInfo SdkAgent";
		case -4857:
			return "makecall INVITE后没有收到SIP应答响应";
		case -4856:
			return "makecall \tSDK不支持视频呼叫";
		case -4855:
			return "makecall \t主叫呼叫自己";
		case -4854:
			return "makecall 主叫建路失败";
		case -4853:
			return "makecall \t主叫GetCandidates获取打洞信息失败";
		case -4852:
			return "makecall \t主叫GetPath失败";
		case -4851:
			return "makecall 主叫获取SID失败";
		case -4850:
			return "makecall \t主叫GetDstUserInfo失败";
		case -4849:
			return "makecall \t主叫外呼时当前已有一路呼叫";
		case -4848:
			return "makecall 主叫在获取被叫信息返回前，挂断外呼";
		case -4822:
			return "makecall \t被叫自适应信息为空";
		case -4821:
			return "makecall 被叫版本低";
		case -4820:
			return "makecall 主叫版本低";
		case -2020:
			return "makecall 本地用户被踢出";
		case -1302:
			return "makecall \t排队中取消排队挂断";
		case -1300:
			return "makecall ACD超时挂断";
		case -1103:
			return "makecall \t您未在队列中";
		case -1102:
			return "makecall \t\t您已经在队列中";
		case -1101:
			return "makecall 排队数量超过上限";
		case -1009:
			return "makecall \tToken检验失败";
		case -1005:
			return "makecall \t查询最久空闲坐席失败";
		case -1004:
			return "makecall 没有找到查询记录";
		case -1003:
			return "makecall \t参数JSON格式有误（日期格式）";
		case -1002:
			return "makecall \t参数格式有误";
		case -1001:
			return "makecall ACD Service参数有误";
		case -999:
			return "makecall \t坐席全忙";
		case -9:
			return "-9;坐席端不允许呼叫";
		case -3:
			return "makecall \t呼叫状态错误(可能有呼叫)";
		case -2:
			return "makecall -2";
		case 0:
			return "makecall ok";
		case 2:
			return "makecall 调用太快";
		case 3:
			return "makecall 没有网络连接";

			default:
			return "reason unknow" + reason;
		}
	}

	// occupy---结果
	public static String occupyReason(int reason) {
		// There is no default case. Any code not listed skips the switch and reaches the final
		// return.
		switch (reason) {
		case 0:
			return "0,occupy发送成功";
		case -1:
			return "-1,occupy参数为空，参数不合法";
		case -2:
			return "-2,occupy用户未登陆";
		case -3:
			return "-3,occupy接入号错误（不是ACD号码）";
		case -4:
			return "-4,occupy已经在排队中";
		case -5:
			return "-5,occupyACD中心查找坐席失败，且读缓存失败";
		case -9:
			return "-9,occupy查找坐席token失效";
		case -10:
			return "-10,occupy查找坐席token失效";
		}
		// Unlisted codes come back as the bare number, so -7 gives "-7".
		return reason + "";
	}

	// 结果
	public static String imResult(int code) {
		// Positive codes mirror the negative HEC codes in loginResult, and codes 128 to 133 map to
		// callback names instead. Unknown codes give "reason unknow" plus the number.
		switch (code) {
		case 0:
			return "im ok";

		// SDK错误
		case 126:
			return "HEC_ERROR_SDK_INCOMPATIBLE_TOO_BIG";// SDK不兼容问题
		case 127:
			return "HEC_ERROR_SDK_INCOMPATIBLE_TOO_SMALL";
		case 114:
			return "HEC_ERROR_UC_INVALID_ACCESS_TOKEN";
		case 1:
			return "HEC_GENERAL_ERROR";
		case 8:
			return "HEC_ERROR_INVALID_PARAM";
		case 9:
			return "HEC_ERROR_NULL_POINTER";
		case 16:
			return "HEC_ERROR_TIMEOUT";
		case 19:
			return "HEC_ERROR_NOT_FOUND";
		case 21:
			return "HEC_ERROR_INVALID_STATE";
		case 22:
			return "HEC_ERROR_NO_DATA";
		case 33:
			return "HEC_ERROR_INVALID_EVENT";
		case 41:
			return "HEC_ERROR_INVALID_ADDRESS";
		case 42:
			return "HEC_ERROR_MESSGE_TOO_LONG";
		case 43:
			return "HEC_ERROR_INSUFFICIENT_BUFFER_SIZE";
		case 45:
			return "HEC_ERROR_FSM_STATUS_FAILED";
		case 46:
			return "HEC_ERROR_INVALID_MESSAGE";
		case 54:
			return "HEC_ERROR_ENCODE_ERROR";
		case 57:
			return "HEC_ERROR_TRANS_NOT_IMPLEMENTED";
		case 59:
			return "HEC_ERROR_PROTOCOL_NOT_IMPLEMENTED";
		case 60:
			return "HEC_ERROR_TRANSACTION_TABLE_NOT_DEFINED";
		case 62:
			return "HEC_ERROR_INVALID_ID";
		case 64:
			return "HEC_ERROR_SERVICE_NOT_READY";
		case 66:
			return "HEC_ERROR_STATUS_NOT_IMPLEMENTED";
		case 69:
			return "HEC_ERROR_NOT_CONNECTED";
		case 72:
			return "HEC_ERROR_CALLBACK_NOT_IMPLEMENTED";
		case 79:
			return "HEC_ERROR_DHT_NOT_CONNECTED";
		case 81:
			return "HEC_ERROR_DHT_NOT_JOINED";
		case 87:
			return "HEC_ERROR_INVALID_SESSION";
		case 88:
			return "HEC_ERROR_USER_NOT_LOGIN";
		case 128:
			return "GALNEFEN_ANDROID_ONSENDMESSAGECOMB";
		case 129:
			return "GALNEFEN_ANDROID_ONASSOCATEAGENT";
		case 130:
			return "GALNEFEN_ANDROID_ONAGENTDISCONNECT";
		case 131:
			return "GALNEFEN_ANDROID_ONNEWPERMITUSERCALL";
		case 132:
			return "GALNEFEN_ANDROID_ONNEWCANCELUSERCALL";
		case 133:
			return "GALNEFEN_ANDROID_ONCDRNOTIFY";

		default:
			return "reason unknow" + code;
		}
	}

	/**
	 * 为string[]赋值，按逗号拆分
	 */
	public static String[] toStringArr(String sss) {
		// Null or empty input returns a zero-length array, never null, so callers can loop over
		// the result without a check.
		String[] ss = new String[0];
		if (null == sss || sss.equals("")) {
			ManageLog.D(TAG, "null==sss||sss.equals( )");
			return ss;
		}
		if (!sss.contains(",")) {
			ss = new String[1];
			ss[0] = sss;
			ManageLog.D(TAG, "!sss.contains,");
		} else if (sss.contains(",")) {
			// String.split drops trailing empty strings but keeps leading and middle ones. So
			// "a,b," gives [a, b], ",a" gives ["", a], and "," gives a zero-length array.
			ss = sss.split(",");
			ManageLog.D(TAG, "sss.contains,");
		}
		return ss;
	}
	public static String getUUID(){
		UUID uuid=UUID.randomUUID();
		// UUID.toString uses the fixed 8-4-4-4-12 layout with hyphens at indexes 8, 13, 18 and 23,
		// and the substrings below skip exactly those. The result is 32 lowercase hex characters;
		// for example, 123e4567-e89b-12d3-a456-426614174000 becomes
		// 123e4567e89b12d3a456426614174000.
		String str = uuid.toString(); 
		// 去掉-符号 
		String uuidStr = str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18) + str.substring(19, 23) + str.substring(24);
		return uuidStr;
	}

}
