/*
 * Holds the shared integer codes of a SIP and VoIP client as compile-time constants. Event ids sit
 * in separate ranges built from powers of two: stack 1024, registration 2048, call 4096, notify
 * 8192 and info 32768. Beside them are fixed registration and disconnect reason codes, result
 * codes, and enumerations for devices, networks, codecs, video formats and property ids. Four
 * static helpers work on these numbers: one names ICE candidate types, one names event ids for
 * logs, and two read bits of a reason value to classify a call. The class holds no mutable state,
 * so its members can be read in any order from any thread.
 */
package com.galnefen.connectevent.base;

/**
 * Every field is a static final int with a constant initializer, so javac copies the number into
 * each class that reads it. After changing a value, recompile those classes as well, or they keep
 * the old number.
 */
public class SipConstant
{
    /**
     * Only these two role values are defined: 1 for the called side and 0 for the calling side.
     */
    public static final int CALLROLE_CALLED = 1;	//被叫方
    public static final int CALLROLE_CALLER = 0;	//主叫方
    /**
     * Offset origin for the property_id_ constants further down. For example,
     * property_id_set_p2p_type is 10 + 1 = 11 and property_id_qn_local_device_type is 10 + 62 =
     * 72. Changing this base shifts all of those ids, but not the property ids written as plain
     * literals (24, 30 and 31).
     */
    public static final int property_id_base = 10;

    /**
     * Report types are consecutive offsets from REPORT_TYPE_P2P, running from 0 to
     * REPORT_TYPE_PUBIP = 0 + 6 = 6. A new type at + 7 keeps them distinct.
     */
    public static final int REPORT_TYPE_P2P = 0;
    public static final int REPORT_TYPE_PATH = REPORT_TYPE_P2P + 1;
    public static final int REPORT_TYPE_PARAM = REPORT_TYPE_P2P + 2;
    public static final int REPORT_TYPE_SIPEV = REPORT_TYPE_P2P + 3;
    public static final int REPORT_TYPE_VER = REPORT_TYPE_P2P + 4;
    public static final int REPORT_TYPE_ORTP = REPORT_TYPE_P2P + 5;
    public static final int REPORT_TYPE_PUBIP = REPORT_TYPE_P2P + 6;

    /**
     * Strategies are not consecutive: -1 selects the server route, and the others are 0, 1, 2 and
     * 4. Nothing in this class uses 3.
     */
    public  static final int STRATEGY_SERVICE = -1;         //走服务器
    public  static final int STRATEGY_COST = 0;
    public  static final int STRATEGY_SINGLE_HOP = 1;       //1跳
    public  static final int STRATEGY_TWO_HOP = 2;
    public static final int STRATEGY_ENLARGE = 4;           //扩大搜索

    /**
     * OS and device codes are offsets from zero. OS_IOS is 2, DEV_PHONEIOS is 3 and DEV_N7 is 0 +
     * 5 = 5, so DEV_N7 sorts after DEV_TV even though its name suggests otherwise.
     */
    public static final int OS_ANDROID = 0;
    public static final int OS_WINDOWS = OS_ANDROID + 1;
    public static final int OS_IOS = OS_ANDROID + 2;

    public static final int DEV_N8 = 0;
    public static final int DEV_PC = DEV_N8 + 1;
    public static final int DEV_PHONE = DEV_N8 + 2;
    public static final int DEV_PHONEIOS = DEV_N8 + 3;

    public static final int DEV_TV = DEV_N8 + 4;
    public static final int DEV_N7= DEV_N8 + 5;

    /**
     * Network types count up one step per line, from NET_WIFI = 0 to NET_4G_LTE_FDD = 0 + 8 = 8.
     */
    public static final int NET_WIFI	= 0;
    public static final int NET_LINE 	= NET_WIFI + 1;
    public static final int NET_3G 		= NET_WIFI + 2;
    public static final int NET_GPRS 	= NET_WIFI + 3;
    public static final int NET_3G_TD_SCDMA  = NET_WIFI + 4;
    public static final int NET_3G_CDMA2000 = NET_WIFI + 5;
    public static final int NET_3G_WCDMA   = NET_WIFI + 6;
    public static final int NET_4G_LTE_TDD=NET_WIFI+7;
    public static final int NET_4G_LTE_FDD=NET_WIFI+8;


    public static final int USERTYPE_FREE = 0;  //免费用户
    public static final int	USERTYPE_PAY  = 1;	//付费用户
    public static final int USERTYPE_VIP = 2;  //VIP用户

    /**
     * Level numbers rise with verbosity and leave gaps: FATAL 0, ERROR 1, WARN 3, TRACE 5, INFO 7,
     * DEBUG 9, ALL 99.
     */
    public static final int LOG_LEVEL_ALL = 99;
    public static final int LOG_LEVEL_DEBUG = 9;
    public static final int LOG_LEVEL_INFO = 7;
    public static final int LOG_LEVEL_TRACE = 5;
    public static final int LOG_LEVEL_WARN = 3;
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_FATAL = 0;

    /**
     * Registration failure reasons are plain literals, not offsets, so uniqueness has to be kept
     * by hand. Several of them are re-exported below under DISCONNECTED_4_ names with the same
     * value.
     */
    public static final int REG_NOK_4_DHT_NOT_CONNECTED = 2079;
    public static final int REG_NOK_4_CM_NOT_CONNECTED = 2080;
    public static final int REG_NOK_4_DHT_NOT_JOINED = 2081;


    public static final int REG_NOK_4_CONNECT_BOOTSTRAP_FAIL = 2015;    //登录节点失败

    public static final int REG_NOK_4_TIMEOUT = 2016;            //登录timeout

