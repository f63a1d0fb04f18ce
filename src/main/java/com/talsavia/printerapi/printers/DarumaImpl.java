/*
 * Drives a socket-connected printer by turning each PrinterInterface call into a fixed string sent
 * through one shared PrintObject. The constructor builds the connection descriptor, and
 * iniciaComunicacao and fechaComunicacao pass straight through to the object's open and close.
 * Every other method calls enviarComando once and returns this, so calls can be chained and bytes
 * go out in call order. Control bytes are written as Java octal escapes: "\33" is byte 27 (ASCII
 * ESC) and "\35" is byte 29 (ASCII GS). Apart from iniciaComunicacao, no PrintObject result
 * reaches the caller.
 */
package com.talsavia.printerapi.printers;

import com.talsavia.printerapi.daruma.PrintObject;

public class DarumaImpl implements PrinterInterface {
		
		/**
		 * The one handle every method writes through. It is package-private and not final, so code
		 * in the same package can replace it, and each command goes to whatever it holds at call
		 * time.
		 */
		PrintObject obj;
		
		public DarumaImpl(String host, String port) {
			// The descriptor is plain concatenation: host "prn" and port "9100" give
			// "@SOCKET(HOST=prn;PORT=9100)". A null host or port becomes the text "null" here
			// rather than failing.
			obj = PrintObject.inicializar("@SOCKET(HOST=" + host
					+ ";PORT=" + port + ")");			
		}

		@Override
		public Integer iniciaComunicacao() {
			// Returns the PrintObject result instead of this, so it cannot sit in the middle of a
			// call chain. The value is handed back without being checked.
			return obj.iniciarComunicacao();
		}

		@Override
		public PrinterInterface fechaComunicacao() {
			// Still returns this, so later chained calls reach obj after the close. What happens
			// to them then is up to PrintObject.
			obj.fecharComunicacao();
			return this;
		}

		@Override
		public PrinterInterface env_texto(String texto) {
			// The text is sent exactly as given, with no newline and no conversion here. Follow it
			// with enter() to end the line.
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
			// Octal "\11" is byte 9 (ASCII HT). The next two methods send "\13" = 11 (VT) and
			// "\14" = 12 (FF).
			obj.enviarComando("\11");
			return this;
		}

		@Override
		public PrinterInterface tabvrt() {
			obj.enviarComando("\13");
			return this;
		}

		@Override
		public PrinterInterface avnpag() {
			obj.enviarComando("\14");
			return this;
		}

		@Override
		public PrinterInterface sinalsonoro() {
			obj.enviarComando("\7");
			return this;
		}

		@Override
		public PrinterInterface ini_modo_expandido() {
			// The single-byte codes in this group are octal: "\16" = 14, "\21" = 17, "\22" = 18,
			// "\23" = 19, "\24" = 20 and "\17" = 15.
			obj.enviarComando("\16");
			return this;
		}

		@Override
		public PrinterInterface ini_modo_enfatizado() {
			obj.enviarComando("\21");
			return this;
		}

		@Override
		public PrinterInterface can_modo_condensado() {
			obj.enviarComando("\22");
			return this;
		}

		@Override
		public PrinterInterface can_modo_enfatizado() {
			obj.enviarComando("\23");
			return this;
		}

		@Override
		public PrinterInterface ini_modo_normal() {
			obj.enviarComando("\24");
			return this;
		}

		@Override
		public PrinterInterface selec_modo_condensado() {
			obj.enviarComando("\17");
			return this;
		}

		@Override
		public PrinterInterface avanca4linha() {
			// Sends byte 25 (octal 31). guilhotina sends this byte twice before its cut sequence,
			// and guilhotinatestes sends it once.
			obj.enviarComando("\31");
			return this;
		}

		@Override
		public PrinterInterface can_linha_enviada() {
			obj.enviarComando("\30");
			return this;
		}

