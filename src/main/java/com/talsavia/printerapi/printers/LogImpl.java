/*
 * Stands in for a real printer by writing receipt-like text to standard output, so code written
 * against PrinterInterface can run with no device attached. Only text, horizontal tab, line break,
 * separator and banner methods produce output, each through System.out.print. Every other
 * operation does nothing and returns this, so chained calls keep working and simply leave no
 * trace. The class holds no state, so calls can come in any order and no setup call is required
 * before printing.
 */
package com.talsavia.printerapi.printers;

/**
 * Has no fields, so separate instances behave identically and cannot interfere with each other
 * apart from sharing System.out.
 */
public class LogImpl implements PrinterInterface {

	/**
	 * Always reports 0 without opening anything; this is the only method here that does not return
	 * the printer, so it cannot sit in the middle of a call chain.
	 */
	public Integer iniciaComunicacao() { return 0; }
	/**
	 * Returns this even though nothing was opened, so a chain can end with this call whether or
	 * not iniciaComunicacao was made.
	 */
	public PrinterInterface fechaComunicacao() { return this; }

	/**
	 * From here on, most methods only return this: formatting, clock, drawer and size requests
	 * have no effect on the text written out.
	 */
	public PrinterInterface abre_gaveta() { return this; }
	public PrinterInterface aumenta_tam_fonte() { return this; }
	public PrinterInterface diminui_tam_fonte() { return this; }
	public PrinterInterface le_relogio_imp() { return this; }
	public PrinterInterface ajusta_relogio() { return this; }
	/**
	 * Writes the text exactly as given, without a line break, so callers must follow with enter()
	 * to end a line; a null argument is printed as "null" by PrintStream.
	 */
	public PrinterInterface env_texto(String texto) { System.out.print(texto); return this; }
	public PrinterInterface liga_desl_dupla_altura() { return this; }
	public PrinterInterface dupla_larg_linha() { return this; }
	public PrinterInterface prog_tabul_horiz() { return this; }
	/**
	 * Stands for a tab stop with four literal spaces rather than a tab character, so column layout
	 * matches only if text widths are fixed.
	 */
	public PrinterInterface tabhrz() { System.out.print("    "); return this; }
	public PrinterInterface prog_tabul_vertic() { return this; }
	public PrinterInterface tabvrt() { return this; }
	/**
	 * Every separator ends with an explicit "\n" passed to print, so the line ending is the same
	 * on every platform, unlike println.
	 */
	public PrinterInterface separador() { System.out.print("================================================\n"); return this; }
	public PrinterInterface separador2() { System.out.print("------------------------------------------\n"); return this; }
	/**
	 * The "fontmaior" separators are shorter than separador and separador2, so they end up roughly
	 * the same printed width as text set in a larger font.
	 */
	public PrinterInterface separadorfontmaior() { System.out.print("========================\n"); return this; }
	public PrinterInterface separadorfontmaior2() { System.out.print("---------------------\n"); return this; }
	public PrinterInterface separadorfont1() { System.out.print("-------------------------------------------------------\n"); return this; }
	public PrinterInterface avanca() { return this; }
	public PrinterInterface espaco_entre_linhas() { return this; }
	public PrinterInterface prog_tam_pag() { return this; }
	public PrinterInterface alinhaesquerda() { return this; }
	public PrinterInterface centraliza() { return this; }
	public PrinterInterface avnpag() { return this; }
	public PrinterInterface aumenta_fonte() { return this; }
	public PrinterInterface diminui_fonte() { return this; }
	public PrinterInterface alinhadireita() { return this; }
	public PrinterInterface margem_direita() { return this; }
	public PrinterInterface tam_fonte2() { return this; }
	public PrinterInterface tam_fonte4() { return this; }
	public PrinterInterface tam_fonte6() { return this; }
	public PrinterInterface tam_fonte8() { return this; }
	public PrinterInterface tam_fonte10() { return this; }
	public PrinterInterface tam_fonte12() { return this; }
	public PrinterInterface tam_fonte14() { return this; }
	public PrinterInterface tam_fonte16() { return this; }
	public PrinterInterface tam_fonte18() { return this; }
	public PrinterInterface selec_modo_condensado() { return this; }
	public PrinterInterface negrito() { return this; }
	public PrinterInterface can_modo_condensado() { return this; }
	/**
	 * The only method that ends a line on its own; env_texto never adds one.
	 */
	public PrinterInterface enter() { System.out.print("\n"); return this; }

