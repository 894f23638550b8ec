/*
 * Declares a public class with no members.
 */
package com.jaldavik.virginusagemeter.util;

public class Constant {}
