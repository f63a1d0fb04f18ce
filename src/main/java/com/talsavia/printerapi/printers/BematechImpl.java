package com.talsavia.printerapi.printers;

import com.talsavia.printerapi.daruma.PrintObject;

public class BematechImpl implements PrinterInterface {

	PrintObject obj;
	
	public BematechImpl(String host, String porta) {
		super();
		obj = PrintObject.inicializar("@SOCKET(HOST="+host+";PORT="+porta+")");
	}
	
	@Override
	public Integer iniciaComunicacao() {
		 return obj.iniciarComunicacao();
	}

	@Override
	public PrinterInterface fechaComunicacao() {
		obj.fecharComunicacao();
		return this;
	}

	@Override
	public PrinterInterface env_texto(String texto) {
		obj.enviarComando(texto);
		return this;
	}

	@Override
	public PrinterInterface enter() {
		obj.enviarComando("\n");
		return this;
	}

	@Override
	public PrinterInterface tabhrz() {
		obj.enviarComando("\t");
		return this;
	}

	@Override
	public PrinterInterface tabvrt() {
		obj.enviarComando("\u000B");
		return this;
	}

	@Override
	public PrinterInterface avnpag() {
		obj.enviarComando("\f");
		return this;
	}

	@Override
	public PrinterInterface sinalsonoro() {
		obj.enviarComando("\007");
		return this;
	}

	@Override
	public PrinterInterface ini_modo_expandido() {
		obj.enviarComando("\u000E");
		return this;
	}

	@Override
	public PrinterInterface ini_modo_enfatizado() {
		obj.enviarComando("\u001BE1");
		return this;

	}

	@Override
	public PrinterInterface can_modo_condensado() {
		obj.enviarComando("\u0012");
		return this;
	}

	@Override
	public PrinterInterface can_modo_enfatizado() {
		obj.enviarComando("\033E0");
		return this;
	}

	@Override
	public PrinterInterface ini_modo_normal() {
		obj.enviarComando("\u0014");
		return this;
	}

	@Override
	public PrinterInterface selec_modo_condensado() {
		obj.enviarComando("\u000F");
		return this;
	}

	@Override
	public PrinterInterface avanca4linha() {
		obj.enviarComando("\u0019");
		return this;
	}

	@Override
	public PrinterInterface can_linha_enviada() {
		obj.enviarComando("\u0018");
		return this;
	}

	@Override
	public PrinterInterface can_ultimo_caracter() {
		obj.enviarComando("\177");
		return this;
	}

	@Override
	public PrinterInterface pedido_status() {
		obj.enviarComando("\u0005");
		return this;
	}

	@Override
	public PrinterInterface sincronismo() {
		obj.enviarComando("\u0016");
		return this;
	}

	@Override
	public PrinterInterface espaco_entre_linhas() {
		obj.enviarComando("\u001B2");
		return this;
	}

	@Override
	public PrinterInterface config_espaco_entre_linha() {
		obj.enviarComando("\u001B3@");
		return this;
	}

	@Override
	public PrinterInterface italico() {
		obj.enviarComando("\u001B" + "4");
		return this;
	}

	@Override
	public PrinterInterface reinicia_impressora() {
		obj.enviarComando("\u001B" + "@");
		return this;
	}

	@Override
	public PrinterInterface reseta_impressora() {
		obj.enviarComando("\u001D\u00F8F");
		return this;
	}

	@Override
	public PrinterInterface prog_tabul_vertic() {
		obj.enviarComando("\u001B" + "B");
		return this;
	}

	@Override
	public PrinterInterface prog_tam_pag() {
		obj.enviarComando("\u001BC");
		return this;
	}

	@Override
	public PrinterInterface prog_tabul_horiz() {
		obj.enviarComando("\033" + "D");
		return this;
	}

	@Override
	public PrinterInterface negrito() {
		obj.enviarComando("\u001BE1");
		return this;
	}

	@Override
	public PrinterInterface encerra_negrito() {
		obj.enviarComando("\033E0");
		return this;
	}

	@Override
	public PrinterInterface avanca() {
		obj.enviarComando("\033" + "M");
		return this;
	}

	@Override
	public PrinterInterface margem_direita() {
		obj.enviarComando("\033" + "Q");
		return this;
	}

	@Override
	public PrinterInterface aumenta_fonte() {
		obj.enviarComando("\033W1");
		return this;
	}

	@Override
	public PrinterInterface aumenta_tam_fonte() {
		obj.enviarComando("\u001D!\u0010");
		return this;
	}

	@Override
	public PrinterInterface diminui_tam_fonte() {
		obj.enviarComando("\u001D!\000");
		return this;
	}

	@Override
	public PrinterInterface dupla_larg_linha() {
		obj.enviarComando("\033\u000E");
		return this;
	}

	@Override
	public PrinterInterface diminui_fonte() {
		obj.enviarComando("\033\u000F");
		return this;
	}

	@Override
	public PrinterInterface cancel_dupla_lag_linha_por_uma_linha() {
		obj.enviarComando("\033" + "\u0014");
		return this;
	}

	@Override
	public PrinterInterface prog_modo_impresao() {
		obj.enviarComando("\033!");
		return this;
	}

	@Override
	public PrinterInterface impre_especial() {
		obj.enviarComando("\033#");
		return this;
	}

	@Override
	public PrinterInterface sublinhado() {
		obj.enviarComando("\033-");
		return this;
	}

	@Override
	public PrinterInterface desl_vert_horiz() {
		obj.enviarComando("\033f");
		return this;
	}

