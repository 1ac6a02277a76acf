/*
 * Defines the integer codes that a VoIP/SIP calling layer and its callers exchange. These cover
 * call result codes, user, network, device and OS types, video resolutions and codecs, and event
 * ids for the SIP stack, registration, call state and media notifications. They also cover the
 * reason codes that come with failed registrations and disconnected calls. Each member is a public
 * static final int initialised from a constant, so each is a compile-time constant that can serve
 * as a switch label. The one method, transCallEvtId2Str, turns an event id back into a readable
 * label for logging.
 */
package com.galnefen.connectevent.base;

/**
 * Has no instance fields, so nothing is shared or mutated between callers; the constants and the
 * static helper are used directly through the class name.
 */
public class CallConstant {

	// 成功，值等于0 即可表示代码成功
	public final static int RESULT_SUCCESS = 0;
	/**
	 * Failure results are negative and distinct, running from -1 down to -5, so a caller can test
	 * result < 0 for any failure and then compare against a specific constant for the cause.
	 */
	public final static int RESULT_FAIL = -1;
	public final static int RESULT_UNSUPPORTED = -2;
	public final static int RESULT_ALLOC_MEM_ERR = -3;
	public final static int RESULT_ERR_STATUS = -4;
	public final static int RESULT_ERR_CALL_TYPE = -5;

	// IM
	public final static int voip_short_msg_arrived_notify = 8202;

	// 填写用户类型：
	public final static int USERTYPE_FREE = 0;//免费用户
	public final static int USERTYPE_PAY = 1;//付费用户
	public final static int USERTYPE_VIP = 2;//VIP用户

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
// 网络类型
	public final static int NET_WIFI = 0;
	/**
	 * Network types run from 0 to 8 with no gaps. NET_3G is a generic 3G value next to three
	 * values for specific 3G standards.
	 */
	public final static int NET_LINE = 1;
	public final static int NET_3G = 2;
	public final static int NET_GPRS = 3;
	public final static int NET_3G_TD_SCDMA = 4;
	public final static int NET_3G_CDMA2000 = 5;
	public final static int NET_3G_WCDMA = 6;

	public final static int NET_4G_LTE_TDD = 7;
	public final static int NET_4G_LTE_FDD = 8;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
// 视频分辨率
	public final static int CAM_QCIF = 2;
	/**
	 * Each resolution value is a distinct power of two, so several can be combined in one bitmask
	 * without overlap; for example CAM_QVGA | CAM_VGA gives 4 | 16 = 20, and each bit can be
	 * tested separately.
	 */
	public final static int CAM_QVGA = 4;
	public final static int CAM_CIF = 8;
	public final static int CAM_VGA = 16;
	public final static int CAM_720p = 32;

	// 视频格式
	public final static int video_format_qcif = 2;
	/**
	 * The first four format values match the CAM_ resolution values of the same name (qcif 2, qvga
	 * 4, cif 8, vga 16). The catch-all value 256 sits well above them, so it does not collide with
	 * CAM_720p (32).
	 */
	public final static int video_format_qvga = 4;
	public final static int video_format_cif = 8;
	public final static int video_format_vga = 16;
	public final static int video_format_other = 256;

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
// 终端类型
	public final static int DEV_N8 = 0;
	/**
	 * Device types run from 0 to 5 with no gaps.
	 */
	public final static int DEV_PC = 1;
	public final static int DEV_PHONE = 2;
	public final static int DEV_PHONEIOS = 3;
	public final static int DEV_TV = 4;
	public final static int DEV_N7 = 5;

	// 操作系统
	public final static int OS_ANDROID = 0;
	public final static int OS_WINDOWS = 1;
	public final static int OS_IOS = 2;
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////
// 拨打电话的呼叫类型
	public final static int call_media_audio = 0; //音频语音
	/**
	 * Values 0 to 2 select the media carried on an IP call, and 3 marks a PSTN call.
	 */
	public final static int call_media_video = 1;
	public final static int call_media_audiovideo = 2;
	public final static int call_pstn = 3;

	// 传输协议
	public final static int transport_udp = 0;
	public final static int transport_tcp = 1;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// SIP协议栈及注册事件
	public final static int sip_event_stack_start_ok = 1025;
	/**
	 * Stack events are 1024 plus 1 to 4. Within this group and the registration group below, the
	 * odd value is the success event and the following even value is its failure.
	 */
	public final static int sip_event_stack_start_nok = 1026;
	public final static int sip_event_stack_stop_ok = 1027;
	public final static int sip_event_stack_stop_nok = 1028;

