/*
 * Holds the numeric result codes and string error-type labels shared along the JCE request path.
 * Zero means success, and failures detected on the client are negative, for example ERR_REQUEST
 * (-863) from the sender's parameter check, or ERR_RESPONSE_EMPTY (-865) and ERR_RESPONSE (-861)
 * set while decoding a response struct.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public class VBJCEResultCode {

	/**成功返回码*/
	public static final int CODE_OK = 0;
	
	/**取消请求*/
	public static final int ERR_CANCELED = -200001;

	/**请求为空*/
	public static final int ERR_REQUEST = -863;
	
	/**响应长度不匹配*/
	public static final int ERR_RESPONSE_LEN_MISMATCH = -850;
	
	public static final int ERR_QMF_CMD_MISMATCH = -851;
	public static final int ERR_HTTP_RESPONSE_EMPTY = -840;
	public static final int ERR_MAGIC = -860;
	public static final int ERR_BODY = -862;
	/**
	 * Used by struct decoding both when the response class cannot be created and when reading the
	 * bytes fails.
	 */
	public static final int ERR_RESPONSE = -861;
	public static final int ERR_CMDID = -864;
	public static final int ERR_RESPONSE_EMPTY = -865;
	public static final int ERR_COMPRESSED_LEN = -868;
	public static final int ERR_COMPRESS_ALGORITHM_NOT_SUPPORT = -867;
	/**解压失败*/
	public static final int ERR_UNCOMPRESSED = -871;
	public static final int ERR_UNPACKET = -869;

	/**请求ID默认值*/
	public static final int ERR_REQUEST_ID = -1;

	/**服务端返回的码均小于这个值*/
	public static final int ERR_RESPONSECODE_MAX = 1000000;
	
	/**appid 不匹配*/
	public static final int ERR_QMF_APPID_MISMATCH = -1005;
	
	//error code 子类型定义，用于统计
	
	public static final String ERROR_CODE_TYPE_CLIENT_ERR = "0010";// 请求类
	/**
	 * These sub-types are strings so that leading zeros survive when they are used in statistics.
	 */
	public static final String ERROR_CODE_TYPE_ACCESS_SVR_ERR = "003"; //接入层返回错误
	public static final String ERROR_CODE_TYPE_BUSI_RS_ERR = "004"; //业务层返回错误
	public static final String ERROR_CODE_TYPE_QMF_PACK_ERR = "005"; //QMF协议打包 解包错误
	public static final String ERROR_CODE_TYPE_FRAME_PACK_ERR = "006"; //QMF帧 打包 解包错误
	public static final String ERROR_CODE_TYPE_BUSI_PACK_ERR = "008";
	public static final String ERROR_CODE_TYPE_NET_LIB_ERR = "009";


}
