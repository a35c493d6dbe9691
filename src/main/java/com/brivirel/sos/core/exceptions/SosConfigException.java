/*
 * Checked SosException subtype that carries only a message.
 */
package com.brivirel.sos.core.exceptions;

public class SosConfigException extends SosException {
  public SosConfigException(String message) {
    super(message);
  }
}