	/**
	 * Registration events are 2048 plus 1 to 6, paired ok/nok as for the stack events (2049 ok,
	 * 2050 nok, and so on).
	 */
	public final static int sip_event_reg_ok = 2049;
	public final static int sip_event_reg_nok = 2050;
	public final static int sip_event_unreg_ok = 2051;
	public final static int sip_event_unreg_nok = 2052;
	public final static int sip_event_keepalive_ok = 2053;
	public final static int sip_event_keepalive_nok = 2054;

	/**
	 * Presence notification belongs to the 8192-based block of notifications (8192 + 7), not to
	 * the 2048-based registration block.
	 */
	public final static int sip_event_notify_presence = 8199;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// 呼叫状态
	public final static int call_event_newcall = 4097;
	/**
	 * Call state events are 4096 plus a small offset: 1, 2, 5, 6, 7 and 8 here, and 20 and 21 for
	 * invite failure and re-invite.
	 */
	public final static int call_event_inprogess = 4098;
	public final static int call_event_connected = 4101;

	public final static int call_event_terminating = 4102;
	public final static int call_event_disconnected = 4103;
	public final static int call_event_m_ringing = 4104;

	public final static int call_event_invite_failed = 4116;
	public final static int call_event_reinvite = 4117;
	/**
	 * 10000 lies outside the 4096-based call block, yet transCallEvtId2Str still labels it.
	 */
	public final static int call_event_caller_number = 10000;//被叫获取主叫号码

	/**
	 * The value 0 is also used by RESULT_SUCCESS, NET_WIFI, DEV_N8 and other groups. An event id
	 * of 0 is therefore always labelled call_event_dtmf by transCallEvtId2Str, so the kind of a
	 * code must come from context rather than from its value.
	 */
	public final static int call_event_dtmf = 0;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// 网络指标通知：
// 展示给用户不同的小图标
	public final static int net_qos_notify = 8193;
	public final static int net_qos_notify_new = 8226;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// RTP信息通知
	public final static int rtp_info_notify = 8194;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// 播放紧急消息：
	public final static int play_message_start_notify = 8195;
	public final static int play_message_stop_notify = 8196;

	public final static int event_start_camera_preview = 8197;
	public final static int event_stop_camera_preview = 8198;

	public final static int update_media_failed_notify = 8215;
	public final static int recv_first_I_and_first_p_frame_notify = 8216;
	public final static int up_load_detect_result_notify = 8217;
	public final static int video_loss_frame_notify = 8218;
	public final static int remote_video_bitrate_adjust_to_lowest_step = 8219;
	/**
	 * 8234 has no case in transCallEvtId2Str, so logging it yields CALL_EVT_UNDEFINED.
	 */
	public final static int voip_acd_queuing_status_event_notify = 8234;

	// 长消息发送与接收通知
	public final static int voip_im_long_msg_send_notify = 8227;
	public final static int voip_im_long_msg_arrived_notify = 8228;

	/**
	 * These two use a separate 32768-based block: 32770 is 32768 + 2 and 32772 is 32768 + 4.
	 */
	public final static int remote_camera_rotate_notify = 32770;
	public final static int update_remote_video_status = 32772;

	// 服务器寻址策略：
	public final static int STRATEGY_COST = 0; // 最小费用算法
	public final static int STRATEGY_SINGLE_HOP = 1; // 单跳最大通话量算法
	public final static int STRATEGY_TWO_HOP = 2; // 两跳最大通话量算法
	public final static int STRATEGY_ENLARGE = 4; // 经过EnlargedPhone小号放大的单跳最大通话量算法
	/**
	 * 0xffffffff has all 32 bits set, which as a Java int is -1, the same value as RESULT_FAIL.
	 * The other strategies are 0, 1, 2 and 4.
	 */
	public final static int STRATEGY_SERVICE = 0xffffffff; // 由服务器配置

	// 用户初始状态设置
	public final static int presence_online = 0;
	public final static int presence_offline = 1;
	public final static int presence_busy = 2;
	public final static int presence_away = 3;
	public final static int presence_hide = 4;

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
// 终端的控制面板的状态：
	public final static int ctrl_panal_online = 0;
	public final static int ctrl_panal_offline = 0;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
// P2P使用方式
	public final static int USE_P2P_FORCE = 0x00000000;
	/**
	 * The P2P modes are the plain values 0, 1 and 2, written in hex.
	 */
	public final static int USE_P2P_LAN = 0x00000001;
	public final static int USE_P2P_NOT = 0x00000002;

