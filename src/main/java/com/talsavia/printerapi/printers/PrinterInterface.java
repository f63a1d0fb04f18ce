/*
 * Lists every operation a printer implementation must offer, from opening and closing
 * communication through text, layout and formatting commands to fixed receipt banners. Except for
 * iniciaComunicacao, each method returns PrinterInterface so calls can be chained, for example
 * p.separador().env_texto("x").enter(). LogImpl implements it by writing a few of these operations
 * to standard output and ignoring the rest.
 */
package com.talsavia.printerapi.printers;

/**
 * Declares no defaults, so every implementation must define all methods, even ones it treats as
 * no-ops.
 */
public interface PrinterInterface {

	/**
	 * The one method returning a value instead of the printer; LogImpl always answers 0, and the
	 * meaning of other values is left to each implementation.
	 */
	public Integer iniciaComunicacao();
	/**
	 * Returns the printer so closing can be the last link of a chain.
	 */
	public PrinterInterface fechaComunicacao();

	public PrinterInterface abre_gaveta();
	public PrinterInterface aumenta_tam_fonte();
	public PrinterInterface diminui_tam_fonte();
	public PrinterInterface le_relogio_imp();
	public PrinterInterface ajusta_relogio();
	/**
	 * The only operation that takes an argument; in LogImpl it carries all free text, and line
	 * breaks come only from enter() or the separators.
	 */
	public PrinterInterface env_texto(String texto);
	public PrinterInterface liga_desl_dupla_altura();
	public PrinterInterface dupla_larg_linha();
	public PrinterInterface prog_tabul_horiz();
	public PrinterInterface tabhrz();
	public PrinterInterface prog_tabul_vertic();
	public PrinterInterface tabvrt();
	/**
	 * Each separator call emits a whole line, including its line break, in LogImpl.
	 */
	public PrinterInterface separador();
	public PrinterInterface separador2();
	public PrinterInterface separadorfontmaior();
	public PrinterInterface separadorfontmaior2();
	public PrinterInterface separadorfont1();
	public PrinterInterface avanca();
	public PrinterInterface espaco_entre_linhas();
	public PrinterInterface prog_tam_pag();
	public PrinterInterface alinhaesquerda();
	public PrinterInterface centraliza();
	public PrinterInterface avnpag();
	public PrinterInterface aumenta_fonte();
	public PrinterInterface diminui_fonte();
	public PrinterInterface alinhadireita();
	public PrinterInterface margem_direita();
	public PrinterInterface tam_fonte2();
	public PrinterInterface tam_fonte4();
	public PrinterInterface tam_fonte6();
	public PrinterInterface tam_fonte8();
	public PrinterInterface tam_fonte10();
	public PrinterInterface tam_fonte12();
	public PrinterInterface tam_fonte14();
	public PrinterInterface tam_fonte16();
	public PrinterInterface tam_fonte18();
	public PrinterInterface selec_modo_condensado();
	public PrinterInterface negrito();
	public PrinterInterface can_modo_condensado();
	/**
	 * Ends the current line; in LogImpl it writes a single "\n".
	 */
	public PrinterInterface enter();

	public PrinterInterface imp_pdf417();

	public PrinterInterface imp_codbarras_hrz();

	public PrinterInterface imp_qrcode();

	public PrinterInterface carrega_logotipo();
	public PrinterInterface encerra_negrito();
	public PrinterInterface ini_modo_normal();
	public PrinterInterface prog_modo_impresao();
	public PrinterInterface cancel_dupla_lag_linha_por_uma_linha();
	public PrinterInterface cod_barra_vertical();
	public PrinterInterface italico();
	public PrinterInterface sublinhado();

	public PrinterInterface imp_chars_especiais();
	public PrinterInterface ini_modo_expandido();

	public PrinterInterface desl_vert_horiz();
	public PrinterInterface ini_modo_enfatizado();
	public PrinterInterface can_modo_enfatizado();
	public PrinterInterface guilhotina();
	public PrinterInterface guilhotinasimples();

	public PrinterInterface fonte1();

	public PrinterInterface inf_id_imp();

	public PrinterInterface config_imp();

	public PrinterInterface le_config_imp();

	/**
	 * Status and identification calls return the printer, not data, so results from a device
	 * cannot come back through this interface.
	 */
	public PrinterInterface solicita_status();
	public PrinterInterface pedido_status();

	public PrinterInterface config_imp_dinamicamente();

	public PrinterInterface imp_val_margens_tab();

	public PrinterInterface guilhotinatestes();
	public PrinterInterface config_espaco_entre_linha();
	public PrinterInterface impre_especial();
	public PrinterInterface inf_versao_fw();
	public PrinterInterface can_linha_enviada();
	public PrinterInterface can_ultimo_caracter();
	public PrinterInterface marg_esqer();
	public PrinterInterface reseta_impressora();
	public PrinterInterface reinicia_impressora();
	public PrinterInterface avanca4linha();
	public PrinterInterface config_un_movimento();

	public PrinterInterface sincronismo();
	public PrinterInterface sinalsonoro();

	/**
	 * The last six methods write fixed labels and frame lines in LogImpl, each 21 characters wide.
	 */
	public PrinterInterface reversal();
	public PrinterInterface reversalseparator();
	public PrinterInterface reposition();
	public PrinterInterface repositionseparator();
	public PrinterInterface reprint();
	public PrinterInterface transfer();
}
