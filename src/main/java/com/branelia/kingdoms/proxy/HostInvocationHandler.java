/*
 * Backs a dynamic proxy whose calls are all replayed by reflection on the wrapped ActivityHost, so
 * the proxy behaves as the activity itself. The proxy argument is ignored.
 */
package com.branelia.kingdoms.proxy;

import com.branelia.kingdoms.host.ActivityHost;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Forwards every call on the host proxy to the activity. */
public final class HostInvocationHandler implements InvocationHandler {
	private final ActivityHost activity;

	public HostInvocationHandler(ActivityHost activity) {
		this.activity = activity;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			// The Method comes from the proxied interface, so the activity must implement that
			// interface for invoke to accept it.
			return method.invoke(activity, args);
		} catch (InvocationTargetException e) {
			// Rethrows the activity's own exception instead of the reflective wrapper, so callers
			// catch the same types as with a direct call.
			throw e.getCause();
		}
	}
}