    public static final int REG_NOK_4_UCS_SYS_ERROR = 2089;
    public static final int REG_NOK_4_UCS_SYS_ERROR_PUBLISH_FAIL = 2090;
    public static final int REG_NOK_4_UCS_SYS_ERROR_SUBSCRIBE_FAIL = 2091;
    public static final int REG_NOK_4_UCS_SYS_ERROR_PULL_FAIL = 2093;
    public static final int REG_NOK_4_UCS_SYS_ERROR_INQUIRY_ACOUNT_FAIL = 2094;
    public static final int REG_NOK_4_UCS_SYS_ERROR_GET_CONTACT_LIST_FAIL = 2095;        //联系人列表不存在
    public static final int REG_NOK_4_UCS_SYS_ERROR_ACOUNT_NOT_EXIST = 2096; //账户不存在
    public static final int REG_NOK_4_GET_LOCAL_IP_FAILED = 2998;  //获取本地IP地址失败
    public static final int REG_NOK_4_DISCONNECTED_TO_HOST = 2098;  //与HOST失联
    public static final int REG_NOK_4_PRESENCE_DISCONNECTED = 2099; //持久连接失联
    public static final int REG_NOK_4_UCS_NOT_CONNECTED = 2078;
    public static final int REG_NOK_4_NO_HOST = 2067;
    public static final int REG_NOK_4_USER_ALREADY_LOGIN = 2068; //用户已经登录
    public static final int REG_NOK_4_USER_KICKED = 2020;
    public static final int REG_NOK_4_UCS_USER_CENTER_DISCONNECTED = 2103;
    public static final int REG_NOK_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = 2101;

    /**
     * The UC error codes form one consecutive block, from 2109 (parameter format) to 2118 (404),
     * with no gaps.
     */
    public static final int REG_NOK_4_UC_PARAM_FORMAT_ERROR = 2109;
    public static final int REG_NOK_4_ERROR_UC_HTTP_TIMEOUT = 2110;
    public static final int REG_NOK_4_UC_SYSTEM_EXCEPTION = 2111;
    public static final int REG_NOK_4_UC_ACCOUNT_NOT_EXIST = 2112;
    public static final int REG_NOK_4_UC_DATABASE_EXCEPTION = 2113;
    public static final int REG_NOK_4_ERROR_UC_INVALID_ACCESS_TOKEN = 2114;
    public static final int REG_NOK_4_ERROR_UC_APP_NAME_PWD_ERROR = 2115;

    public static final int REG_NOK_4_ERROR_UC_APP_NOT_REGISTERED = 2116;
    public static final int REG_NOK_4_UC_UNRECOGNIZED_ERROR = 2117;	//未识别的错误，具体请查看日志
    public static final int REG_NOK_4_UC_404_NOT_FOUND = 2118;
    public static final int REG_NOK_4_NET_CHANGE = 2999;   //网络发生变化Wi-Fi <--> 3/4G


    /**
     * Success is 0 and each kind of failure is a distinct negative number from -1 to -4, so the
     * sign alone separates success from every failure listed here.
     */
    public static final int RESULT_SUCCESS      = 0;
    public static final int RESULT_FAIL         = -1;
    public static final int RESULT_UNSUPPORTED  = -2;
    public static final int RESULT_ALLOC_MEM_ERR = -3;// 接口调用错误
    public static final int RESULT_ERR_STATUS   = -4;// 接口调用状态错误


    /**
     * Zero means no event. Every other event id below is a base plus a positive offset, so none of
     * them can equal 0.
     */
    public static final int sip_event_none					= 0;
    //stack_event
    public static final int stack_event_base 			= 1024;		 	//协议栈事件事件基值
    /**
     * Stack events are 1024 + 1 through 1024 + 4, that is 1025 to 1028.
     */
    public static final int sip_event_stack_start_ok 	= stack_event_base + 1;   //协议栈启动成功
    public static final int sip_event_stack_start_nok 	= stack_event_base + 2;   //协议栈启动失败
    public static final int sip_event_stack_stop_ok 	= stack_event_base + 3;   //协议栈成功停止
    public static final int sip_event_stack_stop_nok 	= stack_event_base + 4;   //协议栈停止失败


    //registration_event
    public static final int registration_event_base 	= 2048;
    /**
     * These request results are bare 0 and 1, not offsets from registration_event_base. They live
     * in a different number space from the registration events, which start at 2049.
     */
    public static final int sip_request_success         = 0;
    public static final int sip_request_fail            = 1;
    /**
     * Registration events run from sip_event_reg_ok = 2048 + 1 = 2049 to sip_event_keepalive_nok =
     * 2048 + 6 = 2054.
     */
    public static final int sip_event_reg_ok 			= registration_event_base + 1;//注册成功
    public static final int sip_event_reg_nok 			= registration_event_base + 2;//注册失败，支持重复注册
    public static final int sip_event_unreg_ok 			= registration_event_base + 3;//注销成功
    public static final int sip_event_unreg_nok 		= registration_event_base + 4;//注销失败
    public static final int sip_event_keepalive_ok		= registration_event_base + 5;//SIP_UA 登陆保活消息成功
    public static final int sip_event_keepalive_nok 	= registration_event_base + 6;//SIP_UA 登陆保活消息失败

