/*
 * Checked exception built from a message only; the other Sos exceptions here extend it.
 */
package com.brivirel.sos.core.exceptions;

public class SosException extends Exception {
  public SosException(String message) {
    super(message);
  }
}
