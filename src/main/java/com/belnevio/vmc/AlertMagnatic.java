/*
 * Callback that delivers a boolean, named deleteFlag, when a button is clicked.
 */
package com.belnevio.vmc;

public interface AlertMagnatic {
    void onButtonClicked(boolean deleteFlag);
}