		@Override
		public PrinterInterface can_ultimo_caracter() {
			obj.enviarComando("\177");
			return this;
		}

		@Override
		public PrinterInterface pedido_status() {
			obj.enviarComando("\5");
			return this;
		}

		@Override
		public PrinterInterface sincronismo() {
			obj.enviarComando("\26");
			return this;
		}

		@Override
		public PrinterInterface espaco_entre_linhas() {
			obj.enviarComando("\33\62");
			return this;
		}

		@Override
		public PrinterInterface config_espaco_entre_linha() {
			// Sends ESC, then '3' (octal 63 = 51), then a fixed value byte of 64 (octal 100). The
			// caller cannot choose the spacing.
			obj.enviarComando("\33\63\100");
			return this;
		}

		@Override
		public PrinterInterface italico() {
			obj.enviarComando("\33\64");
			return this;
		}

		@Override
		public PrinterInterface reinicia_impressora() {
			obj.enviarComando("\33\100");
			return this;
		}

		@Override
		public PrinterInterface reseta_impressora() {
			// Starts with GS (29) rather than ESC, followed by 248 (octal 370) and 'F' (70). Byte
			// 248 lies outside 7-bit ASCII, so the bytes that actually go out depend on how
			// enviarComando encodes the string.
			obj.enviarComando("\35\370\106");
			return this;
		}

		@Override
		public PrinterInterface prog_tabul_vertic() {
			// Like many of the ESC methods after it, this sends only the prefix and appends no
			// parameter bytes.
			obj.enviarComando("\33\102");
			return this;
		}

		@Override
		public PrinterInterface prog_tam_pag() {
			obj.enviarComando("\33\103");
			return this;
		}

		@Override
		public PrinterInterface prog_tabul_horiz() {
			obj.enviarComando("\33\104");
			return this;
		}

		@Override
		public PrinterInterface negrito() {
			// Sends ESC 'E' (octal 105 = 69) with no digit after it, while encerra_negrito sends
			// ESC 'F' (70). EpsonElginImpl instead follows ESC 'E' with '1' or '0'.
			obj.enviarComando("\33\105");
			return this;
		}

		@Override
		public PrinterInterface encerra_negrito() {
			obj.enviarComando("\33\106");
			return this;
		}

		@Override
		public PrinterInterface avanca() {
			obj.enviarComando("\33\115");
			return this;
		}

		@Override
		public PrinterInterface margem_direita() {
			obj.enviarComando("\33\121");
			return this;
		}

		@Override
		public PrinterInterface aumenta_fonte() {
			// ESC 'W' followed by 'A' (octal 101 = 65). EpsonElginImpl sends '1' (49) in that
			// position.
			obj.enviarComando("\33\127\101");
			return this;
		}

		@Override
		public PrinterInterface aumenta_tam_fonte() {
			// Sends ESC '!' with value 16 (octal 20). diminui_tam_fonte sends the same prefix with
			// 0, and fonte1 sends it with 1. tam_fonte16 ends with the same two bytes but starts
			// with GS instead of ESC.
			obj.enviarComando("\33\41\20");
			return this;
		}

		@Override
		public PrinterInterface diminui_tam_fonte() {
			obj.enviarComando("\33\41\0");
			return this;
		}

		@Override
		public PrinterInterface dupla_larg_linha() {
			obj.enviarComando("\33\16");
			return this;
		}

		@Override
		public PrinterInterface diminui_fonte() {
			obj.enviarComando("\33\17");
			return this;
		}

		@Override
		public PrinterInterface cancel_dupla_lag_linha_por_uma_linha() {
			obj.enviarComando("\33\24");
			return this;
		}

		@Override
		public PrinterInterface prog_modo_impresao() {
			obj.enviarComando("\33\41");
			return this;
		}

		@Override
		public PrinterInterface impre_especial() {
			obj.enviarComando("\33\43");
			return this;
		}

		@Override
		public PrinterInterface sublinhado() {
			obj.enviarComando("\33\55");
			return this;
		}

