/*
 * Collects the integer codes shared across the calling SDK: log levels, result codes, report
 * types, media and device kinds, video sizes, codec bits, call states, engine property ids, and
 * event and disconnect reason codes. Most groups are plain consecutive numbers, while the device,
 * video-format and codec groups use single bits so that values can share one int. Event families
 * sit above separate bases (1024, 2048, 4096, 8192, 32768), which keeps their ranges apart. Four
 * static helpers turn these codes into text or derive call and media types from a packed value,
 * and none of them keeps any state.
 */
package com.galnefen.connectevent.sdk;

/**
 * Holds only static final ints and static methods, and every field is a compile-time constant,
 * which is what lets the switch statements below use them as case labels; there are no instance
 * members, so everything is reached through the class name.
 */
public class EventConstant {

	// 日志级别
	// 只输出致命错误
	public final static int LOG_LEVEL_FATAL = 0;
	// 错误
	public final static int LOG_LEVEL_ERROR = 1;
	// 警告
	public final static int LOG_LEVEL_WARN = 3;
	// trace
	public final static int LOG_LEVEL_TRACE = 5;
	// 输出日志
	public final static int LOG_LEVEL_INFO = 7;
	// 调试
	public final static int LOG_LEVEL_DEBUG = 9;
	// 所有
	public final static int LOG_LEVEL_ALL = 99;

	/**
	 * Success is 0 and the failure codes below are negative (-1 to -4), so for these five values a
	 * test of == 0 finds success and < 0 finds any failure.
	 */
	public static final int RESULT_SUCCESS = 0;

	// 事件报告
	public static final int REPORT_TYPE_P2P = 0; // P2P链路报告
	/**
	 * Report types run consecutively from 0 to 6, one id per kind of report, so the next free id
	 * is 7.
	 */
	public static final int REPORT_TYPE_PATH = 1;// 路径建立报告
	public static final int REPORT_TYPE_PARAM = 2;// 协商参数报告
	public static final int REPORT_TYPE_SIPEV = 3;// SIP事件报告
	public static final int REPORT_TYPE_VER = 4; // 版本信息报告
	public static final int REPORT_TYPE_ORTP = 5;
	public static final int REPORT_TYPE_PUBIP = 6;

	// 操作失败返回
	public static final int RESULT_FAIL = -1;
	/**
	 * Each failure has its own negative value, so the exact cause survives when only the int is
	 * passed back.
	 */
	public static final int RESULT_UNSUPPORTED = -2;
	public static final int RESULT_ALLOC_MEM_ERR = -3;
	public static final int RESULT_ERR_STATUS = -4;
	// 呼叫媒体类型
	public static final int call_media_audio = 0;
	/**
	 * Value 1 is never produced by getCallMediaTypeByReason below, which returns only 0 or 2.
	 */
	public static final int call_media_video = 1;
	public static final int call_media_audiovideo = 2;
	// 呼叫类型
	public static final int call_type_normal = 0;
	/**
	 * getCallTypeByReason returns this 1 when bit 0 of its input is set and call_type_normal (0)
	 * otherwise.
	 */
	public static final int call_type_conf = 1;

	// 呼叫音量范围
	public static final int call_volume_min = 0;
	/**
	 * The call bounds are 0 and 15, so a volume such as 20 that fits the conference range lies
	 * above the call maximum.
	 */
	public static final int call_volume_max = 15;
	// 会议音量范围
	public static final int conf_volume_min = 0;
	/**
	 * Conference volume has its own wider bounds, 0 and 36, and must be checked against this pair
	 * rather than the call pair.
	 */
	public static final int conf_volume_max = 36;

	// 会议通知类型
	public static final int notify_conf_mem_joinedconf = 1;
	/**
	 * Conference notification kinds run 1 to 8 with no 0, so 0 is outside this set.
	 */
	public static final int notify_conf_mem_leavedconf = 2;
	public static final int notify_conf_mem_settedmute = 3;
	public static final int notify_conf_mem_cancelledmute = 4;
	public static final int notify_conf_hostnum = 5;
	public static final int notify_conf_delegatehost = 6;
	public static final int notify_conf_mem_calling = 7;
	public static final int notify_conf_adjust_volume = 8;

	// 设备类型
	/** 
	 * 设备类型
	 * 0:N8 、1:PC、2:Android（Phone）、3:IOS（Phone）、4:电视（Android）、5:N7 
	 * */
	public static final int DEV_N8 = 0;
	/**
	 * Device kinds 0 to 5 follow the order given in the comment above, DEV_N8 as 0 through DEV_N7
	 * as 5.
	 */
	public static final int DEV_PC = 1;
	public static final int DEV_PHONE = 2;
	public static final int DEV_PHONEIOS = 3;
	public static final int DEV_TV = 4;
	public static final int DEV_N7 = 5;

	// 设备 类型
	public static final int dev_file = 2;
	/**
	 * Unlike the DEV_ kinds above, these are powers of two from 2 to 64, each its own bit, so
	 * several can be joined with | into one int, for example mike plus speaker 4 | 8 = 12, and
	 * tested with &; bit 0 (value 1) is not used.
	 */
	public static final int dev_mike = 4;
	public static final int dev_speaker = 8;
	public static final int dev_front_camera = 16;
	public static final int dev_rear_camera = 32;
	public static final int dev_screan = 64;
	
	//video format define
	public static final int  video_format_qcif_width = 176;	
	/**
	 * QCIF is 176 by 144; width and height come in pairs for each size.
	 */
	public static final int	 video_format_qcif_height = 144;	
	public static final int  video_format_qvga_width = 320;
	public static final int	 video_format_qvga_height = 240;  
	/**
	 * 320 × 9 / 16 = 180 gives a 16:9 frame at QVGA width; the remote variant is 176, a different
	 * number, so the local and remote 16:9 heights are not interchangeable.
	 */
	public static final int	 video_format_qvga_16_9_height = 180;
	public static final int	 video_format_qvga_16_9_height_remote = 176;
	/**
	 * CIF is 352 by 288.
	 */
	public static final int	 video_format_cif_width = 352;
	public static final int	 video_format_cif_height = 288;
	/**
	 * VGA is 640 by 480.
	 */
	public static final int	 video_format_vga_width = 640;
	public static final int	 video_format_vga_height = 480;
	/**
	 * 640 × 9 / 16 = 360 gives a 16:9 VGA frame; the remote pair below is 640 by 352.
	 */
	public static final int  video_format_vga_16_9_height = 360;	
	public static final int	 video_format_vga_16_9_height_remote = 352;
	public static final int	 video_format_vga_16_9_width_remote = 640;
	/**
	 * 1280 by 720 is already 16:9 (1280 × 9 / 16 = 720), so 720p has no separate 16:9 height.
	 */
	public static final int	 video_format_720p_width = 1280;
	public static final int	 video_format_720p_height = 720;
	/**
	 * 256 is not a pixel size like its neighbours; it is 1 << 8, above every flag in the format
	 * group below, whose largest is 32.
	 */
	public static final int	 video_format_other = 256;	
	
