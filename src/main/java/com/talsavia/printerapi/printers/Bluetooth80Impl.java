/*
 * Turns receipt formatting calls into brace-tagged strings and passes them to the wrapped
 * Printer's printTaggedText. It is the wider-rule variant: its separator lines are longer than
 * those in Bluetooth60Impl. Each formatting method routes through sendToPrinter and returns this
 * so calls can be chained. Many interface methods are no-ops that only return this.
 * iniciaComunicacao resets the printer and fechaComunicacao feeds and flushes, and only
 * iniciaComunicacao reports an I/O failure to the caller.
 */
package com.talsavia.printerapi.printers;

import com.datecs.api.printer.Printer;

import java.io.IOException;
import java.util.logging.Level;

public class Bluetooth80Impl implements PrinterInterface {
    /**
     * Printer handle shared by every printing method. It is set once by the constructor and never
     * null-checked, so a null handle throws NullPointerException on the first print, because only
     * IOException is caught.
     */
    Printer obj ;
    public Bluetooth80Impl(Printer obj){
        this.obj = obj ;
    }

    /**
     * Every tagged string passes through here. An IOException is logged and swallowed, so chained
     * formatting calls continue after a failed write and the caller sees no error.
     */
    public void sendToPrinter(String data){
        try {
            obj.printTaggedText(data);
        } catch (IOException ex) {
            // The log message argument is null, so only the exception itself and its stack trace
            // end up in the SEVERE entry.
            java.util.logging.Logger.getLogger(Bluetooth80Impl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns 0 after a successful reset and -1 if reset throws. No other method here reports
     * success or failure.
     */
    @Override
    public Integer iniciaComunicacao() {
        try {
            this.obj.reset();
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(Bluetooth80Impl.class.getName()).log(Level.SEVERE, null, ex);
            return -1 ;
        }
        return 0 ;
    }

    /**
     * feedPaper and flush share one try block, so if feedPaper throws, flush is never reached. The
     * method returns this regardless.
     */
    @Override
    public PrinterInterface fechaComunicacao() {
        try {
            obj.feedPaper(110);
            obj.flush();
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(Bluetooth80Impl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this ;
    }

    /**
     * Text goes to printTaggedText as given, so brace tags embedded in the caller's string are
     * sent as tags as well.
     */
    @Override
    public PrinterInterface env_texto(String string) {
        sendToPrinter(string);
        return this ;
    }

    @Override
    public PrinterInterface enter() {
        sendToPrinter("{br}");
        return this ;
    }

    @Override
    public PrinterInterface reseta_impressora() {
        sendToPrinter("{reset}");
        return this ;
    }

    @Override
    public PrinterInterface negrito() {
        sendToPrinter("{b}");
        return this ;
    }

    /**
     * Sends {reset}, the same tag as reseta_impressora and diminui_tam_fonte, so all three produce
     * the same output.
     */
    @Override
    public PrinterInterface encerra_negrito() {
        sendToPrinter("{reset}");
        return this ;
    }

    @Override
    public PrinterInterface diminui_tam_fonte() {
        sendToPrinter("{reset}");
        return this ;
    }

    @Override
    public PrinterInterface dupla_larg_linha() {
        sendToPrinter("{w}");
        return this ;
    }

    /**
     * Sends {reset} before the alignment tag, as alinhadireita and alinhaesquerda also do, so
     * earlier style tags such as {b} or {w} are followed by a reset before alignment takes effect.
     */
    @Override
    public PrinterInterface centraliza() {
        sendToPrinter("{reset}{center}");
        return this ;
    }

    @Override
    public PrinterInterface alinhadireita() {
        sendToPrinter("{reset}{right}");
        return this ;
    }

    @Override
    public PrinterInterface alinhaesquerda() {
        sendToPrinter("{reset}{left}");
        return this ;
    }

    /**
     * Sends {br} and nothing else, so its output matches enter().
     */
    @Override
    public PrinterInterface guilhotina() {
        sendToPrinter("{br}");
        return this ;
    }

    /**
     * The rule is longer than in Bluetooth60Impl and ends with {br}. separadorfontmaior sends the
     * same string, and separador2 and separadorfontmaior2 send matching dash rules.
     */
    @Override
    public PrinterInterface separador() {
        sendToPrinter("{reset}==============================================={br}");
        return this ;
    }

    @Override
    public PrinterInterface separador2() {
        sendToPrinter("{reset}-----------------------------------------------{br}");
        return this ;
    }

    @Override
    public PrinterInterface separadorfontmaior() {
        sendToPrinter("{reset}==============================================={br}");
        return this ;
    }

    @Override
    public PrinterInterface separadorfontmaior2() {
        sendToPrinter("{reset}-----------------------------------------------{br}");
        return this ;
    }

    /**
     * No {br} follows this label, so later output continues on the same line unless enter() is
     * called.
     */
    @Override
    public PrinterInterface reversal() {
        sendToPrinter("|  ITENS CANCELADOS |");
        return this ;
    }

    /**
     * This is the only tam_fonte method that sends a tag. The other sizes further down return this
     * with no output.
     */
    @Override
    public PrinterInterface tam_fonte16() {
        sendToPrinter("{h}");
        return this ;
    }

    /**
     * The asterisk row and the three labelled rows that follow each lack {br}, so a caller
     * stacking them needs enter() between each.
     */
    @Override
    public PrinterInterface repositionseparator() {
        sendToPrinter("*********************");
        return this ;
    }

    @Override
    public PrinterInterface reposition() {
        sendToPrinter("*     REPOSICAO     *");
        return this ;
    }

    @Override
    public PrinterInterface reprint() {
        sendToPrinter("*    REIMPRESSAO    *");
        return this ;
    }

    @Override
    public PrinterInterface transfer() {
        sendToPrinter("*   TRANSFERENCIA   *");
        return this ;
    }

    /**
     * All remaining methods return this without calling the printer, so they can sit in a chain
     * but print nothing.
     */
    @Override
    public PrinterInterface abre_gaveta() {
        return this ;
    }

    @Override
    public PrinterInterface ajusta_relogio() {
        return this ;
    }

    @Override
    public PrinterInterface aumenta_fonte() {
        return this ;
    }

    @Override
    public PrinterInterface aumenta_tam_fonte() {
        return this ;
    }

    @Override
    public PrinterInterface avanca() {
        return this ;
    }

    @Override
    public PrinterInterface avanca4linha() {
        return this ;
    }

    @Override
    public PrinterInterface avnpag() {
        return this ;
    }

    @Override
    public PrinterInterface can_linha_enviada() {
        return this ;
    }

    @Override
    public PrinterInterface can_modo_condensado() {
        return this ;
    }

    @Override
    public PrinterInterface can_modo_enfatizado() {
        return this ;
    }

    @Override
    public PrinterInterface can_ultimo_caracter() {
        return this ;
    }

    @Override
    public PrinterInterface cancel_dupla_lag_linha_por_uma_linha() {
        return this ;
    }

    @Override
    public PrinterInterface carrega_logotipo() {
        return this ;
    }

    @Override
    public PrinterInterface cod_barra_vertical() {
        return this ;
    }

    @Override
    public PrinterInterface config_espaco_entre_linha() {
        return this ;
    }

    @Override
    public PrinterInterface config_imp() {
        return this ;
    }

    @Override
    public PrinterInterface config_imp_dinamicamente() {
        return this ;
    }

    @Override
    public PrinterInterface config_un_movimento() {
        return this ;
    }

    @Override
    public PrinterInterface desl_vert_horiz() {
        return this ;
    }

    @Override
    public PrinterInterface diminui_fonte() {
        return this ;
    }

    @Override
    public PrinterInterface espaco_entre_linhas() {
        return this ;
    }

    @Override
    public PrinterInterface fonte1() {
        return this ;
    }

    @Override
    public PrinterInterface guilhotinasimples() {
        return this ;
    }

    @Override
    public PrinterInterface guilhotinatestes() {
        return this ;
    }

    @Override
    public PrinterInterface imp_chars_especiais() {
        return this ;
    }

    @Override
    public PrinterInterface imp_codbarras_hrz() {
        return this ;
    }

    @Override
    public PrinterInterface imp_pdf417() {
        return this ;
    }

    @Override
    public PrinterInterface imp_qrcode() {
        return this ;
    }

    @Override
    public PrinterInterface imp_val_margens_tab() {
        return this ;
    }

    @Override
    public PrinterInterface impre_especial() {
        return this ;
    }

    @Override
    public PrinterInterface inf_id_imp() {
        return this ;
    }

    @Override
    public PrinterInterface inf_versao_fw() {
        return this ;
    }

    @Override
    public PrinterInterface ini_modo_enfatizado() {
        return this ;
    }

    @Override
    public PrinterInterface ini_modo_expandido() {
        return this ;
    }

    @Override
    public PrinterInterface ini_modo_normal() {
        return this ;
    }

    @Override
    public PrinterInterface italico() {
        return this ;
    }

    @Override
    public PrinterInterface le_config_imp() {
        return this ;
    }

    @Override
    public PrinterInterface le_relogio_imp() {
        return this ;
    }

    @Override
    public PrinterInterface liga_desl_dupla_altura() {
        return this ;
    }

    @Override
    public PrinterInterface marg_esqer() {
        return this ;
    }

    @Override
    public PrinterInterface margem_direita() {
        return this ;
    }

    @Override
    public PrinterInterface pedido_status() {
        return this ;
    }

    @Override
    public PrinterInterface prog_modo_impresao() {
        return this ;
    }

    @Override
    public PrinterInterface prog_tabul_horiz() {
        return this ;
    }

    @Override
    public PrinterInterface prog_tabul_vertic() {
        return this ;
    }

    @Override
    public PrinterInterface prog_tam_pag() {
        return this ;
    }

    /**
     * Sends nothing, whereas reseta_impressora sends {reset}.
     */
    @Override
    public PrinterInterface reinicia_impressora() {
        return this ;
    }

    @Override
    public PrinterInterface reversalseparator() {
        return this ;
    }

    @Override
    public PrinterInterface selec_modo_condensado() {
        return this ;
    }

    @Override
    public PrinterInterface separadorfont1() {
        return this;
    }

    @Override
    public PrinterInterface sinalsonoro() {
        return this ;
    }

    @Override
    public PrinterInterface sincronismo() {
        return this;
    }

    @Override
    public PrinterInterface solicita_status() {
        return this;
    }

    @Override
    public PrinterInterface sublinhado() {
        return this;
    }

    @Override
    public PrinterInterface tabhrz() {
        return this;
    }

    @Override
    public PrinterInterface tabvrt() {
        return this;
    }

    /**
     * No output, like every tam_fonte variant except tam_fonte16.
     */
    @Override
    public PrinterInterface tam_fonte10() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte12() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte14() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte18() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte2() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte4() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte6() {
        return this;
    }

    @Override
    public PrinterInterface tam_fonte8() {
        return this;
    }
}
