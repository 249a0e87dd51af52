/*
 * Carries the outcome of a scheduler operation: action holds one of the four ACTION_ constants,
 * with a scheduler id and a list of Scheduler entries.
 */
package com.calvirio.sdk.model;

import java.util.List;

public class SchedulerResult {
	
	/**
	 * 0 is also the default of an unset int, so a new instance reads as a query.
	 */
	public static final int ACTION_QUERY = 0;
	public static final int ACTION_CREATE = 1;
	public static final int ACTION_UPDATE = 2;
	public static final int ACTION_DELETE = 3;

	private int action;
	private int schedulerId;
	private List<Scheduler> list;
	
	public int getAction() {
		return action;
	}
	public void setAction(int action) {
		this.action = action;
	}
	public int getSchedulerId() {
		return schedulerId;
	}
	public void setSchedulerId(int schedulerId) {
		this.schedulerId = schedulerId;
	}
	public List<Scheduler> getList() {
		return list;
	}
	public void setList(List<Scheduler> list) {
		this.list = list;
	}
}
