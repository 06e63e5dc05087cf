/*
 * Checks the Slf4j-backed Log against Logback. Before each test, an in-memory list appender is
 * attached to the Logback logger of the same name as the log under test. The tests then set that
 * logger's level, make calls through the facade, and inspect the recorded events for name, level,
 * formatted text, throwable and caller location. After each test, the appender is detached and the
 * logger's settings are reset, so no test leaks its level into another.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import cn.telnorel.log.Log;
import cn.telnorel.log.slf4j.Slf4jLogFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class Slf4jLogTest {
	
	private final Log log = new Slf4jLogFactory().getLog(Slf4jLogTest.class);
	/**
	 * The cast only works when Logback is the bound SLF4J backend. The tests rely on this logger
	 * being the one that log writes to.
	 */
	private final Logger backend = (Logger)LoggerFactory.getLogger(Slf4jLogTest.class);
	private final ListAppender<ILoggingEvent> appender = new ListAppender<>() {
		@Override
		protected void append(ILoggingEvent event) {
			// Logback works out caller data lazily: read it while the call is still on the stack.
			event.getCallerData();
			super.append(event);
		}
	};
	
	@BeforeEach
	void attach() {
		this.appender.start();
		this.backend.addAppender(this.appender);
		// Turning off additivity keeps the events from also reaching the parent loggers' appenders
		// during a test.
		this.backend.setAdditive(false);
	}
	
	@AfterEach
	void detach() {
		this.backend.detachAppender(this.appender);
		this.backend.setAdditive(true);
		// A null level makes Logback inherit the effective level from the parent logger again.
		this.backend.setLevel(null);
	}
	
	@Test
	void namesLogByClassStringAndCaller() {
		Slf4jLogFactory factory = new Slf4jLogFactory();
		assertEquals(Slf4jLogTest.class.getName(), this.log.getName());
		assertEquals("some.name", factory.getLog("some.name").getName());
		// The no-argument form takes its name from the calling class, here the test itself.
		assertEquals(Slf4jLogTest.class.getName(), factory.getLog().getName());
	}
	
	@Test
	void eachLevelReachesBackendWithCallerLocation() {
		this.backend.setLevel(Level.TRACE);
		Exception e = new Exception("boom");
		Supplier<String> s = () -> "s";
		// This points at the next line, where all six trace calls sit. Each later level is one
		// line lower, so event 7 (debug with the exception) expects line + 1.
		int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		this.log.trace("m"); this.log.trace("m", e); this.log.trace("{}", 1); this.log.trace("{} {}", 1, 2); this.log.trace("{} {} {}", 1, 2, 3); this.log.trace(s);
		this.log.debug("m"); this.log.debug("m", e); this.log.debug("{}", 1); this.log.debug("{} {}", 1, 2); this.log.debug("{} {} {}", 1, 2, 3); this.log.debug(s);
		this.log.info("m"); this.log.info("m", e); this.log.info("{}", 1); this.log.info("{} {}", 1, 2); this.log.info("{} {} {}", 1, 2, 3); this.log.info(s);
		this.log.warn("m"); this.log.warn("m", e); this.log.warn("{}", 1); this.log.warn("{} {}", 1, 2); this.log.warn("{} {} {}", 1, 2, 3); this.log.warn(s);
		this.log.error("m"); this.log.error("m", e); this.log.error("{}", 1); this.log.error("{} {}", 1, 2); this.log.error("{} {} {}", 1, 2, 3); this.log.error(s);
		
		Level[] levels = {Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR};
		String[] messages = {"m", "m", "1", "1 2", "1 2 3", "s"};
		// Five levels times six overloads gives 30 events, in call order.
		assertEquals(30, this.appender.list.size());
		for (int i = 0; i < 30; i++) {
			ILoggingEvent event = this.appender.list.get(i);
			assertEquals(levels[i / 6], event.getLevel());
			assertEquals(messages[i % 6], event.getFormattedMessage());
			// Only the second overload of each level (i % 6 == 1) passes the exception, so the
			// other events must carry no throwable.
			assertEquals(i % 6 == 1 ? "boom" : null, event.getThrowableProxy() == null ? null : event.getThrowableProxy().getMessage());
			// The first caller frame must be this test method, not a frame inside the facade,
			// which proves the real call site is reported.
			StackTraceElement caller = event.getCallerData()[0];
			assertEquals(Slf4jLogTest.class.getName(), caller.getClassName());
			assertEquals("eachLevelReachesBackendWithCallerLocation", caller.getMethodName());
			assertEquals(line + i / 6, caller.getLineNumber());
		}
	}
	
	@Test
	void levelsOffInBackendAreReportedOffAndLogNothing() {
		// With a WARN threshold, trace, debug and info are off, while warn and error stay on.
		this.backend.setLevel(Level.WARN);
		assertFalse(this.log.isTraceEnabled());
		assertFalse(this.log.isDebugEnabled());
		assertFalse(this.log.isInfoEnabled());
		assertTrue(this.log.isWarnEnabled());
		assertTrue(this.log.isErrorEnabled());
		
		List<String> called = new ArrayList<>();
		this.log.trace(() -> { called.add("trace"); return "x"; });
		this.log.debug(() -> { called.add("debug"); return "x"; });
		this.log.info(() -> { called.add("info"); return "x"; });
		this.log.warn(() -> { called.add("warn"); return "x"; });
		this.log.error(() -> { called.add("error"); return "x"; });
		this.log.trace("m");
		this.log.debug("{}", 1);
		this.log.info("{} {}", 1, 2);
		// The suppliers for disabled levels must never run; only warn and error build their
		// messages.
		assertEquals(List.of("warn", "error"), called);
		// The three formatted calls below WARN add no events, so only the two supplier messages
		// are recorded.
		assertEquals(2, this.appender.list.size());
	}
}