	// 视频流质量
	public static final int video_quality_clear = 1;
	public static final int video_quality_smooth = 2;

	//编解码ID
	public final static int codec_id_none = 0;
	/**
	 * Codec ids other than none are distinct powers of two. Audio codecs use low bits (2 to 16)
	 * and video codecs use bits 17 and 18, so a mask such as codec_id_pcma | codec_id_h264 = 2 +
	 * 262144 = 262146 can name one audio and one video codec at once.
	 */
	public final static int codec_id_pcma = 2;
	public final static int codec_id_pcmu = 4;
	public final static int codec_id_g729 = 8;
	public final static int codec_id_spex = 16;
	public final static int codec_id_h263 = 131072;
	public final static int codec_id_h264 = 262144;

	/**
	 * 8292 is 8192 + 100, far above the neighbouring notifications 8223 and 8224.
	 */
	public final static int open_camera_failed_notify = 8292;
	public final static int make_call_end_notify = 8223;
	public final static int reset_camera_notify = 8224;

	//网络监测事件
	public final static int voip_net_change = 2999;//网络状态发生变化


	/**
	 * 注册响应的错误事件;
	 */
	//注册响应的错误原因
	public final static int REG_NOK_4_NO_HOST = 2067;
	/**
	 * Registration failure reasons fall mostly between 2015 and 2118, with 2998 and 2999 above
	 * that. None of them equals a registration event id (2049 to 2054), so a reason can travel
	 * next to sip_event_reg_nok without ambiguity.
	 */
	public final static int REG_NOK_4_USER_ALREADY_LOGIN = 2068;
	//app应用名和密码不匹配 注册响应
	public final static int REG_NOK_4_ERROR_UC_APP_NAME_PWD_ERROR = 2115;
	//应用未注册 注册响应
	public final static int REG_NOK_4_ERROR_UC_APP_NOT_REGISTERED = 2116;

	public final static int REG_NOK_4_ERROR_UC_HTTP_TIMEOUT = 2110;
	public final static int REG_NOK_4_ERROR_UC_INVALID_ACCESS_TOKEN = 2114;

	public final static int REG_NOK_4_DHT_NOT_CONNECTED = 2079; // DHT节点不存在
	public final static int REG_NOK_4_CM_NOT_CONNECTED = 2080; // 之前无CM连接
	public final static int REG_NOK_4_DHT_NOT_JOINED = 2081; // DHT节点未注册
	//连接超时
	public final static int REG_NOK_4_TIMEOUT = 2016;//加入网络超时
	public final static int REG_NOK_4_CONNECT_BOOTSTRAP_FAIL = 2015; // 连接DHT网络失败

	//连接断开
	public final static int REG_NOK_4_DISCONNECTED_TO_HOST = 2098;
	public final static int REG_NOK_4_PRESENCE_DISCONNECTED = 2099; // 本地断开Presence
	public final static int REG_NOK_4_UCS_NOT_CONNECTED = 2078; // 本地未连上UCS

	//UCS系统错误
	public final static int REG_NOK_4_UCS_SYS_ERROR = 2089;
	public final static int REG_NOK_4_UCS_SYS_ERROR_PUBLISH_FAIL = 2090;
	public final static int REG_NOK_4_UCS_SYS_ERROR_SUBSCRIBE_FAIL = 2091;
	public final static int REG_NOK_4_UCS_SYS_ERROR_PULL_FAIL = 2093;
	public final static int REG_NOK_4_UCS_SYS_ERROR_INQUIRY_ACOUNT_FAIL = 2094;
	public final static int REG_NOK_4_UCS_SYS_ERROR_GET_CONTACT_LIST_FAIL = 2095;
	public final static int REG_NOK_4_UCS_SYS_ERROR_ACOUNT_NOT_EXIST = 2096;
	public final static int REG_NOK_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = 2101;
	public final static int REG_NOK_4_UCS_USER_CENTER_DISCONNECTED = 2103;

