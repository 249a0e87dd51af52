/*
 * Static wrappers over the Gizwits scheduler center for a device's cloud schedules. Create and
 * edit pass the command through NativeCrypt, Base64-encode the bytes and store them under
 * "cmd_key" before handing the scheduler to the SDK. Listing, setting the listener and deleting
 * forward their arguments unchanged.
 */
package com.calvirio.sdk.wifi;

import android.text.TextUtils;
import android.util.Base64;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerSuper;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerTask;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizSchedulerType;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class YKSchedulerCenter {
	public static List<GizDeviceScheduler> getSchedulerList(GizWifiDevice device)
	{
		// Returns the SDK's cloud-side list for this device.
		return GizDeviceSchedulerCenter.getSchedulerListCloud(device);
	}

	public static void setListener(YKDeviceSchedulerCenterListener yKDeviceSchedulerCenterListener)
	{
		GizDeviceSchedulerCenter.setListener(yKDeviceSchedulerCenterListener);
	}

	public static void createScheduler(String uid, String token, GizWifiDevice gizWifiDevice, GizDeviceScheduler gizDeviceScheduler, List<GizDeviceSchedulerTask> list,String cmd)
	{
		NativeCrypt crypt=new NativeCrypt();
		byte[] bCmd = crypt.getCmdBytes(cmd);
		// Base64.DEFAULT wraps lines every 76 characters and adds a trailing newline, so the
		// stored value includes them.
		String cCmd = Base64.encodeToString(bCmd,Base64.DEFAULT);
		// A new map holding only cmd_key is passed to setAttrs on each call.
		ConcurrentHashMap<String,Object> attrs = new ConcurrentHashMap<>();
		attrs.put("cmd_key",cCmd);
		gizDeviceScheduler.setAttrs(attrs);
		GizDeviceSchedulerCenter.createScheduler(uid, token,gizWifiDevice,gizDeviceScheduler,list);
	}

	public static void editScheduler(String uid,String token,GizDeviceScheduler gizDeviceScheduler,String cmd)
	{
		// TextUtils.isEmpty treats null and "" alike. In either case the whole edit is skipped, so
		// no other scheduler changes are sent.
		if (!TextUtils.isEmpty(cmd)) {
			NativeCrypt crypt=new NativeCrypt();
			byte[] bCmd = crypt.getCmdBytes(cmd);
			String cCmd = Base64.encodeToString(bCmd,Base64.DEFAULT);
			ConcurrentHashMap<String,Object> attrs = new ConcurrentHashMap<>();
			attrs.put("cmd_key",cCmd);
			gizDeviceScheduler.setAttrs(attrs);
			// The edit always uses the day-repeat type, whatever type the scheduler was created
			// with.
			gizDeviceScheduler.editSchedulerInfo(uid,token,GizSchedulerType.GizSchedulerDayRepeat);
		}
	}

	public static void deleteScheduler(String uid, String token, GizWifiDevice gizWifiDevice, GizDeviceSchedulerSuper gizDeviceSchedulerSuper)
	{
		GizDeviceSchedulerCenter.deleteScheduler(uid,token,gizWifiDevice,gizDeviceSchedulerSuper);
	}

}
