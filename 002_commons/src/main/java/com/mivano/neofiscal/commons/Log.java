/*
 * Static front to Log4j that sends each severity to its own logger, named after the level, so
 * routing is set per logger name in the Log4j configuration. Format-string overloads go through
 * String.format, while the StringBuilder overloads let callers assemble text that is logged as
 * built. putThreadContext and removeThreadContext edit the Log4j thread context of the calling
 * thread, which layouts can print with each entry.
 */
package com.mivano.neofiscal.commons;

import com.mivano.neofiscal.commons.utils.Is;

import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

public final class Log {

  public static void putThreadContext(String key, String value) {
    ThreadContext.put(key, value);
  }

  public static void removeThreadContext(String key) {
    ThreadContext.remove(key);
  }

  public static void error(String format, Object... args) {
    errorLogger.error(constructMessage(format, args));
  }

  public static void error(Consumer<StringBuilder> stringBuilderConsumer) {
    // Resolves to the varargs overload with an empty argument array.
    error(constructMessage(stringBuilderConsumer));
  }

  public static void error(String message, Throwable throwable) {
    errorLogger.error(message, throwable);
  }

  public static void error(Throwable throwable) {
    // The message is whatever getMessage returns, which may be null; the throwable is still passed
    // to the logger.
    error(throwable.getMessage(), throwable);
  }

  public static void warn(String format, Object... args) {
    warnLogger.warn(constructMessage(format, args));
  }

  public static void warn(Consumer<StringBuilder> stringBuilderConsumer) {
    warn(constructMessage(stringBuilderConsumer));
  }

  public static void info(String format, Object... args) {
    infoLogger.info(constructMessage(format, args));
  }

  public static void info(Consumer<StringBuilder> stringBuilderConsumer) {
    info(constructMessage(stringBuilderConsumer));
  }

  public static void debug(String format, Object... args) {
    debugLogger.debug(constructMessage(format, args));
  }

  public static void debug(Consumer<StringBuilder> stringBuilderConsumer) {
    debug(constructMessage(stringBuilderConsumer));
  }

  public static void trace(String format, Object... args) {
    traceLogger.trace(constructMessage(format, args));
  }

  public static void trace(Consumer<StringBuilder> stringBuilderConsumer) {
    trace(constructMessage(stringBuilderConsumer));
  }

  private static String constructMessage(String format, Object... args) {
    // When Is.empty holds for args, the format is returned without String.format, so a '%' in it
    // is not parsed.
    if (Is.empty(args)) return format;
    return String.format(format, args);
  }

  private static String constructMessage(Consumer<StringBuilder> stringBuilderConsumer) {
    StringBuilder builder = new StringBuilder();
    stringBuilderConsumer.accept(builder);
    return builder.toString();
  }

  private static Logger errorLogger = LogManager.getLogger("ERROR");
  private static Logger warnLogger = LogManager.getLogger("WARN");
  private static Logger infoLogger = LogManager.getLogger("INFO");
  private static Logger debugLogger = LogManager.getLogger("DEBUG");
  private static Logger traceLogger = LogManager.getLogger("TRACE");
}
