/*
 * Passes the value given to the constructor into doback, which is the worker-thread body of
 * BaseAsynctask.
 */
package com.newland.lqq.sep.base;

public abstract class MyAsynctask<T,V,E> extends BaseAsynctask<T, V> {

	private E e;
	
	public MyAsynctask(E e) {
		this.e = e;
	}
	
	@Override
	public T doInbackground() {
		return doback(e);
	}
	
	public abstract T doback(E e);
	
}