	// video format 
	public static final int video_format_qcif = 2;	
	/**
	 * Format flags are powers of two from 2 (QCIF) to 32 (720p), rising with frame size, so
	 * several formats can be OR-ed into one mask; the CAM_ constants further down reuse the same
	 * five values.
	 */
	public static final int video_format_qvga = 4;  
	public static final int video_format_cif = 8;
	public static final int video_format_vga = 16;
	public static final int video_format_720p = 32;
	
	/**
	 * Quality has two levels, 1 and 2; 0 is not a defined quality.
	 */
	public static final int video_quality_clear = 1; // 标清
	public static final int video_quality_smooth = 2;
	
	// 通话音频编码
	public static final int codec_id_none = 0;
	/**
	 * Audio codec ids are single bits 2, 4, 8 and 16 with 0 meaning none, so a set of codecs fits
	 * in one int; g729 (8) is declared after speex (16) but sits on the lower bit.
	 */
	public static final int codec_id_pcma = 2; // g711 a law
	public static final int codec_id_pcmu = 4; // g711 u law
	public static final int codec_id_spex = 0x00000010; // spex
	public static final int codec_id_g729 = 0x00000008; // g729
	
	// 通话视频编码
	public static final int codec_id_h263 = 0x00020000; // h263	
	/**
	 * Video codecs use bit 17 (0x00020000) and bit 18 (0x00040000), far above the audio bits, so
	 * audio and video codec flags can share one mask without overlap, for example pcma | h264 =
	 * 0x00040002.
	 */
	public static final int codec_id_h264 = 0x00040000; // h264

	/**
	 * Call states run without gaps from 0 (idle) to 18, one per step of an incoming or outgoing
	 * call plus hold, update, release and adding or removing video.
	 */
	public static final int QnphoneCallIdle = 0;
	public static final int QnphoneCallIncomingReceived = 1;
	public static final int QnphoneCallOutgoingInit = 2;
	public static final int QnphoneCallOutgoingProgress = 3;
	public static final int QnphoneCallOutgoingRinging = 4;
	public static final int QnphoneCallOutgoingEarlyMedia = 5;
	public static final int QnphoneCallConnected = 6;
	public static final int QnphoneCallHolding = 7;
	public static final int QnphoneCallHolded = 8;
	public static final int QnphoneCallResuming = 9;
	public static final int QnphoneCallError = 10;
	public static final int QnphoneCallHoldedByRemote = 11;
	public static final int QnphoneCallUpdatedByRemote = 12;
	public static final int QnphoneCallIncomingEarlyMedia = 13;
	public static final int QnphoneCallUpdated = 14;
	public static final int QnphoneCallReleased = 15;
	public static final int QnphoneCallOutgoingAddVideoInit = 16;
	public static final int QnphoneCallAddVideoConnected = 17;
	public static final int QnphoneCallDelVideofinished = 18;

	// 呼叫角色
	public static final int CALLROLE_CALLER = 0x0000;
	/**
	 * Role is a single flag: 1 marks the called side and 0 the caller.
	 */
	public static final int CALLROLE_CALLED = 0x0001; // 被叫方标志

	/**
	 * Control operators are 0, 1 and 2.
	 */
	public static final int control_operator_info = 0x0000;
	public static final int control_operator_option = 0x0001;
	public static final int control_operator_refer = 0x0002;

	
	// stun nat type
	public final static int qn_stun_nat_type_open = 2;
	/**
	 * Only two STUN NAT types are named here, 2 and 3; other values have no constant.
	 */
	public final static int qn_stun_nat_type_blocked = 3;
	
	// audio property key
	public final static int property_id_base = 10;
	/**
	 * property_id_base is 10, so this id is 12.
	 */
	public final static int property_id_select_router_by_appkey = property_id_base + 2;
	//设置P2P连接方式
	public final static int property_id_set_p2p_type = property_id_base + 1;
	/**
	 * Also base + 2, which is 12; the enc/dec type above is base + 75 = 85.
	 */
	public final static int property_id_set_getpath_strategy = property_id_base + 2;
	/**
	 * 设置加密算法
	 * */
	public final static int property_id_set_enc_dec_so_type = property_id_base + 75;
	//设置音频编码
	public final static int property_id_set_audio_codec = property_id_base + 3;
	//设置视频编码
	public final static int property_id_set_video_codec = property_id_base + 4;
	
	// 设置视频参数
	public final static int property_id_set_video_fps = property_id_base + 5;
	/**
	 * base + 6 = 16; the ids base + 1 to base + 7 fill 11 to 17, just below the absolute ids that
	 * start at 0x0012 = 18.
	 */
	public final static int property_id_set_sip_keep_alive = property_id_base + 6;
	//强制使用TCP呼叫(0: UDP, 1:TCP)
	public final static int property_id_set_transport_type = property_id_base + 7;

