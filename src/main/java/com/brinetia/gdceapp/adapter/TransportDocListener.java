/*
 * Callback a host implements to receive the bar code of a tapped transport document.
 */
package com.brinetia.gdceapp.adapter;

public interface TransportDocListener {
    void onDocSelected(String barCode);
}
