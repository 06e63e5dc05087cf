/*
 * Adapts the project's Log interface to an SLF4J LocationAwareLogger. Each of the five levels
 * follows the same shape. The enabled check forwards to the backend, and plain-message calls
 * forward at once. The format, argument and supplier calls test the level first. Every call goes
 * through the single location-aware log method with this class's name, so the backend can report
 * the caller's line rather than a line inside this wrapper.
 */
package cn.telnorel.log.slf4j;

import cn.telnorel.log.Log;

import java.util.function.Supplier;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

public class Slf4jLog implements Log {
	
	/**
	 * Set once by a constructor and never replaced; each constructor's cast throws
	 * ClassCastException if the bound SLF4J backend returns a logger that is not location aware.
	 */
	private final LocationAwareLogger log;
	
	/**
	 * Passed as the caller boundary on every log call, so the backend skips this class's frames
	 * when it works out the calling class, method and line.
	 */
	private static final String FQCN = Slf4jLog.class.getName();
	
	/**
	 * 由 Slf4jLogFactory.getLog() 来调用
	 * 
	 * 推算最后的 slf4j logger name，需要扫描到调用该类的外部方法
	 * 
	 * 没有获取到外部方法的所属类时，就使用默认的 name 创建 logger 对象
	 */
	public Slf4jLog() {
		// A null result is allowed here; the next line then falls back to naming the logger after
		// Slf4jLog itself.
		Class<?> clazz = StackLocator.getInstance().getCallerClass(Log.class);
		this.log = (LocationAwareLogger)LoggerFactory.getLogger(clazz != null ? clazz : Slf4jLog.class);
	}
	
	/**
	 * Names the logger after the given class, with no stack lookup and no fallback.
	 */
	public Slf4jLog(Class<?> clazz) {
		this.log = (LocationAwareLogger)LoggerFactory.getLogger(clazz);
	}
	
	/**
	 * Takes the logger name as given, with no stack lookup.
	 */
	public Slf4jLog(String name) {
		this.log = (LocationAwareLogger)LoggerFactory.getLogger(name);
	}
	
	public String getName() {
		return this.log.getName();
	}
	
	public boolean isTraceEnabled() {
		return this.log.isTraceEnabled();
	}
	
	/**
	 * Plain messages skip the level test and leave filtering to the backend; the marker and
	 * argument array are null, and the throwable goes last.
	 */
	public void trace(String msg, Throwable t) {
		this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, msg, null, t);
	}
	public void trace(String msg) {
		this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, msg, null, null);
	}
	/**
	 * The level test comes first so the one-element array is built only when trace is on; for
	 * example, with trace off, trace("id={}", 7) returns without allocating.
	 */
	public void trace(String format, Object arg) {
		if (this.log.isTraceEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, format, new Object[] {arg}, null);
		}
	}
	public void trace(String format, Object arg1, Object arg2) {
		if (this.log.isTraceEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, format, new Object[] {arg1, arg2}, null);
		}
	}
	/**
	 * The caller's varargs array goes to the backend as is; no copy is made here.
	 */
	public void trace(String format, Object... arguments) {
		if (this.log.isTraceEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, format, arguments, null);
		}
	}
	/**
	 * supplier.get() runs only when trace is enabled, so the message is never built otherwise; a
	 * null supplier throws NullPointerException only when the level is on.
	 */
	public void trace(Supplier<String> supplier) {
		if (this.log.isTraceEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.TRACE_INT, supplier.get(), null, null);
		}
	}
	
	public boolean isDebugEnabled() {
		return this.log.isDebugEnabled();
	}
	
	public void debug(String msg, Throwable t) {
		this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, msg, null, t);
	}
	public void debug(String msg) {
		this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, msg, null, null);
	}
	public void debug(String format, Object arg) {
		if (this.log.isDebugEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, format, new Object[] {arg}, null);
		}
	}
	public void debug(String format, Object arg1, Object arg2) {
		if (this.log.isDebugEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, format, new Object[] {arg1, arg2}, null);
		}
	}
	public void debug(String format, Object... arguments) {
		if (this.log.isDebugEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, format, arguments, null);
		}
	}
	/**
	 * As with trace, the supplier is evaluated only when debug is enabled.
	 */
	public void debug(Supplier<String> supplier) {
		if (this.log.isDebugEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.DEBUG_INT, supplier.get(), null, null);
		}
	}
	
	public boolean isInfoEnabled() {
		return this.log.isInfoEnabled();
	}
	
	public void info(String msg, Throwable t) {
		this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, msg, null, t);
	}
	public void info(String msg) {
		this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, msg, null, null);
	}
	public void info(String format, Object arg) {
		if (this.log.isInfoEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, format, new Object[] {arg}, null);
		}
	}
	public void info(String format, Object arg1, Object arg2) {
		if (this.log.isInfoEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, format, new Object[] {arg1, arg2}, null);
		}
	}
	public void info(String format, Object... arguments) {
		if (this.log.isInfoEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, format, arguments, null);
		}
	}
	public void info(Supplier<String> supplier) {
		if (this.log.isInfoEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.INFO_INT, supplier.get(), null, null);
		}
	}
	
	public boolean isWarnEnabled() {
		return this.log.isWarnEnabled();
	}
	
	public void warn(String msg, Throwable t) {
		this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, msg, null, t);
	}
	public void warn(String msg) {
		this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, msg, null, null);
	}
	public void warn(String format, Object arg) {
		if (this.log.isWarnEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, format, new Object[] {arg}, null);
		}
	}
	public void warn(String format, Object arg1, Object arg2) {
		if (this.log.isWarnEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, format, new Object[] {arg1, arg2}, null);
		}
	}
	public void warn(String format, Object... arguments) {
		if (this.log.isWarnEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, format, arguments, null);
		}
	}
	public void warn(Supplier<String> supplier) {
		if (this.log.isWarnEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.WARN_INT, supplier.get(), null, null);
		}
	}
	
	public boolean isErrorEnabled() {
		return this.log.isErrorEnabled();
	}
	
	/**
	 * Error messages with a throwable go straight to the backend without an isErrorEnabled check.
	 */
	public void error(String msg, Throwable t) {
		this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, msg, null, t);
	}
	public void error(String msg) {
		this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, msg, null, null);
	}
	public void error(String format, Object arg) {
		if (this.log.isErrorEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, format, new Object[] {arg}, null);
		}
	}
	public void error(String format, Object arg1, Object arg2) {
		if (this.log.isErrorEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, format, new Object[] {arg1, arg2}, null);
		}
	}
	public void error(String format, Object... arguments) {
		if (this.log.isErrorEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, format, arguments, null);
		}
	}
	/**
	 * The supplier is called only if error is enabled, and its result becomes the message
	 * unchanged, even when null.
	 */
	public void error(Supplier<String> supplier) {
		if (this.log.isErrorEnabled()) {
			this.log.log(null, FQCN, LocationAwareLogger.ERROR_INT, supplier.get(), null, null);
		}
	}
}
