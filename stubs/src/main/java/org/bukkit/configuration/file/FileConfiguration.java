// Bukkit API stand-in: settings by dotted path in nested sections, as read from config.yml.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> root;

	public FileConfiguration(Map<String, Object> root){
		this.root = root != null ? root : new LinkedHashMap<String, Object>();
	}

	public Map<String, Object> getValues(){
		return root;
	}

	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			if(!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/*Sets the value at the path, making the sections on the way; null removes it*/
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(section.get(keys[i]) instanceof Map)){
				if(value == null)
					return;
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if(value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}

	public String getString(String path){
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	/*A new list each call, so that the caller may change it*/
	public List<Integer> getIntegerList(String path){
		List<Integer> result = new ArrayList<Integer>();
		for(Object value : getList(path)){
			if(value instanceof Number)
				result.add(((Number) value).intValue());
		}
		return result;
	}

	public List<String> getStringList(String path){
		List<String> result = new ArrayList<String>();
		for(Object value : getList(path)){
			if(value != null)
				result.add(value.toString());
		}
		return result;
	}

	private List<?> getList(String path){
		Object value = get(path);
		return value instanceof List ? (List<?>) value : new ArrayList<Object>();
	}
}