    /**
     * These disconnect reasons reuse the REG_NOK_4_ values, so one code compares equal in both
     * contexts. For example, DISCONNECTED_4_USER_KICKED equals REG_NOK_4_USER_KICKED, which is
     * 2020.
     */
    public static final int DISCONNECTED_4_USER_KICKED		= REG_NOK_4_USER_KICKED;	//被踢
    /**
     * 4910 is a standalone literal, not tied to any registration code.
     */
    public static final int DISCONNECTED_4_UPDATE_CONFLICT	= 4910;	//对方的版本太旧，无法保证升级后的正常呼叫
    public static final int DISCONNECTED_4_DHT_NOT_CONNECTED	= REG_NOK_4_DHT_NOT_CONNECTED;
    public static final int DISCONNECTED_4_CM_NOT_CONNECTED	= REG_NOK_4_CM_NOT_CONNECTED;
    public static final int DISCONNECTED_4_DHT_NOT_JOINED	= REG_NOK_4_DHT_NOT_JOINED;
    public static final int DISCONNECTED_4_UCS_NOT_CONNECTED= REG_NOK_4_UCS_NOT_CONNECTED;
    public static final int DISCONNECTED_4_DISCONNECTED_TO_HOST = REG_NOK_4_DISCONNECTED_TO_HOST;
    public static final int DISCONNECTED_4_PRESENCE_DISCONNECTED= REG_NOK_4_PRESENCE_DISCONNECTED; //持久连接失联
    public static final int DISCONNECTED_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = REG_NOK_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED; //注册时从联系人服务器断开
    public static final int DISCONNECTED_4_UCS_SYS_ERROR_USER_CENTER_DISCONNECTED = REG_NOK_4_UCS_USER_CENTER_DISCONNECTED; //注册时从用户中心断开

    //保活超时，断开连接
    public static final int DISCONNECTED_4_HOSTCLIENT_TIMEOUT = 6034;
    /**
     * The three keepalive timeout codes occupy 6034 to 6036, but they are declared out of numeric
     * order (6034, 6036, 6035).
     */
    public static final int DISCONNECTED_4_SIP_P2P_KEEPALIVE_TIMEOUT = 6036;
    public static final int DISCONNECTED_4_ALL_MEDIA_PATH_KEEPALIVE_TIMEOUT = 6035;

    /**
     * Maps an ICE candidate type to a short label. The case labels refer to CAND_TYPE_ constants
     * declared further down, which Java accepts because they are compile-time constants. Type 2
     * yields "preflex". Any value outside 0 to 3, including negatives, skips every case and
     * returns "type_undefine".
     */
    public static String tranIceTestType2Str(int type) {

        switch (type) {
            case CAND_TYPE_HOST:
                return "host";
            case CAND_TYPE_SRFLX:
                return "sreflex";
            case CAND_TYPE_PRFLX:
                return "preflex";
            case CAND_TYPE_RELAYED:
                return "relay";
        }
        return "type_undefine";
    }



    //+call_event
    public static final int calling_event_base = 4096;
    //sip outgoing call status event
    public static final int sip_event_newcall 			= calling_event_base + 1;  //创建新呼叫
    /**
     * Call events count up from calling_event_base. sip_event_newcall is 4097, sip_event_connected
     * is 4101 and sip_event_m_early_media is 4105.
     */
    public static final int sip_event_inprogess 		= calling_event_base + 2;
    public static final int sip_event_be_forwarded		= calling_event_base + 3;
    public static final int sip_event_forwarded			= calling_event_base + 4;
    public static final int sip_event_connected 		= calling_event_base + 5;
    public static final int sip_event_terminating 		= calling_event_base + 6;
    public static final int sip_event_disconnected 		= calling_event_base + 7;	//电话内断开call
    public static final int sip_event_m_ringing 		= calling_event_base + 8;	//被叫振铃
    public static final int sip_event_m_early_media 	= calling_event_base + 9;
    //sip outgoing call operator event
    public static final int sip_event_m_local_hold_ok 		= calling_event_base + 10;
    public static final int sip_event_m_local_hold_nok 		= calling_event_base + 11;
    public static final int sip_event_m_local_resume_ok 	= calling_event_base + 12;
    public static final int sip_event_m_local_resume_nok 	= calling_event_base + 13;
    public static final int sip_event_m_local_dtmf_ok 		= calling_event_base + 14;
    public static final int sip_event_m_local_dtmf_nok	 	= calling_event_base + 15;

    //sip incoming call status event
    public static final int sip_event_m_remote_hold 		= calling_event_base + 16;
    public static final int sip_event_m_remote_resume 		= calling_event_base + 17;
    public static final int sip_event_m_remote_dtmf 		= calling_event_base + 18;
    public static final int sip_event_invite_302	 		    = calling_event_base + 19;
    public static final int sip_event_invite_failed	 		= calling_event_base + 20;
    public static final int sip_event_reinvite	 			= calling_event_base + 21;