		@Override
		public PrinterInterface desl_vert_horiz() {
			obj.enviarComando("\33\146");
			return this;
		}

		@Override
		public PrinterInterface centraliza() {
			// The three alignment methods share ESC 'j' (octal 152 = 106) and differ only in the
			// ASCII digit: '0' (octal 60) for left, '1' (61) for center and '2' (62) for right.
			obj.enviarComando("\33\152\61");
			return this;
		}

		@Override
		public PrinterInterface alinhadireita() {
			obj.enviarComando("\33\152\62");
			return this;
		}

		@Override
		public PrinterInterface alinhaesquerda() {
			obj.enviarComando("\33\152\60");
			return this;
		}

		@Override
		public PrinterInterface marg_esqer() {
			obj.enviarComando("\33\154");
			return this;
		}

		@Override
		public PrinterInterface abre_gaveta() {
			// Sends only ESC 'p' (octal 160 = 112). EpsonElginImpl appends three more bytes to
			// this command.
			obj.enviarComando("\33\160");
			return this;
		}

		@Override
		public PrinterInterface liga_desl_dupla_altura() {
			obj.enviarComando("\33\167");
			return this;
		}

		@Override
		public PrinterInterface cod_barra_vertical() {
			obj.enviarComando("\33\141");
			return this;
		}

		@Override
		public PrinterInterface imp_codbarras_hrz() {
			obj.enviarComando("\33\142");
			return this;
		}

		@Override
		public PrinterInterface imp_pdf417() {
			// Octal "\200" is 128, and the escapes that follow (303 to 376) are also above 7-bit
			// ASCII. What reaches the printer depends on enviarComando's character encoding.
			obj.enviarComando("\33\200");
			return this;
		}

		@Override
		public PrinterInterface imp_qrcode() {
			obj.enviarComando("\33\201");
			return this;
		}

		@Override
		public PrinterInterface inf_id_imp() {
			obj.enviarComando("\33\303");
			return this;
		}

		@Override
		public PrinterInterface imp_chars_especiais() {
			obj.enviarComando("\33\305");
			return this;
		}

		@Override
		public PrinterInterface config_imp_dinamicamente() {
			obj.enviarComando("\33\306");
			return this;
		}

		@Override
		public PrinterInterface inf_versao_fw() {
			obj.enviarComando("\33\307");
			return this;
		}

		@Override
		public PrinterInterface config_imp() {
			obj.enviarComando("\33\344");
			return this;
		}

		@Override
		public PrinterInterface le_config_imp() {
			obj.enviarComando("\33\345");
			return this;
		}

		@Override
		public PrinterInterface le_relogio_imp() {
			obj.enviarComando("\33\346");
			return this;
		}

		@Override
		public PrinterInterface solicita_status() {
			obj.enviarComando("\33\35");
			return this;
		}

		@Override
		public PrinterInterface ajusta_relogio() {
			obj.enviarComando("\33\310");
			return this;
		}

		@Override
		public PrinterInterface carrega_logotipo() {
			obj.enviarComando("\33\321");
			return this;
		}

		@Override
		public PrinterInterface imp_val_margens_tab() {
			obj.enviarComando("\33\376");
			return this;
		}

		@Override
		public PrinterInterface config_un_movimento() {
			obj.enviarComando("\33\20");
			return this;
		}
		

		@Override
		public PrinterInterface guilhotina() {
			// Sends byte 25 twice (the avanca4linha byte), then guilhotinasimples's ESC 'm' (octal
			// 155 = 109). guilhotinatestes sends the same sequence with only one leading 25.
			obj.enviarComando("\31\31\33\155");
			return this;
		}
		
		@Override
		public PrinterInterface guilhotinatestes() {
			obj.enviarComando("\31\33\155");
			return this;
		}
		
		@Override
		public PrinterInterface guilhotinasimples() {
			obj.enviarComando("\33\155");
			return this;
		}

