/*
 * Outcomes of importBd: copy done, storage not writable, or I/O failure.
 */
package br.com.brasalio.enums;

public enum BdImportEnum {

    IMPORTCONL, NOTARQ, IMPORTERRO;
}
