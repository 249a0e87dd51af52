package com.calvirio.sdk.ir;

import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.YKError;

/**
 * 网络请求回调接口
 * 
 */
public interface YKanHttpListener {

    /**
     * 详细状态请查阅具体接口及{@link BaseResult}
     * 
     * @param result
     */
    public void onSuccess(BaseResult result);

    /**
     * <h1>YKanReult异常</h1><br>
     * 1.接口异常，onFail接口调用成功，但没有正确返回 <br>
     * 2.请求异常 <br>
     * <br>
     * 
     * @param error {@link YKError}
     */
    public void onFail(YKError error);

}