    /**
     * Returns a log label for an event id from the stack, registration, call, notify or info
     * range. It starts from "EVT_UNDEFINED" and overwrites that only when a case matches. Ids with
     * no case, such as sip_event_be_forwarded, sip_event_forwarded or the local hold, resume and
     * DTMF results, come back as "EVT_UNDEFINED". Java rejects duplicate case constants, so adding
     * a case whose constant shares a value with one already listed fails to compile.
     */
    public static String transCallEvtId2Str(int iEvt) {

        String szID = "EVT_UNDEFINED";
        switch (iEvt) {
            //registration_event
        case sip_event_reg_ok:
            szID = "sip_event_reg_ok";
            break;
        case sip_event_reg_nok:
            szID = "sip_event_reg_nok";
            break;
        case sip_event_unreg_ok:
            szID = "sip_event_unreg_ok";
            break;
        case sip_event_unreg_nok:
            szID = "sip_event_unreg_nok";
            break;
        case sip_event_keepalive_ok:
            szID = "sip_event_keepalive_ok";
            break;
        case sip_event_keepalive_nok:
            szID = "sip_event_keepalive_nok";
            break;
        //stack_event
        case sip_event_stack_start_ok: szID = "sip_event_stack_start_ok";break;
        case sip_event_stack_start_nok:	szID = "sip_event_stack_start_nok"; break;
        case sip_event_stack_stop_ok: szID = "sip_event_stack_stop_ok";break;
        case sip_event_stack_stop_nok: szID = "sip_event_stack_stop_nok";break;
        //call_event
        case sip_event_newcall: szID = "sip_event_newcall";break;
        case sip_event_inprogess: szID = "sip_event_inprogess"; break;
        case sip_event_connected: szID = "sip_event_connected";break;
        case sip_event_terminating: szID = "sip_event_terminating";break;
        case sip_event_disconnected: szID = "sip_event_disconnected";break;
        case sip_event_m_ringing: szID = "sip_event_m_ringing";break;
        case sip_event_m_early_media: szID = "sip_event_m_early_media"; break;
        case sip_event_m_remote_dtmf: szID = "sip_event_m_remote_dtmf"; break;
        case sip_event_invite_302: szID = "sip_event_invite_302"; break;
        case sip_event_invite_failed:	szID = "sip_event_invite_failed"; break;
        case sip_event_reinvite: szID = "sip_event_reinvite"; break;
        // Notify-range ids share this switch. net_qos_notify is 8192 + 1 = 8193, and
        // net_qos_notify_new is 8192 + 34 = 8226.
        case net_qos_notify: szID = "net_qos_notify";break;
        case net_qos_notify_new: szID = "net_qos_notify_new";break;
        case rtp_info_notify: szID = "rtp_info_notify"; break;
        case play_message_start_notify:	 szID = "play_message_start_notify";break;
        case play_message_stop_notify:  szID = "play_message_stop_notify";break;
        case event_start_camera_preview: szID = "event_start_camera_preview";break;
        case event_stop_camera_preview:	 szID = "event_stop_camera_preview"; break;
        case sip_event_notify_presence:	 szID = "sip_event_notify_presence"; break;
        case voip_event_init_voip_ok:	 szID = "voip_event_init_voip_ok"; break;
        case voip_event_init_voip_nok:	 szID = "voip_event_init_voip_nok"; break;
        case voip_short_msg_arrived_notify: szID = "voip_short_msg_arrived_notify"; break;
        case voip_net_reconnected_success_notify: szID = "voip_net_reconnected_success_notify";break;
        case voip_reboot_phone_service_notify:
            szID = "voip_reboot_phone_service_notify";
            break;
        case voip_send_short_msg_ok_notify: szID = "voip_event_send_short_msg_ok"; break;
        case voip_send_short_msg_nok_notify: szID = "voip_event_send_short_msg_nok"; break;
        case voip_send_sub_msg_ok_notify:	 szID = "voip_send_sub_msg_ok_notify"; break;
        case voip_send_sub_msg_nok_notify:	 szID = "voip_send_sub_presencelist_msg_nok"; break;
        case voip_send_pub_msg_ok_notify: szID = "voip_send_sub_nok_notify"; break;
        case voip_send_pub_msg_nok_notify: szID = "voip_send_pub_presence_msg_nok"; break;
        case update_media_failed_notify: szID = "addvideo_failed_notify"; break;
        case recv_first_I_and_first_p_frame_notify: szID = "recv_first_I_and_first_p_frame_notify"; break;
        case up_load_detect_result_notify:	szID = "up_load_detect_result_notify"; break;
        case video_loss_frame_notify:	 szID = "video_loss_frame_notify"; break;
        case remote_video_bitrate_adjust_to_lowest_step: szID = "remote_video_bitrate_adjust_to_lowest_step"; break;
        case make_call_end_notify: szID = "make_call_end_notify"; break;
        // This case comes from the info range, 32768 + 2 = 32770. The next one,
        // open_camera_failed_notify, is 8192 + 100 = 8292.
        case remote_camera_rotate_notify: szID = "remote_camera_rotate_notify"; break;
        case open_camera_failed_notify: szID = "open_camera_failed_notify"; break;
        }
        return szID;
    }

    /**
     * Call states are consecutive, from 0 (no call) to 18 (video removed). This numbering is
     * separate from the 4096-based call event ids, so a state and an event with the same small
     * offset are not related.
     */
    public static final int QnphoneCallIdle					= 0; /*-----< no current call */
    public static final int QnphoneCallIncomingReceived 	= 1; /*-----< incoming call received */
    public static final int QnphoneCallOutgoingInit 		= 2; /*-----< outgoing call initialized */
    public static final int QnphoneCallOutgoingProgress 	= 3; /*-----< outgoing call in progress */
    public static final int QnphoneCallOutgoingRinging 	 	= 4; /*-----< remote ringing */
    public static final int QnphoneCallOutgoingEarlyMedia   = 5; /*-----< remote parties got early media! */
    public static final int QnphoneCallConnected 			= 6; /*-----< connected */
    public static final int QnphoneCallHolding  			= 7; /*-----< call is about to be locally held */
    public static final int QnphoneCallHolded 				= 8; /*-----< call is locally held */
    public static final int QnphoneCallResuming 			= 9;	/*-----< call is about to be resumed */
    public static final int QnphoneCallError 				= 10; /*-----< call encountered an error */
    public static final int QnphoneCallHoldedByRemote 		= 11; /*-----< call is remotely held */
    public static final int QnphoneCallUpdatedByRemote 		= 12; /*-----< call has received a reinvite (eg. video added) */
    public static final int QnphoneCallIncomingEarlyMedia 	= 13;	/*-----< incoming call has bee replied with a 183 */
    public static final int QnphoneCallUpdated 	         	= 14; /*-----< remote notify call parameters changed */
    public static final int QnphoneCallReleased 			= 15;	/*-----< call object is no more referenced by the core	*/
    public static final int QnphoneCallOutgoingAddVideoInit = 16;	/*-----< outgoing call adding video */
    public static final int QnphoneCallAddVideoConnected 	= 17;	/*-----< outgoing call adding video success */
    public static final int QnphoneCallDelVideofinished 	= 18;	/*-----< outgoing call delete video */

