/*
 * A DataViewModel over Void that adds nothing to it; its data can only be null.
 */
package com.jaldavik.virginusagemeter.common;

public class VoidViewModel extends DataViewModel<Void> {
}
