/*
 * Hands out a new Slf4jLog per call, named by caller lookup, class or string.
 */
package cn.telnorel.log.slf4j;

import cn.telnorel.log.Log;
import cn.telnorel.log.LogFactory;

public class Slf4jLogFactory implements LogFactory {
	public Log getLog() {
		return new Slf4jLog();
	}
	
	public Log getLog(Class<?> clazz) {
		return new Slf4jLog(clazz);
	}
	
	public Log getLog(String name) {
		return new Slf4jLog(name);
	}
}
