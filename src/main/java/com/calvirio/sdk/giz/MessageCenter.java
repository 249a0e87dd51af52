/*
 * Lazily creates one shared MessageCenter whose only job is to set the Gizwits SDK log level to
 * print everything, about three seconds after the instance is first built. getInstance uses
 * double-checked locking on the volatile field, and the constructor schedules a delayed message on
 * the Handler field. handleMessage ignores the message contents and always applies the same log
 * level.
 */
package com.calvirio.sdk.giz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;

/**
 * 消息处理中心
 */
public class MessageCenter {
    private static volatile MessageCenter mCenter;

    
    private int SETCLOUD = 1111;
    private MessageCenter(Context context){
        if(mCenter==null){
            init();
        }
    }
    
    private  void init(){
        hand.sendEmptyMessageDelayed(SETCLOUD, 3000);
    }
    
    /**
     * SDK入口，获取实例
     * 需要传入Context
     */
    public static MessageCenter getInstance(Context context){
        if(mCenter==null){
            synchronized (MessageCenter.class) {
                if(mCenter==null){
                    mCenter = new MessageCenter(context);
               }
            }
        }
        return mCenter;
    }

    /**
     * Instance initializers run before the constructor body, so this Handler already exists when
     * init posts to it; the no-argument constructor binds it to the looper of the thread that
     * first calls getInstance.
     */
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            GizWifiSDK.sharedInstance().setLogLevel(GizLogPrintLevel.GizLogPrintAll);
        }
        };
}
