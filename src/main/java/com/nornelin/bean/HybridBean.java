/*
 * Declares an empty public class with no fields or methods.
 */
package com.nornelin.bean;

public class HybridBean {
}