	// 回声消除
	public final static int property_id_echo_tail = 0x0012;
	// vad 声音激励检测
	public final static int property_id_vad_quality = 0x0013;
	// 噪音等级
	public final static int property_id_denoise_level = 0x0014;
	// 是否开启语音讲话增益控制
	public final static int property_id_digit_agc = 0x0015;
	// 调节通话音量
	public final static int property_id_adjust_audio_volume = 24;
	// 设置speex 编码质量
	public final static int property_id_set_speex_quality = 0x0016;
	// 设置静音
	public final static int property_id_set_mute = 0x0017;
	// 混音录音文件保存路径
	public final static int property_id_audio_mix_record_filepath = 25;
	// 设置录音类型
	public final static int property_id_set_audio_record_type = 26;
	// 启用混音录音
	public final static int property_id_enable_audio_mix_record = 27;
	// 提示音文件路径
	public final static int property_id_play_message_filepath = 28;
	// 允许播放提示音
	public final static int property_id_enable_play_message = 29;
	// 最大音频jitter_buffer
	public final static int property_id_max_audio_jitter_buffer = 0x001e;
	// 最大视频jitter_buffer
	public final static int property_id_max_video_jitter_buffer = 0x001f;
	// 设置jitter_buffer
	public final static int property_id_rtp_jitter_buffer = 0x0020;
	// 应用路径
	public final static int property_id_apppath = 36;
	// 严格执行I FEC
	public final static int property_id_enable_use_I_fec = 0x0025; 
	/**  QoS是否开启音频 fec */
	public final static int property_id_enable_use_audio_fec = property_id_base + 28;
	/** QoS是否开启视频 fec */
	public final static int property_id_enable_use_video_fec = property_id_base + 29;
	/**
	 * base + 30 = 40; the base-relative run from base + 28 = 38 to base + 39 = 49 continues past
	 * the absolute ids, which end at 0x0025 = 37.
	 */
	public final static int property_id_android_sdk_version = property_id_base + 30;
	/**
	 * base + 31 = 41.
	 */
	public final static int property_id_enable_use_neteq = property_id_base + 31;
	/** QoS是否开启双声道 */
	public final static int property_id_enable_double_audio_rtp_packet = property_id_base + 32;

	/** 是否启用软解，启用后，不采用 HARD 解*/
	public final static int property_id_video_use_soft_decode = property_id_base + 33;

	/**是否开启音频双声道*/
	public final static int property_id_enable_audio_double = property_id_base + 34;

	/**
	 * base + 35 = 45, between the audio-double id (base + 34 = 44) and the bitrate-adjust id (base
	 * + 36 = 46).
	 */
	public final static int property_id_remote_video_bitrate_control = property_id_base + 35;

	/** 是否允许根据bw自动调节接收端分辨率**/
	public final static int property_id_enable_adjust_remote_video_bitrate = property_id_base + 36;
	
	/** 是否启用本地日志 */
	public final static int property_id_enable_write_log_2_host = property_id_base + 37;
	
	/** 是否启用远程日志上报 */
	public final static int property_id_enable_write_log_2_rc = property_id_base + 38;
	/** 启用BW调整 */
	public final static int property_id_enable_adjust_upbw_by_last_call = property_id_base + 39;
	/** 是否播放文件 */
	public final static int property_id_enable_play_file = 50;
	/**
	 * Paired with property id 50 just above: 50 switches file playback and 51 carries the path to
	 * play.
	 */
	public final static int property_id_audio_play_filepath = 51;
	/** 设置视频码率 */
	public final static int property_id_set_video_kbps = 52;
	/**设置本地视频旋转角度**/
	public final static int property_id_set_local_rotate = 53;
	/**设置本地UI视频旋转角度**/
	public final static int property_id_set_local_UI_rotate = 54;
	/**设置远端视频旋转角度**/
	public final static int property_id_remote_rotate = 55;
	/**手动调整本地视频旋转角度*/
	public final static int property_id_local_rotate_manual_adjust = 56;
	/**设置后置摄像头**/
	public final static int property_id_set_use_back_cammera = 57;
	/**设置摄像头视频状态**/
	public final static int property_id_set_video_status = 58;
	/**在当前呼叫设置某个采集视频**/
	public final static int property_id_set_cur_cam_capability = 59;
	/**设置采集软解编实时渲染**/
	public final static int property_id_mt_soft_dec_render = 61;
	/**本地视频环回**/
	public final static int property_id_local_video_loop = 60;
	/**设置是否在安卓转换U，V顺序**/
	public final static int property_id_android_convert_UV = 62;	
	/**本地媒体RTP环回**/
	public final static int property_id_local_media_rtp_loop = 64;	
	/**
	 * Ids 60 to 65 are declared out of numeric order (61, 60, 62, 64, 63, 65), so finding a free
	 * number means reading the values, not the order of lines.
	 */
	public final static int property_id_android_softrender_color_format = 63;	
	public final static int property_id_android_softrender_convert_UV = 65;
	
	/**摄像头16:9采集开关**/
	public final static int property_id_qn_dev_cam_out_16_9 = 66;
	/**是否开启音频录音调整**/
	public final static int property_id_enable_audio_calibration = 67;
	/**是否开启媒体自动调整**/
	public final static int property_id_enable_media_auto_adjust = 68;

	/** 是否开启AEC */
	public final static int property_id_enable_audio_aec = 33;
	/** 是否开启降噪 */
	public final static int property_id_enable_audio_denoise = 34;
	
	/** 是否检测静音*/
	public final static int property_id_use_vad = 35;
	
	/**	网络类型变化 * */
	public final static int property_id_net_type_changed = 69;
	/**	 * 接听时不带视频 **/
	public final static int property_id_answer_without_video = 70;
	
	/** 视频连接模式*/
	public final static int property_id_qn_video_connect_mode = 71;
	
	/** 本地设备类型*/
	public final static int property_id_qn_local_device_type = 72;
	
	/** 上行媒体带宽* */
	public final static int property_id_flash_up_media_bw_kb = 73;
	/** 下行媒体带宽* */
	public final static int property_id_flash_down_media_bw_kb = 74;

	/**
	 * 75 is an absolute id and does not collide with the enc/dec type id, which is base + 75 = 85.
	 */
	public final static int property_id_im_enable_use_app_callback = 75;
	
	/**
	 * 103, 105 below, and 90 lie outside the run of absolute ids from 50 to 75.
	 */
	public final static int property_id_set_4gwifi = 103;
	/**是否开启发送MEDIASERVER**/
	public final static int property_id_enable_media_media_sender = 90;
	/** 设置增益**/
	public final static int property_id_set_gain = 105;


	
	// ********************stack 事件********************
	public final static int stack_event_base = 1024;
	/**
	 * Stack events are 1024 + 1 = 1025 to 1028: start results, then stop results, each as an ok
	 * and nok pair.
	 */
	public static final int sip_event_stack_start_ok = stack_event_base + 1;
	public static final int sip_event_stack_start_nok = stack_event_base + 2;

	public static final int sip_event_stack_stop_ok = stack_event_base + 3;
	public static final int sip_event_stack_stop_nok = stack_event_base + 4;
	// ********************end stack 事件********************

	// ********************Register 事件********************
	public final static int registration_event_base = 2048;
	/**
	 * Registration events are 2048 + 1 to 2048 + 6, that is 2049 to 2054: register, unregister and
	 * keep-alive, each as ok then nok.
	 */
	public static final int sip_event_reg_ok = registration_event_base + 1;
	public static final int sip_event_reg_nok = registration_event_base + 2;

