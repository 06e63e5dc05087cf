/*
 * Logs each command-line argument at info level through a log named after this calling class.
 */
package example;

import cn.telnorel.log.Log;
import cn.telnorel.log.slf4j.Slf4jLogFactory;

public class Example {
	
	public static void main(String[] args) {
		Log log = new Slf4jLogFactory().getLog();
		for (String arg : args) {
			log.info("argument: {}", arg);
		}
	}
}
