/*
 * Single-method callback that receives one boolean status flag.
 */
package br.com.brasalio.interfaces;

public interface StatusImpressora {
    void statusImpressora(boolean status);

}
