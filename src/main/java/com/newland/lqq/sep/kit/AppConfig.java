/*
 * Reads key values from a properties file in the app's assets through a singleton. init must run
 * first with a non-null context; until then getInstance returns null. Later init calls are
 * ignored. Each get call reopens and parses the file, so changes made to a returned Properties
 * object are not kept.
 */
package com.newland.lqq.sep.kit;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	
	private static final String CONFIG = "config.properties";
	private static Context mContext;
	
	private static AppConfig instance = null;
	
	private AppConfig(){
	}
	
	public static void init(Context context) {
		if (instance == null&&context!=null) {
			mContext = context;
			instance = new AppConfig();
		}
	}

	public static AppConfig getInstance() {
		return instance;
	}
	
	public String getValue(String key) {
		Properties prop =get();
		return prop != null ? prop.getProperty(key) : null;
	}

	public Properties get() {
		Properties prop = null;
		 InputStream is =null;
		 try {  
			    AssetManager assetManager = mContext.getAssets();
			    is = assetManager.open(CONFIG);
		        prop = new Properties();    
		        prop.load(is);    
		    } catch (IOException e) {  
		        e.printStackTrace();  
		        prop = null;
		    } finally {
		    	if (is!=null) {
		    		try {
						is.close();
					} catch (IOException e) {
					}
				}
		    }
		return prop;
	}
}