	/**
	 * Barcode and QR operations take no data and print nothing, so the log shows no placeholder
	 * where a code would appear.
	 */
	public PrinterInterface imp_pdf417() { return this; }

	public PrinterInterface imp_codbarras_hrz() { return this; }

	public PrinterInterface imp_qrcode() { return this; }

	public PrinterInterface carrega_logotipo() { return this; }
	public PrinterInterface encerra_negrito() { return this; }
	public PrinterInterface ini_modo_normal() { return this; }
	public PrinterInterface prog_modo_impresao() { return this; }
	public PrinterInterface cancel_dupla_lag_linha_por_uma_linha() { return this; }
	public PrinterInterface cod_barra_vertical() { return this; }
	public PrinterInterface italico() { return this; }
	public PrinterInterface sublinhado() { return this; }

	public PrinterInterface imp_chars_especiais() { return this; }
	public PrinterInterface ini_modo_expandido() { return this; }

	public PrinterInterface desl_vert_horiz() { return this; }
	public PrinterInterface ini_modo_enfatizado() { return this; }
	public PrinterInterface can_modo_enfatizado() { return this; }
	/**
	 * Cut commands write nothing, so consecutive receipts run together in the output with no
	 * marker between them.
	 */
	public PrinterInterface guilhotina() { return this; }
	public PrinterInterface guilhotinasimples() { return this; }

	public PrinterInterface fonte1() { return this; }

	public PrinterInterface inf_id_imp() { return this; }

	public PrinterInterface config_imp() { return this; }

	public PrinterInterface le_config_imp() { return this; }

	/**
	 * Status requests return the printer itself, not a status, so no printer reply can be read
	 * through this class.
	 */
	public PrinterInterface solicita_status() { return this; }
	public PrinterInterface pedido_status() { return this; }

	public PrinterInterface config_imp_dinamicamente() { return this; }

	public PrinterInterface imp_val_margens_tab() { return this; }

	public PrinterInterface guilhotinatestes() { return this; }
	public PrinterInterface config_espaco_entre_linha() { return this; }
	public PrinterInterface impre_especial() { return this; }
	public PrinterInterface inf_versao_fw() { return this; }
	public PrinterInterface can_linha_enviada() { return this; }
	public PrinterInterface can_ultimo_caracter() { return this; }
	public PrinterInterface marg_esqer() { return this; }
	public PrinterInterface reseta_impressora() { return this; }
	public PrinterInterface reinicia_impressora() { return this; }
	public PrinterInterface avanca4linha() { return this; }
	public PrinterInterface config_un_movimento() { return this; }

	public PrinterInterface sincronismo() { return this; }
	public PrinterInterface sinalsonoro() { return this; }

	/**
	 * Each banner is exactly 21 characters, for example "*     REPOSICAO     *" is 1 + 5 + 9 + 5 +
	 * 1, the same width as the 21-character dash and asterisk separators that frame them.
	 */
	public PrinterInterface reversal() {System.out.print("|  ITENS CANCELADOS |\n");return this;}
	/**
	 * Writes the same dash line as separadorfontmaior2.
	 */
	public PrinterInterface reversalseparator() {System.out.print("---------------------\n");return this;}
	public PrinterInterface reposition() {System.out.print("*     REPOSICAO     *\n");return this;}
	public PrinterInterface repositionseparator() {System.out.print("*********************\n");return this;}
	public PrinterInterface reprint() {System.out.print("*    REIMPRESSAO    *\n");return this;}
	public PrinterInterface transfer() {System.out.print("*   TRANSFERENCIA   *\n");return this;}
}
