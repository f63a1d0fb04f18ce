/*
 * Callback the list adapters use to report the tapped row's item.
 */
package br.com.brasalio.ui.adapter;

public interface OnClickAdapter {
    /**
     * The item arrives as Object, so the receiver casts it to the type its adapter holds.
     */
    void onClick(Object item);
}