	// 注销
	public final static int sip_event_unreg_ok = registration_event_base + 3;
	public final static int sip_event_unreg_nok = registration_event_base + 4;

	// keep alive
	public final static int sip_event_keepalive_ok = registration_event_base + 5;
	public final static int sip_event_keepalive_nok = registration_event_base + 6;

	// ********************end 注册事件********************
	// ********************sip 事件********************
	public final static int calling_event_base = 4096;
	/**
	 * sip_event_none is 0 and not tied to calling_event_base, so it stays apart from every event
	 * family here.
	 */
	public final static int sip_event_none = 0;
	/**
	 * Call events start at 4096 + 1 = 4097 and run without gaps to 4096 + 21 = 4117.
	 */
	public final static int sip_event_newcall = calling_event_base + 1;
	public final static int sip_event_inprogess = calling_event_base + 2;
	public final static int sip_event_be_forwarded = calling_event_base + 3;
	public final static int sip_event_forwarded = calling_event_base + 4;
	public final static int sip_event_connected = calling_event_base + 5; // 通话已接通
	public final static int sip_event_terminating = calling_event_base + 6;
	public final static int sip_event_disconnected = calling_event_base + 7;
	// 被叫
	public final static int sip_event_m_ringing = calling_event_base + 8;
	public final static int sip_event_m_early_media = calling_event_base + 9; // 被叫
	// 媒体流更新
	public final static int sip_event_m_local_hold_ok = calling_event_base + 10;
	/**
	 * Local hold, resume and DTMF results come as ok and nok pairs at 4106 to 4111, followed by
	 * the remote-side events 4112 to 4114.
	 */
	public final static int sip_event_m_local_hold_nok = calling_event_base + 11;
	public final static int sip_event_m_local_resume_ok = calling_event_base + 12;
	public final static int sip_event_m_local_resume_nok = calling_event_base + 13;
	public final static int sip_event_m_local_dtmf_ok = calling_event_base + 14;
	public final static int sip_event_m_local_dtmf_nok = calling_event_base + 15;
	public final static int sip_event_m_remote_hold = calling_event_base + 16;
	public final static int sip_event_m_remote_resume = calling_event_base + 17;
	public final static int sip_event_m_remote_dtmf = calling_event_base + 18;
	/**
	 * 4115 and 4116 are the redirect and INVITE failure events.
	 */
	public final static int sip_event_invite_302 = calling_event_base + 19;
	public final static int sip_event_invite_failed = calling_event_base + 20;
	public final static int sip_event_reinvite = calling_event_base + 21;
	// ********************end sip 事件********************

	/********************通知事件********************/
	// 网络质量上报事件
	public static final int net_qos_notify_new = 8226;

	/**
	 * Notify events are offsets from 8192; net_qos_notify_new above is fixed at 8226, which equals
	 * 8192 + 34, so offset 34 is already taken.
	 */
	public static final int notify_event_base = 8192;
	/**
	 * 8192 + 1 = 8193, the lowest notify id.
	 */
	public static final int net_qos_notify = notify_event_base + 1;
	public static final int rtp_info_notify = notify_event_base + 2;
	public static final int play_message_start_notify = notify_event_base + 3;
	public static final int play_message_stop_notify = notify_event_base + 4;

	/**打开摄像头的通知**/
	public static final int event_start_camera_preview = notify_event_base + 5;
	public static final int event_stop_camera_preview = notify_event_base + 6;
	public static final int sip_event_notify_presence = notify_event_base + 7;
	public static final int voip_event_init_voip_ok = notify_event_base + 8;
	public static final int voip_event_init_voip_nok = notify_event_base + 9;
	public static final int voip_short_msg_arrived_notify = notify_event_base + 10;
	public static final int voip_net_reconnected_success_notify = notify_event_base + 11;
	public static final int voip_reboot_phone_service_notify = notify_event_base + 12;
	public static final int voip_send_short_msg_ok_notify = notify_event_base + 13;
	public static final int voip_send_short_msg_nok_notify = notify_event_base + 14;
	public static final int voip_send_sub_msg_ok_notify = notify_event_base + 15;
	public static final int voip_send_sub_msg_nok_notify = notify_event_base + 16;
	public static final int voip_send_unsub_msg_ok_notify = notify_event_base + 17;
	public static final int voip_send_unsub_msg_nok_notify = notify_event_base + 18;

	/**发布返回成功**/
	public static final int voip_send_pub_msg_ok_notify = notify_event_base + 19;
	public static final int voip_send_pub_msg_nok_notify = notify_event_base + 20;

	public static final int voip_send_pull_msg_ok_notify = notify_event_base + 21;
	public static final int voip_send_pull_msg_nok_notify = notify_event_base + 22;

	/**媒体更新失败**/
	public static final int update_media_failed_notify = notify_event_base + 23;
	/**第一个I帧及P帧通知**/
	public static final int recv_first_I_and_first_p_frame_notify = notify_event_base + 24;
	/**上行检测结果通知**/
	public static final int up_load_detect_result_notify = notify_event_base + 25;
	/*丢帧通知*/
	public static final int video_loss_frame_notify = notify_event_base + 26;
	/**
	 * 8192 + 27 = 8219.
	 */
	public static final int remote_video_bitrate_adjust_to_lowest_step = notify_event_base + 27;
	/*本地旋转角度通知远端*/
	public static final int send_local_rotate_to_remote = notify_event_base + 28;
	/**
	 * Uninit results are 8221 and 8222, apart from the init results 8200 and 8201.
	 */
	public static final int voip_event_uninit_voip_ok = notify_event_base + 29;
	public static final int voip_event_uninit_voip_nok = notify_event_base + 30;
	/**呼叫结束通知*/
	public static final int make_call_end_notify = notify_event_base + 31;
	
	/**
	 * From here offsets are not in declaration order (32, 48, 36, 35, 37, 40, 33, 42, 41, 38, 46,
	 * 47, 39, 100); the offsets used in this block are 1 to 42 (34 through net_qos_notify_new), 46
	 * to 48 and 100.
	 */
	public static final int reset_camera_notify = notify_event_base + 32;
	/**
	 * 8192 + 48 = 8240.
	 */
	public static final int voip_relay_socket_errornotify = notify_event_base + 48;
	/**长消息接收的通知**/
	public static final int voip_im_long_msg_arrived_notify = notify_event_base + 36;
	/**长消息发送成功通知**/
	public static final int voip_im_long_msg_send_notify = notify_event_base + 35;

