package com.mivano.neofiscal.commons;

import java.util.function.Supplier;

/**
 * Делегат, предназначенный для потоко-безопасной ленивой
 * инициализации значения.
 * <p>
 * Источником значения является поставщик, переданный
 * в конструктор данного класса
 *
 * @param <T> - тип хранимого значения
 */

public class Lazy<T> {

  /**
   * The value is not computed until value() is first called.
   */
  public Lazy(Supplier<T> initializer) {
    this.initializer = initializer;
  }

  /**
   * Значение инициализировано?
   *
   * @return - true, если значение проинициализировано
   */
  public boolean hasValue() {
    return source != null;
  }

  /**
   * Возвращает хранимое значение.
   * <p>
   * Если обращение к нему происходит впервые,
   * то инициализация хранимого значения произойдет
   * при помощи поставщика, переданного в конструктор
   * данного класса
   */
  public T value() {
    // Double-checked locking. The volatile field makes a value written inside the lock visible to
    // threads that skip it. A supplier that returns null runs again on every call.
    if (source == null)
      synchronized (this) {
        if (source == null)
          source = initializer.get();
      }
    return source;
  }

  private volatile T source;
  private Supplier<T> initializer;
}
