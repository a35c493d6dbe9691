/*
 * Checked SosException subtype that carries only a message.
 */
package com.brivirel.sos.core.exceptions;

public class SosSubscriptionException extends SosException {
  public SosSubscriptionException(String message) {
    super(message);
  }
}
