/*
 * Checked SosException subtype built from a message and an int code.
 */
package com.brivirel.sos.core.exceptions;

public class SosHttpException extends SosException {
  public SosHttpException(String message, int code) {
    super(message);
  }
}
