/*
 * Empty abstract base class that declares no members of its own.
 */
package com.brivirel.sos;

public abstract class SosComponent {
}