	public static final int voip_im_msg_version_notify = notify_event_base + 37;
	public static final int voip_auto_adjust_result_cb_for_walker = notify_event_base + 40;
	
	/**
	 * 8192 + 33 = 8225, just below the offset 34 held by net_qos_notify_new.
	 */
	public static final int do_trans_auto_adjust = notify_event_base + 33;
	public static final int voip_acd_queuing_status_event_notify = notify_event_base + 42;
	public static final int do_walker_upload_negotiation = notify_event_base + 41;
	public static final int android_load_rk264_error = notify_event_base + 38;
	
	
	
		public static final int voip_conn_online_msg_notify = notify_event_base + 46;
		public static final int voip_conn_online_msg_arrived_notify = notify_event_base + 47;
		public static final int voip_output_occupying_agent_notify = notify_event_base + 39;
		/**
		 * 8192 + 100 = 8292, well past the rest of the block.
		 */
		public static final int open_camera_failed_notify = notify_event_base + 100;
	// ********************end 通知事件********************
	
	
	
    public static final int INFO_EVENT_BASE = 32768;
    /**远端摄像头旋转通知**/
    public static final int remote_camera_rotate_notify = 1024*32+2;
    /**远端视频状态变化通知**/
    public static final int update_remote_video_status = 1024*32+4;
    
    /**
     * Layout ids equal the number of screens, 1 to 4.
     */
    public static final int layout_1_screen = 1;
    public static final int layout_2_screen = 2;
    public static final int layout_3_screen = 3;
    public static final int layout_4_screen = 4;
	
	/**
	 * Three P2P modes, numbered 0 to 2.
	 */
	public static final int USE_P2P_FORCE = 0;
	public static final int USE_P2P_LAN = 1;
	public static final int USE_P2P_NOT = 2;
	
	
	/**
	 * 0 and 1 match the UDP and TCP choice noted for property_id_set_transport_type.
	 */
	public static final int transport_udp = 0;
	public static final int transport_tcp = 1;
	
	public static final int 	default_ice_test_rtp_port = 7070;
	/**
	 * Candidate types 0 to 3; tranIceTestType2Str below maps each to a short label.
	 */
	public static final int 	CAND_TYPE_HOST 		= 0;
	public static final int 	CAND_TYPE_SRFLX 	= 1;
	public static final int 	CAND_TYPE_PRFLX 	= 2;
	public static final int 	CAND_TYPE_RELAYED 	= 3;
	
	/**
	 * Here success is 0 and failure is 1, unlike the RESULT_ codes where failure is negative, so a
	 * < 0 test would miss this failure.
	 */
	public static final int sip_request_success = 0;
	public static final int sip_request_fail = 1;
	
	/**
	 * Strategy values are -1, 0, 1, 2 and 4; 3 has no name.
	 */
	public static final int STRATEGY_SERVICE = -1;
	public static final int STRATEGY_COST = 0;
	public static final int STRATEGY_SINGLE_HOP = 1;
	public static final int STRATEGY_TWO_HOP = 2;
	public static final int STRATEGY_ENLARGE = 4;
	
	/**
	 * Presence states 0 to 4, with 0 for online.
	 */
	public static final int presence_online = 0;
	public static final int presence_offline = 1;
	public static final int presence_busy = 2;
	public static final int presence_away = 3;
	public static final int presence_hide = 4;

	/**
	 * User types 0 to 2.
	 */
	public static final int USERTYPE_FREE = 0;
	public static final int USERTYPE_PAY = 1;
	public static final int USERTYPE_VIP = 2;
	
	// DEV:
	public static final int OS_ANDROID = 0;
	/**
	 * OS ids 0 to 2.
	 */
	public static final int OS_WINDOWS = 1;
	public static final int OS_IOS = 2;
	
	// net:
	public static final int NET_WIFI = 0;
	/**
	 * Network types 0 to 8; the 3G and 4G subtypes have their own ids after the generic 3G value
	 * 2.
	 */
	public static final int NET_LINE = 1;
	public static final int NET_3G = 2;
	public static final int NET_GPRS = 3;
	public static final int NET_3G_TD_SCDMA = 4;
	public static final int NET_3G_CDMA2000 = 5;
	public static final int NET_3G_WCDMA = 6;
	public static final int NET_4G_LTE_TDD = 7;
	public static final int NET_4G_LTE_FDD = 8;
	/**
	 * Though declared with the network types, these two are a separate pair, and 2 and 3 also
	 * stand for NET_3G and NET_GPRS, so the group must be known before a value is read.
	 */
	public static final int SO_SOFTRENDER_4 = 2;
	public static final int SO_SOFTRENDER_6 = 3;
	
	
	/**
	 * These 2000s disconnect reasons use the exact values of REG_NOK_4_ codes below (2078, 2079,
	 * 2080, 2081, 2101, 2103), so one reason code can be read through either family, and a single
	 * switch cannot list both names.
	 */
	public static final int DISCONNECTED_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = 2101;
	public static final int DISCONNECTED_4_UCS_NOT_CONNECTED = 2078;
	public static final int DISCONNECTED_4_DHT_NOT_CONNECTED = 2079;
	public static final int DISCONNECTED_4_DHT_NOT_JOINED = 2081;
	public static final int DISCONNECTED_4_CM_NOT_CONNECTED = 2080;
	public static final int DISCONNECTED_4_UCS_SYS_ERROR_USER_CENTER_DISCONNECTED = 2103;

	
	
	
	/**
	 * 4500 is a base value; the named 48xx and 49xx call reasons further down are written as
	 * absolute numbers, not as offsets from it.
	 */
	public static final int DISCONNECTED_4_SIP_STACK_ERROR_BASE = 4500;
	public final static int DISCONNECTED_4_OPTION_RECV_NO_CALL = 4811;
	public static final int DISCONNECTED_4_SIP_CALL_NOT_EXIST = 4810;
	/**
	 * 2099, 2098 and 2020 also equal REG_NOK_4_PRESENCE_DISCONNECTED,
	 * REG_NOK_4_DISCONNECTED_TO_HOST and REG_NOK_4_USER_KICKED.
	 */
	public static final int DISCONNECTED_4_PRESENCE_DISCONNECTED = 2099;
	public static final int DISCONNECTED_4_DISCONNECTED_TO_HOST = 2098;
	public static final int DISCONNECTED_4_USER_KICKED = 2020; // 被服务器踢掉

