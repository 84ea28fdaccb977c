package com.mivano.neofiscal.commons;

/**
 * Класс, представляющий пустое значение.
 */

public final class Nothing {

  /**
   * The private constructor keeps Instance the only value. It stands for "no result" in generic
   * types.
   */
  private Nothing() {
  }

  /**
   * Единственный экземпляр пустого значения
   */
  public static final Nothing Instance = new Nothing();

}
