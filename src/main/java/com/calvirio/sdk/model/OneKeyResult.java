/*
 * Adds a Gson-mapped list of matched remote controls to the fields inherited from BaseResult.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OneKeyResult extends BaseResult {
	
	@Expose
	private List<MatchRemoteControl> list;

	public List<MatchRemoteControl> getList() {
		return list;
	}

	public void setList(List<MatchRemoteControl> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "OneKeyResult{" +
				"list=" + list +
				'}';
	}
}