	/**
	 * Registration failure reasons fall in 2015 to 2118, plus 2998 and 2999 further down.
	 */
	public static final int REG_NOK_4_DISCONNECTED_TO_HOST = 2098;
	public static final int REG_NOK_4_PRESENCE_DISCONNECTED = 2099;
	public static final int REG_NOK_4_UCS_NOT_CONNECTED = 2078;
	public static final int REG_NOK_4_USER_KICKED = 2020; // 被服务器踢掉
	/**
	 * 2015, 2016 and 2067 have no DISCONNECTED_4_ twin.
	 */
	public static final int REG_NOK_4_CONNECT_BOOTSTRAP_FAIL = 2015;
	public static final int REG_NOK_4_TIMEOUT = 2016;
	public static final int REG_NOK_4_NO_HOST = 2067;
	public static final int REG_NOK_4_DHT_NOT_CONNECTED = 2079;
	public static final int REG_NOK_4_DHT_NOT_JOINED = 2081;
	public static final int REG_NOK_4_CM_NOT_CONNECTED = 2080;
	public static final int REG_NOK_4_UCS_SYS_ERROR_CONTACT_DISCONNECTED = 2101;
	public static final int REG_NOK_4_UCS_USER_CENTER_DISCONNECTED = 2103;
	
	public static final int REG_NOK_4_USER_ALREADY_LOGIN = 2068;

	/**
	 * 2089 to 2091 and 2093 to 2096 form one run; 2092 is not named.
	 */
	public static final int REG_NOK_4_UCS_SYS_ERROR = 2089; 
	public static final int REG_NOK_4_UCS_SYS_ERROR_PUBLISH_FAIL = 2090; 
	public static final int REG_NOK_4_UCS_SYS_ERROR_SUBSCRIBE_FAIL = 2091; 

	public static final int REG_NOK_4_UCS_SYS_ERROR_PULL_FAIL = 2093; 
	public static final int REG_NOK_4_UCS_SYS_ERROR_INQUIRY_ACOUNT_FAIL = 2094; 
	public static final int REG_NOK_4_UCS_SYS_ERROR_GET_CONTACT_LIST_FAIL = 2095; 
	public static final int REG_NOK_4_UCS_SYS_ERROR_ACOUNT_NOT_EXIST = 2096; 
	
	/**
	 * 2109 to 2118 form the UC group; 2111 is declared after 2113, so the values are not in line
	 * order.
	 */
	public static final int REG_NOK_4_UC_PARAM_FORMAT_ERROR = 2109;// 参数格式错误
	public static final int REG_NOK_4_ERROR_UC_HTTP_TIMEOUT = 2110;

	public static final int REG_NOK_4_UC_ACCOUNT_NOT_EXIST = 2112;
	public static final int REG_NOK_4_UC_DATABASE_EXCEPTION = 2113;
	public static final int REG_NOK_4_UC_SYSTEM_EXCEPTION = 2111;
	public static final int REG_NOK_4_ERROR_UC_INVALID_ACCESS_TOKEN = 2114;
	public static final int REG_NOK_4_ERROR_UC_APP_NAME_PWD_ERROR = 2115;
	
	public static final int REG_NOK_4_ERROR_UC_APP_NOT_REGISTERED = 2116;
			
	public static final int REG_NOK_4_UC_UNRECOGNIZED_ERROR = 2117;
	public static final int REG_NOK_4_UC_404_NOT_FOUND = 2118;
	
	
	/**
	 * 2998 and 2999 sit apart from the 20xx and 21xx codes above.
	 */
	public static final int  REG_NOK_4_GET_LOCAL_IP_FAILED = 2998;
	
	public static final int  REG_NOK_4_NET_CHANGE = 2999;
	/**
	 * CAM_ sizes reuse the video_format_ flag values (QCIF 2, QVGA 4, CIF 8, VGA 16, 720p 32), so
	 * a CAM_ value equals the matching video_format_ flag.
	 */
	public final static int CAM_VGA = 16;
	public final static int CAM_720p = 32;
	public final static int CAM_CIF = 8;
	public final static int CAM_QCIF = 2;
	public final static int CAM_QVGA = 4;
	
	/**
	 * 4820 and 4821 pair the caller and callee SDK version reasons.
	 */
	public final static int DISCONNECTED_4_CALLER_SDK_VERSION_LOW = 4820;
	public final static int DISCONNECTED_4_CALLEE_SDK_VERSION_LOW = 4821;
	
	//呼叫过程异常，异常原因：4XXX， 用户置忙。原因code:4860
	public static final int DISCONNECTED_4_CALLEE_BUSY_HERE = 4860;
	//呼叫过程异常，异常原因：4XXX， 被叫NULLSDP。原因code:4861
	public static final int DISCONNECTED_4_CALLEE_NULL_SDP = 4861;
	
	
	//呼叫过程异常，异常原因：4XXX， 被叫端获取链路失败。原因code:4862
	public static final int DISCONNECTED_4_CALLEE_GETPATH_FAILURE = 4862;
	//呼叫过程异常，异常原因：4XXX， 被叫端获取链路内容失败。原因code:4863
	public static final int DISCONNECTED_4_CALLEE_GETCANDI_FAILURE = 4863;
	
	//呼叫过程异常，异常原因：4XXX， 被叫端建立链路失败。原因code:4864
	public static final int DISCONNECTED_4_CALLEE_BUILDPATH_FAILURE = 4864;
	
	//呼叫过程异常，异常原因：4XXX， 被叫端拒绝陌生人。原因code:4865
	public static final int DISCONNECTED_4_CALLEE_REJECT_STANGER = 4865;
	
	

	//呼叫过程异常，异常原因：4XXX， 被叫用户忙。原因code:4866. 
	public static final int DISCONNECTED_4_CALLEE_REJECTED_486 = 4866;
	
	
	
	//呼叫过程异常，异常原因：4XXX， 媒体更新被拒绝。原因码值为：4880
	public static final int DISCONNECTED_4_MEDIA_UPDATE_REJECTED = 4880;
	