    public static final int transport_udp = 0;
    public static final int transport_tcp = 1;

    /**
     * These four values, 0 to 3, are the only ones tranIceTestType2Str names.
     */
    public static final int CAND_TYPE_HOST = 0;
    public static final int CAND_TYPE_SRFLX = 1;
    public static final int CAND_TYPE_PRFLX = 2;
    public static final int CAND_TYPE_RELAYED = 3;
    public static final int default_ice_test_rtp_port = 7070;

    public static final int qn_stun_nat_type_open = 2;  //公网地址
    public static final int qn_stun_nat_type_blocked = 3;       //NAT类型

    /**
     * Codec ids are distinct powers of two added to codec_id_none = 0: pcma 2, pcmu 4, g729 8,
     * codec_id_spex 16, h263 131072 (2^17) and h264 262144 (2^18). No two share a bit.
     */
    public static final int codec_id_none = 0;
    public static final int codec_id_pcma = (codec_id_none + 2);
    public static final int codec_id_pcmu = (codec_id_none + 4);
    public static final int codec_id_g729 = (codec_id_none + 8);
    public static final int codec_id_spex = (codec_id_none + 16);
    public static final int codec_id_h263 = (codec_id_none + 131072);
    public static final int codec_id_h264 = (codec_id_none + 262144);

    /**
     * Media types run from 0 to 2. getCallMediaTypeByReason below only ever returns 0 or 2.
     */
    public static final int call_media_audio = 0;
    public static final int call_media_video = 1;
    public static final int call_media_audiovideo = 2;

    public static final int control_operator_info = 0;
    public static final int control_operator_option = 1;
    public static final int control_operator_refer = 2;

    /**
     * Camera resolution flags are powers of two from 2 to 32. They carry the same numbers as the
     * video_format_ constants further down, so CAM_VGA and video_format_vga are both 16.
     */
    public static final int CAM_QCIF = 2;
    public static final int CAM_QVGA = 4;
    public static final int CAM_CIF = 8;
    public static final int CAM_VGA = 16;
    public static final int CAM_720p = 32;

    /**
     * These two values are the only results getCallTypeByReason returns.
     */
    public static final int call_type_normal = 0;
    public static final int call_type_conf = 1;

    public static final int USE_P2P_FORCE = 0;
    public static final int USE_P2P_LAN = 1;
    public static final int USE_P2P_NOT = 2;

    //voip event
    public static final int notify_event_base = 8192;
    public static final int net_qos_notify = notify_event_base + 1;//网络状态变化通知
    public static final int rtp_info_notify = notify_event_base + 2;
    public static final int play_message_start_notify = notify_event_base + 3;//开始播放语音消息
    public static final int play_message_stop_notify = notify_event_base + 4;//结束播放语音消息
    public static final int event_start_camera_preview = notify_event_base + 5;		 //开始传输视频流
    public static final int event_stop_camera_preview = notify_event_base + 6;		 //停止传输视频流
    public static final int sip_event_notify_presence = notify_event_base + 7;
    public static final int voip_event_init_voip_ok = notify_event_base + 8;        //系统初始化成功通知
    public static final int voip_event_init_voip_nok = notify_event_base + 9;//系统初始化失败通知
    public static final int voip_short_msg_arrived_notify = notify_event_base + 10;//短消息早达通知
    public static final int voip_net_reconnected_success_notify = notify_event_base + 11;//网络重连成功通知
    public static final int voip_reboot_phone_service_notify = notify_event_base + 12;//重新启动点对点服务
    public static final int voip_send_short_msg_ok_notify = notify_event_base + 13;//发送短消息成功
    public static final int voip_send_short_msg_nok_notify = notify_event_base + 14;//发送短消息失败

    public static final int voip_send_sub_msg_ok_notify = notify_event_base + 15;//发送订阅好友状态消息成功
    public static final int voip_send_sub_msg_nok_notify = notify_event_base + 16;//发送订阅好友状态消息失败
    public static final int voip_send_unsub_msg_ok_notify = notify_event_base + 17;//发送取消订阅好友状态消息成功
    public static final int voip_send_unsub_msg_nok_notify = notify_event_base + 18;//发送取消订阅好友状态消息失败
    public static final int voip_send_pub_msg_ok_notify = notify_event_base + 19;        //发送发布状态信息成功
    public static final int voip_send_pub_msg_nok_notify = notify_event_base + 20;//发送发布状态消息失败
    public static final int voip_send_pull_msg_ok_notify = notify_event_base + 21;//拉状态消息成功
    public static final int voip_send_pull_msg_nok_notify = notify_event_base + 22;//拉状态消息失败
    public static final int update_media_failed_notify = notify_event_base + 23;//增删video失败通知
    public static final int recv_first_I_and_first_p_frame_notify = notify_event_base + 24;//接收到第一帧I帧和P帧后进行通知
    public static final int up_load_detect_result_notify = notify_event_base + 25;           //获取到上行信道检测结果通知
    public static final int video_loss_frame_notify = notify_event_base + 26;        //视频丢帧过多，需要发关键帧请求
    public static final int remote_video_bitrate_adjust_to_lowest_step = notify_event_base + 27; //视频编码已等到最低步长，但还未达到已设置的下载带宽，请主动降低下行带宽
    /**
     * The offset jumps from 27 to 31 here; 28, 29 and 30 are assigned a few lines further down.
     */
    public static final int make_call_end_notify = notify_event_base + 31; //呼出电话结束通知
    public static final int reset_camera_notify = notify_event_base + 32;
    public static final int do_trans_auto_adjust = notify_event_base + 33;

