/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.jaldavik.virginusagemeter.databreakdown;

public class MockDataDataBreakDown {
}
