/*
 * Holds a password in encrypted form and prints it as "{strategy}ciphertext". A static registry,
 * filled once in the static block, maps strategy names to Strategy instances. The public
 * constructor either accepts an already tagged value whose name is in that registry, or encrypts
 * plain text with the first registered strategy. getPlainText looks the strategy up again to
 * decrypt, and pwdEquals encrypts a candidate with the same strategy. Equality, hashing and
 * toString all rest on that single tagged string.
 */
package com.newland.xmpos.sep.encrypt;

import com.newland.util.security.pwd.DesStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用方法： 1.有两种构造方式，												<br>
 * a.当参数是纯文本密码时，密码将使用encrypt方法进行加密；
 * b.当参数带有{加密算法名字}密文的格式，则密码不会使用encrypt进行加密
 * 2.也可以使用pwdEquals方法直接对比原始密码与本密码是否一致<br>
 * 3.通过getPlainText方法解密获得纯文本密码，对本对象使用toString方法获得加密格式的密码字符串<br>
 * 
 * */
public class Password {
	/**
	 * Index 0 is the default for plain-text input, so the registration order in the static block
	 * matters.
	 */
	private static List<com.newland.xmpos.sep.encrypt.Strategy> strategies = new ArrayList<>();
	/**
	 * Kept in step with strategies and used only to check the tag of input that is already
	 * encrypted.
	 */
	private static List<String> supportedStrategiesName = new ArrayList<>();
	static {
		DesStrategy desStrategy = new DesStrategy();
		strategies.add(desStrategy);
		supportedStrategiesName.add(desStrategy.getStrategyName());
	}
	/**
	 * Group 1 is the word characters between the braces and group 2 is the rest, so "{X}abc" gives
	 * "X" and "abc", while "abc" does not match and is treated as plain text.
	 */
	private Pattern pattern = Pattern.compile("\\{(\\w+?)\\}(.+)");
	private final String strategyName;
	/**
	 * Set to true once value holds ciphertext; encrypt checks it so that a value is never
	 * encrypted twice.
	 */
	private boolean isEncrypted;
	private final boolean isSrcEncrypted;
	private String value;

	public Password(String value) {
		Matcher m = pattern.matcher(value);
		if (m.matches()) {
			String strategyName = m.group(1);
			if (!supportedStrategiesName.contains(strategyName)) {
				// A well-formed tag that names an unregistered strategy is rejected with an Error,
				// not an Exception, so a catch (Exception) does not see it.
				throw new UnknownError();
			}
			this.strategyName = m.group(1);
			this.value = m.group(2);
			isEncrypted = true;
			isSrcEncrypted = true;
		}else{
			this.value = value;
			isEncrypted = false;
			isSrcEncrypted = false;
			this.strategyName = strategies.get(0).getStrategyName();
		}
		// Does nothing on the tagged path, because isEncrypted is already true there.
		encrypt();
	}

	private void encrypt() {
		if (!isEncrypted) {
			// If no registered strategy matches strategyName, value stays as given and isEncrypted
			// stays false.
			for (com.newland.xmpos.sep.encrypt.Strategy strategy : strategies) {
				if (strategy.getStrategyName().equals(strategyName)) {
					value = strategy.caculate(value);
					isEncrypted = true;
				}
			}
		}
	}

	/**
	 * pwdEquals uses this to encrypt a candidate without parsing braces, so a plain password that
	 * happens to look like "{name}..." is still encrypted.
	 */
	private Password(String value, String strategyName) {
		this.value = value;
		this.strategyName = strategyName;
		isEncrypted = false;
		isSrcEncrypted = false;
		encrypt();
	}

	public String getPlainText() {
		if (isEncrypted) {
			for (com.newland.xmpos.sep.encrypt.Strategy strategy : strategies) {
				if (strategy.getStrategyName().equals(strategyName)) {
					// With no matching strategy, the stored value is returned unchanged.
					return strategy.unCaulate(value);
				}
			}
		}
		return value;
	}

	/**
	 * The comparison is done on ciphertext, so it succeeds only if the strategy encrypts the same
	 * plain text to the same output every time.
	 */
	public boolean pwdEquals(String value){
		Password other = new Password(value,strategyName);
		return this.equals(other);
	}
	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return "{" + strategyName + "}" + value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		}
		// Any object whose toString equals "{name}value" counts as equal, including a plain
		// String; hashCode uses the same string, so the two stay consistent.
		return toString().equals(obj.toString());
	}
	public boolean isSrcEncrypted() {
		return isSrcEncrypted;
	}
}
