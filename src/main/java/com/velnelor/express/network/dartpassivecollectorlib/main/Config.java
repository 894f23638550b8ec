/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnelor.express.network.dartpassivecollectorlib.main;

public class Config {
}
