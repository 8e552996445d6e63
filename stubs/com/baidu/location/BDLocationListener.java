/* Stand-in for the outside location SDK (com.baidu.location): receives the fixes of LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