	//用户中心错误
	public final static int REG_NOK_4_UC_PARAM_FORMAT_ERROR = 2109;
	public final static int REG_NOK_4_UC_SYSTEM_EXCEPTION = 2111;
	public final static int REG_NOK_4_UC_ACCOUNT_NOT_EXIST = 2112;
	public final static int REG_NOK_4_UC_DATABASE_EXCEPTION = 2113;
	public final static int REG_NOK_4_UC_UNRECOGNIZED_ERROR = 2117;
	public final static int REG_NOK_4_UC_404_NOT_FOUND = 2118;

	//获取本地IP失败
	public final static int REG_NOK_4_GET_LOCAL_IP_FAILED = 2998;

	//网络改变
	public final static int REG_NOK_4_NET_CHANGE = voip_net_change;
	//被其他设备登录
	public final static int REG_NOK_4_USER_KICKED = 2020;


	//短消息发送成功或失败
	public final static int voip_send_short_msg_ok_notify = 8205;
	/**
	 * Message result notifications pair an odd ok value with the next even nok value, from 8205
	 * through 8214.
	 */
	public final static int voip_send_short_msg_nok_notify = 8206;

	//订阅，取消订阅，发布，拉取
	public final static int voip_send_sub_msg_ok_notify = 8207;
	public final static int voip_send_sub_msg_nok_notify = 8208;
	public final static int voip_send_unsub_msg_ok_notify = 8209;
	public final static int voip_send_unsub_msg_nok_notify = 8210;
	public final static int voip_send_pub_msg_ok_notify = 8211;
	public final static int voip_send_pub_msg_nok_notify = 8212;
	public final static int voip_send_pull_msg_ok_notify = 8213;
	public final static int voip_send_pull_msg_nok_notify = 8214;

	// VoIP初始化结果
	public final static int voip_event_init_voip_ok = 8200;
	/**
	 * Here the ok value 8200 is even and nok is 8201, so the odd/even pairing seen elsewhere does
	 * not hold in every group.
	 */
	public final static int voip_event_init_voip_nok = 8201;

	// 网络重连及服务重启通知
	public final static int voip_net_reconnected_success_notify = 8203;
	public final static int voip_reboot_phone_service_notify = 8204;

	//扩展事件
	public final static int voip_event_uninit_voip_ok = 8221;
	public final static int voip_event_uninit_voip_nok = 8222;

	//呼叫失败原因
	public final static int DISCONNECTED_4_CALLEE_NULL_SDP = 4861;
	/**
	 * Callee-side causes run 4860 to 4865 and caller-side causes run 4849 to 4858. The two sides
	 * can be told apart by range.
	 */
	public final static int DISCONNECTED_4_CALLEE_GETPATH_FAILURE = 4862;
	public final static int DISCONNECTED_4_CALLEE_GETCANDI_FAILURE = 4863;
	public final static int DISCONNECTED_4_CALLEE_BUILDPATH_FAILURE = 4864;
	public final static int DISCONNECTED_4_CALLEE_REJECT_STANGER = 4865;
	public final static int DISCONNECTED_4_CALLER_BUILDPATH_FAILURE = 4854;
	public final static int DISCONNECTED_4_CALLER_CALL_HIMSELF = 4855;
	public final static int DISCONNECTED_4_CALLER_VIDEO_NOTSUPPORT = 4856;

	//服务器断开连接原因
	public final static int DISCONNECTED_4_ANSWER_TIMEOUT = 6033;
	public final static int DISCONNECTED_4_CALLER_CANCEL = 6031;
	public final static int DISCONNECTED_4_MAKECALL_TIMEOUT = 6032;
	public final static int DISCONNECTED_4_CALLEE_REJECT = 6030;

	public final static int DISCONNECTED_4_MEDIA_UPDATE_REJECTED = 4880;
	public final static int DISCONNECTED_4_AUDIO_NEGO_FAILURE = 4881;
	public final static int DISCONNECTED_4_VIDEO_NEGO_FAILURE = 4882;
	public final static int DISCONNECTED_4_MEDIA_UPDATE_REMOTE_CALL_NOT_EXIST = 4883;

	//呼叫过程中网络断开
	public final static int DISCONNECTED_4_DISCONNECTED_TO_HOST = 2098;//host中断连接
	public final static int DISCONNECTED_4_HOSTCLIENT_TIMEOUT = 6034;
	public final static int DISCONNECTED_4_ALL_MEDIA_PATH_KEEPALIVE_TIMEOUT = 6035;
	public final static int DISCONNECTED_4_SIP_P2P_KEEPALIVE_TIMEOUT = 6036;