    /**
     * The uninit results are 8192 + 29 = 8221 and 8192 + 30 = 8222, which fill part of the gap
     * before make_call_end_notify.
     */
    public static final int voip_event_uninit_voip_ok = (notify_event_base + 29);//反初始化通知
    public static final int voip_event_uninit_voip_nok = (notify_event_base + 30);

    public static final int send_local_rotate_to_remote = notify_event_base + 28; // 本地摄像头旋转角度通知远端
    public static final int net_qos_notify_new = notify_event_base + 34;//网络状态变化通知
    public static final int voip_im_long_msg_send_notify = notify_event_base + 35;
    public static final int voip_im_long_msg_arrived_notify = notify_event_base + 36;

    /**
     * Info events start at 32768, far above the notify range. remote_camera_rotate_notify (32770)
     * and update_remote_video_status (32772) could only clash with a notify offset of 24578 or
     * more.
     */
    public static final int INFO_EVENT_BASE = 32768;
    public static final int remote_camera_rotate_notify = (INFO_EVENT_BASE + 2); //远端已经设置了摄像头旋转通知
    public static final int update_remote_video_status = (INFO_EVENT_BASE + 4);      //远端视频状态更新通知
    /**
     * Declared among the info events but computed from notify_event_base, which gives 8292.
     */
    public static final int open_camera_failed_notify = (notify_event_base + 100);        //打开摄像头失败通知，需要关闭呼叫
    //连接如流 呼叫时发送请求的消息通知
    public static final int voip_conn_online_msg_notify = (notify_event_base + 46);           //发送连接如流呼叫申请结果的通知
    public static final int voip_conn_online_msg_arrived_notify = (notify_event_base + 47);   //连接如流呼叫申请应答的通知
    /**
     * Conference notifications number 1 to 8 on their own. They are not tied to any event base, so
     * the same numbers also appear among the presence and layout constants.
     */
    public static final int notify_conf_mem_joinedconf = 1;
    public static final int notify_conf_mem_leavedconf = 2;
    public static final int notify_conf_mem_settedmute = 3;
    public static final int notify_conf_mem_cancelledmute = 4;
    public static final int notify_conf_hostnum = 5;
    public static final int notify_conf_delegatehost = 6;
    public static final int notify_conf_mem_calling = 7;
    public static final int notify_conf_adjust_volume = 8;
    /**
     * Presence states run from 0 (online) to 4 (hide).
     */
    public static final int presence_online = 0;
    public static final int presence_offline = 1;
    public static final int presence_busy = 2;
    public static final int presence_away = 3;
    public static final int presence_hide = 4;
    /**
     * Each layout value equals its number of screens, 1 to 4.
     */
    public static final int layout_1_screen = 1;
    public static final int layout_2_screen = 2;
    public static final int layout_3_screen = 3;
    public static final int layout_4_screen = 4;
    /**
     * Video format codes repeat the CAM_ powers of two (2 to 32) and add 256 for any other format,
     * a bit no named size uses.
     */
    public static final int video_format_qcif = 2;
    public static final int video_format_qvga = 4;
    public static final int video_format_cif = 8;
    public static final int video_format_vga = 16;
    public static final int video_format_720p = 32;
    public static final int video_format_other = 256;
    /**
     * Only two quality settings exist: 1 for clear and 2 for smooth.
     */
    public static final int video_quality_clear = 1;
    public static final int video_quality_smooth = 2;
    /**
     * Pixel sizes per format are QCIF 176x144, QVGA 320x240, CIF 352x288, VGA 640x480 and 720p
     * 1280x720.
     */
    public static final int video_format_qcif_width = 176;
    public static final int video_format_qcif_height = 144;
    public static final int video_format_qvga_width = 320;
    public static final int video_format_qvga_height = 240;
    /**
     * The 16:9 height at QVGA width is 320 * 9 / 16 = 180.
     */
    public static final int video_format_qvga_16_9_height = 180;
    public static final int video_format_cif_width = 352;
    public static final int video_format_cif_height = 288;
    public static final int video_format_vga_width = 640;
    public static final int video_format_vga_height = 480;
    /**
     * The 16:9 height at VGA width is 640 * 9 / 16 = 360.
     */
    public static final int video_format_vga_16_9_height = 360;
    /**
     * 1280 * 9 / 16 = 720, so 720p is already 16:9 and has no separate 16:9 height.
     */
    public static final int video_format_720p_width = 1280;
    public static final int video_format_720p_height = 720;

    /**
     * Call volume spans 0 to 15 inclusive, sixteen steps.
     */
    public static final int call_volume_min = 0;
    public static final int call_volume_max = 15;


    /**
     * Conference volume has its own wider range, 0 to 36 inclusive.
     */
    public static final int conf_volume_min = 0;
    public static final int conf_volume_max = 36;

    /**
     * Caller-side disconnect reasons span 4849 to 4859. BUSY_HERE is 4849 but is declared last,
     * and callee-side reasons follow at 4860 to 4866.
     */
    public static final int DISCONNECTED_4_CALLER_GET_DST_INFO_FAILED = 4850;
    public static final int DISCONNECTED_4_CALLER_CALLER_GET_SID_FAILURE = 4851;
    public static final int DISCONNECTED_4_CALLER_GETPATH_FAILURE = 4852;
    public static final int DISCONNECTED_4_CALLER_GETCANDI_FAILURE = 4853;
    public static final int DISCONNECTED_4_CALLER_BUILDPATH_FAILURE = 4854;
    public static final int DISCONNECTED_4_CALLER_CALL_HIMSELF = 4855;
    public static final int DISCONNECTED_4_CALLER_VIDEO_NOTSUPPORT = 4856;
    public static final int DISCONNECTED_4_CALLER_NO_SIP_ANSWER_RESP_RECVD = 4857;
    public static final int DISCONNECTED_4_CALLER_GET_DST_INFO_TIMEOUT = 4858;
    public static final int QN_ERROR_CALLER_NO_ANY_SIP_RESP_RECVD = 4859;
    public static final int DISCONNECTED_4_CALLER_BUSY_HERE = 4849;

