/*
 * Holds a local file name, a web file name and a URL; isUpdate starts as false.
 */
package com.mivarex.java;

public class UserData {
	String lFileName;
	String wFileName;
	String url; 
	boolean isUpdate;
	UserData(String lFileName, String wFileName, String url)
	{
		this.lFileName = lFileName;
		this.wFileName = wFileName;
		this.url = url;
	}
}