	//呼叫过程异常，异常原因：4XXX， 音频协商失败。原因码值：4881
	public static final int DISCONNECTED_4_AUDIO_NEGO_FAILURE =4881;
	//呼叫过程异常，异常原因：4XXX， 视频协商失败。原因码值：4882
	public static final int DISCONNECTED_4_VIDEO_NEGO_FAILURE =4882;
	//呼叫过程异常，异常原因：4XXX， 远端CALL不存在。原因码值：4883
	public static final int DISCONNECTED_4_MEDIA_UPDATE_REMOTE_CALL_NOT_EXIST =4883;
	
	
	
	
	/**调用接通接口时，超时**/
	public final static int DISCONNECTED_4_MAKECALL_TIMEOUT = 6032;
	
	/**主叫取消**/
	public final static int DISCONNECTED_4_CALLER_CANCEL = 6031;
	
	/**被叫：接听超时**/
	public final static int DISCONNECTED_4_ANSWER_TIMEOUT = 6033;
	
	/**被叫：被拒绝接听**/
	public final static int DISCONNECTED_4_CALLEE_REJECT = 6030;
	
	/***4XXX开始***/
	//呼叫过程异常，异常原因：4XXX， 获取对端信息超时。原因码值：4858
	public final static int DISCONNECTED_4_CALLER_GET_DST_INFO_TIMEOUT = 4858;
	//呼叫过程异常，异常原因：4XXX， 获取对端信息失败。原因码值：4850
	public final static int DISCONNECTED_4_CALLER_GET_DST_INFO_FAILED = 4850;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端SIP协议异常-没有任何SIP响应。原因码值：4859
	public final static int QN_ERROR_CALLER_NO_ANY_SIP_RESP_RECVD = 4859;
	
	
	
	//呼叫过程异常，异常原因：4XXX， 对端返回异常状态码。原因码值：4849
	public static final int DISCONNECTED_4_CALLER_BUSY_HERE = 4849;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端SIP协议异常-未收到INVITE 200。原因码值：4857
	public static final int DISCONNECTED_4_CALLER_NO_SIP_ANSWER_RESP_RECVD = 4857;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端获取SID失败。原因码值：4851
	public static final int DISCONNECTED_4_CALLER_CALLER_GET_SID_FAILURE = 4851;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端获取链路失败。原因码值：4852
	public static final int DISCONNECTED_4_CALLER_GETPATH_FAILURE = 4852;
	//呼叫过程异常，异常原因：4XXX， 主叫端获取链路内容失败。原因码值：4853
	public static final int DISCONNECTED_4_CALLER_GETCANDI_FAILURE = 4853;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端建立链路失败。原因码值: 4854
	public static final int DISCONNECTED_4_CALLER_BUILDPATH_FAILURE = 4854;
	
	//呼叫过程异常，异常原因：4XXX， 主叫端呼叫自已。原因码值: 4855
	public final static int DISCONNECTED_4_CALLER_CALL_HIMSELF = 4855;

	//呼叫过程异常，异常原因：4XXX， 对端视频不支持。原因码值: 4856
	public final static int DISCONNECTED_4_CALLER_VIDEO_NOTSUPPORT =4856;
	
	/*****4XXX结束****/

	
	public final static int DISCONNECTED_4_SHOW_LOCAL_video_PREVIEW_INVALID = 6101;
	/**
	 * 6101 and 6102 pair local and remote preview; 6100 and 6103 complete the 61xx run.
	 */
	public final static int DISCONNECTED_4_SHOW_REMOTE_video_PREVIEW_INVALID = 6102;
	/**网络变化断开**/
	
	public final static int DISCONNECTED_4_NET_CHANGE = 6103;	
	
	/**
	 * 6034 to 6036 follow the 6030 to 6033 reasons above, giving one consecutive run from 6030 to
	 * 6036.
	 */
	public final static int DISCONNECTED_4_HOSTCLIENT_TIMEOUT = 6034;
	public  final static int DISCONNECTED_4_ALL_MEDIA_PATH_KEEPALIVE_TIMEOUT = 6035;
	public  final static int DISCONNECTED_4_SIP_P2P_KEEPALIVE_TIMEOUT = 6036;
	
	/**
	 * 4910 is the only reason here in the 49xx range.
	 */
	public final static int DISCONNECTED_4_UPDATE_CONFLICT = 4910;

	/**
	 * 6100 starts the 61xx run that 6101 to 6103 continue.
	 */
	public final static int DISCONNECTED_4_OPEN_CAMERA_FAILURE = 6100;
	
    /**
     * Turns a candidate type (0 to 3) into a short label for logs; any other int, negatives
     * included, returns "type_undefine". Example: 3 gives "relay".
     */
    public static String tranIceTestType2Str(int iceType)
    {
        // Kept when no case matches, so the method never returns null.
        String sTempType = "type_undefine";
        // Labels are the CAND_TYPE_ constants, allowed as case labels because they are
        // compile-time constants; a new type needs both a constant and a case here.
        switch (iceType)
        {
        case CAND_TYPE_HOST:
                sTempType = "host";
                break;
        case CAND_TYPE_SRFLX:
                sTempType = "sreflex";
                break;
        case CAND_TYPE_PRFLX:
                sTempType = "preflex";
                break;
        case CAND_TYPE_RELAYED:
                sTempType = "relay";
                break;
        }
        return sTempType;
    }
    /**
     * Reads only bit 0 of the packed value: 5 (binary 101) gives call_type_conf (1) and 4 (binary
     * 100) gives call_type_normal (0); -1 has bit 0 set, so it also gives conf.
     */
    public static final int getCallTypeByReason(int nMediaType)
    {
    	// The & leaves 0 or 1, so > 0 is the same as testing bit 0 alone.
    	return ((nMediaType& 0X0001) > 0)?call_type_conf:call_type_normal;
    }
    /**
     * Shifts out the two low bits and checks whether anything positive remains: 3 >> 2 = 0 gives
     * call_media_audio (0), 4 >> 2 = 1 gives call_media_audiovideo (2). Because >> keeps the sign,
     * any negative input stays negative and returns audio.
     */
    public static final int getCallMediaTypeByReason(int nMediaType)
    {
    	// Bits 0 and 1 play no part here, so bit 0, which getCallTypeByReason reads, does not
    	// change the media type.
    	return (nMediaType>>2)>0?call_media_audiovideo:call_media_audio;
    }
	
