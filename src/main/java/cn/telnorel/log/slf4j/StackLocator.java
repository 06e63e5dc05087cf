/*
 * Finds the first stack frame outside a given package tree, so that a log can be named after the
 * code that asked for it. One shared StackWalker serves every call.
 */
package cn.telnorel.log.slf4j;

import java.lang.StackWalker.Option;

/**
 * 扫描当前线程的调用栈，找出日志库之外的第一个调用者
 */
final class StackLocator {
	
	private static final StackLocator INSTANCE = new StackLocator();
	
	/**
	 * Getting a frame's declaring class needs RETAIN_CLASS_REFERENCE; without it,
	 * getDeclaringClass throws UnsupportedOperationException.
	 */
	private final StackWalker walker = StackWalker.getInstance(Option.RETAIN_CLASS_REFERENCE);
	
	private StackLocator() {
	}
	
	static StackLocator getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 返回第一个不在 boundary 所属包（及其子包）中的栈帧的类，全部在包内时返回 null
	 */
	Class<?> getCallerClass(Class<?> boundary) {
		String pkg = boundary.getPackageName();
		return this.walker.walk(frames -> frames
				.map(StackWalker.StackFrame::getDeclaringClass)
				.filter(c -> !c.getPackageName().equals(pkg) && !c.getPackageName().startsWith(pkg + "."))
				.findFirst()
				.orElse(null));
	}
}
