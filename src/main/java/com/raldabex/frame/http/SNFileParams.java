package com.raldabex.frame.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text fields and files of a multipart upload, kept in the order they were put.
 */
public class SNFileParams {

	private final Map<String, String> _params = new LinkedHashMap<String, String>();
	private final Map<String, String> _files = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		_params.put(key, value);
	}

	public void put(String key, File file) {
		_files.put(key, file.getPath());
	}

	public Map<String, String> getParams() {
		return _params;
	}

	/**
	 * The paths of the files, by key.
	 */
	public Map<String, String> getFiles() {
		return _files;
	}
}