	@Override
	public PrinterInterface centraliza() {
		obj.enviarComando("\033a1");
		return this;

	}

	@Override
	public PrinterInterface alinhadireita() {
		obj.enviarComando("\u001Ba2");
		return this;

	}

	@Override
	public PrinterInterface alinhaesquerda() {
		obj.enviarComando("\u001Ba0");
		return this;
	}

	@Override
	public PrinterInterface marg_esqer() {
		obj.enviarComando("\u001Bl");
		return this;
	}

	@Override
	public PrinterInterface abre_gaveta() {
		obj.enviarComando("\u001Bp\u0000%\u00FA");
		return this;
	}

	@Override
	public PrinterInterface liga_desl_dupla_altura() {
		obj.enviarComando("\033w");
		return this;
	}

	@Override
	public PrinterInterface cod_barra_vertical() {
		obj.enviarComando("\u001Ba");
		return this;
	}

	@Override
	public PrinterInterface imp_codbarras_hrz() {
		obj.enviarComando("\033b");
		return this;
	}

	@Override
	public PrinterInterface imp_pdf417() {
		obj.enviarComando("\033\u0080");
		return this;
	}

	@Override
	public PrinterInterface imp_qrcode() {
		obj.enviarComando("\033\u0081");
		return this;
	}

	@Override
	public PrinterInterface inf_id_imp() {
		obj.enviarComando("\033\u00C3");
		return this;
	}

	@Override
	public PrinterInterface imp_chars_especiais() {
		obj.enviarComando("\033\u00C5");
		return this;
	}

	@Override
	public PrinterInterface config_imp_dinamicamente() {
		obj.enviarComando("\033\u00C6");
		return this;
	}

	@Override
	public PrinterInterface inf_versao_fw() {
		obj.enviarComando("\033\u00C7");
		return this;
	}

	@Override
	public PrinterInterface config_imp() {
		obj.enviarComando("\033\u00E4");
		return this;
	}

	@Override
	public PrinterInterface le_config_imp() {
		obj.enviarComando("\033\u00E5");
		return this;
	}

	@Override
	public PrinterInterface le_relogio_imp() {
		obj.enviarComando("\033\u00E6");
		return this;
	}

	@Override
	public PrinterInterface solicita_status() {
		obj.enviarComando("\033\u001D");
		return this;
	}

	@Override
	public PrinterInterface ajusta_relogio() {
		obj.enviarComando("\033\u00C8");
		return this;
	}

	@Override
	public PrinterInterface carrega_logotipo() {
		obj.enviarComando("\033\u00D1");
		return this;
	}

	@Override
	public PrinterInterface imp_val_margens_tab() {
		obj.enviarComando("\033\u00FE");
		return this;
	}

	@Override
	public PrinterInterface config_un_movimento() {
		obj.enviarComando("\033\u0010");
		return this;

	}

	@Override
	public PrinterInterface guilhotina() {
		obj.enviarComando("\n\n\n\n\u001DV1");
		return this;
	}

	@Override
	public PrinterInterface guilhotinatestes() {
		obj.enviarComando("\031\033m");
		return this;
	}

	@Override
	public PrinterInterface guilhotinasimples() {
		obj.enviarComando("\033m");
		return this;
	}

	@Override
	public PrinterInterface separador() {
		obj.enviarComando("================================================");
		return this;
	}

	@Override
	public PrinterInterface separador2() {
		obj.enviarComando("------------------------------------------");
		return this;
	}

	@Override
	public PrinterInterface separadorfontmaior() {
		obj.enviarComando("========================");
		return this;
	}

	@Override
	public PrinterInterface separadorfontmaior2() {
		obj.enviarComando("---------------------");
		return this;
	}

	@Override
	public PrinterInterface separadorfont1() {
		obj.enviarComando("-------------------------------------------------------");
		return this;
	}

	@Override
	public PrinterInterface reversalseparator() {
		obj.enviarComando("---------------------");
		return this;
	}

	@Override
	public PrinterInterface reversal() {
		obj.enviarComando("|  ITENS CANCELADOS |");
		return this;

	}

	@Override
	public PrinterInterface tam_fonte2() {
		obj.enviarComando("\u001D!\002");
		return this;

	}

	@Override
	public PrinterInterface tam_fonte4() {
		obj.enviarComando("\u001D!\u0004");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte6() {
		obj.enviarComando("\u001D!\u0006");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte8() {
		obj.enviarComando("\u001D!\010");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte10() {
		obj.enviarComando("\u001D!\012");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte12() {
		obj.enviarComando("\u001D!\u000C");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte14() {
		obj.enviarComando("\u001D!\u0000");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte16() {
		obj.enviarComando("\u001D!\u0010");
		return this;
	}

	@Override
	public PrinterInterface tam_fonte18() {
		obj.enviarComando("\u001D!\u0012");
		return this;
	}

	@Override
	public PrinterInterface fonte1() {
		obj.enviarComando("\033!\001");
		return this;
	}

	@Override
	public PrinterInterface repositionseparator() {
		obj.enviarComando("*********************");
		return this;
	}

	@Override
	public PrinterInterface reposition() {
		obj.enviarComando("*     REPOSICAO     *");
		return this;

	}

	@Override
	public PrinterInterface reprint() {
		obj.enviarComando("*    REIMPRESSAO    *");
		return this;
	}

	@Override
	public PrinterInterface transfer() {
		obj.enviarComando("*   TRANSFERENCIA   *");
		return this;

	}
	
}
