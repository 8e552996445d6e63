/*
 * Wraps a password held in encrypted form and tagged with the name of the strategy that produced
 * it. A value of the form {NAME}text is taken as already encrypted under NAME, while any other
 * value is encrypted with the first registered strategy. getPlainText decrypts on demand, and
 * equality and hashing compare the "{NAME}value" text built by toString.
 */
package com.newland.util.security.pwd;

import com.newland.xmpos.sep.encrypt.Strategy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Password {
	private final String strategyName;
	private final boolean isSrcEncrypted;
	private boolean isEncrypted;
	private String value;
	/**
	 * Filled once in the static block; only DesStrategy is added, so untagged values use DES.
	 */
	private static List<Strategy> strategies = new ArrayList<Strategy>();
	private static List<String> supportedStrategiesName = new ArrayList<String>();
	/**
	 * find() is not anchored, so a {NAME} tag later in the string also matches and everything
	 * before it is dropped; the reluctant \w+? stops at the first closing brace.
	 */
	private Pattern pattern = Pattern.compile("\\{(\\w+?)\\}(.+)");
	
	
	static {
		DesStrategy desStrategy = new DesStrategy();
		strategies.add(desStrategy);
		supportedStrategiesName.add(desStrategy.getStrategyName());
	}
	
	public Password(String value) {
		Matcher m = pattern.matcher(value);
		if(m.find()){
			String strategyName = m.group(1);
			// An unknown tag such as {XYZ}abc fails here instead of being treated as plain text.
			if(!supportedStrategiesName.contains(strategyName)){
				throw new RuntimeException("unsupported password strategyName:"+strategyName);
			}
			this.strategyName = m.group(1);
			this.value = m.group(2);
			this.isEncrypted = true;
			this.isSrcEncrypted = true;
			//是加密状态
		}else{
			this.value = value;
			this.isEncrypted = false;
			this.isSrcEncrypted = false;
			//默认从第一个加密策略
			this.strategyName = strategies.get(0).getStrategyName();
		}
		// Returns at once for tagged values, since they are already encrypted.
		encrypt();
		
	}

	private Password(String value,String strategyName){
		this.value = value;
		this.strategyName = strategyName;
		this.isEncrypted = false;
		this.isSrcEncrypted = false;
		encrypt();
	}
	
	private void encrypt(){
		if(isEncrypted){
			return;
		}
		for(Strategy strategy:strategies){
			if(strategy.getStrategyName().equals(this.strategyName)){
				this.value = strategy.caculate(value);
				this.isEncrypted = true;
			}
		}
	}
	
	public String getPlainText(){
		if(this.isEncrypted){
			for(Strategy strategy:strategies){
				if(strategy.getStrategyName().equals(this.strategyName)){
					return strategy.unCaulate(value);
				}
			}
		}
		
		return this.value;
	}
	
	public boolean pwdEquals(String value){
		// The candidate is always treated as plain text and encrypted under this object's
		// strategy, so a tagged candidate is encrypted again rather than parsed.
		Password other = new Password(value,strategyName);
		return this.equals(other);
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("{").append(strategyName).append("}").append(value).toString();
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj){
			return true;
		}else if(obj == null){
			return false;
		}else{
			// Any object whose toString gives the same text counts as equal, which keeps equals
			// consistent with hashCode.
			return this.toString().equals(obj.toString());
		}
	}

	public boolean isSrcEncrypted() {
		return isSrcEncrypted;
	}
}
