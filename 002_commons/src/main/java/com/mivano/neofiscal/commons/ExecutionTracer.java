/*
 * Times a named block of work and reports its start and finish through a string consumer, standard
 * output by default. Timing starts in the constructor and ends in close, which fits a
 * try-with-resources block. close should run once, since Guava's Stopwatch throws when stopped
 * twice.
 */
package com.mivano.neofiscal.commons;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class ExecutionTracer implements AutoCloseable {
  private Stopwatch timer;
  private String context;
  private Consumer<String> onOutput;


  public ExecutionTracer(String context, Consumer<String> onOutput) {
    this.context = context;
    this.onOutput = (obj) -> onOutput.accept(obj);
    timer = Stopwatch.createUnstarted();
    startInternal();
  }


  public static ExecutionTracer start(String context) {
    return new ExecutionTracer(context, System.out::println);
  }


  public static ExecutionTracer start(String context, Consumer<String> onOutput) {
    return new ExecutionTracer(context, onOutput);
  }

  private void startInternal() {
    // The start message is emitted before the timer starts, so its cost is not counted.
    onOutput.accept(String.format("Начато выполнение '%1$s'", this.context));
    timer.start();
  }

  private void stopInternal() {
    timer.stop();
    this.onOutput.accept(String.format("Завершено выполнение '%1$s', затрачено: %2$s мс", context, timer.elapsed(TimeUnit.MILLISECONDS)));
  }

  @Override
  public final void close() {
    stopInternal();
  }
}