	//摄像头，麦克风打开失败
	public final static int DISCONNECTED_4_OPEN_CAMERA_FAILURE = 6100;
	//SHOW本地视频失败
	public final static int DISCONNECTED_4_SHOW_LOCAL_video_PREVIEW_INVALID = 6101;
	//SHOW远端视频失败
	public final static int DISCONNECTED_4_SHOW_REMOTE_video_PREVIEW_INVALID = 6102;
	//网络改变
	public final static int DISCONNECTED_4_NET_CHANGE = 6103;

	//make call to presence disconnected
	public final static int DISCONNECTED_4_PRESENCE_DISCONNECTED = 2099;
	public final static int DISCONNECTED_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = 2101;
	public final static int DISCONNECTED_4_UCS_SYS_ERROR_USER_CENTER_DISCONNECTED = 2103;
	//服务器未连接
	public final static int DISCONNECTED_4_UCS_NOT_CONNECTED = 2078;
	//P2P节点未连接
	public final static int DISCONNECTED_4_DHT_NOT_CONNECTED = 2079;
	//CM点未注册
	public final static int DISCONNECTED_4_CM_NOT_CONNECTED = 2080;
	//dht与cm节点未连接
	public final static int DISCONNECTED_4_DHT_NOT_JOINED = 2081;
	//用户被踢下
	public final static int DISCONNECTED_4_USER_KICKED = 2020;


	/**
	 * 4500 is a base for SIP stack errors. The call-specific causes that follow lie above it, from
	 * 4810 to 4910.
	 */
	public final static int DISCONNECTED_4_SIP_STACK_ERROR_BASE = 4500;//sip 协议栈错误
	public final static int DISCONNECTED_4_SIP_CALL_NOT_EXIST = 4810;//sip 呼叫不存在
	public final static int DISCONNECTED_4_OPTION_RECV_NO_CALL = 4811;//对端收到option,但是已经没有本地call存在

	public final static int DISCONNECTED_4_CALLER_GET_DST_INFO_FAILED = 4850;
	public final static int DISCONNECTED_4_CALLER_GET_DST_INFO_TIMEOUT = 4858;
	public final static int DISCONNECTED_4_CALLER_BUSY_HERE = 4849;//对端BUSY
	public final static int DISCONNECTED_4_CALLEE_BUSY_HERE = 4860;//我方BUSY

	public final static int DISCONNECTED_4_CALLER_CALLER_GET_SID_FAILURE = 4851;
	public final static int DISCONNECTED_4_CALLER_GETPATH_FAILURE = 4852;
	public final static int DISCONNECTED_4_CALLER_GETCANDI_FAILURE = 4853;
	public final static int DISCONNECTED_4_UPDATE_CONFLICT = 4910;
	public final static int DISCONNECTED_4_CALLER_NO_SIP_ANSWER_RESP_RECVD = 4857;//没有收到任何的SIP应答

	// 给界面的提示码
	public final static int QN_ERROR_CALLER_NO_ANY_SIP_RESP_RECVD = 4859;//没有收到任何的SIP应答