    public static final int DISCONNECTED_4_CALLEE_BUSY_HERE					= 4860;
    public static final int DISCONNECTED_4_CALLEE_NULL_SDP					= 4861;
    public static final int DISCONNECTED_4_CALLEE_GETPATH_FAILURE			= 4862;
    public static final int DISCONNECTED_4_CALLEE_GETCANDI_FAILURE			= 4863;
    public static final int DISCONNECTED_4_CALLEE_BUILDPATH_FAILURE			= 4864;
    public static final int DISCONNECTED_4_CALLEE_REJECT_STANGER			= 4865;
    public static final int DISCONNECTED_4_CALLEE_REJECTED_486				= 4866;
    /**
     * The 6030 to 6036 and 6100 to 6103 blocks are declared in several places in the class. Gather
     * all of them before choosing a new number.
     */
    public static final int DISCONNECTED_4_SHOW_LOCAL_video_PREVIEW_INVALID = 6101;
    public static final int DISCONNECTED_4_ANSWER_TIMEOUT					= 6033;
    public static final int DISCONNECTED_4_CALLEE_REJECT					= 6030;
    public static final int DISCONNECTED_4_CALLER_CANCEL					= 6031;
    public static final int DISCONNECTED_4_SHOW_REMOTE_video_PREVIEW_INVALID = 6102;

    /**
     * 4500 is declared as a base value, but no other constant in this class is computed from it.
     */
    public static final int    DISCONNECTED_4_SIP_STACK_ERROR_BASE		= 4500;

    public static final int DISCONNECTED_4_MAKECALL_TIMEOUT				= 6032; //主叫的make_call超时


    /**
     * SIP stack version codes 4820 and 4821, and the call-existence codes 4810 and 4811, sit below
     * the caller block that starts at 4849.
     */
    public static final int DISCONNECTED_4_CALLER_SDK_VERSION_LOW		= 4820;			//sip栈版本太旧，无法保证sip呼叫的正常呼叫
    public static final int DISCONNECTED_4_OPTION_RECV_NO_CALL			= 4811;
    public static final int DISCONNECTED_4_CALLEE_SDK_VERSION_LOW		= 4821;			//sip栈版本太旧，无法保证sip呼叫的正常呼叫
    public static final int DISCONNECTED_4_SIP_CALL_NOT_EXIST			= 4810;
    public static final int DISCONNECTED_4_MEDIA_UPDATE_REJECTED		= 4880;


    public static final int DISCONNECTED_4_OPEN_CAMERA_FAILURE = 6100;              //打开摄像头失败
    public static final int DISCONNECTED_4_NET_CHANGE = 6103;                       //网络变化，则先关闭呼叫



    /**
     * Together with DISCONNECTED_4_MEDIA_UPDATE_REJECTED (4880), these make up the consecutive
     * block 4880 to 4883.
     */
    public static final int DISCONNECTED_4_AUDIO_NEGO_FAILURE           = 4881;
    public static final int DISCONNECTED_4_VIDEO_NEGO_FAILURE           = 4882;
    public static final int DISCONNECTED_4_MEDIA_UPDATE_REMOTE_CALL_NOT_EXIST = 4883; //对方已挂断，因此本地添加失败

    /**
     * The ACD queuing notification is 8192 + 42 = 8234 and the relay socket error is 8192 + 48 =
     * 8240.
     */
    public static final int voip_acd_queuing_status_event_notify = (notify_event_base + 42);//acd排队分机事件通知
    public static final int voip_relay_socket_errornotify = (notify_event_base + 48);

