/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnevio.vmc;

public class valueContainer {

}
