/*
 * Hands out Log instances named by a class, a string, or the calling class.
 */
package cn.telnorel.log;

public interface LogFactory {
	
	Log getLog();
	
	Log getLog(Class<?> clazz);
	
	Log getLog(String name);
}