    /**
     * Device flags are distinct powers of two from dev_file 2 to dev_screan 64, declared out of
     * order. The front camera is 16 and the rear camera 32.
     */
    public static final int dev_mike = 4;
    public static final int dev_speaker = 8;
    public static final int dev_rear_camera = 32;
    public static final int dev_front_camera = 16;
    public static final int dev_file = 2;
    public static final int dev_screan = 64;
    /**
     * This first group of property ids is declared in descending order. set_transport_type is 10 +
     * 7 = 17, down to set_p2p_type at 10 + 1 = 11.
     */
    public static final int property_id_set_transport_type = (property_id_base + 7);
    public static final int property_id_set_sip_keep_alive = (property_id_base + 6);
    public static final int property_id_set_video_fps = (property_id_base + 5);
    public static final int property_id_set_video_codec = (property_id_base + 4);
    public static final int property_id_set_audio_codec = (property_id_base + 3);
    public static final int property_id_set_getpath_strategy = (property_id_base + 2);
    public static final int property_id_set_p2p_type = (property_id_base + 1);
    /**
     * 24 is a literal. It matches property_id_base + 14 today, but it does not move if the base
     * changes.
     */
    public static final int property_id_adjust_audio_volume = 24;
    public static final int property_id_set_mute = (property_id_base + 13);
    public static final int property_id_set_speex_quality = (property_id_base + 12);
    public static final int property_id_echo_tail = (property_id_base + 8);
    public static final int property_id_vad_quality = (property_id_base + 9);
    public static final int property_id_digit_agc = (property_id_base + 11);
    public static final int property_id_denoise_level = (property_id_base + 10);
    public static final int property_id_audio_mix_record_filepath = (property_id_base + 15);
    public static final int property_id_set_audio_record_type = (property_id_base + 16);
    public static final int property_id_enable_audio_mix_record = (property_id_base + 17);
    public static final int property_id_play_message_filepath = (property_id_base + 18);
    public static final int property_id_enable_play_message = (property_id_base + 19);
    /**
     * 30 and 31 are literals equal to property_id_base + 20 and + 21 under the current base. They
     * sit just below property_id_rtp_jitter_buffer, which is 32.
     */
    public static final int property_id_max_audio_jitter_buffer = 30;
    public static final int property_id_max_video_jitter_buffer = 31;
    /**
     * The rotation properties use offsets 43 to 46, giving ids 53 to 56.
     */
    public static final int property_id_set_local_rotate = (property_id_base + 43);
    public static final int property_id_set_local_UI_rotate = (property_id_base + 44);
    public static final int property_id_remote_rotate = (property_id_base + 45);
    public static final int property_id_local_rotate_manual_adjust = (property_id_base + 46);
    /**
     * Offsets 22 to 42 run consecutively, from property_id_rtp_jitter_buffer (32) to
     * property_id_set_video_kbps (52).
     */
    public static final int property_id_rtp_jitter_buffer = (property_id_base + 22);
    public static final int property_id_enable_audio_aec = (property_id_base + 23);
    public static final int property_id_enable_audio_denoise = (property_id_base + 24);
    public static final int property_id_use_vad = (property_id_base + 25);
    public static final int property_id_apppath = (property_id_base + 26);
    public static final int property_id_enable_use_I_fec = (property_id_base + 27);
    public static final int property_id_enable_use_audio_fec = (property_id_base + 28);
    public static final int property_id_enable_use_video_fec = (property_id_base + 29);
    public static final int property_id_android_sdk_version = (property_id_base + 30);
    public static final int property_id_enable_use_neteq = (property_id_base + 31);
    public static final int property_id_enable_double_audio_rtp_packet = (property_id_base + 32);
    public static final int property_id_video_use_soft_decode = (property_id_base + 33);
    public static final int property_id_enable_audio_double = (property_id_base + 34);
    public static final int property_id_remote_video_bitrate_control = (property_id_base + 35);
    public static final int property_id_enable_adjust_remote_video_bitrate = (property_id_base + 36);
    public static final int property_id_enable_write_log_2_host = (property_id_base + 37);
    public static final int property_id_enable_write_log_2_rc = (property_id_base + 38);
    public static final int property_id_enable_adjust_upbw_by_last_call = (property_id_base + 39);
    public static final int property_id_enable_play_file = (property_id_base + 40);
    public static final int property_id_audio_play_filepath = (property_id_base + 41);
    public static final int property_id_set_video_kbps = (property_id_base + 42);
    /**
     * Offsets 47 to 61 appear below in scrambled order: 47, 49, 48, 52, 53, 50, 51, 55, 54, 56,
     * 58, 59, 57, 61, 60. Offset 62 follows after getCallTypeByReason.
     */
    public static final int property_id_set_use_back_cammera = (property_id_base + 47);
    public static final int property_id_set_cur_cam_capability = (property_id_base + 49);
    public static final int property_id_set_video_status = (property_id_base + 48);
    public static final int property_id_android_convert_UV = (property_id_base + 52);//TV端用来反转UV
    public static final int property_id_android_softrender_color_format = (property_id_base + 53);//TV端调用 shift 设置 colorformat，0代表 OMX_COLOR_FormatYUV420Planar，1代表OMX_COLOR_FormatYUV420PackedPlanarmes
    public static final int property_id_local_video_loop = (property_id_base + 50);//本地视频回环
    public static final int property_id_mt_soft_dec_render = (property_id_base + 51);//通知软解码器需要使用不同的render流程
    public static final int property_id_android_softrender_convert_UV = (property_id_base + 55);    //安卓编解码，TV端是否反转UV
    public static final int property_id_local_media_rtp_loop = (property_id_base + 54);//本地媒体rtp 回环
    public static final int property_id_qn_dev_cam_out_16_9 = (property_id_base + 56);
    public static final int property_id_enable_media_auto_adjust = (property_id_base + 58);//打开自动调整功能
    public static final int property_id_net_type_changed = (property_id_base + 59);//设置网络类型
    public static final int property_id_enable_audio_calibration = (property_id_base + 57);//打开音频校准
    public static final int property_id_qn_video_connect_mode = (property_id_base + 61);//如流的视频链路接通模式
    public static final int property_id_answer_without_video = (property_id_base + 60);

    /**
     * Reads only bit 0 of the reason. Any odd value, including a negative odd one such as -1,
     * gives call_type_conf; any even value gives call_type_normal. For example, 5 & 1 = 1 gives
     * conf, while 6 & 1 = 0 gives normal.
     */
    public static final int getCallTypeByReason(int iReason) {    //获取通话类型
        if ((iReason & 0x1) > 0) {
            return call_type_conf;
        } else {
            return call_type_normal;
        }
    }

    /**
     * Declared between the two helpers. Its value is 10 + 62 = 72, the highest property offset in
     * the class.
     */
    public static final int property_id_qn_local_device_type = (property_id_base + 62);


    /**
     * Shifts the reason right by two, dropping bits 0 and 1, then tests the result. Any value of 4
     * or more gives call_media_audiovideo: 4 >> 2 = 1 gives audiovideo, while 3 >> 2 = 0 gives
     * audio. Because >> keeps the sign, a negative reason stays negative and gives audio, so
     * call_media_video is never returned. Together with getCallTypeByReason, a reason of 5 means a
     * conference call with audio and video.
     */
    public static final int getCallMediaTypeByReason(int iReason) {
        if ((iReason >> 2) > 0) {
            return call_media_audiovideo;
        } else {
            return call_media_audio;
        }
    }
}