	/**
	 * Maps an event id to a fixed log label by a switch over the event constants. Mostly the label
	 * is the constant's own name. Any other value, including every REG_NOK_4_ and DISCONNECTED_4_
	 * reason, returns CALL_EVT_UNDEFINED, so the result is never null. For example, 4101 gives
	 * call_event_connected and 2067 gives CALL_EVT_UNDEFINED. Switch labels must be distinct, so
	 * two event constants with the same value could not both appear as cases here.
	 */
	public static String transCallEvtId2Str(int eventID) {
		switch (eventID) {
			case net_qos_notify:
				return "net_qos_notify";
			case rtp_info_notify:
				return "rtp_info_notify";
			case play_message_start_notify:
				return "play_message_start_notify";
			case play_message_stop_notify:
				return "play_message_stop_notify";
			case event_start_camera_preview:
				return "event_start_camera_preview";
			case event_stop_camera_preview:
				return "event_stop_camera_preview";
			case sip_event_notify_presence:
				return "sip_event_notify_presence";
			case call_event_newcall:
				return "call_event_newcall";
			case call_event_inprogess:
				return "call_event_inprogess";
			case call_event_connected:
				return "call_event_connected";
			case call_event_terminating:
				return "call_event_terminating";
			case call_event_disconnected:
				return "call_event_disconnected";
			case call_event_m_ringing:
				return "call_event_m_ringing";
			case call_event_invite_failed:
				return "call_event_invite_failed";
			case call_event_reinvite:
				return "call_event_reinvite";
			case call_event_caller_number:
				return "call_event_caller_number";
			case call_event_dtmf:
				return "call_event_dtmf";
			case remote_camera_rotate_notify:
				return "remote_camera_rotate_notify ";
			case update_remote_video_status:
				return "update_remote_video_status";
			case voip_short_msg_arrived_notify:
				return "voip_short_msg_arrived_notify";
			case update_media_failed_notify:
				// The label for 8215 is addvideo_failed_notify rather than the constant's name, so
				// a log search for update_media_failed_notify will not find it.
				return "addvideo_failed_notify";
			case recv_first_I_and_first_p_frame_notify:
				return "recv_first_I_and_first_p_frame_notify";
			case up_load_detect_result_notify:
				return "up_load_detect_result_notify";
			case video_loss_frame_notify:
				return "video_loss_frame_notify";
			case remote_video_bitrate_adjust_to_lowest_step:
				return "remote_video_bitrate_adjust_to_lowest_step";
			case open_camera_failed_notify:
				return "open_camera_failed_notify";

			case voip_event_init_voip_ok:
				return "voip_event_init_voip_ok";
			case voip_event_init_voip_nok:
				return "voip_event_init_voip_nok";

			case voip_net_reconnected_success_notify:
				return "voip_net_reconnected_success_notify";

			case voip_event_uninit_voip_ok:
				return "voip_event_uninit_voip_ok";
			case voip_event_uninit_voip_nok:
				return "voip_event_uninit_voip_nok";
			case make_call_end_notify:
				return "make_call_end_notify";

			case reset_camera_notify:
				return "reset_camera_notify";

			case voip_reboot_phone_service_notify:
				return "voip_reboot_phone_service_notify";

			case sip_event_reg_ok:
				return "sip_event_reg_ok";
			case sip_event_reg_nok:
				return "sip_event_reg_nok";
			case sip_event_unreg_ok:
				return "sip_event_unreg_ok";
			case sip_event_unreg_nok:
				return "sip_event_unreg_nok";
			case sip_event_keepalive_ok:
				return "sip_event_keepalive_ok";
			case sip_event_keepalive_nok:
				return "sip_event_keepalive_nok";

			// The literals 8226, 8227 and 8228 equal net_qos_notify_new,
			// voip_im_long_msg_send_notify and voip_im_long_msg_arrived_notify. If any of those
			// constants is renumbered, the matching literal here has to change with it.
			case 8226:
				return "net_qos_notify_new";

			case 8227:
				return "voip_im_long_msg_send_notify";
			case 8228:
				return "voip_im_long_msg_arrived_notify";

			//短消息发送成功或失败
			case voip_send_short_msg_ok_notify:
				return "voip_send_short_msg_ok_notify";
			case voip_send_short_msg_nok_notify:
				return "voip_send_short_msg_nok_notify";

			case voip_send_sub_msg_ok_notify:
				return "voip_send_sub_msg_ok_notify";
			case voip_send_sub_msg_nok_notify:
				return "voip_send_sub_msg_nok_notify";
			case voip_send_unsub_msg_ok_notify:
				return "voip_send_unsub_msg_ok_notify";
			case voip_send_unsub_msg_nok_notify:
				return "voip_send_unsub_msg_nok_notify";
			case voip_send_pub_msg_ok_notify:
				return "voip_send_pub_msg_ok_notify";
			case voip_send_pub_msg_nok_notify:
				return "voip_send_pub_msg_nok_notify";
			case voip_send_pull_msg_ok_notify:
				return "voip_send_pull_msg_ok_notify";
			case voip_send_pull_msg_nok_notify:
				return "voip_send_pull_msg_nok_notify";

			case sip_event_stack_start_ok:
				return "sip_event_stack_start_ok";
			case sip_event_stack_start_nok:
				return "sip_event_stack_start_nok";
			case sip_event_stack_stop_ok:
				return "sip_event_stack_stop_ok";
			case sip_event_stack_stop_nok:
				return "sip_event_stack_stop_nok";
			// Reached for every id not listed above, for example 8234 or any negative result code.
			default:
				return "CALL_EVT_UNDEFINED";
		}
	}
}