		@Override
		public PrinterInterface separador() {
			// None of the separator or banner methods adds a newline. Each needs enter()
			// afterwards, otherwise consecutive calls send their characters back to back.
			obj.enviarComando("================================================");
			return this;
		}

		@Override
		public PrinterInterface separador2() {
			obj.enviarComando("------------------------------------------------");
			return this;
		}
		
		
		@Override
		public PrinterInterface separadorfontmaior() {
			// A shorter run than separador. separadorfontmaior2 relates to separador2 the same
			// way.
			obj.enviarComando("========================");
			return this;
		}

		@Override
		public PrinterInterface separadorfontmaior2() {
			obj.enviarComando("------------------------");
			return this;
		}

		
		@Override
		public PrinterInterface separadorfont1() {
			// This dash run is longer than separador2's. In EpsonElginImpl the same method sends
			// separador2's string instead.
			obj.enviarComando("----------------------------------------------------------");
			return this;
		}
		
		@Override
		public PrinterInterface reversalseparator() {
			obj.enviarComando("------------------------");
			return this;
		}
		
		@Override
		public PrinterInterface reversal() {
			// The banner is 24 characters: '|', three spaces, "ITENS CANCELADOS", three spaces and
			// '|'.
			obj.enviarComando("|   ITENS CANCELADOS   |");
			return this;
		}
		
		
		@Override
		public PrinterInterface tam_fonte2() {
			// The final byte equals the number in the method name: "\2" = 2, "\4" = 4, "\6" = 6,
			// then octal "\10" = 8, "\n" = 10, "\f" = 12, "\16" = 14, "\20" = 16 and "\22" = 18. A
			// new value must be written in octal or as a named escape.
			obj.enviarComando("\35\41\2");
			return this;
		}
		
		
		@Override
		public PrinterInterface tam_fonte4() {
			obj.enviarComando("\35\41\4");
			return this;
		}
		
		
		@Override
		public PrinterInterface tam_fonte6() {
			obj.enviarComando("\35\41\6");
			return this;
		}
		
		

		@Override
		public PrinterInterface tam_fonte8() {
			obj.enviarComando("\35\41\10");
			return this;
		}

		@Override
		public PrinterInterface tam_fonte10() {
			// Here "\n" is the value byte 10 after GS '!', not a line break, and "\f" in
			// tam_fonte12 is 12. A digit typed directly after an octal escape merges into it: "\2"
			// followed by '5' reads as "\25" = 21.
			obj.enviarComando("\35\41\n");
			return this;
		}
		

		@Override
		public PrinterInterface tam_fonte12() {
			obj.enviarComando("\35\41\f");
			return this;
		}

		@Override
		public PrinterInterface tam_fonte14() {
			obj.enviarComando("\35\41\16");
			return this;
		}
		

		@Override
		public PrinterInterface tam_fonte16() {
			obj.enviarComando("\35\41\20");
			return this;
		}

		@Override
		public PrinterInterface tam_fonte18() {
			obj.enviarComando("\35\41\22");
			return this;
		}
		
		@Override
		public PrinterInterface fonte1() {
			// ESC '!' with value 1, the same prefix as aumenta_tam_fonte and diminui_tam_fonte.
			obj.enviarComando("\33\41\1");
			return this;
		}
		
		@Override
		public PrinterInterface repositionseparator() {
			obj.enviarComando("************************");
			return this;
		}
		
		@Override
		public PrinterInterface reposition() {
			// 24 characters with '*' at both ends. reprint and transfer keep the same width.
			obj.enviarComando("*      REPOSICAO       *");
			return this;
		}

		@Override
		public PrinterInterface reprint() {
			obj.enviarComando("*     REIMPRESSAO      *");
			return this;
		}
		
		@Override
		public PrinterInterface transfer() {
			obj.enviarComando("*    TRANSFERENCIA     *");
			return this;
		}
		

	
}
