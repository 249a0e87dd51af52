/*
 * Wraps a single Gson instance built from a GsonBuilder that keeps only fields marked with
 * @Expose. It turns JSON text into objects of a given type, and objects back into JSON text.
 */
package com.calvirio.sdk.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONException;

public class JsonParser {
	private GsonBuilder gsonb;
	private Gson gson;
	/**
	 * 默认构造方法,<br/>
	 * 只处理带有 @Expose 注解的字段
	 */
	public JsonParser(){
		gsonb = new GsonBuilder();
	    // Fields without @Expose are skipped in both directions, so a model must annotate every
	    // field it wants in or out of the JSON.
	    gsonb.excludeFieldsWithoutExposeAnnotation(); 
		gson = gsonb.create();  
	}
	
	public <T> T parseObjecta(String jsonData, Type fooType)throws JsonSyntaxException {
		return gson.fromJson(jsonData, fooType);
	}
	
	public String parseToObjecta(Object jsonData, Type fooType)throws JsonSyntaxException { 
		return gson.toJson(jsonData, fooType);
	}

	/**
	 * bean转json串
	 * 
	 * @param obj
	 * @return
	 * @throws JSONException 
	 */
	public String toJson(Object obj) throws JSONException {
		return gson.toJson(obj);
	}
}
