/*
 * Creates a base logger plus marshall, client and server child loggers; a static initializer, run
 * once on first use of the class, cuts the base logger off from parent handlers and gives the
 * three child loggers one shared console handler.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Simple message handler for logging and trace 
 */
public class CloudCLogger {
	
	public static final String path = "com.zensatec.cloudcompiler.cloudc";

	public static final Logger logger = Logger.getLogger(path);

	public static final Logger mlogger	=	Logger.getLogger(path + ".marshall");

	
	public static final Logger clogger	=	Logger.getLogger(path + ".client");

	
	public static final Logger slogger	=	Logger.getLogger(path + ".server");

	
	
	static{
		
		logger.setUseParentHandlers(false);
		logger.setFilter(new Filter() {
			@Override
			public boolean isLoggable(final LogRecord lrec) {
				return true;
			}
		});
		
		final SimpleFormatter formatter_filewriter = new SimpleFormatter();

		final StreamHandler filewriterHandler = new StreamHandler(System.out,
				formatter_filewriter) {
			@Override
			public synchronized void publish(final LogRecord record) {
				super.publish(record);
				// Flushing after each record shows it on standard output at once.
				flush();
			}
		};
		// The loggers' own levels still decide which records reach this handler.
		filewriterHandler.setLevel(Level.FINEST);

		mlogger.addHandler(filewriterHandler);
		clogger.addHandler(filewriterHandler);
		slogger.addHandler(filewriterHandler);

	}
	
}
