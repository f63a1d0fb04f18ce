/*
 * Plain enum with two constants, PDF and EXCEL, and no other members.
 */
package br.com.brasalio.enums;

public enum TipoRelEnum {
    PDF, EXCEL
}
