/*
 * Outcomes of exportBd: copy done, storage not writable, or I/O failure.
 */
package br.com.brasalio.enums;

public enum BdExportEnum {
    BACKSUCESSO, NOTSD, BACKERRO;
}
