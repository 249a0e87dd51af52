package com.calvirio.sdk.model;

/**
 * Outcome of learning a remote's code or finishing a send.
 */
public enum DeviceDataStatus {
	/**学习成功*/
	DATA_LEARNING_SUCCESS, 
	/**学习433遥控器成功*/
	DATA_LEARNING_SUCCESS_433, 
	/**学习315遥控器成功*/
	DATA_LEARNING_SUCCESS_315,
	/**学习失败*/
	DATA_LEARNING_FAILED, 
	/**发送完毕*/
	DATA_SEND_OK,
	/**码值已存入设备*/
	DATA_SAVE_SUCCESS
}