	/**
	 * Maps an event id to text for logs through one switch over several families: stack 1025 to
	 * 1028, registration 2049 to 2054, call 4097 to 4117, notify from 8193, and 32770. Every label
	 * must be a distinct constant or the class will not compile. Ids without a case, such as the
	 * hold and resume results 4106 to 4113, return "EVT_UNDEFINED".
	 */
	public static String transCallEvtId2Str( int nNotifyType )
	{
		// Returned for any id without a case, so the result is never null.
		String nNotifyStr = "EVT_UNDEFINED";
		switch( nNotifyType )
		{
		// Example: 4096 + 1 = 4097 lands here.
		case	sip_event_newcall:
			nNotifyStr = "sip_event_newcall";
			break;
		case	sip_event_inprogess:
			nNotifyStr = "sip_event_inprogess";
			break;
		case	sip_event_connected:
			nNotifyStr = "sip_event_connected";
			break;
		case	sip_event_terminating:
			nNotifyStr = "sip_event_terminating";
			break;
		case	sip_event_disconnected:
			nNotifyStr = "sip_event_disconnected";
			break;
		case	sip_event_m_ringing:
			nNotifyStr = "sip_event_m_ringing";
			break;	
		case	sip_event_m_early_media:
			nNotifyStr = "sip_event_m_early_media";
			break;	
		case	sip_event_m_remote_dtmf:
			nNotifyStr = "sip_event_m_remote_dtmf";
			break;	
		case	sip_event_invite_302:
			nNotifyStr = "sip_event_invite_302";
			break;
		case	sip_event_invite_failed:
			nNotifyStr = "sip_event_invite_failed";
			break;
		case	sip_event_reinvite:
			nNotifyStr = "sip_event_reinvite";
			break;
		// Stack and registration ids share this switch with the call ids; their bases 1024 and
		// 2048 keep them below 4097.
		case	sip_event_stack_start_ok:
			nNotifyStr = "sip_event_stack_start_ok";
			break;		
		case	sip_event_stack_start_nok:
			nNotifyStr = "sip_event_stack_start_nok";
			break;
		case	sip_event_stack_stop_nok:
			nNotifyStr = "sip_event_stack_stop_nok";
			break;
		case	sip_event_stack_stop_ok:
			nNotifyStr = "sip_event_stack_stop_ok";
			break;
		case	sip_event_reg_ok:
			nNotifyStr = "sip_event_reg_ok";
			break;
		case	sip_event_reg_nok:
			nNotifyStr = "sip_event_reg_nok";
			break;
		case    sip_event_unreg_ok:
			nNotifyStr = "sip_event_unreg_ok";
			break;
		case	sip_event_unreg_nok:
			nNotifyStr = "sip_event_unreg_nok";
			break;
		case	sip_event_keepalive_ok:
			nNotifyStr = "sip_event_keepalive_ok";
			break;
		case	sip_event_keepalive_nok:
			nNotifyStr = "sip_event_keepalive_nok";
			break;
		// Notify ids start here at 8193.
		case	net_qos_notify:
			nNotifyStr = "net_qos_notify";
			break;
		case    rtp_info_notify:
			nNotifyStr = "rtp_info_notify";
			break;
		case	play_message_start_notify:
			nNotifyStr = "play_message_start_notify";
			break;
		case	play_message_stop_notify:
			nNotifyStr = "play_message_stop_notify";
			break;
		case	event_start_camera_preview:
			nNotifyStr = "event_start_camera_preview";
			break;
		case	event_stop_camera_preview:
			nNotifyStr = "event_stop_camera_preview";
			break;
		case	sip_event_notify_presence:
			nNotifyStr = "sip_event_notify_presence";
			break;
		case	voip_event_init_voip_ok:
			nNotifyStr = "voip_event_init_voip_ok";
			break;
		case	voip_event_init_voip_nok:
			nNotifyStr = "voip_event_init_voip_nok";
			break;
		case	voip_short_msg_arrived_notify:
			nNotifyStr = "voip_short_msg_arrived_notify";
			break;
		case	voip_net_reconnected_success_notify:
			nNotifyStr = "voip_net_reconnected_success_notify";
			break;
		case	voip_reboot_phone_service_notify:
			nNotifyStr = "voip_reboot_phone_service_notify";
			break;
		case	voip_send_short_msg_ok_notify:
			nNotifyStr = "voip_event_send_short_msg_ok";
			break;
		case	voip_send_short_msg_nok_notify:
			nNotifyStr = "voip_event_send_short_msg_nok";
			break;
		case	voip_send_sub_msg_ok_notify:
			nNotifyStr = "voip_send_sub_msg_ok_notify";
			break;
		case	voip_send_sub_msg_nok_notify:
			nNotifyStr = "voip_send_sub_presencelist_msg_nok";
			break;		
		case	voip_send_pub_msg_ok_notify:
			nNotifyStr = "voip_send_sub_nok_notify";
			break;	
		case	voip_send_pub_msg_nok_notify:
			nNotifyStr = "voip_send_pub_presence_msg_nok";
			break;
		case	 update_media_failed_notify:
			nNotifyStr = "addvideo_failed_notify";
			break;
		case	 recv_first_I_and_first_p_frame_notify:
			nNotifyStr = "recv_first_I_and_first_p_frame_notify";
			break;
		case 	up_load_detect_result_notify:
			nNotifyStr = "up_load_detect_result_notify";
			break;
		case 	video_loss_frame_notify:
			nNotifyStr = "video_loss_frame_notify";
			break;
		case 	remote_video_bitrate_adjust_to_lowest_step:
			nNotifyStr = "remote_video_bitrate_adjust_to_lowest_step";
			break;
		case	make_call_end_notify:
			nNotifyStr = "make_call_end_notify";
			break;
		// This is 8192 + 100 = 8292.
		case	open_camera_failed_notify:
			nNotifyStr = "open_camera_failed_notify";
			break;
		// 1024 * 32 + 2 = 32770, INFO_EVENT_BASE (32768) plus 2, the only id from that base with a
		// case; update_remote_video_status (32772) falls to the default.
		case	remote_camera_rotate_notify:
			nNotifyStr = "remote_camera_rotate_notify";
			break;
		// 8226 is fixed rather than base-relative and equals 8192 + 34, so no base-relative notify
		// id placed in this switch may use offset 34.
		case	net_qos_notify_new:
			nNotifyStr = "net_qos_notify_new";
			break;			
		case    voip_conn_online_msg_arrived_notify:
			nNotifyStr = "voip_conn_online_msg_arrived_notify";
			break;					
		case    voip_conn_online_msg_notify:
			nNotifyStr = "voip_conn_online_msg_notify";
			break;		
		}
		
		return nNotifyStr;
	}
}
