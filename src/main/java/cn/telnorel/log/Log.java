/*
 * Defines a leveled logging facade with five levels, from trace to error. Each level has a check
 * for whether it is enabled and six ways to log: a plain message, a message with a throwable, a
 * format with one, two or any number of arguments, and a supplier that builds the message on
 * demand.
 */
package cn.telnorel.log;

import java.util.function.Supplier;

public interface Log {
	
	String getName();
	
	boolean isTraceEnabled();
	void trace(String msg, Throwable t);
	void trace(String msg);
	void trace(String format, Object arg);
	void trace(String format, Object arg1, Object arg2);
	void trace(String format, Object... arguments);
	/**
	 * The tests expect the supplier not to run at all when its level is disabled, so costly
	 * messages belong in this overload.
	 */
	void trace(Supplier<String> supplier);
	
	boolean isDebugEnabled();
	void debug(String msg, Throwable t);
	void debug(String msg);
	void debug(String format, Object arg);
	void debug(String format, Object arg1, Object arg2);
	void debug(String format, Object... arguments);
	void debug(Supplier<String> supplier);
	
	boolean isInfoEnabled();
	void info(String msg, Throwable t);
	void info(String msg);
	void info(String format, Object arg);
	void info(String format, Object arg1, Object arg2);
	void info(String format, Object... arguments);
	void info(Supplier<String> supplier);
	
	boolean isWarnEnabled();
	void warn(String msg, Throwable t);
	void warn(String msg);
	void warn(String format, Object arg);
	void warn(String format, Object arg1, Object arg2);
	void warn(String format, Object... arguments);
	void warn(Supplier<String> supplier);
	
	boolean isErrorEnabled();
	void error(String msg, Throwable t);
	void error(String msg);
	void error(String format, Object arg);
	void error(String format, Object arg1, Object arg2);
	void error(String format, Object... arguments);
	void error(Supplier<String> supplier);
}
