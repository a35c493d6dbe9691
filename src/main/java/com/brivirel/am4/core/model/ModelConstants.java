/*
 * Declares an empty final class with no constants or other members.
 */
package com.brivirel.am4.core.model;

public final class ModelConstants {
}
