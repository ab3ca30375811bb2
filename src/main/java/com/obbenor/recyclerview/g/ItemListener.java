/*
 * Generic listener type over an element type E that declares no methods.
 */
package com.obbenor.recyclerview.g;

public interface ItemListener<E> {
}
